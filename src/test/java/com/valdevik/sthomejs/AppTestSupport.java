package com.valdevik.sthomejs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdevik.sthomejs.backend.BackendServer;
import com.valdevik.sthomejs.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend stand-in runs in-process and the app points at it through
 * the "sthomejs.url" and "sthomejs.faceUrl" settings; answers reach the main looper, which {@link #await} runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("sthomejs.url", backend.baseUrl());
            System.setProperty("sthomejs.faceUrl", backend.baseUrl() + "facepp/v3/compare");
        }
    }

    /**
     * Each test starts from the seeded backend state, and with FileProvider's static cache of
     * roots emptied, since those roots lie in the previous test's folders.
     */
    @Before
    public void resetBackend() throws IllegalAccessException {
        backend.state().reset();
        for (Field field : FileProvider.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && Map.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((Map<?, ?>) field.get(null)).clear();
            }
        }
    }

    /**
     * Runs what the test left on the main looper, such as ButterKnife re-enabling clicks after a
     * debounced click, whose static flag would otherwise block clicks in the next test.
     */
    @After
    public void finishMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and runs what the click posted, such as ButterKnife re-enabling clicks. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at this position, once the list has laid it out. */
    protected static View row(View recyclerView, int position) {
        RecyclerView list = (RecyclerView) recyclerView;
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) {
        await(what, condition, 0);
    }

    /** As above; with a pause > 0 it runs the looper for that many ms and does not fail. */
    public static void await(String what, BooleanSupplier condition, long pause) {
        long end = System.currentTimeMillis() + (pause > 0 ? pause : 10_000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (pause == 0) {
            fail("timed out waiting for " + what);
        }
    }

    /** Accepts the agreement as the welcome dialog does, which starts the SDK set-up. */
    protected static void acceptAgreement() {
        BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        BaseApplication.getInstance().initThirdConfig();
    }

    /**
     * Logs the seeded technician in as a finished login leaves the app: the backend's session in
     * the app's cookie store, and the prefs the screens read.
     */
    protected static Map<String, Object> loginAs(String userId) {
        Map<String, Object> user = backend.state().user(userId);
        String token = backend.state().startSession(userId);
        app().getSharedPreferences("sthomejs_cookie", Context.MODE_PRIVATE).edit()
                .putString("127.0.0.1|SESSION", "SESSION=" + token + "; path=/").commit();
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.putString("id ", (String) user.get("id"));
        BaseApplication.mSharedPrefConfigUtil.putString("merchantId", (String) user.get("merchantId"));
        BaseApplication.mSharedPrefConfigUtil.commit();
        return user;
    }
}
