/*
 * Shows a three-day schedule as tabs over a ViewPager, one page per day, with each start hour
 * marked busy or free. updateViews shows a loading dialog and asks the presenter for data, and
 * onSuccess and onFail are the view callbacks that take the reply. The first successful reply
 * arrives while all three page fields are null; it styles the tab strip and creates the pages. Any
 * later reply, such as one asked for through setRefresh, refills the same three lists and pushes
 * them to the existing pages.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.CustomFragmentPagerAdapter;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.bean.BusyHourBean;
import com.valdevik.sthomejs.bean.TimeBean;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.contract.SchedulingContract;
import com.valdevik.sthomejs.businessmodel.presenter.SchedulingPresenter;
import com.valdevik.sthomejs.businessmodel.scheduling.SchedulingItenFragment;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.DateUtils;
import com.valdevik.sthomejs.utils.LoadingDialog;
import com.valdevik.sthomejs.view.ModifyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SchedulingFragment extends BaseFragment<SchedulingPresenter> implements SchedulingContract.schedulingView {
    ModifyTabLayout tabLayout;
    ViewPager tranVp;

    LoadingDialog loadingDialog;

    /**
     * Each list holds the time slots for one day: list 1 for commonList index 0, list 2 for index
     * 1 and list 3 for index 2. The same list object is passed to its page when the page is
     * created and again on each refresh.
     */
    List<TimeBean> allListTimeBean1 = new ArrayList<>();
    List<TimeBean> allListTimeBean2 = new ArrayList<>();
    List<TimeBean> allListTimeBean3 = new ArrayList<>();

    SchedulingItenFragment schedulingItenFragment1;
    SchedulingItenFragment schedulingItenFragment2;
    SchedulingItenFragment schedulingItenFragment3;
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_technician;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {
        // The dialog is dismissed when the first response builds the pager, or when it fails.
        loadingDialog = LoadingDialog.getInstance(mContext);
        loadingDialog.show();
        mPresenter.onGetData();
    }

    /**
     * Runs when baojing_tv is clicked. The cast means the host activity must be a MainActivity, or
     * a ClassCastException is thrown.
     */
    public void onClick() {
        ((MainActivity)getActivity()).onBaojing();
    }

    @Override
    protected SchedulingPresenter onCreatePresenter() {
        return new SchedulingPresenter(mContext);
    }


    @Override
    public void onSuccess(BusyHourBean bean) {
        // All three fields being null means no page exists yet, so this branch builds the tab
        // strip and the pager. Once any page exists, every later reply takes the refresh branch
        // instead.
        if(schedulingItenFragment1 == null && schedulingItenFragment2 == null && schedulingItenFragment3 == null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            // Tab sizes are given in pixels, so dp values are converted with the current density.
            // Equal-width tabs are laid out against the full screen width.
            tabLayout.setNeedEqual(true, screenWidth);
            tabLayout.setViewHeight(CommonUtils.dp2px(45, mContext));
            tabLayout.setBottomLineWidth(CommonUtils.dp2px(30, mContext));
            tabLayout.setBottomLineHeight(CommonUtils.dp2px(3, mContext));
            tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
            tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
            tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
            tabLayout.setTextSize(14);


            CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager());

            // Only the first three entries of commonList get a page. Entries from index 3 on still
            // run through the loops, but their slots are added to no list.
            for (int i = 0; i < bean.getCommonList().size(); i++) {
                BusyHourBean.CommonListBean commonListBean = bean.getCommonList().get(i);
                BusyHourBean.CustomListBean customListBean = null;
                // Finds the customList entry with the same date. If several match, the last one
                // wins; if none match, the day has no busy hours.
                for (BusyHourBean.CustomListBean customListBean1 : bean.getCustomList()) {
                    if (commonListBean.getDate().equals(customListBean1.getDate())) {
                        customListBean = customListBean1;
                    }
                }
                // Example: a day with start hours A and B whose matching custom entry lists only B
                // yields slot A with busy false and slot B with busy true.
                for (String s : commonListBean.getStartHour()) {
                    TimeBean timeBean = new TimeBean();
                    timeBean.setTime(s);
                    timeBean.setBusyFlag(false);
                    if(customListBean != null){
                        for (String s1 : customListBean.getStartHour()) {
                            if(s.equals(s1)){
                                timeBean.setBusyFlag(true);
                            }
                        }
                    }

                    if (i == 0) {
                        allListTimeBean1.add(timeBean);
                    } else if (i == 1) {
                        allListTimeBean2.add(timeBean);
                    } else if (i == 2) {
                        allListTimeBean3.add(timeBean);
                    }
                }


                if(i == 0){
                    schedulingItenFragment1 = SchedulingItenFragment.newInstance(commonListBean.getDate(),allListTimeBean1);
                    // The tab title is the week label followed by the converted date in brackets:
                    // label W and date D give W, then an opening bracket, what
                    // DateUtils.StringToDate returns for D, and a closing bracket.
                    adapter.addFrag(schedulingItenFragment1,commonListBean.getWeekLabel() + "(" + DateUtils.StringToDate(commonListBean.getDate()) + ")");
                }else if(i == 1){
                    schedulingItenFragment2 = SchedulingItenFragment.newInstance(commonListBean.getDate(),allListTimeBean2);
                    adapter.addFrag(schedulingItenFragment2,commonListBean.getWeekLabel() + "(" + DateUtils.StringToDate(commonListBean.getDate()) + ")");
                }else if(i == 2){
                    schedulingItenFragment3 = SchedulingItenFragment.newInstance(commonListBean.getDate(),allListTimeBean3);
                    adapter.addFrag(schedulingItenFragment3,commonListBean.getWeekLabel() + "(" + DateUtils.StringToDate(commonListBean.getDate()) + ")");
                }
            }

            tranVp.setAdapter(adapter);
            // The later call two lines down leaves the offscreen limit at 2. With three pages,
            // that keeps all of them alive around the current one.
            tranVp.setOffscreenPageLimit(adapter.getCount());
            // This runs after setAdapter, so the adapter and its pages are already in place when
            // the tabs are linked.
            tabLayout.setupWithViewPager(tranVp);
            tranVp.setOffscreenPageLimit(2);
            tranVp.setCurrentItem(0);
            if(loadingDialog!= null) {
                loadingDialog.dismiss();
            }
        }else{
            //刷新
            allListTimeBean1.clear();
            allListTimeBean2.clear();
            allListTimeBean3.clear();

            // This is the same merge as the first branch. The two loops must stay in step, or a
            // refresh would build slots by different rules than the first load.
            for (int i = 0; i < bean.getCommonList().size(); i++) {
                BusyHourBean.CommonListBean commonListBean = bean.getCommonList().get(i);
                BusyHourBean.CustomListBean customListBean = null;
                for (BusyHourBean.CustomListBean customListBean1 : bean.getCustomList()) {
                    if (commonListBean.getDate().equals(customListBean1.getDate())) {
                        customListBean = customListBean1;
                    }
                }
                for (String s : commonListBean.getStartHour()) {
                    TimeBean timeBean = new TimeBean();
                    timeBean.setTime(s);
                    timeBean.setBusyFlag(false);
                    if(customListBean != null){
                        for (String s1 : customListBean.getStartHour()) {
                            if(s.equals(s1)){
                                timeBean.setBusyFlag(true);
                            }
                        }
                    }

                    if (i == 0) {
                        allListTimeBean1.add(timeBean);
                    } else if (i == 1) {
                        allListTimeBean2.add(timeBean);
                    } else if (i == 2) {
                        allListTimeBean3.add(timeBean);
                    }
                }

            }
            // Only the pages that the first response created are refreshed.
            if (schedulingItenFragment1 != null) {
                schedulingItenFragment1.setRefresh(allListTimeBean1);
            }
            if (schedulingItenFragment2 != null) {
                schedulingItenFragment2.setRefresh(allListTimeBean2);
            }
            if (schedulingItenFragment3 != null) {
                schedulingItenFragment3.setRefresh(allListTimeBean3);
            }
        }
    }

    @Override
    public void onFail() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks for data again without showing the loading dialog. If the first load already built the
     * pages, a successful reply only refills the lists.
     */
    public void setRefresh(){
        mPresenter.onGetData();
    }

}
