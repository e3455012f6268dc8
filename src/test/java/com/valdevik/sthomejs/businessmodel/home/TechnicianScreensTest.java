/*
 * Covers two screens used without a login. The city list shows BaseApplication.CITY, posts a
 * tapped city on the default EventBus and finishes. The technician details screen keeps one
 * checked project row, keeps its tab labels and pager in step, and opens a pager preview from its
 * image rows.
 */
package com.valdevik.sthomejs.businessmodel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.eventbus.CitySelectSucessEventBus;
import com.valdevik.sthomejs.img_browse.ImagePagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TechnicianScreensTest extends ProfileTestSupport {

    /**
     * Records each city event posted while it is registered, in the order they arrive.
     */
    public static class Picked {
        final List<CitySelectSucessEventBus> events = new ArrayList<>();

        @Subscribe
        public void on(CitySelectSucessEventBus event) {
            events.add(event);
        }
    }

    @Test
    public void citySelectShowsTheCurrentCityAndReportsTheTappedOne() {
        // CITY is static, so it must be set before opening to decide the current-city text.
        BaseApplication.CITY = "杭州市";
        CitySelectActivity cities = open(CitySelectActivity.class, new Intent());
        assertEquals("杭州市", cities.currentCityTv.getText().toString());
        assertEquals(10, cities.recyclerview.getAdapter().getItemCount());
        assertEquals("上海", ((TextView) row(cities.recyclerview, 0).findViewById(R.id.city_name_tv)).getText().toString());

        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // Unregistering in finally keeps this subscriber off the shared default bus even if the
        // click throws.
        try {
            click(row(cities.recyclerview, 2));
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        // Row 2 reports 上海, the same name as row 0.
        assertEquals("上海", picked.events.get(0).getCity());
        assertTrue(picked.events.get(0).isSucess());
        assertTrue(cities.isFinishing());
    }

    @Test
    public void technicianDetailsSwitchesItsPagesAndPreviewsItsImages() {
        TechnicianDetailsActivity details = open(TechnicianDetailsActivity.class, new Intent());
        assertEquals(3, details.recyclerView.getAdapter().getItemCount());
        TechnicianDetailsProjectFragment project = (TechnicianDetailsProjectFragment) details.getSupportFragmentManager().getFragments().get(0);
        click(row(project.recyclerview, 4));
        assertTrue(project.list.get(4).isCheckFlag());
        // Checking row 1 clears row 4, so at most one project row stays checked.
        click(row(project.recyclerview, 1));
        assertTrue(project.list.get(1).isCheckFlag());
        assertEquals(false, project.list.get(4).isCheckFlag());

        // Tapping the second label moves the pager to page 1 and colours that label. Moving the
        // pager back colours the first label.
        click(details.menuTv2);
        assertEquals(1, details.tranVp.getCurrentItem());
        assertEquals(details.getResources().getColor(R.color.colorAccent), details.menuTv2.getCurrentTextColor());
        details.tranVp.setCurrentItem(0);
        assertEquals(details.getResources().getColor(R.color.colorAccent), details.menuTv1.getCurrentTextColor());

        click(row(details.recyclerView, 2));
        Intent preview = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the tapped index, 2, and all three image URLs.
        assertEquals(2, preview.getIntExtra("image_index", -1));
        assertEquals(3, ((List<?>) preview.getSerializableExtra("image_urls")).size());
    }
}
