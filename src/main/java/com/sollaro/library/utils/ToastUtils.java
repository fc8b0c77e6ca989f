/*
 * Shows short text toasts from the application context. It builds a new centered Toast per message
 * and drops any message that comes within 2000 ms of the last one shown.
 */
package com.sollaro.library.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.sollaro.library.app.AppHolder;

/**
 * @Description Toast工具类
 */

public class ToastUtils extends Activity {

    // 定义显示时长常量
    public static enum ToastDisplayTime {
        TOAST_DISPLAY_LONG, TOAST_DISPLAY_SHORT
    }

    /**
     * Read once when the class loads, so AppHolder must hold the application before first use.
     */
    private static final Context appContext = AppHolder.getApplication().getApplicationContext();

    // 上次显示Toast的时间
    private static long lastShowTime = 0;

    // 定义要展示的Toast
    private static Toast toast;

    private ToastUtils() {
        // empty method
    }

    // 创建Toast

    @SuppressLint("ShowToast")
    private static void createToast() {
        // With no context, the previous toast, or null, is left in toast.
        if (appContext != null) {
            toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
        }
    }

    private static void setDisplayTime(ToastDisplayTime time) {
        if (time == ToastDisplayTime.TOAST_DISPLAY_LONG) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
    }

    // 显示Toast核心方法
    private static void showToast(String message, ToastDisplayTime time) {
        createToast();
        toast.setText(message);
        setDisplayTime(time);
        //自定义Toast显示的位置
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        // A dropped message does not move lastShowTime, so the 2000 ms window counts from the last
        // toast actually shown.
        if (System.currentTimeMillis() - lastShowTime > 2000) {
            lastShowTime = System.currentTimeMillis();
            toast.show();
        }
    }

    public static void showShortToast(String message) {
        showToast(message, ToastDisplayTime.TOAST_DISPLAY_SHORT);
    }

}
