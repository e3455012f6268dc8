/*
 * Signs in as technician 1001, opens MainActivity through MainActivityTest's helpers and switches
 * to the Center tab. It then drives the tab's refresh layout and counts the adapter's items.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import static com.valdevik.sthomejs.businessmodel.MainActivityTest.open;
import static com.valdevik.sthomejs.businessmodel.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;

import org.junit.Test;

/** The Center tab: a two-column grid filled ten at a time. */
public class CenterFragmentTest extends AppTestSupport {

    @Test
    public void theGridFillsOnOpenGrowsOnLoadMoreAndResetsOnRefresh() {
        loginAs("1001");
        CenterFragment center = tab(open(), R.id.tab03_lv);
        // Also waits for a laid-out child, so rows have rendered and not just loaded.
        await("the first ten", () -> center.recyclerview.getAdapter().getItemCount() == 10 && center.recyclerview.getChildCount() > 0);
        assertEquals(2, ((GridLayoutManager) center.recyclerview.getLayoutManager()).getSpanCount());
        center.refresh.autoLoadmore();
        await("ten more", () -> center.recyclerview.getAdapter().getItemCount() == 20);
        center.refresh.autoLoadmore();
        await("ten more again", () -> center.recyclerview.getAdapter().getItemCount() == 30);
        center.refresh.autoRefresh();
        // A refresh replaces the thirty loaded items rather than adding to them. isRefreshing
        // going false shows the refresh has finished.
        await("back to ten", () -> center.recyclerview.getAdapter().getItemCount() == 10 && !center.refresh.isRefreshing());
    }
}
