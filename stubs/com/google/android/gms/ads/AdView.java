// Stand-in for AdMob's banner: it loads after the call unless its unit id is empty, then shows a strip naming AdMob.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) return;
            setText("AdMob");
            setBackgroundColor(Color.YELLOW);
            Log.i("AdMob", "banner loaded");
        });
    }

    public void resume() {
        Log.i("AdMob", "banner resumed");
    }

    public void pause() {
        Log.i("AdMob", "banner paused");
    }
}
