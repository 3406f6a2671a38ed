package com.wt.wutang.dvls;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.diet.DietPunchActivity;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.support.Ui;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/** The ways into this area's jobs that several tests share: the record tab, its day pages, views by text. */
final class Screens {
    private Screens() {
    }

    /** Signs in and opens the main screen, as after a saved login. */
    static SugarFreeActivity main(String mobile, String password) {
        Ui.loginAs(mobile, password);
        return Ui.start(SugarFreeActivity.class);
    }

    /** Switches to the tab, as a tap on it does, and answers its activity. */
    static <T extends Activity> T tab(SugarFreeActivity main, String tag) {
        main.getTabHost().setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T tab = (T) main.getLocalActivityManager().getActivity(tag);
        assertNotNull(tag, tab);
        return tab;
    }

    /** The record tab's page of the day with that alias ("今天", "昨天"...), once the schedule is shown. */
    static View dayPage(FragmentActivity recordTab, String alias) {
        TabLayout tabs = recordTab.findViewById(R.id.id_stickynavlayout_indicator);
        Ui.until(() -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (alias.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        ViewPager pager = recordTab.findViewById(R.id.id_stickynavlayout_viewpager);
        String tag = "android:switcher:" + R.id.id_stickynavlayout_viewpager + ":" + pager.getCurrentItem();
        Ui.until(() -> {
            Fragment page = recordTab.getSupportFragmentManager().findFragmentByTag(tag);
            return page != null && page.getView() != null && ((ViewGroup) page.getView()).getChildCount() > 0;
        });
        return recordTab.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The day's row of that meal, scrolled into sight. */
    static ViewGroup row(View page, String meal) {
        RecyclerView list = (RecyclerView) page;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View name = list.getChildAt(i).findViewById(R.id.contactName);
                if (name != null && meal.contentEquals(((TextView) name).getText())) return (ViewGroup) list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + meal);
    }

    /** The picker's answer: one photo taken on the phone. */
    static void pickPhoto(DietPunchActivity punch) {
        Screens.click(punch.findViewById(R.id.diet_punsh_Frame));
        Intent pick = shadowOf(punch).getNextStartedActivity();
        File photo = new File(Ui.app().getCacheDir(), "meal.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(punch).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(photo.getPath()))));
    }

    /** The first view among the shown ones (no hidden ancestor below root) that matches. */
    static View find(View root, Predicate<View> match) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown TextView with exactly this text. */
    static TextView text(View root, String text) {
        TextView found = (TextView) find(root, v -> v instanceof TextView
                && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no view shows " + text, found);
        return found;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The showing dialog that holds this text, once it shows. */
    static Dialog dialog(String text) {
        Dialog[] found = new Dialog[1];
        Ui.until(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && texts(shown.get(i)).contains(text)) found[0] = shown.get(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        find(dialog.getWindow().getDecorView(), v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.append(((TextView) v).getText()).append('\n');
            }
            return false;
        });
        return out.toString();
    }

}
