/*
 * Connects the activity's text field and click handler to views found under a root view; the
 * one-argument constructor uses the window's decor view as that root. unbind may run once: it
 * clears the field and the button listener, and a second call throws.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

/**
 * Binds SelfInfoActivity's text box and routes sure_btn to onViewClicked.
 */
public class SelfInfoActivity_ViewBinding implements Unbinder {
  private SelfInfoActivity target;

  private View sureBtnView;

  @UiThread
  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfInfoActivity_ViewBinding(final SelfInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the root view, and the quoted text names
    // the member in that error.
    target.infoEt = Utils.findRequiredViewAsType(source, R.id.info_et, "field 'infoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener from the same view.
    sureBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // quick double tap calls onViewClicked only once.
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
    SelfInfoActivity target = this.target;
    // Nulling target on the first unbind also serves as the "already unbound" marker checked here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoEt = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
