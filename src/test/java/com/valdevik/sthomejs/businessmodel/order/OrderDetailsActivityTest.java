/*
 * Drives the order details screen against the seeded backend the way a user does: it opens the
 * screen with an "id" extra, taps the action button and confirms its popup, and answers the start
 * of service with a registered camera app and a written JPEG. Before each test it logs in as 1001
 * and registers an Events listener on the default EventBus, and it unregisters after, so
 * events.got holds only the success events posted during that test. Failure paths point a
 * UrlAddress constant at an unreachable loopback port and restore it in finally, so later tests
 * reach the backend again.
 */
package com.valdevik.sthomejs.businessmodel.order;

import static com.valdevik.sthomejs.businessmodel.order.OrderListFragmentTest.status;
import static com.valdevik.sthomejs.businessmodel.order.OrderListFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.eventbus.OrderSucessEventBus;
import com.valdevik.sthomejs.net.UrlAddress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The order details screen, opened as a list row opens it: extra "id". */
public class OrderDetailsActivityTest extends AppTestSupport {

    /** Stands where MainActivity listens for the details' success event. */
    public static class Events {
        /**
         * Events in posting order; tests check its size for exactly one success event per
         * completed action and none when an action is refused or fails.
         */
        final List<OrderSucessEventBus> got = new ArrayList<>();

        /**
         * EventBus delivers only to methods carrying this annotation, so this is how the listener
         * receives OrderSucessEventBus posts.
         */
        @Subscribe
        public void on(OrderSucessEventBus e) {
            got.add(e);
        }
    }

    /**
     * JUnit builds a fresh test instance for each test, so this list starts empty every time.
     */
    private final Events events = new Events();

    @Before
    public void logIn() {
        loginAs("1001");
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        // The default bus outlives the test; without this it would keep this instance and feed it
        // later tests' events.
        EventBus.getDefault().unregister(events);
    }

    static OrderDetailsActivity open(String id) {
        Intent intent = new Intent(app(), OrderDetailsActivity.class).putExtra("id", id);
        // setup() runs the screen through create, start and resume, which begins its asynchronous
        // load of the order.
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The details arrive asynchronously, so open returns only once orderDetails is set and
        // callers can read the views directly.
        await("the details of " + id, () -> a.orderDetails != null);
        return a;
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<?> log(String id) {
        // The stored order's log list; its size counts entries, e.g. 3 for order 3001 before
        // setting out and 4 after.
        return (List<?>) backend.state().find("orders", "id", id).get("orderLogList");
    }

    /** Taps the action button and confirms its popup. */
    static void actAndConfirm(OrderDetailsActivity a) {
        a.findViewById(R.id.order_btn_2).performClick();
        // The latest popup is the confirmation the button has just opened; sure_tv in it confirms
        // the action.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.sure_tv).performClick();
    }

    /** Lets a camera app answer the capture intent; returns the file the screen asked it to fill. */
    static File confirmAndCapture(OrderDetailsActivity a) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers a resolvable handler for ACTION_IMAGE_CAPTURE so the screen finds a camera and
        // starts it for a result.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Granted up front, so no permission request comes between confirming and the capture
        // intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        actAndConfirm(a);
        // peek leaves the started intent queued, so the later receiveResult can take it with
        // getNextStartedActivityForResult.
        Uri out = shadowOf(a).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's last segment names the file in the app's external Pictures directory
        // where the test writes the photo.
        return new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
    }

