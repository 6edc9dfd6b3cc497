/*
 * Sets AppGlobals.context before SceneStore and SignRepository load, then follows the process
 * moving to the background and back. The flag starts false, so launching the app never opens
 * FrontActivity. Only a return after onBackground opens it, once per return.
 */
package com.jallenia.screen

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import com.jallenia.screen.config.ProcessLifecycleObserver
import com.jallenia.screen.ui.activity.FrontActivity
import unnamed.AppGlobals
import unnamed.SceneStore
import unnamed.SignRepository

/** Loads the stores and shows the splash when the app comes back to the foreground. */
class App : Application(), ProcessLifecycleObserver.AppStateListener {

    private var wasInBackground = false

    override fun onCreate() {
        super.onCreate()
        AppGlobals.context = this
        SceneStore.load()
        SignRepository.load()
        // The listener is set before the observer is added, so any state callbacks delivered on
        // adding already reach this instance.
        observer.listener = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    override fun onForeground() {
        if (wasInBackground) {
            wasInBackground = false
            // NEW_TASK is required because an Application context, not an Activity, starts this
            // activity.
            startActivity(Intent(this, FrontActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onBackground() {
        wasInBackground = true
    }

    companion object {
        /** One observer for the process, whichever App instance listens. */
        private val observer = ProcessLifecycleObserver()
    }
}
