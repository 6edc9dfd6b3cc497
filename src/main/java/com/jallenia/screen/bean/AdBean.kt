/*
 * Mutable data holder pairing a String field with a Boolean flag.
 */
package com.jallenia.screen.bean

data class AdBean(
    var isShowAd: String,
    var isShow: Boolean
)
