/*
 * Binds the single RecyclerView of ServiceTimeFragment from the fragment's inflated root, and
 * unbind clears it again. It must be unbound once per bind.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class ServiceTimeFragment_ViewBinding implements Unbinder {
  private ServiceTimeFragment target;

  @UiThread
  public ServiceTimeFragment_ViewBinding(ServiceTimeFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no recyclerview ID or the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTimeFragment target = this.target;
    // A repeated unbind throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
