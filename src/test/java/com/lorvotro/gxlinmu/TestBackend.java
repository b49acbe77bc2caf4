package com.lorvotro.gxlinmu;

import com.lorvotro.gxlinmu.network.RetrofitUtils;
import com.lorvotro.gxlinmu.utils.MySharedPreference;

import stubserver.BackendServer;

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
}
