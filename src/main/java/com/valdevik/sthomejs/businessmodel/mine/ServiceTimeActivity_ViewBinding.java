/*
 * Binds the views of ServiceTimeActivity: the tab layout, the view pager, two images, and four
 * clickable views. Every clickable view sends its taps to the single onViewClicked(View) method,
 * which tells them apart by the view passed in. Each clickable view is also stored locally so
 * unbind can remove its listener before clearing every field it set on the activity.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.view.ModifyTabLayout;

public class ServiceTimeActivity_ViewBinding implements Unbinder {
  private ServiceTimeActivity target;

  private View peizhiLvView;
  private View selectLvView;
  private View clearLvView;
  private View addTvView;

  @UiThread
  public ServiceTimeActivity_ViewBinding(ServiceTimeActivity target) {
    // This overload searches the decor view, so setContentView must already have run, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceTimeActivity_ViewBinding(final ServiceTimeActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
    target.peizhiImg = Utils.findRequiredViewAsType(source, R.id.peizhi_img, "field 'peizhiImg'", ImageView.class);
    // findRequiredView throws if the ID is absent, and castView then checks the view really is a
    // LinearLayout, so a layout mismatch fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.peizhi_lv, "field 'peizhiLv' and method 'onViewClicked'");
    target.peizhiLv = Utils.castView(view, R.id.peizhi_lv, "field 'peizhiLv'", LinearLayout.class);
    peizhiLvView = view;
    // The tapped view is passed through as p0 because all four clickable views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_lv, "field 'selectLv' and method 'onViewClicked'");
    target.selectLv = Utils.castView(view, R.id.select_lv, "field 'selectLv'", LinearLayout.class);
    selectLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the first two rows, this one has no paired image field; only the clickable container
    // is bound.
    view = Utils.findRequiredView(source, R.id.clear_lv, "field 'clearLv' and method 'onViewClicked'");
    target.clearLv = Utils.castView(view, R.id.clear_lv, "field 'clearLv'", LinearLayout.class);
    clearLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add action is bound as a TextView and, like the others, is debounced against rapid
    // repeat taps.
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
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
    ServiceTimeActivity target = this.target;
    // Guards against a double unbind; target is nulled first so a later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;
    target.peizhiImg = null;
    target.peizhiLv = null;
    target.selectImg = null;
    target.selectLv = null;
    target.clearLv = null;
    target.addTv = null;

    // Each stored clickable view has its listener removed so none of them still refer to the
    // activity after unbind.
    peizhiLvView.setOnClickListener(null);
    peizhiLvView = null;
    selectLvView.setOnClickListener(null);
    selectLvView = null;
    clearLvView.setOnClickListener(null);
    clearLvView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
