package com.dorrivex;

import android.os.Bundle;

/**
 * The launcher: shows the splash with its privacy-policy link, then opens MainActivity.
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs after setContentView, so splash views such as tvPolicy exist when it starts.
        onStartSplash();
    }
}
