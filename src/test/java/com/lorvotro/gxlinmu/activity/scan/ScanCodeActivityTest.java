/*
 * Tests the licence QR scanner without a camera. After logging in and opening the scanner from the
 * query tab, each test encodes text as a QR code with ZXing, packs it into an NV21 frame and hands
 * that frame to ScanCodeActivity.onFrame. A URL on the stub backend should start
 * ScanResultActivity with the URL as its "result" extra and finish the scanner. Plain text should
 * only raise a refusal toast.
 */
package com.lorvotro.gxlinmu.activity.scan;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Query tab "二维码扫描" (job 31): a licence QR code is decoded and its page opened. The camera gives no frames here, so the test feeds the scanner an image of a code. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    /**
     * Used both as the QR raster size and as the frame width and height passed to onFrame, so the
     * image fills the frame exactly.
     */
    private static final int SIZE = 400;

    private static ScanCodeActivity openScanner() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        return Robolectric.buildActivity(ScanCodeActivity.class,
                TestBackend.openQueryItem(main, R.id.ll_ewmsm, ScanCodeActivity.class)).setup().get();
    }

    /** An NV21 frame (the camera's preview format) showing a QR code of the text. */
    private static byte[] frameOf(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // NV21 holds SIZE*SIZE luma bytes followed by a chroma plane half that size: for 400 that
        // is 160000 + 80000 = 240000 bytes.
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        // 128 is neutral chroma, so the image stays grey-scale once only the luma plane is
        // overwritten below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Dark modules become luma 0 and light ones 255, giving a black-on-white code.
                frame[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void scannedLicenceCodeOpensLicencePage() throws Exception {
        ScanCodeActivity scan = openScanner();
        String url = TestBackend.start().baseUrl() + "files/licence/GXCF202612170001.html";
        scan.onFrame(frameOf(url), SIZE, SIZE);
        // A one-element array lets the lambda store the intent it finds, since a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.waitUntil(() -> (next[0] = TestBackend.nextActivity(ScanResultActivity.class)) != null, 10));
        assertEquals(url, next[0].getStringExtra("result"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void codeThatIsNoAddressIsRefused() throws Exception {
        ScanCodeActivity scan = openScanner();
        // The same licence number without the address around it, so it is no URL.
        scan.onFrame(frameOf("GXCF202612170001"), SIZE, SIZE);
        assertTrue(TestBackend.waitUntil(() -> "无法识别的二维码：GXCF202612170001".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(TestBackend.nextActivity(ScanResultActivity.class));
    }
}
