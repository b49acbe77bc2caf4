/*
 * Covers the application detail screen reached through the progress list. openDetail opens the
 * progress screen from the Query tab, taps its first row, checks that row's guid against the
 * application just added, and waits for the detail rows to load. rows reads the adapter's data,
 * and row finds a row's view by label and item type. The tests check a text field, the letter that
 * opens PdfActivity, an image that opens PreviewActivity, a text file passed to an outside viewer,
 * and the modify action that opens a prefilled CommonInfoActivity.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.PdfActivity;
import com.lorvotro.gxlinmu.modle.FormShowUiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An application's details (job 28) and modifying a pending one (job 29), reached from the Query tab's 进度查询. */
@RunWith(RobolectricTestRunner.class)
public class ApplyDetailActivityTest {

    /** Logs in, opens 进度查询 from the Query tab and taps the newest application (the given one). */
    private static ApplyDetailActivity openDetail(MainActivity main, String id) throws Exception {
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class,
                TestBackend.openQueryItem(main, R.id.ll_jdcx, ProgressActivity.class)).setup().get();
        View list = progress.getWindow().getDecorView();
        // Polls for up to 10 seconds until the list has its first row.
        assertTrue(TestBackend.waitUntil(() -> TestBackend.listRow(list, 0) != null, 10));
        TestBackend.listRow(list, 0).findViewById(R.id.rl_notice).performClick();
        Intent intent = TestBackend.nextActivity(ApplyDetailActivity.class);
        // The newest application is listed first, so it must be the one just added.
        assertEquals(id, intent.getStringExtra("guid"));
        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class, intent).setup().get();
        // More than one row means the detail data has arrived and filled the list.
        assertTrue(TestBackend.waitUntil(() -> rows(detail).size() > 1, 10));
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static List<FormShowUiModel> rows(ApplyDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.rv_data);
        // The unchecked cast gives access to the model list behind the rows.
        return ((BaseQuickAdapter<FormShowUiModel, ?>) list.getAdapter()).getData();
    }

    /** The row view of the first row with the given label (or type). */
    private static View row(ApplyDetailActivity detail, String label, int type) {
        List<FormShowUiModel> rows = rows(detail);
        for (int i = 0; i < rows.size(); i++) {
            // Label and item type must both match; the tests use type 1 for a text field, 3 for an
            // attachment and 4 for the letter button.
            if (label.equals(rows.get(i).getZdMc()) && type == rows.get(i).getItemType()) {
                // The adapter position is used as the row index, which listRow resolves to a view
                // in the window.
                return TestBackend.listRow(detail.getWindow().getDecorView(), i);
            }
        }
        // Fails with the missing label instead of returning null.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void detailsShowApplicationLettersAndAttachments() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        BackendServer server = TestBackend.start();
        // The image attachment holds only the four PNG signature bytes 0x89 P N G, and the text
        // attachment holds UTF-8 text that the test reads back at the end.
        String id = TestBackend.addSmallApplication("linnong",
                server.addAttachment("linnong", "现场照片.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}),
                server.addAttachment("linnong", "说明.txt", "林木采伐说明".getBytes(StandardCharsets.UTF_8)));
        ApplyDetailActivity detail = openDetail(main, id);
        assertEquals("李林农", ((TextView) row(detail, "姓名", 1).findViewById(R.id.et_content)).getText().toString());

        row(detail, "告知书", 4).findViewById(R.id.btn_gaozhishu).performClick();
        Intent pdf = TestBackend.nextActivity(PdfActivity.class);
        assertEquals("告知书", pdf.getStringExtra("title"));
        // The letter is served from the stub server's files/pdf/ path.
        assertTrue(pdf.getStringExtra("url").startsWith(server.baseUrl() + "files/pdf/"));

        row(detail, "现场照片.png", 3).findViewById(R.id.layout_root).performClick();
        Intent preview = TestBackend.nextActivity(PreviewActivity.class);
        // Building the preview checks that it starts with this intent; its first url must end in
        // .png.
        Robolectric.buildActivity(PreviewActivity.class, preview).setup();
        assertTrue(preview.getStringArrayListExtra("urls").get(0).endsWith(".png"));

        row(detail, "说明.txt", 3).findViewById(R.id.layout_root).performClick();
        Intent[] viewer = new Intent[1];
        // Each poll takes one started intent and keeps waiting until one carries ACTION_VIEW; any
        // other intent is dropped.
        assertTrue(TestBackend.waitUntil(() -> (viewer[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(viewer[0].getAction()), 10));
        assertEquals("text/plain", viewer[0].getType());
        Uri uri = viewer[0].getData();
        // Reading the content URI through the resolver must return the attachment's text
        // unchanged.
        assertEquals("林木采伐说明", new String(readAll(detail.getContentResolver().openInputStream(uri)), StandardCharsets.UTF_8));
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        try (java.io.InputStream stream = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at the end of the stream; a return of 0 would
            // also stop it.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void modifyOpensTheFormWithTheStoredApplication() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        String id = TestBackend.addSmallApplication("linnong");
        ApplyDetailActivity detail = openDetail(main, id);
        // The modify action must be visible for this application.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());
        detail.findViewById(R.id.tv_right).performClick();
        Intent[] form = new Intent[1];
        assertTrue(TestBackend.waitUntil(() -> (form[0] = TestBackend.nextActivity(CommonInfoActivity.class)) != null, 10));
        // The form must open in edit mode with the stored township name.
        assertTrue(form[0].getBooleanExtra("isEdit", false));
        assertEquals("城厢镇", form[0].getStringExtra("xiangName"));

        CommonInfoActivity edit = Robolectric.buildActivity(CommonInfoActivity.class, form[0]).setup().get();
        TextView name = edit.findViewById(R.id.et_xm);
        // The form fills asynchronously, so the name is polled for up to 5 seconds before the
        // other fields are read.
        assertTrue(TestBackend.waitUntil(() -> "李林农".contentEquals(name.getText()), 5));
        // The ID number and village must also come from the stored application.
        assertEquals("450122199001011234", ((TextView) edit.findViewById(R.id.tv_zjhm)).getText().toString());
        assertEquals("东风村", ((TextView) edit.findViewById(R.id.et_lbhc)).getText().toString());
    }
}
