/*
 * Covers personal (user) notices as the plain user sees them, opened through row 1 of the Notices
 * tab. Each test seeds a notice from admin on the stub server and expects it as row 0. Tapping
 * opens the detail, which fetches the notice by id and sends a read update, after which a fresh
 * list hides the unread mark. A long press with confirmation deletes the notice, and a fresh list
 * no longer shows it.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 53 and 54 (user side): read a personal notice, delete one by long-press. */
@RunWith(RobolectricTestRunner.class)
public class UserNoticeActivityTest {

    private RecyclerView openList() throws Exception {
        // Logs in as the plain user, opens row 1 of the Notices tab, and waits in rows() for the
        // first page.
        Activity list = NoticeScreens.openRow(NoticeScreens.openNoticesTab(TestBackend.login("linnong", "Linnong@2024")),
                1, UserNoticeActivity.class);
        return NoticeScreens.rows(list);
    }

    @Test
    public void tapOpensTheNoticeAndMarksItRead() throws Exception {
        BackendServer server = TestBackend.connect();
        // The seeded notice has admin as its sender; the returned id is checked in the detail's
        // GET path.
        String id = server.addUserNotice("admin", "间伐作业提醒", "请按设计要求开展间伐作业。");
        RecyclerView rows = openList();
        assertEquals("间伐作业提醒", NoticeScreens.title(rows, 0));
        // A visible red_tip marks the notice as unread.
        assertEquals(View.VISIBLE, NoticeScreens.row(rows, 0).findViewById(R.id.red_tip).getVisibility());

        NoticeScreens.row(rows, 0).performClick();
        Intent intent = TestBackend.nextActivity(NoticeDetailActivity.class);
        assertNotNull(intent);
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        // The body has to appear and the PUT system/userNotice/read request has to be logged
        // before the wait ends.
        assertTrue(TestBackend.waitUntil(() -> "请按设计要求开展间伐作业。".contentEquals(content.getText())
                && server.requests().contains("PUT system/userNotice/read"), 5));
        assertTrue(server.requests().contains("GET system/userNotice/" + id));

        // A newly built list reloads from the server, so the hidden mark shows that the server
        // kept the notice as read.
        RecyclerView again = NoticeScreens.rows(Robolectric.buildActivity(UserNoticeActivity.class).setup().get());
        assertEquals(View.INVISIBLE, NoticeScreens.row(again, 0).findViewById(R.id.red_tip).getVisibility());
    }

    @Test
    public void longPressDeletesTheNotice() throws Exception {
        BackendServer server = TestBackend.connect();
        server.addUserNotice("admin", "临时通知", "本通知可删除。");
        RecyclerView rows = openList();
        // The row count is taken before the long press, so the check expects exactly one row
        // fewer.
        int before = rows.getAdapter().getItemCount();
        assertEquals("临时通知", NoticeScreens.title(rows, 0));

        NoticeScreens.row(rows, 0).performLongClick();
        // The confirm dialog must carry this exact message before its positive button is pressed.
        NoticeScreens.confirm("确定删除本条通知？");
        // The delete request goes to a fixed path that does not contain the id, so the wait polls
        // for that path together with the shrunken row count.
        assertTrue(TestBackend.waitUntil(() -> server.requests().contains("DELETE system/userNotice/delete")
                && rows.getAdapter().getItemCount() == before - 1, 5));

        RecyclerView again = NoticeScreens.rows(Robolectric.buildActivity(UserNoticeActivity.class).setup().get());
        // A freshly built list must no longer show the deleted notice.
        assertFalse(NoticeScreens.titles(again).contains("临时通知"));
    }
}
