/*
 * Static helpers for the app's store page, its version name and the external storage state.
 * openRateUs and shareApp both build their links from STORE_URL plus a package name.
 */
package com.sollaro.library.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.sollaro.library.R;

public class AppUtils {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public static boolean isExternalStorageMounted() {
        // The constant comes first, so a null state gives false rather than an exception.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * DownloadPathUtils.getDownloadPath() reads the stored "download_path" only while external
     * storage is not mounted; while it is mounted the folder is fixed, so it cannot be changed.
     */
    public static boolean isPathLocked() {
        return isExternalStorageMounted();
    }

    /**
     * Opens this app's page in the store app, or in a browser when no store app takes it.
     */
    public static void openRateUs(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme is tried first. When nothing handles it, the same page opens over
            // https; if that has no handler either, the second ActivityNotFoundException reaches
            // the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + packageName)));
        }
    }

    /**
     * Shares the https link for the packageName given, which need not be this app's own, through a
     * chooser titled with settings_share.
     */
    public static void shareApp(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_URL + packageName);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.settings_share)));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for a package the system cannot find.
            return "";
        }
    }
}
