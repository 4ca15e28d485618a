package com.library;

import android.os.Parcelable;

/**
 * Told what the rate dialog did; Parcelable, since it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {

    /**
     * OPENED_STORE is for ratings above 3.5; LOW_RATING is for 3.5 and below.
     */
    enum RatingAction { OPENED_STORE, LOW_RATING }

    void onRating(RatingAction action, float rating);
}
