package org.mellania.insurgencesets.libs.insurgencelib.builders

import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

import kotlin.concurrent.thread
import kotlin.io.readText

import org.mellania.insurgencesets.libs.fo.exception.FoException

/**
 * A class that is used to build a REST (Representational State Transfer) request.
 */
open class RestRequestBuilder {
    /**
     * The URL to make the request to.
     */
    lateinit var url: String
    /**
     * The request type to use with this request. Default is GET.
     */
    var request: RequestType = RequestType.GET
    /**
     * The accept header to use when making a request.
     */
    var accept: String = "application/json"
    /**
     * The content type to use when making a request.
     */
    var contentType: String = "application/json"
    /**
     * The charset name for the response. Default is UTF-8.
     */
    var charsetName: String = "UTF-8"
    /**
     * Makes a request to the URL on a new thread.
     * @param callback A callback that consumes the response from the server.
     * The request thread throws [FoException] if the response code is not 200.
     */
    fun request(callback: (response: String) -> Unit) {
        // Returns at once; the callback runs on the new thread, not the caller's.
        thread {
            // An unset url throws UninitializedPropertyAccessException here, inside the request
            // thread.
            val conn = URL(url).openConnection() as HttpURLConnection
            // The enum constant's name is sent as the HTTP method, so constants must be spelled as
            // HTTP verbs.
            conn.requestMethod = request.name
            conn.setRequestProperty("Accept", accept)
            conn.setRequestProperty("Content-Type", contentType)
            // Only 200 counts as success; codes such as 201 or 204 take the failure branch.
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                callback(conn.inputStream.bufferedReader(charset = Charset.forName(charsetName)).readText())
                conn.disconnect()
            } else {
                // Thrown on the request thread, so the caller of request cannot catch it.
                throw FoException("API request failed with response code ${conn.responseCode}")
            }
        }
    }
    /**
     * Used to determine what type of request to make
     * @see [org.mellania.insurgencesets.libs.insurgencelib.builders.RestRequestBuilder.RequestType.GET]
     * @see [org.mellania.insurgencesets.libs.insurgencelib.builders.RestRequestBuilder.RequestType.POST]
     * @see [org.mellania.insurgencesets.libs.insurgencelib.builders.RestRequestBuilder.RequestType.PUT]
     * @see [org.mellania.insurgencesets.libs.insurgencelib.builders.RestRequestBuilder.RequestType.DELETE]
     */

    enum class RequestType {
        GET, POST, PUT, DELETE
    }
}
