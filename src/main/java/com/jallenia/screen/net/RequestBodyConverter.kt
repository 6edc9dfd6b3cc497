/*
 * Writes a value as JSON through its Gson TypeAdapter into an in-memory okio Buffer. The buffered
 * bytes then become a request body labelled as UTF-8 JSON. Retrofit uses it for @Body values;
 * @FieldMap values take its string conversion instead.
 */
package com.jallenia.screen.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class RequestBodyConverter<T> : Converter<T, RequestBody> {
    val gson: Gson
    val adapter: TypeAdapter<T>

    constructor(gson: Gson, adapter: TypeAdapter<T>) {
        this.gson = gson
        this.adapter = adapter
    }

    private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    private val UTF_8: Charset = Charset.forName("UTF-8")

    override fun convert(value: T): RequestBody? {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the OutputStreamWriter into the buffer; skipping it could leave the tail
        // of the JSON unwritten.
        jsonWriter.close()
        // readByteString drains the buffer, so the body holds exactly the bytes written above.
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }
}
