// Stand-in for Android-PickerView 4.1.9 / WheelView (not served): view.WheelView, a drag-and-tap wheel without fling.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Shows its adapter's items in rows with the current item in the middle between two dividers.
 * Dragging moves the rows and settles on the nearest item; tapping a row above or below the
 * middle moves to it. A settled change is reported to the OnItemSelectedListener.
 */
public class WheelView extends View {

    /**
     * How the middle row is marked: lines across the whole width, lines as wide as the text, or a
     * circle.
     */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;

    private int selectedItem;
    /** Fractional index shown in the middle while dragging; equals selectedItem when settled. */
    private float position;

    private boolean isLoop = true;
    private boolean isOptions = false;
    private boolean isCenterLabel = true;
    private boolean isAlphaGradient = false;
    private String label;
    private int textSize;
    private int textXOffset;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 7;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;

    private float downY;
    private float downPosition;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // Here only View reads attrs, unlike Android-PickerView's WheelView, which also reads its
        // own styled XML attributes, such as the text and divider colors, from them.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textSize = (int) (16 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintIndicator.setStyle(Paint.Style.STROKE);
        paintIndicator.setStrokeWidth(Math.max(1f, density));
        setTypeface(Typeface.MONOSPACE);
        applyPaints();
        setClickable(true);
    }

    private void applyPaints() {
        paintCenterText.setTextSize(textSize);
        paintCenterText.setColor(textColorCenter);
        paintOuterText.setTextSize(textSize);
        paintOuterText.setColor(textColorOut);
        paintIndicator.setColor(dividerColor);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        settle(selectedItem);
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * The current index, kept inside the adapter's range (0 without items).
     */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(selectedItem, count - 1));
    }

    /**
     * Moves to this index without calling the OnItemSelectedListener.
     */
    public final void setCurrentItem(int currentItem) {
        settle(currentItem);
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Whether the rows wrap around from the last item to the first.
     */
    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    /**
     * An options wheel writes its label after every row instead of once beside the middle row.
     */
    public void setIsOptions(boolean options) {
        isOptions = options;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * Label once beside the middle row (true) or after every row (false).
     */
    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        invalidate();
    }

    /**
     * Text size in dp.
     */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            textSize = (int) (getContext().getResources().getDisplayMetrics().density * size);
            applyPaints();
            requestLayout();
            invalidate();
        }
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    public final void setTypeface(Typeface font) {
        paintCenterText.setTypeface(font);
        paintOuterText.setTypeface(font);
        invalidate();
    }

    /**
     * Row height as a multiple of the text height, kept between 1.0 and 4.0.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, lineSpacingMultiplier));
            requestLayout();
            invalidate();
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyPaints();
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        applyPaints();
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        applyPaints();
        invalidate();
    }

    /**
     * Number of rows shown; made odd so one row sits in the middle.
     */
    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        itemsVisible = Math.max(3, visibleCount);
        requestLayout();
        invalidate();
    }

    /**
     * Whether rows fade out towards the edges.
     */
    public void setAlphaGradient(boolean alphaGradient) {
        isAlphaGradient = alphaGradient;
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getItemHeight() {
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        if (textHeight <= 0) {
            textHeight = textSize;
        }
        return Math.max(1f, textHeight * lineSpacingMultiplier);
    }

    /**
     * Text of one item: IPickerViewData text, a two-digit number, or toString.
     */
    private String getContentText(Object item) {
        if (item == null) {
            return "";
        } else if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            int num = (Integer) item;
            return num >= 0 && num < 10 ? "0" + num : String.valueOf(num);
        }
        return item.toString();
    }

    private boolean labelOnEveryRow() {
        return !TextUtils.isEmpty(label) && (!isCenterLabel || isOptions);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getItemsCount();
        float maxTextWidth = 0;
        for (int i = 0; i < count; i++) {
            String text = getContentText(adapter.getItem(i));
            if (labelOnEveryRow()) {
                text = text + label;
            }
            maxTextWidth = Math.max(maxTextWidth, paintCenterText.measureText(text));
        }
        if (!TextUtils.isEmpty(label) && !labelOnEveryRow()) {
            maxTextWidth += 2 * paintCenterText.measureText(label);
        }
        int desiredWidth = (int) Math.ceil(maxTextWidth) + getPaddingLeft() + getPaddingRight() + 2 * Math.abs(textXOffset);
        int desiredHeight = (int) Math.ceil(getItemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = width / 2f + textXOffset;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        int count = getItemsCount();

        float widestCenterText = 0;
        if (count > 0) {
            int half = itemsVisible / 2 + 1;
            int first = (int) Math.floor(position) - half;
            int last = (int) Math.ceil(position) + half;
            Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
            float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
            for (int k = first; k <= last; k++) {
                int index = k;
                if (isLoop) {
                    index = ((k % count) + count) % count;
                } else if (k < 0 || k >= count) {
                    continue;
                }
                float distance = k - position;
                float y = centerY + distance * itemHeight;
                String text = getContentText(adapter.getItem(index));
                if (labelOnEveryRow()) {
                    text = text + label;
                }
                boolean inCenter = Math.abs(distance) < 0.5f;
                Paint paint = inCenter ? paintCenterText : paintOuterText;
                int alpha = 255;
                if (isAlphaGradient) {
                    float fraction = Math.min(1f, Math.abs(distance) / (itemsVisible / 2f + 0.5f));
                    alpha = (int) (255 * (1f - 0.8f * fraction));
                }
                paint.setAlpha(alpha);
                canvas.drawText(text, centerX, y + baselineShift, paint);
                paint.setAlpha(255);
                if (inCenter) {
                    widestCenterText = Math.max(widestCenterText, paint.measureText(text));
                }
            }
            if (!TextUtils.isEmpty(label) && !labelOnEveryRow()) {
                float labelX = centerX + widestCenterText / 2f + paintCenterText.measureText(label) / 2f;
                canvas.drawText(label, labelX, centerY + baselineShift, paintCenterText);
            }
        }

        if (dividerType == DividerType.CIRCLE) {
            canvas.drawCircle(width / 2f, centerY, Math.max(widestCenterText, itemHeight) / 2f + 4, paintIndicator);
        } else if (dividerType == DividerType.WRAP) {
            float halfWidth = Math.max(widestCenterText, itemHeight) / 2f + 8;
            canvas.drawLine(centerX - halfWidth, top, centerX + halfWidth, top, paintIndicator);
            canvas.drawLine(centerX - halfWidth, bottom, centerX + halfWidth, bottom, paintIndicator);
        } else {
            canvas.drawLine(0, top, width, top, paintIndicator);
            canvas.drawLine(0, bottom, width, bottom, paintIndicator);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemsCount();
        if (count == 0 || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = position;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - downY;
                if (Math.abs(deltaY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    position = downPosition - deltaY / itemHeight;
                    if (!isLoop) {
                        position = Math.max(0, Math.min(count - 1, position));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragged) {
                    target = Math.round(position);
                } else {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    target = Math.round(position) + rows;
                    performClick();
                }
                select(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                select(Math.round(position));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Settles on the index (wrapped or clamped) and reports it if it changed.
     */
    private void select(int target) {
        int before = selectedItem;
        settle(target);
        invalidate();
        if (selectedItem != before && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    private void settle(int target) {
        int count = getItemsCount();
        if (count == 0) {
            selectedItem = Math.max(0, target);
        } else if (isLoop) {
            selectedItem = ((target % count) + count) % count;
        } else {
            selectedItem = Math.max(0, Math.min(count - 1, target));
        }
        position = selectedItem;
    }
}
