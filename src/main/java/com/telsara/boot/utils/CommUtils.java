/*
 * Static helpers. They read the ad-open flag from SDKContext and the status bar height from a
 * platform dimension resource. They detect the main process by comparing the package name with the
 * current process name, and get a channel name from the game center with a fallback.
 */
package com.telsara.boot.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import org.trade.saturn.stark.core.api.InitGameCenter;
import org.trade.saturn.stark.core.base.SDKContext;

public class CommUtils {
    // 友盟数据统计
    public static final String UM_APPKEY = "YOUR_UMENG_APP_KEY";
    /**
     * Channel string passed with the app key to the analytics setup in SplashActivity.initSdk.
     */
    public static final String UM_CHANNEL = "OPPO";

    public static boolean isAdOpen() {
        return SDKContext.getInstance().isAdOpen();
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // The platform's status_bar_height dimension is looked up by name. An id of 0 means it was
        // not found, and the result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * The main process is named after the package, so other processes of the app do not match. A
     * null context or any exception yields false.
     */
    public static boolean isMainProcess(Context ctx) {
        if (ctx == null) {
            return false;
        }
        boolean result = false;
        try {
            String packageName = ctx.getPackageName();
            String processName = getCurrentProcessName(ctx);
            result = packageName.equals(processName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getCurrentProcessName(Context ctx) {
        if (ctx == null) {
            return "";
        }

        String currentProcessName = "";
        int pid = android.os.Process.myPid();

        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for this pid. The last match wins, and no match leaves the
        // empty string.
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                currentProcessName = process.processName;
            }
        }
        return currentProcessName;
    }

    public static String getChannel() {
        String channel = "";
        InitGameCenter gameCenter = SDKContext.getInstance().getGameCenter();
        if (gameCenter != null) {
            channel = gameCenter.getGameCenterProvider();
        }
        // A missing game center or an empty provider both fall back to "default_channel".
        if (TextUtils.isEmpty(channel)) {
            channel = "default_channel";
        }
        return channel;
    }
}
