/*
 * Exercises the order list pages against the seeded backend, both on the main screen's Orders tab
 * and hosted alone in a bare FragmentActivity. open waits for a page's first load; ids, row and
 * text read what a page shows; status reads the stored order; and actAndConfirm drives a row's
 * action button through its confirmation popup. OrderDetailsActivityTest reuses status, text and
 * row. The tests follow orders through the stored statuses 2, 2.5, 2.6 and 3 and check that each
 * affected page reloads to show the move.
 */
package com.valdevik.sthomejs.businessmodel.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.MainActivityTest;
import com.valdevik.sthomejs.businessmodel.main_fragment.HomeFragmentTest;
import com.valdevik.sthomejs.businessmodel.main_fragment.OrderFragment;
import com.valdevik.sthomejs.config.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The order list pages (all / by status): on the main screen's Orders tab, and hosted alone as OrderFragment hosts them. */
public class OrderListFragmentTest extends AppTestSupport {

    @Before
    public void logIn() {
        loginAs("1001");
    }

    /** Hosts OrderListFragment.newInstance(type) and waits for its first page. */
    static OrderListFragment open(int type) {
        // A plain FragmentActivity is the host, so only the list fragment's own behaviour is
        // exercised.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListFragment f = OrderListFragment.newInstance(type);
        // commitNow attaches the fragment synchronously, so its view exists and its first load has
        // begun before the await.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The refresh layout stops refreshing once the first page's request has completed.
        await("the first page", () -> !f.refresh.isRefreshing());
        return f;
    }

    static List<String> ids(OrderListFragment f) {
        List<String> ids = new ArrayList<>();
        // Ids in list order, for checks on both order and membership.
        for (int i = 0; i < f.list.size(); i++) ids.add(f.list.get(i).getId());
        return ids;
    }

