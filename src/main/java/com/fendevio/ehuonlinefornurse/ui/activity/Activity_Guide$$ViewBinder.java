/*
 * Binds the ViewPager with id viewpager in the source to the vp field of Activity_Guide, failing
 * if it is missing or not a ViewPager, and clears the field on unbind.
 */
package com.fendevio.ehuonlinefornurse.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fendevio.ehuonlinefornurse.R;

public class Activity_Guide$$ViewBinder<T extends Activity_Guide> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'vp'");
        target.vp = finder.castView(view, R.id.viewpager, "field 'vp'");
    }

    @Override public void unbind(T target) {
        target.vp = null;
    }
}
