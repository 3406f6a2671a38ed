/*
 * Copies the bar value into the activity's rating as an int, dropping any fraction (3.5 becomes
 * 3), and forces a zero back to 1 on both the bar and the field.
 */
package com.wt.wutang.main.ui.home.comment;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener{
    final PackageReceiptCommentActivity activity;

    RatingChangeListener(PackageReceiptCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating != 0){
            activity.rating = (int) rating;
        }else {
            activity.ratingBar.setRating(1);
            activity.rating = 1;
        }
    }
}
