// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A footer shown at the bottom of a refresh layout while it loads more. */
public interface RefreshFooter {
    View getView();
}
