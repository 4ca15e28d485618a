/*
 * Builds a rating dialog whose settings are kept in fragment arguments, so the framework restores
 * them when the fragment is re-created. The Builder fills a Bundle, build() attaches it, and
 * onCreateDialog reads it back by the same keys. The first change to the rating bar marks the app
 * as rated. It then opens the store page for a high rating, reports the outcome to the listener
 * and dismisses the dialog.
 */
package com.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.dorrivex.R;

/**
 * Asks for a five-star rating; one above 3.5 opens the app's store page.
 */
public class RateMeDialog extends DialogFragment {

    /**
     * The keys written here ("package", "name", "icon", "share", "listener") must match the ones
     * onCreateDialog reads.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String appPackageName, String appName) {
            args.putString("package", appPackageName);
            args.putString("name", appName);
        }

        /**
         * When this is never called, getInt gives 0 for the icon.
         */
        public Builder showAppIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        /**
         * When this is never called, getBoolean gives false, and no share button is added.
         */
        public Builder setShowShareButton(boolean showShareButton) {
            args.putBoolean("share", showShareButton);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable("listener", listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Uri store = Uri.parse("market://details?id=" + args.getString("package"));
        View view = getActivity().getLayoutInflater().inflate(R.layout.rate_me_dialog, null);
        ((RatingBar) view.findViewById(R.id.ratingBar)).setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // This is written before the rating is checked, so a low rating also counts as rated,
            // and RateMeDialogTimer.shouldShowRateDialog returns false from then on.
            RateMeDialogTimer.prefs(getActivity()).edit().putBoolean("rated", true).apply();
            OnRatingListener.RatingAction action = OnRatingListener.RatingAction.LOW_RATING;
            // A rating of 4.0 opens the store, but 3.5 itself stays LOW_RATING.
            if (rating > 3.5) {
                startActivity(new Intent(Intent.ACTION_VIEW, store));
                action = OnRatingListener.RatingAction.OPENED_STORE;
            }
            ((OnRatingListener) args.getParcelable("listener")).onRating(action, rating);
            // The dialog closes only after the listener has been told, so one change to the bar
            // ends it.
            dismiss();
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view)
                .setIcon(args.getInt("icon")).setTitle(getString(R.string.rateTitle, args.getString("name")));
        // The neutral button sends the store link as plain text through a chooser, so the user
        // picks the app to send it with.
        if (args.getBoolean("share")) {
            builder.setNeutralButton(R.string.share, (dialog, which) -> startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, store.toString()), null)));
        }
        return builder.create();
    }
}
