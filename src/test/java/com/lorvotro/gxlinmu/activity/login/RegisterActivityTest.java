/*
 * Walks through the register screen opened from the login screen's link: a code request, a refused
 * wrong code, a successful registration, and a login with the new account. A second test checks
 * that a bad ID card number is refused on the device with no register request sent. fill and set
 * type into the form fields, and openRegister supplies the screen.
 */
package com.lorvotro.gxlinmu.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13900000123";

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        BackendServer server = TestBackend.connect();
        RegisterActivity register = openRegister();
        // This ID card number passes the screen's check; the second test uses one that differs
        // from it only in the final check character.
        fill(register, "11010519491231002X", "张三", "zhangsan01", PHONE, "Zhangsan@1");
        TextView button = register.findViewById(R.id.btn_yzm);
        // Requesting a code starts a countdown whose text ends in 秒后重新获取.
        button.performClick();
        assertTrue(TestBackend.waitUntil(() -> button.getText().toString().endsWith("秒后重新获取"), 10));

        // A wrong code is refused by the server: the screen stays open and shows why.
        String code = server.lastSmsCode(PHONE);
        set(register, R.id.et_yanzhengma, "000000".equals(code) ? "111111" : "000000");
        register.findViewById(R.id.btn_register).performClick();
        // Register shows a loading dialog while the request runs, and its closing marks the reply.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(TestBackend.waitUntil(() -> !loading.isShowing(), 10));
        assertFalse(register.isFinishing());
        // String.valueOf stops a missing toast from throwing, and startsWith allows extra text
        // after 验证码错误.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码错误"));

        set(register, R.id.et_yanzhengma, code);
        register.findViewById(R.id.btn_register).performClick();
        // With the issued code the screen finishes and shows the toast 注册成功.
        assertTrue(TestBackend.waitUntil(register::isFinishing, 10));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        assertNotNull(TestBackend.login("zhangsan01", "Zhangsan@1"));
        // The real name entered at registration must come back on the logged-in user.
        assertEquals("张三", UserManager.getInstance().getUserInfoBean().getRealName());
    }

    @Test
    public void invalidIdCardIsRefusedBeforeAnyRequest() throws Exception {
        BackendServer server = TestBackend.connect();
        RegisterActivity register = openRegister();
        // The last character differs from the accepted number, so the local check refuses it.
        fill(register, "110105194912310021", "李四", "lisi01", "13900000124", "Lisi@12345");
        set(register, R.id.et_yanzhengma, "123456");
        // Requests made before the click are skipped, so only the click's own requests are
        // searched for POST register.
        int served = server.requests().size();
        register.findViewById(R.id.btn_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().subList(served, server.requests().size()).contains("POST register"));
    }

    /** Opens the register screen from the login screen's register link. */
    private static RegisterActivity openRegister() throws Exception {
        LoginActivity login = TestBackend.openLogin();
        login.findViewById(R.id.tv_register).performClick();
        Intent next = TestBackend.nextActivity(RegisterActivity.class);
        // Null means the link started no RegisterActivity.
        assertNotNull("the register link opened nothing", next);
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private static void fill(RegisterActivity register, String idCard, String realName, String userName,
                             String phone, String password) {
        set(register, R.id.et_shenfenzheng, idCard);
        set(register, R.id.et_name, realName);
        set(register, R.id.et_user_name, userName);
        set(register, R.id.et_phone, phone);
        set(register, R.id.et_password, password);
    }

    private static void set(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }
}
