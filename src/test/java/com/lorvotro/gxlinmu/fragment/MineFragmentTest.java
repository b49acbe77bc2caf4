/*
 * Drives the Mine tab against the stub backend: changing the password with the old password or an
 * SMS code, refusing mismatched new passwords, logging out online and offline, and the About
 * screen's update check, which downloads an APK and hands it to an installer. clickRow opens the
 * tab, waits for MineFragment's list and clicks a row by its position; openPasswordDialog builds
 * on it. The tests change the server's password and latest version, and restorePassword puts both
 * back after each test.
 */
package com.lorvotro.gxlinmu.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.login.LoginActivity;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.activity.my.AboutMeActivity;
import com.lorvotro.gxlinmu.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: change the password (old password or SMS code), log out, About with the update check. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static final String NEW_PASSWORD = "Xinmima@2025";

    /**
     * Runs after each test, failing ones too, so a test that changed the password or the
     * advertised version leaves the server as the next test expects.
     */
    @After
    public void restorePassword() {
        TestBackend.start().resetPassword("linnong", "Linnong@2024");
        TestBackend.start().setLatestVersion(2, "1.1.0");
    }

    @Test
    public void passwordChangedWithOldPasswordThenLogsIn() throws Exception {
        Dialog dialog = openPasswordDialog(TestBackend.login("linnong", "Linnong@2024"));
        setText(dialog, R.id.et_ysmm, "Linnong@2024");
        setText(dialog, R.id.et_xmm, NEW_PASSWORD);
        setText(dialog, R.id.et_cfmm, NEW_PASSWORD);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The change goes through the server asynchronously, so the toast is polled for up to 10
        // rather than checked at once.
        assertTrue(TestBackend.waitUntil(() -> ShadowToast.showedToast("修改成功"), 10));
        assertFalse(dialog.isShowing());
        // Logging in with the new password shows the server really stored it.
        assertNotNull(TestBackend.login("linnong", NEW_PASSWORD));
    }

    @Test
    public void passwordChangedWithSmsCodeThenLogsIn() throws Exception {
        BackendServer server = TestBackend.connect();
        Dialog dialog = openPasswordDialog(TestBackend.login("linnong", "Linnong@2024"));
        // The dialog shows the logged-in user's number; the stub server records SMS codes per
        // number.
        assertEquals("13800000002", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        // The code sent before this test, possibly null; the wait below succeeds only once a
        // different code has been issued.
        String before = server.lastSmsCode("13800000002");
        // Switches the dialog to its SMS-code mode before a code is requested.
        dialog.findViewById(R.id.rb_yzm_login).performClick();
        dialog.findViewById(R.id.btn_yzm).performClick();
        assertTrue(TestBackend.waitUntil(() -> server.lastSmsCode("13800000002") != null
                && !server.lastSmsCode("13800000002").equals(before), 10));
        setText(dialog, R.id.et_pass, server.lastSmsCode("13800000002"));
        setText(dialog, R.id.et_xmm_yzm, NEW_PASSWORD);
        setText(dialog, R.id.et_cfmm_yzm, NEW_PASSWORD);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(TestBackend.waitUntil(() -> ShadowToast.showedToast("修改成功"), 10));
        // Proves the change went through the by-code endpoint.
        assertTrue(server.requests().contains("PUT system/user/updPwd/byCode"));
        assertNotNull(TestBackend.login("linnong", NEW_PASSWORD));
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() throws Exception {
        BackendServer server = TestBackend.connect();
        Dialog dialog = openPasswordDialog(TestBackend.login("linnong", "Linnong@2024"));
        setText(dialog, R.id.et_ysmm, "Linnong@2024");
        setText(dialog, R.id.et_xmm, NEW_PASSWORD);
        setText(dialog, R.id.et_cfmm, NEW_PASSWORD + "x");
        // Requests served before the click; only later ones are checked for a password call.
        int served = server.requests().size();
        dialog.findViewById(R.id.btn_ok).performClick();
        // The mismatch is caught in the app, so the toast is there at once without waiting.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A condition that is never true makes waitUntil wait its full timeout, giving any stray
        // asynchronous request time to reach the server before the check.
        TestBackend.waitUntil(() -> false, 1);
        for (String request : server.requests().subList(served, server.requests().size())) {
            assertFalse(request, request.contains("updPwd"));
        }
        // The dialog stays open so the entries can be corrected.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        TestBackend.login("linnong", "Linnong@2024");
        // Built through a controller so the logout intent can later be delivered to this same
        // activity with newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Row 3 is logout.
        clickRow(main, 3);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(UserManager.getInstance().isLogin());

        // Logout restarts MainActivity with the "toLogin" extra instead of opening the login
        // screen itself.
        Intent toMain = TestBackend.nextActivity(MainActivity.class);
        assertEquals("toLogin", toMain.getStringExtra("toLogin"));
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(main, MainActivity.class), PackageManager.GET_META_DATA);
        // Because MainActivity is singleTask, that intent reaches the running instance through
        // onNewIntent, which is why the test delivers it with controller.newIntent rather than
        // building a new activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        controller.newIntent(toMain);
        assertNotNull(TestBackend.nextActivity(LoginActivity.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutIsRefusedOffline() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(MainActivity.CONNECTIVITY_SERVICE);
        // No active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clears earlier dialogs so the null check below sees only what this click showed.
        ShadowAlertDialog.reset();
        clickRow(main, 3);
        assertEquals("离线不能退出登录!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void aboutShowsNameAndVersionAndChecksForUpdates() throws Exception {
        BackendServer server = TestBackend.connect();
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        // Row 4 is About.
        clickRow(main, 4);
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class,
                TestBackend.nextActivity(AboutMeActivity.class)).setup().get();
        assertEquals("林木采伐 1.0",
                ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        // FileProvider keeps the roots of the first app it served in a static cache; each test has new dirs
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection is needed; clearing it makes
        // FileProvider build its roots again from this test's directories when the APK is shared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        TestBackend.waitUntil(() -> false, 1); // lets the silent start-up checks finish first
        // Only a dialog opened by the update tap below should count.
        ShadowAlertDialog.reset();
        about.findViewById(R.id.update_version).performClick();
        assertTrue("no update offered", TestBackend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The server advertises 1.1.0, newer than the installed 1.0, so an update is offered.
        assertTrue(shadowOf(offer).getMessage().toString().contains("1.1.0"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        assertTrue("the downloaded APK was not handed to the installer", TestBackend.waitUntil(() -> {
            Intent started;
            // Drains every started activity and keeps the ACTION_VIEW one, since other starts may
            // be queued ahead of it.
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(started.getAction())) {
                    install[0] = started;
                }
            }
            return install[0] != null;
        }, 10));
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        // Advertising the installed version makes the next check find nothing newer.
        server.setLatestVersion(1, "1.0");
        ShadowAlertDialog.reset();
        about.findViewById(R.id.update_version).performClick();
        assertTrue(TestBackend.waitUntil(() -> ShadowToast.showedToast("已是最新版本"), 10));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Taps the Mine tab and the row with the given action code (0 password … 4 about). */
    private static void clickRow(MainActivity main, int code) throws Exception {
        // btn_third opens the Mine tab.
        main.findViewById(R.id.btn_third).performClick();
        ListView[] list = new ListView[1];
        assertTrue("the Mine tab did not open", TestBackend.waitUntil(() -> {
            // The fragment's view appears asynchronously, so the fragments are searched on each
            // poll until MineFragment's list and its adapter exist.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.mine_list);
                }
            }
            return list[0] != null && list[0].getAdapter() != null;
        }, 5));
        // Position and id both equal the action code; the row view comes from the adapter, so no
        // layout pass is needed.
        list[0].performItemClick(list[0].getAdapter().getView(code, null, list[0]), code, code);
        // Runs the main looper's pending tasks so dialogs or activities posted by the click exist
        // when clickRow returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Dialog openPasswordDialog(MainActivity main) throws Exception {
        clickRow(main, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The old-password field shows the latest dialog is the password dialog.
        assertNotNull(dialog.findViewById(R.id.et_ysmm));
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void setText(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
