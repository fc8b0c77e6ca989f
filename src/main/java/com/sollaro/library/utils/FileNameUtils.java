/*
 * Takes file names from media URLs by the text before .mp4? or .jpg?. It also reads a stream into
 * a UTF-8 string and splits or joins file names and paths.
 */
package com.sollaro.library.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileNameUtils {

    //截取下载列表的文件名称（不带扩展名）
    public static String getFileName(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return "Unknown";
        }

        String name = "";
        if (videoUrl.contains(".mp4?")) {
            String[] parts = videoUrl.split("\\.mp4\\?");
            // A URL that starts with the marker leaves parts[0] empty and falls through to
            // Unknown.
            if (parts.length > 0) {
                if (!TextUtils.isEmpty(parts[0])) {
                    name = parts[0].substring(parts[0].lastIndexOf("/") + 1);
                    return name;
                }
            }
            return "Unknown";
        } else if (videoUrl.contains(".jpg?")) {
            String[] parts = videoUrl.split("\\.jpg\\?");
            if (parts.length > 0) {
                if (!TextUtils.isEmpty(parts[0])) {
                    name = parts[0].substring(parts[0].lastIndexOf("/") + 1);
                    return name;
                }
            }
            return "Unknown";
        }
        // A URL without a query after the extension, such as one ending in .mp4, also gives
        // Unknown.
        return "Unknown";
    }

    public static String getFileNameWithExtension(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return "Unknown";
        }

        String name = "Unknown";
        // Uses the same split as getFileName but adds the extension back. An empty stem gives
        // Unknown.mp4 or Unknown.jpg, while no marker gives plain Unknown.
        if (videoUrl.contains(".mp4?")) {
            String[] parts = videoUrl.split("\\.mp4\\?");
            if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
                name = parts[0].substring(parts[0].lastIndexOf("/") + 1);
            } else {
                name = "Unknown";
            }
            return name + ".mp4";
        } else if (videoUrl.contains(".jpg?")) {
            String[] parts = videoUrl.split("\\.jpg\\?");
            if (parts.length > 0) {
                if (!TextUtils.isEmpty(parts[0])) {
                    name = parts[0].substring(parts[0].lastIndexOf("/") + 1);
                }
            }
            return name + ".jpg";
        }
        return "Unknown" ;
    }

    /**
     * Reads until read returns -1, then decodes all bytes as UTF-8 at once, so multibyte
     * characters split across buffers stay whole. The stream is left open for the caller.
     */
    public static String readStreamToString(InputStream stream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int length;
        byte[] buffer = new byte[1024];
        while ((length = stream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, length);
        }
        byteArrayOutputStream.close();
        return new String(byteArrayOutputStream.toByteArray(), "UTF-8");
    }

    /**
     * The name without its last extension: "a.b.jpg" gives "a.b"; a name without a dot stays whole.
     */
    public static String getBaseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * The text after the last dot, or "" when there is none.
     */
    public static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    public static String getParentDir(String path) {
        // Returns null when the path has no parent part, such as a bare name.
        return new File(path).getParent();
    }

    public static String joinPath(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
