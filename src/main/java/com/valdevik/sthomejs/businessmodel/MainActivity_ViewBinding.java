/*
 * Binds MainActivity's view fields to views found by resource id, and routes clicks on five tab
 * buttons to the activity's single onViewClicked handler. The constructor fills the target's
 * fields and also keeps its own references to the five clickable views, so that unbind can detach
 * their listeners later. unbind clears both the target's fields and these held views, and it may
 * run only once, because a second call throws.
 */
package com.valdevik.sthomejs.businessmodel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind. A null value marks the bindings as already
   * cleared.
   */
  private MainActivity target;

  /**
   * Holds the tab03_lv view, not tab01. Like the other held views, it is kept only so unbind can
   * remove its click listener.
   */
  private View view7f09029c;

  private View view7f09029d;

  private View view7f09029e;

  private View view7f09029f;

  private View view7f0902a0;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set. Otherwise the required lookups below fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.tab01_lv, "field 'tab01Lv' and method 'onViewClicked'");
    // castView throws if the view found is not a RadioButton, so a layout change to another widget
    // type fails here at bind time.
    target.tab01Lv = Utils.castView(view, R.id.tab01_lv, "field 'tab01Lv'", RadioButton.class);
    view7f09029d = view;
    // The debouncing listener drops clicks that arrive in quick succession. All five tabs share
    // onViewClicked, so the activity must tell them apart by the clicked view, for example by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab02_lv, "field 'tab02Lv' and method 'onViewClicked'");
    target.tab02Lv = Utils.castView(view, R.id.tab02_lv, "field 'tab02Lv'", RadioButton.class);
    view7f09029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab03_lv, "field 'tab03Lv' and method 'onViewClicked'");
    target.tab03Lv = Utils.castView(view, R.id.tab03_lv, "field 'tab03Lv'", RadioButton.class);
    view7f09029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab04_lv, "field 'tab04Lv' and method 'onViewClicked'");
    target.tab04Lv = Utils.castView(view, R.id.tab04_lv, "field 'tab04Lv'", RadioButton.class);
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab05_lv, "field 'tab05Lv' and method 'onViewClicked'");
    target.tab05Lv = Utils.castView(view, R.id.tab05_lv, "field 'tab05Lv'", RadioButton.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views get no listener, so this class keeps no reference to them, and unbind only
    // clears the activity's fields.
    target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
    target.producdImg = Utils.findRequiredViewAsType(source, R.id.img_protruding, "field 'producdImg'", ImageView.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is copied to a local first, so this guard rejects a repeat call before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab01Lv = null;
    target.tab02Lv = null;
    target.tab03Lv = null;
    target.tab04Lv = null;
    target.tab05Lv = null;
    target.idContent = null;
    target.producdImg = null;
    target.rootLv = null;

    // Each listener references target, so removing them keeps a view that outlives the binding
    // from holding the activity reachable.
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
  }
}
