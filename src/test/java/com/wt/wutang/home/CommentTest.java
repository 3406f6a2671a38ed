/*
 * Drives a whole comment flow under Robolectric with a signed-in member. The test taps the first
 * finished order in the order list, then builds the comment screen from the very intent the list
 * started for a result. It fills in stars, text and a gallery photo. The photo comes back through
 * a hand-delivered picker result whose content address resolves, through a stubbed cursor, to a
 * PNG written to the cache. Two submits follow, and the result code is then fed back to the order
 * list so its button label can be checked. firstFinished and finishedList locate the list inside
 * the FinishFragment.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.comment.PackageReceiptCommentActivity;
import com.wt.wutang.main.ui.mine.order.OrderActivity;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Commenting on a finished order from the order list: stars, text and a photo, once per order. */
public class CommentTest extends Home {

    @Test
    public void aFinishedOrderIsCommentedOnceWithAPhoto() throws IOException {
        Ui.loginAs("13800000000", "123456");
        OrderActivity orders = Ui.start(OrderActivity.class, new Intent(Ui.app(), OrderActivity.class).putExtra("finish", "finish"));
        Button commentButton = firstFinished(orders);
        assertEquals("评价", commentButton.getText().toString());
        commentButton.performClick();
        // The click launches nothing by itself in Robolectric. The intent is taken from the order
        // screen's queue of starts for a result, so the comment screen gets exactly the extras the
        // list gave it.
        Intent toComment = startedForResult(orders, PackageReceiptCommentActivity.class);

        // Built through a controller rather than Ui.start so the same instance can be paused and
        // resumed further down.
        ActivityController<PackageReceiptCommentActivity> screen = Robolectric.buildActivity(PackageReceiptCommentActivity.class, toComment).setup();
        PackageReceiptCommentActivity comment = screen.get();
        ((RatingBar) comment.findViewById(R.id.rb_lesson_star)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_lesson_comment)).setText("教练很专业");
        GridView photos = comment.findViewById(R.id.noScrollgridview);
        shadowOf(photos).performItemClick(0);
        // Clicking the first grid cell must start a pick. startedForResult skips any other intent
        // started for a result until it finds one with ACTION_PICK.
        Intent pick = startedForResult(comment, i -> Intent.ACTION_PICK.equals(i.getAction()));
        // receiveResult hands the answer to the screen as onActivityResult would. Its data is the
        // content address galleryPhoto registered, so a query on it returns the cached file's
        // path.
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto(comment)));
        // The pause and resume mirror the screen coming back from the picker, and the grid size is
        // read only after it.
        screen.pause().resume();
        assertEquals(2, photos.getAdapter().getCount());

        comment.findViewById(R.id.tv_comment_bn).performClick();
        // The first tap must report the first picture's upload before the second tap is made.
        Ui.until(() -> "第1张图片上传成功".equals(Ui.lastToast()));

        comment.findViewById(R.id.tv_comment_bn).performClick();
        // A second submit for the same order must be refused with the already-commented message.
        Ui.until(() -> "该订单已经评价过了".equals(Ui.lastToast()));

        // Robolectric does not route result code 222 back to the caller. It is delivered by hand
        // with the intent that started the comment screen, and the list must then relabel the
        // first order's button.
        assertEquals(222, shadowOf(comment).getResultCode());
        shadowOf(orders).receiveResult(toComment, 222, null);
        Ui.until(() -> "查看评价".contentEquals(firstFinished(orders).getText()));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        Ui.loginAs("13800000000", "123456");
        PackageReceiptCommentActivity comment = Ui.start(PackageReceiptCommentActivity.class,
                new Intent(Ui.app(), PackageReceiptCommentActivity.class).putExtra("receiptID", "202"));
        comment.findViewById(R.id.tv_comment_bn).performClick();
        assertEquals("内容不能为空", Ui.lastToast());

        ShadowToast.reset();
        ((RatingBar) comment.findViewById(R.id.rb_lesson_star)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_lesson_comment)).setText("   ");
        comment.findViewById(R.id.tv_comment_bn).performClick();
        assertEquals("内容不能为空", Ui.lastToast());
    }

    /** The comment button of the first order of the finished list, once the list has loaded. */
    private static Button firstFinished(OrderActivity orders) {
        // Waits until the finished fragment has a view and its list has laid out at least one row.
        // Index 0 is the first visible row, which is the first order while the list is unscrolled.
        Ui.until(() -> finishedList(orders) != null && finishedList(orders).getChildCount() > 0);
        return finishedList(orders).getChildAt(0).findViewById(R.id.btn_comment);
    }

    private static ListView finishedList(OrderActivity orders) {
        // Only a FinishFragment that already has a view counts. Before that the method returns
        // null, which firstFinished treats as not loaded yet.
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.wt.wutang.main.ui.mine.order.FinishFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.lv_orders);
            }
        }
        return null;
    }

    /** A picture in the gallery: the content address the picker answers and the file the media store names for it. */
    private static Uri galleryPhoto(Activity screen) throws IOException {
        File file = new File(Ui.app().getCacheDir(), "meal.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 60 by 60 PNG is written, so the screen is given a file that exists and can be
            // decoded.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Any content address serves, as long as the shadow resolver is given a cursor for this
        // same address.
        Uri uri = Uri.parse("content://com.android.gallery3d.provider/picasa/item/7");
        // The cursor answers only what is needed: moveToFirst succeeds, and only the MediaStore
        // DATA column exists (index 0, any other -1). Every getString returns the file's path, and
        // close has nothing to release.
        shadowOf(screen.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }

            @Override
            public void close() {
            }
        });
        return uri;
    }
}
