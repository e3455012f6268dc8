/*
 * Base for the app's MVP screens. The final onCreate runs one fixed start-up sequence that
 * subclasses fill in through abstract hooks: layout, view binding, presenter, toolbar, presenter
 * attach, initViews, status bar, then loadData. Each instance joins BaseApplication's shared
 * activity list, and onDestroy undoes the binding, the list entry, the presenter attachment and
 * the EventBus registration. The initTitle overloads style the toolbar found by initToolBar. The
 * permission helpers reduce the results to one granted flag passed to afterRequestPermission.
 */
package com.valdevik.sthomejs.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.utils.AlexStatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * activity基类
 * 结合mvp
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements  BaseContract.BaseView {
    /**
     * Null when onCreatePresenter returns null; every use in this class checks for that first.
     */
    protected T mPresenter;
    Unbinder unbinder;
    public Context mContext;
    public TextView titleName;
    public TextView rightText;
    public ImageView rightIcon;
    public Toolbar toolbar;
    /**
     * Read once near the end of onCreate: true applies setStatus (white bar, dark icons), false
     * makes the bar transparent, so changing it after onCreate has no effect.
     */
    public boolean ONLINE_SHOPING = false;
    public double startTime;

    /**
     * Casts the application object, so the app must run with BaseApplication or a subclass as its
     * application class, or this throws ClassCastException.
     */
    protected BaseApplication getAppInstance() {
        return (BaseApplication) getApplication();
    }

    /**
     * Final so the start-up order cannot be rearranged; subclasses change behaviour only through
     * the abstract hooks and the overridable initToolBar.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());//布局设置 一定在绑定之前
        getAppInstance().addActivity(this);
        mContext = this;
        startTime = System.currentTimeMillis();
        // ButterKnife binds against the content view, so this must stay after setContentView; the
        // bound views are then ready from initViews on.
        unbinder = ButterKnife.bind(this);
        if (this.onCreatePresenter() != null) {
            mPresenter = onCreatePresenter();
        }
        // Every screen built on this class is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The toolbar is set up before initViews, so subclasses can call the initTitle overloads
        // (which use getSupportActionBar and titleName) from initViews.
        initToolBar();  //初始化标题栏
        // The presenter is attached before initViews and loadData, so requests started there can
        // report back to this view.
        attachView();//绑定view
        initViews();//初始化view
        if(ONLINE_SHOPING){
            setStatus();//沉浸式状态栏
        }else {
            AlexStatusBarUtils.setTransparentStatusBar(this, null);
        }
        loadData();
    }

    /**
     * 加载布局
     *
     * @return
     */
    protected abstract int attachLayoutRes();

    /**
     * 具体页面的presenter
     *
     * @return
     */
    protected abstract T onCreatePresenter();

    /**
     * 初始化布局内容
     */
    protected abstract void initViews();

    /**
     * 请求后台数据
     */
    protected abstract void loadData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        unbinder.unbind();
        // Drops this instance from BaseApplication's shared activity list, the counterpart of
        // addActivity in onCreate.
        getAppInstance().removeActivity(this, 0);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Covers EventBus unregistration for all subclasses, so a subscribing subclass needs no
        // unregister call of its own.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 标题栏初始化
     */
    protected void initToolBar() {
        // The layout must contain these ids for the initTitle overloads to work;
        // setSupportActionBar makes this toolbar the action bar those overloads configure.
        toolbar = findViewById(R.id.toolbar);
        titleName = findViewById(R.id.title_name);
        rightIcon = findViewById(R.id.right_icon);
        rightText = findViewById(R.id.right_text);
        setSupportActionBar(toolbar);
    }

    /**
     * 设置标题
     * @param isDarkBack          返回按钮是否为浅色?true黑:false白
     * @param showHomeUp           是否显示返回按钮
     * @param title           标题
     */
    protected void initTitle(boolean isDarkBack,boolean showHomeUp, String title) {
        // true picks icon_back_2, false icon_back. The title text is replaced only when title is
        // non-empty, so null or "" keeps the layout's text.
        if(isDarkBack){
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back_2);
        }else{
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeUp);
        // Hides the action bar's built-in title because the text is shown in the titleName view
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }
    }
    /**
     *右边带图标的标题
     * @param isDarkBack          返回按钮是否为浅色?true黑:false白
     * @param title           标题
     * @param showRightIcon        是否显示最右则图标
     */
    protected void initTitle(boolean isDarkBack, boolean showHomeUp, String title, boolean showRightIcon, int res) {
        if(isDarkBack){
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back_2);
        }else{
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeUp);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }
        // res is a drawable resource id. A hidden icon is INVISIBLE, so it still takes up its
        // space in the toolbar.
        if(showRightIcon){
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(res);
        }else {
            rightIcon.setVisibility(View.INVISIBLE);
        }
    }
    /**
     *右边带文字标题
     * @param isDarkBack          返回按钮是否为浅色?true黑:false白
     * @param title           标题
     * @param showRightText        是否显示右侧文字
     * @param text                 右侧文字
     */
    protected void initTitle(boolean isDarkBack, boolean showHomeUp, String title, boolean showRightText, String text) {
        if(isDarkBack){
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back_2);
        }else{
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeUp);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }
        // text is shown as given, even when empty. Hidden text is INVISIBLE and keeps its space.
        if(showRightText){
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(text);
        }else{
            rightText.setVisibility(View.INVISIBLE);
        }
    }
    /**
     *可选各种标题的标题
     * @param showHomeUp           是否显示返回按钮
     * @param isDarkBack           返回按钮是否为浅色?true黑:false白
     * @param title           标题
     * @param titleColor      标题颜色
     * @param showRightIcon        是否显示最右则图标
     * @param rightIcon            图标
     * @param showRightText        未使用
     * @param text                 未使用
     * @param textColor            未使用
     */
    protected void initTitle(boolean showHomeUp,boolean isDarkBack, String title,int titleColor, boolean showRightIcon, int rightIcon,
                             boolean showRightText ,String text, int textColor) {
        // Parameter order differs from the other overloads: showHomeUp comes before isDarkBack.
        if(isDarkBack){
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back_2);
        }else{
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeUp);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
            // titleColor is a color resource id resolved through getResources; it is applied only
            // when a non-empty title is set.
            titleName.setTextColor(getResources().getColor(titleColor));
        }
        if(showRightIcon){
            // The rightIcon parameter shadows the field, so this.rightIcon is the ImageView and
            // rightIcon is the drawable id. Here hiding uses GONE, which, unlike the other
            // overloads, frees the icon's space.
            this.rightIcon.setVisibility(View.VISIBLE);
            this.rightIcon.setImageResource(rightIcon);
        }else {
            this.rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 无title
     * @param toolbar
     * @param showHomeUp
     */
    protected void initTitle(Toolbar toolbar, boolean showHomeUp) {
        // Replaces the action bar set by initToolBar with the given toolbar and always uses the
        // icon_back indicator. The titleName view is not touched.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeUp);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
     /**
      * 仅显示标题
      * @param isDarkBack        返回按钮是否为浅色?true黑:false白
      * @param title           标题
       * */

    protected void initTitle(boolean isDarkBack,boolean showHomeUp,int title) {
        // Resolves the string resource and delegates to the three-argument overload; an empty
        // string leaves the current title in place.
        initTitle(isDarkBack,showHomeUp,getString(title));
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button closes this activity; every other item goes to the
            // superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * P 层绑定 V 层
     */
    private void attachView() {
        // Skipped when no presenter was created.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * 沉浸式状态的实现
     * 直接使用setStatus()方法即可，内部自己实现了6.0以上 以及MIUI和Flyme的态状栏图标与文字颜色改为暗色
     */
    public void setStatus() {
        /**
         * 状态栏颜色设置为白色
         */
        AlexStatusBarUtils.setStatusColor(this,getResources().getColor(R.color.white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, the light-status-bar flag darkens icons on the white bar, and
            // LAYOUT_FULLSCREEN lets content draw beneath the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // These vendor-specific helpers in AlexStatusBarUtils request the same dark-icon mode and
        // run on every API level, not only below 23.
        AlexStatusBarUtils.MIUISetStatusBarLightMode(getWindow(), true);
        AlexStatusBarUtils.FlymeSetStatusBarLightMode(getWindow(), true);
    }

    /**
     * 检查权限是否全部已授予
     *
     * @param permisions 需检查的权限
     */
    protected boolean checkPermissions(String[] permisions) {
        // A null or empty array counts as all granted.
        if (permisions == null || permisions.length == 0)
            return true;

        boolean isAllGranted = true;

        for (String permission : permisions) {
            // &= checks every permission without stopping early, and a single denial makes the
            // result false; for example, granted then denied gives true & false = false.
            isAllGranted &= (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
        }
        return isAllGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permitted = true;
        // An empty grantResults array leaves permitted true, so afterRequestPermission then
        // receives true.
        for (int grantResult : grantResults) {
            permitted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        // requestCode is passed through unchanged so the subclass can tell its own requests apart.
        afterRequestPermission(requestCode, permitted);
    }

    /**
     * 请求权限后回调的方法
     *
     * @param requestCode  请求码
     * @param isPermission 是否允许了权限
     */
    public abstract void afterRequestPermission(int requestCode, boolean isPermission);
}
