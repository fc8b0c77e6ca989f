/*
 * Starts activities with a left-push slide. An optional Bundle becomes the Intent's extras, the
 * slide is applied, and the caller may be finished.
 */
package com.sollaro.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollaro.library.R;

public class ActivityUtils {

    public static void applySlideAnimation(@androidx.annotation.NonNull Activity activity) {
        int enterAnim = R.anim.push_left_in;
        int exitAnim = R.anim.push_left_out;
        // Android applies this pair only when it is called right after startActivity or finish,
        // which is why it follows the start.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void startActivityWithAnimation(@androidx.annotation.NonNull Context context,
                                                  @androidx.annotation.Nullable Bundle data,
                                                  Class activity,
                                                  boolean finishCurrentActivity) {
        try {
            Intent intent = new Intent(context, activity);
            if (data != null) {
                intent.putExtras(data);
            }
            context.startActivity(intent);
            // The cast needs context to be an Activity. Otherwise it throws after the start, and
            // the catch prints it, so the new screen opens without the slide or the finish.
            applySlideAnimation((Activity) context);
            if (finishCurrentActivity) {
                ((Activity) context).finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
