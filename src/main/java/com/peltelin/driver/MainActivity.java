package com.peltelin.driver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.core.home.HHHomeFragment;

/**
 * The launcher: the home page ({@code GrayWhitePages} names it "MainActivity"). A deep link on
 * its intent goes to {@link SchemeManager}, which opens the page the link names.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_main_activity_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.hh_main_home_container, new HHHomeFragment())
                    .commit();
            handleDeepLink(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }

    private void handleDeepLink(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri != null) {
            SchemeManager.getInstance().handleUriInContext(this, uri);
        }
    }
}
