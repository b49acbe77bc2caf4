/*
 * Robolectric tests for the progress-query screen, run against the stub backend. openProgress logs
 * in and stores two applications for one user, a pending one and a newer one set to 不予受理. It then
 * opens the screen from the Query tab and waits until both rows show. Each test calls openProgress
 * first, because it fills the three fields the test then reads. The tests find rows with
 * TestBackend.listRow, click or long-press a row's rl_notice view, and check the activity that
 * starts, the dialog that shows, or the record the server stores.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Query tab "进度查询": the user's applications by state, details, deleting one still waiting to be accepted. */
@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {

    /**
     * Stub server from TestBackend.start; applyCode and the deletion checks read its stored
     * records.
     */
    private BackendServer server;
    /**
     * Id of the application left in its initial state; it is older, so it is row 1 of the
     * all-states list.
     */
    private String pendingId;
    private String reviewedId;

    /** Logs in, stores a pending and a (newer) 不予受理 application, opens 进度查询 from the Query tab. */
    private ProgressActivity openProgress() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        server = TestBackend.start();
        // Added in this order so that reviewedId is the newer record; the list puts it at row 0.
        pendingId = TestBackend.addSmallApplication("linnong");
        reviewedId = TestBackend.addSmallApplication("linnong");
        server.setApplicationStatus(reviewedId, "不予受理");
        Intent intent = TestBackend.openQueryItem(main, R.id.ll_jdcx, ProgressActivity.class);
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, intent).setup().get();
        View root = progress.getWindow().getDecorView();
        // Waits for row 1, not row 0, so that both stored applications are on screen before any
        // test reads them.
        assertTrue(TestBackend.waitUntil(() -> TestBackend.listRow(root, 1) != null, 10));
        return progress;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads applyCode from the JSON the stub keeps for the id; row titles show it after 申请编号：.
     */
    private String applyCode(String id) {
        return JsonParser.parseString(server.applicationJson(id)).getAsJsonObject().get("applyCode").getAsString();
    }

    @Test
    public void listsApplicationsWithStatusAndOpensDetails() throws Exception {
        ProgressActivity progress = openProgress();
        View root = progress.getWindow().getDecorView();
        View newest = TestBackend.listRow(root, 0);
        assertEquals("申请编号：" + applyCode(reviewedId), text(newest, R.id.tv_title));
        assertEquals("不予受理", text(newest, R.id.tv_status));
        assertEquals("待受理", text(TestBackend.listRow(root, 1), R.id.tv_status));

        // The 未通过 tab lists only refused applications (state 2).
        ((ViewPager) progress.findViewById(R.id.vp_progress)).setCurrentItem(3);
        // Finds the refused list by its "type" argument of "2", not by pager position; get() fails
        // the test if no such fragment exists.
        Fragment refused = progress.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "2".equals(f.getArguments().getString("type"))).findFirst().get();
        assertTrue(TestBackend.waitUntil(() -> TestBackend.listRow(refused.getView(), 0) != null, 10));
        assertEquals("申请编号：" + applyCode(reviewedId), text(TestBackend.listRow(refused.getView(), 0), R.id.tv_title));
        // Walks rows until listRow returns null, so every shown row, however many there are, must
        // have a status starting with 不予.
        for (int i = 0; TestBackend.listRow(refused.getView(), i) != null; i++) {
            assertTrue(text(TestBackend.listRow(refused.getView(), i), R.id.tv_status).startsWith("不予"));
        }

        // Clicking a row starts ApplyDetailActivity, which carries the application id as the
        // "guid" extra.
        TestBackend.listRow(refused.getView(), 0).findViewById(R.id.rl_notice).performClick();
        Intent detail = TestBackend.nextActivity(ApplyDetailActivity.class);
        assertEquals(reviewedId, detail.getStringExtra("guid"));
    }

    @Test
    public void longPressDeletesPendingApplication() throws Exception {
        ProgressActivity progress = openProgress();
        View root = progress.getWindow().getDecorView();
        // Row 1 is the pending application; a long press on it is expected to open a confirmation
        // AlertDialog.
        TestBackend.listRow(root, 1).findViewById(R.id.rl_notice).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Passes only once the server no longer holds the record and the success toast has shown.
        assertTrue(TestBackend.waitUntil(() -> server.applicationJson(pendingId) == null
                && "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        // After the list refreshes, the refused application still heads it.
        assertEquals("申请编号：" + applyCode(reviewedId), text(TestBackend.listRow(root, 0), R.id.tv_title));
    }

    @Test
    public void onlyPendingApplicationCanBeDeletedOrModified() throws Exception {
        ProgressActivity progress = openProgress();
        View reviewed = TestBackend.listRow(progress.getWindow().getDecorView(), 0);
        // Keeps the latest dialog from before the long press, so assertSame proves that the long
        // press on a refused row opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        reviewed.findViewById(R.id.rl_notice).performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        // The refused record must remain on the server.
        assertTrue(server.applicationJson(reviewedId) != null);

        reviewed.findViewById(R.id.rl_notice).performClick();
        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class,
                TestBackend.nextActivity(ApplyDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(TestBackend.waitUntil(() -> TestBackend.listRow(root, 1) != null, 10));
        // The detail of a refused application must keep tv_right hidden (GONE).
        assertEquals(View.GONE, detail.findViewById(R.id.tv_right).getVisibility());
    }
}
