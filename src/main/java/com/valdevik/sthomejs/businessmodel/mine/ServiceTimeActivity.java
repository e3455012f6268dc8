/*
 * Lets a merchant pick bookable hours for each weekday and save them. initViews asks the presenter
 * for the week's hours. onServiceTimeSuccess then turns each weekday of the common list into a
 * ServiceTimeFragment page of TimeBean slots, marking a slot busy when the weekday's custom entry
 * lists the same hour, and keeps up to seven pages in numbered fields. The buttons act on the
 * visible page only, or on every page while peizhiFlag is on; setPeizhi copies the visible page's
 * slots to all other pages. Submitting gathers the busy slots into WeekServicehourList entries for
 * the presenter. onSubSuccess posts a success event and closes the screen, while onFail only
 * closes dialogs.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.CustomFragmentPagerAdapter;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.ServiceTimeBean;
import com.valdevik.sthomejs.bean.TimeBean;
import com.valdevik.sthomejs.bean.WeekServicehourList;
import com.valdevik.sthomejs.bean.eventbus.SetServiceTimeSucessEventBus;
import com.valdevik.sthomejs.businessmodel.contract.ServiceTimeContract;
import com.valdevik.sthomejs.businessmodel.presenter.ServiceTimePresenter;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.LoadingDialog;
import com.valdevik.sthomejs.utils.MyToast;
import com.valdevik.sthomejs.view.ModifyTabLayout;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The presenter reports back through onServiceTimeSuccess after the load, onSubSuccess after a
 * save, and onFail when a request fails.
 */
public class ServiceTimeActivity extends BaseActivity<ServiceTimePresenter> implements ServiceTimeContract.serviceTimeView {

    @BindView(R.id.clear_lv)
    LinearLayout clearLv;
    @BindView(R.id.select_img)
    ImageView selectImg;
    @BindView(R.id.select_lv)
    LinearLayout selectLv;
    /**
     * The visibility of this check image is what peizhi_lv tests, and peizhiFlag is set from it on
     * each click, so the two stay in step only through that handler.
     */
    @BindView(R.id.peizhi_img)
    ImageView peizhiImg;
    @BindView(R.id.peizhi_lv)
    LinearLayout peizhiLv;
    @BindView(R.id.add_tv)
    TextView addTv;
    /**
     * Holds one page per weekday in common-list order; its current item picks the page that
     * single-page actions and setPeizhi work on.
     */
    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    /**
     * Gets its tab titles from the week labels that onServiceTimeSuccess passes to addFrag.
     */
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    /**
     * Read from the launching intent and sent with the load request.
     */
    private String mechantId;
    /**
     * Stays null until the load succeeds. onViewClicked uses this as its ready check, and the
     * batch submit reads its common list for the weekday labels.
     */
    ServiceTimeBean serviceTimeBean2;
    /**
     * Page fragments by common-list index: 01 is index 0 and so on up to 07 at index 6. A field
     * stays null when the list has fewer weekdays, which is why every use is null-checked;
     * weekdays past index 6 get no field and no page.
     */
    ServiceTimeFragment serviceTimeFragment01;
    ServiceTimeFragment serviceTimeFragment02;
    ServiceTimeFragment serviceTimeFragment03;
    ServiceTimeFragment serviceTimeFragment04;
    ServiceTimeFragment serviceTimeFragment05;
    ServiceTimeFragment serviceTimeFragment06;
    ServiceTimeFragment serviceTimeFragment07;
    public boolean selectFlag = true;
    /**
     * True while batch mode is on. Clear and select then act on every page, and submit sends one
     * shared slot set for every weekday. False limits those actions to the visible page, and each
     * page submits its own slots.
     */
    public boolean peizhiFlag = false;
    /**
     * Template slot list for batch mode. setPeizhi replaces it with the visible page's list, and
     * the batch submit reads its busy flags; it starts empty.
     */
    List<TimeBean> timeBeanList = new ArrayList<>();
    /**
     * Covers the initial load only; the submit uses the separate dialog field so the two can be
     * dismissed independently.
     */
    LoadingDialog loadingDialog;
    /**
     * Created anew on each submit and dismissed by onSubSuccess or onFail.
     */
    ZLoadingDialog dialog;

