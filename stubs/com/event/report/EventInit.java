// Stand-in for the analytics SDK's init: it logs its arguments.
package com.event.report;

import android.app.Application;
import android.util.Log;

public class EventInit {
    private static final EventInit INSTANCE = new EventInit();

    public static EventInit getInstance() {
        return INSTANCE;
    }

    public void umInit(Application application, String appKey, String channel, boolean debug) {
        Log.i("EventInit", "umInit " + application + " " + appKey + " " + channel + " " + debug);
    }
}
