/*
 * Connects PersonInfoActivity's annotated fields to views found under a root view and wires ten
 * rows so that a tap calls target.onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. Each required lookup throws if its id is missing or the view has the
 * wrong type. unbind nulls every target field and detaches every listener; it works once, and a
 * second call throws IllegalStateException.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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

/**
 * Binds PersonInfoActivity's views and routes its ten click targets to onViewClicked.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings are
   * already cleared.
   */
  private PersonInfoActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. Three of them (city_rl,
   * jiankang_renzheng_lv and zizhi_renzheng_lv) have no matching field on the target.
   */
  private View touxiangRenzhengLvView;
  private View nikeLvView;
  private View technicalTitleLvView;
  private View shimingRenzhengLvView;
  private View albumLvView;
  private View infoLvView;
  private View biaoqianLvView;
  private View cityRlView;
  private View jiankangRenzhengLvView;
  private View zizhiRenzhengLvView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Binding against the decor view lets ids anywhere in the activity's window resolve, including
    // the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the target field where one
    // exists, stored in its own field here, and then given a listener.
    View view;
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
    target.touxiangRenzhengTv = Utils.findRequiredViewAsType(source, R.id.touxiang_renzheng_tv, "field 'touxiangRenzhengTv'", TextView.class);
    // The description string is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.touxiang_renzheng_lv, "field 'touxiangRenzhengLv' and method 'onViewClicked'");
    // castView throws if the view is not a RelativeLayout, so a change of view type in the layout
    // needs a matching change to the field type.
    target.touxiangRenzhengLv = Utils.castView(view, R.id.touxiang_renzheng_lv, "field 'touxiangRenzhengLv'", RelativeLayout.class);
    touxiangRenzhengLvView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the tapped view, so the single handler can tell rows apart by
        // p0.getId().
        target.onViewClicked(p0);
      }
    });
    target.nikeNameTv = Utils.findRequiredViewAsType(source, R.id.nike_name_tv, "field 'nikeNameTv'", TextView.class);
    target.nikeTv = Utils.findRequiredViewAsType(source, R.id.nike_tv, "field 'nikeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nike_lv, "field 'nikeLv' and method 'onViewClicked'");
    target.nikeLv = Utils.castView(view, R.id.nike_lv, "field 'nikeLv'", RelativeLayout.class);
    nikeLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    // mobile_lv is bound but gets no listener, so this binding does not make the phone row
    // clickable.
    target.mobileLv = Utils.findRequiredViewAsType(source, R.id.mobile_lv, "field 'mobileLv'", RelativeLayout.class);
    target.technicalTitleTv = Utils.findRequiredViewAsType(source, R.id.technical_title_tv, "field 'technicalTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.technical_title_lv, "field 'technicalTitleLv' and method 'onViewClicked'");
    target.technicalTitleLv = Utils.castView(view, R.id.technical_title_lv, "field 'technicalTitleLv'", RelativeLayout.class);
    technicalTitleLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shimingRenzhengTv = Utils.findRequiredViewAsType(source, R.id.shiming_renzheng_tv, "field 'shimingRenzhengTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shiming_renzheng_lv, "field 'shimingRenzhengLv' and method 'onViewClicked'");
    target.shimingRenzhengLv = Utils.castView(view, R.id.shiming_renzheng_lv, "field 'shimingRenzhengLv'", RelativeLayout.class);
    shimingRenzhengLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.albumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'albumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.album_lv, "field 'albumLv' and method 'onViewClicked'");
    target.albumLv = Utils.castView(view, R.id.album_lv, "field 'albumLv'", RelativeLayout.class);
    albumLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_lv, "field 'infoLv' and method 'onViewClicked'");
    target.infoLv = Utils.castView(view, R.id.info_lv, "field 'infoLv'", RelativeLayout.class);
    infoLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is cast as ImageView, so the target field must accept an ImageView or this line
    // throws.
    target.biaoqianTv = Utils.findRequiredViewAsType(source, R.id.biaoqian_iv, "field 'biaoqianTv'", ImageView.class);
    target.bianqianConTv1 = Utils.findRequiredViewAsType(source, R.id.bianqian_con_tv1, "field 'bianqianConTv1'", TextView.class);
    target.bianqianConTv2 = Utils.findRequiredViewAsType(source, R.id.bianqian_con_tv2, "field 'bianqianConTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.biaoqian_lv, "field 'biaoqianLv' and method 'onViewClicked'");
    target.biaoqianLv = Utils.castView(view, R.id.biaoqian_lv, "field 'biaoqianLv'", RelativeLayout.class);
    biaoqianLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zizhiRenzhengTv = Utils.findRequiredViewAsType(source, R.id.zizhi_renzheng_tv, "field 'zizhiRenzhengTv'", TextView.class);
    target.jiangKangRenzhengTv = Utils.findRequiredViewAsType(source, R.id.jiangkang_renzheng_tv, "field 'jiangKangRenzhengTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // ruhu_rl is cast to LinearLayout and stored in rootLv.
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.ruhu_rl, "field 'rootLv'", LinearLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    // Method-only binding: the view gets a listener but no target field, so only cityRlView keeps
    // a reference to it. The two bindings below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.city_rl, "method 'onViewClicked'");
    cityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiankang_renzheng_lv, "method 'onViewClicked'");
    jiankangRenzhengLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zizhi_renzheng_lv, "method 'onViewClicked'");
    zizhiRenzhengLvView = view;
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
    PersonInfoActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    // After this, the activity holds no view references through these fields, and any code that
    // reads them gets null.
    target.photoImg = null;
    target.touxiangRenzhengTv = null;
    target.touxiangRenzhengLv = null;
    target.nikeNameTv = null;
    target.nikeTv = null;
    target.nikeLv = null;
    target.mobileTv = null;
    target.mobileLv = null;
    target.technicalTitleTv = null;
    target.technicalTitleLv = null;
    target.shimingRenzhengTv = null;
    target.shimingRenzhengLv = null;
    target.albumTv = null;
    target.albumLv = null;
    target.infoTv = null;
    target.infoLv = null;
    target.biaoqianTv = null;
    target.bianqianConTv1 = null;
    target.bianqianConTv2 = null;
    target.biaoqianLv = null;
    target.zizhiRenzhengTv = null;
    target.jiangKangRenzhengTv = null;
    target.toolbar = null;
    target.rightIcon = null;
    target.rightText = null;
    target.titleName = null;
    target.rootLv = null;
    target.cityTv = null;

    // Removing each listener breaks the link from the view to the listener and on to the activity,
    // so these views can no longer call onViewClicked.
    touxiangRenzhengLvView.setOnClickListener(null);
    touxiangRenzhengLvView = null;
    nikeLvView.setOnClickListener(null);
    nikeLvView = null;
    technicalTitleLvView.setOnClickListener(null);
    technicalTitleLvView = null;
    shimingRenzhengLvView.setOnClickListener(null);
    shimingRenzhengLvView = null;
    albumLvView.setOnClickListener(null);
    albumLvView = null;
    infoLvView.setOnClickListener(null);
    infoLvView = null;
    biaoqianLvView.setOnClickListener(null);
    biaoqianLvView = null;
    cityRlView.setOnClickListener(null);
    cityRlView = null;
    jiankangRenzhengLvView.setOnClickListener(null);
    jiankangRenzhengLvView = null;
    zizhiRenzhengLvView.setOnClickListener(null);
    zizhiRenzhengLvView = null;
  }
}
