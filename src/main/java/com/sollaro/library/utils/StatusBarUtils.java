/*
 * Sets the status bar colour from a colour resource and switches only the light-status-bar flag of
 * the decor view.
 */
package com.sollaro.library.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    /**
     * Colours the status bar with colorRes; lightBar asks for dark status bar icons, for a light
     * colour.
     */
    public static void setColor(Activity activity, int colorRes, boolean lightBar) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = window.getDecorView();
        // Reads the current flags first, so every other system UI flag stays as it was when the
        // light bit is set or cleared.
        int flags = decor.getSystemUiVisibility();
        if (lightBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // ANDing with the inverted bit clears that bit alone.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
