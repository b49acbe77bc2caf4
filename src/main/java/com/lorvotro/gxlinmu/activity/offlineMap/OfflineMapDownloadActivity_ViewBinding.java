/*
 * Connects the activity's bound fields and click handlers to views in a layout, and detaches them
 * again on unbind. Each lookup is required, so a missing view in the layout fails at bind time.
 * The three clickable views all forward to onViewClicked, whose switch tells them apart by ID.
 */
package com.lorvotro.gxlinmu.activity.offlineMap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

import org.osmdroid.views.MapView;

/**
 * Keeps the target and the clickable views so unbind can null the fields and remove the listeners
 * it installed.
 */
public class OfflineMapDownloadActivity_ViewBinding implements Unbinder {
    private OfflineMapDownloadActivity target;

    private View view7f0801ff;
    private View view7f0800fb;
    private View view7f0803c2;

    public OfflineMapDownloadActivity_ViewBinding(OfflineMapDownloadActivity target) {
        // Binds against the window's decor view, so the layout must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public OfflineMapDownloadActivity_ViewBinding(final OfflineMapDownloadActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        view7f0801ff = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.download, "field 'mDownload' and method 'onViewClicked'");
        target.mDownload = Utils.castView(view, R.id.download, "field 'mDownload'", LinearLayout.class);
        view7f0800fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.layoutLeft = Utils.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
        // Only the click handler is bound for this view; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_my_location, "method 'onViewClicked'");
        view7f0803c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OfflineMapDownloadActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llLeft = null;
        target.tvTitle = null;
        target.mMapView = null;
        target.mInfo = null;
        target.mDownload = null;
        target.mProgressBar = null;
        target.layoutLeft = null;

        // Listeners are removed through the held references because the target's fields were
        // already cleared above.
        view7f0801ff.setOnClickListener(null);
        view7f0801ff = null;
        view7f0800fb.setOnClickListener(null);
        view7f0800fb = null;
        view7f0803c2.setOnClickListener(null);
        view7f0803c2 = null;
    }
}
