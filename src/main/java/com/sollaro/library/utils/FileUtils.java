/*
 * Static file and MediaStore helpers that report success as a boolean instead of throwing. Deletes
 * go through File or the ContentResolver, and moveFile falls back on copyFile when a plain rename
 * fails. Both move and copy ask the media scanner to rescan the paths they touched.
 */
package com.sollaro.library.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and MediaStore operations behind the media tasks. Each returns whether it happened.
 */
public class FileUtils {

    public static boolean deleteFile(File file) {
        // A null file gives false without touching the disk.
        return file != null && file.delete();
    }

    public static boolean deleteVideoFromMediaStore(Activity activity, String path) {
        return deleteFromMediaStore(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static boolean deleteImageFromMediaStore(Activity activity, String path) {
        return deleteFromMediaStore(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    /**
     * Removes the entry whose data column is path; true when at least one row went. A store that
     * refuses (an entry this app does not own, or none to find) counts as not deleted.
     */
    private static boolean deleteFromMediaStore(Activity activity, Uri uri, String path) {
        try {
            // Matches the DATA column by exact path, passed as a selection argument rather than
            // joined into the query text.
            return activity.getContentResolver().delete(uri,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path}) > 0;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Renames oldPath to newPath, or copies and then deletes it where a rename can't, so that
     * afterwards only newPath is left. The media scanner is told of both paths.
     */
    public static boolean moveFile(Activity activity, String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        if (!oldFile.exists()) {
            return false;
        }
        // renameTo short-circuits: when it succeeds no copy happens. On the copy path, moved is
        // true only if both the copy and the source delete succeed.
        boolean moved = oldFile.renameTo(new File(newPath))
                || (copyFile(activity, oldPath, newPath) && oldFile.delete());
        if (moved) {
            // Both paths are scanned, because the old one no longer has a file and the new one now
            // does.
            MediaScannerConnection.scanFile(activity, new String[]{oldPath, newPath}, null, null);
        }
        return moved;
    }

    /**
     * Copies oldPath to newPath, which the media scanner is then told of.
     */
    public static boolean copyFile(Activity activity, String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        // isFile rejects directories and missing paths before any stream opens.
        if (!oldFile.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(oldFile);
             OutputStream out = new FileOutputStream(newPath)) {
            // Copies in 8192-byte chunks. A 20000-byte file is read as 8192, 8192 and 3616 bytes,
            // and then -1 ends the loop.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // Any read or write failure returns false here, so the scanner is told only after a
            // complete copy.
            return false;
        }
        MediaScannerConnection.scanFile(activity, new String[]{newPath}, null, null);
        return true;
    }
}
