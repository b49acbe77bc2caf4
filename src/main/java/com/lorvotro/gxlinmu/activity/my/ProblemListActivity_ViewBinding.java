/*
 * Connects a ProblemListActivity to its views: it finds the back row, the title text and the
 * pull-to-refresh list under a root view and stores them in the activity's fields. Clicks on the
 * back row go to the activity's onViewClicked. unbind undoes this, clearing the fields and the
 * listener, and can run only once.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ProblemListActivity_ViewBinding implements Unbinder {
    private ProblemListActivity target;

    private View llLeftView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups throw.
     */
    public ProblemListActivity_ViewBinding(ProblemListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProblemListActivity_ViewBinding(final ProblemListActivity target, View source) {
        this.target = target;

        View view;
        // ll_left is both a bound field and a click source. It is looked up once as a plain View,
        // cast for the field, and kept in llLeftView for unbind.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        llLeftView = view;
        // DebouncingOnClickListener drops a click that arrives right after one it just handled, so
        // a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", PullLoadMoreRecyclerView.class);
    }

    @Override
    public void unbind() {
        ProblemListActivity target = this.target;
        // A second unbind call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llLeft = null;
        target.tvTitle = null;
        target.rvData = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
    }
}
