/*
 * Binds a NaviOfflineActivity's map view and three text views, all looked up as optional, so
 * missing ids leave those fields null. Clicks on the required back view go to the activity's
 * onViewClicked. unbind clears the fields, detaches the back listener and throws if called a
 * second time.
 */
package com.lorvotro.gxlinmu.activity.navi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

import org.osmdroid.views.MapView;

public final class NaviOfflineActivity_ViewBinding implements Unbinder {
    private NaviOfflineActivity target;

    private View ivBackView;

    /**
     * Convenience constructor that roots the lookups at the window's decor view, so the content
     * view must already be set.
     */
    public NaviOfflineActivity_ViewBinding(NaviOfflineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NaviOfflineActivity_ViewBinding(final NaviOfflineActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findOptionalViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.tvNaviPoint = Utils.findOptionalViewAsType(source, R.id.tv_navi_point, "field 'tvNaviPoint'", TextView.class);
        target.tvLocPoint = Utils.findOptionalViewAsType(source, R.id.tv_loc_point, "field 'tvLocPoint'", TextView.class);
        target.tvAngle = Utils.findOptionalViewAsType(source, R.id.tv_angle, "field 'tvAngle'", TextView.class);
        // The back view has no field on the activity, so ivBackView holds the only reference
        // needed to remove its listener later.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NaviOfflineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mapView = null;
        target.tvNaviPoint = null;
        target.tvLocPoint = null;
        target.tvAngle = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
