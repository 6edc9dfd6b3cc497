/*
 * Reads the whole response as text and tries to decrypt it with ResponseDecryptor. A null, empty
 * or throwing result leaves the raw text in use. The text is then parsed with the Gson adapter for
 * the declared type.
 */
package com.jallenia.screen.net

import com.jallenia.screen.utils.ResponseDecryptor
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.StringReader

class ResponseBodyConverter<T> : Converter<ResponseBody, T> {
    val gson: Gson
    val adapter: TypeAdapter<T>

    constructor(gson: Gson, adapter: TypeAdapter<T>) {
        this.gson = gson
        this.adapter = adapter
    }

    override fun convert(value: ResponseBody): T {
        // 原始响应字符串
        val raw = value.string()
        // 对响应进行解密，结果为空或解密失败则保留原文
        val decrypted = try {
            val candidate = ResponseDecryptor.decrypt(raw)
            if (!candidate.isNullOrEmpty()) candidate else raw
        } catch (e: Exception) {
            raw
        }
        // Parsing runs on the chosen string, so a plain JSON response parses the same way as a
        // decrypted one.
        val jsonReader = gson.newJsonReader(StringReader(decrypted))
        try {
            return adapter.read(jsonReader)
        } finally {
            // Runs even when parsing throws, so the response body and reader are always released.
            value.close()
            jsonReader.close()
        }
    }
}
