/*
 * Pages through a list of image URLs, one full-size ImageView per page. It starts at a given index
 * and titles the screen with the 1-based position over the total. The list is read once in
 * initViews and shared by the adapter and the page listener. The adapter creates each page's view
 * on demand and removes it when the pager discards the page.
 */
package com.valdevik.sthomejs.img_browse;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：图片浏览，"image_urls"为图片地址列表，"image_index"为初始显示的位置；标题显示"第几张/共几张"
 */
public class ImagePagerActivity extends BaseActivity {
    List<String> urls;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initViews() {
        // Unchecked cast, so the extra must be a serializable list of strings. When the extra is
        // absent, an empty list is used, getCount returns 0 and no page is built.
        urls = (List<String>) getIntent().getSerializableExtra("image_urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own ImageView, because instantiateItem returns the
                // view itself as the page object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Images are requested per page, so only pages the pager actually instantiates
                // trigger a load.
                ImageManager.getInstance().loadImage(mContext, urls.get(position), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third of five images shows "3/5".
                initTitle(true, true, (position + 1) + "/" + urls.size());
            }
        });
        // The index is not checked against the list. An index of 7 with 3 URLs titles the screen
        // "8/3", while the pager itself keeps the page within range.
        int index = getIntent().getIntExtra("image_index", 0);
        // Moving to the page already shown fires no selection event, so for index 0 the listener
        // would never set the title; it is set here first.
        initTitle(true, true, (index + 1) + "/" + urls.size());
        pager.setCurrentItem(index);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }
}
