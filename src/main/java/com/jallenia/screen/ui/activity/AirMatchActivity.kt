/*
 * Shows the TV control layout with an on/off row wired to ToggleClickAction and a pulse icon that
 * grows in a loop. The pulse animators are kept in a field so onDestroy can cancel them.
 */
package com.jallenia.screen.ui.activity

import android.animation.ObjectAnimator
import com.jallenia.screen.ui.base.BaseActivity
import com.csxh.universalremote.R
import unnamed.ActivityTvControlBinding
import unnamed.TitleBarHelper
import unnamed.ToggleClickAction
import unnamed.setOnSingleClick

class AirMatchActivity : BaseActivity<ActivityTvControlBinding>() {
    private var pulseAnimators: List<ObjectAnimator> = emptyList()

    override fun getLayoutId(): Int {
        return R.layout.activity_tv_control
    }

    override fun initView() {

        TitleBarHelper.with(this).apply {
            setStatusBarDark(true)
        }.init()

        mDataBinding.rlOnOff.setOnSingleClick(ToggleClickAction(this))

        // Both axes scale from 1 to 1.5 over the same 2000 ms and start together, so the icon
        // grows evenly and then restarts at its normal size each cycle.
        val scaleXAnimator = ObjectAnimator.ofFloat(mDataBinding.ivPulse, "scaleX", 1f, 1.5f)
        val scaleYAnimator = ObjectAnimator.ofFloat(mDataBinding.ivPulse, "scaleY", 1f, 1.5f)

        scaleXAnimator.duration = 2000
        scaleYAnimator.duration = 2000


        scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleYAnimator.repeatCount = ObjectAnimator.INFINITE

        scaleXAnimator.start()
        scaleYAnimator.start()
        pulseAnimators = listOf(scaleXAnimator, scaleYAnimator)



    }

    override fun initDataObserver() {

    }

    override fun onDestroy() {
        // INFINITE animators never end on their own, so they are cancelled before the activity
        // goes away.
        pulseAnimators.forEach { it.cancel() }
        super.onDestroy()
    }
}
