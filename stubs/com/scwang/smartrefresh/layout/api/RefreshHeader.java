// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header shown at the top of a refresh layout while it refreshes. */
public interface RefreshHeader {
    View getView();
}
