/*
 * Returns a user agent string for HTTP requests, preferring the http.agent system property.
 */
package com.sollaro.library.utils;

import android.os.Build;
import android.text.TextUtils;

public class UserAgentUtils {

    /**
     * The system's HTTP agent string; where the system gives none, one built from the Android
     * release and device model.
     */
    public static String getAgent() {
        String agent = System.getProperty("http.agent");
        // isEmpty covers both a missing property (null) and an empty one.
        if (TextUtils.isEmpty(agent)) {
            agent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent;
    }
}
