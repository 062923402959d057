/*
 * Thin wrappers around PrivacyClient that show the user terms, privacy policy, contact, about page
 * and combined consent dialog. Each wrapper that takes a prefix gets the same fixed one from
 * getPrefix. showPrivacyAndTerms adapts PrivacyListener callbacks to the local
 * PrivacyAgreeListener that SplashActivity implements. readFromAsset loads a whole asset file into
 * a string.
 */
package com.telsara.boot.utils;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.trade.saturn.stark.core.base.SDKContext;
import org.trade.saturn.stark.privacy.PrivacyClient;
import org.trade.saturn.stark.privacy.PrivacyListener;

public class PrivacyUtils {

    /**
     * Callbacks forwarded one to one from PrivacyListener by showPrivacyAndTerms.
     */
    public interface PrivacyAgreeListener {
        /**
         * 同意隐私政策
         */
        void onAgreed();

        /**
         * 拒绝隐私政策
         */
        void onDisAgreed();
    }

    public static void showUserTerms(Activity activity) {
        PrivacyClient.showUserTerms(activity, getPrefix());

    }

    public static void showPrivacy(Activity activity) {
        PrivacyClient.showPrivacyPolice(activity, getPrefix());
    }

    public static void showContactUs(Activity activity) {
        PrivacyClient.showContactUs(activity);

    }

    public static void showAbout(Activity activity) {
        // When the game center provider equals one particular channel string, the three-argument
        // overload is called with true; any other value uses the two-argument form.
        String channel = SDKContext.getInstance().getGameCenter().getGameCenterProvider();
        if ("xiaomi".equals(channel)) {
            PrivacyClient.showAbout(activity, getPrefix(), true);
        } else {
            PrivacyClient.showAbout(activity, getPrefix());
        }
    }
    public static void showPrivacyAndTerms(final Activity activity, final PrivacyAgreeListener listener) {
        // Each callback goes straight to the caller's listener, so the listener must be non-null
        // by the time the user answers.
        PrivacyClient.showPrivacy(activity, getPrefix(), new PrivacyListener() {
            @Override
            public void onAgreed() {
                listener.onAgreed();
            }

            @Override
            public void onDisAgreed() {
                listener.onDisAgreed();
            }
        });

    }
    public static String readFromAsset(Context context, String fileName) {
        String result = null;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            // available() is taken as the file length and one read fills the buffer. The bytes are
            // decoded with the platform default charset, and any IOException returns null.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            result = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same fixed prefix for every PrivacyClient call that takes one.
     */
    private static String getPrefix() {
        return "zck";
    }
}
