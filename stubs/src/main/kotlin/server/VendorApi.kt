// Stand-in for the vendor's product API: /api/products/<name> and /api/products/<name>/disabled-versions from a JSON file.
package server

import java.io.File
import java.net.InetSocketAddress

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer

object VendorApi {
    private var server: HttpServer? = null

    /** The file maps each product name to {"product": {...}, "disabled-versions": [...]}; port 0 takes a free port. */
    fun start(json: File, port: Int): Int {
        val http = HttpServer.create(InetSocketAddress("localhost", port), 0)
        http.createContext("/api/products/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/api/products/").split("/")
            val product = JsonParser.parseString(json.readText()).asJsonObject.getAsJsonObject(path[0])
            val body = product?.get(path.getOrElse(1) { "product" })?.toString()?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() = server?.stop(0)
}
