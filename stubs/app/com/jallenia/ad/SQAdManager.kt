// Stand-in for the maker's ad SDK (see SQAdBridge): keeps the ad requests made, in order.
package com.jallenia.ad

object SQAdManager {
    val requests = ArrayList<String>()

    /** Whether a resume came back from an ad; no ad is ever shown here. */
    fun isFromBack(): Boolean {
        requests.add("isFromBack")
        return false
    }
}
