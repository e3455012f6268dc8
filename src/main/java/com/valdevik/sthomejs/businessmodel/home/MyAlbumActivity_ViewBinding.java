/*
 * Binds MyAlbumActivity's views by looking up the required recyclerview and sub_btn views in the
 * given source and assigning them to the activity's fields. It routes debounced clicks on sub_btn
 * to onViewClicked, and unbind reverses all of it.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class MyAlbumActivity_ViewBinding implements Unbinder {
  private MyAlbumActivity target;

  private View view2131231191;

  @UiThread
  public MyAlbumActivity_ViewBinding(MyAlbumActivity target) {
    // Without an explicit source view, the lookup runs over the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlbumActivity_ViewBinding(final MyAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = Utils.castView(view, R.id.sub_btn, "field 'subBtn'", Button.class);
    // The button is kept here so unbind can detach its click listener later.
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAlbumActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.subBtn = null;

    view2131231191.setOnClickListener(null);
    view2131231191 = null;
  }
}
