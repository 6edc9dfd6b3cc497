/*
 * Immutable entry with a numeric id, a String price, a title and a description.
 */
package com.jallenia.screen.bean

data class VipBean(
    val id: Int,
    val price: String,
    val title: String,
    val desc: String
)
