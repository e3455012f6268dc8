package com.valdevik.sthomejs.businessmodel.scheduling;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.BusyHourBean;
import com.valdevik.sthomejs.bean.TimeBean;
import com.valdevik.sthomejs.businessmodel.presenter.SchedulingPresenterTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The day page, hosted here until the Scheduling tab (MainActivity) is built. */
public class SchedulingItenFragmentTest extends AppTestSupport {

    private static String status(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.status_tv)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Object busy(String date) {
        return ((Map<String, Object>) backend.state().map("busyHours").get("1001")).get(date);
    }

    @Test
    public void aTapMarksASlotBusyAndAnotherFreesIt() {
        loginAs("1001");
        BusyHourBean.CommonListBean day = SchedulingPresenterTest.busyHours().getCommonList().get(0);
        ArrayList<TimeBean> slots = new ArrayList<>();
        for (String time : day.getStartHour()) {
            TimeBean slot = new TimeBean();
            slot.setTime(time);
            slots.add(slot);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchedulingItenFragment page = SchedulingItenFragment.newInstance(day.getDate(), slots);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView grid = page.getView().findViewById(R.id.recyclerview);
        await("the day's slots", () -> grid.getChildCount() == slots.size());
        assertEquals("闲", status(grid, 1));
        String time = day.getStartHour().get(1);

        grid.getChildAt(1).performClick();
        await("the slot marked busy", () -> status(grid, 1).equals("忙"));
        assertEquals(List.of(time), busy(day.getDate()));
        BusyHourBean.CustomListBean marked = SchedulingPresenterTest.busyHours().getCustomList().get(0);
        assertEquals(day.getDate(), marked.getDate());
        assertEquals(List.of(time), marked.getStartHour());

        grid.getChildAt(1).performClick();
        await("the slot freed", () -> status(grid, 1).equals("闲"));
        assertEquals(List.of(), busy(day.getDate()));
        assertEquals(List.of(), SchedulingPresenterTest.busyHours().getCustomList());
    }
}
