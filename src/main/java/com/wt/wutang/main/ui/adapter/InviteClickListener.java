/*
 * Handles the invite button of an UpdateOrderAdapter row by opening PackageDetailActivity for that
 * row's package, with the package id sent as the "packageID" extra.
 */
package com.wt.wutang.main.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.entity.UpdatePackage;
import com.wt.wutang.main.ui.home.PackageDetailActivity;

class InviteClickListener implements View.OnClickListener {
  final UpdateOrderAdapter adapter;
  final UpdatePackage updatePackage;

  InviteClickListener(UpdateOrderAdapter adapter, UpdatePackage updatePackage) {
    this.adapter = adapter;
    this.updatePackage = updatePackage;
  }

  @Override
  public void onClick(View v) {
    Intent mIntent = new Intent(adapter.context, PackageDetailActivity.class);
    mIntent.putExtra("packageID", updatePackage.id);
    // It starts from the adapter's context with no new-task flag, so that context must be an
    // Activity.
    adapter.context.startActivity(mIntent);
  }
}
