/*
 * Connects the seventeen views of the order-detail layout to the fields of the same names in
 * Activity_OrderDetail, which calls ButterKnife.bind(this) in onCreate right after setContentView.
 * bind looks up and casts each view in the order the fields are declared. unbind sets the same
 * seventeen fields back to null.
 */
package com.fendevio.ehuonlinefornurse.ui.activity.orders;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendevio.ehuonlinefornurse.R;

public class Activity_OrderDetail$$ViewBinder<T extends Activity_OrderDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the views; for bind(this) on an activity it is the activity
   * itself. If an id is missing, findRequiredView raises an error naming the field, and binding
   * stops at that field, so every id below must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_od_ono, "field 'tv_od_ono'");
    target.tv_od_ono = finder.castView(view, R.id.tv_od_ono, "field 'tv_od_ono'");
    view = finder.findRequiredView(source, R.id.tv_od_service_name, "field 'tv_od_service_name'");
    target.tv_od_service_name = finder.castView(view, R.id.tv_od_service_name, "field 'tv_od_service_name'");
    view = finder.findRequiredView(source, R.id.tv_od_pname, "field 'tv_od_pname'");
    target.tv_od_pname = finder.castView(view, R.id.tv_od_pname, "field 'tv_od_pname'");
    view = finder.findRequiredView(source, R.id.tv_od_pphone, "field 'tv_od_pphone'");
    target.tv_od_pphone = finder.castView(view, R.id.tv_od_pphone, "field 'tv_od_pphone'");
    view = finder.findRequiredView(source, R.id.tv_od_paddress, "field 'tv_od_paddress'");
    target.tv_od_paddress = finder.castView(view, R.id.tv_od_paddress, "field 'tv_od_paddress'");
    view = finder.findRequiredView(source, R.id.tv_od_order_state, "field 'tv_od_order_state'");
    target.tv_od_order_state = finder.castView(view, R.id.tv_od_order_state, "field 'tv_od_order_state'");
    view = finder.findRequiredView(source, R.id.tv_od_nurse_state, "field 'tv_od_nurse_state'");
    target.tv_od_nurse_state = finder.castView(view, R.id.tv_od_nurse_state, "field 'tv_od_nurse_state'");
    view = finder.findRequiredView(source, R.id.tv_od_createtime, "field 'tv_od_createtime'");
    target.tv_od_createtime = finder.castView(view, R.id.tv_od_createtime, "field 'tv_od_createtime'");
    view = finder.findRequiredView(source, R.id.tv_od_appointedtime, "field 'tv_od_appointedtime'");
    target.tv_od_appointedtime = finder.castView(view, R.id.tv_od_appointedtime, "field 'tv_od_appointedtime'");
    view = finder.findRequiredView(source, R.id.tv_od_desc, "field 'tv_od_desc'");
    target.tv_od_desc = finder.castView(view, R.id.tv_od_desc, "field 'tv_od_desc'");
    view = finder.findRequiredView(source, R.id.tv_od_servtools, "field 'tv_od_servtools'");
    target.tv_od_servtools = finder.castView(view, R.id.tv_od_servtools, "field 'tv_od_servtools'");
    view = finder.findRequiredView(source, R.id.tv_od_othertools, "field 'tv_od_othertools'");
    target.tv_od_othertools = finder.castView(view, R.id.tv_od_othertools, "field 'tv_od_othertools'");
    // The view with this id must really be a FrameLayout. Any other type makes castView fail, with
    // 'lnr_od_exec' in the message.
    view = finder.findRequiredView(source, R.id.lnr_od_exec, "field 'lnr_od_exec'");
    target.lnr_od_exec = finder.castView(view, R.id.lnr_od_exec, "field 'lnr_od_exec'");
    // The spelling "recieve" appears in the id, the field and the description alike, so renaming
    // one means renaming all three.
    view = finder.findRequiredView(source, R.id.btn_od_recieve, "field 'btn_od_recieve'");
    target.btn_od_recieve = finder.castView(view, R.id.btn_od_recieve, "field 'btn_od_recieve'");
    view = finder.findRequiredView(source, R.id.btn_od_service, "field 'btn_od_service'");
    target.btn_od_service = finder.castView(view, R.id.btn_od_service, "field 'btn_od_service'");
  }

  /**
   * Clearing the fields drops this binder's references to the views. Any use of these fields after
   * unbind sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_od_ono = null;
    target.tv_od_service_name = null;
    target.tv_od_pname = null;
    target.tv_od_pphone = null;
    target.tv_od_paddress = null;
    target.tv_od_order_state = null;
    target.tv_od_nurse_state = null;
    target.tv_od_createtime = null;
    target.tv_od_appointedtime = null;
    target.tv_od_desc = null;
    target.tv_od_servtools = null;
    target.tv_od_othertools = null;
    target.lnr_od_exec = null;
    target.btn_od_recieve = null;
    target.btn_od_service = null;
  }
}
