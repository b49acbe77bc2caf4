/*
 * Robolectric tests of the PDF viewer screen. Both start it with the extras the detail screen
 * sends and a url built for the connected stub backend, then wait for the download outcome: either
 * a rendered document or an error toast.
 */
package com.lorvotro.gxlinmu.activity;

import android.content.Intent;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An application document opened as the application detail screen opens it (title, url, nameFull). */
@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    @Test
    public void showsServedDocument() throws Exception {
        PdfActivity pdfActivity = open("app/guide.pdf");
        PDFView pdf = pdfActivity.findViewById(R.id.pdfview);
        // The page count stays 0 until the download and rendering finish, so the test waits up to
        // 10 seconds before it expects the 2 pages of the served guide.
        assertTrue(TestBackend.waitUntil(() -> pdf.getPageCount() > 0, 10));
        assertEquals(2, pdf.getPageCount());
        assertEquals("告知书", ((TextView) pdfActivity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void missingDocumentReportsDownloadError() throws Exception {
        PdfActivity pdfActivity = open("files/pdf/none-notification.pdf");
        assertTrue(TestBackend.waitUntil(() -> "下载错误".equals(ShadowToast.getTextOfLatestToast()), 10));
        // After a failed download the viewer still has no pages loaded.
        assertEquals(0, ((PDFView) pdfActivity.findViewById(R.id.pdfview)).getPageCount());
    }

    private static PdfActivity open(String path) {
        // Connect runs first, so the stored backend address is in place when the relative path is
        // turned into a full url.
        TestBackend.connect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("title", "告知书")
                .putExtra("url", Utils.getPicFullPath(path))
                .putExtra("nameFull", "LM2024001告知书.pdf");
        return Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
    }
}
