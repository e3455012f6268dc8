/*
 * Connects ServiceProjectActivity's refreshLayout, recyclerView and rightText to the views with
 * matching ids, and routes taps on right_text to onViewClicked. Each lookup throws at construction
 * if the view is missing or of another type. unbind reverses every assignment, detaches the
 * listener and may run only once.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdevik.sthomejs.R;

public class ServiceProjectActivity_ViewBinding implements Unbinder {
  private ServiceProjectActivity target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View view2131231115;

  public ServiceProjectActivity_ViewBinding(ServiceProjectActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceProjectActivity_ViewBinding(final ServiceProjectActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131231115 = view;
    // The debouncing listener ignores further taps on bound views until the main thread runs the
    // reset it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceProjectActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.rightText = null;

    view2131231115.setOnClickListener(null);
    view2131231115 = null;
  }
}
