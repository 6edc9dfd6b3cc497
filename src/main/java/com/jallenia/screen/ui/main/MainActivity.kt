/*
 * The launcher screen places RemoteControlFragment in its container.
 */
package com.jallenia.screen.ui.main

import com.csxh.universalremote.R
import com.jallenia.screen.ui.base.BaseActivity
import unnamed.ActivityMainBinding
import unnamed.RemoteControlFragment
import unnamed.TitleBarHelper

/** The launcher: the chosen scene's remotes. */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    var isShowingMatchDialog = false

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        TitleBarHelper.with(this).setStatusBarDark(true).init()
        // After recreation the manager has already restored the fragment, so this check prevents a
        // second one. commitNow adds it synchronously.
        if (supportFragmentManager.findFragmentById(R.id.flContainer) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.flContainer, RemoteControlFragment()).commitNow()
        }
    }

    override fun initDataObserver() {
    }
}