    @Override
    protected void initViews() {
        // The merchant id and the account id read from shared preferences under the key exactly as
        // written are the two arguments of the load request.
        mechantId = getIntent().getStringExtra("mechantId");
        String accountId = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        initTitle(true, true, mContext.getResources().getString(R.string.mine_servicetime_text01));
        loadingDialog = LoadingDialog.getInstance(mContext);
        // The dialog stays up until onServiceTimeSuccess or onFail dismisses it.
        loadingDialog.show();
        // Pages are built only when the presenter calls onServiceTimeSuccess; if onFail arrives
        // instead, the screen stays without pages and the buttons do nothing.
        mPresenter.onGetServiceTime(mechantId, accountId);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_time;
    }

    @Override
    protected ServiceTimePresenter onCreatePresenter() {
        // BaseActivity keeps the returned presenter as mPresenter, which initViews and the submit
        // use.
        return new ServiceTimePresenter(mContext);
    }

    /**
     * The permission result is ignored.
     */
    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    /**
     * The data is loaded from initViews instead, so this hook is empty.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Handles the four buttons. clear_lv and select_lv differ only in the flag they pass to
     * clearPeizhi (false and true). Both reach every existing page in batch mode, or only the page
     * the ViewPager shows otherwise. peizhi_lv toggles batch mode and add_tv submits.
     */
    @OnClick({R.id.clear_lv, R.id.select_lv, R.id.peizhi_lv, R.id.add_tv})
    public void onViewClicked(View view) {
        // Until the hours have loaded there are no pages: 批量设置 would read a missing page and a
        // save would send an empty week, so the buttons act on nothing.
        if (serviceTimeBean2 == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.clear_lv:
                // Batch mode: every existing page gets the same call, so all weekdays change
                // together.
                if (peizhiFlag) {//非逐格设置
                    if (serviceTimeFragment01 != null) {
                        serviceTimeFragment01.clearPeizhi(false);
                    }
                    if (serviceTimeFragment02 != null) {
                        serviceTimeFragment02.clearPeizhi(false);
                    }
                    if (serviceTimeFragment03 != null) {
                        serviceTimeFragment03.clearPeizhi(false);
                    }
                    if (serviceTimeFragment04 != null) {
                        serviceTimeFragment04.clearPeizhi(false);
                    }
                    if (serviceTimeFragment05 != null) {
                        serviceTimeFragment05.clearPeizhi(false);
                    }
                    if (serviceTimeFragment06 != null) {
                        serviceTimeFragment06.clearPeizhi(false);
                    }
                    if (serviceTimeFragment07 != null) {
                        serviceTimeFragment07.clearPeizhi(false);
                    }
                } else {//逐格设置
                    // The visible page index picks the fragment: index 0 maps to
                    // serviceTimeFragment01, index 6 to serviceTimeFragment07. No higher index can
                    // occur, because pages exist only for those seven fields.
                    int currentItem = tranVp.getCurrentItem();
                    if (currentItem == 0) {
                        if (serviceTimeFragment01 != null) {
                            serviceTimeFragment01.clearPeizhi(false);
                        }
                    } else if (currentItem == 1) {
                        if (serviceTimeFragment02 != null) {
                            serviceTimeFragment02.clearPeizhi(false);
                        }
                    } else if (currentItem == 2) {
                        if (serviceTimeFragment03 != null) {
                            serviceTimeFragment03.clearPeizhi(false);
                        }
                    } else if (currentItem == 3) {
                        if (serviceTimeFragment04 != null) {
                            serviceTimeFragment04.clearPeizhi(false);
                        }
                    } else if (currentItem == 4) {
                        if (serviceTimeFragment05 != null) {
                            serviceTimeFragment05.clearPeizhi(false);
                        }
                    } else if (currentItem == 5) {
                        if (serviceTimeFragment06 != null) {
                            serviceTimeFragment06.clearPeizhi(false);
                        }
                    } else if (currentItem == 6) {
                        if (serviceTimeFragment07 != null) {
                            serviceTimeFragment07.clearPeizhi(false);
                        }
                    }
                }
                break;
            case R.id.select_lv:
                // Same scope rules as clear_lv above; only the argument to clearPeizhi is true
                // instead of false.
                if (peizhiFlag) {//非逐格设置
                    if (serviceTimeFragment01 != null) {
                        serviceTimeFragment01.clearPeizhi(true);
                    }
                    if (serviceTimeFragment02 != null) {
                        serviceTimeFragment02.clearPeizhi(true);
                    }
                    if (serviceTimeFragment03 != null) {
                        serviceTimeFragment03.clearPeizhi(true);
                    }
                    if (serviceTimeFragment04 != null) {
                        serviceTimeFragment04.clearPeizhi(true);
                    }
                    if (serviceTimeFragment05 != null) {
                        serviceTimeFragment05.clearPeizhi(true);
                    }
                    if (serviceTimeFragment06 != null) {
                        serviceTimeFragment06.clearPeizhi(true);
                    }
                    if (serviceTimeFragment07 != null) {
                        serviceTimeFragment07.clearPeizhi(true);
                    }
                } else {//逐格设置
                    // As in clear_lv, only the page under the current ViewPager index is touched.
                    int currentItem = tranVp.getCurrentItem();
                    if (currentItem == 0) {
                        if (serviceTimeFragment01 != null) {
                            serviceTimeFragment01.clearPeizhi(true);
                        }
                    } else if (currentItem == 1) {
                        if (serviceTimeFragment02 != null) {
                            serviceTimeFragment02.clearPeizhi(true);
                        }
                    } else if (currentItem == 2) {
                        if (serviceTimeFragment03 != null) {
                            serviceTimeFragment03.clearPeizhi(true);
                        }
                    } else if (currentItem == 3) {
                        if (serviceTimeFragment04 != null) {
                            serviceTimeFragment04.clearPeizhi(true);
                        }
                    } else if (currentItem == 4) {
                        if (serviceTimeFragment05 != null) {
                            serviceTimeFragment05.clearPeizhi(true);
                        }
                    } else if (currentItem == 5) {
                        if (serviceTimeFragment06 != null) {
                            serviceTimeFragment06.clearPeizhi(true);
                        }
                    } else if (currentItem == 6) {
                        if (serviceTimeFragment07 != null) {
                            serviceTimeFragment07.clearPeizhi(true);
                        }
                    }
                }
                break;
            case R.id.peizhi_lv:
                // If the image were INVISIBLE, which is neither VISIBLE nor GONE, neither branch
                // would run and peizhiFlag would keep its value, yet setPeizhi below would still
                // run.
                if (peizhiImg.getVisibility() == View.VISIBLE) {
                    peizhiImg.setVisibility(View.GONE);
                    peizhiFlag = false;
                } else if (peizhiImg.getVisibility() == View.GONE) {
                    peizhiImg.setVisibility(View.VISIBLE);
                    peizhiFlag = true;
                }
                // Runs both when batch mode turns on and when it turns off, so either way the
                // other pages receive the visible page's slot list and timeBeanList is refreshed
                // from that page.
                setPeizhi();
                break;
            case R.id.add_tv:
                // Batch submit: one slot set, taken from timeBeanList, is applied to every
                // weekday.
                if (peizhiFlag) {//非逐格提交
                    List<WeekServicehourList> weekServicehourList = new ArrayList<>();
                    List<TimeBean> peizhiList = new ArrayList<>();
                    // Only slots flagged busy are sent. timeBeanList is the list that setPeizhi
                    // last took from the page that was visible when batch mode was toggled.
                    for (TimeBean timeBean : timeBeanList) {
                        if (timeBean.isBusyFlag()) {
                            peizhiList.add(timeBean);
                        }
                    }
                    // Each weekday of the loaded common list gets an identical entry. Example:
                    // three template slots with the first and third busy and seven weekdays give
                    // seven entries, each holding those two times under its own week label. With
                    // no busy slot, no entry is added and an empty list is still submitted.
                    for (int i = 0; i < serviceTimeBean2.getCommonList().size(); i++) {
                        if (peizhiList.size() > 0) {
                            WeekServicehourList weekServicehourList1 = new WeekServicehourList();
                            List<String> startTime = new ArrayList<>();
                            for (TimeBean timeBean : peizhiList) {
                                startTime.add(timeBean.getTime());
                            }
                            weekServicehourList1.setStartTime(startTime);
                            weekServicehourList1.setWeek(serviceTimeBean2.getCommonList().get(i).getWeekLabel());
                            weekServicehourList.add(weekServicehourList1);
                        }
                    }
                    // The dialog is kept in the field so onSubSuccess or onFail can dismiss it
                    // when the presenter answers.
                    dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                    mPresenter.onSetServiceTime(weekServicehourList);
                } else {//逐格提交
                    // Per-page submit: each existing page contributes its own busy slots under the
                    // label from getWeek. A page with no busy slot adds no entry, so the request
                    // lists only weekdays with at least one selected hour. The blocks run 01 to 07
                    // in turn, which keeps the entries in page order.
                    List<WeekServicehourList> weekServicehourList = new ArrayList<>();
                    if (serviceTimeFragment01 != null) {
                        List<TimeBean> peizhiList01 = serviceTimeFragment01.getPeizhiList();
                        String week1 = serviceTimeFragment01.getWeek();
                        List<TimeBean> peizhiList = new ArrayList<>();
                        // Filtering keeps the slots in the page's order, so the start times go out
                        // in that same order.
                        for (TimeBean timeBean : peizhiList01) {
                            if (timeBean.isBusyFlag()) {
                                peizhiList.add(timeBean);
                            }
                        }
                        if (peizhiList.size() > 0) {
                            WeekServicehourList weekServicehourList1 = new WeekServicehourList();
                            List<String> startTime = new ArrayList<>();
                            for (TimeBean timeBean : peizhiList) {
                                startTime.add(timeBean.getTime());
                            }
                            weekServicehourList1.setStartTime(startTime);
                            weekServicehourList1.setWeek(week1);
                            weekServicehourList.add(weekServicehourList1);
                        }
                    }
                    // Same steps as page 01 above, for the second page.
                    if (serviceTimeFragment02 != null) {
                        List<TimeBean> peizhiList02 = serviceTimeFragment02.getPeizhiList();
                        String week2 = serviceTimeFragment02.getWeek();
                        List<TimeBean> peizhiList = new ArrayList<>();
                        for (TimeBean timeBean : peizhiList02) {
                            if (timeBean.isBusyFlag()) {
                                peizhiList.add(timeBean);
                            }
                        }
                        if (peizhiList.size() > 0) {
                            WeekServicehourList weekServicehourList1 = new WeekServicehourList();
                            List<String> startTime = new ArrayList<>();
                            for (TimeBean timeBean : peizhiList) {
                                startTime.add(timeBean.getTime());
                            }
                            weekServicehourList1.setStartTime(startTime);
                            weekServicehourList1.setWeek(week2);
                            weekServicehourList.add(weekServicehourList1);
                        }
                    }
                    // Same steps for the third page; each page builds its own filtered list and
                    // entry.
                    if (serviceTimeFragment03 != null) {
                        List<TimeBean> peizhiList03 = serviceTimeFragment03.getPeizhiList();
                        String week3 = serviceTimeFragment03.getWeek();
                        List<TimeBean> peizhiList = new ArrayList<>();
                        for (TimeBean timeBean : peizhiList03) {
                            if (timeBean.isBusyFlag()) {
                                peizhiList.add(timeBean);
                            }
                        }
                        if (peizhiList.size() > 0) {
                            WeekServicehourList weekServicehourList1 = new WeekServicehourList();
                            List<String> startTime = new ArrayList<>();
                            for (TimeBean timeBean : peizhiList) {
                                startTime.add(timeBean.getTime());
                            }
                            weekServicehourList1.setStartTime(startTime);
                            weekServicehourList1.setWeek(week3);
                            weekServicehourList.add(weekServicehourList1);
                        }
                    }
                    // Same steps for the fourth page.
                    if (serviceTimeFragment04 != null) {
                        List<TimeBean> peizhiList04 = serviceTimeFragment04.getPeizhiList();
                        String week4 = serviceTimeFragment04.getWeek();
                        List<TimeBean> peizhiList = new ArrayList<>();
                        for (TimeBean timeBean : peizhiList04) {
                            if (timeBean.isBusyFlag()) {
                                peizhiList.add(timeBean);
                            }
                        }
                        if (peizhiList.size() > 0) {
                            WeekServicehourList weekServicehourList1 = new WeekServicehourList();
                            List<String> startTime = new ArrayList<>();
                            for (TimeBean timeBean : peizhiList) {
                                startTime.add(timeBean.getTime());
                            }
                            weekServicehourList1.setStartTime(startTime);
                            weekServicehourList1.setWeek(week4);
                            weekServicehourList.add(weekServicehourList1);
                        }
                    }
                    // Same steps for the fifth page.
                    if (serviceTimeFragment05 != null) {
                        List<TimeBean> peizhiList05 = serviceTimeFragment05.getPeizhiList();
                        String week5 = serviceTimeFragment05.getWeek();
                        List<TimeBean> peizhiList = new ArrayList<>();
                        for (TimeBean timeBean : peizhiList05) {
                            if (timeBean.isBusyFlag()) {
                                peizhiList.add(timeBean);
                            }
                        }
                        if (peizhiList.size() > 0) {
                            WeekServicehourList weekServicehourList1 = new WeekServicehourList();
                            List<String> startTime = new ArrayList<>();
                            for (TimeBean timeBean : peizhiList) {
                                startTime.add(timeBean.getTime());
                            }
                            weekServicehourList1.setStartTime(startTime);
                            weekServicehourList1.setWeek(week5);
                            weekServicehourList.add(weekServicehourList1);
                        }
                    }
                    // Same steps for the sixth page.
                    if (serviceTimeFragment06 != null) {
                        List<TimeBean> peizhiList06 = serviceTimeFragment06.getPeizhiList();
                        String week6 = serviceTimeFragment06.getWeek();
                        List<TimeBean> peizhiList = new ArrayList<>();
                        for (TimeBean timeBean : peizhiList06) {
                            if (timeBean.isBusyFlag()) {
                                peizhiList.add(timeBean);
                            }
                        }
                        if (peizhiList.size() > 0) {
                            WeekServicehourList weekServicehourList1 = new WeekServicehourList();
                            List<String> startTime = new ArrayList<>();
                            for (TimeBean timeBean : peizhiList) {
                                startTime.add(timeBean.getTime());
                            }
                            weekServicehourList1.setStartTime(startTime);
                            weekServicehourList1.setWeek(week6);
                            weekServicehourList.add(weekServicehourList1);
                        }
                    }
                    // Same steps for the seventh and last page.
                    if (serviceTimeFragment07 != null) {
                        List<TimeBean> peizhiList07 = serviceTimeFragment07.getPeizhiList();
                        String week7 = serviceTimeFragment07.getWeek();
                        List<TimeBean> peizhiList = new ArrayList<>();
                        for (TimeBean timeBean : peizhiList07) {
                            if (timeBean.isBusyFlag()) {
                                peizhiList.add(timeBean);
                            }
                        }
                        if (peizhiList.size() > 0) {
                            WeekServicehourList weekServicehourList1 = new WeekServicehourList();
                            List<String> startTime = new ArrayList<>();
                            for (TimeBean timeBean : peizhiList) {
                                startTime.add(timeBean.getTime());
                            }
                            weekServicehourList1.setStartTime(startTime);
                            weekServicehourList1.setWeek(week7);
                            weekServicehourList.add(weekServicehourList1);
                        }
                    }
                    // Same dialog and presenter call as the batch branch. If no page has a busy
                    // slot, the list sent is empty.
                    dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                    mPresenter.onSetServiceTime(weekServicehourList);
                }
                break;
        }
    }

