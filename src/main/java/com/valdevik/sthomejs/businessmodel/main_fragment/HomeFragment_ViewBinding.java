/*
 * Connects HomeFragment's view fields to its inflated layout and sends four clickable views to its
 * onClick. The constructor finds and type-checks each view, keeps the clickable ones in private
 * fields, and gives each a debounced listener. unbind nulls every field on the fragment and
 * removes those listeners, and it can run only once.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.view.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The four click views are kept here so unbind can remove their listeners after the fragment's
   * own fields are cleared.
   */
  private View personInfoTvView;

  private View updateLocationTvView;

  private View avatorImgView;

  private View baojingTvView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view isn't a
    // TextView. Both use the string to name the failing member.
    view = Utils.findRequiredView(source, R.id.person_info_tv, "field 'personInfoTv' and method 'onClick'");
    target.personInfoTv = Utils.castView(view, R.id.person_info_tv, "field 'personInfoTv'", TextView.class);
    personInfoTvView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all debounced
    // listeners and turns it back on with the next main-thread message, so a fast second tap on
    // any of these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.realNameIdentifyTv = Utils.findRequiredViewAsType(source, R.id.real_name_identify_tv, "field 'realNameIdentifyTv'", TextView.class);
    target.avatorIdentifyTv = Utils.findRequiredViewAsType(source, R.id.avator_identify_tv, "field 'avatorIdentifyTv'", TextView.class);
    target.addShanghuTv = Utils.findRequiredViewAsType(source, R.id.add_shanghu_tv, "field 'addShanghuTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_location_tv, "field 'updateLocationTv' and method 'onClick'");
    target.updateLocationTv = Utils.castView(view, R.id.update_location_tv, "field 'updateLocationTv'", TextView.class);
    updateLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avator_img, "field 'avatorImg' and method 'onClick'");
    target.avatorImg = Utils.castView(view, R.id.avator_img, "field 'avatorImg'", CircleImageView.class);
    avatorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jobTitleTv = Utils.findRequiredViewAsType(source, R.id.job_title_tv, "field 'jobTitleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    // baojing_tv has no field on the fragment; only its click is bound, so unbind clears just the
    // listener.
    view = Utils.findRequiredView(source, R.id.baojing_tv, "method 'onClick'");
    baojingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personInfoTv = null;
    target.rootLv = null;
    target.realNameIdentifyTv = null;
    target.avatorIdentifyTv = null;
    target.addShanghuTv = null;
    target.infoTv = null;
    target.updateLocationTv = null;
    target.avatorImg = null;
    target.jobTitleTv = null;
    target.statusTv = null;

    // Removing the listeners stops the views from holding a reference to the unbound fragment
    // through these anonymous classes.
    personInfoTvView.setOnClickListener(null);
    personInfoTvView = null;
    updateLocationTvView.setOnClickListener(null);
    updateLocationTvView = null;
    avatorImgView.setOnClickListener(null);
    avatorImgView = null;
    baojingTvView.setOnClickListener(null);
    baojingTvView = null;
  }
}
