// Stand-in for RevMob's banner: shown, it is a strip naming RevMob.
package com.revmob.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

public class RevMobBanner extends TextView {

    public RevMobBanner(Context context) {
        super(context);
    }

    public void show() {
        setText("RevMob");
        setBackgroundColor(Color.CYAN);
        Log.i("RevMob", "banner shown");
    }
}
