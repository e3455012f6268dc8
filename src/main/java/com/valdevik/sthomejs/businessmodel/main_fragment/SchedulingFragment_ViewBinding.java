/*
 * Connects SchedulingFragment to its inflated layout. The constructor looks up the tab strip and
 * the pager by id, stores them in the fragment's fields and sends debounced clicks on baojing_tv
 * to the fragment's onClick. unbind undoes this and may run only once; the stored click view lets
 * it detach the listener.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.view.ModifyTabLayout;

public class SchedulingFragment_ViewBinding implements Unbinder {
  private SchedulingFragment target;

  private View view2131230805;

  @UiThread
  public SchedulingFragment_ViewBinding(final SchedulingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.baojing_tv, "method 'onClick'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;

    view2131230805.setOnClickListener(null);
    view2131230805 = null;
  }
}
