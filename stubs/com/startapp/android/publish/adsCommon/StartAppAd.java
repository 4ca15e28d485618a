// Stand-in for StartApp's fullscreen ad: it logs what it is told.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void onResume() {
        Log.i("StartApp", "resumed");
    }

    public void onPause() {
        Log.i("StartApp", "paused");
    }

    public void onBackPressed() {
        Log.i("StartApp", "back pressed");
    }
}
