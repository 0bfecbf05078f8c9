/*
 * When bind runs, finds the phone and password input views by id and stores them in the two fields
 * of Activity_Login; unbind sets both fields back to null. Each findRequiredView and castView call
 * receives a field description, which is used in the error raised if the view is missing or has
 * the wrong type.
 */
package com.fendevio.ehuonlinefornurse.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.fendevio.ehuonlinefornurse.R;

public class Activity_Login$$ViewBinder<T extends Activity_Login> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edt_login_phone'");
    target.edt_login_phone = finder.castView(view, R.id.edt_login_phone, "field 'edt_login_phone'");
    view = finder.findRequiredView(source, R.id.edt_login_pwd, "field 'edt_login_pwd'");
    target.edt_login_pwd = finder.castView(view, R.id.edt_login_pwd, "field 'edt_login_pwd'");
  }

  @Override public void unbind(T target) {
    target.edt_login_phone = null;
    target.edt_login_pwd = null;
  }
}
