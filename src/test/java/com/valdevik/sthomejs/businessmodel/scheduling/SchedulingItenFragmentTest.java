/*
 * Drives the Scheduling tab's day pages through MainActivity. The first test checks one page title
 * per day. It then taps one slot to mark it busy and taps again to free it. After each change it
 * checks the grid, the backend's busyHours map and the presenter's custom list. A tap made while
 * the user's serviceHours entry is removed must bring a toast and leave the slot free. The other
 * tests check that a refresh replaces a page's adapter, and that a request that cannot connect
 * still closes the loading dialog.
 */
package com.valdevik.sthomejs.businessmodel.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.BusyHourBean;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.MainActivityTest;
import com.valdevik.sthomejs.businessmodel.main_fragment.SchedulingFragment;
import com.valdevik.sthomejs.businessmodel.presenter.SchedulingPresenterTest;
import com.valdevik.sthomejs.net.UrlAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/** The day pages of the Scheduling tab. */
public class SchedulingItenFragmentTest extends AppTestSupport {
    /**
     * Same weekday labels as the presenter test; index is DayOfWeek.getValue() - 1.
     */
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static String status(RecyclerView grid, int position) {
        // Reads the status text of the slot view at this position in the grid; the position must
        // already be laid out as a child.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.status_tv)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Object busy(String date) {
        // The backend keeps busy hours per user id, then per date; the result is the list of start
        // hours marked busy that day, or null if none was stored.
        return ((Map<String, Object>) backend.state().map("busyHours").get("1001")).get(date);
    }

    @Test
    public void theTabShowsADayAPageWhereATapMarksASlotBusyAndAnotherFreesIt() {
        loginAs("1001");
        SchedulingFragment scheduling = MainActivityTest.tab(MainActivityTest.open(), R.id.tab02_lv);
        RecyclerView grid = MainActivityTest.page(scheduling, 0);
        // The tab titles sit in the first child of the tab layout, one child per day.
        ViewGroup titles = (ViewGroup) ((ViewGroup) scheduling.getView().findViewById(R.id.modiftTabLayout)).getChildAt(0);
        assertEquals(3, titles.getChildCount());
        for (int i = 0; i < 3; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            // Each title is the weekday label followed by the month and day in brackets, in the
            // form 周一(MM-dd), for today and the next two days.
            assertEquals(WEEK[d.getDayOfWeek().getValue() - 1] + "(" + d.format(DateTimeFormatter.ofPattern("MM-dd")) + ")",
                    ((TextView) ((ViewGroup) titles.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        BusyHourBean.CommonListBean day = SchedulingPresenterTest.busyHours().getCommonList().get(0);
        // The grid fills asynchronously, so wait until it has one child per start hour of today.
        await("the day's slots", () -> grid.getChildCount() == day.getStartHour().size());
        assertEquals("闲", status(grid, 1));
        // The second slot is used for every tap below; its time is what the backend should record.
        String time = day.getStartHour().get(1);

        grid.getChildAt(1).performClick();
        await("the slot marked busy", () -> status(grid, 1).equals("忙"));
        // A busy tap stores exactly that one start hour under the day's date.
        assertEquals(List.of(time), busy(day.getDate()));
        // The presenter reports the same mark as the first custom-list entry.
        BusyHourBean.CustomListBean marked = SchedulingPresenterTest.busyHours().getCustomList().get(0);
        assertEquals(day.getDate(), marked.getDate());
        assertEquals(List.of(time), marked.getStartHour());

        grid.getChildAt(1).performClick();
        await("the slot freed", () -> status(grid, 1).equals("闲"));
        // Freeing the slot leaves an empty list under the date rather than removing it.
        assertEquals(List.of(), busy(day.getDate()));
        assertEquals(List.of(), SchedulingPresenterTest.busyHours().getCustomList());

        // refused while the day's hours are gone: the slot stays free, so the next tap marks it
        Object hours = backend.state().map("serviceHours").remove("1001");
        grid.getChildAt(1).performClick();
        await("the refusal", () -> "该时段不在服务时间内".equals(ShadowToast.getTextOfLatestToast()));
        backend.state().map("serviceHours").put("1001", hours);
        // Because the refused tap left the slot free, this tap marks it busy again rather than
        // freeing it.
        grid.getChildAt(1).performClick();
        await("the slot marked busy", () -> status(grid, 1).equals("忙"));
        assertEquals(List.of(time), busy(day.getDate()));
    }

    @Test
    public void aRefreshAfterAnAnswerOfTwoDaysRefreshesThoseTwo() {
        loginAs("1001");
        // Makes the backend answer with two days instead of three, so the pager has two pages.
        backend.state().put("scheduleDays", 2);
        SchedulingFragment scheduling = MainActivityTest.tab(MainActivityTest.open(), R.id.tab02_lv);
        RecyclerView tomorrow = MainActivityTest.page(scheduling, 1);
        assertEquals(2, ((ViewPager) scheduling.getView().findViewById(R.id.tran_vp)).getAdapter().getCount());
        RecyclerView.Adapter<?> shown = tomorrow.getAdapter();

        // Feeding a fresh answer straight into onSuccess stands for a refresh; the page for
        // tomorrow must receive a new adapter.
        scheduling.onSuccess(SchedulingPresenterTest.busyHours()); // the refresh's answer
        assertNotSame(shown, tomorrow.getAdapter());
    }

    @Test
    public void aFailedLoadClosesTheLoadingDialog() {
        loginAs("1001");
        MainActivity main = MainActivityTest.open();
        String busyHours = UrlAddress.BUSYHOUR;
        // Port 1 on localhost refuses connections, so the busy-hour request fails. The static URL
        // is restored in finally so later tests reach the backend.
        UrlAddress.BUSYHOUR = "http://127.0.0.1:1/api/user/busyhour"; // the server cannot be reached
        try {
            MainActivityTest.tab(main, R.id.tab02_lv);
            // The loading dialog shown when the tab opens must be dismissed on failure too.
            await("the failure to close it", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            UrlAddress.BUSYHOUR = busyHours;
        }
    }
}
