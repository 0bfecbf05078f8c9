/*
 * Connects each view field of ActivityMain to the view with the matching id inside the given
 * source, and clears those fields again on unbind. bind looks up all eleven ids in a fixed order,
 * each through findRequiredView and then castView. A missing id or a view of the wrong type stops
 * binding with an error that names the field from the description string. unbind sets the same
 * eleven fields back to null so the activity no longer holds the views.
 */
package com.fendevio.ehuonlinefornurse.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fendevio.ehuonlinefornurse.R;

public class ActivityMain$$ViewBinder<T extends ActivityMain> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument is only text for the error message; findRequiredView fails instead of
        // returning null when the id is absent, so every field below is non-null once bind
        // returns.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'img_avatar'");
        target.img_avatar = finder.castView(view, R.id.img_avatar, "field 'img_avatar'");
        view = finder.findRequiredView(source, R.id.tv_nname, "field 'tv_nname'");
        target.tv_nname = finder.castView(view, R.id.tv_nname, "field 'tv_nname'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
        target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
        target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
        target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
        view = finder.findRequiredView(source, R.id.tv_workage, "field 'tv_workage'");
        target.tv_workage = finder.castView(view, R.id.tv_workage, "field 'tv_workage'");
        view = finder.findRequiredView(source, R.id.tv_nphone, "field 'tv_nphone'");
        target.tv_nphone = finder.castView(view, R.id.tv_nphone, "field 'tv_nphone'");
        view = finder.findRequiredView(source, R.id.tv_worktime, "field 'tv_worktime'");
        target.tv_worktime = finder.castView(view, R.id.tv_worktime, "field 'tv_worktime'");
        view = finder.findRequiredView(source, R.id.tv_skill, "field 'tv_skill'");
        target.tv_skill = finder.castView(view, R.id.tv_skill, "field 'tv_skill'");
        view = finder.findRequiredView(source, R.id.banner_home, "field 'banner_home'");
        target.banner_home = finder.castView(view, R.id.banner_home, "field 'banner_home'");
    }

    @Override public void unbind(T target) {
        // Once every bound field is nulled the views can be collected, and any later use of these
        // fields in the activity would throw.
        target.toolbar = null;
        target.img_avatar = null;
        target.tv_nname = null;
        target.tv_account = null;
        target.tv_sex = null;
        target.tv_age = null;
        target.tv_workage = null;
        target.tv_nphone = null;
        target.tv_worktime = null;
        target.tv_skill = null;
        target.banner_home = null;
    }
}
