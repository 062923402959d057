/*
 * Robolectric tests walk the launch flow from splash through consent to the healthy screen and on
 * to the main screen, and check CommUtils and PrivacyUtils. The SDK stubs write INFO log lines,
 * and logs() joins them into one string whose order shows which calls ran. start records the
 * uptime of each launch, and idleUntil advances the main looper to a time counted from it, so
 * tests pin delays to the millisecond. The SDKContext singleton feeds author, number, ad flag and
 * game center to the code under test, and tearDown clears its game center after each test.
 */
package com.telsara.boot;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.boot.faker.MainActivity;
import com.my.cat.mi.R;
import com.telsara.boot.splash.HealthyActivity;
import com.telsara.boot.splash.SplashActivity;
import com.telsara.boot.utils.CommUtils;
import com.telsara.boot.utils.PrivacyUtils;

import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.trade.saturn.stark.core.base.SDKContext;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SDKContext sdk = SDKContext.getInstance();
    /**
     * Uptime at the latest start call; idleUntil counts its targets from here.
     */
    private long started;

    @After
    public void tearDown() {
        sdk.setGameCenter(null);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Taken before setup, so delays posted during onCreate are measured from the same point.
        started = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private SplashActivity launch() {
        return start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void idleUntil(long millis) {
        // Idles only the gap still left: with started 100 and the clock at 100, idleUntil(1999)
        // runs 1999 ms, then idleUntil(2000) runs just 1 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + millis - SystemClock.uptimeMillis()));
    }

    /** The stand-ins' log lines. */
    private static String logs() {
        return ShadowLog.getLogs().stream().filter(log -> log.type == Log.INFO).map(log -> log.tag + ": " + log.msg).collect(Collectors.joining("\n"));
    }

    private static void assertGoesTo(Class<?> next, Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is checked once.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Checks that the consent dialog comes only after 2 s, then answers it. */
    private AlertDialog answerConsent(int button) {
        idleUntil(1999);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idleUntil(2000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs what the click handler posted before the caller inspects logs or intents.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void agreeInitialisesSdksOnceAndOpensHealthy() {
        SplashActivity splash = launch();
        AlertDialog consent = answerConsent(BUTTON_POSITIVE);
        // Agreeing runs the engine hook, the analytics init, both ad SDK inits and the splash ad,
        // in that order.
        assertEquals("Il2cppHelper: invokeApp " + app + "\nEventInit: umInit " + app + " YOUR_UMENG_APP_KEY OPPO false\n"
                + "NovaSDK: initMediation SplashActivity\nNovaSDK: initGameCenter SplashActivity\n"
                + "AdEventReportUtils: showSplashView", logs());
        assertGoesTo(HealthyActivity.class, splash);

        ShadowLog.clear();
        splash = launch();
        idleUntil(2000);
        // Consent is remembered, so the relaunch shows no new dialog and logs only the splash ad.
        assertSame(consent, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("AdEventReportUtils: showSplashView", logs());
        assertGoesTo(HealthyActivity.class, splash);
    }

    @Test
    public void disagreeOnlyFinishes() {
        SplashActivity splash = launch();
        answerConsent(BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        // Disagreeing finishes the splash without starting a screen and initialises nothing, so
        // the log stays empty.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", logs());
    }

    @Test
    public void healthyShowsRatingAndCreditsThenOpensMain() {
        sdk.setAppAuthor("Cat");
        sdk.setAppNumber("N7");
        HealthyActivity healthy = start(HealthyActivity.class, null);
        ImageView image = healthy.findViewById(R.id.iv_age_adapter);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(R.drawable.aap_age_adapter, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("Author: Cat", ((TextView) healthy.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("Number: N7", ((TextView) healthy.findViewById(R.id.tv_number)).getText().toString());
        // HealthyActivity must wait exactly 3 s: nothing has started at 2999 ms, and MainActivity
        // has started at 3000 ms.
        idleUntil(2999);
        assertNull(shadowOf(healthy).getNextStartedActivity());
        idleUntil(3000);
        assertGoesTo(MainActivity.class, healthy);

        sdk.setAppAuthor("");
        sdk.setAppNumber(null);
        healthy = start(HealthyActivity.class, null);
        // An empty author and a null number both hide their text views.
        assertEquals(View.GONE, healthy.findViewById(R.id.tv_author).getVisibility());
        assertEquals(View.GONE, healthy.findViewById(R.id.tv_number).getVisibility());
    }

    @Test
    public void commUtils() {
        sdk.setAdOpen(true);
        assertTrue(CommUtils.isAdOpen());
        sdk.setAdOpen(false);
        assertFalse(CommUtils.isAdOpen());
        assertTrue(CommUtils.getStatusBarHeight(app) > 0);
        assertTrue(CommUtils.isMainProcess(app));
        // A null context gives false and an empty process name instead of throwing.
        assertFalse(CommUtils.isMainProcess(null));
        assertEquals("", CommUtils.getCurrentProcessName(null));
        // No game center, or one that returns an empty provider, falls back to default_channel.
        assertEquals("default_channel", CommUtils.getChannel());
        sdk.setGameCenter(() -> "");
        assertEquals("default_channel", CommUtils.getChannel());
        sdk.setGameCenter(() -> "huawei");
        assertEquals("huawei", CommUtils.getChannel());
    }

    private static String shown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    @Test
    public void legalPagesAndAbout() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        PrivacyUtils.showUserTerms(activity);
        assertEquals("User terms: Prefix: zck", shown());
        PrivacyUtils.showPrivacy(activity);
        assertEquals("Privacy policy: Prefix: zck", shown());
        PrivacyUtils.showContactUs(activity);
        assertEquals("Contact us: ", shown());
        // tearDown left no game center, so showAbout throws until one is set.
        assertThrows(NullPointerException.class, () -> PrivacyUtils.showAbout(activity));
        sdk.setGameCenter(() -> "xiaomi");
        PrivacyUtils.showAbout(activity);
        // Only xiaomi gets the About message with the flag appended; oppo gets the plain form.
        assertEquals("About: Prefix: zck, flag: true", shown());
        sdk.setGameCenter(() -> "oppo");
        PrivacyUtils.showAbout(activity);
        assertEquals("About: Prefix: zck", shown());
    }

    @Test
    public void readFromAsset() {
        // The asset is read whole, final newline included; a missing asset gives null rather than
        // an exception.
        assertEquals("Age rating: 12+\n", PrivacyUtils.readFromAsset(app, "sample.txt"));
        assertNull(PrivacyUtils.readFromAsset(app, "missing.txt"));
    }
}
