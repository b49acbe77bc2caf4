/*
 * Robolectric test of the user guide. It logs in, opens 操作指南 from the Mine tab and waits for
 * PDFView to load the downloaded file. It checks that the file has two pages and that the stub
 * served GET app/guide.pdf. It then taps tv_right and reads the AlertDialog message, which gives
 * the saved path after "文件目录:", and checks that a file exists at that path.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user guide from the Mine tab: downloaded from the "guide_link" setting and shown page by page. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsActivityTest {

    @Test
    public void userReadsGuide() throws Exception {
        InstructionsActivity guide = Robolectric.buildActivity(InstructionsActivity.class,
                TestBackend.openMineItem(TestBackend.login("linnong", "Linnong@2024"), "操作指南", InstructionsActivity.class))
                .setup().get();
        PDFView pdf = guide.findViewById(R.id.pdfview);
        // Page count stays 0 until the download finishes and the document opens, so the test waits
        // for it first.
        assertTrue(TestBackend.waitUntil(() -> pdf.getPageCount() > 0, 10));
        assertEquals(2, pdf.getPageCount());
        assertTrue(TestBackend.start().requests().contains("GET app/guide.pdf"));

        // Runs the pending main-looper tasks so the screen has settled before tv_right is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tv_right).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("文件目录:") && message.endsWith("/广西林木采伐.pdf"));
        // Removing the "文件目录:" prefix leaves the saved path, which must be an existing regular
        // file.
        assertTrue(new File(message.substring("文件目录:".length())).isFile());
    }
}
