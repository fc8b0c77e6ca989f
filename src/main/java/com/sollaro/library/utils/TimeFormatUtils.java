/*
 * Turns epoch milliseconds into a yyyy-MM-dd date in the default time zone, and a count of seconds
 * into a clock string.
 */
package com.sollaro.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeFormatUtils {

    static {
        Calendar.getInstance().get(Calendar.ZONE_OFFSET);
    }

    public static String formatDate(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Creates a new format per call, and format takes the long as a Number of epoch
        // milliseconds.
        return format.format(timestamp);
    }

    public static String formatDuration(long durationSeconds) {
        // For example, 45 gives 00:45, 75 gives 01:15 and 3725 gives 01:02:05, while zero or
        // negative gives 00:00.
        if (durationSeconds <= 0) {
            return "00:00";
        } else if (durationSeconds < 60L) {
            return String.format(Locale.getDefault(), "00:%02d", durationSeconds % 60L);
        } else if (durationSeconds < 3600L) {
            return String.format(Locale.getDefault(), "%02d:%02d",
                    durationSeconds / 60L, durationSeconds % 60L);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    durationSeconds / 3600L, (durationSeconds % 3600L) / 60L, durationSeconds % 60L);
        }
    }
}
