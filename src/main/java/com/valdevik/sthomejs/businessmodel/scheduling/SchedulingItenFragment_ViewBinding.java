/*
 * Connects the fragment's recyclerview field to the layout view with id recyclerview, and clears
 * that field when unbind is called.
 */
package com.valdevik.sthomejs.businessmodel.scheduling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class SchedulingItenFragment_ViewBinding implements Unbinder {
  private SchedulingItenFragment target;

  @UiThread
  public SchedulingItenFragment_ViewBinding(SchedulingItenFragment target, View source) {
    this.target = target;

    // Fails if the layout has no view with that id or if the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulingItenFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
