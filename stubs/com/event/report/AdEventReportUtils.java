// Stand-in for the ad-event reporting: it logs that the splash ad was shown.
package com.event.report;

import android.util.Log;

public class AdEventReportUtils {
    public static void showSplashView() {
        Log.i("AdEventReportUtils", "showSplashView");
    }
}
