/*
 * Connects ServiceRegionActivity's map view and submit button to the views with ids mapView and
 * submit_btn; construction fails if either is missing or of another type. unbind clears both
 * fields and may run only once. No click listeners are set here; the activity wires the button
 * itself.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valdevik.sthomejs.R;

public class ServiceRegionActivity_ViewBinding implements Unbinder {
  private ServiceRegionActivity target;

  public ServiceRegionActivity_ViewBinding(ServiceRegionActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceRegionActivity_ViewBinding(ServiceRegionActivity target, View source) {
    this.target = target;

    target.mBmapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mBmapView'", MapView.class);
    target.subBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'subBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ServiceRegionActivity target = this.target;
    // A second call throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBmapView = null;
    target.subBtn = null;
  }
}
