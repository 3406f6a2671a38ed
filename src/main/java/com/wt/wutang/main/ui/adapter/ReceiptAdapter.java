/*
 * Lists finished orders: each MyReceiptEntity row shows a title, time, gym name and address, plus
 * a comment button whose text and listener depend on whether the order has been commented. Binding
 * a row also starts a LessonListLoader request for that receipt, with callbacks that get this
 * adapter and the receipt id. showPopupWindow must run before showLessons, because showLessons
 * reads its ListView from the popupView that showPopupWindow inflates. Several fields are
 * package-visible so the receipt listeners and callbacks in this package can reach them.
 */
package com.wt.wutang.main.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.entity.receipt.Lesson;
import com.wt.wutang.main.http.receipts.LessonListLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 已完成订单列表适配器
 */
public class ReceiptAdapter extends BaseAdapter {

    private List<MyReceiptEntity> receipts;
    Activity activity;
    Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setonClick is called, so any reader has to check for null.
     */
    OnButtonClickListener listener = null;

    public ReceiptAdapter(Activity activity, Context context, List<MyReceiptEntity> receipts) {
        this.context = context;
        this.receipts = receipts;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public void setonClick(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        public void onClickButton(String type,String packageID,String text);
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
     * The comment button's text as set in the row layout.
     */
    private CharSequence defaultCommentText;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_receipt_finished, parent, false);
            // Captured once from the first inflated row, before any bind can change it. Rows
            // reused for uncommented orders can then get back their original text after showing
            // "查看评价".
            if (defaultCommentText == null) {
                defaultCommentText = ((Button) convertView.findViewById(R.id.btn_comment)).getText();
            }
        }

        TextView name = ViewHolder.get(convertView, R.id.tv_course_name);
        TextView time = ViewHolder.get(convertView, R.id.tv_course_time);
        TextView gymName = ViewHolder.get(convertView, R.id.tv_gym_name);
        TextView address = ViewHolder.get(convertView, R.id.tv_gym_address);
        Button comment = ViewHolder.get(convertView, R.id.btn_comment);
        final MyReceiptEntity item = receipts.get(position);

        name.setText(item.title);
        time.setText(item.time);
        // Runs on every bind, so scrolling a row back into view sends another request for the same
        // id.
        loadLessons(item.id);
        // The time text gets a popup-toggle listener holding this adapter and the row's receipt.
        time.setOnClickListener(new ReceiptPopupToggleClickListener(this, item));
        gymName.setText(item.name);
        address.setText(item.address);
        // "0" means not yet commented. Comparing from the literal sends a null isComment to the
        // else branch instead of throwing.
        if("0".equals(item.isComment)) {
            comment.setText(defaultCommentText);
            comment.setOnClickListener(new ReceiptButtonClickListener(this, item));
        } else {
            comment.setText("查看评价") ;
            comment.setOnClickListener(new ReceiptDetailClickListener(this, item));
        }

        // Taps on the course area get a read-only detail listener, separate from the comment
        // button's own handler.
        convertView.findViewById(R.id.rl_course).setOnClickListener(new ReceiptReadonlyDetailClickListener(this, item));

        return convertView;
    }

    /**
     * 创建课程列表弹窗，并将窗口背景调暗
     */
    PopupWindow popupWindow;
    private View popupView;
    /**
     * Each call inflates a new popup and replaces both popupWindow and popupView. It configures
     * the window and dims the activity, but nothing in this method shows the popup.
     */
    final void showPopupWindow() {
        popupView = inflater.inflate(R.layout.popup_window_list, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        // An alpha-0 colour, so the window background itself is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity; the change applies only once
        // setAttributes writes the params back.
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        // The dismiss listener receives this adapter, which holds the activity whose window was
        // dimmed.
        popupWindow.setOnDismissListener(new ReceiptPopupDismissListener(this));
    }

    /**
     * Lessons keyed by receipt id; get returns null for an id with no entry, and that null is what
     * reaches LessonAdapter.
     */
    HashMap<String, List<Lesson>> lessonsByReceipt = new HashMap<>();

    final void showLessons(String id) {
        List<Lesson> items = lessonsByReceipt.get(id);
        // popupView stays null until showPopupWindow has run, so calling this first throws a
        // NullPointerException.
        ListView listView = (ListView) popupView.findViewById(R.id.list_lesson);
        listView.setAdapter(new LessonAdapter(context, items));
    }

    private void loadLessons(String id) {
        // The success callback is given the receipt id, so the result can be matched to that
        // receipt.
        new LessonListLoader(this.context).getLessonList(id
                , new ReceiptLessonsSuccessCallback(this, id)
                , new ReceiptFailCallback(this));
    }
}
