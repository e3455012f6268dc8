/*
 * Looks up each of the order-details screen's views by resource id and stores it in the matching
 * field of the target activity, then clears those fields again on unbind. Construction must run
 * after the activity's content view is set, because every lookup is required and fails if an id is
 * missing or the view has another type. Unbind may be called only once per binding, since it nulls
 * both its own target and the activity's view fields.
 */
package com.valdevik.sthomejs.businessmodel.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.view.CircleImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared, which is what the check
   * in unbind relies on.
   */
  private OrderDetailsActivity target;

  /**
   * Searches from the window's decor view, so any view anywhere in the activity's window can be
   * found, not just a sub-tree.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup pairs a resource id with a field description and an expected class. The
   * description only appears in the error raised when the id is absent or the view is of another
   * class, so a mismatch between layout and field aborts construction.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.technicianPhotoImg = Utils.findRequiredViewAsType(source, R.id.technician_photo_img, "field 'technicianPhotoImg'", CircleImageView.class);
    target.technicianNameTv = Utils.findRequiredViewAsType(source, R.id.technician_name_tv, "field 'technicianNameTv'", TextView.class);
    target.projectImg = Utils.findRequiredViewAsType(source, R.id.project_img, "field 'projectImg'", ImageView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.projectLengthTv = Utils.findRequiredViewAsType(source, R.id.project_length_tv, "field 'projectLengthTv'", TextView.class);
    target.projectMoneyTv = Utils.findRequiredViewAsType(source, R.id.project_money_tv, "field 'projectMoneyTv'", TextView.class);
    target.projectNumTv = Utils.findRequiredViewAsType(source, R.id.project_num_tv, "field 'projectNumTv'", TextView.class);
    target.serviceMoneyTv = Utils.findRequiredViewAsType(source, R.id.service_money_tv, "field 'serviceMoneyTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.reverTimeTv = Utils.findRequiredViewAsType(source, R.id.rever_time_tv, "field 'reverTimeTv'", TextView.class);
    target.otherConTv = Utils.findRequiredViewAsType(source, R.id.other_con_tv, "field 'otherConTv'", TextView.class);
    target.shopMobileTv = Utils.findRequiredViewAsType(source, R.id.shop_mobile_tv, "field 'shopMobileTv'", TextView.class);
    // orderbtn02 is bound as a TextView, so the view with id order_btn_2 must be a TextView or a
    // subclass of it in the layout.
    target.orderbtn02 = Utils.findRequiredViewAsType(source, R.id.order_btn_2, "field 'orderbtn02'", TextView.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.addressDetailsTv = Utils.findRequiredViewAsType(source, R.id.address_details_tv, "field 'addressDetailsTv'", TextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
    target.addLaheiTv = Utils.findRequiredViewAsType(source, R.id.add_lahei_tv, "field 'addLaheiTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the statements below can still
    // reach the activity after the binding is marked cleared.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the detached views be collected. After this, any use of these
    // activity fields sees null.
    target.recyclerView = null;
    target.statusTv = null;
    target.orderNumberTv = null;
    target.technicianPhotoImg = null;
    target.technicianNameTv = null;
    target.projectImg = null;
    target.projectNameTv = null;
    target.projectLengthTv = null;
    target.projectMoneyTv = null;
    target.projectNumTv = null;
    target.serviceMoneyTv = null;
    target.totalMoneyTv = null;
    target.userNameTv = null;
    target.reverTimeTv = null;
    target.otherConTv = null;
    target.shopMobileTv = null;
    target.orderbtn02 = null;
    target.rootLv = null;
    target.addressNameTv = null;
    target.addressDetailsTv = null;
    target.countDownTv = null;
    target.addLaheiTv = null;
  }
}
