/*
 * Shows a splash screen with an age-rating image and optional author and number lines, then opens
 * MainActivity after three seconds and finishes itself. onCreate fills the views from SDKContext
 * and posts the delayed hop on a main-thread handler. onDestroy clears that handler, so a screen
 * closed early never launches the next activity.
 */
package com.telsara.boot.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.boot.faker.MainActivity;
import com.my.cat.mi.R;

import org.trade.saturn.stark.core.base.SDKContext;

public class HealthyActivity extends Activity {

    /**
     * Main-looper handler shared by the delayed task posted in onCreate and the cleanup in
     * onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faker_layout_splash);
        // The null checks here and in doAppAuthorAndNumber keep the screen working if the layout
        // lacks a view.
        ImageView imageView = findViewById(R.id.iv_age_adapter);
        if(imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(getDrawable(R.drawable.aap_age_adapter));
        }
        doAppAuthorAndNumber();
        // After 3000 ms goNext runs on the main thread.
        mHandler.postDelayed(() -> goNext(), 3000);
    }

    private void goNext() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen, so going back from MainActivity does not return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, which cancels the delayed goNext if the
        // activity dies within three seconds.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * The author line and the number line are each hidden when SDKContext returns null or empty
     * text; otherwise the value is inserted into its format string resource.
     */
    private void doAppAuthorAndNumber() {
        TextView textView_Author = findViewById(R.id.tv_author);
        if (textView_Author != null) {
            if (TextUtils.isEmpty(SDKContext.getInstance().getAppAuthor())) {
                textView_Author.setVisibility(View.GONE);
            } else {
                textView_Author.setText(String.format(getString(R.string.faker_app_author), SDKContext.getInstance().getAppAuthor()));
            }
        }

        TextView textView_Number = findViewById(R.id.tv_number);
        if (textView_Number != null) {
            if (TextUtils.isEmpty(SDKContext.getInstance().getAppNumber())) {
                textView_Number.setVisibility(View.GONE);
            } else {
                textView_Number.setText(String.format(getString(R.string.faker_app_number), SDKContext.getInstance().getAppNumber()));
            }
        }
    }
}
