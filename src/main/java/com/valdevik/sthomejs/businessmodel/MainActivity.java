/*
 * Hosts a five-tab bottom bar whose tabs each show one fragment in the id_content container.
 * setSelect restyles the bar and, in one transaction, hides every created fragment and adds or
 * shows the chosen one, so fragments are built on first use and then kept. On start it selects tab
 * 0, registers for EventBus events that refresh the scheduling and order fragments, posts a
 * delayed check that offers a dialog when notifications are off, and starts an XUpdate version
 * check. onResume refreshes the home and mine fragments, back must be pressed twice within two
 * seconds to finish, and onBaojing posts the current position to a server endpoint behind a
 * loading dialog.
 */
package com.valdevik.sthomejs.businessmodel;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.bean.eventbus.OrderSucessEventBus;
import com.valdevik.sthomejs.bean.eventbus.SetServiceTimeSucessEventBus;
import com.valdevik.sthomejs.businessmodel.main_fragment.CenterFragment;
import com.valdevik.sthomejs.businessmodel.main_fragment.HomeFragment;
import com.valdevik.sthomejs.businessmodel.main_fragment.MineFragment;
import com.valdevik.sthomejs.businessmodel.main_fragment.OrderFragment;
import com.valdevik.sthomejs.businessmodel.main_fragment.SchedulingFragment;
import com.valdevik.sthomejs.config.Constants;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;
import com.valdevik.sthomejs.popupwindow.DialogPopwindow;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.CustomUpdateParser;
import com.valdevik.sthomejs.utils.MyToast;
import com.xuexiang.xupdate.XUpdate;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    RadioButton tab01Lv;
    RadioButton tab02Lv;
    RadioButton tab03Lv;
    RadioButton tab04Lv;
    RadioButton tab05Lv;
    FrameLayout idContent;
    LinearLayout rootLv;
    ImageView producdImg;
    /**
     * Records the tab chosen through onViewClicked; setSelect neither reads nor writes it, so the
     * direct setSelect(0) in initViews leaves it at its initial 0.
     */
    int selectIndex = 0;
    /**
     * Each fragment field stays null until its tab is first selected; hideFragment, onResume and
     * the EventBus handlers test for null to skip tabs not created yet.
     */
    HomeFragment homeFragment;
    SchedulingFragment schedulingFragment;
    CenterFragment centerFragment;
    OrderFragment orderFragment;
    MineFragment mineFragment;

    DialogPopwindow dialogPopwindow;
    ZLoadingDialog dialog;

    /**
     * No presenter is created for this activity.
     */
    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Selecting tab 0 first builds HomeFragment, so it is the first fragment shown.
        setSelect(0);
        // Registration lets the two @Subscribe onEvent methods receive events posted on the
        // default bus.
        EventBus.getDefault().register(this);

        // Message 0 reaches popupHandler after 2000 ms and triggers the notification check.
        popupHandler.sendEmptyMessageDelayed(0, 2000);

        // XUpdate fetches version data from UrlAddress.VERSIONLATEST on any network type
        // (isWifiOnly false) and parses it with CustomUpdateParser.
        XUpdate.newBuild(mContext)
                .updateUrl(UrlAddress.VERSIONLATEST)
                .isWifiOnly(false)
                .updateParser(new CustomUpdateParser())
                .update();
    }

    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 0 is handled; any other code does nothing.
            if (msg.what == 0) {
                //判断是否开启通知
                boolean isEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
                // The dialog is offered only when notifications are disabled for the app.
                if (!isEnabled) {
                    NormalDialogStyleOne();
                }
            }

        }
    };

    @Override
    protected void loadData() {

    }

    private void NormalDialogStyleOne() {
        // If building or showing the popup throws, the exception is caught and ignored, so the
        // activity continues without the dialog.
        try {
            dialogPopwindow = new DialogPopwindow(mContext,
                    onClickListener2,
                    mContext.getResources().getString(R.string.notice_info),
                    mContext.getResources().getString(R.string.cancel),
                    mContext.getResources().getString(R.string.home_person_text17)
            );

            // Centered over rootLv with no offset.
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }

    }

    /**
     * Serves the popup's two buttons: cancel_tv only dismisses, while sure_tv opens settings
     * through CommonUtils.goToSetInfo and then dismisses.
     */
    View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv://前往设置

                    CommonUtils.goToSetInfo(mContext);
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Maps each tab view id to an index from 0 to 4, stores it in selectIndex and switches; any
     * other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab01_lv:
                selectIndex = 0;
                setSelect(0);
                break;
            case R.id.tab02_lv:
                selectIndex = 1;
                setSelect(1);
                break;
            case R.id.tab03_lv:
                selectIndex = 2;
                setSelect(2);
                break;
            case R.id.tab04_lv:
                selectIndex = 3;
                setSelect(3);
                break;
            case R.id.tab05_lv:
                selectIndex = 4;
                setSelect(4);
                break;
        }
    }

    /**
     * Resets every tab to its unselected look, then highlights tab i; an index outside 0 to 4
     * commits a transaction that only hides, leaving no tab highlighted. E.g. setSelect(3) while
     * home is shown hides home, then creates and adds OrderFragment on first use or shows the
     * existing one later.
     */
    public void setSelect(int i) {
        resetImgs();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding each existing fragment before adding or showing one keeps only the chosen
        // fragment visible; setSelect only adds or shows and never removes, so each fragment keeps
        // its state between switches.
        hideFragment(transaction);
        switch (i) {
            case 0:
                //首页
                tab01Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_01_true, 0, 0);
                tab01Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                // A fragment is added once; later selections call show on the same instance, so
                // the container does not receive a second copy.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.id_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                tab02Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_02_true, 0, 0);
                tab02Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (schedulingFragment == null) {
                    schedulingFragment = new SchedulingFragment();
                    transaction.add(R.id.id_content, schedulingFragment);
                } else {
                    transaction.show(schedulingFragment);
                }
                break;
            // The centre tab has no drawable of its own; its highlight is the separate producdImg
            // image, so only its text colour and that image change.
            case 2://中间
                tab03Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                producdImg.setImageResource(R.mipmap.day_protruding_true);
                if (centerFragment == null) {
                    centerFragment = new CenterFragment();
                    transaction.add(R.id.id_content, centerFragment);
                } else {
                    transaction.show(centerFragment);
                }
                break;
            case 3:
                tab04Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_04_true, 0, 0);
                tab04Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.id_content, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                break;
            case 4:
                tab05Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_05_true, 0, 0);
                tab05Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.id_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // commit schedules the transaction rather than running it immediately, so the switch
        // appears on a later main-thread pass.
        transaction.commit();
    }

    /**
     * Only fragments that already exist are hidden; null ones have never been added.
     */
    public void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (schedulingFragment != null) {
            transaction.hide(schedulingFragment);
        }
        if (centerFragment != null) {
            transaction.hide(centerFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Tabs 1, 2, 4 and 5 get their false drawables, the centre tab's image becomes
     * day_protruding_false, and all five texts take main_bottom_false.
     */
    public void resetImgs() {
        tab01Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_01_false, 0, 0);
        tab02Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_02_false, 0, 0);
        producdImg.setImageResource(R.mipmap.day_protruding_false);
        tab04Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_04_false, 0, 0);
        tab05Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_05_false, 0, 0);
        tab01Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab02Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab03Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab04Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab05Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));

    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * show the hint.
     */
    private long mExitTime = 0;

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last hint shows the hint again and restarts the
        // window; one within 2000 ms finishes. E.g. presses at t=10000 and t=11500: the first
        // hints, the second finishes; at t=10000 and t=12500 both hint.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            MyToast.s(mContext, "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Delivered on the main thread, so the fragment refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetServiceTimeSucessEventBus eventBus) {
        if (eventBus != null) {
            // A scheduling tab not opened yet has nothing to refresh; it loads when first shown.
            if (eventBus.isSucess() && schedulingFragment != null) {
                schedulingFragment.setRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderSucessEventBus eventBus) {
        if (eventBus != null) {
            // Likewise orderFragment is only set once the order tab has been shown.
            if (eventBus.isSucess() && orderFragment != null) {
                orderFragment.setRefreshData();
            }
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    /**
     * Each time the activity resumes, the home and mine fragments get setRefreshData if they
     * exist; the scheduling and order tabs refresh only through the events above.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (homeFragment != null) {
            homeFragment.setRefreshData();
        }

        if (mineFragment != null) {
            mineFragment.setRefreshData();
        }
    }

    /**
     * Shows a loading dialog, then posts the stored id and the current position to
     * UrlAddress.BAOJING; both callbacks dismiss the dialog first.
     */
    public void onBaojing() {
        dialog = CommonUtils.getDialog(mContext, "正在报警");
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        // Longitude then latitude joined by a comma, e.g. LNG 120.1 and LAT 30.2 give
        // "120.1,30.2".
        String victimPosition = Constants.LNG + "," + Constants.LAT;
        // Starts from the map Netparameter.initParameter returns and adds the three request fields
        // to it.
        Map map = Netparameter.initParameter(mContext);
        map.put("id", id);
        map.put("victimPosition", victimPosition);
        map.put("victimPositionName", Constants.POSITIONNAME);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.BAOJING, map, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                String data = gson.toJson(baseResponse.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                // A true result from FailMsg.showMsg for the response code and message shows the
                // success toast; false shows the failure toast.
                if (FailMsg.showMsg(mContext, baseResponse.getCode(), baseResponse.getMessage())) {
                    MyToast.s("报警成功");
                } else {
                    MyToast.s("报警失败");
                }
            }
        });
    }
}
