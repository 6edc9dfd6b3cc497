/*
 * Immutable record of numeric id and type codes, title, URL and string timestamps.
 */
package com.jallenia.screen.bean

data class FeedbackBean(
    val id: Int,
    val type: Int,
    val channel_type: Int,
    val title: String,
    val url: String,
    val create_time: String,
    val update_time: String
)
