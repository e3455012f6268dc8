/*
 * Finds the login screen's five views under a root view and stores them in LoginActivity's fields.
 * Both buttons also get click listeners that forward to onClick, which branches on the view id.
 * The one-argument constructor uses the window's decor view as the root. The two listener-bearing
 * views are kept so that unbind can detach them after nulling the activity's fields, and unbind
 * works only once.
 */
package com.valdevik.sthomejs.businessmodel.login_register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the listener on the code button.
   */
  private View view7f0902ef;

  private View view7f0903a9;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, and the message names the field.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn_tv, "field 'codeBtnTv' and method 'onClick'");
    target.codeBtnTv = Utils.castView(view, R.id.code_btn_tv, "field 'codeBtnTv'", TextView.class);
    view7f0902ef = view;
    // Debouncing drops rapid repeat taps, so one tap opens a single captcha dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rootLv is bound but gets no click listener.
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.codeTv = null;
    target.codeBtnTv = null;
    target.loginTv = null;
    target.rootLv = null;

    // Removing the listeners drops their references to the activity.
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
  }
}
