/*
 * Generic holder pairing a list of items with an isAdd flag.
 */
package com.jallenia.screen.bean

data class ListDataBean<T>(
    val isAdd : Boolean,
    val dataList : List<T>
)
