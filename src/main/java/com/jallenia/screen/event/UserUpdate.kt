/*
 * Data class wrapping an Int named date; equality compares that value.
 */
package com.jallenia.screen.event

data class UserUpdate(val date: Int)
