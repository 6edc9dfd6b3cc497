// Stand-in for the app's API server, which is not available: a local HTTP server for the paths of
// ApiService. It reads the JSON body that RequestInterceptor sends and answers a BaseResponse
// computed from it, encoded as the protocol encodes bodies (Base64 of the JSON text).
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID

class ApiStubServer : AutoCloseable {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val tokens = HashMap<String, String>()

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    private fun answer(exchange: HttpExchange) {
        val body = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()
        fun field(name: String) = body.get(name)?.asString.orEmpty()
        val response: Map<String, Any?> = when (exchange.requestURI.path) {
            "/login/doRegisterByMobile", "/login/sendVerifyCode" -> {
                val mobile = field("mobile")
                when {
                    mobile.isEmpty() -> reply(1001, "手机号不能为空", null)
                    exchange.requestURI.path.endsWith("sendVerifyCode") -> reply(0, "验证码已发送", mobile.takeLast(4))
                    else -> reply(0, "登录成功", user(mobile))
                }
            }
            "/login/doRegisterTourist" -> reply(0, "登录成功", user("tourist-" + field("channel")))
            "/ad/getAdSwitchV2" -> {
                val signedIn = tokens.containsValue(field("token"))
                reply(0, "ok", mapOf("isShowAd" to if (signedIn) "0" else "1", "isShow" to !signedIn))
            }
            "/reportIp/report" -> reply(0, "ok", mapOf("ip" to exchange.remoteAddress.address.hostAddress))
            else -> reply(404, "no such path: " + exchange.requestURI.path, null)
        }
        val bytes = Base64.getEncoder().encode(gson.toJson(response).toByteArray())
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun user(account: String): Map<String, Any> {
        val token = tokens.getOrPut(account) { UUID.nameUUIDFromBytes(account.toByteArray()).toString() }
        return mapOf("id" to (account.hashCode() and 0xFFFFFF), "mobile" to account, "token" to token, "isVip" to 0)
    }

    private fun reply(code: Int, msg: String, data: Any?) = mapOf("code" to code, "msg" to msg, "data" to data)

    override fun close() = server.stop(0)
}
