/*
 * Connects SetNikeActivity to its layout: the constructor finds right_text and nike_et and stores
 * them in the activity's fields, and makes taps on sure_btn call onViewClicked. unbind later
 * clears those fields and the listener. The one-argument constructor searches from the window's
 * decor view, so the content view must already be set.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class SetNikeActivity_ViewBinding implements Unbinder {
  private SetNikeActivity target;

  private View view2131231195;

  @UiThread
  public SetNikeActivity_ViewBinding(SetNikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNikeActivity_ViewBinding(final SetNikeActivity target, View source) {
    this.target = target;

    View view;
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.nikeEt = Utils.findRequiredViewAsType(source, R.id.nike_et, "field 'nikeEt'", EditText.class);
    // The button is kept in a field so unbind can remove its listener; the debouncing listener
    // drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNikeActivity target = this.target;
    // target is cleared below on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightText = null;
    target.nikeEt = null;

    view2131231195.setOnClickListener(null);
    view2131231195 = null;
  }
}
