// Stand-in for the ad SDK's entry point: each init only logs that it ran.
package org.trade.saturn.stark.core.api;

import android.app.Activity;
import android.util.Log;

public class NovaSDK {
    public static void initMediation(Activity activity) {
        Log.i("NovaSDK", "initMediation " + activity.getClass().getSimpleName());
    }

    public static void initGameCenter(Activity activity) {
        Log.i("NovaSDK", "initGameCenter " + activity.getClass().getSimpleName());
    }
}
