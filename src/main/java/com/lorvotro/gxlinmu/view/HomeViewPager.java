package com.lorvotro.gxlinmu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the home screen. With setNotTouchScoll(true) pages change only through
 * setCurrentItem (the bottom tabs), never by swiping.
 */
public class HomeViewPager extends ViewPager {
    private boolean notTouchScoll = false;

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true turns swiping off.
     */
    public void setNotTouchScoll(boolean notTouchScoll) {
        this.notTouchScoll = notTouchScoll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (notTouchScoll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (notTouchScoll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
