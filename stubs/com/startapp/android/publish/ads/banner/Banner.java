// Stand-in for StartApp's banner: it loads after it is made unless the SDK has no app id, then shows a strip naming StartApp.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.appId.isEmpty()) return;
            setText("StartApp");
            setBackgroundColor(Color.GREEN);
            Log.i("StartApp", "banner loaded");
        });
    }
}
