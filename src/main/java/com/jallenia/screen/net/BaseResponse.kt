/*
 * Response envelope: numeric code, mutable message and typed data; out variance lets a specific
 * payload type stand where a wider one is expected.
 */
package com.jallenia.screen.net

data class BaseResponse<out T>(val code: Int, var msg: String, val data: T)
