/*
 * Formats a byte count with a DecimalFormat pattern and the largest of B, KB, MB or GB that keeps
 * the value under 1024, dividing by 1024 each step.
 */
package com.sollaro.library.utils;

import java.text.DecimalFormat;

public class FileSizeUtils {

    public static String formatSize(long sourceSize, String pattern) {
        String unit = null;
        float temp = sourceSize;
        // With #0.0, 1536 gives 1.5KB, 512 gives 512.0B and 1048576 gives 1.0MB.
        if (sourceSize >= 1024) {
            temp = (float) (sourceSize / 1024.0);
            unit = "KB";
        }
        if (temp >= 1024) {
            temp = temp / 1024.0f;
            unit = "MB";
        }
        if (temp >= 1024) {
            temp = temp / 1024.0f;
            unit = "GB";
        }
        DecimalFormat df = new DecimalFormat(pattern);
        StringBuilder sb = new StringBuilder(df.format(temp));
        if (unit != null) {
            sb.append(unit);
        } else {
            sb.append("B");
        }
        return sb.toString();
    }

    public static String formatSizeDefault(long sizeBytes) {
        return formatSize(sizeBytes, "#0.0");
    }


}
