/*
 * Butter Knife binding that finds upload_img, image and upload_tv, assigns them to the activity's
 * three fields, and sends clicks on each of them to onViewClicked. unbind nulls those fields and
 * then detaches the listeners it kept references to.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class JianKangRenzhengActivity_ViewBinding implements Unbinder {
  private JianKangRenzhengActivity target;

  /**
   * The three view references are kept only so that unbind can remove their click listeners.
   */
  private View uploadImgView;
  private View imageView;
  private View upladaTvView;

  @UiThread
  public JianKangRenzhengActivity_ViewBinding(JianKangRenzhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JianKangRenzhengActivity_ViewBinding(final JianKangRenzhengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used because each view is needed both as a typed
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'uploadImg' and method 'onViewClicked'");
    target.uploadImg = Utils.castView(view, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    uploadImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // image also gets a click listener, but onViewClicked has no case for its id, so these clicks
    // have no effect.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_tv, "field 'upladaTv' and method 'onViewClicked'");
    target.upladaTv = Utils.castView(view, R.id.upload_tv, "field 'upladaTv'", TextView.class);
    upladaTvView = view;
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
    JianKangRenzhengActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadImg = null;
    target.image = null;
    target.upladaTv = null;

    // The listeners are detached so that the views no longer keep the activity reachable through
    // the anonymous listeners.
    uploadImgView.setOnClickListener(null);
    uploadImgView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    upladaTvView.setOnClickListener(null);
    upladaTvView = null;
  }
}
