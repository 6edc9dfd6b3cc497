/*
 * Holds process-wide ad flags, a per-screen holder that runs the reward video, and small callback
 * objects usable wherever a () -> Unit is expected. AdState needs both activity and adBridge
 * assigned before showAd or InterstitialLoadedAction runs, because reading an unset lateinit
 * throws.
 */
package unnamed

import com.jallenia.ad.SQAdBridge

/** Whether an interstitial should show when the next screen resumes. */
object AdFlags {
    var fromInterstitial = false
}

/** The ad switch; off, no ad is asked for. */
object AdSettings {
    var adEnabled = true
}

/** The activity whose ads these are, and its ad bridge. */
class AdState {
    lateinit var activity: HostActivity
    lateinit var adBridge: SQAdBridge

    /** Runs the reward video; with ads off it is invalid at once. always runs last either way. */
    fun showAd(
        canClick: Boolean,
        onShow: () -> Unit,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit,
        canReward: Boolean
    ) {
        // With ads off, inValid and then always both run before showAd returns.
        if (!AdSettings.adEnabled) {
            inValid()
            always()
            return
        }
        // onReward is wrapped to fire only when canReward is true, and always is handed over as
        // the close callback.
        adBridge.startRewardVideo(
            activity, canClick,
            onShow = onShow,
            onReward = { if (canReward) onReward() },
            onInvalid = inValid,
            onClose = always
        )
    }
}

class InterstitialLoadedAction(private val state: AdState, private val onLoaded: () -> Unit) : () -> Unit {
    override fun invoke() {
        // A finishing activity skips onLoaded, so nothing is shown over a screen that is closing.
        if (!state.activity.isFinishing) onLoaded()
    }
}

class InterstitialShowAction(private val state: AdState, private val onShow: () -> Unit) : () -> Unit {
    override fun invoke() = onShow()
}

class InterstitialCloseAction(private val state: AdState, private val onClose: () -> Unit) : () -> Unit {
    override fun invoke() = onClose()
}
