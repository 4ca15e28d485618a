// Stand-in for OneSignal's push SDK: init() logs the app's registration.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * This only logs, unlike OneSignal, whose init starts its SDK.
         */
        public void init() {
            Log.i("OneSignal", "registered " + context.getPackageName());
        }
    }
}
