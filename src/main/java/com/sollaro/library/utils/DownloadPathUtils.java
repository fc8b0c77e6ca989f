/*
 * Picks the folder downloads are saved to. It is a subfolder of the public Downloads directory
 * when AppUtils reports external storage mounted, otherwise the stored download_path preference.
 */
package com.sollaro.library.utils;

import android.os.Environment;

import java.io.File;

public class DownloadPathUtils {

    public static String getDownloadPath() {
        if (AppUtils.isExternalStorageMounted()) {
            return getPublicDownloadDir(StorageConstants.downloadsDirName + "/ins_video_downloader");
        } else {
            // Needs AppPreferences.init to have run. The default is
            // StorageConstants.videoDirectory.
            String downloadPath = AppPreferences.getInstance().getString("download_path", StorageConstants.videoDirectory);
            File externalDownload = new File(downloadPath);
            if (!externalDownload.exists() && !externalDownload.mkdirs()) {
                // When the folder cannot be made, the bare Downloads directory name is returned
                // rather than a full path.
                return StorageConstants.downloadsDirName;
            }
            return downloadPath;
        }
    }

    private static String getPublicDownloadDir(String dirName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(dirName).getPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
