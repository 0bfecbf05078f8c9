/*
 * Drives the app from its launch screen through login, start-up with a saved login, and logout,
 * against the backend that the rule restarts for each test. The tests check which screens open,
 * the toasts, the LoadingDialog and the EHonline preferences. Backend.startApp seeds the saved
 * login before building the launch activity, Backend.follow checks and builds each screen that is
 * started next, and Backend.await runs the main looper until an asynchronous result shows up.
 */
package com.fendevio.ehuonlinefornurse;

import static com.fendevio.ehuonlinefornurse.Backend.PHONE;
import static com.fendevio.ehuonlinefornurse.Backend.PWD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fendevio.ehuonlinefornurse.ui.activity.ActivityMain;
import com.fendevio.ehuonlinefornurse.ui.activity.Activity_Guide;
import com.fendevio.ehuonlinefornurse.ui.activity.Activity_Logo;
import com.fendevio.ehuonlinefornurse.ui.activity.login.Activity_Login;
import com.fendevio.ehuonlinefornurse.ui.widget.LoadingDialog;
import com.fendevio.ehuonlinefornurse.util.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** J4 login, J2 auto-login and J10 logout, from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final ExternalResource backend = Backend.running();

    /**
     * With no saved login and isFirstIn false, the launch screen opens the login screen; both
     * fields are then filled without submitting.
     */
    private Activity_Login openLogin(String phone, String pwd) throws Exception {
        Activity_Login login = Backend.follow(Backend.startApp(null, null, false), Activity_Login.class);
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_pwd)).setText(pwd);
        return login;
    }

    @Test
    public void rightPasswordSavesTheLoginAndOpensMain() throws Exception {
        Activity_Login login = openLogin(PHONE, PWD);
        Backend.click(login, "登录");
        // Main is started only after the login succeeds; by then the LoadingDialog has been shown
        // and closed, and the phone, the password and the AutoLogin flag are saved for the next
        // start.
        Backend.follow(login, ActivityMain.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertFalse(dialog.isShowing());
        assertEquals(PHONE, Backend.prefs().getString("phone", null));
        assertEquals(PWD, Backend.prefs().getString("pwd", null));
        assertTrue(Backend.prefs().getBoolean("AutoLogin", false));
        assertEquals("李芳", UserSession.getCurrentNurse().getName());
    }

    @Test
    public void refusedEmptyAndUnreachableLoginsStayWithTheirToasts() throws Exception {
        // The wrong password is submitted through the keyboard's send action instead of the
        // button, so both submit paths are covered, and the refusal arrives as a toast.
        Activity_Login login = openLogin(PHONE, "wrong");
        ((EditText) login.findViewById(R.id.edt_login_pwd)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Empty fields are caught before any request: each toast is already set right after the
        // click, without running the looper.
        login = openLogin("", PWD);
        Backend.click(login, "登录");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edt_login_pwd)).setText("");
        Backend.click(login, "登录");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // After the dialog record is reset and the looper idles, no dialog has appeared, so the
        // empty submits never opened the LoadingDialog.
        ShadowDialog.reset();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // With the backend stopped, the request fails at connection, which gives the
        // network-failure toast and opens no new screen.
        Backend.down();
        ((EditText) login.findViewById(R.id.edt_login_pwd)).setText(PWD);
        Backend.click(login, "登录");
        Backend.await(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void cancellingTheLoadingDialogDropsTheRequest() throws Exception {
        // The port is held by a socket that accepts the request but never answers, so the login
        // call stays pending while its dialog is cancelled.
        Backend.down();
        try (ServerSocket silent = new ServerSocket(Backend.port(), 5, InetAddress.getByName("127.0.0.1"))) {
            Activity_Login login = openLogin(PHONE, PWD);
            Backend.click(login, "登录");
            // accept blocks until the app's request connects, so the call is known to be in flight
            // before the cancel.
            Socket call = silent.accept();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            // Reading to end of stream returns only when the client closes the connection, so
            // finishing within the 5 s timeout shows that cancelling closed the request; a timeout
            // throws and fails the test.
            call.setSoTimeout(5000);
            InputStream in = call.getInputStream();
            while (in.read() != -1) { }
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void savedLoginStartsIntoMainOrGuideAndARefusedOneIntoLogin() throws Exception {
        // A saved login with isFirstIn false logs in by itself and opens Main; with isFirstIn
        // true, the launch screen opens the guide instead.
        Backend.follow(Backend.startApp(PHONE, PWD, false), ActivityMain.class);
        assertEquals("李芳", UserSession.getCurrentNurse().getName());
        assertEquals(Activity_Guide.class.getName(), Backend.nextIntent(Backend.startApp(PHONE, PWD, true)).getComponent().getClassName());

        // A saved password that the server now refuses sends the start to the login screen, with
        // the refusal's toast.
        Activity_Logo logo = Backend.startApp(PHONE, "changed", false);
        assertEquals(Activity_Login.class.getName(), Backend.nextIntent(logo).getComponent().getClassName());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // Clearing UserSession.nurse makes getCurrentNurse read the profile back from preferences;
        // with the backend down, Main still shows the name, and the failed request then shows the
        // network toast.
        Backend.down();
        UserSession.nurse = null;
        ActivityMain main = Backend.follow(Backend.startApp(PHONE, PWD, false), ActivityMain.class);
        assertEquals("李芳", ((TextView) main.findViewById(R.id.tv_nname)).getText().toString());
        Backend.await(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutOpensLoginAndTheNextStartNoLongerLogsIn() throws Exception {
        ActivityMain main = Backend.follow(Backend.startApp(PHONE, PWD, false), ActivityMain.class);
        // Logout opens login and empties the session; UserSession.clear also sets AutoLogin false
        // while leaving phone and pwd saved, so a fresh launch screen opens login at once, with no
        // wait needed.
        Backend.click(main, "退出登录");
        Backend.follow(main, Activity_Login.class);
        assertNull(UserSession.getCurrentNurse());
        Activity_Logo logo = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        assertEquals(Activity_Login.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
    }
}
