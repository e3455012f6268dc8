/*
 * Connects ServiceSelectProjectActivity to its layout by finding the refresh layout, recycler view
 * and title action view, then routing clicks on that action to onViewClicked. unbind reverses
 * every step and must be called only once.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdevik.sthomejs.R;

public class ServiceSelectProjectActivity_ViewBinding implements Unbinder {
  private ServiceSelectProjectActivity target;

  private View rightTextView;

  @UiThread
  public ServiceSelectProjectActivity_ViewBinding(ServiceSelectProjectActivity target) {
    // With no explicit root, views are looked up from the activity's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSelectProjectActivity_ViewBinding(final ServiceSelectProjectActivity target,
                                                  View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The view is kept in a field only so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
    rightTextView = view;
    // The debouncing listener discards rapid repeat taps, so a double tap does not submit the
    // selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSelectProjectActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // The listener is removed as well as the reference, so the view no longer holds on to the
    // activity.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
