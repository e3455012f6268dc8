/*
 * Connects MineFragment's layout to its fields and click handling, in the ButterKnife style. The
 * constructor looks up each view in the inflated layout, stores it in the fragment's
 * package-visible fields, and gives the clickable ones a DebouncingOnClickListener that forwards
 * to MineFragment.onViewClicked. It keeps its own references to the nine clickable views so unbind
 * can remove their listeners. unbind then nulls the fragment's view fields and these references,
 * and it may run only once per binding.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can detach the listener and drop the reference to this view.
   */
  private View serviceProjectClickView;
  private View serviceTimeClickView;
  private View jsscClickView;
  private View locationPermissionClickView;
  private View joinMerchantsClickView;
  private View aboutMeClickView;
  private View serviceRegionClickView;
  private View quitLoginClickView;
  private View yaoqingClickView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.newsImg = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'newsImg'", ImageView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.renzhengTv = Utils.findRequiredViewAsType(source, R.id.renzheng_tv, "field 'renzhengTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.addShopTv = Utils.findRequiredViewAsType(source, R.id.add_shop_tv, "field 'addShopTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.editLv = Utils.findRequiredViewAsType(source, R.id.edit_lv, "field 'editLv'", LinearLayout.class);
    target.infoRl = Utils.findRequiredViewAsType(source, R.id.info_rl, "field 'infoRl'", RelativeLayout.class);
    // The lookup and the cast are split because this view is needed both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.service_project_tv, "field 'serviceProjectTv' and method 'onViewClicked'");
    target.serviceProjectTv = Utils.castView(view, R.id.service_project_tv, "field 'serviceProjectTv'", TextView.class);
    serviceProjectClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previously posted click has
    // run, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onViewClicked can dispatch by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_time_img, "field 'serviceTimeImg' and method 'onViewClicked'");
    // The view with id service_time_img is cast to TextView, which matches the TextView type of
    // the field it fills.
    target.serviceTimeImg = Utils.castView(view, R.id.service_time_img, "field 'serviceTimeImg'", TextView.class);
    serviceTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jssc_tv, "field 'jsscTv' and method 'onViewClicked'");
    target.jsscTv = Utils.castView(view, R.id.jssc_tv, "field 'jsscTv'", TextView.class);
    jsscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_permission_tv, "field 'locationPermissionTv' and method 'onViewClicked'");
    target.locationPermissionTv = Utils.castView(view, R.id.location_permission_tv, "field 'locationPermissionTv'", TextView.class);
    locationPermissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_merchants_tv, "field 'joinMerchantsTv' and method 'onViewClicked'");
    target.joinMerchantsTv = Utils.castView(view, R.id.join_merchants_tv, "field 'joinMerchantsTv'", TextView.class);
    joinMerchantsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_tv, "field 'aboutMeTv' and method 'onViewClicked'");
    target.aboutMeTv = Utils.castView(view, R.id.about_me_tv, "field 'aboutMeTv'", TextView.class);
    aboutMeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; MineFragment uses it as the anchor for its centered popups.
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    // These last three ids get a click listener but no fragment field, so only the local reference
    // keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.service_region_tv, "method 'onViewClicked'");
    serviceRegionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_login_tv, "method 'onViewClicked'");
    quitLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yaoqingyoujiang_tv, "method 'onViewClicked'");
    yaoqingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its layout is gone.
    target.newsImg = null;
    target.photoImg = null;
    target.mobileTv = null;
    target.renzhengTv = null;
    target.statusTv = null;
    target.addShopTv = null;
    target.orderNumTv = null;
    target.editLv = null;
    target.infoRl = null;
    target.serviceProjectTv = null;
    target.serviceTimeImg = null;
    target.jsscTv = null;
    target.locationPermissionTv = null;
    target.joinMerchantsTv = null;
    target.aboutMeTv = null;
    target.rootLv = null;

    // The listener closures capture target, so removing them breaks the link from the views back
    // to the fragment.
    serviceProjectClickView.setOnClickListener(null);
    serviceProjectClickView = null;
    serviceTimeClickView.setOnClickListener(null);
    serviceTimeClickView = null;
    jsscClickView.setOnClickListener(null);
    jsscClickView = null;
    locationPermissionClickView.setOnClickListener(null);
    locationPermissionClickView = null;
    joinMerchantsClickView.setOnClickListener(null);
    joinMerchantsClickView = null;
    aboutMeClickView.setOnClickListener(null);
    aboutMeClickView = null;
    serviceRegionClickView.setOnClickListener(null);
    serviceRegionClickView = null;
    quitLoginClickView.setOnClickListener(null);
    quitLoginClickView = null;
    yaoqingClickView.setOnClickListener(null);
    yaoqingClickView = null;
  }
}
