/*
 * Turns a Base64 body back into JSON text. Anything that is not both valid Base64 and JSON-shaped
 * after decoding gives null.
 */
package com.jallenia.screen.utils

import java.util.Base64

/** The server's bodies are the JSON text in Base64. */
object ResponseDecryptor {

    /** The JSON text of an encoded body, or null for a body that is not encoded. */
    fun decrypt(raw: String): String? {
        val text = try {
            // trim drops surrounding whitespace first. A raw JSON body such as {"a":1} contains
            // characters outside Base64, so decode throws and the result is null.
            String(Base64.getDecoder().decode(raw.trim()), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return null
        }
        // An empty body decodes to empty text, which starts with neither bracket, so it also gives
        // null.
        return text.takeIf { it.startsWith("{") || it.startsWith("[") }
    }
}
