/*
 * Tells whether a Context, Activity or Fragment is still usable. The Context and Fragment checks
 * reduce to the Activity check, and null or non-Activity input counts as alive.
 */
package com.sollaro.library.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

public final class ContextValidator {

    public static final ContextValidator INSTANCE = new ContextValidator();

    private ContextValidator() {
        // Singleton
    }

    public final boolean isContextAlive(Context context) {
        Activity act;
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            act = (Activity) context;
        } else {
            return true;
        }
        return isActivityAlive(act);
    }

    public final boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return true;
        } else {
            // An activity counts as dead when it is finishing or destroyed. isDestroyed exists
            // only from API 17, so older devices check finishing alone.
            return !((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing());
        }
    }

    public final boolean isFragmentAlive(Fragment fragment) {
        if (fragment == null) {
            return true;
        } else {
            // A fragment with no activity passes null on, which counts as alive.
            return isActivityAlive(fragment.getActivity());
        }
    }
}
