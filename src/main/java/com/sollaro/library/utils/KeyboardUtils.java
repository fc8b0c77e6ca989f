/*
 * Hides the soft keyboard through InputMethodManager, using the window token of the given view.
 */
package com.sollaro.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Closes the soft keyboard opened for view. Does nothing without an activity.
     */
    public static void hideSoftInput(Activity activity, View view) {
        // A null view also ends the call, since its window token is needed below.
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
