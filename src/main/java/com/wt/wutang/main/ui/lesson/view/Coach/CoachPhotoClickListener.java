/*
 * Item-click handler for the coach's photo grid. It starts PhotoActivity with the tapped position
 * and the coach's whole photo list, so the viewer can page through all the photos.
 */
package com.wt.wutang.main.ui.lesson.view.Coach;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wt.wutang.main.widget.album.PhotoActivity;

import java.io.Serializable;

/**
 * A tapped coach photo opens the photo viewer at that photo.
 */
class CoachPhotoClickListener implements AdapterView.OnItemClickListener {

    final CoachDetailActivity activity;

    CoachPhotoClickListener(CoachDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        // The adapter position is sent as "ID", so it must match the photo's index in the list
        // sent below.
        intent.putExtra("ID", position);
        // The cast throws unless the list returned by getPhotos is Serializable.
        intent.putExtra("images", (Serializable) activity.getPhotos(activity.coach));
        activity.startActivity(intent);
    }
}
