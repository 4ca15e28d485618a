// Stand-in for the StartApp SDK's start: it keeps the app id.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static String appId = "";

    public static void init(Context context, String appId) {
        StartAppSDK.appId = appId;
        Log.i("StartApp", "init");
    }
}
