/*
 * Stores the application context in AppHolder, which DensityUtils, ToastUtils and AppPreferences
 * read. Run it before them.
 */
package com.sollaro.library.utils;

import android.app.Application;
import android.content.Context;

import com.sollaro.library.app.AppHolder;

public class AppContextUtils {

    public static void initAppContext(@androidx.annotation.NonNull Context context) {
        AppHolder.setApplication((Application) context.getApplicationContext());
    }
}
