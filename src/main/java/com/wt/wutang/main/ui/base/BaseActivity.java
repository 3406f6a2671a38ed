package com.wt.wutang.main.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.wt.wutang.R;
import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's screens. A screen that returns a layout from getLayoutId() gets it set, its
 * title bar (R.id.title_view) bound, then initView and initData called; a screen that returns 0
 * sets its own content in onCreate. Every screen joins the application's activity stack, and a
 * screen with @Subscribe methods is registered on the event bus while it lives.
 */
public abstract class BaseActivity extends FragmentActivity {

    public Context context;
    public String tag = getClass().getSimpleName();
    public String TAG = tag;
    protected TitleView titleBar;
    protected Toast toast;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        GlobalApplication.getInstance().addActivity(this);
        if (hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setWindowFullscreen();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            titleBar = (TitleView) findViewById(R.id.title_view);
            initView(savedInstanceState);
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        closeDialog();
        GlobalApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected int getLayoutId() {
        return 0;
    }

    /** Hook run before the content is set: a full-screen screen sets its window flags here. */
    protected void setWindowFullscreen() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /** Shows the waiting dialog until closeDialog. */
    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Hook called before a screen reloads its data; nothing to do by default. */
    public void showDataChange() {
    }

    /** EventBus refuses to register an object without @Subscribe methods. */
    static boolean hasSubscriber(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