    /**
     * 批量设置  数据更新
     */
    public void setPeizhi() {
        // The visible page is the source: its slot list becomes timeBeanList and is handed to each
        // other page that exists. The source fragment is read directly, so this relies on
        // onServiceTimeSuccess having built the pages, which onViewClicked ensures through its
        // serviceTimeBean2 check.
        int currentItem = tranVp.getCurrentItem();
        if (currentItem == 0) {
            // Example: with index 0 visible, fragment 01's list is taken and passed to 02 through
            // 07; the branches below do the same for the other indexes, each skipping only its own
            // page.
            timeBeanList = serviceTimeFragment01.getPeizhiList();
            //把当前数据设给其他fragment
            if (serviceTimeFragment02 != null) {
                // All six receiving pages get the same list object; whether a page copies it is up
                // to ServiceTimeFragment.setPeizhi.
                serviceTimeFragment02.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment03 != null) {
                serviceTimeFragment03.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment04 != null) {
                serviceTimeFragment04.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment05 != null) {
                serviceTimeFragment05.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment06 != null) {
                serviceTimeFragment06.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment07 != null) {
                serviceTimeFragment07.setPeizhi(timeBeanList);
            }
        } else if (currentItem == 1) {
            timeBeanList = serviceTimeFragment02.getPeizhiList();
            //把当前数据设给其他fragment
            if (serviceTimeFragment01 != null) {
                serviceTimeFragment01.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment03 != null) {
                serviceTimeFragment03.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment04 != null) {
                serviceTimeFragment04.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment05 != null) {
                serviceTimeFragment05.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment06 != null) {
                serviceTimeFragment06.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment07 != null) {
                serviceTimeFragment07.setPeizhi(timeBeanList);
            }
        } else if (currentItem == 2) {
            timeBeanList = serviceTimeFragment03.getPeizhiList();
            //把当前数据设给其他fragment
            if (serviceTimeFragment01 != null) {
                serviceTimeFragment01.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment02 != null) {
                serviceTimeFragment02.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment04 != null) {
                serviceTimeFragment04.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment05 != null) {
                serviceTimeFragment05.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment06 != null) {
                serviceTimeFragment06.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment07 != null) {
                serviceTimeFragment07.setPeizhi(timeBeanList);
            }
        } else if (currentItem == 3) {
            timeBeanList = serviceTimeFragment04.getPeizhiList();
            //把当前数据设给其他fragment
            if (serviceTimeFragment01 != null) {
                serviceTimeFragment01.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment02 != null) {
                serviceTimeFragment02.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment03 != null) {
                serviceTimeFragment03.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment05 != null) {
                serviceTimeFragment05.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment06 != null) {
                serviceTimeFragment06.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment07 != null) {
                serviceTimeFragment07.setPeizhi(timeBeanList);
            }
        } else if (currentItem == 4) {
            timeBeanList = serviceTimeFragment05.getPeizhiList();
            //把当前数据设给其他fragment
            if (serviceTimeFragment01 != null) {
                serviceTimeFragment01.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment02 != null) {
                serviceTimeFragment02.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment03 != null) {
                serviceTimeFragment03.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment04 != null) {
                serviceTimeFragment04.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment06 != null) {
                serviceTimeFragment06.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment07 != null) {
                serviceTimeFragment07.setPeizhi(timeBeanList);
            }
        } else if (currentItem == 5) {
            timeBeanList = serviceTimeFragment06.getPeizhiList();
            //把当前数据设给其他fragment
            if (serviceTimeFragment01 != null) {
                serviceTimeFragment01.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment02 != null) {
                serviceTimeFragment02.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment03 != null) {
                serviceTimeFragment03.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment04 != null) {
                serviceTimeFragment04.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment05 != null) {
                serviceTimeFragment05.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment07 != null) {
                serviceTimeFragment07.setPeizhi(timeBeanList);
            }
        } else if (currentItem == 6) {
            // Last possible page. Since no page exists beyond index 6, one of these seven branches
            // always runs once pages are built.
            timeBeanList = serviceTimeFragment07.getPeizhiList();
            //把当前数据设给其他fragment
            if (serviceTimeFragment01 != null) {
                serviceTimeFragment01.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment02 != null) {
                serviceTimeFragment02.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment03 != null) {
                serviceTimeFragment03.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment04 != null) {
                serviceTimeFragment04.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment05 != null) {
                serviceTimeFragment05.setPeizhi(timeBeanList);
            }
            if (serviceTimeFragment06 != null) {
                serviceTimeFragment06.setPeizhi(timeBeanList);
            }
        }
    }

