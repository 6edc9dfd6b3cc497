/*
 * Checks the app's request and reply handling without a network. api() builds an OkHttp client
 * whose second interceptor captures the JSON body that RequestInterceptor produced and returns a
 * canned reply, which the app's converter then decodes as if it came from a server. The tests read
 * the captured fields through sent, which each call overwrites. One test sets UserManager's user
 * and clears it afterwards, so its token does not carry into other tests.
 */
package app

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jallenia.screen.bean.UserBean
import com.jallenia.screen.config.AppInfo
import com.jallenia.screen.config.UserManager
import com.jallenia.screen.net.ApiService
import com.jallenia.screen.net.CustomConverterFactory
import com.jallenia.screen.net.RequestInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import unnamed.CharacterMatcher
import java.util.Base64

class NetworkTest {
    /**
     * The last request body parsed as JSON; null until a call has gone through api()'s client.
     */
    private var sent: JsonObject? = null

    /** ApiService over the app's interceptor and converter; the server answers with [reply]. */
    private fun api(reply: String): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor())
            .addInterceptor { chain ->
                val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                sent = Gson().fromJson(body, JsonObject::class.java)
                // chain.proceed is never called, so nothing leaves the process and the reply
                // string becomes a 200 body.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(reply.toResponseBody()).build()
            }.build()
        // This base URL is never contacted, because the interceptor answers every call.
        return Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(CustomConverterFactory.create()).build().create(ApiService::class.java)
    }

    @Test
    fun formFieldsGoAsJsonWithTheAppFieldsAndEncodedRepliesAreDecoded() = runBlocking {
        UserManager.instance.user = UserBean(token = "t-1")
        val json = """{"code":0,"msg":"ok","data":{"id":7,"mobile":"13800138000","token":"t-2","isVip":1}}"""
        // The reply is Base64 of the JSON text, the encoded form; the second test sends plain JSON
        // to cover the other branch.
        val response = api(Base64.getEncoder().encodeToString(json.toByteArray()))
            .doRegisterByMobile(hashMapOf("mobile" to "13800138000"))
        // asString on every value requires all the captured fields to be JSON primitives.
        val fields = sent!!.entrySet().associate { it.key to it.value.asString }
        // The form map must gain exactly token from the current user plus channel, version,
        // appClient and projectId, and nothing else.
        assertEquals(
            mapOf("mobile" to "13800138000", "token" to "t-1", "channel" to AppInfo.channel, "version" to AppInfo.version,
                "appClient" to "100001", "projectId" to "35"), fields
        )
        assertEquals(UserBean(7, "13800138000", "t-2", 1), response.data)
        UserManager.instance.user = null
    }

    @Test
    fun aReplyThatIsNotEncodedIsReadAsItIs() = runBlocking {
        val response = api("""{"code":1001,"msg":"手机号不能为空"}""").sendVerifyCode(hashMapOf("mobile" to ""))
        assertEquals(1001, response.code)
        assertEquals("手机号不能为空", response.msg)
        // With no user set, token is still sent, as an empty string.
        assertEquals("", sent!!.get("token").asString)
    }

    @Test
    fun characterMatcherTellsWhetherTheCharacterIsInTheSequence() {
        // CharacterMatcher is invoked as a function of one Char.
        assertTrue(CharacterMatcher("遥控器")('控'))
        assertFalse(CharacterMatcher("遥控器")('x'))
    }
}