    @Test
    public void detailsShowTheSeededOrderItsLogAndTheServiceCountdown() {
        OrderDetailsActivity a = open("3004");
        assertEquals("服务进行中", shown(a, R.id.status_tv));
        assertEquals(View.GONE, a.findViewById(R.id.order_btn_2).getVisibility());
        assertEquals("DD2024300403", shown(a, R.id.order_number_tv));
        assertEquals("张师傅", shown(a, R.id.technician_name_tv));
        assertEquals("深度保洁", shown(a, R.id.project_name_tv));
        assertEquals("时长:180", shown(a, R.id.project_length_tv));
        assertEquals("¥120.0", shown(a, R.id.project_money_tv));
        assertEquals("¥120.0", shown(a, R.id.total_money_tv));
        assertEquals("李女士", shown(a, R.id.user_name_tv));
        assertEquals("2024-06-02 15:00", shown(a, R.id.rever_time_tv));
        assertEquals("家里有宠物", shown(a, R.id.other_con_tv));
        assertEquals("建外SOHO", shown(a, R.id.address_name_tv));
        assertEquals("北京市朝阳区东三环中路39号建外SOHO 5号楼1201", shown(a, R.id.address_details_tv));
        assertEquals("13900000001", shown(a, R.id.shop_mobile_tv));
        // Order 3004 has six log entries, one row each.
        assertEquals(6, a.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_lahei_tv).getVisibility());
        assertEquals(View.VISIBLE, a.countDownTv.getVisibility());
        // The countdown reads minutes:seconds; the pattern accepts 170 to 189 minutes, and the
        // actual text is the failure message.
        assertTrue(shown(a, R.id.count_down_tv), shown(a, R.id.count_down_tv).matches("1[78]\\d:\\d\\d"));
    }

    @Test
    public void settingOutMovesTheOrderPostsTheEventAndTheListFollows() {
        // Opened before the details change the order, so the test can check that this page reloads
        // to show the change.
        OrderListFragment list = OrderListFragmentTest.open(2);
        OrderDetailsActivity a = open("3001");
        assertEquals("技师已接单", shown(a, R.id.status_tv));
        // 2 × ¥60
        assertEquals("¥60.0", shown(a, R.id.project_money_tv));
        assertEquals("x2", shown(a, R.id.project_num_tv));
        assertEquals("¥120.0", shown(a, R.id.service_money_tv));
        assertEquals("去开工", shown(a, R.id.order_btn_2));
        actAndConfirm(a);
        await("the screen to close", a::isFinishing);
        // Setting out moves order 3001 from stored status 2 to 2.5 and adds one log entry, 3
        // becoming 4.
        assertEquals(2.5, status("3001"), 0);
        assertEquals(4, log("3001").size());
        assertEquals(1, events.got.size());
        assertTrue(events.got.get(0).isSucess());

        // The standalone page is refreshed by hand; the await polls until its first row carries
        // the new status.
        list.onRefreshData();
        await("the list to reload", () -> list.list.get(0).getStatus() == 2.5);
        assertEquals("已出发", text(OrderListFragmentTest.row(list, "3001"), R.id.status_tv));
        OrderDetailsActivity again = open("3001");
        assertEquals("技师已出发", shown(again, R.id.status_tv));
        // Reopened after setting out, the screen offers the next step and shows the fourth log
        // row.
        assertEquals("到达现场", shown(again, R.id.order_btn_2));
        assertEquals(4, again.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void startingTheServiceUploadsThePhotoAndStartsTheCountdown() throws Exception {
        OrderDetailsActivity a = open("3003");
        // Order 3003 is stored at status 2.6, whose action is starting the service.
        assertEquals("开始服务", shown(a, R.id.order_btn_2));
        File photo = confirmAndCapture(a);
        try (FileOutputStream os = new FileOutputStream(photo)) {
            // A real 8×8 JPEG stands where the camera would have written, so the screen has a
            // photo to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Delivering RESULT_OK for the queued capture intent triggers the upload and then the
        // start request.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        await("the screen to close", a::isFinishing);
        assertEquals(3, status("3003"), 0);
        assertEquals(1, events.got.size());
        OrderDetailsActivity again = open("3003");
        assertEquals("服务进行中", shown(again, R.id.status_tv));
        // A freshly started service counts down from the top, so the minutes read 90 or, once a
        // minute has passed, 89.
        assertTrue(shown(again, R.id.count_down_tv).matches("(89|90):\\d\\d"));
    }

    @Test
    public void deletingAFinishedOrderRemovesIt() {
        OrderDetailsActivity a = open("3005");
        assertEquals("删除订单", shown(a, R.id.order_btn_2));
        String delete = UrlAddress.ORDERDELETE;
        // With the request failing, the loading dialog closes while the screen stays open; finally
        // restores the address even if the await times out.
        UrlAddress.ORDERDELETE = "http://127.0.0.1:1/api/order/delete"; // the server cannot be reached
        try {
            actAndConfirm(a);
            await("the failure to close the dialog", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            UrlAddress.ORDERDELETE = delete;
        }
        assertFalse(a.isFinishing());
        // The second confirmation uses the real address, so the delete succeeds and the screen
        // closes.
        actAndConfirm(a);
        await("the screen to close", a::isFinishing);
        assertNull(backend.state().find("orders", "id", "3005"));
        assertEquals(1, events.got.size());
        // Status page 4, which lists finished orders, no longer holds the deleted order.
        assertFalse(OrderListFragmentTest.ids(OrderListFragmentTest.open(4)).contains("3005"));
    }

    @Test
    public void callAndNavigateToTheCustomer() {
        OrderDetailsActivity a = open("3001");
        a.findViewById(R.id.shop_mobile_tv).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing the package that the sheet's first entry targets makes that entry launch a
        // route intent rather than a toast.
        shadowOf(app().getPackageManager()).installPackage(amap);
        a.findViewById(R.id.address_details_tv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView maps = findList(sheet.getWindow().getDecorView());
        shadowOf(maps).performItemClick(0);
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route carries the stored coordinates and the address name as its destination.
        assertTrue(route.getDataString(), route.getDataString().contains("&dlat=39.9087&dlon=116.4431&dname=建外SOHO"));
        shadowOf(maps).performItemClick(1);
        // The second entry's app is not installed, so it shows a toast and starts nothing.
        assertEquals("您没有安装百度地图客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first over the view tree; returns the first ListView met in pre-order, or null when
     * there is none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void blacklistingHidesTheButtonForGood() {
        OrderDetailsActivity a = open("3001");
        a.findViewById(R.id.add_lahei_tv).performClick();
        // The button hides only after the server answers, so the test waits for GONE before
        // reading the toast.
        await("the blacklist", () -> a.addLaheiTv.getVisibility() == View.GONE);
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> entry = backend.state().list("blacklist").get(0);
        assertEquals("2001", entry.get("merchantId"));
        assertEquals("1001", entry.get("userId"));
        // The blacklist entry persists on the backend, so a fresh screen hides the button as well.
        assertEquals(View.GONE, open("3001").addLaheiTv.getVisibility());
    }

    // the rules

    @Test
    public void anActionFromAStatusTheOrderHasLeftIsRefusedWithTheServersMessage() {
        OrderDetailsActivity a = open("3001");
        // Moving the stored status past 2 behind the screen's back makes the server refuse the
        // set-out.
        backend.state().find("orders", "id", "3001").put("status", 2.5); // moved on elsewhere meanwhile
        actAndConfirm(a);
        await("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The refusal's message comes from the server and is shown as a toast; the screen stays,
        // no log entry is added and no event is posted.
        assertEquals("订单当前状态不能出发", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(3, log("3001").size());
        assertTrue(events.got.isEmpty());
    }

    @Test
    public void aFailedUploadOrStartLeavesTheOrderWhereItWas() throws Exception {
        OrderDetailsActivity a = open("3003");
        File photo = confirmAndCapture(a);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        String upload = UrlAddress.UPLOAD;
        UrlAddress.UPLOAD = "http://127.0.0.1:1/api/common/upload"; // the upload server cannot be reached
        try {
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            // a.dialog != null keeps the await from passing before the screen has created its
            // loading dialog.
            await("the upload to fail", () -> a.dialog != null && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            UrlAddress.UPLOAD = upload;
        }
        // the photo goes up, but the start cannot reach the server
        photo = confirmAndCapture(a);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        String start = UrlAddress.ORDERSTART;
        UrlAddress.ORDERSTART = "http://127.0.0.1:1/api/order/start";
        try {
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            await("the start to fail", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            UrlAddress.ORDERSTART = start;
        }
        assertFalse(a.isFinishing());
        // The order stays at 2.6 with no service photo stored, and neither failure posted a
        // success event.
        assertEquals(2.6, status("3003"), 0);
        assertNull(backend.state().find("orders", "id", "3003").get("servicePhoto"));
        assertTrue(events.got.isEmpty());
    }
}
