/*
 * Robolectric tests of the two service-region screens; before each test the agreement is accepted
 * and 1001 logs in. On the GaoDe screen the radius starts at 5 km and moves by one km per tap of
 * jia_tv or jian_tv. Submit saves serviceDistance and closes the screen, while a save refused
 * after the backend state is reset shows a failure toast and keeps the screen open. The Baidu
 * screen draws one circle around the position the app's location service reports and closes on
 * submit.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ServiceRegionTest extends AppTestSupport {

    @Before
    public void signIn() {
        acceptAgreement();
        loginAs("1001");
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    @Test
    public void gaodeRadiusGrowsByOneKmAndIsSaved() {
        ServiceRegionGaoDeActivity activity = Robolectric.buildActivity(ServiceRegionGaoDeActivity.class).setup().get();
        TextView km = activity.findViewById(R.id.km_et);
        assertEquals("5公里", km.getText().toString());
        click(activity, R.id.jia_tv);
        click(activity, R.id.jia_tv);
        assertEquals("7公里", km.getText().toString());
        click(activity, R.id.submit_btn);
        await("the distance saved", activity::isFinishing);
        // Stored as a long: the starting 5 plus two taps gives 7.
        assertEquals(7L, backend.state().user("1001").get("serviceDistance"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gaodeRadiusStopsAtOneKmAndAServerRefusalKeepsTheScreen() {
        ServiceRegionGaoDeActivity activity = Robolectric.buildActivity(ServiceRegionGaoDeActivity.class).setup().get();
        // Six taps down from 5 would give -1, so the 1 checked below shows the radius stops at 1
        // km.
        for (int i = 0; i < 6; i++) {
            click(activity, R.id.jian_tv);
        }
        assertEquals("1公里", ((TextView) activity.findViewById(R.id.km_et)).getText().toString());
        click(activity, R.id.submit_btn);
        await("the distance saved", activity::isFinishing);
        assertEquals(1L, backend.state().user("1001").get("serviceDistance"));

        backend.state().reset(); // the session is gone: the server refuses
        ServiceRegionGaoDeActivity again = Robolectric.buildActivity(ServiceRegionGaoDeActivity.class).setup().get();
        click(again, R.id.submit_btn);
        await("the refusal", () -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // The reset put back the default of 5, and the failed save did not overwrite it.
        assertEquals(5L, backend.state().user("1001").get("serviceDistance"));
    }

    @Test
    public void baiduMapCirclesTheTechniciansPosition() {
        ServiceRegionActivity activity = Robolectric.buildActivity(ServiceRegionActivity.class).setup().get();
        assertEquals("服务区域", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        MapView mapView = activity.findViewById(R.id.mapView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the next fix of the app's location service
        Circle circle = (Circle) mapView.getMap().getOverlays().get(0);
        // Baidu circle radii are in metres, so 10000 is a 10 km radius around the reported
        // position.
        assertEquals(10000, circle.getRadius());
        assertEquals(31.2304, circle.getCenter().latitude, 1e-6);
        assertEquals(121.4737, circle.getCenter().longitude, 1e-6);
        // The map view is also centred on that same point.
        assertEquals(31.2304, mapView.getMap().getMapStatus().target.latitude, 1e-6);
        // Only one overlay exists, so the circle was drawn once.
        assertEquals(1, mapView.getMap().getOverlays().size());
        click(activity, R.id.submit_btn);
        assertTrue(activity.isFinishing());
    }
}
