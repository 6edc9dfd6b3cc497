/*
 * Data class wrapping an Int index; events with equal indexes are equal.
 */
package com.jallenia.screen.event

data class HomeIndexEvent(val index: Int)
