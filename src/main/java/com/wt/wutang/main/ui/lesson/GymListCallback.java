/*
 * Handles a successful gym fetch for SugarOnMapActivity: converts the raw gyms to map entities,
 * appends them to the activity's list, draws their markers and closes the loading dialog.
 */
package com.wt.wutang.main.ui.lesson;

import com.wt.wutang.main.entity.Gym;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.http.HttpCallbacks;

import java.util.List;

class GymListCallback implements HttpCallbacks.SuccessListener {
    final SugarOnMapActivity sugarActivity;

    GymListCallback(SugarOnMapActivity sugarActivity) {
        this.sugarActivity = sugarActivity;
    }

    @Override
    public <T> void onSuccess(T result) {
        // Unchecked cast: the gym client must deliver a List of Gym here.
        List<Gym> gyms = (List<Gym>) result;
        List<SFGymEntity> gymEntities = sugarActivity.convertGyms(gyms);
        sugarActivity.gyms.addAll(gymEntities);
        // Markers are drawn only after the list is filled, because each marker's snippet is an
        // index into gyms.
        sugarActivity.addGymMarkers();
        sugarActivity.closeDialog();
    }
}
