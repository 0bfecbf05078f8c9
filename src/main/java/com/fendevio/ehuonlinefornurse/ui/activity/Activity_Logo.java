/*
 * Acts as the launch screen: onCreate checks that external storage is mounted, opens the
 * "EHonline" preferences and calls start, which tries to log in with saved credentials. If
 * auto-login is off or the stored phone or password is empty, it goes straight to Activity_Login.
 * Otherwise a login request runs on the IO scheduler and its answer decides the next screen on the
 * main thread. A rejected login stores no nurse and opens Activity_Login, while an accepted one
 * stores the nurse in UserSession and then picks ActivityMain or Activity_Guide by the
 * first-launch flag. Each route starts the next activity with a slide animation and finishes this
 * one.
 */
package com.fendevio.ehuonlinefornurse.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.data.retrofit.RetrofitClient;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Result;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultNurse;
import com.fendevio.ehuonlinefornurse.ui.activity.login.Activity_Login;
import com.fendevio.ehuonlinefornurse.util.BaseActivity;
import com.fendevio.ehuonlinefornurse.util.ErrorMessages;
import com.fendevio.ehuonlinefornurse.util.UserSession;

public class Activity_Logo extends BaseActivity {
    SharedPreferences preferences = null;
    boolean firstIn = false;
    static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE , };
    static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // SD卡可用
        } else {
            Toast.makeText(getApplicationContext(), "未发现SD卡，无法继续运行", Toast.LENGTH_SHORT).show();
            exitApp();
        }

         // preferences must be set before start, because autoLogin and routeByFirstLaunch read
         // from it.
         preferences = getSharedPreferences("EHonline", MODE_PRIVATE);
        start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void start() {
        autoLogin();
    }

    /**
     * 判断是否是第一次打开本软件：
     * 是：进入引导页面
     * 否：进入主页面
     */
    private void routeByFirstLaunch()
    {
                // A missing isFirstIn key counts as a first launch, so the guide opens until
                // something stores false.
                firstIn = preferences.getBoolean("isFirstIn", true);
                if(!firstIn)
                    enterMain();
                else
                    enterGuide();
    }

    /**
     * 启动主页面
     */
    private void enterMain() {
        Intent intent = new Intent(Activity_Logo.this, ActivityMain.class);
        startActivity(intent);
        // Runs right after startActivity so the slide animation replaces the default transition;
        // finish keeps this screen out of the back stack.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * 启动引导页面
     */
    private void enterGuide(){
        Intent intent = new Intent(Activity_Logo.this, Activity_Guide.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void autoLogin() {
        String phone = preferences.getString("phone", "");
        String password = preferences.getString("pwd", "");

        // AutoLogin defaults to true, so a stored phone and password alone are enough to try
        // logging in.
        if ((!preferences.getBoolean("AutoLogin", true)) || phone.equals("") || password.equals("")) {
            enterLogin();
            return;
        }

        RetrofitClient.getInstance().login(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ResultNurse>>() {
                    // Set in onNext when the server rejects the login; onCompleted runs after
                    // onNext, and without this flag it would route onward even though enterLogin
                    // already started the login screen.
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        if (!rejected) {
                            routeByFirstLaunch();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        routeByFirstLaunch();
                    }

                    @Override
                    public void onNext(Result<ResultNurse> nurseResult) {
                        ResultNurse resultNurse = nurseResult.getResult();
                        if(resultNurse.getType()) {
                            // ActivityMain reads the profile from UserSession, so the nurse is
                            // stored here before onCompleted routes onward.
                            UserSession.setNurse(resultNurse.getNurse());
                        }
                        else
                        {
                            rejected = true;
                            // The message key is "getLoginUser_" plus the error code, e.g. code 2
                            // gives getLoginUser_2, resolved by ErrorMessages.
                            Toast.makeText(Activity_Logo.this, ErrorMessages.getMessage(Activity_Logo.this, "getLoginUser_" + resultNurse.getErrorcode()), Toast.LENGTH_LONG).show();
                            enterLogin();
                        }
                    }
                });
    }

    private void enterLogin() {
        Intent intent = new Intent(Activity_Logo.this, Activity_Login.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

}
