// Stand-in for the ad and privacy SDK's privacy client: plain dialogs, consent kept in SharedPreferences.
package org.trade.saturn.stark.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyClient {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAgreed(Context context) {
        return prefs(context).getBoolean("agreed", false);
    }

    public static void showPrivacy(Activity activity, String prefix, PrivacyListener listener) {
        dialog(activity, "Privacy and terms", "Prefix: " + prefix).setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    prefs(activity).edit().putBoolean("agreed", true).apply();
                    listener.onAgreed();
                })
                .setNegativeButton("Disagree", (dialog, which) -> listener.onDisAgreed()).show();
    }

    public static void showUserTerms(Activity activity, String prefix) {
        dialog(activity, "User terms", "Prefix: " + prefix).show();
    }

    public static void showPrivacyPolice(Activity activity, String prefix) {
        dialog(activity, "Privacy policy", "Prefix: " + prefix).show();
    }

    public static void showContactUs(Activity activity) {
        dialog(activity, "Contact us", "").show();
    }

    public static void showAbout(Activity activity, String prefix) {
        dialog(activity, "About", "Prefix: " + prefix).show();
    }

    public static void showAbout(Activity activity, String prefix, boolean flag) {
        dialog(activity, "About", "Prefix: " + prefix + ", flag: " + flag).show();
    }

    private static AlertDialog.Builder dialog(Activity activity, String title, String message) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
    }
}
