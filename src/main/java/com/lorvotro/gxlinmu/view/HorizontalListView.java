/*
 * Horizontally scrolling adapter view that keeps only the item views on screen as children.
 * Touches go to a GestureDetector: a drag adds to mNextX, a fling starts the Scroller, and each
 * then only requests a layout. onLayout clamps mNextX to 0..mMaxX and derives dx from the old and
 * new offsets. It then drops children that slid off, fills gaps from the adapter on both sides,
 * and lays the children out from mDisplayOffset. Removed views go to a queue that is passed to
 * getView as convertView.
 */
package com.lorvotro.gxlinmu.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A ListView that lays its items out in one row and scrolls sideways (drag and fling). Rows that
 * leave the screen are recycled. With wrap_content height it takes the height of its first item.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /** Adapter position of the item just left of the first child. */
    private int mLeftViewIndex = -1;
    /** Adapter position of the item just right of the last child. */
    private int mRightViewIndex = 0;
    /**
     * Scroll offset in px that the current children were laid out for; mNextX is the offset the
     * next layout pass should reach.
     */
    private int mCurrentX;
    private int mNextX;
    /**
     * Largest scroll offset. It is unknown until fillListRight places the last item, so it starts
     * at Integer.MAX_VALUE and scrolling is not stopped at the end before then.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first child relative to the left padding, in px; it is zero or negative
     * once items have scrolled off to the left.
     */
    private int mDisplayOffset = 0;
    private Scroller mScroller;
    private GestureDetector mGesture;
    /**
     * Recycled views, handed back to the adapter as convertView so that scrolling does not inflate
     * a new view for every item.
     */
    private final Queue<View> mRemovedViewQueue = new LinkedList<>();
    /**
     * Set by the observer and consumed in onLayout, which rebuilds the children. It is guarded by
     * the view's monitor, like the other synchronized sections.
     */
    private boolean mDataChanged = false;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized (HorizontalListView.this) {
                mDataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation discards all children and the scroll position, whereas onChanged keeps
            // the position.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        initView();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Restores the empty-row state: nothing before index 0, offset 0, and no scroll limit until
     * the end is seen again. The Scroller and the detector are created once and then kept.
     */
    private synchronized void initView() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        if (mScroller == null) {
            mScroller = new Scroller(getContext());
        }
        if (mGesture == null) {
            mGesture = new GestureDetector(getContext(), mOnGesture);
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its later changes from marking this view dirty after
        // it has been replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Applies only to heights that are not EXACTLY and only when there is at least one item;
        // otherwise the size from super stands. Example: a 48 px first item with 4 px top and
        // bottom padding under AT_MOST 40 gives min(56, 40) = 40.
        if (heightMode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // wrap_content: as tall as the first item.
            View child = mAdapter.getView(0, mRemovedViewQueue.poll(), this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int childHeightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childWidthSpec = params != null && params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // The measured view goes back into the recycle queue, so the next fill can reuse it
            // instead of inflating a new one.
            mRemovedViewQueue.offer(child);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private void addAndMeasureChild(final View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // Child height is the view's height minus vertical padding, floored at 0 for the case
        // where getHeight is still 0 before the first layout.
        int height = Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), 0);
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        int heightSpec;
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // The observer only sets a flag. Here every child is dropped and the row is refilled from
        // the previous offset, because child positions from the old data no longer hold.
        if (mDataChanged) {
            // Rebuilds all children at the old scroll position.
            int oldCurrentX = mCurrentX;
            initView();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        // While a fling is running, the scroller's position replaces any drag target.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        // Clamping here ends a fling at either end. mMaxX stays MAX_VALUE until the last item has
        // been placed, so before that only the start is bounded.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        // dx is how far the children move, positive when scrolling back toward the start. Example:
        // mCurrentX 300 and mNextX 340 give dx -40, which shifts every child 40 px left.
        int dx = mCurrentX - mNextX;

        // Removal and filling both test the edges as they will be after the shift by dx, and
        // positionItems applies dx to mDisplayOffset last.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);

        mCurrentX = mNextX;

        // While the fling is still moving, another layout pass is posted, which animates it one
        // frame per pass.
        if (!mScroller.isFinished()) {
            post(this::requestLayout);
        }
    }

    private void fillList(final int dx) {
        // With no children both edges start at 0, so the right fill begins at the left border and
        // the left fill then adds nothing.
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // When the last item is added, the scroll limit becomes the offset that puts its
                // right edge at the view's right edge, plus the right padding. Example: mCurrentX
                // 0, rightEdge 1200, width 1000 and padding 0 give mMaxX 200.
                mMaxX = mCurrentX + rightEdge - getWidth() + getPaddingRight();
            }
            // A row narrower than the view gets limit 0, so it cannot scroll.
            if (mMaxX < 0) {
                mMaxX = 0;
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        // mLeftViewIndex -1 means item 0 is already shown, which ends the loop.
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            // mDisplayOffset moves left by the new child's width, so positionItems starts placing
            // children at the added one.
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // A child whose right edge would sit at or left of 0 after the shift is recycled. Its
        // width is added to mDisplayOffset so the next child keeps its place.
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        // Children that would start at or past the right edge are recycled too. mRightViewIndex
        // steps back so they are fetched again when they scroll back into view.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            // Children are placed side by side from this offset, each at its measured width and
            // aligned to the top padding.
            mDisplayOffset += dx;
            int left = mDisplayOffset + getPaddingLeft();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, getPaddingTop(), left + childWidth, getPaddingTop() + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children see the event first. The detector also sees every event, so a tap on a
        // clickable child still feeds the gesture.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    private boolean onDown(MotionEvent e) {
        // Touching the list stops a running fling where it is.
        mScroller.forceFinished(true);
        return true;
    }

    private boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (HorizontalListView.this) {
            // Velocity is negated because a leftward swipe (negative velocity) must increase the
            // offset; the fling is bounded to 0..mMaxX.
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return HorizontalListView.this.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return HorizontalListView.this.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Keeps a parent list from taking a sideways drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            synchronized (HorizontalListView.this) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the content left.
                mNextX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int i = childIndexAt(e);
            if (i >= 0) {
                View child = getChildAt(i);
                // Child i shows adapter item mLeftViewIndex + 1 + i. Example: with mLeftViewIndex
                // 4, child 0 is item 5.
                int position = mLeftViewIndex + 1 + i;
                performItemClick(child, position, mAdapter.getItemId(position));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int i = childIndexAt(e);
            if (i >= 0 && getOnItemLongClickListener() != null) {
                View child = getChildAt(i);
                int position = mLeftViewIndex + 1 + i;
                getOnItemLongClickListener().onItemLongClick(HorizontalListView.this, child, position,
                        mAdapter.getItemId(position));
            }
        }
    };

    /**
     * Index of the child under the touch point, or -1.
     */
    private int childIndexAt(MotionEvent e) {
        // Hit rects are in this view's coordinates, the same space as the event's x and y.
        Rect viewRect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(viewRect);
            if (viewRect.contains((int) e.getX(), (int) e.getY())) {
                return i;
            }
        }
        return -1;
    }
}
