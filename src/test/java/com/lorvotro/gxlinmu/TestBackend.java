package com.lorvotro.gxlinmu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorvotro.gxlinmu.activity.WelcomeActivity;
import com.lorvotro.gxlinmu.activity.login.LoginActivity;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.network.RetrofitUtils;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement (stubs/server) once per test JVM on a free local port, routes the
 * app's outside hosts to it through the JVM proxy settings, and points the app at it through its own
 * "custom_link" setting, as the login screen's hidden field does.
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start();
            String port = server.baseUrl().replaceAll(".*:(\\d+)/$", "$1");
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
        }
        return server;
    }

    /** Starts the server and stores its address as the app's backend. */
    public static BackendServer connect() {
        BackendServer backend = start();
        MySharedPreference.put("custom_link", backend.baseUrl());
        RetrofitUtils.reset();
        return backend;
    }

    /** Points the app at a local port where nothing listens, as if the network were gone. */
    public static void disconnect() {
        MySharedPreference.put("custom_link", "http://127.0.0.1:9/");
        RetrofitUtils.reset();
    }

    /** Runs the main looper until the condition holds, for at most the given seconds; returns whether it held. */
    public static boolean waitUntil(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return Boolean.TRUE.equals(condition.call());
    }

    /** Starts the app at its splash and opens the login screen it leads to (no stored user). */
    public static LoginActivity openLogin() throws Exception {
        connect();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent[] next = new Intent[1];
        if (!waitUntil(() -> (next[0] = nextActivity(LoginActivity.class)) != null, 5)) {
            throw new AssertionError("the splash did not open the login screen");
        }
        return Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
    }

    /** Logs in through the login screen (password mode) and opens the main screen it leads to. */
    public static MainActivity login(String userName, String password) throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_zhanghao)).setText(userName);
        ((EditText) login.findViewById(R.id.et_mima)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        if (!waitUntil(() -> (next[0] = nextActivity(MainActivity.class)) != null && UserManager.getInstance().isLogin(), 10)) {
            throw new AssertionError("login of " + userName + " did not reach the main screen");
        }
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** The next started activity of the given class, skipping others; null when none. */
    public static Intent nextActivity(Class<? extends Activity> cls) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
