/*
 * Finds the fragment's recyclerview in the given root view and stores it in the field. unbind
 * clears that field and may run only once: a second call finds target null and throws.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class TechnicianDetailsProjectFragment_ViewBinding implements Unbinder {
  private TechnicianDetailsProjectFragment target;

  @UiThread
  public TechnicianDetailsProjectFragment_ViewBinding(TechnicianDetailsProjectFragment target,
      View source) {
    this.target = target;

    // Fails if the layout has no R.id.recyclerview or if that view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianDetailsProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
