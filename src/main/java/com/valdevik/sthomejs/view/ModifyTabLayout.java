/*
 * Builds a horizontally scrolling row of tabs, one per page of a ViewPager's adapter; each tab
 * stacks a title above an underline. The setters only store style options, which
 * setupWithViewPager reads when it creates the tabs, so they must be called before it. Clicking a
 * tab moves the pager. A page-change listener colors the selected title and shows only that tab's
 * underline, and the first selection follows the pager's current item.
 */
package com.valdevik.sthomejs.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部标签栏：标题取自ViewPager的getPageTitle，选中项文字变色并显示下划线，点击切换页面
 */
public class ModifyTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child; it holds the tabs in page order, so select() can match a child
     * index to a page position.
     */
    private final LinearLayout tabStrip;
    private boolean needEqual;
    private int screenWidth;
    /**
     * Height of each tab, either a LayoutParams constant such as WRAP_CONTENT or a size in pixels.
     */
    private int viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Underline width; MATCH_PARENT makes it span the whole tab.
     */
    private int bottomLineWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Underline height in pixels, because it goes straight into LayoutParams.
     */
    private int bottomLineHeight = 4;
    /**
     * Drawable resource for the underline; 0 means the underline is filled with mTextColorSelect
     * instead.
     */
    private int bottomLineBgResId;
    private int mTextColorSelect = 0xFF1A1A1A;
    private int mTextColorUnSelect = 0xFF666666;
    private int textSize = 14;

    public ModifyTabLayout(Context context) {
        this(context, null);
    }

    public ModifyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param needEqual   true：各标签均分screenWidth
     * @param screenWidth 宽度（px）
     */
    public void setNeedEqual(boolean needEqual, int screenWidth) {
        this.needEqual = needEqual;
        this.screenWidth = screenWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setBottomLineWidth(int bottomLineWidth) {
        this.bottomLineWidth = bottomLineWidth;
    }

    public void setBottomLineHeight(int bottomLineHeight) {
        this.bottomLineHeight = bottomLineHeight;
    }

    public void setBottomLineHeightBgResId(int bottomLineBgResId) {
        this.bottomLineBgResId = bottomLineBgResId;
    }

    public void setmTextColorSelect(int color) {
        this.mTextColorSelect = color;
    }

    public void setmTextColorUnSelect(int color) {
        this.mTextColorUnSelect = color;
    }

    /**
     * @param textSize sp
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gets no tabs, and the loop never reaches the screenWidth / count
        // division.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            title.setGravity(Gravity.CENTER);
            // Height 0 with weight 1 makes the title take whatever height the underline leaves in
            // the tab.
            tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
            View line = new View(getContext());
            if (bottomLineBgResId != 0) {
                line.setBackgroundResource(bottomLineBgResId);
            } else {
                line.setBackgroundColor(mTextColorSelect);
            }
            tab.addView(line, new LinearLayout.LayoutParams(bottomLineWidth, bottomLineHeight));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // With needEqual, each tab is screenWidth / count px wide, for example 1080 / 4 = 270;
            // otherwise each tab sizes to its title.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(needEqual ? screenWidth / count : LayoutParams.WRAP_CONTENT, viewHeight));
        }
        // Each call adds one more listener to the pager; listeners added by earlier calls also
        // keep calling select on this view.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Colors the tabs once now, because the listener fires only on later page changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Child 0 is the title and child 1 the underline, in the order setupWithViewPager adds
            // them.
            ViewGroup tab = (ViewGroup) tabStrip.getChildAt(i);
            ((TextView) tab.getChildAt(0)).setTextColor(i == position ? mTextColorSelect : mTextColorUnSelect);
            // INVISIBLE rather than GONE keeps the underline's space, so tab heights stay the same
            // when the selection moves.
            tab.getChildAt(1).setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
    }
}
