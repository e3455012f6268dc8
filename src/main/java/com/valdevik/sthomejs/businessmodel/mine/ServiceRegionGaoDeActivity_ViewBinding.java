/*
 * Connects ServiceRegionGaoDeActivity's fields to the back image, the map, the minus and plus
 * labels, the distance label and the submit button by id. Taps on jian_tv, jia_tv and submit_btn
 * all go to the one onViewClicked(View), which tells them apart by view id. Each lookup throws at
 * construction if the view is missing or of another type. unbind nulls all six fields, removes the
 * three click listeners and may run only once.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.valdevik.sthomejs.R;

public class ServiceRegionGaoDeActivity_ViewBinding implements Unbinder {
  private ServiceRegionGaoDeActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131230956;

  private View view2131230955;

  private View view2131231194;

  public ServiceRegionGaoDeActivity_ViewBinding(ServiceRegionGaoDeActivity target) {
    // Searches from the window's decor view, so setContentView must come first, as it does in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceRegionGaoDeActivity_ViewBinding(final ServiceRegionGaoDeActivity target,
      View source) {
    this.target = target;

    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.jian_tv, "field 'jianTv' and method 'onViewClicked'");
    target.jianTv = Utils.castView(view, R.id.jian_tv, "field 'jianTv'", TextView.class);
    view2131230956 = view;
    // The tapped view p0 is passed on so onViewClicked can switch on its id; the debouncing
    // listener ignores another bound view's tap until the main thread runs the reset it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // kmEt gets no listener; it only shows the distance text.
    target.kmEt = Utils.findRequiredViewAsType(source, R.id.km_et, "field 'kmEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jia_tv, "field 'jiaTv' and method 'onViewClicked'");
    target.jiaTv = Utils.castView(view, R.id.jia_tv, "field 'jiaTv'", TextView.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRegionGaoDeActivity target = this.target;
    // A second call throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.mapView = null;
    target.jianTv = null;
    target.kmEt = null;
    target.jiaTv = null;
    target.submitBtn = null;

    // Listeners come off the stored views rather than the activity's fields, which were nulled
    // just above.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
  }
}
