/*
 * Turns lifecycle events from the observed owner into app-state callbacks: ON_START calls
 * onForeground and ON_STOP calls onBackground on the listener. ON_RESUME and ON_PAUSE are observed
 * but do nothing. The listener must be assigned before the events arrive.
 */
package com.jallenia.screen.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class ProcessLifecycleObserver : LifecycleObserver {
    /**
     * While null, start and stop events are silently dropped because both calls use a safe call.
     */
    var listener: AppStateListener? = null
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner){
        listener?.onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner){
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner){
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner){
        listener?.onBackground()
    }

    /**
     * Implemented by whoever sets listener; each method is called once per matching lifecycle
     * event.
     */
    interface AppStateListener {
        fun onForeground()
        fun onBackground()
    }
}
