/*
 * Looks up the toolbar, title view and content view of Activity_ArticleDetail by id in the source
 * and casts each to its field type, failing with the field-named description when a view is
 * missing or of the wrong type; unbind sets the three fields back to null.
 */
package com.fendevio.ehuonlinefornurse.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fendevio.ehuonlinefornurse.R;

public class Activity_ArticleDetail$$ViewBinder<T extends Activity_ArticleDetail> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.text_article_cotent, "field 'text_article_cotent'");
        target.text_article_cotent = finder.castView(view, R.id.text_article_cotent, "field 'text_article_cotent'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.text_article_cotent = null;
    }
}
