/*
 * Builds a form-encoded POST from a URL and parameters set through chained calls, sends it
 * asynchronously through OkHttp and hands the body or the error to a ResponseCallback. url and
 * params are kept between requests, so reset clears them before the next one is built, and execute
 * reads them at the moment it is called. OkHttp's callbacks run on a background thread, and each
 * result is posted to the main looper through mainHandler. The loading dialog is shown by execute
 * and stays up until hideLoading is called.
 */
package com.sollaro.insdownloader.net

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.sollaro.insdownloader.net.callback.ResponseCallback
import com.sollaro.library.dialog.LoadingDiaLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Sends one form POST at a time for a page, showing a loading dialog over the activity while it
 * runs. Set the system property "insdownloader.search.origin" (e.g. http://127.0.0.1:8765) to send
 * requests to that scheme, host and port instead of the ones in the given URL.
 */
class HttpClient(private val activity: Activity?) {

    /**
     * Every request passes through UserAgentInterceptor before it is sent.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor())
        .build()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var loading: LoadingDiaLog? = null

    private var url: String? = null

    /**
     * LinkedHashMap keeps insertion order, so fields go into the form body in the order they were
     * added; putAll replaces the value of a name that is added again.
     */
    private val params: MutableMap<String, String> = LinkedHashMap()

    fun reset(): HttpClient {
        url = null
        params.clear()
        return this
    }

    fun url(url: String): HttpClient {
        this.url = url
        return this
    }

    fun params(params: Map<String, String>): HttpClient {
        this.params.putAll(params)
        return this
    }

    /**
     * callback gets the body on the main thread; on a failed request or a non-2xx answer it gets
     * an empty string and the error.
     */
    fun execute(callback: ResponseCallback) {
        // Building fails if url was never set or a URL cannot be parsed; that failure reaches
        // callback directly on the calling thread, before execute returns, and no dialog is shown.
        val request = try {
            val form = FormBody.Builder()
            params.forEach { (name, value) -> form.add(name, value) }
            Request.Builder().url(targetUrl(url!!)).post(form.build()).build()
        } catch (e: Exception) {
            callback.onResponse("", e)
            return
        }
        showLoading()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.onResponse("", e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    response.use {
                        // use closes the response on every path; a non-2xx status becomes an
                        // IOException, so it takes the same error path as a failed read.
                        if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                        it.body?.string() ?: ""
                    }
                } catch (e: IOException) {
                    mainHandler.post { callback.onResponse("", e) }
                    return
                }
                mainHandler.post { callback.onResponse(body, null) }
            }
        })
    }

    fun hideLoading() {
        if (loading?.isShowing == true) {
            loading?.dismiss()
        }
    }

    private fun showLoading() {
        if (activity == null || activity.isFinishing) {
            return
        }
        if (loading == null) {
            loading = LoadingDiaLog(activity)
        }
        loading?.show()
    }

    /**
     * Only scheme, host and port come from the property; the path, query and fragment of url are
     * kept. A property that cannot be parsed throws, which execute turns into an error callback.
     */
    private fun targetUrl(url: String): String {
        val origin = System.getProperty(ORIGIN_PROPERTY)
        if (origin.isNullOrEmpty()) {
            return url
        }
        val target = origin.toHttpUrl()
        return url.toHttpUrl().newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
            .toString()
    }

    companion object {
        const val ORIGIN_PROPERTY = "insdownloader.search.origin"
    }
}
