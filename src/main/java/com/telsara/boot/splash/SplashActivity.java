/*
 * Entry screen that waits two seconds and then checks whether the privacy terms were already
 * agreed. If they were, it goes straight to HealthyActivity. If not, it shows the consent dialog;
 * agreeing runs the app hook and SDK setup before continuing, and refusing just closes the screen.
 * The flow is showPrivacy, then loadSplash, then goNext.
 */
package com.telsara.boot.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.android.boot.faker.Il2cppHelper;
import com.event.report.AdEventReportUtils;
import com.event.report.EventInit;
import com.telsara.boot.utils.ApplicationUtils;
import com.telsara.boot.utils.CommUtils;
import com.telsara.boot.utils.PrivacyUtils;

import org.trade.saturn.stark.core.api.NovaSDK;
import org.trade.saturn.stark.privacy.PrivacyClient;

public class SplashActivity extends Activity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mHandler.postDelayed(() ->showPrivacy(), 2000);
    }

    private void showPrivacy() {
        // Clears any other pending messages so that the check runs only once.
        mHandler.removeCallbacksAndMessages(null);
        if (PrivacyClient.isPrivacyAgreed(SplashActivity.this)) {
            loadSplash();
        } else {
            PrivacyUtils.showPrivacyAndTerms(this, new PrivacyUtils.PrivacyAgreeListener() {
                @Override
                public void onAgreed() {
                    // On agreement the order is the app hook, then SDK setup, then the next
                    // screen, so the SDKs start only after consent. The already-agreed branch
                    // skips these two calls.
                    Il2cppHelper.invokeApp(ApplicationUtils.getApplication());
                    initSdk();
                    loadSplash();
                }

                @Override
                public void onDisAgreed() {
                    // Refusing closes the splash without opening another screen.
                    finish();
                }
            });
        }
    }

    private void loadSplash() {
        // Reports the splash event before navigating away.
        AdEventReportUtils.showSplashView();
        goNext();
    }

    private void goNext(){
        startActivity(new Intent(this, HealthyActivity.class));
        finish();
    }

    private void initSdk(){
        // Analytics is set up with the key and channel constants from CommUtils, and then
        // mediation and the game center are started with this activity.
        EventInit.getInstance().umInit(ApplicationUtils.getApplication(), CommUtils.UM_APPKEY, CommUtils.UM_CHANNEL, false);
        NovaSDK.initMediation(this);
        NovaSDK.initGameCenter(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending showPrivacy if the activity is destroyed within two seconds.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
