/*
 * Robolectric tests of ServiceTimeActivity, the weekly service-hours editor, with public static
 * helpers for driving the screen. open starts it with the merchant id extra and waits until the
 * shown page lists 14 slots. tab taps a weekday tab and waits for both the pager and that page's
 * slots. slots, chosen and tapSlot read and tap the RecyclerView of the current page, where a
 * chosen slot's background comes from shape_border_true_bg. submit taps add_tv and waits for the
 * screen to finish, and saved reads back what the backend stores under serviceHours. Events
 * records the success event posted on save.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.CustomFragmentPagerAdapter;
import com.valdevik.sthomejs.bean.eventbus.SetServiceTimeSucessEventBus;
import com.valdevik.sthomejs.net.UrlAddress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceTimeActivityTest extends AppTestSupport {
    /**
     * The nine hours Monday shows as chosen at first, in display order; before any save,
     * saved("周一") returns the same list.
     */
    public static final List<String> WEEKDAY = List.of("09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00");
    public static final List<String> WEEKEND = List.of("10:00", "11:00", "12:00", "13:00", "14:00", "15:00");

    /** Opens the screen with the extra its code reads and waits for the weekday pages. */
    public static ServiceTimeActivity open() {
        Intent intent = new Intent(app(), ServiceTimeActivity.class).putExtra("mechantId", "2001");
        ServiceTimeActivity activity = Robolectric.buildActivity(ServiceTimeActivity.class, intent).setup().get();
        // 14 is the row count of a loaded page; fewer means the hours or the page view have not
        // arrived yet.
        await("the weekday pages", () -> slots(activity).size() == 14);
        return activity;
    }

    /** Shows the page of this weekday by tapping its tab. */
    public static void tab(ServiceTimeActivity activity, String week) {
        ((View) find(activity.findViewById(R.id.modiftTabLayout), week).getParent()).performClick();
        // The tab counts as shown once the title at the pager's current item is this weekday; the
        // page's list must then fill in as well.
        await("page " + week, () -> week.contentEquals(pager(activity).getAdapter().getPageTitle(pager(activity).getCurrentItem())));
        await("its slots", () -> slots(activity).size() == 14);
    }

    /** The time_tv of each slot on the page shown. */
    static List<TextView> slots(ServiceTimeActivity activity) {
        List<TextView> out = new ArrayList<>();
        ViewPager pager = pager(activity);
        // Before the hours load, the pager has no adapter, so an empty list is returned and
        // callers keep waiting.
        if (pager.getAdapter() == null) return out;
        View page = ((CustomFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // A page whose view is not yet created also gives an empty list.
        RecyclerView list = page == null ? null : page.findViewById(R.id.recyclerview);
        // Reads only the rows the RecyclerView has laid out as children, not every adapter item.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i).findViewById(R.id.time_tv));
        }
        return out;
    }

    /** The times the page shown marks as chosen. */
    static List<String> chosen(ServiceTimeActivity activity) {
        List<String> out = new ArrayList<>();
        for (TextView slot : slots(activity)) {
            // A slot counts as chosen when its background drawable was created from
            // shape_border_true_bg.
            if (shadowOf(slot.getBackground()).getCreatedFromResId() == R.drawable.shape_border_true_bg) {
                out.add(slot.getText().toString());
            }
        }
        return out;
    }

    public static void tapSlot(ServiceTimeActivity activity, String time) {
        for (TextView slot : slots(activity)) {
            // The row holding the time text is clicked, not the text itself; a time not on the
            // page taps nothing.
            if (slot.getText().toString().equals(time)) ((View) slot.getParent()).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(ServiceTimeActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 提交 and waits for the saved answer, which closes the screen. */
    public static void submit(ServiceTimeActivity activity) {
        tap(activity, R.id.add_tv);
        await("the save", activity::isFinishing);
    }

    /** The hours the backend holds for technician 1001 on this weekday, or null for none. */
    @SuppressWarnings("unchecked")
    public static List<String> saved(String week) {
        // serviceHours for 1001 is a list of day maps, each with a week name and a startTime list;
        // the first day matching the week is returned. A missing 1001 entry throws
        // NullPointerException.
        for (Object o : (List<Object>) backend.state().map("serviceHours").get("1001")) {
            Map<String, Object> day = (Map<String, Object>) o;
            if (week.equals(day.get("week"))) return (List<String>) day.get("startTime");
        }
        return null;
    }

    static TextView find(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given text, or null if
        // there is none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static ViewPager pager(ServiceTimeActivity activity) {
        return activity.findViewById(R.id.tran_vp);
    }

    /**
     * EventBus subscriber that keeps each SetServiceTimeSucessEventBus posted while it is
     * registered.
     */
    public static class Events {
        final List<SetServiceTimeSucessEventBus> got = new ArrayList<>();

        @Subscribe
        public void onEvent(SetServiceTimeSucessEventBus event) {
            got.add(event);
        }
    }

    @Test
    public void savedWeeklyHoursComeBack() {
        loginAs("1001");
        ServiceTimeActivity activity = open();
        assertEquals(WEEKDAY, chosen(activity));
        // Monday drops 09:00, Tuesday gains 08:00, Saturday selects every slot, and Sunday is
        // cleared.
        tapSlot(activity, "09:00");
        tab(activity, "周二");
        tapSlot(activity, "08:00");
        tab(activity, "周六");
        tap(activity, R.id.select_lv);
        tab(activity, "周日");
        tap(activity, R.id.clear_lv);
        assertEquals(List.of(), chosen(activity));

        Events events = new Events();
        // Registered only around the save and unregistered in finally, so a failed await does not
        // leave the subscriber on the default bus.
        EventBus.getDefault().register(events);
        try {
            submit(activity);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("服务时间设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.got.get(0).isSucess());
        // Monday lost 09:00 and Saturday holds all 14 slots; the cleared Sunday is not stored at
        // all, so saved returns null.
        assertEquals(WEEKDAY.subList(1, 9), saved("周一"));
        assertEquals(14, saved("周六").size());
        assertNull(saved("周日"));

        // A second open reads the hours back: Monday without 09:00, Tuesday with 08:00, untouched
        // Wednesday at WEEKDAY, and Sunday empty.
        ServiceTimeActivity again = open();
        assertEquals(WEEKDAY.subList(1, 9), chosen(again));
        tab(again, "周二");
        assertTrue(chosen(again).contains("08:00"));
        tab(again, "周三");
        assertEquals(WEEKDAY, chosen(again));
        tab(again, "周日");
        assertEquals(List.of(), chosen(again));
    }

    @Test
    public void aFailedLoadClosesTheLoadingDialogAndLeavesTheSavedHours() {
        loginAs("1001");
        // The static URL is swapped and restored in finally, so later tests reach the server even
        // if the await fails.
        String hours = UrlAddress.SERVICEHOUR;
        UrlAddress.SERVICEHOUR = "http://127.0.0.1:1/api/user/servicehour"; // the server cannot be reached
        ServiceTimeActivity activity;
        try {
            Intent intent = new Intent(app(), ServiceTimeActivity.class).putExtra("mechantId", "2001");
            activity = Robolectric.buildActivity(ServiceTimeActivity.class, intent).setup().get();
            // The failed request must still close the loading dialog.
            await("the failure to close it", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            UrlAddress.SERVICEHOUR = hours;
        }
        // with no pages, batch mode and a save do nothing
        tap(activity, R.id.peizhi_lv);
        tap(activity, R.id.add_tv);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Runs for the given time with a condition that never holds, giving any stray save time to
        // land before Monday's stored hours are checked.
        await("no save", () -> false, 300);
        assertEquals(WEEKDAY, saved("周一"));
    }

    @Test
    public void batchModeCopiesTheShownDayToEveryDayThenDaysChangeAlone() {
        loginAs("1001");
        ServiceTimeActivity activity = open();
        // Batch mode on: peizhi_img shows, and a slot tap on the shown day is copied to every day.
        tap(activity, R.id.peizhi_lv);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.peizhi_img).getVisibility());
        tapSlot(activity, "08:00");
        tab(activity, "周日");
        List<String> monday = new ArrayList<>(WEEKDAY);
        monday.add(0, "08:00");
        // Sunday now shows 08:00 followed by WEEKDAY, the same list as Monday.
        assertEquals("the weekend now has Monday's hours", monday, chosen(activity));

        // Batch mode off: taps now change only the shown day.
        tap(activity, R.id.peizhi_lv);
        assertEquals(View.GONE, activity.findViewById(R.id.peizhi_img).getVisibility());
        // Unticks 08:00 on Sunday only; Monday keeps it.
        tapSlot(activity, "08:00");
        tab(activity, "周一");
        assertEquals("a tap on Sunday leaves Monday alone", monday, chosen(activity));

        submit(activity);
        // Monday and Saturday keep the copied list, while Sunday, changed on its own, is back to
        // WEEKDAY.
        assertEquals(monday, saved("周一"));
        assertEquals(monday, saved("周六"));
        assertEquals(WEEKDAY, saved("周日"));
    }
}
