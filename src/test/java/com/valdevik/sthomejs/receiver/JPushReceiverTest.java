/*
 * Checks what JPushReceiver starts when a notification-opened broadcast arrives, depending on
 * whether the app is running and which activity is on top. running sets the ActivityManager's
 * process and task lists. tap sends the broadcast, idles the main looper so it is delivered, and
 * returns the next started activity or null. The expected cases are MainActivity when another
 * screen is on top, WelcomeActivity when no process runs, and nothing when MainActivity is already
 * on top.
 */
package com.valdevik.sthomejs.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.WelcomeActivity;
import com.valdevik.sthomejs.businessmodel.login_register.LoginActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class JPushReceiverTest extends AppTestSupport {

    /** Sets whether the app's process runs and, if so, which activity is on top. */
    private static void running(Class<?> top) {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        if (top == null) {
            // An empty process list means the app is not running; no task is set in that case.
            shadowOf(am).setProcesses(Collections.emptyList());
            return;
        }
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // The process name equals the app's package, which marks the app's own process as running.
        process.processName = "com.valdevik.sthomejs";
        shadowOf(am).setProcesses(List.of(process));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The single task's top activity decides which case the receiver sees.
        task.topActivity = new ComponentName(app(), top);
        shadowOf(am).setTasks(List.of(task));
    }

    /** The broadcast JPush sends when the user taps one of its notifications; returns what starts. */
    private static Intent tap() {
        // Category and package are the app's own, so the broadcast reaches its receiver. The
        // extras carry a notification id and a JSON payload with an order id.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app().getPackageName()).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"orderId\":\"1\"}");
        app().sendBroadcast(opened);
        // Broadcasts are delivered on the main looper; without idling, no activity would have
        // started yet.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void aTapWhileTheAppRunsBehindAnotherScreenBringsMainForward() {
        running(LoginActivity.class);
        Intent started = tap();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly NEW_TASK, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void aTapStartsTheAppWhenItIsNotRunningAndDoesNothingOverMain() {
        running(null);
        Intent started = tap();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        // Starting from nothing adds RESET_TASK_IF_NEEDED to NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, started.getFlags());

        running(MainActivity.class);
        // With MainActivity on top no activity starts, so getNextStartedActivity gives null.
        assertNull(tap());
    }
}
