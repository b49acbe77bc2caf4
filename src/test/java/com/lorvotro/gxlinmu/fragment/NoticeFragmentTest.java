/*
 * Tests the Notices tab against stub-server notices: clearing all notices from the menu, the menu
 * as a non-admin sees it, and the main screen's unread dot going once every notice has been
 * opened. NoticeScreens does the navigation (tab, menu, confirmation, list rows). rowText reads
 * the tab's two summary rows: row 0 for system notices and row 1 for user notices. readAll and
 * count tie reading to the server: each opened detail screen must add one matching read request.
 */
package com.lorvotro.gxlinmu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.activity.notice.NoticeDetailActivity;
import com.lorvotro.gxlinmu.activity.notice.NoticeScreens;
import com.lorvotro.gxlinmu.activity.notice.SystemNoticeActivity;
import com.lorvotro.gxlinmu.activity.notice.UserNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Notices tab: job 55 (clear all from the menu), the admin-only menu part, and the unread dot after reading. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {

    private static String rowText(NoticeFragment tab, int row) {
        // The rows come from the adapter, so their text follows the adapter's current data without
        // any layout pass.
        ListView list = tab.getView().findViewById(R.id.mine_list);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void clearAllEmptiesBothRows() throws Exception {
        BackendServer server = TestBackend.connect();
        server.addSystemNotice("清空前的系统通知", "内容");
        server.addUserNotice("admin", "清空前的用户通知", "内容");
        NoticeFragment tab = NoticeScreens.openNoticesTab(TestBackend.login("linnong", "Linnong@2024"));
        // Waits until the notices just added are the ones the two rows show.
        assertTrue(TestBackend.waitUntil(() -> "清空前的系统通知".equals(rowText(tab, 0))
                && "清空前的用户通知".equals(rowText(tab, 1)), 5));

        NoticeScreens.openMenu(tab).findViewById(R.id.clear_all).performClick();
        NoticeScreens.confirm("确定清空所有通知？");
        assertTrue(TestBackend.waitUntil(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()), 5));
        // After clearing, both summary rows show empty text.
        assertEquals("", rowText(tab, 0));
        assertEquals("", rowText(tab, 1));

        // The server keeps it: both lists open empty.
        assertEquals(0, NoticeScreens.rows(Robolectric.buildActivity(SystemNoticeActivity.class).setup().get())
                .getAdapter().getItemCount());
        assertEquals(0, NoticeScreens.rows(Robolectric.buildActivity(UserNoticeActivity.class).setup().get())
                .getAdapter().getItemCount());
    }

    @Test
    public void plainUserSeesNoAdminMenu() throws Exception {
        NoticeFragment tab = NoticeScreens.openNoticesTab(TestBackend.login("linnong", "Linnong@2024"));
        View menu = NoticeScreens.openMenu(tab);
        // linnong is a plain user: the admin section is hidden while clear-all stays available.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_admin).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.clear_all).getVisibility());
    }

    @Test
    public void readingEveryNoticeClearsTheUnreadDot() throws Exception {
        BackendServer server = TestBackend.connect();
        server.addSystemNotice("待读系统通知", "内容");
        server.addUserNotice("admin", "待读用户通知", "内容");
        // Built through a controller so that pause and resume can later stand for returning to the
        // main screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().setClass(TestBackend.login("linnong", "Linnong@2024"), MainActivity.class)).setup();
        MainActivity main = controller.get();
        View redTip = main.findViewById(R.id.red_tip);
        // The unread notices added above must first make the dot visible.
        assertTrue(TestBackend.waitUntil(() -> redTip.getVisibility() == View.VISIBLE, 5));

        NoticeFragment tab = NoticeScreens.openNoticesTab(main);
        // System notices are reported read through the batch call, user notices through the read
        // call.
        readAll(NoticeScreens.openRow(tab, 0, SystemNoticeActivity.class), server, "PUT system/notice/batch");
        readAll(NoticeScreens.openRow(tab, 1, UserNoticeActivity.class), server, "PUT system/userNotice/read");

        // Back on the main screen the tab refreshes and the dot goes.
        controller.pause().resume();
        assertTrue(TestBackend.waitUntil(() -> redTip.getVisibility() == View.GONE, 5));
    }

    /** Opens every row of a notice list in turn, waiting until each is reported read. */
    private static void readAll(Activity list, BackendServer server, String readCall) throws Exception {
        RecyclerView rows = NoticeScreens.rows(list);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Counted before each click, so the wait checks that this row adds its own read
            // request, even when earlier rows made the same call.
            int reads = count(server, readCall);
            NoticeScreens.row(rows, i).performClick();
            Intent intent = TestBackend.nextActivity(NoticeDetailActivity.class);
            assertNotNull(intent);
            // Building the detail activity is what sends the read request; the started intent
            // alone does not.
            Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup();
            assertTrue(TestBackend.waitUntil(() -> count(server, readCall) > reads, 5));
        }
    }

    private static int count(BackendServer server, String call) {
        int n = 0;
        for (String r : server.requests()) {
            // Only exact matches count, so each request string must equal the call in full.
            n += r.equals(call) ? 1 : 0;
        }
        return n;
    }
}
