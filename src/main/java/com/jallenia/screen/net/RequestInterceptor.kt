/*
 * OkHttp interceptor that turns every form-encoded POST into a JSON POST. It copies the form
 * fields into a map, adds token, channel, version, appClient and projectId, and sends the
 * Gson-serialized map in place of the form body. Other methods and non-form bodies pass through
 * unchanged.
 */
package com.jallenia.screen.net

import com.jallenia.screen.config.AppInfo
import com.jallenia.screen.config.UserManager
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class RequestInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if (request.method == "POST") {
            if (request.body is FormBody) {
                val builder = FormBody.Builder()
                val oldFormBody = request.body as FormBody

                val bodyMap: HashMap<String, String> = HashMap()
                for (i in 0 until oldFormBody.size) {
                    // Keys are taken in encoded form and values decoded, so a field name with
                    // reserved characters appears percent-encoded in the JSON; a repeated name
                    // keeps only its last value.
                    bodyMap[oldFormBody.encodedName(i)] = oldFormBody.value(i)
                    builder.add(oldFormBody.name(i), oldFormBody.value(i))
                }

                var token = UserManager.instance.user?.token
                // A missing or empty token becomes an empty string, so the token key is always
                // present.
                if (token.isNullOrEmpty()) token = ""
                // These keys are set after copying the form fields, so a caller field named token,
                // channel, version, appClient or projectId is overwritten.
                bodyMap["token"] = token
                bodyMap["channel"] = AppInfo.channel
                bodyMap["version"] = AppInfo.version
                bodyMap["appClient"] = "100001"
                bodyMap["projectId"] = "35"
                val json = Gson().toJson(bodyMap)
                val newBody = json.toRequestBody("application/json; charset=UTF-8".toMediaType())
                // Replacing the body keeps the URL and headers; the content type now comes from
                // the JSON body.
                request = request.newBuilder().post(newBody).build()
            }
        }
        return chain.proceed(request)
    }
}
