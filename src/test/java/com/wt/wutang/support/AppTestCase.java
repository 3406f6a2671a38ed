package com.wt.wutang.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wt.wutang.main.http.VolleySingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base of the app's tests: the real application under Robolectric, the backend stand-in running
 * and back at its seed before each test; each test ends once the app's requests are answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Backend.reset();
    }

    /** Requests an earlier test left unanswered (their answers went with its looper): not waited for. */
    private final Set<Object> leftRequests = new HashSet<>();
    private final Map<Thread, String> leftCalls = new HashMap<>();

    @Before
    public void noteLeftRequests() {
        leftRequests.addAll(volleyRequests());
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) leftCalls.put(t, t.getName());
        }
    }

    /**
     * Waits until no request of the app is under way and their answers have been handled, so that
     * none arrives in a later test, on screens whose windows that test's looper no longer knows.
     */
    @After
    public void quiet() {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!busy()) return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if (name.startsWith("OkHttp http") && !name.equals(leftCalls.get(t))) return true;
            if (name.startsWith("uil-pool-") && t.getState() == Thread.State.RUNNABLE) return true;
        }
        Set<Object> current = volleyRequests();
        current.removeAll(leftRequests);
        return !current.isEmpty();
    }

    private static Set<Object> volleyRequests() {
        Set<?> current = ReflectionHelpers.getField(VolleySingleton.getInstance(Ui.app()).getRequestQueue(), "mCurrentRequests");
        synchronized (current) {
            return new HashSet<Object>(current);
        }
    }
}

