/*
 * Robolectric tests of the Mine tab inside MainActivity. Each test grants the permissions
 * HomeFragmentTest asks for, logs in as technician 1001 and edits the returned profile map to set
 * up its case. It then starts MainActivity and opens the tab through openMine. Every tap goes
 * through tap, which clears the toast record, clicks, drains the main looper and pops the next
 * started activity, so each assertion sees only what that one tap caused. The gate test keeps one
 * fragment and pauses and resumes the activity after each map edit so the profile reloads.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import static com.valdevik.sthomejs.businessmodel.MainActivityTest.start;
import static com.valdevik.sthomejs.businessmodel.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.login_register.LoginActivity;
import com.valdevik.sthomejs.businessmodel.mine.AboutMeActivity;
import com.valdevik.sthomejs.businessmodel.mine.JishiShouCeActivity;
import com.valdevik.sthomejs.businessmodel.mine.JoinMerchantsActivity;
import com.valdevik.sthomejs.businessmodel.mine.QRCodeActivity;
import com.valdevik.sthomejs.businessmodel.mine.ServiceProjectActivity;
import com.valdevik.sthomejs.businessmodel.mine.ServiceRegionGaoDeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** The Mine tab: the profile card, its entries, the merchant-status gate, logout. */
public class MineFragmentTest extends AppTestSupport {

    /**
     * Reads the text of the view with this id under the given root, which must be a TextView; a
     * missing id or another view type throws.
     */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps an entry; returns the screen it started (null for none). */
    static Intent tap(MineFragment mine, int id) {
        // Reset first so that getTextOfLatestToast returns null when this tap shows no toast,
        // which the gate test relies on.
        ShadowToast.reset();
        mine.getView().findViewById(id).performClick();
        // Click handlers may post work; idling runs it before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the intent from the shadow's queue, so the next call does not see this tap's intent
        // again.
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }

    /**
     * Switches to the tab whose button is tab05_lv, then waits until the profile load has filled
     * mobile_tv, because the card stays empty until that asynchronous answer arrives.
     */
    static MineFragment openMine(MainActivity main) {
        MineFragment mine = tab(main, R.id.tab05_lv);
        await("the profile card", () -> text(mine.getView(), R.id.mobile_tv).length() > 0);
        return mine;
    }

    @Test
    public void theProfileCardAndTheEntriesLeadToTheirScreens() {
        shadowOf(app()).grantPermissions(HomeFragmentTest.ASKED);
        // Values put into the profile map before start come back in the first profile load: an
        // order count of 12 and realnameStatus 1, shown on renzheng_tv.
        Map<String, Object> user = loginAs("1001");
        user.put("orderNumber", 12L);
        user.put("realnameStatus", 1L);
        MainActivity main = start().get();
        MineFragment mine = openMine(main);
        View card = mine.getView();
        assertEquals("13800000001", text(card, R.id.mobile_tv));
        assertEquals("审核中", text(card, R.id.renzheng_tv));
        assertEquals("城东家政服务部", text(card, R.id.add_shop_tv));
        assertEquals("已接单：12单", text(card, R.id.order_num_tv));

        // Each row pairs an entry's view id with the activity class its tap must start; the last
        // row, join_merchants_tv, is the one whose intent is checked for the userBean extra below.
        Object[][] entries = {{R.id.jssc_tv, JishiShouCeActivity.class}, {R.id.about_me_tv, AboutMeActivity.class},
                {R.id.yaoqingyoujiang_tv, QRCodeActivity.class}, {R.id.service_project_tv, ServiceProjectActivity.class},
                {R.id.service_region_tv, ServiceRegionGaoDeActivity.class}, {R.id.join_merchants_tv, JoinMerchantsActivity.class}};
        // Holds the intent from the last row once the loop ends.
        Intent next = null;
        for (Object[] entry : entries) {
            next = tap(mine, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
        // The profile is passed on as a parcelable UserBean carrying the logged-in id.
        assertEquals("1001", next.<UserBean>getParcelableExtra("userBean").getId());

        // The location entry starts no app activity; it opens the system app-details settings
        // screen with this package's URI as data.
        Intent settings = tap(mine, R.id.location_permission_tv);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.valdevik.sthomejs", settings.getDataString());

        // The service-time icon starts no activity: it hides the Mine tab and shows a
        // SchedulingFragment inside MainActivity.
        assertNull(tap(mine, R.id.service_time_img));
        assertTrue(mine.isHidden());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SchedulingFragment && f.isVisible()));
    }

