/*
 * Connects CenterFragment's two view fields to the views in its inflated layout, and clears them
 * again. The constructor looks up each field by id and checks its type. unbind nulls both fields
 * and can run only once per binding.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdevik.sthomejs.R;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  /**
   * findRequiredViewAsType throws when the id is absent from source or the view is of another
   * type, so a layout without these ids fails here.
   */
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
