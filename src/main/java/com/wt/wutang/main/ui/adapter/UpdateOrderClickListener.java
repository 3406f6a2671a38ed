/*
 * Row click handler for UpdateOrderAdapter. It opens PackageDetailActivity with the package's id
 * under the "packageID" extra, the same target and key the invite button uses.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.entity.UpdatePackage;
import com.wt.wutang.main.ui.home.PackageDetailActivity;

class UpdateOrderClickListener implements View.OnClickListener {
  final UpdateOrderAdapter adapter;
  final UpdatePackage updatePackage;

  UpdateOrderClickListener(UpdateOrderAdapter adapter, UpdatePackage updatePackage) {
    this.adapter = adapter;
    this.updatePackage = updatePackage;
  }

  @Override
  public void onClick(View v) {
    Intent mIntent = new Intent(adapter.context, PackageDetailActivity.class);
    mIntent.putExtra("packageID", updatePackage.id);
    // Started from the adapter's context without a new-task flag, which needs that context to be
    // an Activity.
    adapter.context.startActivity(mIntent);
  }
}
