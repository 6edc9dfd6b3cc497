/*
 * A base activity that keeps its ad state in an AdState and runs interstitial and video ads
 * through SQAdBridge. onCreate stores the activity and the bridge in adState before
 * super.onCreate, so later calls find them already set. The shared AdFlags.fromInterstitial flag
 * is read in onResume, which clears it and starts an interstitial when ads are enabled; finish and
 * back press also clear it. getResources pins the font scale at 100%.
 */
package unnamed

import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.SQAdManager

abstract class HostActivity : AppCompatActivity() {

    // 封装广告状态维护与广告相关逻辑
    val adState = AdState()

    override fun finish() {
        // 清除插屏标志
        AdFlags.fromInterstitial = false
        super.finish()
    }

    /**
     * This runs on every resources lookup, and updateConfiguration is called only when the scale
     * differs. For example, a system font scale of 1.3 is reset to 1.0, so text sizes ignore the
     * user's font setting.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // 强制系统字体大小保持在100%
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun onBackPressed() {
        AdFlags.fromInterstitial = false
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在 super.onCreate 之前初始化必要组件
        adState.activity = this
        adState.adBridge = SQAdBridge(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // 标志为 true 时清除标志并展示插屏广告
        if (AdFlags.fromInterstitial) {
            // The flag is cleared before the ad starts, so a later resume does not show the same
            // interstitial again.
            AdFlags.fromInterstitial = false
            // The loaded, show and close wrappers receive no-op callbacks here; any extra work
            // happens inside the wrappers and adState.
            val onShow: () -> Unit = {}
            val onClose: () -> Unit = {}
            val onLoaded: () -> Unit = {}

            if (AdSettings.adEnabled) {
                adState.adBridge.startInterstitial(
                    adState.activity,
                    InterstitialLoadedAction(adState, onLoaded),
                    InterstitialShowAction(adState, onShow),
                    InterstitialCloseAction(adState, onClose)
                )
            }
        }
        SQAdManager.isFromBack()
    }

    /**
     * Does nothing when ads are disabled; it relies on onCreate having already set up the bridge
     * and the activity.
     */
    fun preloadVideo() {
        if (AdSettings.adEnabled) {
            adState.adBridge.prepareVideo(adState.activity)
        }
    }

    /**
     * Passes every argument to adState.showAd in the same order, so its behaviour is defined
     * entirely by AdState.
     */
    fun showInterstitial(
        canClick : Boolean,
        onShow   : () -> Unit,
        onReward : () -> Unit,
        inValid  : () -> Unit,
        always   : () -> Unit,
        canReward: Boolean
    ) {
        adState.showAd(canClick, onShow, onReward, inValid, always, canReward)
    }
}
