/*
 * Login screen. It fills the phone and password fields from the private "EHonline" preferences and
 * checks that neither is empty. It then sends both to RetrofitClient.login, which runs on an IO
 * thread and delivers its result on the main thread. The keyboard's Send action on the password
 * field, and any view wired to onLoginSubmit, lead through onLoginSubmit to doLogin. On success,
 * the trimmed fields and an AutoLogin flag are saved back to the same preferences, the nurse is
 * put in UserSession and ActivityMain is started. On failure, the session nurse is cleared and an
 * error text is looked up by code.
 */
package com.fendevio.ehuonlinefornurse.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import butterknife.Bind;

import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.data.a.ProgressSubscriber;
import com.fendevio.ehuonlinefornurse.data.a.SubscriberCallback;
import com.fendevio.ehuonlinefornurse.data.retrofit.RetrofitClient;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Result;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.ResultNurse;
import com.fendevio.ehuonlinefornurse.ui.activity.ActivityMain;
import com.fendevio.ehuonlinefornurse.util.BaseActivity;
import com.fendevio.ehuonlinefornurse.util.ErrorMessages;
import com.fendevio.ehuonlinefornurse.util.UserSession;

/**
 * 功能：登录页面
 */
public class Activity_Login extends BaseActivity {

    /**
     * 登录页面布局
     * 手机号码
     * 用户密码
     */

    @Bind(R.id.edt_login_phone)
    EditText edt_login_phone;

    @Bind(R.id.edt_login_pwd)
    EditText edt_login_pwd;

    /**
     * Opened in onCreate and used again in doLogin's success callback to save the credentials.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After view loaded
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status flag exists only from KitKat, so older devices keep the
            // default status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        prefs = getSharedPreferences("EHonline", Context.MODE_PRIVATE);
        // The empty default leaves both fields blank until a login has succeeded and saved values.
        edt_login_phone.setText(prefs.getString("phone", ""));
        edt_login_pwd.setText(prefs.getString("pwd", ""));
        // Makes the soft keyboard show a Send action, which the listener below treats as a submit.
        edt_login_pwd.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edt_login_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // A soft-keyboard action may arrive with a null event, so the event is checked
                // before reading its key code. A hardware Enter submits whatever the actionId is.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onLoginSubmit(v);

                    handled = true;
                }
                // Returning false for other actions leaves them to the default editor handling.
                return handled;
            }
        });
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    /**
     * 用户按下登录按钮后的响应函数
     */
    public void onLoginSubmit(View view) {

        String phone = edt_login_phone.getText().toString();
        String pwd = edt_login_pwd.getText().toString();

        // The phone is checked first, so with both fields empty only the phone prompt appears.
        // Whitespace-only input passes these checks and is sent as typed.
        if (phone.equals("")) {/*如果没有输入用户名*/
            Toast.makeText(this, R.string.tip_uname_require, Toast.LENGTH_SHORT).show();
        } else if (pwd.equals("")) {/*如果没有输入密码*/
            Toast.makeText(this, R.string.tip_upwd_require, Toast.LENGTH_SHORT).show();
        } else {
            // Hide softkeyboard

            if (getCurrentFocus() != null) {
                // Hiding the keyboard needs the focused view's window token, which is why
                // getCurrentFocus is checked for null first.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

            doLogin(phone, pwd);
        }
    }


    private void doLogin(String phone, String pwd) {
        // subscribeOn moves the request onto the IO scheduler, and observeOn brings the callbacks
        // back to the main thread so they can show toasts and read the EditTexts. This activity is
        // passed to ProgressSubscriber as its second argument.
        RetrofitClient.getInstance().login(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Result<ResultNurse>>(new SubscriberCallback<Result<ResultNurse>>() {
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(Activity_Login.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Result<ResultNurse> msg) {
                        ResultNurse nurseResult = msg.getResult();
                        // A true getType marks a successful login; false means getErrorcode
                        // selects the message.
                        if (nurseResult.getType()) {
                            //登录成功就记录下登录成功的账号
                            //登录成功后进入主界面
                            SharedPreferences.Editor editor = prefs.edit();
                            // Each key is removed and then put again in the same editor, so only
                            // the new value ends up stored. apply writes the change in the
                            // background.
                            editor.remove("phone");
                            // The text is read from the fields again rather than taken from the
                            // phone and pwd that were sent, and it is trimmed. For example, " 138
                            // " is sent as typed but saved as "138".
                            editor.putString("phone", edt_login_phone.getText().toString().trim());// 存入用户名密码

                            editor.remove("pwd");
                            editor.putString("pwd", edt_login_pwd.getText().toString().trim());
                            editor.remove("AutoLogin");
                            editor.putBoolean("AutoLogin", true);
                            editor.apply();

                            UserSession.setNurse(nurseResult.getNurse());
                            // This activity does not call finish, so the login screen stays under
                            // ActivityMain.
                            startActivity(new Intent(Activity_Login.this, ActivityMain.class));
                        } else {
                            UserSession.nurse = null;
                            // The message key is "getLoginUser_" plus the error code; for example,
                            // code 2 gives "getLoginUser_2".
                            Toast.makeText(Activity_Login.this, ErrorMessages.getMessage(Activity_Login.this,"getLoginUser_"+nurseResult.getErrorcode()), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, Activity_Login.this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard when the screen stops, for example after ActivityMain starts, so it
        // does not stay open over the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏键盘
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
