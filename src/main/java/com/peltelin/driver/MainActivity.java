package com.peltelin.driver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.core.home.HHHomeFragment;

/**
 * The launcher: the home page ({@code GrayWhitePages} names it "MainActivity").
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
        }
    }
}
