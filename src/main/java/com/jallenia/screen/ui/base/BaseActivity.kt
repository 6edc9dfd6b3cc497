/*
 * Gives every screen a bound layout and a fixed start-up order: binding, EventBus registration,
 * initView, then initDataObserver. mDataBinding exists only from onCreate on, so subclasses can
 * use it in those two hooks or later.
 */
package com.jallenia.screen.ui.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jallenia.ad.SQAdBridge
import org.greenrobot.eventbus.EventBus
import unnamed.HostActivity
import unnamed.hasSubscribers

/**
 * Inflates the screen's layout through data binding, then runs initView and initDataObserver.
 * A screen with @Subscribe methods is on the EventBus while it exists.
 */
abstract class BaseActivity<B : ViewDataBinding> : HostActivity() {

    lateinit var mDataBinding: B

    /**
     * Read through adState on every access; nothing is cached here.
     */
    val adBridge: SQAdBridge get() = adState.adBridge

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // EventBus.register throws for an object without @Subscribe methods, hence this check. A
        // sticky event delivered during registration already finds mDataBinding set.
        if (hasSubscribers(this)) EventBus.getDefault().register(this)
        initView()
        initDataObserver()
    }

    override fun onDestroy() {
        // Mirrors the conditional register, so screens without subscribers never unregister.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
