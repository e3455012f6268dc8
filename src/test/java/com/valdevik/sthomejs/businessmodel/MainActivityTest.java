/*
 * Tests the main screen and provides public static helpers that open it, switch tabs, read texts
 * and reach the Scheduling tab's day grids, for other tests to reuse. Tests log in as technician
 * 1001, open MainActivity, and drive it through clicks and the main looper. They then check
 * fragments, popups, toasts, started intents and what the backend recorded. The default EventBus
 * is shared by the whole process, so the test that listens on it unregisters in finally.
 */
package com.valdevik.sthomejs.businessmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.CustomFragmentPagerAdapter;
import com.valdevik.sthomejs.bean.eventbus.OrderSucessEventBus;
import com.valdevik.sthomejs.businessmodel.main_fragment.CenterFragment;
import com.valdevik.sthomejs.businessmodel.main_fragment.HomeFragment;
import com.valdevik.sthomejs.businessmodel.main_fragment.MineFragment;
import com.valdevik.sthomejs.businessmodel.main_fragment.OrderFragment;
import com.valdevik.sthomejs.businessmodel.main_fragment.SchedulingFragment;
import com.valdevik.sthomejs.businessmodel.mine.ServiceTimeActivity;
import com.valdevik.sthomejs.businessmodel.mine.ServiceTimeActivityTest;
import com.valdevik.sthomejs.config.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The main screen: its five tabs, the notification prompt, the alarm, leaving, the tabs' refreshes. */
public class MainActivityTest extends AppTestSupport {
    /**
     * Indexed by ISO weekday minus one: getDayOfWeek().getValue() is 1 for Monday, so Monday maps
     * to 周一 at index 0 and Sunday (7) maps to 周日 at index 6.
     */
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Bottom tab ids in display order, Home first; the tabs test relies on this order matching its
     * array of page classes.
     */
    static final int[] TABS = {R.id.tab01_lv, R.id.tab02_lv, R.id.tab03_lv, R.id.tab04_lv, R.id.tab05_lv};

