/*
 * Keeps a launch count and the first-launch time in the private "rate_me" preferences, the same
 * file that RateMeDialog writes its "rated" flag to. onStart must run on each launch so that
 * shouldShowRateDialog has counts to test.
 */
package com.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts launches from the first one, to tell when the rate dialog may be shown.
 */
public class RateMeDialogTimer {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_me", Context.MODE_PRIVATE);
    }

    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        // first_launch is written back with its stored value, so only the first call records the
        // current time.
        prefs.edit().putInt("launches", prefs.getInt("launches", 0) + 1)
                .putLong("first_launch", prefs.getLong("first_launch", System.currentTimeMillis())).apply();
    }

    public static boolean shouldShowRateDialog(Context context, int days, int launches) {
        SharedPreferences prefs = prefs(context);
        // If onStart never ran, first_launch defaults to 0, so the day test passes at once.
        long since = System.currentTimeMillis() - prefs.getLong("first_launch", 0);
        // With days=3 and launches=5, the dialog needs no "rated" flag, at least 5 launches and at
        // least 259,200,000 ms since the first launch.
        return !prefs.getBoolean("rated", false) && prefs.getInt("launches", 0) >= launches
                && since >= days * 86400000L;
    }
}
