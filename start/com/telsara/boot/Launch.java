// The start: runs the app under Robolectric as a phone's launcher does and prints each screen it reaches.
package com.telsara.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The consent system property picks the button: only "disagree" presses Disagree, and
        // anything else, unset included, presses Agree.
        int answer = "disagree".equals(System.getProperty("consent")) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Follows each started intent in turn; the walk ends when a screen starts nothing.
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume, as a real launch would.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Screen: " + screen.getSimpleName());
            print(activity.findViewById(android.R.id.content));
            // Five seconds covers both delays BootTest pins down: 2 s before consent and 3 s on
            // the healthy screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The latest dialog is kept across screens, so isShowing skips one already answered on
            // an earlier screen.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  Dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() + " ["
                        + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "], pressed " + dialog.getButton(answer).getText());
                dialog.getButton(answer).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            ShadowLog.getLogs().stream().filter(log -> log.type == Log.INFO).forEach(log -> System.out.println("  " + log.tag + ": " + log.msg));
            // Cleared so each screen prints only the lines logged while it ran.
            ShadowLog.clear();
            // Read after the dialog is answered, since agreeing is what starts the next screen.
            intent = shadowOf(activity).getNextStartedActivity();
            System.out.println(activity.isFinishing() ? "  Finished" : "  Open");
        }
    }

    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view != null) {
            // Prints each leaf's id name, its state and, for a TextView, its text; any state other
            // than VISIBLE, INVISIBLE included, shows as gone.
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + (view.getVisibility() == View.VISIBLE ? " visible " : " gone ")
                    + (view instanceof TextView ? ((TextView) view).getText() : ""));
        }
    }
}
