/*
 * Runs the login screen against the stub backend and checks what each path leaves behind. The
 * paths are password login, server error toasts, local checks that stop a request, code login with
 * its countdown, and a hidden field that changes the backend address. A password login must store
 * the user and token and have the saved credentials refilled on the next launch. Request counts
 * taken before a click let a test look only at requests made after the click. requestSmsCode, fill
 * and text are shared helpers, and the code path reads the issued code back from the stub server.
 */
package com.lorvotro.gxlinmu.activity.login;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void passwordLoginStoresUserAndRemembersNameAndPassword() throws Exception {
        // TestBackend.login returns the main screen only on success; the user singleton must then
        // hold the name and a non-empty token.
        assertNotNull(TestBackend.login("linnong", "Linnong@2024"));
        assertEquals("linnong", UserManager.getInstance().getUserInfoBean().getUsername());
        assertFalse(UserManager.getInstance().getToken().isEmpty());

        // A fresh login screen must refill both fields from what the successful login saved.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("linnong", text(again, R.id.et_zhanghao));
        assertEquals("Linnong@2024", text(again, R.id.et_mima));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = fill(TestBackend.openLogin(), "linnong", "wrong-pass");
        login.findViewById(R.id.tv_login).performClick();
        // The toast text comes from the server's reply; no main screen may start, and the user
        // stays logged out.
        assertTrue(TestBackend.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(TestBackend.nextActivity(MainActivity.class));
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        BackendServer server = TestBackend.connect();
        LoginActivity login = fill(TestBackend.openLogin(), "linnong", "");
        // Requests made before this index are ignored, so only those caused by the click are
        // searched.
        int served = server.requests().size();
        login.findViewById(R.id.tv_login).performClick();
        // Running the main looper lets the click handler run and show its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().subList(served, server.requests().size()).contains("POST login"));
    }

    @Test
    public void smsCodeLoginSendsCodeCountsDownAndOpensMainScreen() throws Exception {
        BackendServer server = TestBackend.connect();
        LoginActivity login = requestSmsCode("13800000002");
        TextView button = login.findViewById(R.id.btn_yzm);
        // The code button stays disabled while its countdown runs.
        assertFalse(button.isEnabled());

        ((EditText) login.findViewById(R.id.et_yanzhengma)).setText(server.lastSmsCode("13800000002"));
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(TestBackend.waitUntil(() -> TestBackend.nextActivity(MainActivity.class) != null, 10));
        assertEquals("linnong", UserManager.getInstance().getUserInfoBean().getUsername());
        // A code login also saves the phone number.
        assertEquals("13800000002", MySharedPreference.getUserPhone());

        // Advancing the looper clock by 61 seconds lets the countdown run out; the button must
        // then show 重新获取验证码 and be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        BackendServer server = TestBackend.connect();
        LoginActivity login = requestSmsCode("13800000001");
        // Picks a code that cannot match: if the server issued 000000 the test sends 111111,
        // otherwise it sends 000000.
        String wrong = "000000".equals(server.lastSmsCode("13800000001")) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_yanzhengma)).setText(wrong);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(TestBackend.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(TestBackend.nextActivity(MainActivity.class));
    }

    @Test
    public void hiddenFieldPointsTheAppAtAnotherBackend() throws Exception {
        BackendServer server = TestBackend.connect();
        LoginActivity login = TestBackend.openLogin();
        // The server's address is read before disconnecting, so the login below can reach that
        // server only through the address typed into the field.
        TestBackend.disconnect();
        fill(login, "老铁666", "secret-1");
        // The user name that fill types is what makes the hidden address row visible.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_link).getVisibility());
        ((EditText) login.findViewById(R.id.et_link)).setText(server.baseUrl());
        login.findViewById(R.id.tv_login).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否修改后端地址?", shadowOf(dialog).getMessage().toString());
        // Accepting the dialog stores the field's address under custom_link before the login goes
        // out.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(server.baseUrl(), MySharedPreference.get("custom_link", ""));
        // The login now reaches the server named in the field, which refuses the unknown user.
        assertTrue(TestBackend.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    private static LoginActivity requestSmsCode(String phone) throws Exception {
        LoginActivity login = TestBackend.openLogin();
        login.findViewById(R.id.ll_ydm_model).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // clicks are debounced until the next frame
        // The code-login layout must be showing before the phone number can be typed.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_yzm).getVisibility());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        TextView button = login.findViewById(R.id.btn_yzm);
        // A countdown text ending in 秒后重新获取 shows that the code request went through.
        button.performClick();
        assertTrue("no countdown after the code request",
                TestBackend.waitUntil(() -> button.getText().toString().endsWith("秒后重新获取"), 10));
        return login;
    }

    /**
     * Sets the account and password fields; an empty password is passed as it is.
     */
    private static LoginActivity fill(LoginActivity login, String userName, String password) {
        ((EditText) login.findViewById(R.id.et_zhanghao)).setText(userName);
        ((EditText) login.findViewById(R.id.et_mima)).setText(password);
        return login;
    }

    private static String text(LoginActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
