/*
 * Binds a NaviActivity's map, text, image, list and layout fields to views found under a root
 * view. Clicks on four views (drive, walk, back and route info) go to the activity's single
 * onViewClicked. Eight display fields use optional lookups, so a layout without them leaves those
 * fields null instead of failing. The four clickable views are required and throw if absent. The
 * clickable views are kept in fields of this class so unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.lorvotro.gxlinmu.activity.navi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotro.gxlinmu.R;

import org.osmdroid.views.MapView;

public final class NaviActivity_ViewBinding implements Unbinder {
    private NaviActivity target;

    private View ivDriveView;

    private View ivWalkView;

    private View ivBackView;

    private View rlRouteInforView;

    /**
     * Roots the lookups at the window's decor view, so the content view must already be set.
     */
    public NaviActivity_ViewBinding(NaviActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NaviActivity_ViewBinding(final NaviActivity target, View source) {
        this.target = target;

        View view;
        // findOptionalViewAsType returns null when the id is missing, but it still fails if the
        // view found has the wrong type.
        target.mapView = Utils.findOptionalViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.tvNaviPoint = Utils.findOptionalViewAsType(source, R.id.tv_navi_point, "field 'tvNaviPoint'", TextView.class);
        target.tvRouteInfor = Utils.findOptionalViewAsType(source, R.id.tv_route_infor, "field 'tvRouteInfor'", TextView.class);
        target.ivRouteSign = Utils.findOptionalViewAsType(source, R.id.iv_route_sign, "field 'ivRouteSign'", ImageView.class);
        target.lvInfor = Utils.findOptionalViewAsType(source, R.id.lv_infor, "field 'lvInfor'", ListView.class);
        target.llInfo = Utils.findOptionalViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        // iv_drive uses a required lookup because it carries a click handler; the same view is
        // then cast to fill the ivDrive field.
        view = Utils.findRequiredView(source, R.id.iv_drive, "method 'onViewClicked'");
        target.ivDrive = Utils.castView(view, R.id.iv_drive, "field 'ivDrive'", ImageView.class);
        ivDriveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_walk, "method 'onViewClicked'");
        target.ivWalk = Utils.castView(view, R.id.iv_walk, "field 'ivWalk'", ImageView.class);
        ivWalkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLocPoint = Utils.findOptionalViewAsType(source, R.id.tv_loc_point, "field 'tvLocPoint'", TextView.class);
        target.tvAngle = Utils.findOptionalViewAsType(source, R.id.tv_angle, "field 'tvAngle'", TextView.class);
        // iv_back and rl_route_infor have no field on the activity. This binding keeps the only
        // references to them so unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_route_infor, "method 'onViewClicked'");
        rlRouteInforView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NaviActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.tvNaviPoint = null;
        target.tvRouteInfor = null;
        target.ivRouteSign = null;
        target.lvInfor = null;
        target.llInfo = null;
        target.ivDrive = null;
        target.ivWalk = null;
        target.tvLocPoint = null;
        target.tvAngle = null;

        // The constructor sets all four views through required lookups, so none of them is null on
        // the first unbind.
        ivDriveView.setOnClickListener(null);
        ivDriveView = null;
        ivWalkView.setOnClickListener(null);
        ivWalkView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlRouteInforView.setOnClickListener(null);
        rlRouteInforView = null;
    }
}
