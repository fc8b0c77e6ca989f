/*
 * Converts dp to pixels with the app's display density, rounding to nearest. For example, 10 dp at
 * density 2.75 gives 28.
 */
package com.sollaro.library.utils;

import com.sollaro.library.app.AppHolder;

public class DensityUtils {

    public static int dpToPx(int dp) {
        final float scale = AppHolder.getApplication().getResources().getDisplayMetrics().density;
        // px = dp * (dpi / 160);
        return (int) (dp * scale + 0.5f);
    }
}
