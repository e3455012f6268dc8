/*
 * Binds OrderFragment's tab strip, pager, root layout and alarm text view from the inflated
 * layout, and sends taps on the alarm view to OrderFragment.onClick. unbind nulls those fields and
 * removes the listener, and it may run only once.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.view.ModifyTabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View baojingClickView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    // The view is both stored in the baojingTv field and used as the click source, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.baojing_tv, "field 'baojingTv' and method 'onClick'");
    target.baojingTv = Utils.castView(view, R.id.baojing_tv, "field 'baojingTv'", TextView.class);
    baojingClickView = view;
    // Debounced, so quick repeated taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Throws on a second call, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;
    target.rootLv = null;
    target.baojingTv = null;

    // Removing the listener drops the closure that holds target, so the view no longer keeps the
    // fragment alive.
    baojingClickView.setOnClickListener(null);
    baojingClickView = null;
  }
}
