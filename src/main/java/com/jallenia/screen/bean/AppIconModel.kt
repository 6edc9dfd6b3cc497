/*
 * Immutable data holder wrapping a single app name string.
 */
package com.jallenia.screen.bean

data class AppIconModel(
    val appName: String
)
