package com.jallenia.screen.bean

/**
 * isShowLetter is mutable and defaults to false, yet still counts in equality.
 */
data class BrandItem(
    val brandId: Int,
    val initial: String, // A-Z 首字母
    val cname: String,   // 中文名
    val ename: String,   // 英文名
    val pinyin: String,   // 拼音
    var isShowLetter: Boolean = false
)
