/*
 * Covers system notices as a plain user sees them, opened through row 0 of the Notices tab.
 * Tapping a notice opens its detail, which loads the body and sends a read update; a fresh list
 * then shows that notice without its unread mark. A long press asks for confirmation and deletes
 * the notice, both on the server and in the list. Every test seeds its own notice on the stub
 * server and expects it as row 0.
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

/** Jobs 52 and 54 (system side): read a system notice, delete one by long-press. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeActivityTest {

    private RecyclerView openList(BackendServer server) throws Exception {
        // Logs in as the plain user and opens row 0, the system-notice list; rows() waits until
        // its first page has loaded.
        Activity list = NoticeScreens.openRow(NoticeScreens.openNoticesTab(TestBackend.login("linnong", "Linnong@2024")),
                0, SystemNoticeActivity.class);
        return NoticeScreens.rows(list);
    }

    @Test
    public void tapOpensTheNoticeAndMarksItRead() throws Exception {
        BackendServer server = TestBackend.connect();
        // Seeds the notice on the stub server; its id is checked later in the detail GET path.
        String id = server.addSystemNotice("林区防火通知", "进入林区严禁携带火种。");
        RecyclerView rows = openList(server);
        assertEquals("林区防火通知", NoticeScreens.title(rows, 0));
        // A visible red_tip marks the notice as unread before it is opened.
        assertEquals(View.VISIBLE, NoticeScreens.row(rows, 0).findViewById(R.id.red_tip).getVisibility());

        NoticeScreens.row(rows, 0).performClick();
        Intent intent = TestBackend.nextActivity(NoticeDetailActivity.class);
        assertNotNull(intent);
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        // Both the loaded body and the PUT system/notice/batch request must be seen before the
        // wait ends, since they arrive asynchronously.
        assertTrue(TestBackend.waitUntil(() -> "进入林区严禁携带火种。".contentEquals(content.getText())
                && server.requests().contains("PUT system/notice/batch"), 5));
        assertEquals("林区防火通知", ((TextView) detail.findViewById(R.id.tv_title_notice)).getText().toString());

        // Opened again, the list shows the notice as read (the server kept it).
        RecyclerView again = NoticeScreens.rows(Robolectric.buildActivity(SystemNoticeActivity.class).setup().get());
        // INVISIBLE, not GONE, is how this row shows a read notice.
        assertEquals(View.INVISIBLE, NoticeScreens.row(again, 0).findViewById(R.id.red_tip).getVisibility());
        assertTrue(server.requests().contains("GET system/notice/" + id));
    }

    @Test
    public void longPressDeletesTheNotice() throws Exception {
        BackendServer server = TestBackend.connect();
        String id = server.addSystemNotice("过期通知", "本通知已过期。");
        RecyclerView rows = openList(server);
        // The count is taken before the long press, so the later check expects exactly one row
        // fewer.
        int before = rows.getAdapter().getItemCount();
        assertEquals("过期通知", NoticeScreens.title(rows, 0));

        // A long press on the row asks for confirmation; a plain tap opens the detail instead.
        NoticeScreens.row(rows, 0).performLongClick();
        NoticeScreens.confirm("确定删除本条通知？");
        assertTrue(TestBackend.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5));
        assertEquals(before - 1, rows.getAdapter().getItemCount());
        // The delete request carries the seeded notice's id in its path.
        assertTrue(server.requests().contains("DELETE system/notice/" + id));

        RecyclerView again = NoticeScreens.rows(Robolectric.buildActivity(SystemNoticeActivity.class).setup().get());
        // A freshly built list must not show the deleted notice anymore.
        assertFalse(NoticeScreens.titles(again).contains("过期通知"));
    }
}
