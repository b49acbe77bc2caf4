package com.lorvotro.gxlinmu.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.scan.ScanResultActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Query tab "采伐证查询" (job 30) and "小额公示" (job 32): issued licences, a tap shows the licence page. */
@RunWith(RobolectricTestRunner.class)
public class XuKeZhengListActivityTest {

    /**
     * Logs in, stores an issued general, an issued small-volume and a pending application, opens the Query
     * tab entry; returns the issued small-volume one's licence URL and code.
     */
    private static String[] openList(int entryId, Class<? extends Activity> cls, Activity[] opened, String kind) throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        BackendServer server = TestBackend.start();
        issue("linnong", true);
        String id = TestBackend.addSmallApplication("linnong");
        String url = server.issueLicence(id);
        TestBackend.addSmallApplication("linnong");
        opened[0] = Robolectric.buildActivity(cls, TestBackend.openQueryItem(main, entryId, cls)).setup().get();
        View root = opened[0].getWindow().getDecorView();
        assertTrue(TestBackend.waitUntil(() -> TestBackend.listRow(root, 0) != null, 10));
        // Only issued licences of the kind are listed (earlier tests of this JVM may have issued others).
        long issued = server.applicationIds("linnong").stream().map(server::applicationJson)
                .filter(a -> a.contains("\"issueTime\"") && a.contains(kind)).count();
        assertTrue(TestBackend.listRow(root, (int) issued - 1) != null && TestBackend.listRow(root, (int) issued) == null);
        String code = url.replaceAll(".*/(.*)\\.html$", "$1");
        return new String[]{url, code};
    }

    /** Taps the first row and opens the licence screen it starts; asserts it loads the URL, which serves the licence page. */
    private static void openLicence(Activity list, String url, String code) throws Exception {
        TestBackend.listRow(list.getWindow().getDecorView(), 0).findViewById(R.id.rl_notice).performClick();
        Intent intent = TestBackend.nextActivity(ScanResultActivity.class);
        assertEquals(url, intent.getStringExtra("result"));
        ScanResultActivity page = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        assertEquals(url, ((WebView) page.findViewById(R.id.web_view)).getUrl());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("林木采伐许可证") && html.contains(code));
        }
    }

    @Test
    public void issuedLicenceOpensItsPage() throws Exception {
        Activity[] list = new Activity[1];
        String[] licence = openList(R.id.ll_cfzcx, XuKeZhengListActivity.class, list, "\"isXiaoe\"");
        View row = TestBackend.listRow(list[0].getWindow().getDecorView(), 0);
        assertEquals("申报号：" + licence[1], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        openLicence(list[0], licence[0], licence[1]);
    }

    @Test
    public void publicityListsIssuedSmallVolumeLicences() throws Exception {
        Activity[] list = new Activity[1];
        String[] licence = openList(R.id.ll_xegs, PublicityActivity.class, list, "\"isXiaoe\":1");
        assertEquals("小额公示", ((TextView) list[0].findViewById(R.id.tv_title)).getText().toString());
        openLicence(list[0], licence[0], licence[1]);
    }

    /** Stores an application of the user, general or small-volume, and issues its licence; returns the licence URL. */
    private static String issue(String user, boolean general) {
        BackendServer server = TestBackend.start();
        return server.issueLicence(server.addApplication(user, TestBackend.smallApplicationJson(), general));
    }

    /** Logs in and opens 小额公示 from the Query tab; returns its screen's root. */
    private static View openPublicity(String user, String password) throws Exception {
        MainActivity main = TestBackend.login(user, password);
        return Robolectric.buildActivity(PublicityActivity.class,
                TestBackend.openQueryItem(main, R.id.ll_xegs, PublicityActivity.class)).setup().get().getWindow().getDecorView();
    }

    @Test
    public void publicityReachesASmallVolumeLicenceBehindAFullPageOfGeneralOnes() throws Exception {
        String small = issue("linnong", false);
        for (int i = 0; i < 20; i++) {
            issue("linnong", true);
        }
        View root = openPublicity("linnong", "Linnong@2024");
        assertTrue(TestBackend.waitUntil(() -> TestBackend.listRow(root, 0) != null, 10));
        TestBackend.listRow(root, 0).findViewById(R.id.rl_notice).performClick();
        assertEquals(small, TestBackend.nextActivity(ScanResultActivity.class).getStringExtra("result"));
    }

    @Test
    public void publicityPushedUpWhileItAsksForTheNextPageByItselfListsALicenceOnce() throws Exception {
        // Newest first: page 1 holds one small-volume licence, page 2 none, page 3 the first one issued.
        String small = issue("linnong", false);
        for (int i = 0; i < 39; i++) {
            if (i == 20) {
                issue("linnong", false);
            }
            issue("linnong", true);
        }
        View root = openPublicity("linnong", "Linnong@2024");
        assertTrue(TestBackend.waitUntil(() -> TestBackend.listRow(root, 0) != null, 10));
        View list = root.findViewById(R.id.rv_data);
        BackendServer server = TestBackend.start();
        int asked = server.requests().size();
        pushUp(list);
        // Page 2 adds no row, so page 3 is asked for by itself; the list is pushed up again while that request is out.
        long end = System.currentTimeMillis() + 10000;
        while (server.requests().subList(asked, server.requests().size()).stream().noneMatch(q -> q.contains("pageNumber=3"))
                && System.currentTimeMillis() < end) {
            // One task at a time, so that the answer to page 3 waits until the list is pushed.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        pushUp(list);
        assertTrue(TestBackend.waitUntil(() -> TestBackend.listRow(root, 1) != null, 10));
        String title = ((TextView) TestBackend.listRow(root, 1).findViewById(R.id.tv_title)).getText().toString();
        assertFalse(TestBackend.waitUntil(() -> {
            int shown = 0;
            View row;
            for (int i = 0; (row = TestBackend.listRow(root, i)) != null; i++) {
                shown += title.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText()) ? 1 : 0;
            }
            return shown > 1;
        }, 2));
        TestBackend.listRow(root, 1).findViewById(R.id.rl_notice).performClick();
        assertEquals(small, TestBackend.nextActivity(ScanResultActivity.class).getStringExtra("result"));
    }

    /** A finger pushing the list up at its end. */
    private static void pushUp(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void publicityOfGeneralLicencesOnlySaysNoContent() throws Exception {
        issue("admin", true);
        View root = openPublicity("admin", "Admin@12345");
        assertTrue(TestBackend.waitUntil(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(TestBackend.listRow(root, 0));
    }
}
