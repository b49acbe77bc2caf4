/*
 * Covers an admin deleting a user notice: the notice is seeded on the stub server, then the admin
 * opens the delete screen from the Notices menu. Pressing delete with nothing selected is refused
 * with a toast. Selecting row 0, pressing delete and confirming the dialog must remove the row and
 * send a DELETE with the notice's id. Finally, the plain user's list must no longer show it.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.fragment.NoticeFragment;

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
import static org.robolectric.Shadows.shadowOf;

/** Job 57: an admin deletes a published notice from the Notices menu; the user no longer gets it. */
@RunWith(RobolectricTestRunner.class)
public class DeleteNoticeActivityTest {

    @Test
    public void adminDeletesTheSelectedNotice() throws Exception {
        BackendServer server = TestBackend.connect();
        // Seeds the notice directly on the stub server; the returned id is what the DELETE path
        // must end with.
        String id = server.addUserNotice("admin", "作废公告", "此公告将被删除。");
        NoticeFragment tab = NoticeScreens.openNoticesTab(TestBackend.login("admin", "Admin@12345"));
        NoticeScreens.openMenu(tab).findViewById(R.id.delete).performClick();
        Intent intent = TestBackend.nextActivity(DeleteNoticeActivity.class);
        assertNotNull(intent);
        Activity screen = Robolectric.buildActivity(DeleteNoticeActivity.class, intent).setup().get();
        RecyclerView rows = NoticeScreens.rows(screen);
        // The seeded notice is expected as the first row, which is the row selected later.
        assertEquals("作废公告", NoticeScreens.title(rows, 0));

        // Nothing selected yet: refused.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("请先选择删除内容", ShadowToast.getTextOfLatestToast());

        // The count is taken before selecting, so the later check expects exactly one row fewer.
        int before = rows.getAdapter().getItemCount();
        NoticeScreens.row(rows, 0).performClick();
        // Runs what the selection tap posted, so the selection is in place before delete is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_right).performClick();
        // confirm() fails unless the latest dialog shows this exact message, then presses its
        // positive button.
        NoticeScreens.confirm("确定删除所选内容？");
        assertTrue(TestBackend.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5));
        assertEquals(before - 1, rows.getAdapter().getItemCount());
        assertTrue(server.requests().contains("DELETE system/userNotice/" + id));

        // Logs in again as the plain user and opens row 1 of the Notices tab, the user-notice
        // list.
        Activity inbox = NoticeScreens.openRow(NoticeScreens.openNoticesTab(TestBackend.login("linnong", "Linnong@2024")),
                1, UserNoticeActivity.class);
        assertFalse(NoticeScreens.titles(NoticeScreens.rows(inbox)).contains("作废公告"));
    }
}
