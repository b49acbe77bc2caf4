package com.lorvotro.mapview.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A text label of a fixed size, used as a map marker under a team member's icon. The text is drawn
 * centred in its bounds, shrunk to fit the width.
 */
public class CustomDrawable extends Drawable {
    private final int width;
    private final int height;
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomDrawable(int width, int height, String text) {
        this.width = width;
        this.height = height;
        this.text = text == null ? "" : text;
        paint.setColor(Color.parseColor("#FF333333"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float boxWidth = bounds.width() > 0 ? bounds.width() : width;
        float boxHeight = bounds.height() > 0 ? bounds.height() : height;
        // Starts at 40% of the height and shrinks until the text fits the width.
        float textSize = Math.max(boxHeight * 0.4f, 1f);
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(text);
        if (textWidth > boxWidth && textWidth > 0) {
            paint.setTextSize(Math.max(textSize * boxWidth / textWidth, 1f));
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float cx = bounds.left + boxWidth / 2f;
        float cy = bounds.top + boxHeight / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, cx, cy, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
