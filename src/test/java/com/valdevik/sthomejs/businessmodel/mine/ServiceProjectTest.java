/*
 * Robolectric tests of the technician's service-project list and the select screen it opens. The
 * helpers read the RecyclerView by id: names gives the row names in order, and ticked checks
 * whether a row's check image was created from icon_check. The first test loads the list, changes
 * the backend's mechanicItems for 1001 and refreshes until the list follows. It then edits the
 * choice on ServiceSelectProjectActivity, saves it and sees the list reload on resume. The second
 * test checks that saving with nothing ticked is refused and leaves the stored items alone.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ServiceProjectTest extends AppTestSupport {

    private static View row(Activity activity, int position) {
        return row(activity.findViewById(R.id.recyclerview), position);
    }

    /** The names of the rows shown, in order. */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(activity, i).findViewById(R.id.name_tv)).getText().toString());
        }
        return names;
    }

    private static boolean ticked(Activity activity, int position) {
        ImageView check = row(activity, position).findViewById(R.id.check_img);
        // getCreatedFromResId gives the resource the drawable was built from, so any other icon
        // reads as unticked.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.icon_check;
    }

    @Test
    public void listsTheTechniciansProjectsAndSavesANewChoice() {
        loginAs("1001");
        ActivityController<ServiceProjectActivity> controller = Robolectric.buildActivity(ServiceProjectActivity.class).setup();
        ServiceProjectActivity activity = controller.get();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // The screen loads on resume and again on its automatic refresh.
        await("the projects", () -> !refresh.isRefreshing() && names(activity).equals(List.of("全身推拿", "足底按摩")));
        View first = row(activity, 0);
        // Price, duration and tag count of the first row, as formatted from the backend's project
        // data.
        assertEquals("198元 / 次", ((TextView) first.findViewById(R.id.number_tv)).getText().toString());
        assertEquals("60分钟", ((TextView) first.findViewById(R.id.time_tv)).getText().toString());
        assertEquals(3, ((android.view.ViewGroup) first.findViewById(R.id.flow)).getChildCount());

        // Setting 1001's items to 3002 alone means the list should shrink to that one project.
        backend.state().map("mechanicItems").put("1001", new ArrayList<>(List.of("3002")));
        // Pull to refresh. A late answer to the first two loads ends the refresh before it is
        // sent, so the user pulls again while the list is unchanged and nothing is loading.
        await("the refreshed projects", () -> {
            if (names(activity).equals(List.of("足底按摩"))) {
                return true;
            }
            refresh.autoRefresh();
            return false;
        });

        click(activity.findViewById(R.id.right_text));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceSelectProjectActivity.class.getName(), edit.getComponent().getClassName());
        ServiceSelectProjectActivity select = Robolectric.buildActivity(ServiceSelectProjectActivity.class, edit).setup().get();
        await("the merchant's projects", () -> names(select).equals(List.of("全身推拿", "足底按摩", "肩颈调理")));
        // The select screen starts with the technician's current choice ticked: only 3002, the
        // second row.
        assertEquals(List.of(false, true, false), List.of(ticked(select, 0), ticked(select, 1), ticked(select, 2)));
        // Untick row 1, then tick rows 2 and 0, leaving rows 0 and 2 ticked, so the save should
        // send 3001 and 3003.
        click(row(select, 1).findViewById(R.id.check_lv));
        click(row(select, 2).findViewById(R.id.check_lv));
        click(row(select, 0).findViewById(R.id.check_lv));
        assertEquals(List.of(true, false, true), List.of(ticked(select, 0), ticked(select, 1), ticked(select, 2)));
        click(select.findViewById(R.id.right_text));
        await("the choice saved", select::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("3001", "3003"), backend.state().map("mechanicItems").get("1001"));

        controller.pause().resume(); // back on the list
        await("the new choice", () -> names(activity).equals(List.of("全身推拿", "肩颈调理")));
    }

    @Test
    public void anEmptyChoiceIsNotSent() {
        loginAs("1001");
        Intent intent = new Intent(app(), ServiceSelectProjectActivity.class);
        ServiceSelectProjectActivity select = Robolectric.buildActivity(ServiceSelectProjectActivity.class, intent).setup().get();
        // Opened without the list's extras, nothing is ticked, so saving right away hits the
        // zero-count check.
        await("the merchant's projects", () -> names(select).size() == 3);
        click(select.findViewById(R.id.right_text));
        assertEquals("当前服务项目个数为0，请至少选择一个服务项目！", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        // The stored items keep their starting pair, so nothing was saved.
        assertEquals(List.of("3001", "3002"), backend.state().map("mechanicItems").get("1001"));
    }
}
