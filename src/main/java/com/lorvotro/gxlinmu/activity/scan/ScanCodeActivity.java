/*
 * Camera use is tied to both the activity and the preview surface: startCamera runs from
 * surfaceCreated, onResume or the permission result, and only succeeds once the surface exists,
 * permission is granted and no result has been taken. Frames are handled one at a time:
 * requestFrame arms a one-shot preview callback, onFrame hands the bytes to a single decode
 * thread, and the answer is posted back to the main handler, which either re-arms after a pause or
 * finishes through onDecoded. The decoded flag ends the loop, and stopCamera clears pending
 * re-arms along with the camera.
 */
package com.lorvotro.gxlinmu.activity.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 二维码扫描: decodes camera preview frames with ZXing until a QR code is read, then opens the
 * licence page (ScanResultActivity, extra "result") and closes.
 */
public class ScanCodeActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Matched in onRequestPermissionsResult so that other permission answers are ignored.
     */
    private static final int REQUEST_CAMERA = 100;
    /**
     * Pause between two decode attempts.
     */
    private static final long FRAME_INTERVAL_MS = 300;

    private SurfaceHolder surfaceHolder;
    /**
     * Set and cleared by the surface callbacks; the preview needs a live surface, so onResume and
     * the permission result start the camera only while this is true.
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * Hints are set on the main thread in onCreate, before any frame exists; afterwards the reader
     * is used only on the single decode thread, so decodeWithState and reset never overlap.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Once true, startCamera and requestFrame return at once, so a late frame or a resume cannot
     * restart scanning after a code was accepted.
     */
    private boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout llLeft = findViewById(R.id.ll_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(v -> finish());
        tvTitle.setText("二维码扫描");
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        SurfaceView surfaceView = findViewById(R.id.sv_scan);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // When permission is missing, startCamera returns early; the camera then starts from
        // onRequestPermissionsResult if the surface already exists, or from surfaceCreated if the
        // surface arrives later.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a short pause the surface can survive, and surfaceCreated then does not fire
        // again, so the camera is restarted here.
        if (hasSurface) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause because the Camera API lets only one client hold a
        // device at a time.
        stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A decode already running still posts its answer after this; that answer finds the camera
        // null or the activity finishing, so it stops without side effects.
        mainHandler.removeCallbacksAndMessages(null);
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasSurface) {
                startCamera();
            }
        } else {
            showToast("请允许使用相机后再扫描");
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        stopCamera();
    }

    private void startCamera() {
        // Each guard makes a repeated call harmless: the camera is already open, a result was
        // already taken, or permission is missing.
        if (camera != null || decoded
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no back camera");
            }
            // This rotates only the on-screen preview; the bytes passed to the preview callback
            // stay in sensor orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Setting an unsupported focus mode makes setParameters throw, so the mode is applied
            // only when it is listed.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // Starts the frame loop; the next frame is requested only after this one is decoded,
            // so at most one decode is in flight.
            requestFrame();
        } catch (Exception e) {
            // Releases a camera that opened but failed later, such as in setPreviewDisplay, before
            // leaving the screen.
            stopCamera();
            showToast("无法打开相机");
            finish();
        }
    }

    private void stopCamera() {
        mainHandler.removeCallbacksAndMessages(null);
        if (camera != null) {
            // The callback is cleared before release so that no frame is delivered to a camera
            // that is being released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera == null || decoded) return;
        camera.setOneShotPreviewCallback((data, cam) -> {
            // A null camera means stopCamera ran between arming the callback and receiving the
            // frame.
            if (data == null || camera == null) return;
            Camera.Size size = cam.getParameters().getPreviewSize();
            onFrame(data, size.width, size.height);
        });
    }

    /**
     * Decodes one NV21 frame off the main thread and acts on the result there. The camera preview
     * feeds it; where no camera gives frames (tests), an image of a code can be fed here.
     */
    void onFrame(byte[] data, int width, int height) {
        decodeExecutor.execute(() -> {
            String text = decode(data, width, height);
            mainHandler.post(() -> {
                if (text == null) {
                    // No code in this frame: wait FRAME_INTERVAL_MS, 300 ms, then arm the next
                    // one-shot callback.
                    mainHandler.postDelayed(this::requestFrame, FRAME_INTERVAL_MS);
                } else {
                    onDecoded(text);
                }
            });
        });
    }

    /**
     * Text of the QR code in a NV21 preview frame, or null when none is found.
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // The crop covers the whole frame (left 0, top 0, full width and height) with no
            // mirror flip; sizes that do not fit the data throw IllegalArgumentException, which is
            // caught below as "no code".
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // Runs on every path, so state left by this frame never carries into the next attempt.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        if (decoded || isFinishing()) return;
        // Only http and https texts are accepted, since ScanResultActivity loads the text straight
        // into its WebView.
        if (TextUtils.isEmpty(text) || !(text.startsWith("http://") || text.startsWith("https://"))) {
            showToast("无法识别的二维码：" + text);
            // Waits five intervals, 5 × 300 = 1500 ms, so a rejected code held in view raises a
            // toast at most every 1.5 s instead of every 0.3 s.
            mainHandler.postDelayed(this::requestFrame, FRAME_INTERVAL_MS * 5);
            return;
        }
        // Set before stopCamera, so no pending callback or later resume can start scanning again.
        decoded = true;
        stopCamera();
        Intent intent = new Intent(this, ScanResultActivity.class);
        intent.putExtra("result", text);
        startActivity(intent);
        finish();
    }
}
