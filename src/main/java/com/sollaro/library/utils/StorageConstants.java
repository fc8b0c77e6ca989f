/*
 * Holds two mutable storage names read by DownloadPathUtils: a folder under the external storage
 * root and the public Downloads directory name.
 */
package com.sollaro.library.utils;

import android.os.Environment;

import java.io.File;

public final class StorageConstants {

    public static String videoDirectory =  Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ins_video_downloader";

    public static String downloadsDirName = Environment.DIRECTORY_DOWNLOADS;
}
