/*
 * Links RealNameAuthenticationActivity's name and ID-number inputs and its two photo views to
 * views found under a root view. Taps on the photos and the confirm button reach
 * target.onViewClicked through debouncing listeners. unbind clears the four fields and the three
 * listeners, and throws if it is called twice.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

/**
 * Binds RealNameAuthenticationActivity's fields and routes the two photos and sure_btn to
 * onViewClicked.
 */
public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind treats null as meaning the bindings are already cleared.
   */
  private RealNameAuthenticationActivity target;

  /**
   * Kept only so unbind can detach their listeners; sureBtnView has no matching field on the
   * target.
   */
  private View frontImgView;
  private View backImgView;
  private View sureBtnView;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    // The decor view is used as the root, so any id in the activity's window resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.noEt = Utils.findRequiredViewAsType(source, R.id.no_et, "field 'noEt'", EditText.class);
    // Throws if front_img is missing, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.front_img, "field 'frontImg' and method 'onViewClicked'");
    target.frontImg = Utils.castView(view, R.id.front_img, "field 'frontImg'", ImageView.class);
    frontImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button gets a listener but no target field.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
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
    RealNameAuthenticationActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.noEt = null;
    target.frontImg = null;
    target.backImg = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    frontImgView.setOnClickListener(null);
    frontImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
