/*
 * Builds a vertical stack of header, RecyclerView and footer in code and handles both gestures
 * itself. dispatchTouchEvent records where each gesture starts, onInterceptTouchEvent takes over a
 * downward drag while the list is at its top, and onTouchEvent then sizes the header and on
 * release either starts a refresh or collapses it. Load-more is started from the scroll listener
 * or from an upward push in dispatchTouchEvent, and both go through loadMore, whose flag check
 * keeps it from starting while a refresh or load-more is flagged. The flags stay set until the
 * caller clears them.
 */
package com.lorvotro.gxlinmu.view.pullloadmorerecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with pull-down refresh and load-more at the end of the list. Pulling down at the
 * top calls onRefresh; scrolling to (or pushing up at) the last item calls onLoadMore while hasMore
 * is set. The caller ends either state with setPullLoadMoreCompleted.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderView;
    private TextView mHeaderText;
    private ProgressBar mHeaderProgress;
    private LinearLayout mFooterView;
    private PullLoadMoreListener mPullLoadMoreListener;
    /** A refresh is running. */
    private boolean isRefresh = false;
    /** A load-more is running. */
    private boolean isLoadMore = false;
    /** Whether another page may be loaded. */
    private boolean hasMore = true;

    /**
     * Minimum finger travel in px before a move counts as a drag.
     */
    private int mTouchSlop;
    /** Pull distance in px that starts a refresh. */
    private int mRefreshHeight;
    /**
     * Written on every ACTION_DOWN in dispatchTouchEvent, which runs before the intercept and
     * touch methods, so both measure from this point.
     */
    private float mDownX;
    private float mDownY;
    /**
     * True from the moment the drag is intercepted until up or cancel; while set, onTouchEvent
     * consumes every event.
     */
    private boolean isPulling = false;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 56 dp, which is 168 px at density 3.
        mRefreshHeight = dp(56);

        // Header: collapsed (height 0) until pulled or refreshing.
        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(HORIZONTAL);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(GONE);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(Color.parseColor("#FF666666"));
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderText.setPadding(dp(8), 0, 0, 0);
        mHeaderView.addView(mHeaderProgress);
        mHeaderView.addView(mHeaderText);
        // Height 0 keeps the header hidden; showHeader shows it by changing this height.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // Height 0 with weight 1 lets the list take all the height the header and footer leave.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward content scrolling can trigger a load; scrolling back toward the
                // top never does.
                if (dy > 0 && isLastItemVisible()) {
                    loadMore();
                }
            }
        });

        // Footer: shown while a page loads.
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(HORIZONTAL);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setMinimumHeight(dp(40));
        ProgressBar footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        TextView footerText = new TextView(context);
        footerText.setText("正在加载...");
        footerText.setTextColor(Color.parseColor("#FF666666"));
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setPadding(dp(8), 0, 0, 0);
        mFooterView.addView(footerProgress);
        mFooterView.addView(footerText);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // The cast drops the fraction: 56 dp at density 2.625 is 147 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Lays the items out as a vertical list.
     */
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored and the current one stays.
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /**
     * Shows or hides the refresh indicator; it does not call onRefresh.
     */
    public void setRefreshing(final boolean isRefreshing) {
        if (isRefreshing) {
            // Only the header changes; isRefresh stays as it is, so pulls and loads remain allowed
            // unless setIsRefresh is also called.
            showHeader(mRefreshHeight, true);
        } else {
            showHeader(0, false);
        }
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /**
     * false stops load-more (the last page was short); a refresh usually turns it back on.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Ends a refresh or load-more: both indicators are hidden and the next one may start.
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        setRefreshing(false);
        mFooterView.setVisibility(GONE);
    }

    private void showHeader(int height, boolean refreshing) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        // A finger above its down point gives a negative height in onTouchEvent, which is clamped
        // to 0 here.
        params.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(params);
        mHeaderProgress.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            mHeaderText.setText("正在刷新...");
        } else if (height >= mRefreshHeight) {
            mHeaderText.setText("释放立即刷新");
        } else {
            mHeaderText.setText("下拉刷新");
        }
    }

    private boolean isLastItemVisible() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // With another layout manager, no adapter or an empty list the end is never reported, so
        // load-more cannot start.
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With 20 items, a last visible position of 19 or more counts as the end.
        return lastItem >= adapter.getItemCount() - 1;
    }

    private void refresh() {
        // The flag blocks loadMore and new pulls until setPullLoadMoreCompleted clears it.
        isRefresh = true;
        showHeader(mRefreshHeight, true);
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onRefresh();
        }
    }

    private void loadMore() {
        if (isRefresh || isLoadMore || !hasMore) {
            return;
        }
        isLoadMore = true;
        mFooterView.setVisibility(VISIBLE);
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            isPulling = false;
        }
        // Pushing up at the end of a list that cannot scroll further also loads the next page.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && mDownY - ev.getY() > mTouchSlop
                && !mRecyclerView.canScrollVertically(1)
                && isLastItemVisible()) {
            loadMore();
        }
        // The event is always passed on, so the list keeps scrolling normally.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                // Needs no running request, a downward drag past the slop, more vertical than
                // horizontal travel, and a list that cannot scroll up; e.g. down at y 100, move to
                // y 140 with dx 10 and slop 24 gives dy 40, which passes.
                if (!isRefresh && !isLoadMore && dy > mTouchSlop && Math.abs(dy) > Math.abs(dx)
                        && !mRecyclerView.canScrollVertically(-1)) {
                    isPulling = true;
                    // Returning true sends the rest of the gesture to onTouchEvent, and the list
                    // receives a cancel.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isPulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half of the finger distance, at most twice the refresh height.
                int height = (int) Math.min((ev.getY() - mDownY) / 2, mRefreshHeight * 2);
                // With a refresh height of 168 px, a 400 px drag gives 200 px, enough to refresh
                // on release; a 300 px drag gives 150 px and the header collapses.
                showHeader(height, false);
                return true;
            case MotionEvent.ACTION_UP:
                isPulling = false;
                // Decides from the header height set by the last move, so the result matches what
                // the user saw.
                int pulled = mHeaderView.getLayoutParams().height;
                if (pulled >= mRefreshHeight) {
                    refresh();
                } else {
                    showHeader(0, false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                isPulling = false;
                // A cancelled gesture collapses the header without refreshing.
                showHeader(0, false);
                return true;
            default:
                // Any other action is consumed while a pull is active, so the list does not see
                // it.
                return true;
        }
    }

    /**
     * Called on pull-down refresh and when the end of the list is reached.
     */
    public interface PullLoadMoreListener {
        /**
         * Called from refresh after the header shows its refreshing state;
         * setPullLoadMoreCompleted must follow, or pulls and loads stay blocked.
         */
        void onRefresh();

        /**
         * Called from loadMore after the footer is shown; until setPullLoadMoreCompleted runs, no
         * further load-more or pull starts.
         */
        void onLoadMore();
    }
}
