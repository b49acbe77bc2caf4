package com.lorvotro.gxlinmu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotro.gxlinmu.activity.WelcomeActivity;
import com.lorvotro.gxlinmu.activity.login.LoginActivity;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.fragment.MineFragment;
import com.lorvotro.gxlinmu.modle.MyItemBean;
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
        }
        // Set on every start: each Robolectric sandbox has its own copy of this class and server,
        // but the proxy properties are the JVM's.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.proxyPort()));
        return server;
    }

    /** Starts the server and stores its address as the app's backend, GeoServer and the user guide's source. */
    public static BackendServer connect() {
        BackendServer backend = start();
        MySharedPreference.put("custom_link", backend.baseUrl());
        MySharedPreference.put("geoserver_link", backend.baseUrl() + "geoserver/");
        MySharedPreference.put("guide_link", backend.baseUrl() + "app/guide.pdf");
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
        // The user of an earlier test in this JVM stays cached in the UserManager singleton.
        UserManager.getInstance().deleteUserInfo();
        // ButterKnife drops clicks until the main looper runs again; a test that ended right after a
        // click leaves that static switch off, so it is turned back on.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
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

    /** Opens the Mine tab ("我的") of the main screen, clicks its row with the given label and returns the started screen's intent. */
    public static Intent openMineItem(MainActivity main, String label, Class<? extends Activity> cls) throws Exception {
        main.findViewById(R.id.btn_third).performClick();
        ListView[] tab = new ListView[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) {
                    tab[0] = f.getView().findViewById(R.id.mine_list);
                }
            }
            return tab[0] != null && tab[0].getAdapter() != null;
        }, 5);
        ListView list = tab[0];
        if (list == null || list.getAdapter() == null) {
            throw new AssertionError("the Mine tab shows no list");
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(((MyItemBean) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                Intent[] next = new Intent[1];
                if (!waitUntil(() -> (next[0] = nextActivity(cls)) != null, 5)) {
                    throw new AssertionError("the Mine tab row " + label + " did not open " + cls.getSimpleName());
                }
                return next[0];
            }
        }
        throw new AssertionError("no Mine tab row " + label);
    }

    /** Opens the Query tab ("查询") of the main screen, clicks its entry with the given id and returns the started screen's intent. */
    public static Intent openQueryItem(MainActivity main, int entryId, Class<? extends Activity> cls) throws Exception {
        main.findViewById(R.id.btn_query).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entryId).performClick();
        Intent[] next = new Intent[1];
        if (!waitUntil(() -> (next[0] = nextActivity(cls)) != null, 5)) {
            throw new AssertionError("the Query tab entry did not open " + cls.getSimpleName());
        }
        return next[0];
    }

    /** Lays out the first RecyclerView under a view on a tall screen; returns its row view at a position, or null. */
    public static View listRow(View root, int position) {
        RecyclerView list = findRecyclerView(root);
        if (list == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Stores a small-volume (林农小额) application of the user in the server, with the body the app submits
     * (API.md 11.1) and the given fuJianInfo entries (from BackendServer.addAttachment); returns its id.
     */
    public static String addSmallApplication(String user, String... fuJianInfo) {
        return start().addApplication(user, smallApplicationJson(fuJianInfo), false);
    }

    /** The body of addSmallApplication (API.md 11.1), with the given fuJianInfo entries. */
    public static String smallApplicationJson(String... fuJianInfo) {
        return "{\"bianXianDwdm\":\"450122\",\"bianXianDwmc\":\"武鸣县\",\"guiKouDwdm\":\"450122100\","
                + "\"guiKouDwmc\":\"城厢镇\",\"telphone\":\"13800000002\",\"shenQinRen\":\"李林农\","
                + "\"applyCardnumber\":\"450122199001011234\",\"timberType\":\"1\",\"systemType\":\"5\","
                + "\"linChang\":\"城厢镇\",\"linBan\":\"东风村\",\"gongZuoQu\":\"一组\",\"xiaoBan\":\"12\","
                + "\"xiaoDiMing\":\"后山\",\"gpsDbx\":\"108.27000000\",\"gpsDby\":\"23.16000000\","
                + "\"linQuanMc\":\"个人\",\"qiYuanMc\":\"人工\",\"linZhongMc\":\"用材林\",\"caiFaLxmc\":\"主伐\","
                + "\"caiFaFsmc\":\"皆伐\",\"caiFaMj\":\"0.5\",\"caiFaMjm\":\"7.5\",\"xiaoBanXj\":\"20\","
                + "\"caiFaXj\":\"20\",\"linLing\":\"8\",\"linZhengYi\":\"0\",\"pilotFlag\":\"0\","
                + "\"shuZhong\":[{\"shuZhongZmc\":\"桉树\",\"shuZhongMc\":\"尾叶桉\",\"xiongJing\":\"12\","
                + "\"shuGao\":\"15\",\"caiFaZs\":\"300\",\"caiFaXj\":\"20\",\"chuCai\":14}],"
                + "\"fuJianInfo\":[" + String.join(",", fuJianInfo) + "]}";
    }
}
