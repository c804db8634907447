// Stand-in for the app's backend: a small HTTP server on localhost answering the app's calls from the data in stubs/backend.json.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID

class Backend(port: Int = 8080) {
    private val gson = Gson()
    private val data = gson.fromJson(File("stubs/backend.json").readText(), JsonObject::class.java)
    private val users = data["users"].asJsonArray
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    /** Each request as "METHOD path M_version=value". */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val url get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += "${exchange.requestMethod} $path M_version=${exchange.requestHeaders.getFirst("M_version")}"
            println("backend: ${requests.last()}")
            val body = if (exchange.requestMethod == "POST") gson.fromJson(InputStreamReader(exchange.requestBody), JsonObject::class.java) else null
            val answer: JsonElement? = when {
                path.startsWith("/whitelabels/") ->
                    data["whitelabels"].asJsonArray.firstOrNull { it.asJsonObject["id"].asString == path.removePrefix("/whitelabels/") }
                path == "/users/login" ->
                    findUser(body!!["email"].asString)?.takeIf { it["password"] == body["password"] }?.let(::withoutPassword) ?: JsonNull.INSTANCE
                path == "/users/social-login" -> {
                    val email = body!!["email"].asString
                    withoutPassword(findUser(email) ?: JsonObject().apply {
                        addProperty("id", UUID.randomUUID().toString())
                        addProperty("name", email.substringBefore("@"))
                        addProperty("email", email)
                        users.add(this)
                    })
                }
                else -> null
            }
            val bytes = answer?.let { JsonObject().apply { add("response", it) }.toString().toByteArray() } ?: ByteArray(0)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (answer == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    private fun findUser(email: String) = users.map { it.asJsonObject }.firstOrNull { it["email"].asString == email }

    private fun withoutPassword(user: JsonObject) = user.deepCopy().apply { remove("password") }

    fun stop() = server.stop(0)
}
