/*
 * Data class with a mutable Int type; @Keep keeps it through code shrinking.
 */
package com.jallenia.screen.event

import androidx.annotation.Keep

@Keep
data class ZFBResultEvent(var type: Int)
