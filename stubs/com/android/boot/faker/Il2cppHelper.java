// Stand-in for the game engine's side: it logs the Application it got.
package com.android.boot.faker;

import android.app.Application;
import android.util.Log;

public class Il2cppHelper {
    public static void invokeApp(Application application) {
        Log.i("Il2cppHelper", "invokeApp " + application);
    }
}
