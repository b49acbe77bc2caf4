package com.lorvotro.gxlinmu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

/**
 * A RelativeLayout inside a NestedScrollView. While a finger is down on it the scroll view may not
 * intercept, so drawing (signature pad, map) inside does not scroll the page.
 */
public class MapRelativelayout extends RelativeLayout {
    private NestedScrollView scrollView;

    public MapRelativelayout(Context context) {
        super(context);
    }

    public MapRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapRelativelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
