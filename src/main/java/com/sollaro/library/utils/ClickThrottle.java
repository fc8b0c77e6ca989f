/*
 * Filters out repeated clicks using one static timestamp shared by all callers.
 */
package com.sollaro.library.utils;

public class ClickThrottle {
    private static long lastClickTime;

    /**
     * 检测是否不是短时间内多次点击(防止500毫秒内重复触发点击事件)
     * if (ClickThrottle.isNotDoubleClick()) {}
     */
    public static boolean isNotDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime. Clicks at t, t+300 and t+600 ms give true,
        // false, true.
        if (curClickTime - lastClickTime > 500) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
