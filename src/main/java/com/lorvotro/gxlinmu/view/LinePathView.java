/*
 * Finger-drawing view that keeps finished strokes in an off-screen bitmap and the stroke in
 * progress in a Path. A down event starts the path, moves extend it with smoothed curves, and up
 * or cancel paints it into the bitmap and resets it. onDraw shows the bitmap first and then the
 * live path. The bitmap is created in onSizeChanged, so clear, save and getLineBitmap have pixels
 * only once the view has a size. save can crop the image to its strokes and picks PNG or JPEG from
 * the file extension.
 */
package com.lorvotro.gxlinmu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad. Touch strokes are drawn into a bitmap of the view's size; getTouched tells whether
 * anything was drawn since the last clear.
 */
public class LinePathView extends View {
    /** Whether the user has drawn since the last clear. */
    private boolean isTouched = false;
    /**
     * One paint serves both the live path and the stroke copied into the bitmap. Width and colour
     * changes therefore apply to the stroke in progress and later ones, while strokes already in
     * the bitmap keep theirs.
     */
    private final Paint mGesturePaint = new Paint();
    private final Path mPath = new Path();
    private Canvas cacheCanvas;
    private Bitmap cachebBitmap;
    /**
     * Last point added to the path; each move curves from here.
     */
    private float mX;
    private float mY;
    private int mPaintWidth = 10;
    private int mPenColor = Color.BLACK;
    /**
     * Fills a new or cleared bitmap, and is the colour clearBlank treats as empty.
     */
    private int mBackColor = Color.TRANSPARENT;

    public LinePathView(Context context) {
        super(context);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGesturePaint.setAntiAlias(true);
        mGesturePaint.setStyle(Paint.Style.STROKE);
        mGesturePaint.setStrokeCap(Paint.Cap.ROUND);
        mGesturePaint.setStrokeJoin(Paint.Join.ROUND);
        mGesturePaint.setStrokeWidth(mPaintWidth);
        mGesturePaint.setColor(mPenColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would make createBitmap throw, so the old bitmap is kept instead.
        if (w <= 0 || h <= 0) {
            return;
        }
        // Keeps what was drawn so far when the view is resized.
        Bitmap old = cachebBitmap;
        cachebBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cachebBitmap);
        cacheCanvas.drawColor(mBackColor);
        if (old != null) {
            // The old bitmap is drawn unscaled at the top-left. A smaller view crops the drawing,
            // and a larger one leaves background at the right and bottom.
            cacheCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the stroke; the hold is released on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A tap with no movement leaves the flag false.
                isTouched = true;
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (cacheCanvas != null) {
                    // Commits the stroke to the bitmap; the path is then emptied so onDraw does
                    // not paint it twice.
                    cacheCanvas.drawPath(mPath, mGesturePaint);
                }
                mPath.reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cachebBitmap != null) {
            canvas.drawBitmap(cachebBitmap, 0, 0, null);
        }
        // The stroke in progress is drawn on top until the finger is lifted.
        canvas.drawPath(mPath, mGesturePaint);
    }

    private void touchDown(MotionEvent event) {
        mPath.reset();
        float x = event.getX();
        float y = event.getY();
        mX = x;
        mY = y;
        mPath.moveTo(x, y);
    }

    private void touchMove(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final float previousX = mX;
        final float previousY = mY;
        final float dx = Math.abs(x - previousX);
        final float dy = Math.abs(y - previousY);
        // Smooths the line with a quadratic curve through the midpoints once the finger moved
        // at least 3 px.
        if (dx >= 3 || dy >= 3) {
            // The path ends at the midpoint rather than at the finger, with the previous point as
            // control. Example: previous (10,10) and finger (20,14) give a curve controlled at
            // (10,10) and ending at (15,12).
            float cX = (x + previousX) / 2;
            float cY = (y + previousY) / 2;
            mPath.quadTo(previousX, previousY, cX, cY);
            mX = x;
            mY = y;
        }
    }

