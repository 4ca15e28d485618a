/*
 * Shows a dialog that the user can't cancel, and tells the listener when the user taps OK.
 */
package com.library;

import android.app.Activity;
import android.app.AlertDialog;

import com.dorrivex.R;

/**
 * Shows the app's privacy policy until the user taps OK.
 */
public class PrivacyDialog {

    public interface OnPrivacyListenter {
        void OnPrivacyReadOkayListener();
    }

    public static void onShowPrivacy(Activity activity, OnPrivacyListenter listener) {
        // setCancelable(false) blocks back and outside taps, so the dialog closes only through OK,
        // which fires the listener.
        new AlertDialog.Builder(activity).setTitle(R.string.privacyPolicy).setMessage(R.string.privacyText)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.OnPrivacyReadOkayListener())
                .show();
    }
}
