/*
 * Keeps a checked flag that drives the view's drawable state and is copied down to its direct
 * children. setChecked acts only when the flag actually changes: it refreshes the drawable state,
 * which runs onCreateDrawableState to append state_checked, then sets the same flag on each
 * Checkable child. toggle goes through setChecked, so it follows the same path.
 */
package com.lorvotro.gxlinmu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A FrameLayout with a checked state. The state is added to the drawable state, so a background
 * selector or children with duplicateParentState follow it (arrows, eye icons, start/stop buttons).
 */
public class CheckedImageLayout extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckedImageLayout(Context context) {
        this(context, null);
    }

    public CheckedImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            // Makes the framework rebuild the state array through onCreateDrawableState so
            // selectors switch drawables; without it the flag would change but nothing would
            // redraw.
            refreshDrawableState();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof Checkable) {
                    ((Checkable) child).setChecked(checked);
                }
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes state_checked into this
        // same array and needs room for it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
