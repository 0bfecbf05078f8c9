/*
 * Copies seven view references for Activity_OrderList out of its inflated layout on bind and
 * clears them on unbind. bind looks up each id through the Finder as a required view and casts it
 * to the field's declared type. The quoted field name is passed along so ButterKnife can name the
 * field if the view is missing or the cast fails. unbind nulls the same fields, so the activity
 * holds no views after teardown.
 */
package com.fendevio.ehuonlinefornurse.ui.activity.orders;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendevio.ehuonlinefornurse.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class Activity_OrderList$$ViewBinder<T extends Activity_OrderList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The id and field name go to both the lookup and the cast, so an error from either step
        // can cite them.
        target.toolbar = finder.castView(finder.findRequiredView(source,
                R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = finder.castView(finder.findRequiredView(source,
                R.id.toolbar_title, "field 'toolbar_title'"),
                R.id.toolbar_title, "field 'toolbar_title'");
        target.lnr_error = finder.castView(finder.findRequiredView(source,
                R.id.lnr_error, "field 'lnr_error'"),
                R.id.lnr_error, "field 'lnr_error'");
        target.btn_nodataerror = finder.castView(finder.findRequiredView(source,
                R.id.btn_nodataerror, "field 'btn_nodataerror'"),
                R.id.btn_nodataerror, "field 'btn_nodataerror'");
        target.btn_weberror = finder.castView(finder.findRequiredView(source,
                R.id.btn_weberror, "field 'btn_weberror'"),
                R.id.btn_weberror, "field 'btn_weberror'");
        target.tv_error = finder.castView(finder.findRequiredView(source,
                R.id.tv_error, "field 'tv_error'"),
                R.id.tv_error, "field 'tv_error'");
        // The cast follows the field's type, so the layout view with this id must be a
        // SuperRecyclerView.
        target.lst_order = finder.castView(finder.findRequiredView(source,
                R.id.lst_order, "field 'lst_order'"),
                R.id.lst_order, "field 'lst_order'");
    }

    @Override
    public void unbind(T target) {
        // These are the fields bind fills; a newly bound field has to be added to both methods.
        target.toolbar = null;
        target.toolbar_title = null;
        target.lnr_error = null;
        target.btn_nodataerror = null;
        target.btn_weberror = null;
        target.tv_error = null;
        target.lst_order = null;
    }
}
