/*
 * Click handler that opens GymDetailActivity for one gym, passing its id under the "gymID" extra.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.entity.GymEntity;
import com.wt.wutang.main.ui.home.GymDetailActivity;

class GymClickListener implements View.OnClickListener {
  final GymAdapter adapter;
  final GymEntity gym;

  GymClickListener(GymAdapter adapter, GymEntity gym) {
    this.adapter = adapter;
    this.gym = gym;
  }

  @Override
  public void onClick(View v) {
    Intent mIntent = new Intent(adapter.context, GymDetailActivity.class);
    mIntent.putExtra("gymID", gym.id);
    // No FLAG_ACTIVITY_NEW_TASK is added, so the adapter's context has to be an Activity for
    // startActivity to succeed.
    adapter.context.startActivity(mIntent);
  }
}
