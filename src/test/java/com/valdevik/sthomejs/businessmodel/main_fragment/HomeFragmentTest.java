/*
 * Runs MainActivity as technician 1001 and checks its home tab against the backend. It covers the
 * profile and merchant fields, their reload on resume, the permission request and its retry popup,
 * the timed and on-demand position reports, and how merchant status blocks actions. The helpers
 * move the main looper by hand: idleUntil runs tasks up to an absolute uptime, tap clicks and
 * returns the toast, and answer feeds back a permission result. Backend fields and Constants
 * values are changed between steps to tell one report from the next.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import static com.valdevik.sthomejs.businessmodel.MainActivityTest.start;
import static com.valdevik.sthomejs.businessmodel.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.home.PersonInfoActivity;
import com.valdevik.sthomejs.config.Constants;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The Home tab: permissions, the profile and status, the position reports, the profile editor. */
public class HomeFragmentTest extends AppTestSupport {
    /**
     * The permissions the screen requests, in its order. answer reports results under exactly
     * these names.
     */
    public static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};

    static void idleUntil(long uptime) {
        // Idles by the gap to the target, so idleUntil(t0 + 61_000) lands at that uptime however
        // much time has already passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    /** Taps a view, then returns the toast it gave ("" for none) and clears it. */
    static String tap(MainActivity main, int id) {
        // Reset first, so an earlier toast is not returned as this tap's.
        ShadowToast.reset();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        return toast == null ? "" : toast;
    }

    /** Answers the system's permission request as its dialog does. */
    static void answer(MainActivity main, int[] results) {
        // The permission request was recorded as an activity started for result. Replying with the
        // platform's permission-result extras brings the results back to the activity.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ASKED)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void theProfileAndStatusShowAndAreReloadedOnReturnAndLeadToTheEditor() {
        // Granted up front, so neither a permission request nor a popup appears, as the next two
        // asserts check.
        shadowOf(app()).grantPermissions(ASKED);
        Map<String, Object> user = loginAs("1001");
        user.put("realnameStatus", 2L);
        user.put("jobTitle", "高级保洁师");
        user.put("introduction", "十年保洁经验");
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(shadowOf(app()).getLatestPopupWindow());
        assertEquals("已加入", text(main, R.id.status_tv));
        assertEquals("城东家政服务部", text(main, R.id.add_shanghu_tv));
        // realnameStatus 2 reads 已通过. The job title and introduction show as put.
        assertEquals("已通过", text(main, R.id.real_name_identify_tv));
        assertEquals("未认证", text(main, R.id.avator_identify_tv));
        assertEquals("高级保洁师", text(main, R.id.job_title_tv));
        assertEquals("十年保洁经验", text(main, R.id.info_tv));

        // back from another screen the profile is read again
        user.put("jobTitle", "金牌保洁师");
        c.pause().resume();
        await("the new job title", () -> text(main, R.id.job_title_tv).equals("金牌保洁师"));

        tap(main, R.id.person_info_tv);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the user as the userBean parcelable, with id 1001.
        assertEquals("1001", editor.<UserBean>getParcelableExtra("userBean").getId());
    }

    @Test
    public void deniedPermissionsAreAskedAgainFromAPopup() {
        loginAs("1001");
        MainActivity main = start().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(ASKED), List.of(asked.requestedPermissions));
        // With all three denied, a popup shows home_perssion_text and hides its cancel button.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        answer(main, denied);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals(main.getString(R.string.home_perssion_text), ((TextView) content.findViewById(R.id.content_tv)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.cancel_tv).getVisibility());
        content.findViewById(R.id.sure_tv).performClick();
        assertFalse(popup.isShowing());

        // Confirming the popup asked for the same three permissions again.
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertEquals(List.of(ASKED), List.of(again.requestedPermissions));
        shadowOf(app()).grantPermissions(ASKED);
        // Zero is PERMISSION_GRANTED, so this answers with all granted, and no new popup appears.
        answer(main, new int[3]);
        assertSame(popup, shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void thePositionIsReportedEveryMinuteAndOnDemandUntilTheScreenCloses() {
        Map<String, Object> user = loginAs("1001");
        // Each report reads these static values, sent as "lng,lat". Changing POSITIONNAME shows
        // which report arrived.
        Constants.LNG = 121.4;
        Constants.LAT = 31.2;
        long t0 = SystemClock.uptimeMillis();
        ActivityController<MainActivity> c = start();
        // the first run, at 100 ms, may come before the profile: the minute after it counts
        idleUntil(t0 + 59_000);
        // The always-false wait is a 300 ms pause that lets any report already in flight finish
        // before position is cleared.
        await("any report in flight", () -> false, 300);
        user.remove("position");
        Constants.POSITIONNAME = "第一分钟";
        // Still before the minute mark, so this pause must see no report land.
        await("no report before the minute", () -> false, 300);
        assertNull(user.get("position"));
        // Once 60 s have passed after start, the minute report sends the current name and
        // 121.4,31.2.
        idleUntil(t0 + 61_000);
        await("the report of minute 1", () -> "第一分钟".equals(user.get("positionName")));
        assertEquals("121.4,31.2", user.get("position"));
        Constants.POSITIONNAME = "第二分钟";
        idleUntil(t0 + 121_000);
        await("the report of minute 2", () -> "第二分钟".equals(user.get("positionName")));

        Constants.POSITIONNAME = "人民广场";
        // The on-demand report sends the current name at once and toasts its success.
        tap(c.get(), R.id.update_location_tv);
        await("the report asked for", () -> "人民广场".equals(user.get("positionName"))
                && "位置更新成功".equals(ShadowToast.getTextOfLatestToast()));

        c.pause().stop().destroy();
        // Destroying the screen removes it from BaseApplication.activityList.
        assertFalse("the closed screen is let go", BaseApplication.activityList.contains(c.get()));
        Constants.POSITIONNAME = "离开后";
        // Two more minute marks pass after the destroy. positionName keeps the on-demand value, so
        // the timer stopped with the screen.
        idleUntil(t0 + 241_000);
        await("no report from the closed screen", () -> false, 500);
        assertEquals("人民广场", user.get("positionName"));
    }

    @Test
    public void theMerchantStatusGatesTheReportsAndTheEditor() {
        shadowOf(app()).grantPermissions(ASKED);
        Map<String, Object> user = loginAs("1001");
        // newStatus 0 reads 审核中. Both the report and the editor are then blocked with that toast,
        // and no report is sent even past the minute.
        user.put("newStatus", 0L);
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        assertEquals("审核中", text(main, R.id.status_tv));
        assertEquals("审核中", tap(main, R.id.update_location_tv));
        assertEquals("审核中", tap(main, R.id.person_info_tv));
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await("no report while under review", () -> false, 300);
        assertNull(user.get("position"));

        // rejected: no report, but the editor opens
        user.put("newStatus", -1L);
        c.pause().resume();
        // tap is retried inside await until the reload gives the rejection toast.
        await("the rejection", () -> tap(main, R.id.update_location_tv).equals("审核未通过"));
        tap(main, R.id.person_info_tv);
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // no merchant
        user.put("merchantId", "");
        c.pause().resume();
        // With merchantId empty, the merchant label reads 未加入商户 while the status still follows
        // newStatus -1. Reports now ask to join a merchant, but the editor still opens.
        await("no merchant", () -> text(main, R.id.add_shanghu_tv).equals("未加入商户"));
        assertEquals("审核未通过", text(main, R.id.status_tv));
        assertEquals("请先加入商户", tap(main, R.id.update_location_tv));
        tap(main, R.id.person_info_tv);
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Without a merchant, newStatus 0 reads 未加入 rather than 审核中.
        user.put("newStatus", 0L);
        c.pause().resume();
        await("not joined", () -> text(main, R.id.status_tv).equals("未加入"));
    }
}
