/*
 * Binds TechnicianDetailsActivity's pager, grid and two menu text views from the view tree, and
 * routes taps on both menu texts to the one onViewClicked(View), which tells them apart by id.
 * Each clickable view is kept in a field so unbind can detach its listener. unbind also clears the
 * activity's view fields and may run only once. The one-argument constructor searches from the
 * window's decor view, so the content view must be set first.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.view.WrapContentHeightViewPager;

public class TechnicianDetailsActivity_ViewBinding implements Unbinder {
  private TechnicianDetailsActivity target;

  private View view2131230996;

  private View view2131230997;

  @UiThread
  public TechnicianDetailsActivity_ViewBinding(TechnicianDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicianDetailsActivity_ViewBinding(final TechnicianDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", WrapContentHeightViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // A missing id fails here, and the message names both the field and the method that need this
    // view.
    view = Utils.findRequiredView(source, R.id.menu_tv1, "field 'menuTv1' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored in menuTv1.
    target.menuTv1 = Utils.castView(view, R.id.menu_tv1, "field 'menuTv1'", TextView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tv2, "field 'menuTv2' and method 'onViewClicked'");
    target.menuTv2 = Utils.castView(view, R.id.menu_tv2, "field 'menuTv2'", TextView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianDetailsActivity target = this.target;
    // target is set to null just below, so a repeated unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tranVp = null;
    target.recyclerView = null;
    target.menuTv1 = null;
    target.menuTv2 = null;

    // The anonymous listeners hold the activity, so removing them drops that reference along with
    // the stored views.
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
  }
}
