// Stand-in for the maker's ad SDK, which is not available: there is no ad network here, so no ad
// ever loads. Each request is noted in SQAdManager.requests, containers stay empty, and the
// callbacks that end an ad (finish, close, invalid) run at once.
package com.jallenia.ad

import android.app.Activity
import android.view.ViewGroup

class SQAdBridge(private val activity: Activity) {

    fun startHotLaunchSplash(activity: Activity, adContainer: ViewGroup, finish: () -> Unit) {
        SQAdManager.requests.add("splash")
        adContainer.removeAllViews()
        finish()
    }

    fun startInterstitial(activity: Activity, onLoaded: () -> Unit = {}, onShow: () -> Unit = {}, onClose: () -> Unit = {}) {
        SQAdManager.requests.add("interstitial")
        onClose()
    }

    fun prepareVideo(activity: Activity) {
        SQAdManager.requests.add("prepareVideo")
    }

    fun startFeed(activity: Activity, container: ViewGroup) {
        SQAdManager.requests.add("feed")
        container.removeAllViews()
    }

    fun startRewardVideo(
        activity: Activity, canClick: Boolean, onShow: () -> Unit, onReward: () -> Unit,
        onInvalid: () -> Unit, onClose: () -> Unit
    ) {
        SQAdManager.requests.add("rewardVideo")
        onInvalid()
        onClose()
    }
}
