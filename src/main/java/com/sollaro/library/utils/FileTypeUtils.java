/*
 * Classifies a file by its lowercased name suffix: .png, .jpeg and .jpg are images, and .mp4 is
 * video.
 */
package com.sollaro.library.utils;

public class FileTypeUtils {

    public static boolean isImageFile(String fileName) {
        return fileName.toLowerCase().endsWith(".png") || fileName.toLowerCase().endsWith(".jpeg")
                || fileName.toLowerCase().endsWith(".jpg");
    }

    public static boolean isVideoFile(String fileName) {
        return  fileName.toLowerCase().endsWith(".mp4");
    }
}
