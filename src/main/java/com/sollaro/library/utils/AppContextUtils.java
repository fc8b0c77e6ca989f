package com.sollaro.library.utils;

import android.content.Context;

public class AppContextUtils {

    public static void initAppContext(@androidx.annotation.NonNull Context context) {
        context.getApplicationContext();
    }
}
