/*
 * Application subclass whose onCreate initialises AppPreferences, AppContextUtils, then a Flurry
 * agent with logging off, all in one try block, so a failure in one step skips the later steps
 * silently.
 */
package com.sollaro.insdownloader.base;

import android.app.Application;

import com.flurry.android.FlurryAgent;
import com.sollaro.library.utils.AppContextUtils;
import com.sollaro.library.utils.AppPreferences;

public final class InsApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            AppPreferences.init(this);
            AppContextUtils.initAppContext(this);
            FlurryAgent.Builder builder = new FlurryAgent.Builder();
            builder.withLogEnabled(false);
            builder.build(this, "YOUR_FLURRY_API_KEY");
        } catch (Exception e) {
        }
    }
}
