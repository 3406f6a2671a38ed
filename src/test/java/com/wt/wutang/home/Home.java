package com.wt.wutang.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.ClockInActivity;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/** Base of the home tests: their shared steps. */
abstract class Home extends AppTestCase {

    /** Signs in, opens the tab screen as after a login and waits for the record tab's header. */
    static ClockInActivity recordTab(String mobile, String password) {
        Ui.loginAs(mobile, password);
        SugarFreeActivity tabs = Ui.start(SugarFreeActivity.class);
        ClockInActivity record = (ClockInActivity) tabs.getLocalActivityManager().getActivity("HomeActivity");
        TextView name = record.findViewById(R.id.User_name);
        Ui.until(() -> name.getText().length() > 0);
        return record;
    }

    /** Taps the day tab with this title and waits for that day's list to show its rows. */
    static RecyclerView day(ClockInActivity record, String title) {
        TabLayout days = record.findViewById(R.id.id_stickynavlayout_indicator);
        Ui.until(() -> days.getTabCount() > 0);
        TabLayout.Tab tab = null;
        for (int i = 0; i < days.getTabCount(); i++) {
            if (title.contentEquals(days.getTabAt(i).getText())) tab = days.getTabAt(i);
        }
        assertNotNull(title, tab);
        tab.select();
        int page = tab.getPosition();
        Ui.until(() -> list(record, page) != null && list(record, page).getChildCount() > 1);
        return list(record, page);
    }

    private static RecyclerView list(ClockInActivity record, int page) {
        Fragment f = record.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.id_stickynavlayout_viewpager + ":" + page);
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
    }

    /** The row whose title is this text, scrolled into view as a user would, or null when the list has none. */
    static View row(RecyclerView list, String title) {
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            int at = pos;
            list.scrollToPosition(at);
            Ui.until(() -> list.findViewHolderForAdapterPosition(at) != null);
            View item = list.findViewHolderForAdapterPosition(at).itemView;
            TextView name = item.findViewById(R.id.contactName);
            if (name != null && title.contentEquals(name.getText())) return item;
        }
        return null;
    }

    /** The next started activity of the app that is of this class (others started before it are skipped), or null. */
    static Intent started(Class<? extends Activity> type) {
        for (Intent next; (next = shadowOf(Ui.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** Waits until an activity was started for a result of this class (others started so are skipped) and returns its intent. */
    static Intent startedForResult(Activity from, Class<? extends Activity> type) {
        return startedForResult(from, i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    /** Waits until an activity was started for a result with an intent like this (others are skipped) and returns it. */
    static Intent startedForResult(Activity from, Predicate<Intent> like) {
        Intent[] found = new Intent[1];
        Ui.until(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (like.test(next.intent)) {
                    found[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Started activities are kept in one queue for the whole app; this empties it. */
    static void drainStarts() {
        while (shadowOf(Ui.app()).getNextStartedActivity() != null) {
        }
    }

    /** Undoes a change of the test's surroundings. */
    interface Restore extends AutoCloseable {
        @Override
        void close();
    }

    /**
     * The network goes down until closed: the system reports no connection and every connection
     * of the app goes to a local port nobody listens on.
     */
    static Restore networkDown() throws IOException {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Proxy dead = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
        ProxySelector normal = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(dead);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        ConnectivityManager cm = (ConnectivityManager) Ui.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        return () -> {
            ProxySelector.setDefault(normal);
            shadowOf(cm).setActiveNetworkInfo(active);
        };
    }
}
