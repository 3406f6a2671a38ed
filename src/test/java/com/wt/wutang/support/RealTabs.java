/*
 * Robolectric uses these classes in place of its own shadows for the five tab classes. The four
 * empty ones declare no @Implementation, so the framework's TabHost and TabActivity code runs as
 * it does on a device. That code reaches Children through LocalActivityManager: startActivity
 * hands the TabHost each tab's window. getCurrentActivity and getActivity answer from the same
 * per-id map, and only dispatchDestroy takes the children out of the resumed state.
 */
package com.wt.wutang.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Host support for the tab screen (SugarFreeActivity is a TabActivity): Robolectric's own shadows
 * of TabHost and TabActivity never start the tab activities, so the framework's code runs instead,
 * and LocalActivityManager builds each tab activity with Robolectric, its parent set, as the
 * platform would. Registered in robolectric.properties.
 */
public class RealTabs {
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(TabActivity.class)
    public static class Tabs extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class Group extends ShadowActivity {
    }

    @Implements(LocalActivityManager.class)
    public static class Children {
        /**
         * The manager this shadow stands for; its mParent field, the hosting TabActivity, becomes
         * each child's parent.
         */
        @RealObject
        LocalActivityManager real;
        /**
         * One controller per tab id, in insertion order, so dispatchDestroy takes the tabs down in
         * the order they were first started.
         */
        private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
        /**
         * Id from the last startActivity call; null until a tab has been started.
         */
        private String current;

        /**
         * A second call with a known id reuses the running child and ignores the new intent, so
         * switching back to a tab shows the same activity without a new onCreate.
         */
        @Implementation
        protected Window startActivity(String id, Intent intent) {
            ActivityController<? extends Activity> child = children.get(id);
            if (child == null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    child = Robolectric.buildActivity(type, intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                // The parent is set before create so that getParent() already answers inside the
                // child's onCreate.
                shadowOf(child.get()).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
                // not made visible on its own: its window shows inside the tab host, as on a device
                child.create().start().postCreate(null).resume();
                // Stored only once it has resumed; if a lifecycle step throws, the id stays
                // unknown and the next call builds the child again.
                children.put(id, child);
            }
            current = id;
            // The framework's TabHost shows this window's decor view as the tab's content.
            return child.get().getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            // Null before any tab was started; otherwise the activity of the last id given to
            // startActivity.
            return current == null ? null : children.get(current).get();
        }

        @Implementation
        protected Activity getActivity(String id) {
            ActivityController<? extends Activity> child = children.get(id);
            return child == null ? null : child.get();
        }

        /**
         * This and the next two are empty, so the host pausing or stopping leaves every child
         * resumed.
         */
        @Implementation
        protected void dispatchResume() {
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
        }

        @Implementation
        protected void dispatchStop() {
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            // Each child goes from resumed through pause, stop and destroy; the map still holds
            // the controllers afterwards.
            for (ActivityController<? extends Activity> child : children.values()) child.pause().stop().destroy();
        }
    }
}
