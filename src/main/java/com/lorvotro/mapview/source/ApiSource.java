/*
 * Builds map overlays from team data. One method turns each member into an icon marker plus a name
 * label just below it, all held in a single icon overlay. The other passes a list of boundary
 * points to MapHelper to get a polygon. Both methods are static and keep no state, and callers add
 * the returned overlay to a MapView themselves.
 */
package com.lorvotro.mapview.source;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorvotro.mapview.bean.TeamMembersInfo;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.utils.CommonUtils;
import com.lorvotro.mapview.utils.CustomDrawable;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * 其他对接API地图数据源
 */
public class ApiSource {

    /**
     * 加载队员定位图标
     * @param mapView
     * @param teamMembersInfos
     * @param context
     * @return
     */
    public static Overlay getTeamMembersLocationsTileSource(MapView mapView, List<TeamMembersInfo> teamMembersInfos, Context context){
        // An empty member list yields null instead of an empty overlay, so callers must check the
        // result before adding it to the map.
        if(CommonUtils.isCollectionEmpty(teamMembersInfos)){
            return null;
        }
        List<OverlayItem> items = new ArrayList<OverlayItem>();
        for (TeamMembersInfo teamMembersInfo:teamMembersInfos){
            Drawable markerA = context.getResources().getDrawable(teamMembersInfo.getLocationIcon(),null);
            // The label drawable is sized to the icon's intrinsic width and height, so the name
            // text fills the same box as the icon.
            Drawable markerB = new CustomDrawable(markerA.getIntrinsicWidth(), markerA.getIntrinsicHeight(),teamMembersInfo.getName());
            // Each member adds two items: the icon at the exact location, and a label moved
            // 0.00015 degrees of latitude south, about 17 m (0.00015 × roughly 111 km per degree),
            // so the text sits under the icon instead of on top of it.
            OverlayItem teamMember = new OverlayItem(teamMembersInfo.getName(), teamMembersInfo.getName(), teamMembersInfo.getLocation());
            // 偏移
            OverlayItem teamMemberText = new OverlayItem(teamMembersInfo.getName(), teamMembersInfo.getName(), new GeoPoint(teamMembersInfo.getLocation().getLatitude() - 0.00015, teamMembersInfo.getLocation().getLongitude()));
            teamMember.setMarker(markerA);
            teamMemberText.setMarker(markerB);
            items.add(teamMember);
            items.add(teamMemberText);
        }

        // Both gesture callbacks return false, so taps and long presses are not consumed and pass
        // on to the map.
        ItemizedIconOverlay<OverlayItem> teamMembersOverlay = new ItemizedIconOverlay<OverlayItem>(items, new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
            @Override
            public boolean onItemSingleTapUp(final int index, final OverlayItem item) {
                return false;
            }
            @Override
            public boolean onItemLongPress(final int index, final OverlayItem item) {
                return false;
            }
        }, context);
        return teamMembersOverlay;
    }

    /**
     * 加载队伍管辖范围
     * @param mapView
     * @param geoPoints
     * @return
     */
    public static Overlay getTeamJurisdictionTileSource(MapView mapView, List<GeoPoint> geoPoints){
        // The polygon title is fixed to "title"; the overlay returned is whatever MapHelper builds
        // from the given points.
        Overlay jurisdiction = MapHelper.obtain().addPolygon(mapView,geoPoints,"title");
        return jurisdiction;
    }


}
