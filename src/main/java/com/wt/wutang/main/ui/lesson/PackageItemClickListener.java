/*
 * Opens the payment screen for the package tapped in UpdateActivity's list, passing that package's
 * id.
 */
package com.wt.wutang.main.ui.lesson;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wt.wutang.main.ui.mine.order.PackagePayActivity;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
    final UpdateActivity updateActivity;

    PackageItemClickListener(UpdateActivity updateActivity) {
        this.updateActivity = updateActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(updateActivity.context,PackagePayActivity.class);
        // The row position indexes packages directly, which matches the rows because both package
        // callbacks build the adapter from that same list; the id goes into the extra "package_id"
        // as an Integer.
        intent.putExtra("package_id",Integer.valueOf(updateActivity.packages.get(position).getId()));
        updateActivity.startActivity(intent);
    }
}
