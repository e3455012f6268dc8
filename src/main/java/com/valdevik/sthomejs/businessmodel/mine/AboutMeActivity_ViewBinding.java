/*
 * Wires AboutMeActivity to its views. It stores the name and version text view in the activity and
 * sends clicks from xieyi_tv and yinsi_tv through debouncing listeners to onViewClicked. The
 * single-argument constructor searches the window's decor view, so it must run after the
 * activity's content view is set. unbind clears the field and both listeners, and it throws if
 * called a second time.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View xieyiTvView;

  private View yinsiTvView;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.nameVersionTv = Utils.findRequiredViewAsType(source, R.id.name_version_tv, "field 'nameVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xieyi_tv, "method 'onViewClicked'");
    // Each clickable view is kept in its own field so unbind can remove its listener later.
    xieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_tv, "method 'onViewClicked'");
    yinsiTvView = view;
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
    AboutMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameVersionTv = null;

    xieyiTvView.setOnClickListener(null);
    xieyiTvView = null;
    yinsiTvView.setOnClickListener(null);
    yinsiTvView = null;
  }
}
