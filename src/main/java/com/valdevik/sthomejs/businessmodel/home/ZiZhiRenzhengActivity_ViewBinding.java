/*
 * Binds three views from the certification screen's layout into fields of ZiZhiRenzhengActivity
 * and routes clicks on each of them to its single onViewClicked method. The one-argument
 * constructor searches the window's decor view, while the two-argument form accepts any root view.
 * Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind nulls the activity's fields, and it may be called only once.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class ZiZhiRenzhengActivity_ViewBinding implements Unbinder {
  private ZiZhiRenzhengActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0900d6;

  private View view7f0904c0;

  private View view7f0904c3;

  public ZiZhiRenzhengActivity_ViewBinding(ZiZhiRenzhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZiZhiRenzhengActivity_ViewBinding(final ZiZhiRenzhengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'uploadImg' and method 'onViewClicked'");
    target.uploadImg = Utils.castView(view, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    view7f0904c0 = view;
    // Debouncing drops a click that arrives while an earlier click is still being handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same handler serves all three views, so onViewClicked must tell them apart by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_tv, "field 'upladaTv' and method 'onViewClicked'");
    target.upladaTv = Utils.castView(view, R.id.upload_tv, "field 'upladaTv'", TextView.class);
    view7f0904c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZiZhiRenzhengActivity target = this.target;
    // this.target is cleared below, so a second unbind lands here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadImg = null;
    target.image = null;
    target.upladaTv = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    view7f0904c0.setOnClickListener(null);
    view7f0904c0 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
  }
}
