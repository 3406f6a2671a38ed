/*
 * Lists receipts as rows showing course title, time, gym name and address, with three tap targets
 * on each row. Each getView call starts a LessonListLoader request that caches the row's
 * lessons in mapLessons, keyed by receipt id. Tapping the time area builds a popup, fills its list
 * from that cache through setData, and shows it over a dimmed activity window. The invite button
 * goes through loadShare, which shows a waiting dialog, stores the response in share and opens a
 * ShareDialog; the course area opens PackageDetailActivity.
 */
package com.wt.wutang.main.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.entity.Share;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.entity.receipt.Lesson;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.packages.ShareLoader;
import com.wt.wutang.main.http.receipts.LessonListLoader;
import com.wt.wutang.main.ui.home.PackageDetailActivity;
import com.wt.wutang.main.widget.ShareDialog;

import java.util.HashMap;
import java.util.List;

public class NeedOrderAdapter extends BaseAdapter {

    private Context context;
    private List<MyReceiptEntity> gymList;
    private LayoutInflater inflater;
    private PopupWindow pop;
    private View popView;
    private View view;
    private Dialog dialog;
    /**
     * Activity whose window alpha is lowered while the lesson popup is open and restored when it
     * closes.
     */
    private Activity _this;
    /**
     * Last share response from loadShare; share() reads its fields, so it must be set before
     * share() runs.
     */
    private Share share;
    /**
     * Lessons per receipt id, filled asynchronously by loadData and read by setData; getView
     * creates it lazily before the first loadData call, which the success callback relies on.
     */
    private HashMap<String, List<Lesson>> mapLessons;

    public NeedOrderAdapter(Activity _this, Context context, List<MyReceiptEntity> sfGymList) {
        this.context = context;
        this.gymList = sfGymList;
        this._this = _this;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds a new popup on every call. The window is dimmed to 0.4 alpha here, before the popup
     * is shown, and the dismiss listener sets alpha back to 1.
     */
    private void initPopupWindow() {
        popView = inflater.inflate(R.layout.popup_window_list, null);
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);

        // 0x000000 has zero alpha, so this background is fully transparent. Giving the popup a
        // background drawable is what lets outside touches dismiss it on older platform versions.
        ColorDrawable cd = new ColorDrawable(0x000000);
        pop.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = _this.getWindow().getAttributes();
        lp.alpha = 0.4f;
        _this.getWindow().setAttributes(lp);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.update();
        // 监听 popWindow 的关闭事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = _this.getWindow().getAttributes();
                lp.alpha = 1f;
                _this.getWindow().setAttributes(lp);
            }
        });
    }


    @Override
    public int getCount() {
        return gymList == null ? 0 : gymList.size();
    }

    @Override
    public Object getItem(int position) {
        return gymList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so the listeners below
        // are always bound to this position's receipt.
        view = inflater.inflate(R.layout.item_need_order, parent, false);
        TextView tv_course_name = (TextView) ViewHolder.get(view, R.id.tv_course_name);
        TextView tv_course_time = (TextView) ViewHolder.get(view, R.id.tv_course_time);
        TextView tv_gym_name = (TextView) ViewHolder.get(view, R.id.tv_gym_name);
        TextView textAddress = (TextView) ViewHolder.get(view, R.id.tv_gym_address);
        final MyReceiptEntity receipt = gymList.get(position);
        tv_course_name.setText(receipt.title);
        // Concatenating with "" turns time into text whatever its type, so the CharSequence form
        // of setText is used.
        tv_course_time.setText(receipt.time + "");
        tv_gym_name.setText(receipt.name);
        textAddress.setText(receipt.address);
        if (mapLessons == null) {
            mapLessons = new HashMap<>();
        }

        // Fires one lesson request per bind, so rebinding a row while scrolling requests again and
        // overwrites the cached list for that id.
        loadData(receipt.id);

        view.findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: " + receipt.packageId.toString());
                loadShare(receipt.packageId);
            }
        });
        view.findViewById(R.id.rl_time).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                initPopupWindow();
                // initPopupWindow must run first because setData looks up list_lesson inside the
                // popView it just created. If this id's lessons have not arrived yet, the adapter
                // receives a null list.
                setData(receipt.id);
                // pop was just created and is normally not showing, so this branch shows it
                // centred over the tapped view.
                if (!pop.isShowing()) {
                    pop.showAtLocation(v, Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
                } else {
                    pop.dismiss();
                }
            }
        });
        view.findViewById(R.id.rl_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PackageDetailActivity.class);
                intent.putExtra("packageID",receipt.packageId);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Shows the cached lessons for id in the popup's list. A missing cache entry gives
     * LessonAdapter a null list.
     */
    private void setData(String id) {
        List<Lesson> list = mapLessons.get(id);
        ListView listView = (ListView) popView.findViewById(R.id.list_lesson);
        LessonAdapter lessonAdapter = new LessonAdapter(context, list);
        listView.setAdapter(lessonAdapter);
    }

    /**
     * Requests the lesson list for id and, on success, stores it under id. The success value is
     * cast unchecked to List<Lesson>, and a failure leaves the map unchanged.
     */
    private void loadData(final String id) {
        LessonListLoader lessonLoader = new LessonListLoader(context);
        lessonLoader.getLessonList(id, new HttpCallbacks.SuccessListener() {
            @Override
            public <T> void onSuccess(T s) {
                List<Lesson> lessonList = (List<Lesson>) s;
                mapLessons.put(id, lessonList);
            }
        }, new HttpCallbacks.FailListener() {
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Copies the stored share into a ShareEntity. Prefixing "" turns a null field into the text
     * "null" instead of passing null on.
     */
    private void share() {
        ShareEntity entity = new ShareEntity();
        entity.setTitle("" + share.title);
        entity.setDescription("" + share.description);
        entity.setImageUrl("" + share.imageUrl);
        entity.setUrl("" + share.shareUrl);
        // The icon and label arrays are index-aligned: entry i of one matches entry i of the
        // other, three targets in the same order.
        int[] image = {R.drawable.share_wx, R.drawable.share_wxmoments, R.drawable.share_qq};
        String[] name = {context.getString(R.string.share_wx), context.getString(R.string.share_wechat),
                context.getString(R.string.share_qq)};
        ShareDialog shareDialog = new ShareDialog(context, image, name, entity);
        shareDialog.showDialog();
    }

    /**
     * Shows the waiting dialog first. On success, the dialog is closed, the response is stored in
     * share, and only then is share() called, since it reads that field.
     */
    private void loadShare(final String packageId) {
        showDialog();
        ShareLoader shareLoader = new ShareLoader(context);
        shareLoader.getShare(packageId, new HttpCallbacks.SuccessListener() {
            @Override
            public <T> void onSuccess(T res) {
                Share s = (Share) res;
                closeDialog();
                share = s;
                share();

            }
        }, new HttpCallbacks.FailListener() {
            @Override
            public void onFail(String msg) {
                closeDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showDialog() {

        if (this == null) {
            return;
        }
        // Builds and shows a new dialog only when none is showing, so repeated calls do not stack
        // dialogs. It is untitled, has a transparent window background and cannot be closed by
        // touching outside it.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.waiting, null, false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }

    /**
     * Clears the field after dismissing, so the next showDialog builds a new dialog.
     */
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
