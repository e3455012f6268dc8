// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves; the stand-in only records it. */
public enum SpinnerStyle {
    Translate
}
