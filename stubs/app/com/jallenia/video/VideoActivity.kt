// Stand-in for the video page that AppGlobals.router.video opens, which this app does not have:
// a screen that says so.
package com.jallenia.video

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class VideoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "视频" })
    }
}
