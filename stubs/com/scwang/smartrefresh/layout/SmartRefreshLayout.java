// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (from XML or added in code). Pulling down at the top of the content, or
 * autoRefresh(), shows the header and calls the OnRefreshListener; pulling up at the bottom, or
 * autoLoadmore(), shows the footer and calls the OnLoadmoreListener. finishRefresh() and
 * finishLoadmore() hide them again. Listeners are called on the next main-loop turn, so one set
 * just after autoRefresh() still gets the call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static DefaultRefreshHeaderCreater defaultHeaderCreater;
    private static DefaultRefreshFooterCreater defaultFooterCreater;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;

    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private boolean enableLoadmore = true;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = STATE_NONE;
    private boolean defaultsApplied;

    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60dp pull starts a refresh or a load here, while the library measures the pull
        // against the header's or footer's height.
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        defaultHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        defaultFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyDefaults();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyDefaults();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /** Gives the layout the default header and footer, once, after its content is in place. */
    private void applyDefaults() {
        if (defaultsApplied) {
            return;
        }
        defaultsApplied = true;
        if (header == null && defaultHeaderCreater != null) {
            RefreshHeader created = defaultHeaderCreater.createRefreshHeader(getContext(), this);
            if (created != null) {
                setRefreshHeader(created);
            }
        }
        if (footer == null && defaultFooterCreater != null) {
            RefreshFooter created = defaultFooterCreater.createRefreshFooter(getContext(), this);
            if (created != null) {
                setRefreshFooter(created);
            }
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (header != null) {
            View view = header.getView();
            // The header only sits over the top of the content and is shown or hidden. In the
            // library it lies above the content and comes into view as the content is pulled down.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            applyColors(view);
            view.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        if (footer != null) {
            View view = footer.getView();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            applyColors(view);
            view.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        int[] colors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        primaryColors = colors;
        if (header != null) {
            applyColors(header.getView());
        }
        if (footer != null) {
            applyColors(footer.getView());
        }
        return this;
    }

    private void applyColors(View view) {
        if (primaryColors != null && primaryColors.length > 0) {
            // Only the first colour is used, as a plain background. The library hands all the
            // colours to the header and footer to use as they choose.
            view.setBackgroundColor(primaryColors[0]);
        }
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE) {
            return false;
        }
        setState(STATE_REFRESHING);
        // The listener runs on the next main-loop turn with no animation, while the library first
        // plays the header's pull-down animation before calling it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_REFRESHING) {
                    return;
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    finishRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (state != STATE_NONE || !enableLoadmore) {
            return false;
        }
        setState(STATE_LOADING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_LOADING) {
                    return;
                }
                if (loadmoreListener != null) {
                    loadmoreListener.onLoadmore(SmartRefreshLayout.this);
                } else {
                    finishLoadmore();
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            // The header goes away at once, while the library's finishRefresh waits briefly and
            // animates it away.
            setState(STATE_NONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (state == STATE_LOADING) {
            setState(STATE_NONE);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    private void setState(int newState) {
        state = newState;
        if (header != null) {
            header.getView().setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.getView().setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        }
    }

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    // Pull gestures: down at the top refreshes, up at the bottom loads more.

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null || state != STATE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null || state != STATE_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = ev.getY() - downY;
                if (moved < 0 && !enableLoadmore) {
                    moved = 0;
                }
                content.setTranslationY(moved / 2);
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                content.setTranslationY(0);
                dragging = false;
                if (dy > triggerDistance && !content.canScrollVertically(-1)) {
                    autoRefresh();
                } else if (dy < -triggerDistance && !content.canScrollVertically(1)) {
                    autoLoadmore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
