/*
 * Adds a User-Agent header from UserAgentUtils and a fixed Viewport-Width of 1440 to each request
 * passing through this OkHttp interceptor; addHeader appends, so existing values stay.
 */
package com.sollaro.insdownloader.net

import com.sollaro.library.utils.UserAgentUtils
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        requestBuilder.addHeader("User-Agent", UserAgentUtils.getAgent())
        requestBuilder.addHeader("Viewport-Width", "1440")

        return chain.proceed(requestBuilder.build())
    }
}
