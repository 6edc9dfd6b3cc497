/*
 * Makes four API calls in one JUnit run through the app's own interceptor and converter, and
 * prints each reply. A request passes the URL-rewriting interceptor first, then
 * RequestInterceptor, and the converter reads the reply. The local server exists only inside the
 * use block, so every call must finish before the block ends.
 */
package example

import com.jallenia.screen.config.UserManager
import com.jallenia.screen.net.ApiService
import com.jallenia.screen.net.CustomConverterFactory
import com.jallenia.screen.net.RequestInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Test
import retrofit2.Retrofit
import server.ApiStubServer

/**
 * The caller's part of the network layer: calls the API through Retrofit with the app's
 * interceptor and converter, against the base URL of the setting api.baseUrl (by default the
 * stand-in server, started here on this machine).
 */
class NetworkExample {

    @Test
    fun run() = runBlocking {
        ApiStubServer().use { server ->
            val base = (System.getProperty("api.baseUrl") ?: server.baseUrl).toHttpUrl()
            val client = OkHttpClient.Builder()
                // reportIp names its own host: send it to the same server.
                .addInterceptor { chain ->
                    val request = chain.request()
                    // Only scheme, host and port change, and path and query stay. With the base at
                    // port 8080, a URL naming another host on 443 goes to the base host on 8080.
                    val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                    chain.proceed(request.newBuilder().url(url).build())
                }
                .addInterceptor(RequestInterceptor())
                .build()
            val api = Retrofit.Builder().baseUrl(base).client(client)
                .addConverterFactory(CustomConverterFactory.create())
                .build().create(ApiService::class.java)

            val login = api.doRegisterByMobile(hashMapOf("mobile" to "13800138000", "code" to "1234"))
            println("doRegisterByMobile: $login")
            // The user is stored before the later calls, so they all run with the login result
            // already set.
            UserManager.instance.user = login.data
            println("sendVerifyCode: " + api.sendVerifyCode(hashMapOf("mobile" to "13800138000")))
            // The empty mobile is sent as it is, and the reply is printed without any check.
            println("sendVerifyCode with an empty mobile: " + api.sendVerifyCode(hashMapOf("mobile" to "")))
            println("getAdSwitchV2: " + api.getAdSwitchV2(hashMapOf("position" to "home")))
            println("reportIp: " + api.reportIp(hashMapOf("from" to "example")))
        }
    }
}
