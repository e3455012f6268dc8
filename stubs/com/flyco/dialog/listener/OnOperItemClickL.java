// Stand-in for FlycoDialog (com.flyco.dialog): only the members this app calls.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** Called when an item of an ActionSheetDialog is picked. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
