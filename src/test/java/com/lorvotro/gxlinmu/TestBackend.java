package com.lorvotro.gxlinmu;

import android.os.Looper;

import com.lorvotro.gxlinmu.network.RetrofitUtils;
import com.lorvotro.gxlinmu.utils.MySharedPreference;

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
}
