package com.fendevio.ehuonlinefornurse.util;

import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the start, guide and login screens: binds their @Bind fields once the content view is set.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public void exitApp() {
        finish();
    }
}
