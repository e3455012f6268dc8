/*
 * Base for popup windows whose subclasses supply two setup steps: one for the window's attributes
 * and one for wiring up the content view.
 */
package com.valdevik.sthomejs.weiget.popupwindow;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow基类：子类设置属性和视图
 */
public abstract class BasePopup extends PopupWindow {

    protected abstract void initAttributes();

    protected abstract void initViews(View view, BasePopup basePopup);
}
