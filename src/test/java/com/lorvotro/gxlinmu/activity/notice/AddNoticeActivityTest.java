/*
 * Covers an admin publishing a user notice: the admin opens the Notices tab menu, picks add, fills
 * title and body, and submits. A plain user then logs in and should see the notice in the
 * user-notice list. A second test leaves the title empty and expects a refusal, with no POST
 * reaching the stub server.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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

/** Job 56: an admin publishes a user notice from the Notices menu; it reaches the plain user. */
@RunWith(RobolectricTestRunner.class)
public class AddNoticeActivityTest {

    private Activity openAddNotice() throws Exception {
        // Logs in as admin, opens the Notices tab and taps the add item in its menu; the started
        // intent is then built into the screen.
        NoticeFragment tab = NoticeScreens.openNoticesTab(TestBackend.login("admin", "Admin@12345"));
        NoticeScreens.openMenu(tab).findViewById(R.id.add).performClick();
        Intent intent = TestBackend.nextActivity(AddNoticeActivity.class);
        assertNotNull(intent);
        return Robolectric.buildActivity(AddNoticeActivity.class, intent).setup().get();
    }

    @Test
    public void publishedNoticeReachesTheUser() throws Exception {
        // connect() returns the stub server, whose request log both tests use to check what was
        // sent.
        BackendServer server = TestBackend.connect();
        Activity add = openAddNotice();
        ((EditText) add.findViewById(R.id.et_title)).setText("木材运输检查通知");
        ((EditText) add.findViewById(R.id.et_content)).setText("运输木材须随车携带采伐许可证。");
        add.findViewById(R.id.btn_sure).performClick();
        // Success means both the toast and the screen closing; waitUntil polls until both hold.
        assertTrue(TestBackend.waitUntil(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing(), 5));
        // The log holds method and path strings, so the publish shows up as this exact entry.
        assertTrue(server.requests().contains("POST system/userNotice"));

        // Row 1 of the Notices tab opens the user-notice list as the plain user, and the new
        // notice is expected as its first row.
        Activity inbox = NoticeScreens.openRow(NoticeScreens.openNoticesTab(TestBackend.login("linnong", "Linnong@2024")),
                1, UserNoticeActivity.class);
        assertEquals("木材运输检查通知", NoticeScreens.title(NoticeScreens.rows(inbox), 0));
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        BackendServer server = TestBackend.connect();
        Activity add = openAddNotice();
        ((EditText) add.findViewById(R.id.et_content)).setText("只有正文。");
        add.findViewById(R.id.btn_sure).performClick();
        // The condition is never true, so this simply waits out the whole timeout and gives any
        // request time to be sent.
        TestBackend.waitUntil(() -> false, 1);
        assertEquals("请输入公告描述", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // No publish request may reach the server when the title is empty.
        assertFalse(server.requests().contains("POST system/userNotice"));
    }
}
