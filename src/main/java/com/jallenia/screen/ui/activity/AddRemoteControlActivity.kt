/*
 * Runs a paged wizard for adding a remote to a scene. The scene id comes in through the
 * Launcher.start intent, and the first page lets the user pick a type. An
 * AddRemoteControlChooseTypeEvent then swaps in a brand chooser for that type and scene. Swiping
 * is off, so pages change only through the replacePage calls in the event handler and in
 * onBackPressed. currentStep records which page is showing, and onBackPressed uses it to step back
 * one page, restoring the title and help icon, before it lets the activity close.
 */
package com.jallenia.screen.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.jallenia.screen.bean.RemoteControlType
import com.jallenia.screen.event.AddRemoteControlChooseBrandEvent
import com.jallenia.screen.event.AddRemoteControlChooseTypeEvent
import com.jallenia.screen.event.ChooseSceneEvent
import com.jallenia.screen.ui.base.BaseActivity
import com.jallenia.screen.ui.base.WebViewActivity
import com.csxh.universalremote.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityAddRemoteControlBinding
import unnamed.BrandChooserFragment
import unnamed.ChooseTypeFragment
import unnamed.RemoteControlPagerAdapter
import unnamed.StringFormatUtil
import unnamed.TitleBarHelper
import unnamed.setOnSingleClick

class AddRemoteControlActivity : BaseActivity<ActivityAddRemoteControlBinding>() {

    companion object Launcher{
        private const val DEFAULT_SCENE_ID = 0

        private const val CHOOSE_TYPE_STEP = 101
        private const val CHOOSE_BRAND_STEP = 102
        private const val SYNC_STEP = 103

        /**
         * Callers start the screen through this so the "sceneId" extra is set; initView reads it
         * back under the same key.
         */
        fun start(sceneId: Int, context: Context){
            context.startActivity(Intent(context, AddRemoteControlActivity::class.java)
                .apply{
                    putExtra("sceneId", sceneId)
                })
        }
    }

    private var pagerAdapter: RemoteControlPagerAdapter? = null
    /**
     * Starts on the type page, matching the page added in initView; each page swap updates it so
     * back navigation knows which page is showing.
     */
    private var currentStep = CHOOSE_TYPE_STEP

    private var sceneId = 0

    /**
     * Set by the choose-type event; the brand-page builders read it with !!, so they must only run
     * after a type has been chosen.
     */
    private var selectedType: RemoteControlType? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_remote_control
    }

    override fun initView() {
        TitleBarHelper.with(this).apply {
            setStatusBarDark(true)
        }.init()

        // Falls back to DEFAULT_SCENE_ID (0) when the activity was started without the extra.
        sceneId = intent.getIntExtra("sceneId", DEFAULT_SCENE_ID)

        pagerAdapter = RemoteControlPagerAdapter(this).apply {
            addPage(ChooseTypeFragment(), 0, 0L)
        }
        mDataBinding.viewPager.apply {
            // Swipes are disabled so the user cannot reach the brand page without first choosing a
            // type.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }

        mDataBinding.ivBack.setOnSingleClick {
            onBackPressed()
        }

        mDataBinding.ivHelp.setOnSingleClick {
            startActivity(Intent(this@AddRemoteControlActivity, WebViewActivity::class.java)
                .apply {
                    putExtra("url", "file:///android_asset/help.html")
                }
            )
        }
    }

    override fun initDataObserver() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddRemoteControlChooseTypeEvent(event: AddRemoteControlChooseTypeEvent) {
        selectedType = event.type
        mDataBinding.tvTitle.text = StringFormatUtil.orDefault(
            event.type.typeName,
            "品牌选择"
        )
        mDataBinding.ivHelp.visibility = View.GONE
        // The brand page is always passed 1L here and in onBackPressed, while the type page is
        // passed 0L.
        pagerAdapter?.replacePage(
            BrandChooserFragment.newInstance(
                selectedType!!,
                sceneId
            ), 1L
        )
        currentStep = CHOOSE_BRAND_STEP
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddRemoteControlChooseBrandEvent(event: AddRemoteControlChooseBrandEvent) {
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseSceneEvent(event: ChooseSceneEvent) {
        finish()
    }

    override fun onBackPressed() {
        // Each back press moves one step: from the brand page it rebuilds the type page and
        // restores the title and help icon hidden on the way in. Only on the type page does the
        // default back handling run.
        when (currentStep) {
            CHOOSE_TYPE_STEP -> super.onBackPressed()
            CHOOSE_BRAND_STEP -> {
                mDataBinding.tvTitle.text = "添加遥控"
                mDataBinding.ivHelp.visibility = View.VISIBLE
                pagerAdapter?.replacePage(ChooseTypeFragment(), 0L)
                currentStep = CHOOSE_TYPE_STEP
            }

            SYNC_STEP -> {
                mDataBinding.tvTitle.text = "品牌选择"
                mDataBinding.ivHelp.visibility = View.GONE
                pagerAdapter?.replacePage(
                    BrandChooserFragment.newInstance(
                        selectedType!!,
                        sceneId
                    ), 1L
                )
                currentStep = CHOOSE_BRAND_STEP
            }

        }
    }
}
