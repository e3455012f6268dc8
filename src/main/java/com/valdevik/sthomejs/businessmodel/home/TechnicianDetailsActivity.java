/*
 * Shows a technician details screen: a three-column image grid above a two-page pager that two
 * menu text views switch between. getList fills the image list, which is handed to the grid
 * adapter and read again by the tap handler that opens ImagePagerActivity at the tapped image.
 * Tabs stay in step both ways: tapping a menu text moves the pager, and a swipe fires
 * MyPagerChangeListener, which colors the current page's label colorAccent and the other black. No
 * presenter is created, as nothing here makes a request.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.TabFragmentPagerAdapter;
import com.valdevik.sthomejs.adapter.TechnicianDetailsImageItemAdapter;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.img_browse.ImagePagerActivity;
import com.valdevik.sthomejs.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @describe：技术员详情
 */
public class TechnicianDetailsActivity extends BaseActivity {

    @BindView(R.id.tran_vp)
    WrapContentHeightViewPager tranVp;
    TabFragmentPagerAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    TechnicianDetailsImageItemAdapter imageItemAdapter;
    @BindView(R.id.menu_tv1)
    TextView menuTv1;
    @BindView(R.id.menu_tv2)
    TextView menuTv2;


    /**
     * Pages in tab order: index 0 is the project page and index 1 the content page; the menu
     * handler and the page listener both rely on this order.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * Two page titles, filled in initViews in the same order as mFagments.
     */
    private String[] mTitles = new String[2];

    /**
     * Image addresses for the grid; filled by getList and read by the preview tap handler.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details;
    }


    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.technucian_text06));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));//网格布局 三列
        imageItemAdapter = new TechnicianDetailsImageItemAdapter(getList(), mContext);
        recyclerView.setAdapter(imageItemAdapter);

        mTitles[0] = getResources().getString(R.string.technucian_text04);
        mTitles[1] = getResources().getString(R.string.technucian_text05);
        mFagments.add(TechnicianDetailsProjectFragment.newInstance());
        mFagments.add(TechnicianDetailsContentFragment.newInstance());

        tranVp.setOnPageChangeListener(new MyPagerChangeListener());
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFagments);
        tranVp.setAdapter(adapter);
        // Starts on page 0, the project page, matching the label colors set by the layout.
        tranVp.setCurrentItem(0);

        imageItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击预览图片
                ArrayList<String> urls = new ArrayList<>();
                // Copying into an ArrayList lets putExtra take the list as a Serializable, which
                // the field's declared List type does not allow.
                for (int i = 0; i < list.size(); i++) {
                    urls.add(list.get(i));
                }
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                // The tapped grid position is the starting index, so the preview opens on the same
                // image; tapping the third cell passes 2.
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });


    }

    /**
     * Adds three copies of one address to the list field and returns that list, so each call grows
     * it by three entries.
     */
    public List getList() {
        for (int i = 0; i < 3; i++) {
            list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1574168514599&di=c166ee1e385b36b2fb310d4670c89a60&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201904%2F04%2F20190404121422_RSYUm.thumb.400_0.png");
        }
        return list;
    }


    /**
     * Keeps the menu label colors in step with swipes; only onPageSelected does any work.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 exist with two pages; any other value would change nothing.
            switch (position) {
                case 0:
                    tranVp.setCurrentItem(0);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                    break;
                case 1:
                    tranVp.setCurrentItem(1);
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                    break;
            }
        }
    }


    /**
     * Serves pages and titles by position from mFagments and mTitles.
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
            // position must be 0 or 1, because mTitles has two slots and getCount reports the two
            // fragments added in initViews.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }


    @Override
    protected void loadData() {

    }

    /**
     * Moves the pager and recolors the labels at once; setCurrentItem also fires onPageSelected
     * when the page really changes, which sets the same colors.
     */
    @OnClick({R.id.menu_tv1, R.id.menu_tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_tv1:
                tranVp.setCurrentItem(0);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case R.id.menu_tv2:
                tranVp.setCurrentItem(1);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                break;
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
