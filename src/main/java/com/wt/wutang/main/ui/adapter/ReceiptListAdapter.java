/*
 * Binds a list of receipts to rows showing course title, time, gym name and address, and wires
 * three actions per row: share, lessons popup and package detail. Binding a row also requests that
 * receipt's lesson list, and the result is cached in lessonMap by receipt id so the popup can show
 * it later. Sharing goes through requestShare, which shows a waiting dialog and loads share data;
 * on success the dialog closes and shareEntity opens the share dialog. The popup dims the activity
 * window while it is open, and a dismiss listener restores it.
 */
package com.wt.wutang.main.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.entity.Share;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.entity.receipt.Lesson;
import com.wt.wutang.main.http.receipts.LessonListLoader;
import com.wt.wutang.main.http.packages.ShareLoader;
import com.wt.wutang.main.widget.ShareDialog;

import java.util.HashMap;
import java.util.List;

public class ReceiptListAdapter extends BaseAdapter {

    /**
     * This field is package-visible so the row click listeners can start activities and build
     * loaders from it.
     */
    Context context;

    private List<MyReceiptEntity> receipts;

    private LayoutInflater inflater;
    private Dialog waitingDialog;

    /**
     * The activity is kept apart from context because the popup changes the activity window's
     * attributes.
     */
    public ReceiptListAdapter(Activity activity, Context context, List<MyReceiptEntity> receipts) {
        this.context = context;
        this.receipts = receipts;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    private View popupView;
    Activity activity;
    /**
     * Each showPopup call replaces this popup. ReceiptLessonsClickListener reads it to show or
     * dismiss the popup.
     */
    PopupWindow popup;

    /**
     * Builds a fresh wrap-content popup from popup_window_list and dims the activity window to 0.4
     * alpha; the dismiss listener sets the alpha back to 1.0.
     */
    final void showPopup() {
        popupView = inflater.inflate(R.layout.popup_window_list, null);
        popup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        // A transparent background, so only the popup's own content is visible.
        ColorDrawable dw = new ColorDrawable(0b00000000);
        popup.setBackgroundDrawable(dw);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        popup.setOutsideTouchable(true);
        // Focusable, so the popup receives key events such as back.
        popup.setFocusable(true);
        popup.update();
        popup.setOnDismissListener(new ReceiptListPopupDismissListener(this));
    }

    @Override
    public int getCount() {
        return receipts == null ? 0 : receipts.size();
    }

    @Override
    public Object getItem(int position) {
        return receipts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ReceiptListLessonsSuccessCallback fills this map asynchronously. A receipt id has no entry,
     * and get returns null, until its request succeeds.
     */
    HashMap<String, List<Lesson>> lessonMap = new HashMap<String, List<Lesson>>();


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each bound row gets fresh views and fresh
        // listeners.
        convertView = inflater.inflate(R.layout.item_need_order, parent, false);
        TextView courseName = (TextView) ViewHolder.get(convertView, R.id.tv_course_name);
        TextView courseTime = (TextView) ViewHolder.get(convertView, R.id.tv_course_time);
        TextView gymName = (TextView) ViewHolder.get(convertView, R.id.tv_gym_name);
        TextView gymAddress = (TextView) ViewHolder.get(convertView, R.id.tv_gym_address);

        final MyReceiptEntity entity = receipts.get(position);
        courseName.setText(entity.title);
        // Concatenating with "" lets a non-String time be set as text.
        courseTime.setText("" + entity.time);
        gymName.setText(entity.name);
        gymAddress.setText(entity.address);

        // A request is sent every time a row is bound, so rebinding a row reloads its lessons and
        // overwrites its lessonMap entry.
        requestLessonList(entity.id);

        View buyLessonButtons = convertView.findViewById(R.id.btn_invite);
        View lessonsButton = convertView.findViewById(R.id.rl_time);
        View gotoDetail = convertView.findViewById(R.id.rl_course);
        // Each listener captures this row's entity, so a click acts on the receipt at this
        // position.
        buyLessonButtons.setOnClickListener(new ReceiptShareClickListener(this, entity));

        lessonsButton.setOnClickListener(new ReceiptLessonsClickListener(this, entity));

        gotoDetail.setOnClickListener(new ReceiptListDetailClickListener(this, entity));
        return convertView;
    }

    /**
     * Must be called after showPopup because it reads popupView. If the lessons for key have not
     * arrived yet, list is null when the LessonAdapter is built.
     */
    final void loadLessons(String key) {
        List<Lesson> list = lessonMap.get(key);
        ListView popupListView = (ListView) popupView.findViewById(R.id.list_lesson);
        LessonAdapter adapter = new LessonAdapter(context, list);
        popupListView.setAdapter(adapter);
    }

    /**
     * Failures go to ReceiptListFailCallback, which does nothing, so lessonMap gets no entry for
     * that id.
     */
    private void requestLessonList(String id) {
        LessonListLoader loader = new LessonListLoader(context);
        loader.getLessonList(id, new ReceiptListLessonsSuccessCallback(this, id), new ReceiptListFailCallback(this));
    }

    /**
     * ReceiptShareSuccessCallback sets this field just before it calls shareEntity.
     */
    Share share;

    /**
     * Appending "" turns each field into a String, so a null field becomes the text "null".
     */
    final void shareEntity() {
        ShareEntity entity = new ShareEntity();
        entity.setTitle(share.title + "");
        entity.setDescription("" + share.description);
        entity.setImageUrl(share.imageUrl + "");
        entity.setUrl("" + share.shareUrl);

        // The icon and name arrays are parallel: index 0 pairs share_wx with its name, index 1 the
        // moments icon with share_wechat, and index 2 share_qq with its name.
        int[] shareImageArray = new int[3];
        shareImageArray[0] = R.drawable.share_wx;
        shareImageArray[1] = R.drawable.share_wxmoments;
        shareImageArray[2] = R.drawable.share_qq;

        String[] shareNameArray = new String[3];
        shareNameArray[0] = context.getString(R.string.share_wx);
        shareNameArray[1] = context.getString(R.string.share_wechat);
        shareNameArray[2] = context.getString(R.string.share_qq);

        ShareDialog dialog = new ShareDialog(context, shareImageArray, shareNameArray, entity);
        dialog.showDialog();
    }

    /**
     * The waiting dialog is shown before the load starts; ReceiptShareSuccessCallback closes it
     * when data arrives.
     */
    final void requestShare(String id) {
        showDialog();
        ShareLoader loader = new ShareLoader(context);
        loader.getShare(id, new ReceiptShareSuccessCallback(this), new NoopFailListener(this));
    }

    /**
     * A new dialog is created only when none is showing, so repeated calls while waiting do not
     * stack dialogs.
     */
    public void showDialog() {
        if (this != null) {
            if (waitingDialog == null || !waitingDialog.isShowing()) {
                waitingDialog = new Dialog(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.waiting, null, false);
                waitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                waitingDialog.setContentView(v);
                // Touching outside does not cancel the dialog, so it stays until closeDialog runs.
                waitingDialog.setCanceledOnTouchOutside(false);
                waitingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                waitingDialog.show();
            }
        }
    }


    /**
     * The field is cleared only after a showing dialog is dismissed; a dialog that exists but is
     * not showing keeps its reference.
     */
    public void closeDialog() {
        if (waitingDialog != null) {
            if (waitingDialog.isShowing()) {
                waitingDialog.dismiss();
                waitingDialog = null;
            }
        }

    }
}
