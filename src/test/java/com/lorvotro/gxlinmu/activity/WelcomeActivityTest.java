/*
 * Robolectric tests of the splash screen. One checks that it moves on to login only while it is in
 * front. The other checks that it turns the encryption switch off and caches the reference lists,
 * so the area list can still be delivered once the backend is unreachable.
 */
package com.lorvotro.gxlinmu.activity;

import android.app.Application;
import android.content.Intent;

import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.login.LoginActivity;
import com.lorvotro.gxlinmu.utils.DataCollectionTableManager;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void noStoredUser() {
        // The stored user lives in a singleton that outlives a single test, so it is cleared
        // before each one.
        UserManager.getInstance().deleteUserInfo();
    }

    @Test
    public void withoutStoredUserSplashMovesOnToLogin() throws Exception {
        TestBackend.connect();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Left within 1.5 s, the splash opens nothing until the user comes back to it.
        splash.pause().stop();
        // Two seconds outlast the 1.5 s delay, so any screen the splash had scheduled would
        // already have been started by now.
        Thread.sleep(2000);
        assertFalse(TestBackend.waitUntil(() -> shadowOf(app).getNextStartedActivity() != null, 1));
        // Bringing the splash back to the front is what lets it go on to the next screen.
        splash.restart().resume();
        Intent[] next = new Intent[1];
        assertTrue("the splash started nothing",
                TestBackend.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void splashTurnsEncryptionOffAndKeepsReferenceListsForOfflineUse() throws Exception {
        TestBackend.connect();
        DataCollectionTableManager.getInstance().setEncryption(true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // All three must hold at once: encryption switched off, and both lists cached in
        // preferences under the keys shown.
        assertTrue(TestBackend.waitUntil(() -> !DataCollectionTableManager.getInstance().isEncryption()
                && ((String) MySharedPreference.get("common/xzdw/list", "")).contains("南宁市")
                && ((String) MySharedPreference.get("common/basicCode/list", "")).contains("天然林"), 5));

        // With the backend unreachable, the area list can only come from what the splash cached.
        TestBackend.disconnect();
        Object[] areas = new Object[1];
        // The callback keeps the delivered content, which the next line waits for while the main
        // looper runs.
        TaskManager.getInstance().getAllXzdwList(content -> areas[0] = content);
        assertTrue("the cached area list was not replayed", TestBackend.waitUntil(() -> areas[0] != null, 5));
        assertFalse(((List<?>) areas[0]).isEmpty());
    }
}
