/*
 * Shows the order tabs: a tab strip over a ViewPager holding four OrderListFragment pages.
 * updateViews styles the tab strip, builds one OrderListFragment for each of the status values -1,
 * 1, 2 and 4, and attaches them through CustomFragmentPagerAdapter. The lists reload when the
 * fragment comes back into view. onPause and hiding set isShowFlag, and onResume then calls
 * setRefreshData on every page that exists. OrderFragment_ViewBinding fills the view fields and
 * forwards the alarm tap to onClick.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.CustomFragmentPagerAdapter;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.order.OrderListFragment;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.view.ModifyTabLayout;

import java.util.ArrayList;

/**
 * 订单首页
 */
public class OrderFragment extends BaseFragment {

    ModifyTabLayout tabLayout;
    ViewPager tranVp;
    LinearLayout rootLv;
    TextView baojingTv;
    Unbinder unbinder;

    private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();
    private String[] mTitles = new String[4];

    public OrderListFragment orderListFragment1;
    public OrderListFragment orderListFragment2;
    public OrderListFragment orderListFragment3;
    public OrderListFragment orderListFragment4;

    MyPagerAdapter adapter;

    /**
     * Only ever set to true in this class, so after the first pause or hide every later resume
     * refreshes all four lists.
     */
    public boolean isShowFlag = false; //离开过此界面后，返回时刷新列表

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void updateViews() {
        // Sizes are given in dp and converted to pixels for this device: a 45dp bar with a 30dp by
        // 3dp underline.
        tabLayout.setViewHeight(CommonUtils.dp2px(45, mContext));
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(30, mContext));
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3, mContext));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
        tabLayout.setTextSize(14);
        int screeWidth = getResources().getDisplayMetrics().widthPixels;
        // Passes the screen width so the tab strip can spread its tabs evenly across it.
        tabLayout.setNeedEqual(true, screeWidth);
        // Child fragment manager, because the pages are nested inside this fragment.
        CustomFragmentPagerAdapter customFragmentPagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());

        // Each page is told a single status value; the pages are stored in public fields so
        // setRefreshData and outside callers can reach them.
        orderListFragment1 = OrderListFragment.newInstance(-1);
        orderListFragment2 = OrderListFragment.newInstance(1);
        orderListFragment3 = OrderListFragment.newInstance(2);
        orderListFragment4 = OrderListFragment.newInstance(4);

        customFragmentPagerAdapter.addFrag(orderListFragment1, getResources().getString(R.string.order_text01));
        customFragmentPagerAdapter.addFrag(orderListFragment2, getResources().getString(R.string.order_text02));
        customFragmentPagerAdapter.addFrag(orderListFragment3, getResources().getString(R.string.order_text03));
        customFragmentPagerAdapter.addFrag(orderListFragment4, getResources().getString(R.string.order_text04));
        tranVp.setAdapter(customFragmentPagerAdapter);
        // The offscreen limit equals the page count (4), so all pages stay alive and a refresh
        // reaches each of them without recreating it.
        tranVp.setOffscreenPageLimit(customFragmentPagerAdapter.getCount());
        tabLayout.setupWithViewPager(tranVp);
        // Opens on the first tab, the page created with -1.
        tranVp.setCurrentItem(0);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews() {

    }

    /**
     * The tap forwards to MainActivity.onBaojing; the cast needs the host to be MainActivity.
     */
    public void onClick() {
        //跳转到报警页面


        ((MainActivity) getActivity()).onBaojing();

    }

    /**
     * ViewPager 的Adapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {

            super(fm);

            this.fm = fm;


        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }


    }

    public void setRefreshData() {
        // Each page is null until updateViews has run, so the checks let refreshes that arrive
        // earlier do nothing.
        if (orderListFragment1 != null) {
            orderListFragment1.onRefreshData();
        }
        if (orderListFragment2 != null) {
            orderListFragment2.onRefreshData();
        }
        if (orderListFragment3 != null) {
            orderListFragment3.onRefreshData();
        }
        if (orderListFragment4 != null) {
            orderListFragment4.onRefreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume does not refresh, because the pages load themselves; later resumes
        // refresh once the flag has been set.
        if (isShowFlag) {
            setRefreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With hide and show transactions onResume is not called, so showing the fragment again
        // runs the same refresh path by calling onResume directly.
        if (hidden) {
            //隐藏时做标记，再次显示时刷新
            isShowFlag = true;
        } else {
            //如果显示界面
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the lists for reload on the next resume.
        isShowFlag = true;
    }
}
