// Stand-in for the game's main screen.
package com.android.boot.faker;

import android.app.Activity;

public class MainActivity extends Activity {
}
