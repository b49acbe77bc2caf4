/*
 * Tests the design list TaskListActivity over designs uploaded through DesignFlow.uploadDesign. It
 * renames and deletes a design by long press and checks both on the stub server, and it opens a
 * design for editing. It also uses the list in link mode from the application form. There, a
 * chosen design's result travels by hand from the review screen to the list and on to the form,
 * which fills its county and design fields. A design that an application already uses opens
 * read-only and cannot be linked again.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.main.ApplyCFZActivity;
import com.lorvotro.gxlinmu.activity.main.BaseInfoActivity;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    /** Long-presses the first row with a finger and picks an entry of the question that follows. */
    private static void longPressFirst(TaskListActivity taskList, int button) {
        // The touch goes to rl_notice, the same view whose click opens a design elsewhere in these
        // tests.
        View row = DesignFlow.row(taskList, 0).findViewById(R.id.rl_notice);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger stays down for one second of virtual time, so the view's long-press timeout
        // passes before the up event. Both events share down time t, and the up is stamped t +
        // 1000.
        DesignFlow.idle(1000);
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        DesignFlow.idle(100);
        // The button picks an entry of the long-press question: the callers use negative to rename
        // and positive to delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        DesignFlow.idle(100);
    }

    @Test
    public void renameThenDeleteADesign() throws Exception {
        BackendServer server = TestBackend.start();
        TaskListActivity taskList = DesignFlow.uploadDesign("兴宁一号");
        // uploadDesign leaves the task id in UserManager; it keys the server's stored job.
        String id = UserManager.getInstance().getTaskId();
        assertEquals("兴宁一号", DesignFlow.rowTitle(taskList, 0));

        longPressFirst(taskList, AlertDialog.BUTTON_NEGATIVE); // 修改名称
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.dialog_content_edt)).setText("兴宁二号");
        DesignFlow.click(nameDialog.findViewById(R.id.dialog_btn02));
        // The new title may appear later, so the test waits up to 10 s for the first row to read
        // it.
        assertTrue(TestBackend.waitUntil(() -> "兴宁二号".equals(DesignFlow.rowTitle(taskList, 0)), 10));
        assertEquals("兴宁二号", JsonParser.parseString(server.jobDesignJson(id)).getAsJsonObject().get("jobName").getAsString());
        assertNull("the long press also opened the design", TestBackend.nextActivity(ShowTaskActivity.class));

        longPressFirst(taskList, AlertDialog.BUTTON_POSITIVE); // 删除作业
        // Deleting asks for a second confirmation, answered yes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(server.jobDesignJson(id));
        // Either the list is empty or its first row now holds another design.
        assertTrue("the row is gone", DesignFlow.row(taskList, 0) == null || !"兴宁二号".equals(DesignFlow.rowTitle(taskList, 0)));
    }

    @Test
    public void openingADesignShowsItsPolygonsForEditing() throws Exception {
        TaskListActivity taskList = DesignFlow.uploadDesign("兴宁一号");
        DesignFlow.click(DesignFlow.row(taskList, 0).findViewById(R.id.rl_notice));
        Intent[] show = new Intent[1];
        assertTrue(TestBackend.waitUntil(() -> (show[0] = TestBackend.nextActivity(ShowTaskActivity.class)) != null, 10));
        ShowTaskActivity screen = DesignFlow.openShowTask(show[0]);
        int polygons = 0;
        for (Overlay o : ((MapView) screen.findViewById(R.id.mapView)).getOverlays()) {
            polygons += o instanceof Polygon ? 1 : 0;
        }
        // One uploaded triangle gives exactly one polygon overlay.
        assertEquals(1, polygons);
        assertEquals("a design no application uses stays editable", View.VISIBLE, screen.findViewById(R.id.ll_save).getVisibility());
    }

    /** Opens the general application form from the home tab and its 关联作业设计 field's design list. */
    private static TaskListActivity openLinkList(BaseInfoActivity[] form) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DesignFlow.click(main.findViewById(R.id.ll_sqcfz));
        ApplyCFZActivity apply = Robolectric.buildActivity(ApplyCFZActivity.class,
                TestBackend.nextActivity(ApplyCFZActivity.class)).setup().get();
        DesignFlow.click(apply.findViewById(R.id.ll_yblm));
        // The form goes out through form[0], since the method already returns the list.
        form[0] = Robolectric.buildActivity(BaseInfoActivity.class, TestBackend.nextActivity(BaseInfoActivity.class)).setup().get();
        DesignFlow.idle(500);
        DesignFlow.click(form[0].findViewById(R.id.et_glzysj));
        Intent list = TestBackend.nextActivity(TaskListActivity.class);
        // isGuanlian true puts the list in link mode, where an opened design shows btn_guanlian
        // instead of ll_save.
        assertTrue(list.getBooleanExtra("isGuanlian", false));
        return DesignFlow.openTaskList(list);
    }

    @Test
    public void linkedDesignFillsTheApplicationForm() throws Exception {
        DesignFlow.uploadDesign("兴宁一号");
        BaseInfoActivity[] form = new BaseInfoActivity[1];
        TaskListActivity picker = openLinkList(form);
        DesignFlow.click(DesignFlow.row(picker, 0).findViewById(R.id.rl_notice));
        Intent[] show = new Intent[1];
        assertTrue(TestBackend.waitUntil(() -> (show[0] = TestBackend.nextActivity(ShowTaskActivity.class)) != null, 10));
        ShowTaskActivity review = DesignFlow.openShowTask(show[0]);
        assertEquals(View.VISIBLE, review.findViewById(R.id.btn_guanlian).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.ll_save).getVisibility());

        DesignFlow.click(review.findViewById(R.id.btn_guanlian));
        // Linking finishes the review screen with result code 1.
        assertTrue(TestBackend.waitUntil(review::isFinishing, 10));
        assertEquals(1, shadowOf(review).getResultCode());
        // Robolectric does not pass results between activities built apart, so each hop is handed
        // on with receiveResult: review to picker here, picker to form below.
        shadowOf(picker).receiveResult(show[0], 1, shadowOf(review).getResultIntent());
        assertTrue(picker.isFinishing());
        // receiveResult matches this intent against the ones the form started to find its request
        // code, so it names TaskListActivity.
        shadowOf(form[0]).receiveResult(new Intent(form[0], TaskListActivity.class).putExtra("isGuanlian", true),
                1, shadowOf(picker).getResultIntent());
        DesignFlow.idle(500);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        assertEquals("兴宁区", ((TextView) form[0].findViewById(R.id.tv_xian)).getText().toString());
        assertEquals("兴宁一号", ((TextView) form[0].findViewById(R.id.et_glzysj)).getText().toString());
    }

    @Test
    public void aDesignInUseIsReadOnlyAndCannotBeLinkedAgain() throws Exception {
        BackendServer server = TestBackend.start();
        TaskListActivity list = DesignFlow.uploadDesign("兴宁一号");
        String id = UserManager.getInstance().getTaskId();
        // The design's jobNumber is put into an application below, after which the server marks
        // the design as used.
        String jobNumber = JsonParser.parseString(server.jobDesignJson(id)).getAsJsonObject().get("jobNumber").getAsString();
        // An application (as TestBackend.addSmallApplication sends it) that uses the design.
        String body = TestBackend.smallApplicationJson();
        // The body's last character, its closing brace, is cut off so that jobNumber and jobName
        // can be appended inside the same object. This relies on smallApplicationJson ending with
        // that brace.
        server.addApplication("linnong", body.substring(0, body.length() - 1)
                + ",\"jobNumber\":\"" + jobNumber + "\",\"jobName\":\"兴宁一号\"}", false);
        // useFlag 1 marks the design as used by an application.
        assertEquals("1", JsonParser.parseString(server.jobDesignJson(id)).getAsJsonObject().get("useFlag").getAsString());

        DesignFlow.click(DesignFlow.row(list, 0).findViewById(R.id.rl_notice));
        Intent[] show = new Intent[1];
        assertTrue(TestBackend.waitUntil(() -> (show[0] = TestBackend.nextActivity(ShowTaskActivity.class)) != null, 10));
        ShowTaskActivity review = DesignFlow.openShowTask(show[0]);
        assertEquals("read-only: no save", View.GONE, review.findViewById(R.id.ll_save).getVisibility());

        TaskListActivity picker = openLinkList(new BaseInfoActivity[1]);
        DesignFlow.click(DesignFlow.row(picker, 0).findViewById(R.id.rl_notice));
        // In link mode, a design in use answers the click with an alert instead of opening the
        // review screen.
        assertTrue(TestBackend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "该作业设计已关联采伐证".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10));
        assertNull(TestBackend.nextActivity(ShowTaskActivity.class));
    }
}
