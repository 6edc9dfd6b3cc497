/*
 * Loads the page given by the intent into the layout's WebView, with a back key that closes the
 * screen.
 */
package com.jallenia.screen.ui.base

import com.csxh.universalremote.R
import unnamed.ActivityUseHelpBinding
import unnamed.TitleBarHelper
import unnamed.setOnSingleClick

/** Shows the page named by the "url" extra. */
class WebViewActivity : BaseActivity<ActivityUseHelpBinding>() {

    override fun getLayoutId() = R.layout.activity_use_help

    override fun initView() {
        TitleBarHelper.with(this).setStatusBarDark(true).init()
        // The back key is wired before the url check, so a missing url still leaves an empty page
        // with a working back key.
        mDataBinding.ivBack.setOnSingleClick { finish() }
        mDataBinding.webView.loadUrl(intent.getStringExtra("url") ?: return)
    }

    override fun initDataObserver() {
    }
}
