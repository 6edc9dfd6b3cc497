/*
 * Holds the process-wide context, config and router, plus a helper that runs a reward video and
 * counts it toward today's sign record. context is lateinit, so it must be set, as App.onCreate
 * does, before anything reads it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jallenia.video.VideoActivity

/** The app context for the stores and toasts, the app's config, and its routes. */
object AppGlobals {
    lateinit var context: Context
    val config = AppConfig()
    val router = Router()

    /** Runs the reward video on the host's ads; each run counts as one of today's rewards. */
    fun showRewardAd(host: HostActivity, callback: RewardResultCallback) {
        // Stays false unless the callback that sets it fires before the final one reports.
        var finished = false
        host.showInterstitial(true, {}, { finished = true }, {}, {
            // Without a record for today nothing is counted, but the caller is still told.
            SignRepository.signFor(SignRepository.currentDay())?.let {
                it.signCount++
                it.save()
            }
            callback.onVideoEnd(finished)
        }, true)
    }
}

class AppConfig {
    /** A layout that replaces the sign award dialog's own, or null. */
    var signLayoutId: Int? = null
}

class Router {
    fun video(activity: Activity) = activity.startActivity(Intent(activity, VideoActivity::class.java))
}

abstract class RewardResultCallback {
    abstract fun onVideoEnd(isFinishedVideo: Boolean)
}
