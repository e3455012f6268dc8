/*
 * Butter Knife binding for HeadPortraitActivity. It finds six views by id, assigns them to the
 * activity's fields, and routes clicks on head_portrait_tv, photograph_tv and sure_btn to
 * onViewClicked. It keeps its own references to those three clickable views so that unbind can
 * remove their listeners after it nulls the activity's fields.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.view.CircleImageView;

public class HeadPortraitActivity_ViewBinding implements Unbinder {
  private HeadPortraitActivity target;

  /**
   * These fields are held only so that unbind can detach the click listeners. sure_btn has no
   * field in the activity, so sureBtnView is its only reference here.
   */
  private View headPortraitTvView;
  private View photographTvView;
  private View sureBtnView;

  @UiThread
  public HeadPortraitActivity_ViewBinding(HeadPortraitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadPortraitActivity_ViewBinding(final HeadPortraitActivity target, View source) {
    this.target = target;

    target.phot01Img = Utils.findRequiredViewAsType(source, R.id.phot01_img, "field 'phot01Img'", CircleImageView.class);
    View view;
    // findRequiredView followed by castView is used because the same view serves both as the typed
    // field and as the click source; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.head_portrait_tv, "field 'headPortraitTv' and method 'onViewClicked'");
    target.headPortraitTv = Utils.castView(view, R.id.head_portrait_tv, "field 'headPortraitTv'", TextView.class);
    headPortraitTvView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phot02Img = Utils.findRequiredViewAsType(source, R.id.phot02_img, "field 'phot02Img'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.photograph_tv, "field 'photographTv' and method 'onViewClicked'");
    target.photographTv = Utils.castView(view, R.id.photograph_tv, "field 'photographTv'", TextView.class);
    photographTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.similarTv = Utils.findRequiredViewAsType(source, R.id.similar_tv, "field 'similarTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'progressBar'", ProgressBar.class);
    // sure_btn is bound for its click alone; the activity declares no field for it.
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
    HeadPortraitActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phot01Img = null;
    target.headPortraitTv = null;
    target.phot02Img = null;
    target.photographTv = null;
    target.similarTv = null;
    target.progressBar = null;

    // The listeners are removed so that these views no longer hold anonymous listeners that
    // capture the activity.
    headPortraitTvView.setOnClickListener(null);
    headPortraitTvView = null;
    photographTvView.setOnClickListener(null);
    photographTvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