    /** The laid-out row of the order with this id. */
    static View row(OrderListFragment f, String id) {
        int pos = ids(f).indexOf(id);
        // Scrolling first makes the RecyclerView lay out the row at pos, so the inherited row
        // helper can return it.
        f.recyclerview.scrollToPosition(pos);
        return row(f.recyclerview, pos);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static double status(String id) {
        // Statuses are stored as numbers such as 2.5, so they are read through Number.doubleValue
        // before comparing.
        return ((Number) backend.state().find("orders", "id", id).get("status")).doubleValue();
    }

    /** Taps the row's action button and confirms the popup it opens. */
    static void actAndConfirm(View row) {
        row.findViewById(R.id.order_one_tv).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // Asserting the popup is showing proves the tap opened a confirmation rather than acting
        // at once.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.sure_tv).performClick();
    }

    /** The Orders tab of the main screen, its "全部" list loaded. */
    static OrderFragment ordersTab() {
        // Grants the permissions HomeFragmentTest.ASKED lists before the main screen opens.
        shadowOf(app()).grantPermissions(HomeFragmentTest.ASKED);
        OrderFragment orders = MainActivityTest.tab(MainActivityTest.open(), R.id.tab04_lv);
        // The non-empty check stops the await from passing before loading has begun, when
        // refreshing is still false.
        await("the first page", () -> orders.orderListFragment1.list.size() > 0 && !orders.orderListFragment1.refresh.isRefreshing());
        return orders;
    }

    @Test
    public void theOrdersTabPagesByTenAndARowsDetailsReloadItsLists() {
        OrderFragment orders = ordersTab();
        // The tab layout's first child holds one view per title, and the text is the first child
        // of each.
        ViewGroup titles = (ViewGroup) ((ViewGroup) orders.getView().findViewById(R.id.modiftTabLayout)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            shown.add(((TextView) ((ViewGroup) titles.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertEquals(List.of("全部", "待确认", "待服务", "已完成"), shown);
        OrderListFragment f = orders.orderListFragment1;
        // The first page holds ten orders.
        assertEquals(10, f.list.size());
        assertEquals("3001", f.list.get(0).getId());
        View first = row(f, "3001");
        assertEquals("日常保洁", text(first, R.id.message_name_tv));
        assertEquals("张师傅", text(first, R.id.techician_name_tv));
        assertEquals("时长:120", text(first, R.id.length_tv));
        // 2 × ¥60: the unit price beside the item, the order's amount at the foot
        assertEquals("¥60.0", text(first, R.id.sing_money_tv));
        assertEquals("¥120.0", text(first, R.id.money_tv));
        assertEquals("待出发", text(first, R.id.status_tv));
        assertEquals("去开工", text(first, R.id.order_one_tv));

        // Loading more appends the next page, so rows 11 to 13 become 3011 to 3013.
        f.refresh.autoLoadmore();
        await("the next page", () -> f.list.size() > 10);
        assertEquals(List.of("3011", "3012", "3013"), ids(f).subList(10, 13));

        // the 待服务 title shows that list
        titles.getChildAt(2).performClick();
        ViewPager pager = orders.getView().findViewById(R.id.tran_vp);
        // Tapping the third title moves the pager to index 2.
        assertEquals(2, pager.getCurrentItem());
        OrderListFragment waiting = orders.orderListFragment3;
        await("待服务", () -> ids(waiting).contains("3001"));

        // set out from the details: their success event reloads the tab's lists
        row(waiting, "3001").performClick();
        // Tapping a row starts the details screen with the order's id as its "id" extra.
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("id"));
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        await("the details", () -> details.orderDetails != null);
        OrderDetailsActivityTest.actAndConfirm(details);
        await("the set-out", () -> status("3001") == 2.5);
        // Both the 待服务 page and the 全部 page reload, so each one's first row reaches 2.5.
        await("the lists reloaded", () -> waiting.list.get(0).getStatus() == 2.5 && f.list.get(0).getStatus() == 2.5);
        assertEquals("已出发", text(row(waiting, "3001"), R.id.status_tv));
    }

    @Test
    public void comingBackToTheOrdersTabReloadsItsLists() {
        OrderFragment orders = ordersTab();
        // Changes the stored order behind the tab's back.
        backend.state().find("orders", "id", "3001").put("status", 2.5);
        MainActivity main = (MainActivity) orders.getActivity();
        MainActivityTest.tab(main, R.id.tab01_lv);
        // Leaving the tab reloads nothing, so the list still shows the old status 2.
        assertEquals(2, orders.orderListFragment1.list.get(0).getStatus(), 0);
        MainActivityTest.tab(main, R.id.tab04_lv);
        // Returning to the tab reloads its lists, and the first row picks up 2.5.
        await("the reload", () -> orders.orderListFragment1.list.get(0).getStatus() == 2.5);
    }

    @Test
    public void eachStatusPageListsOnlyItsOrders() {
        // Each page type fetches only orders in its status; type 4 holds the finished ones.
        assertEquals(List.of("3005", "3009", "3010", "3013"), ids(open(4)));
        assertEquals(List.of("3007", "3012"), ids(open(1)));
        // 待服务 holds the accepted orders and their stages on the way (set out, arrived)
        assertEquals(List.of("3001", "3002", "3003", "3011"), ids(open(2)));
    }

    @Test
    public void arriveFromTheRowMovesTheOrderAndTheListReloads() {
        OrderListFragment f = open(2);
        View row = row(f, "3002");
        assertEquals("已出发", text(row, R.id.status_tv));
        assertEquals("到达现场", text(row, R.id.order_one_tv));
        actAndConfirm(row);
        await("the arrival", () -> status("3002") == 2.6);
        // Order 3002 is the second row of page 2, so the reload shows at index 1.
        await("the reload", () -> f.list.get(1).getStatus() == 2.6);
        View moved = row(f, "3002");
        assertEquals("已到达", text(moved, R.id.status_tv));
        assertEquals("开始服务", text(moved, R.id.order_one_tv));
    }

    @Test
    public void startServiceFromTheRowAsksForTheCameraThenUploadsThePhotoAndStarts() throws Exception {
        acceptAgreement();
        // The start request sends the current position, so the test waits until a latitude is
        // known.
        await("a position", () -> Constants.LAT != 0);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        OrderListFragment f = open(2);
        FragmentActivity host = f.getActivity();
        actAndConfirm(row(f, "3003"));

        // the fragment asks for the camera itself, so the answer comes back to it
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The test forwards the result to the host by hand, so the fragment's own camera request
        // continues.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent capture = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream os = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Delivering RESULT_OK for the capture makes the page upload the photo and then start the
        // service.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);

        await("the service to start", () -> status("3003") == 3);
        Map<String, Object> order = backend.state().find("orders", "id", "3003");
        // The position is stored as "longitude,latitude" from Constants.
        assertEquals(Constants.LNG + "," + Constants.LAT, order.get("gps"));
        // servicePhoto names the uploaded file inside the backend's upload directory.
        assertTrue(backend.uploadDir().resolve((String) order.get("servicePhoto")).toFile().isFile());
        // in service it leaves 待服务 and shows as such under 全部
        await("the reload", () -> !ids(f).contains("3003"));
        // Page type -1 is 全部, where an in-service order still appears, with its action button
        // hidden.
        View moved = row(open(-1), "3003");
        assertEquals("服务中", text(moved, R.id.status_tv));
        assertEquals(View.GONE, moved.findViewById(R.id.order_one_tv).getVisibility());
    }

    @Test
    public void anEmptyPageShowsTheEmptyView() {
        // Removing every status-1 order leaves page 1 with nothing to show.
        backend.state().list("orders").removeIf(o -> ((Number) o.get("status")).doubleValue() == 1);
        OrderListFragment f = open(1);
        assertEquals(View.VISIBLE, f.nodataLv.getVisibility());
        assertEquals(View.GONE, f.recyclerview.getVisibility());
    }
}
