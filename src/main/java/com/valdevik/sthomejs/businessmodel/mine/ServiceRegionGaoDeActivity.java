/*
 * Lets the user pick a service radius in whole kilometres on an AMap 2D map and sends it to the
 * server. onCreate binds the views, forwards onCreate to the map view and calls initAMap. initAMap
 * turns on the location layer and draws a circle of defaultKm around the fixed point
 * Constants.LAT/LNG. The plus and minus taps change defaultKm, update the label and redraw through
 * setCircle. The submit tap posts the value with the stored user id via setRegion, and the screen
 * closes only when the response counts as success.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.google.gson.Gson;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.config.Constants;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;
import com.valdevik.sthomejs.utils.MyToast;

import java.util.Map;

/**
 * 设置服务地区
 */
public class ServiceRegionGaoDeActivity extends Activity {
    ImageView backImg;
    MapView mapView;
    TextView jianTv;
    TextView kmEt;
    TextView jiaTv;
    Button submitBtn;
    /**
     * Found with findViewById in onCreate; it is the same mapView id that the bound mapView field
     * refers to.
     */
    private MapView mMapView = null;

    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Radius in kilometres, shown in kmEt and sent as the service range; starts at 5, and the
     * minus button keeps it at 1 or more.
     */
    private int defaultKm = 5;
    /**
     * Circle centre, set once in initAMap to the constant point rather than the device's position
     * and reused by setCircle.
     */
    LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_gaode_region);
        // Fills the fields through ServiceRegionGaoDeActivity_ViewBinding, including kmEt and the
        // click handlers for jia_tv, jian_tv and submit_btn, which nothing else here sets.
        ButterKnife.bind(this);
        /**
         * 初始化地图
         */
        mMapView = findViewById(R.id.mapView);
        backImg = findViewById(R.id.back_img);
        submitBtn = findViewById(R.id.submit_btn);
        // The map view must get onCreate with the saved state before initAMap asks it for its map.
        mMapView.onCreate(savedInstanceState);
        initAMap();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kmEt.setText(defaultKm + "公里");
    }

    /**
     * 初始化AMap对象
     */
    void initAMap() {

        // Fetched once; a later call reuses the existing AMap.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Runs after the zoom-5 camera move below: the view first shows the centre at zoom 5, then
        // animates to zoom 12 once the map has loaded.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationEnabled(true);
                //设置地图级别
                aMap.animateCamera(CameraUpdateFactory.zoomTo(12));
            }
        });
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(1);//连续定位、且将视角移动到地图中心点，定位蓝点跟随设备移动。
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // The leading 00 alpha byte makes the accuracy circle's fill and border fully transparent.
        myLocationStyle.radiusFillColor(0x0070F3FF);//设置定位蓝点精度圆形的填充颜色
        myLocationStyle.strokeColor(0x00E3F9FD);//设置定位蓝点精度圆形的边框颜色

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//是否显示默认的定位按钮

        latLng = new LatLng(Constants.LAT, Constants.LNG); //正中心坐标
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5));
        // Initial circle of kmTom(5) = 5000 metres around the constant centre.
        aMap.addCircle(new CircleOptions().center(latLng).radius(kmTom(defaultKm))
                .fillColor(Color.argb(50, 1, 1, 1))
                .strokeColor(Color.argb(50, 1, 1, 1))
                .strokeWidth(5));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jia_tv:
                defaultKm++;
                kmEt.setText(defaultKm + "公里");
                setCircle();
                break;
            case R.id.jian_tv:
                // At 1 the value stays 1, but the label and circle are still redrawn.
                if (defaultKm > 1)
                    defaultKm--;
                kmEt.setText(defaultKm + "公里");
                setCircle();
                break;
            case R.id.submit_btn:
                // Uses the user id stored in shared preferences, or an empty string when none is
                // saved.
                String userid = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
                setRegion(defaultKm, userid);
                break;
        }
    }

    /**
     * 公里转换成m
     */
    public double kmTom(int km) {
        // Appends three zeros to the decimal text and parses it; for example, 5 becomes "5000" and
        // then 5000.0. For the whole numbers defaultKm can hold, this equals km * 1000.
        return Double.parseDouble(km + "000");
    }

    /**
     * 改变圆形范围
     */
    public void setCircle() {
        // Removes every overlay so only the new circle remains.
        aMap.clear();
        // Zooms in to 13 for 1 or 2 km and stays at 12 from 3 km up; for example, 3 km gives zoom
        // 12 and a 3000 m radius.
        if (defaultKm < 3) {
            aMap.animateCamera(CameraUpdateFactory.zoomTo(13));
        } else {
            aMap.animateCamera(CameraUpdateFactory.zoomTo(12));
        }
        aMap.addCircle(new CircleOptions().center(latLng).radius(kmTom(defaultKm))
                .fillColor(Color.argb(50, 1, 1, 1))
                .strokeColor(Color.argb(50, 1, 1, 1))
                .strokeWidth(5));
    }

    /**
     * 设置服务范围
     *
     * @param scope  服务范围（公里）
     * @param userid 用户id
     */
    public void setRegion(int scope, String userid) {
        // Starts from the shared request parameters, then adds the radius as a decimal string
        // under "param" and the user id under "uid"; for defaultKm 7 this sends param=7.
        Map<String, String> parm = Netparameter.initParameter(this);
        parm.put("param", scope + "");
        parm.put("uid", "" + userid);
        RetrofitClient.getInstance(this).createBaseApi().post(UrlAddress.SERVICEDISTANCE,
                parm, new BaseSubscriber<BaseResponse>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // A failed request only shows a toast; the screen stays open.
                        MyToast.s("设置失败");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        Gson gson = new Gson();
                        String strJson = gson.toJson(baseResponse.getData());

                        String json = gson.toJson(baseResponse);
                        Log.e("tag", "成功*********" + json);
                        // FailMsg.showMsg judges the response code and message; only a true result
                        // shows success and closes the screen.
                        if (FailMsg.showMsg(ServiceRegionGaoDeActivity.this, baseResponse.getCode(), baseResponse.getMessage())) {
                            MyToast.s("设置成功");
                            finish();
                        } else
                            MyToast.s("设置失败");

                    }

                });
    }
}
