/*
 * Retrofit converter factory that hands every request and response type to Gson-backed converters.
 * create() is the only way to build it and supplies a default Gson. Because both methods always
 * return a converter, any converter factory registered after this one is never consulted.
 */
package com.jallenia.screen.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class CustomConverterFactory private constructor(gson: Gson) : Converter.Factory() {
    val gson: Gson

    init {
        this.gson = gson
    }

    companion object {
        fun create(): CustomConverterFactory {
            return CustomConverterFactory(Gson())
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The unchecked cast lets a single converter class serve every declared type; a type
        // mismatch would surface only at runtime.
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return RequestBodyConverter<Any>(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter: TypeAdapter<Any> = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return ResponseBodyConverter<Any>(gson, adapter)
    }

}
