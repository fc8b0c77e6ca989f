/*
 * A null e marks success; with a non-null e the response is the empty string.
 */
package com.sollaro.insdownloader.net.callback

/**
 * Result of one HttpClient request, delivered on the main thread: the body, or an empty string
 * and the error when the request failed.
 */
interface ResponseCallback {
    fun onResponse(response: String?, e: Throwable?)
}
