/*
 * Sends a chosen brand to the right match screen, hosts the trial fragment, pulses the circle of
 * the mode being tried, and saves the remote once a code works. start packs brandId, brandName,
 * type and sceneId into the intent. The fragment gets those same extras as its arguments, and
 * saveMatchedRemote reads them back from the activity's intent. At most one pulse animator exists
 * at a time.
 */
package com.jallenia.screen.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.csxh.universalremote.R
import com.jallenia.screen.bean.BrandItem
import com.jallenia.screen.bean.RemoteControlType
import com.jallenia.screen.bean.SceneBean
import com.jallenia.screen.bean.RemoteControlBean
import com.jallenia.screen.event.ChooseSceneEvent
import com.jallenia.screen.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityMatchBinding
import unnamed.SceneStore
import unnamed.TitleBarHelper
import unnamed.TvMatchFragment

/** Hosts TvMatchFragment, which tries a brand's codes for a TV, fan or lamp. */
class MatchActivity : BaseActivity<ActivityMatchBinding>() {

    private var circleAnimator: ObjectAnimator? = null

    override fun getLayoutId() = R.layout.activity_match

    override fun initView() {
        TitleBarHelper.with(this).setStatusBarDark(true).init()
        mDataBinding.tvTitle.text = intent.getStringExtra("brandName")
        // After recreation the fragment manager restores the old fragment, so a new one is added
        // only to an empty container. commitNow makes it present before initView returns.
        if (supportFragmentManager.findFragmentById(R.id.flContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, TvMatchFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    override fun initDataObserver() {
    }

    /** Pulses the circle of the mode being tried. */
    fun startCircleAnimation(view: View) {
        // Cancelling first keeps a single animator, so switching modes never leaves two views
        // pulsing.
        stopCircleAnimation()
        circleAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f).apply {
            // Each fade takes 800 ms one way. With REVERSE, a full fade out and back takes 1.6 s
            // and repeats until cancelled.
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stopCircleAnimation() {
        // cancel leaves alpha wherever it stopped, so the view may stay partly faded.
        circleAnimator?.cancel()
        circleAnimator = null
    }

    override fun onDestroy() {
        // An INFINITE animator never ends by itself, so it is stopped here together with the
        // screen.
        stopCircleAnimation()
        super.onDestroy()
    }

    companion object {
        /** Opens the match screen of the brand: AirMatchActivity for air conditioners. */
        fun start(context: Context, brand: BrandItem, typeId: Int, sceneId: Int) {
            // Only AIR, typeId 1, opens AirMatchActivity; typeIds 2, 3 and 4 open this screen.
            val screen = if (typeId == RemoteControlType.AIR.typeId) AirMatchActivity::class.java else MatchActivity::class.java
            context.startActivity(Intent(context, screen).apply {
                putExtra("brandId", brand.brandId)
                putExtra("brandName", brand.cname)
                putExtra("type", typeId)
                putExtra("sceneId", sceneId)
            })
        }

        /** Saves the matched remote in its scene, shows that scene on the main screen and closes. */
        fun saveMatchedRemote(activity: Activity, protocolId: Int) {
            val intent = activity.intent
            // Missing extras fall back to defaults. Type -1 matches no RemoteControlType, so
            // typeName is empty and the remote is named by the brand name alone.
            val typeId = intent.getIntExtra("type", -1)
            val sceneId = intent.getIntExtra("sceneId", SceneStore.DEFAULT_SCENE_ID)
            val typeName = RemoteControlType.values().firstOrNull { it.typeId == typeId }?.typeName ?: ""
            SceneStore.remoteControls.add(
                RemoteControlBean(
                    intent.getStringExtra("brandName") + typeName, typeId, sceneId,
                    intent.getIntExtra("brandId", -1), protocolId
                )
            )
            // Saved right after adding, so the new remote is stored before the screen closes.
            SceneStore.save()
            // Only the scene id carries data; the name is empty and the last field is 0.
            EventBus.getDefault().post(ChooseSceneEvent(SceneBean(sceneId, "", 0)))
            activity.finish()
        }
    }
}
