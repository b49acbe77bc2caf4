/*
 * Tests the review screen ShowTaskActivity on a triangle drawn through DesignFlow, against the
 * stub BackendServer that TestBackend starts. One case uploads the design and checks the stored
 * job and the list row. Another saves while disconnected, sees a local draft marked as not
 * uploaded, then reconnects, reopens it and uploads it. A third selects the polygon, reads its
 * measurement panel, deletes it and finds nothing left to save. Native graphics mode is needed for
 * the polygon hit test behind selection.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowTaskActivityTest {

    @Test
    public void uploadedDesignIsStoredAndListed() throws Exception {
        BackendServer server = TestBackend.start();
        ShowTaskActivity screen = DesignFlow.openShowTask(DesignFlow.drawDesign(DesignFlow.triangle(22.86, 108.37, 0.001)));
        // The task id is read from UserManager after drawing; it is the server's key for the
        // stored job.
        String taskId = UserManager.getInstance().getTaskId();
        DesignFlow.nameAndSave(screen, R.id.ll_save, "兴宁一号");
        // A one-slot array lets the wait lambda keep the intent it found.
        Intent[] list = new Intent[1];
        assertTrue("upload opens the design list",
                TestBackend.waitUntil(() -> (list[0] = TestBackend.nextActivity(TaskListActivity.class)) != null, 10));

        // The stored job is JSON; gisGeom holds the geometry as text and is checked only for the
        // word Polygon.
        JsonObject job = JsonParser.parseString(server.jobDesignJson(taskId)).getAsJsonObject();
        assertEquals("兴宁一号", job.get("jobName").getAsString());
        assertEquals("450102", job.get("xianBm").getAsString());
        assertTrue(job.get("gisGeom").getAsString().contains("Polygon"));

        TaskListActivity taskList = Robolectric.buildActivity(TaskListActivity.class, list[0]).setup().get();
        assertTrue(TestBackend.waitUntil(() -> TestBackend.listRow(taskList.findViewById(android.R.id.content), 0) != null, 10));
        TextView title = TestBackend.listRow(taskList.findViewById(android.R.id.content), 0).findViewById(R.id.tv_title);
        assertNotNull(title);
        assertEquals("兴宁一号", title.getText().toString());
    }

    @Test
    public void offlineUploadKeepsADraftThatIsUploadedLater() throws Exception {
        BackendServer server = TestBackend.start();
        ShowTaskActivity screen = DesignFlow.openShowTask(DesignFlow.drawDesign(DesignFlow.triangle(22.86, 108.37, 0.001)));
        String taskId = UserManager.getInstance().getTaskId();
        // Disconnected before saving, so the upload cannot reach the server, yet the screen still
        // moves on to the list.
        TestBackend.disconnect();
        DesignFlow.nameAndSave(screen, R.id.ll_save, "兴宁草稿");
        Intent[] list = new Intent[1];
        assertTrue(TestBackend.waitUntil(() -> (list[0] = TestBackend.nextActivity(TaskListActivity.class)) != null, 10));
        // No job reached the server under the task id.
        assertEquals(null, server.jobDesignJson(taskId));

        TaskListActivity taskList = DesignFlow.openTaskList(list[0]);
        assertEquals("兴宁草稿", DesignFlow.rowTitle(taskList, 0));
        assertEquals("未上传", ((TextView) DesignFlow.row(taskList, 0).findViewById(R.id.tv_time)).getText().toString());

        TestBackend.connect();
        // Reconnected first, so saving the reopened draft reaches the server under the same task
        // id.
        DesignFlow.click(DesignFlow.row(taskList, 0).findViewById(R.id.rl_notice));
        ShowTaskActivity draft = DesignFlow.openShowTask(TestBackend.nextActivity(ShowTaskActivity.class));
        DesignFlow.nameAndSave(draft, R.id.ll_save, "兴宁草稿");
        assertTrue(TestBackend.waitUntil(() -> TestBackend.nextActivity(TaskListActivity.class) != null, 10));
        assertTrue(server.jobDesignJson(taskId).contains("Polygon"));
    }

    @Test
    public void selectedPolygonIsMeasuredAndDeleted() throws Exception {
        ShowTaskActivity screen = DesignFlow.openShowTask(DesignFlow.drawDesign(DesignFlow.triangle(22.86, 108.37, 0.001)));
        // Deleting before any polygon is selected only shows a toast.
        DesignFlow.click(screen.findViewById(R.id.ll_shanchu));
        assertEquals("请先点击要删除的图形", ShadowToast.getTextOfLatestToast());

        // The point lies inside the drawn triangle, whose corners are (22.86, 108.37), (22.86,
        // 108.371) and (22.861, 108.3705).
        DesignFlow.selectPolygon(screen, new GeoPoint(22.8603, 108.3705));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_graph).getVisibility());
        String info = ((TextView) screen.findViewById(R.id.tv_graph_info)).getText().toString();
        assertTrue(info, info.startsWith("面积：") && info.contains("亩") && info.contains("长度："));

        DesignFlow.click(screen.findViewById(R.id.ll_shanchu));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DesignFlow.idle(100);
        // Every overlay left on the map must be a non-polygon, so the only ring is gone.
        for (Overlay o : ((MapView) screen.findViewById(R.id.mapView)).getOverlays()) {
            assertFalse(o instanceof Polygon);
        }
        // With no ring left, saving stops at a toast instead of uploading.
        DesignFlow.nameAndSave(screen, R.id.ll_save, "兴宁一号");
        assertEquals("nothing is left to upload", "没有图形", ShadowToast.getTextOfLatestToast());
    }
}
