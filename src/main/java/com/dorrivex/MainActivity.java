package com.dorrivex;

import android.os.Bundle;

/**
 * The main screen: its layout holds the adsBox that the ads go into.
 */
public class MainActivity extends BaseMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs after setContentView, because the ads go into this layout's adsBox.
        initAdsService();
    }
}
