/*
 * Drives the attribute forms of a drawn design. From the review screen, the attributes entry opens
 * a menu, and a menu row opens a form. The values entered there travel with the design when it is
 * named and saved, and the test then checks the job JSON that the stub server stored. Form rows
 * are found by their title text, walking list rows by index. openForm waits for the first expected
 * row to appear before returning the form.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TypeInputActivityTest {

    /** The form rows whose title is the label, top down. */
    private static List<View> formRows(InputActivity form, String label) {
        View root = form.findViewById(android.R.id.content);
        List<View> rows = new ArrayList<>();
        // Walks rows by index until listRow returns null; rows without a title view are skipped,
        // and several rows can share a label, as the species groups do.
        for (int i = 0; ; i++) {
            View row = TestBackend.listRow(root, i);
            if (row == null) {
                return rows;
            }
            TextView title = row.findViewById(R.id.tv_filled_title);
            if (title != null && title.getText().toString().equals(label)) {
                rows.add(row);
            }
        }
    }

    /** The first form row whose title is the label, or null. */
    private static View formRow(InputActivity form, String label) {
        List<View> rows = formRows(form, label);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Opens the review screen of a drawn triangle and the attribute form of the menu row. */
    private static InputActivity openForm(ShowTaskActivity review, int menuRow) throws Exception {
        DesignFlow.click(review.findViewById(R.id.ll_shuxing));
        TypeInputActivity menu = Robolectric.buildActivity(TypeInputActivity.class,
                TestBackend.nextActivity(TypeInputActivity.class)).setup().get();
        // Menu row 0 opens the basic form and row 1 the species form, as the labels awaited below
        // show.
        DesignFlow.click(TestBackend.listRow(menu.findViewById(android.R.id.content), menuRow).findViewById(R.id.rl_item));
        Intent formIntent = TestBackend.nextActivity(InputActivity.class);
        assertNotNull(formIntent);
        InputActivity form = Robolectric.buildActivity(InputActivity.class, formIntent).setup().get();
        assertTrue(TestBackend.waitUntil(() -> !formRows(form, menuRow == 0 ? "林班" : "胸径").isEmpty(), 10));
        return form;
    }

    @Test
    public void basicAttributesAreKeptAndUploadedWithTheDesign() throws Exception {
        BackendServer server = TestBackend.start();
        ShowTaskActivity review = DesignFlow.openShowTask(DesignFlow.drawDesign(DesignFlow.triangle(22.86, 108.37, 0.001)));
        String taskId = UserManager.getInstance().getTaskId();
        InputActivity form = openForm(review, 0);
        // The county is prefilled from the triangle drawn at 22.86, 108.37, the same point the
        // coordinate search resolves to 兴宁区.
        assertEquals("兴宁区", ((TextView) formRow(form, "县").findViewById(R.id.et_content)).getText().toString());

        ((EditText) formRow(form, "林班").findViewById(R.id.et_content)).setText("12");
        DesignFlow.click(formRow(form, "林木权属").findViewById(R.id.layout_root));
        // A one-element array lets the polling lambda keep the dialog it finds; the dialog must be
        // showing and hold its submit view before the default pick is confirmed.
        Dialog[] picker = new Dialog[1];
        assertTrue(TestBackend.waitUntil(() -> (picker[0] = ShadowDialog.getLatestDialog()) != null && picker[0].isShowing()
                && picker[0].getWindow().getDecorView().findViewWithTag("submit") != null, 10));
        picker[0].getWindow().getDecorView().findViewWithTag("submit").performClick();
        String owner = ((TextView) formRow(form, "林木权属").findViewById(R.id.tv_content)).getText().toString();
        // Whatever owner the picker confirmed is kept and later compared with the uploaded value.
        assertFalse(owner.isEmpty());
        // The form ignores a second pick within half a second of the first.
        Thread.sleep(600);
        DesignFlow.click(formRow(form, "采伐类型").findViewById(R.id.layout_root));
        assertTrue(TestBackend.waitUntil(() -> (picker[0] = ShadowDialog.getLatestDialog()) != null && picker[0].isShowing()
                && picker[0].getWindow().getDecorView().findViewWithTag("submit") != null, 10));
        picker[0].getWindow().getDecorView().findViewWithTag("submit").performClick();
        // Leaving the form through the back control keeps its values for the design.
        DesignFlow.click(form.findViewById(R.id.ll_left));
        // Opened and left again, the stored type and method codes keep their places.
        DesignFlow.click(openForm(review, 0).findViewById(R.id.ll_left));

        DesignFlow.nameAndSave(review, R.id.ll_save, "兴宁一号");
        assertTrue(TestBackend.waitUntil(() -> TestBackend.nextActivity(TaskListActivity.class) != null, 10));
        // The stored job JSON carries the typed 林班, the picked owner name and the two codes from
        // the 采伐类型 pick.
        JsonObject job = JsonParser.parseString(server.jobDesignJson(taskId)).getAsJsonObject();
        assertEquals("12", job.get("linBan").getAsString());
        assertEquals(owner, job.get("linQuanMc").getAsString());
        assertEquals("1", job.get("caiFaLxdm").getAsString());
        assertEquals("11", job.get("caiFaFsdm").getAsString());
    }

    @Test
    public void speciesGroupsAreAddedDeletedAndUploaded() throws Exception {
        BackendServer server = TestBackend.start();
        ShowTaskActivity review = DesignFlow.openShowTask(DesignFlow.drawDesign(DesignFlow.triangle(22.86, 108.37, 0.001)));
        String taskId = UserManager.getInstance().getTaskId();
        InputActivity form = openForm(review, 1);
        DesignFlow.click(formRow(form, "树种").findViewById(R.id.tv_delete));
        // With a single group, its delete is refused with a toast.
        assertEquals("最后一组不能删除", ShadowToast.getTextOfLatestToast());

        View root = form.findViewById(android.R.id.content);
        View add = null;
        // Scans rows until one holds the add button; the loop also stops at the last row, which
        // would leave add null.
        for (int i = 0; add == null && TestBackend.listRow(root, i) != null; i++) {
            add = TestBackend.listRow(root, i).findViewById(R.id.fl_add_item);
        }
        DesignFlow.click(add);
        assertEquals(2, formRows(form, "胸径").size());
        ((EditText) formRows(form, "胸径").get(0).findViewById(R.id.et_content)).setText("12");
        ((EditText) formRows(form, "采伐株数").get(0).findViewById(R.id.et_content)).setText("300");
        ((EditText) formRows(form, "胸径").get(1).findViewById(R.id.et_content)).setText("20");
        // Deletes the second group, whose 胸径 was 20, so only the first group's values should be
        // uploaded.
        DesignFlow.click(formRows(form, "树种").get(1).findViewById(R.id.tv_delete));
        assertEquals(1, formRows(form, "胸径").size());
        DesignFlow.click(form.findViewById(R.id.ll_left));

        DesignFlow.nameAndSave(review, R.id.ll_save, "兴宁一号");
        assertTrue(TestBackend.waitUntil(() -> TestBackend.nextActivity(TaskListActivity.class) != null, 10));
        // The species groups are uploaded as the shuZhong array, with one entry left holding 12
        // and 300.
        JsonArray species = JsonParser.parseString(server.jobDesignJson(taskId)).getAsJsonObject().getAsJsonArray("shuZhong");
        assertEquals(1, species.size());
        assertEquals("12", species.get(0).getAsJsonObject().get("xiongJing").getAsString());
        assertEquals("300", species.get(0).getAsJsonObject().get("caiFaZs").getAsString());
    }
}