    /** Opens the main screen as the launcher does and waits for the Home tab's profile. */
    public static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Returning only once add_shanghu_tv has text lets callers start from a loaded Home tab.
        await("the Home tab's profile", () -> text(main.get(), R.id.add_shanghu_tv).length() > 0);
        return main;
    }

    /**
     * Gives the same screen as start, for callers that need only the activity and not its
     * controller for later lifecycle steps.
     */
    public static MainActivity open() {
        return start().get();
    }

    /** Taps a bottom tab and returns the tab's fragment, the one shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        // Idling the main looper lets the tab's fragment transaction run before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        // Every visible fragment is counted: a second visible one fails the assert, and no visible
        // fragment returns null. The cast to T is unchecked, so a wrong expected type fails only
        // where the caller uses the result.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals("one tab shown", null, shown);
                shown = f;
            }
        }
        return (T) shown;
    }

    public static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The slot grid of the Scheduling tab's day page i, once the busy hours have built it. */
    public static RecyclerView page(SchedulingFragment scheduling, int i) {
        ViewPager pager = scheduling.getView().findViewById(R.id.tran_vp);
        // Both the pager's adapter and page i's fragment view must exist before the grid can be
        // looked up.
        await("the day pages", () -> pager.getAdapter() != null
                && ((CustomFragmentPagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
        return ((CustomFragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void theFiveTabsEachShowTheirOwnPageAndKeepIt() {
        loginAs("1001");
        MainActivity main = open();
        Class<?>[] pages = {HomeFragment.class, SchedulingFragment.class, CenterFragment.class, OrderFragment.class, MineFragment.class};
        int on = ContextCompat.getColor(main, R.color.main_bottom_true);
        int off = ContextCompat.getColor(main, R.color.main_bottom_false);
        Fragment[] first = new Fragment[5];
        // Home is already shown on opening, so the loop visits the other tabs first and returns to
        // Home last, which also checks switching back. After each tap, only the tapped tab's text
        // has the on colour.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            first[i] = tab(main, TABS[i]);
            assertEquals(pages[i], first[i].getClass());
            for (int j = 0; j < 5; j++) {
                assertEquals(i == j ? on : off, ((RadioButton) main.findViewById(TABS[j])).getCurrentTextColor());
            }
        }
        // Tapping Orders again returns the same fragment instance, so tabs are kept rather than
        // rebuilt.
        assertSame(first[3], tab(main, R.id.tab04_lv));
        // notifications are on: no prompt after the two seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A popup that was never created is null, and that case passes as well.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup == null || !popup.isShowing());
    }

    @Test
    public void withNotificationsOffAPromptLeadsToTheirSettings() {
        loginAs("1001");
        // Turning notifications off through the shadow NotificationManager is what makes the
        // screen show its prompt.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = open();
        // Two seconds of looper time are enough to reach the prompt's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PopupWindow prompt = shadowOf(app()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.notice_info),
                ((TextView) prompt.getContentView().findViewById(R.id.content_tv)).getText().toString());
        // Confirming opens the app-notification settings for this package and closes the prompt.
        prompt.getContentView().findViewById(R.id.sure_tv).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void theAlarmFromHomeSchedulingAndOrdersSendsThePosition() {
        loginAs("1001");
        // The position is set before opening so that every alarm sends these values. The backend
        // records it longitude first: 121.5 and 31.25 give "121.5,31.25".
        Constants.LNG = 121.5;
        Constants.LAT = 31.25;
        Constants.POSITIONNAME = "上海市黄浦区南京东路1号";
        MainActivity main = open();
        // The waits below read this list's size again and again, so it grows as the backend
        // records each alarm.
        List<Map<String, Object>> alarms = backend.state().list("alarms");
        int[] from = {R.id.tab01_lv, R.id.tab02_lv, R.id.tab04_lv};
        for (int i = 0; i < from.length; i++) {
            Fragment page = tab(main, from[i]);
            page.getView().findViewById(R.id.baojing_tv).performClick();
            // n is an effectively final copy for the lambda: after the i-th tap, exactly i+1
            // alarms must exist.
            int n = i + 1;
            await("alarm " + n, () -> alarms.size() == n && "报警成功".equals(ShadowToast.getTextOfLatestToast()));
            Map<String, Object> alarm = alarms.get(i);
            assertEquals("1001", alarm.get("userId"));
            assertEquals("121.5,31.25", alarm.get("victimPosition"));
            assertEquals("上海市黄浦区南京东路1号", alarm.get("victimPositionName"));
            // Clearing the toast makes the next wait see only the next alarm's toast.
            ShadowToast.reset();
        }
        // No dialog stays open once the alarms have been answered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // refused (the session is gone): 报警失败 after the server's message
        backend.state().reset();
        main.findViewById(R.id.baojing_tv).performClick();
        await("the refusal", () -> "报警失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), backend.state().list("alarms"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedServiceHoursRefreshTheSchedulingTab() {
        loginAs("1001");
        MainActivity main = open();
        SchedulingFragment scheduling = tab(main, R.id.tab02_lv);
        // The grid of day page 0, today, is kept and checked again after the event, so the reload
        // must update this same view.
        RecyclerView today = page(scheduling, 0);
        int before = today.getAdapter().getItemCount();
        assertTrue(before > 0);

        // today's weekday emptied on the service-time screen: its event reloads the tab
        ServiceTimeActivity hours = ServiceTimeActivityTest.open();
        // Picks today's weekday through WEEK: on a Wednesday, getValue() is 3, so WEEK[2], 周三, is
        // chosen.
        ServiceTimeActivityTest.tab(hours, WEEK[LocalDate.now().getDayOfWeek().getValue() - 1]);
        ServiceTimeActivityTest.tap(hours, R.id.clear_lv);
        ServiceTimeActivityTest.submit(hours);
        await("today's page emptied", () -> today.getAdapter().getItemCount() == 0);
    }

    /** The subscribers whose handler threw; EventBus catches and logs what they throw. */
    public static class Faults {
        final List<Object> subscribers = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent e) {
            // causingSubscriber is the object whose handler threw; the test checks whether the
            // main screen is among them.
            subscribers.add(e.causingSubscriber);
        }
    }

    @Test
    public void savedHoursAndChangedOrdersBeforeTheirTabsWereOpenedAreNoFault() {
        loginAs("1001");
        MainActivity main = open();
        Faults faults = new Faults();
        // Faults is unregistered in finally, even when a post throws, so later tests do not see
        // this listener.
        EventBus.getDefault().register(faults);
        try {
            // Both events are posted while only the Home tab has been shown.
            ServiceTimeActivityTest.submit(ServiceTimeActivityTest.open());
            OrderSucessEventBus changed = new OrderSucessEventBus();
            changed.setSucess(true);
            EventBus.getDefault().post(changed);
        } finally {
            EventBus.getDefault().unregister(faults);
        }
        // The test passes when none of the main screen's handlers threw; faults from other
        // subscribers are ignored.
        assertFalse(faults.subscribers.contains(main));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws InterruptedException {
        loginAs("1001");
        MainActivity main = open();
        // The first press only shows the toast and starts the two-second window.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the screen reads the wall clock
        // Resetting makes the next assertion see a toast from the next press, not the earlier one.
        ShadowToast.reset();
        // More than two seconds have passed, so this press counts as a first press again, and the
        // press right after it finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
