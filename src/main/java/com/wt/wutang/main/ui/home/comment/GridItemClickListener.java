/*
 * Routes taps on the picture grid: a full grid shows a notice, the trailing add tile opens the
 * gallery picker, and any other tile asks whether to remove that picture.
 */
package com.wt.wutang.main.ui.home.comment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.wt.wutang.main.widget.ChoiceDialog;

class GridItemClickListener implements AdapterView.OnItemClickListener{
    final PackageReceiptCommentActivity activity;

    GridItemClickListener(PackageReceiptCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Nine pictures plus the add tile make ten entries, which is the limit.
        if(activity.imageList.size() == 10){
            Toast.makeText(activity.activity,"图片数9张已满",Toast.LENGTH_SHORT).show();
        }else if(position == activity.imageList.size() - 1){
            Toast.makeText(activity.activity,"添加图片",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 is the case onActivityResult reads the picked image path from.
            activity.startActivityForResult(intent, 1);
        }else{
            // The adapter id of the tapped tile becomes the list index that is removed on confirm.
            new ChoiceDialog.Builder()
                    .setContext(activity.activity)
                    .setContent("确定取消这张照片？")
                    .setListener(new DeleteImageListener(this,id))
                    .create()
                    .show();
        }
    }
}