    /**
     * Clears the drawing and fills it with the background colour.
     */
    public void clear() {
        if (cacheCanvas != null) {
            isTouched = false;
            mGesturePaint.setColor(mPenColor);
            // CLEAR first wipes the pixels to transparent, so a translucent background is not
            // blended over the old strokes.
            cacheCanvas.drawColor(mBackColor, PorterDuff.Mode.CLEAR);
            cacheCanvas.drawColor(mBackColor);
        } else {
            isTouched = false;
        }
        mPath.reset();
        invalidate();
    }

    /**
     * Saves the drawing to path. With clearBlank the empty border is cut off, keeping blank px
     * around the strokes.
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        Bitmap bitmap = getLineBitmap();
        if (bitmap == null) {
            return;
        }
        if (clearBlank) {
            bitmap = clearBlank(bitmap, blank);
        }
        // Any name not ending in .png, in any letter case, is written as JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        if (format == Bitmap.CompressFormat.JPEG) {
            // JPEG has no alpha: transparent parts are put on white.
            Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(opaque);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap = opaque;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100; PNG ignores the quality value.
        bitmap.compress(format, 100, bos);
        byte[] buffer = bos.toByteArray();
        File file = new File(path);
        // An existing file is deleted and created again.
        if (file.exists()) {
            file.delete();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The stream is closed in finally so a failed write does not leave it open; the
        // IOException still reaches the caller.
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            outputStream.write(buffer);
        } finally {
            outputStream.close();
        }
    }

    /**
     * The drawing as a bitmap of the view's size (null before the view has been laid out).
     */
    public Bitmap getLineBitmap() {
        return cachebBitmap;
    }

    /**
     * Cuts the border whose pixels all equal the background colour, keeping blank px of margin.
     */
    private Bitmap clearBlank(Bitmap bp, int blank) {
        int height = bp.getHeight();
        int width = bp.getWidth();
        // bottom -1 marks that no row held a non-background pixel; top, left and right stay 0 in
        // that case.
        int top = 0, left = 0, right = 0, bottom = -1;
        int[] pixs = new int[width];
        boolean isStop;
        for (int y = 0; y < height; y++) {
            bp.getPixels(pixs, 0, width, 0, y, width, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    top = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        for (int y = height - 1; y >= 0; y--) {
            bp.getPixels(pixs, 0, width, 0, y, width, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    bottom = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        pixs = new int[height];
        for (int x = 0; x < width; x++) {
            // Column read: a stride of 1 with a width of 1 copies one pixel per row into pixs.
            bp.getPixels(pixs, 0, 1, x, 0, 1, height);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    left = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        for (int x = width - 1; x > 0; x--) {
            bp.getPixels(pixs, 0, 1, x, 0, 1, height);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    right = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        // No drawn pixel was found, so the bitmap is returned uncropped.
        if (bottom < 0) {
            return bp;
        }
        if (blank < 0) {
            blank = 0;
        }
        // The margin is clamped to the bitmap. Example: strokes over columns 50-150 in a 400 px
        // wide bitmap with blank 20 give left 30 and right 170, a 141 px wide crop.
        left = Math.max(left - blank, 0);
        top = Math.max(top - blank, 0);
        right = Math.min(right + blank, width - 1);
        bottom = Math.min(bottom + blank, height - 1);
        if (right < left || bottom < top) {
            return bp;
        }
        // Width and height add 1 because right and bottom are inclusive pixel indexes.
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Sets the stroke width in px.
     */
    public void setPaintWidth(int mPaintWidth) {
        // Zero or negative widths fall back to 10 px.
        this.mPaintWidth = mPaintWidth > 0 ? mPaintWidth : 10;
        mGesturePaint.setStrokeWidth(this.mPaintWidth);
    }

    public void setBackColor(int backColor) {
        // Only later fills use the new colour; the current bitmap is not repainted.
        mBackColor = backColor;
    }

    public void setPenColor(int mPenColor) {
        this.mPenColor = mPenColor;
        mGesturePaint.setColor(mPenColor);
    }

    /**
     * Whether anything was drawn since the last clear.
     */
    public boolean getTouched() {
        return isTouched;
    }
}
