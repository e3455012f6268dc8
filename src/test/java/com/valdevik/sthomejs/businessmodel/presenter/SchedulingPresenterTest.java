/*
 * Fetches the busy hours through SchedulingPresenter the way the Scheduling tab does, and checks
 * them against weekly service hours saved in ServiceTimeActivity. busyHours attaches a view whose
 * onSuccess stores the bean, starts onGetData and polls until the bean arrives. Other test classes
 * reuse it to read the presenter's answer. The test clears today's weekday, fills tomorrow's,
 * submits, and then checks the three days returned.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import static org.junit.Assert.assertEquals;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.BusyHourBean;
import com.valdevik.sthomejs.businessmodel.contract.SchedulingContract;
import com.valdevik.sthomejs.businessmodel.mine.ServiceTimeActivity;
import com.valdevik.sthomejs.businessmodel.mine.ServiceTimeActivityTest;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SchedulingPresenterTest extends AppTestSupport {
    /**
     * Indexed by DayOfWeek.getValue() - 1, so Monday (1) maps to index 0 and Sunday (7) to index
     * 6.
     */
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** BUSYHOUR get through the presenter, as the Scheduling tab asks for it. */
    public static BusyHourBean busyHours() {
        // Holds the bean the view callback delivers, so await can poll it and the method can
        // return it.
        AtomicReference<BusyHourBean> got = new AtomicReference<>();
        SchedulingPresenter presenter = new SchedulingPresenter(app());
        presenter.attachView(new SchedulingContract.schedulingView() {
            @Override
            public void onSuccess(BusyHourBean bean) {
                got.set(bean);
            }

            @Override
            public void onFail() {
                // Throwing here makes a failed request fail the caller at once instead of waiting
                // until await gives up.
                throw new AssertionError("BUSYHOUR get failed");
            }
        });
        presenter.onGetData();
        await("the busy hours", () -> got.get() != null);
        return got.get();
    }

    static String week(LocalDate date) {
        return WEEK[date.getDayOfWeek().getValue() - 1];
    }

    @Test
    public void aDaysSlotsMatchTheWeeklyHoursSaved() {
        loginAs("1001");
        LocalDate today = LocalDate.now();
        ServiceTimeActivity activity = ServiceTimeActivityTest.open();
        // Today's weekday tab is cleared and tomorrow's is fully selected, so day 0 and day 1 of
        // the answer differ from the seeded hours.
        ServiceTimeActivityTest.tab(activity, week(today));
        ServiceTimeActivityTest.tap(activity, R.id.clear_lv);
        ServiceTimeActivityTest.tab(activity, week(today.plusDays(1)));
        ServiceTimeActivityTest.tap(activity, R.id.select_lv);
        ServiceTimeActivityTest.submit(activity);

        BusyHourBean bean = busyHours();
        // The answer covers three days, starting with today, in date order.
        assertEquals(3, bean.getCommonList().size());
        for (int i = 0; i < 3; i++) {
            assertEquals(today.plusDays(i).toString(), bean.getCommonList().get(i).getDate());
            assertEquals(week(today.plusDays(i)), bean.getCommonList().get(i).getWeekLabel());
        }
        assertEquals("a weekday cleared has no slots", List.of(), bean.getCommonList().get(0).getStartHour());
        // A weekday tab with every slot selected gives 14 start hours.
        assertEquals(14, bean.getCommonList().get(1).getStartHour().size());
        LocalDate third = today.plusDays(2);
        // The third day was not edited, so it keeps the seeded list: WEEKEND when it falls on
        // Saturday or Sunday (compareTo >= 0 against SATURDAY), otherwise WEEKDAY.
        List<String> seeded = third.getDayOfWeek().compareTo(DayOfWeek.SATURDAY) >= 0
                ? ServiceTimeActivityTest.WEEKEND : ServiceTimeActivityTest.WEEKDAY;
        assertEquals(seeded, bean.getCommonList().get(2).getStartHour());
        // No slot was tapped busy, so the custom list is empty.
        assertEquals(List.of(), bean.getCustomList());
    }
}