    @Override
    public void onServiceTimeSuccess(ServiceTimeBean serviceTimeBean) {
        // Stored first, so clicks stop being ignored from here on, and the batch submit can read
        // the common list's weekday labels.
        this.serviceTimeBean2 = serviceTimeBean;
        //设置导航栏
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The tabs split the full screen width evenly, and the height, indicator width and
        // indicator height are converted from 45, 20 and 3 dp to pixels.
        int displayWidth = dm.widthPixels;//屏幕宽度
        tabLayout.setNeedEqual(true, displayWidth);//true:均分tableLayout
        tabLayout.setViewHeight(CommonUtils.dp2px(45, mContext));//整个TableLayout的高度
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(20, mContext));//指示器宽度
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3, mContext));//指示器高度
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);//指示器背景
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
        tabLayout.setTextSize(14);//tab文字大小
        // A fresh adapter is built on each call, so a repeated success replaces the pages and
        // reassigns the fragment fields for the indexes present.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        List<ServiceTimeBean.CustomListBean> customList = serviceTimeBean.getCustomList();
        // Each common-list entry becomes one page, in list order, and its start hours become that
        // page's slots.
        for (int i = 0; i < serviceTimeBean.getCommonList().size(); i++) {
            ServiceTimeBean.CommonListBean commonListBean = serviceTimeBean.getCommonList().get(i);
            List<TimeBean> timeBeanList = new ArrayList<>();
            ServiceTimeBean.CustomListBean customListBean = null;
            // Matching is by week label, and the loop does not stop at the first hit, so with
            // duplicate labels the last custom entry wins. A weekday with no custom entry keeps
            // customListBean null.
            for (ServiceTimeBean.CustomListBean customListBean1 : customList) {
                if (customListBean1.getWeekLabel().equals(commonListBean.getWeekLabel())) {
                    customListBean = customListBean1;
                }
            }
            // Every common hour becomes a slot that starts not busy and is flagged busy if the
            // matched custom entry has the same string. Example: common hours A, B, C and custom
            // hours B, D give slots A off, B on, C off; D is dropped because only common hours
            // become slots.
            for (String timeStr : commonListBean.getStartHour()) {
                TimeBean timeBean = new TimeBean();
                timeBean.setTime(timeStr);
                timeBean.setBusyFlag(false);
                if (customListBean != null) {
                    for (String timeStr1 : customListBean.getStartHour()) {
                        if (timeStr.equals(timeStr1)) {
                            timeBean.setBusyFlag(true);
                        }
                    }
                }
                timeBeanList.add(timeBean);
            }
            // Only indexes 0 to 6 get a field and a page. Further weekdays are neither shown nor
            // submitted in per-page mode, though the batch submit still sends them.
            if (i == 0) {
                serviceTimeFragment01 = ServiceTimeFragment.newInstance(timeBeanList, commonListBean.getWeekLabel());
                adapter.addFrag(serviceTimeFragment01, commonListBean.getWeekLabel());
            } else if (i == 1) {
                serviceTimeFragment02 = ServiceTimeFragment.newInstance(timeBeanList, commonListBean.getWeekLabel());
                adapter.addFrag(serviceTimeFragment02, commonListBean.getWeekLabel());
            } else if (i == 2) {
                serviceTimeFragment03 = ServiceTimeFragment.newInstance(timeBeanList, commonListBean.getWeekLabel());
                adapter.addFrag(serviceTimeFragment03, commonListBean.getWeekLabel());
            } else if (i == 3) {
                serviceTimeFragment04 = ServiceTimeFragment.newInstance(timeBeanList, commonListBean.getWeekLabel());
                adapter.addFrag(serviceTimeFragment04, commonListBean.getWeekLabel());
            } else if (i == 4) {
                serviceTimeFragment05 = ServiceTimeFragment.newInstance(timeBeanList, commonListBean.getWeekLabel());
                adapter.addFrag(serviceTimeFragment05, commonListBean.getWeekLabel());
            } else if (i == 5) {
                serviceTimeFragment06 = ServiceTimeFragment.newInstance(timeBeanList, commonListBean.getWeekLabel());
                adapter.addFrag(serviceTimeFragment06, commonListBean.getWeekLabel());
            } else if (i == 6) {
                serviceTimeFragment07 = ServiceTimeFragment.newInstance(timeBeanList, commonListBean.getWeekLabel());
                adapter.addFrag(serviceTimeFragment07, commonListBean.getWeekLabel());
            }
        }
        tranVp.setAdapter(adapter);
        // The offscreen limit equals the page count, so the ViewPager keeps every page alive while
        // the user swipes and the selections on each page survive until setPeizhi or the submit
        // read them.
        tranVp.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(tranVp);
        // Closes the dialog that initViews opened; onFail closes it instead when the load fails.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSubSuccess() {
        // The toast comes first, then the submit dialog is closed before the screen finishes.
        MyToast.s(mContext.getResources().getString(R.string.mine_servicetime_text07));
        if (dialog != null) {
            dialog.dismiss();
        }
        //发送修改成功的标识
        SetServiceTimeSucessEventBus setServiceTimeSucessEventBus = new SetServiceTimeSucessEventBus();
        // Subscribers on the default EventBus receive this flagged event. It is posted before
        // finish so it goes out while this screen is still open.
        setServiceTimeSucessEventBus.setSucess(true);
        EventBus.getDefault().post(setServiceTimeSucessEventBus);
        finish();
    }

    /**
     * The submit dialog and a failed load's dialog are closed. The screen stays open with the
     * user's selections kept, so the submit can be tried again.
     */
    @Override
    public void onFail() {
        // dialog stays null until the first submit, and loadingDialog may already be dismissed;
        // each is checked before dismissing, and selections are left untouched.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