    @Test
    public void projectsAndRegionAreGatedOnTheMerchantsStatus() {
        shadowOf(app()).grantPermissions(HomeFragmentTest.ASKED);
        Map<String, Object> user = loginAs("1001");
        // newStatus -1 is the rejected case, where the tap gives both a toast and the join popup.
        user.put("newStatus", -1L);
        ActivityController<MainActivity> c = start();
        MineFragment mine = openMine(c.get());
        // rejected: a toast and the popup that leads to joining a merchant
        assertNull(tap(mine, R.id.service_project_tv));
        assertEquals("审核未通过", ShadowToast.getTextOfLatestToast());
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup shows, the window is dimmed to alpha 0.5; closing it restores 1.
        assertEquals(0.5f, c.get().getWindow().getAttributes().alpha, 0);
        // login_tv in this popup closes it and starts JoinMerchantsActivity with the profile
        // attached.
        popup.getContentView().findViewById(R.id.login_tv).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, c.get().getWindow().getAttributes().alpha, 0);
        Intent join = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(JoinMerchantsActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("1001", join.<UserBean>getParcelableExtra("userBean").getId());

        // no merchant: the popup alone, closed by its button
        user.put("merchantId", "");
        // Pause then resume reloads the profile, so the cleared merchantId reaches the fragment;
        // the await then waits for the card's merchant text to change.
        c.pause().resume();
        await("no merchant", () -> text(mine.getView(), R.id.add_shop_tv).equals("未加入商户"));
        assertNull(tap(mine, R.id.service_region_tv));
        // Because tap reset the toast record, a null here shows this tap displayed no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        PopupWindow again = shadowOf(app()).getLatestPopupWindow();
        assertTrue(again.isShowing());
        again.getContentView().findViewById(R.id.not_open_bnt).performClick();
        assertFalse(again.isShowing());

        // under review: a toast only
        user.put("merchantId", "2001");
        user.put("newStatus", 0L);
        // Reload again with merchant 2001 restored and newStatus 0, the under-review case.
        c.pause().resume();
        await("the merchant back", () -> text(mine.getView(), R.id.add_shop_tv).equals("城东家政服务部"));
        assertNull(tap(mine, R.id.service_project_tv));
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        // The latest popup is still the one from the no-merchant case, so status 0 opened no new
        // popup.
        assertEquals(again, shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void logoutReturnsToLoginWithThePrefsClearedAndPushStopped() {
        shadowOf(app()).grantPermissions(HomeFragmentTest.ASKED);
        loginAs("1001");
        // Push is resumed first, so isPushStopped at the end shows that logout stopped it.
        JPushInterface.resumePush(app());
        ActivityController<MainActivity> c = start();
        MineFragment mine = openMine(c.get());
        tap(mine, R.id.quit_login_tv);
        PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
        assertEquals("确定要退出登录吗？", text(confirm.getContentView(), R.id.content_tv));
        // Cancel closes the confirm popup and leaves LOGINFLAG set.
        confirm.getContentView().findViewById(R.id.cancel_tv).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));

        tap(mine, R.id.quit_login_tv);
        // sure_tv confirms: MainActivity starts LoginActivity and finishes itself.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_tv).performClick();
        Intent login = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(c.get().isFinishing());
        assertFalse(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        // After logout the login flag and stored id are cleared, while XIEYIFLAG stays set.
        assertEquals("", BaseApplication.mSharedPrefConfigUtil.getString("id ", ""));
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false));
        assertTrue(JPushInterface.isPushStopped(app()));
    }
}
