/*
 * Shows a Baidu map that follows the device's position and draws a fixed service-area circle
 * around the first fix. The activity registers its MyLocationListener with the LocationService
 * held by the application. Each fix updates the map's location marker, and the first fix also
 * moves the camera there at zoom 12 and adds a 10 km circle. The activity forwards its lifecycle
 * calls to the map view, and onDestroy unregisters the listener before it releases the map view.
 * The submit button only closes the screen.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.service.LocationService;

/**
 * 设置服务地区
 */
public class ServiceRegionActivity extends BaseActivity {
    MapView mBmapView;
    Button subBtn;
    private BaiduMap mBaiduMap;
    // 定位相关
    private LocationService locationService;
    private double mCurrentLat;
    public MyLocationListener myListener = new MyLocationListener();

    private MyLocationData locData;
    private float mCurrentAccracy;

    /**
     * ARGB colours for the accuracy circle drawn around the location marker; the leading 0xAA byte
     * (170 of 255) gives both about two-thirds opacity.
     */
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    private SensorManager mSensorManager;
    private double mCurrentLon;
    /**
     * Sent as the marker direction on every fix; nothing in this class changes it, so the marker
     * always points at 0.
     */
    private int mCurrentDirection = 0;
    // 是否首次定位
    private boolean isFirstLoc = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_region;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_aboutme_text07));
        mBaiduMap = mBmapView.getMap();
        // NORMAL mode shows the marker without turning or moving the map with it; null keeps the
        // default marker icon.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true, null, accuracyCircleFillColor, accuracyCircleStrokeColor));
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mBaiduMap.setMyLocationEnabled(true);
        // The application holds a single LocationService for the whole app, so onDestroy must
        // remove this listener or it would keep receiving fixes for a finished activity.
        locationService = BaseApplication.getInstance().locationService;
        locationService.registerListener(myListener);
        // 地图状态监听器
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }


            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });
        // 确定按钮响应
        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without sending anything; the radius shown here is fixed and never
                // stored.
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter: this screen makes no presenter calls.
        return null;
    }

    /**
     * 接受定位结果，首次定位时移动地图并画圆
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Ignores null results and fixes that arrive after onDestroy has set mBmapView to
            // null.
            if (bdLocation == null || mBmapView == null)
                return;
            mCurrentLat = bdLocation.getLatitude();
            mCurrentLon = bdLocation.getLongitude();
            mCurrentAccracy = bdLocation.getRadius();
            // The fix's radius is its accuracy in metres and sizes the accuracy circle around the
            // marker.
            locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            // Cleared on the first fix, so the camera move and the service circle happen once
            // rather than on every update.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(12);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                OverlayOptions options;

                // The circle is an ordinary overlay fixed at the first fix, so it stays put when
                // later fixes move the marker.
                LatLng llCircle = ll;
                // 以定位点为中心增加一个半径10000米的圆
                options = new CircleOptions().center(llCircle)
                        .radius(10000).fillColor(0x33EE5048) //填充颜色
                        .stroke(new Stroke(2, 0xAAEE5048));
                //在地图上添加该圆
                mBaiduMap.addOverlay(options);

            }
        }
    }

    /**
     * 生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        mBmapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBmapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBmapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Unregistered before teardown so no fix reaches the map while it is being destroyed;
        // nulling mBmapView then trips the listener's guard for any late callback.
        locationService.unregisterListener(myListener); //注销掉监听
        mBaiduMap.setMyLocationEnabled(false);
        mBmapView.onDestroy();
        mBmapView = null;
        super.onDestroy();
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }
}
