// Stand-in for AndroidPdfViewer's PDFView (not served; the real one renders through native Android-only code): opens the file, counts pages, draws a placeholder page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Shows a PDF file as a plain page with "第 n / N 页". The file must start with "%PDF"; otherwise
 * the view shows an error text and counts no pages.
 */
public class PDFView extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int pageCount;
    private int currentPage;
    private String errorText;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pagePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Starts a load of this file; the returned Configurator's load() opens it.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Number of pages of the loaded document, 0 before a load or after an error.
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Index (from 0) of the page shown.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    private void open(File file, int defaultPage) {
        pageCount = 0;
        currentPage = 0;
        errorText = null;
        try {
            byte[] bytes = readAll(file);
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                errorText = "文件不是PDF";
            } else {
                pageCount = countPages(text);
                if (pageCount == 0) {
                    errorText = "PDF没有页面";
                } else {
                    currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
                }
            }
        } catch (IOException e) {
            errorText = "无法打开文件";
        }
        invalidate();
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Counts "/Type /Page" objects, leaving out "/Type /Pages" (the page tree nodes).
     */
    private static int countPages(String text) {
        int count = 0;
        int from = 0;
        while (true) {
            int at = text.indexOf("/Type", from);
            if (at < 0) {
                return count;
            }
            int i = at + "/Type".length();
            while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            if (text.startsWith("/Page", i)) {
                int end = i + "/Page".length();
                if (end >= text.length() || text.charAt(end) != 's') {
                    count++;
                }
            }
            from = i;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerY = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        if (errorText != null) {
            canvas.drawText(errorText, width / 2f, centerY, textPaint);
            return;
        }
        if (pageCount == 0) {
            return;
        }
        int margin = Math.min(width, height) / 20;
        canvas.drawRect(margin, margin, width - margin, height - margin, pagePaint);
        canvas.drawText("第 " + (currentPage + 1) + " / " + pageCount + " 页", width / 2f, centerY, textPaint);
    }

    /**
     * Options of one load, applied by load().
     */
    public class Configurator {

        private final File file;
        private int defaultPage = 0;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Page index (from 0) shown first.
         */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            open(file, defaultPage);
        }
    }
}
