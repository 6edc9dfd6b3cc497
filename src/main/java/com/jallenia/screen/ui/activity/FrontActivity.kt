/*
 * Shows a splash screen that closes at once for a VIP user. For anyone else it hands its ad
 * container to adBridge, which closes the screen through the finish callback. Meanwhile a progress
 * bar cycles from 0 to 100.
 */
package com.jallenia.screen.ui.activity

import android.animation.ObjectAnimator
import com.jallenia.screen.ui.base.BaseActivity
import com.csxh.universalremote.R
import unnamed.ActivitySplashBinding
import com.jallenia.screen.config.UserManager

class FrontActivity: BaseActivity<ActivitySplashBinding>() {

    private var progressAnimator: ObjectAnimator? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        // The initialized flag limits the VIP check and ad start to one run, even if initView is
        // called again.
        if (!initialized) {
            initialized = true

            val userBean = UserManager.instance.user
            if (userBean != null && userBean.isVip == 1) {
                finish()
            } else {
                adBridge.startHotLaunchSplash(
                    this,
                    adContainer = mDataBinding.splashAdContainer,
                    finish = {
                        finish()
                    }
                )
            }
        }

        // Any running animator is cancelled before a new one replaces it, so two never drive the
        // bar at once.
        if (progressAnimator != null && progressAnimator!!.isRunning) {
            progressAnimator?.cancel()
        }

        progressAnimator = ObjectAnimator.ofInt(mDataBinding.progressBar, "progress", 0, 100).apply {
            duration = 10000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun initDataObserver() {

    }


    override fun onDestroy() {
        if (progressAnimator != null && progressAnimator!!.isRunning) {
            progressAnimator?.cancel()
        }
        super.onDestroy()
    }


    /**
     * Left empty so the back button cannot close the splash; only the finish paths above do.
     */
    override fun onBackPressed() {

    }

    private var initialized = false
}
