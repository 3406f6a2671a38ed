/*
 * Avatar picker: setPhoto shows a two-item dialog, and onClick sends either a gallery pick or a
 * camera capture through startActivityForResult, so the result returns to the activity's
 * onActivityResult with request code 101 or 102.
 */
package com.wt.wutang.main.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.wt.wutang.main.common.AppPaths;

/**
 * Lets the user choose a photo from the gallery (result 101) or take one with the camera into
 * AppPaths.tempPhotoFile (result 102); the activity passed in receives the result.
 */
public class PhotoPicker implements DialogInterface.OnClickListener {
    private Activity activity;

    public PhotoPicker(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
    }

    public void setPhoto() {
        new AlertDialog.Builder(activity)
                .setTitle("设置头像")
                .setItems(new String[]{"从相册选择", "拍照"}, this)
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 is the gallery; any other index (here only 1) opens the camera, and the cancel
        // button does not reach this method.
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The picked image comes back as a content Uri in the result intent's data.
            activity.startActivityForResult(intent, 101);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With this extra the camera writes the full-size photo to the file instead of
            // returning it in the result intent, so the photo is read from that file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(AppPaths.tempPhotoFile));
            activity.startActivityForResult(intent, 102);
        }
    }
}
