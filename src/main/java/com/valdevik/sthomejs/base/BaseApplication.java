/*
 * Sets up the whole application and holds state shared across screens. A static block installs
 * default SmartRefreshLayout header and footer creators. onCreate stores the singleton, opens the
 * "sthomejs_db" preferences, initialises toasts, screen metrics and the default font, then calls
 * initThirdConfig. That method starts location, push, crash reporting, analytics, sharing, update
 * checks and one-tap login only once the XIEYIFLAG preference is true. BaseActivity adds and
 * removes itself in the static activity list, and MyLocationListener writes each location fix into
 * CITY and Constants.
 */
package com.valdevik.sthomejs.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.netease.nis.quicklogin.QuickLogin;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.config.Constants;
import com.valdevik.sthomejs.config.QuickLoginUiConfig;
import com.valdevik.sthomejs.net.http.OKHttpUpdateHttpService;
import com.valdevik.sthomejs.service.LocationService;
import com.valdevik.sthomejs.utils.FontsOverride;
import com.valdevik.sthomejs.utils.LocationUtils;
import com.valdevik.sthomejs.utils.MyToast;
import com.valdevik.sthomejs.utils.SharedPrefConfigUtils;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的功能描叙：全局配置类
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before that point.
     */
    private static BaseApplication mApplication;
    public LocationService locationService;
    public static SharedPrefConfigUtils mSharedPrefConfigUtil;
    /**
     * Pixel sizes and density are captured once by initScreenSize during onCreate and not
     * refreshed later.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    /**
     * Static and shared by all activities. BaseActivity adds itself in onCreate and removes itself
     * in onDestroy; removeActivity() finishes and clears them all.
     */
    public static List<Activity> activityList = new LinkedList<>();
    /**
     * Empty until the first location callback, then overwritten by each later fix.
     */
    public static String CITY = ""; // 定位到的城市
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Makes initThirdConfig one-shot: once the SDKs have been started, later calls do nothing.
     */
    private boolean isHasInit = false;
    /**
     * 一键登录对象
     */
    public QuickLogin quickLogin;
    /**
     * 新增体验登录对象
     */
    public QuickLogin trialQuickLogin;
    /**
     * 应用标识，申请后获得
     */
    private static String onePassId = "YOUR_ONEPASS_BUSINESS_ID";
    /**
     * 体验一键登录appId
     */
    private static String trialOnePassId = "YOUR_ONEPASS_BUSINESS_ID";
    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // Used by any SmartRefreshLayout that has no header of its own, giving it a
            // MaterialHeader.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setRefreshHeader(new MaterialHeader(context));
                return new MaterialHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为 BallPulseFooter
                layout.setPrimaryColorsId(R.color.title_color);
                // The footer moves along with the content (Translate style), and the layout's
                // primary colours come from title_color.
                return new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * Installs MultiDex before onCreate so classes in secondary dex files can load on platforms
     * without built-in multidex support.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // Must be created before initThirdConfig, which reads the consent flag from it.
        mSharedPrefConfigUtil = new SharedPrefConfigUtils(this, "sthomejs_db");
        MyToast.init(this);//初始化Toast
        initScreenSize();//获取窗口宽度高度 分辨率
        FontsOverride.setDefaultFont(this,"SERIF","fonts/PingFang Medium.ttf");
        initThirdConfig();
    }

    /**
     * 用户同意协议后再初始化三方等
     */
    public void initThirdConfig() {
        // Can be called again after the user accepts the agreement: while XIEYIFLAG is false
        // nothing starts and isHasInit stays false, so a later call with the flag true runs the
        // full setup.
        boolean isAgreed = mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false);
        if (!isHasInit && isAgreed) {
            // Set before any SDK call, so a repeated call cannot start the SDKs a second time.
            isHasInit = true;
            LocationUtils.getInstance().startLocalService();
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            // 初始化bug管理
            Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
            share();
            versionUpdate();
            initOnePass();
            initTrialQuickLogin();
        }
    }

    /**
     * 初始化一键登录
     */
    private void initOnePass() {
        quickLogin = QuickLogin.getInstance(getApplicationContext(), onePassId);
        //集成测试用到的参数设置
        JSONObject obj = new JSONObject();
        try {
            // Fixed test key/value pairs, attached below as the login's extend data.
            obj.put("parameter1", "param1");
            obj.put("parameter2", "param2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(getApplicationContext()));
        quickLogin.setExtendData(obj);
        //开启日志输出
        quickLogin.setDebugMode(true);
    }

    /**
     * 体验登录
     */
    private void initTrialQuickLogin() {
        trialQuickLogin = QuickLogin.getInstance(getApplicationContext(), trialOnePassId);
        trialQuickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(getApplicationContext()));
        //开启日志输出
        trialQuickLogin.setDebugMode(true);//发布时请注释掉该代码
    }
    /**
     * isTrialQuick selects which login instance to close. Both instances stay null until
     * initThirdConfig runs after consent, which is why each is checked for null.
     */
    public void quitLogin(boolean isTrialQuick){
        if (isTrialQuick) {
            if (trialQuickLogin != null) {
                trialQuickLogin.quitActivity();
            }
        } else {
            if (quickLogin != null) {
                quickLogin.quitActivity();
            }
        }
    }

    /**
     * 友盟分享配置
     */
    public void share() {
        // Registers app credentials for the two share platforms with PlatformConfig.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * 版本更新配置
     */
    public void versionUpdate() {
        // Configures the global XUpdate instance; init(this) at the end of the chain binds it to
        // this application.
        XUpdate.get()
                .debug(true)
                .isWifiOnly(true)                                               //只在wifi下检查版本更新
                .isGet(true)                                                     //使用get请求检查版本
                .isAutoMode(true)                                               //设置自动模式
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {     //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        error.getCode();
                    }
                })
                .supportSilentInstall(false)                                     //设置是否支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //这个必须设置！实现网络请求功能。
                .init(this);
    }
        public static BaseApplication getInstance() {
            return mApplication;
        }

        /**
         * Returns early on an empty list. Otherwise List.remove drops the first entry equal to
         * activity and does nothing if there is none.
         */
        public void removeActivity(Activity activity,int index) {
            if (activityList == null || activityList.isEmpty()) {
                return;
            }else{
                activityList.remove(activity);
            }
        }

        /**
         * Appends without checking for duplicates, so adding the same activity twice leaves two
         * entries.
         */
        public void addActivity(Activity activity) {
            if (activityList != null) {
                activityList.add(activity);
            }
        }

        /**
         * A non-static inner class, so each listener holds a reference to this application
         * instance.
         */
        public class MyLocationListener extends BDAbstractLocationListener {

            @Override
            public void onReceiveLocation(BDLocation location) {
                //  定位到的地理位置信息
                Log.d("latlog", location.getLatitude() + "****" + location.getLongitude());
                // Each callback overwrites CITY and the latitude, longitude and address in
                // Constants, so readers see only the latest fix.
                CITY = location.getCity();
                Constants.LAT = location.getLatitude();
                Constants.LNG = location.getLongitude();
                Constants.POSITIONNAME = location.getAddrStr();
            }
        }

        private void initScreenSize() {
            DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
            BaseApplication.screenWidth = dm.widthPixels;
            BaseApplication.screenHeight = dm.heightPixels;
            BaseApplication.screenDensity = dm.density;
        }

    /**
     * Returns the live static list rather than a copy, so changes made through it affect the
     * shared list.
     */
    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * Finishes every tracked activity, then empties the list at once. When each finished activity
     * later reaches onDestroy, removeActivity(Activity,int) finds its entry already gone.
     */
    public static void removeActivity(){
        Log.i("activityList",activityList.size()+"***");
        for(Activity activity:activityList){
            activity.finish();
        }
        activityList.clear();
    }

}
