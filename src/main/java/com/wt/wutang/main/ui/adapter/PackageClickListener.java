/*
 * Click handler that opens PackageDetailActivity for one collected package, putting its id under
 * the "packageID" extra.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.entity.PackageEntity;
import com.wt.wutang.main.ui.home.PackageDetailActivity;

class PackageClickListener implements View.OnClickListener {
  final PackageAdapter adapter;
  final PackageEntity packageEntity;

  PackageClickListener(PackageAdapter adapter, PackageEntity packageEntity) {
    this.adapter = adapter;
    this.packageEntity = packageEntity;
  }

  @Override
  public void onClick(View v) {
    Intent mIntent = new Intent(adapter.context,
        PackageDetailActivity.class);
    mIntent.putExtra("packageID", packageEntity.id);
    // No new-task flag is added, so the adapter's context must be an Activity for this call to
    // succeed.
    adapter.context.startActivity(mIntent);
  }
}
