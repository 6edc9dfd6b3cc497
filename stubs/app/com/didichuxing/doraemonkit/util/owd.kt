// Stand-in for a developer-tool logger that is not available: writes each message to Log.
package com.didichuxing.doraemonkit.util

import android.util.Log

object owd {
    fun aQ22q1b3Oq(message: String) {
        Log.d("owd", message)
    }
}
