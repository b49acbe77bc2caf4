/*
 * Wraps common operations on an osmdroid MapView: adding markers, polygons, polylines and
 * shapefile overlays, switching base-map tile sources and service overlays, building scale-bar
 * text and setting zoom limits. Helpers come from a synchronized pool through obtain and go back
 * through recycle. The only per-instance state is the cached satellite8 overlay, which stays with
 * an instance across recycle. toggleLayer is the main path: it first adds or removes satellite8,
 * then picks a tile source and overlay from TianDiTuSourceService or TilesOverlayHelper, sets the
 * source, adds the overlay unless it is already present, and resets the maximum zoom.
 */
package com.lorvotro.mapview.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.lorvotro.mapview.bean.TeamMembersInfo;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.source.TianDiTuSourceService;
import com.lorvotro.mapview.utils.CommonUtils;
import com.lorvotro.mapview.utils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.osmdroid.shape.ShapeConverter;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.constants.GeoConstants;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * 地图工具类
 */
public class MapHelper {

    private static final String TAG = MapHelper.class.getSimpleName();

    /**
     * Keeps at most ten released helpers; obtain builds a new one whenever the pool is empty, so
     * the number of live instances has no limit.
     */
    private static final Pools.SynchronizedPool<MapHelper> sPool = new Pools.SynchronizedPool<>(10);

    /**
     * Built on first use by conductSatellite8 and then reused for as long as this instance lives.
     */
    private Overlay satellite8;

    public static MapHelper obtain() {
        MapHelper instance = sPool.acquire();
        if (instance == null) {
            instance = new MapHelper();
        }
        return instance;
    }

    /**
     * The caller must stop using this instance afterwards. If ten helpers are already pooled this
     * one is dropped; releasing an instance that is already in the pool makes the pool throw.
     */
    public void recycle() {
        sPool.release(this);
    }

    /**
     * Both bounds are strict, so lat 85.05 or lng 180 is rejected while lat 85.04 with lng -179.99
     * passes. Methods that build a GeoPoint from raw numbers use it.
     */
    public boolean checkPointReal(double lat, double lng) {
        return Math.abs(lat) < 85.05 && Math.abs(lng) < 180;
    }

    /**
     * 添加图标
     */
    public Marker addOverlay(@NonNull MapView mapView, int iconResource, double lat, double lng) {
        // Out-of-range coordinates add nothing and return null, so callers must handle null.
        if (!checkPointReal(lat, lng)) return null;
        Drawable nodeIcon = mapView.getContext().getResources().getDrawable(iconResource, null);
        Marker nodeMarker = new Marker(mapView);
        nodeMarker.setPosition(new GeoPoint(lat, lng));
        nodeMarker.setIcon(nodeIcon);
        // A listener that returns true replaces the marker's default tap handling, so a tap is
        // consumed and nothing else happens.
        nodeMarker.setOnMarkerClickListener((marker, mapView1) -> true);
        mapView.getOverlays().add(nodeMarker);
        return nodeMarker;
    }

    /**
     * Turns on multi-touch and makes a pointer's scroll wheel zoom the map one step per scroll
     * event.
     */
    public void setOnGenericMotionListener(@NonNull MapView mapView) {
        mapView.setMultiTouchControls(true);
        mapView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {

                // Only pointer-class sources such as a mouse are handled; other generic motion
                // falls through and returns false.
                if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                    if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                        // A negative vertical axis value zooms out; zero or positive zooms in.
                        if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0) {
                            mapView.getController().zoomOut();
                        } else
                            mapView.getController().zoomIn();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 添加标记
     *
     * @param mapView       MapView对象
     * @param point         位置
     * @param markerTitle   标题
     * @param dragListener  拖动监听
     * @param clickListener 单击监听
     * @return 添加的标记
     */
    public Marker addMarker(@NonNull MapView mapView, GeoPoint point, String markerTitle,
                            Marker.OnMarkerDragListener dragListener, Marker.OnMarkerClickListener clickListener, Drawable icon) {
        // Unlike the icon-resource variant, no coordinate check is made, and the point is used as
        // given.
        Marker m = new Marker(mapView);
        // With a null icon the marker keeps osmdroid's default icon.
        if (icon != null) {
            m.setIcon(icon);
        }
        m.setPosition(point);
        m.setTitle(markerTitle);
        // A marker becomes draggable only when a drag listener is given.
        if (dragListener != null) {
            m.setDraggable(true);
            m.setOnMarkerDragListener(dragListener);
        }
        if (clickListener != null) {
            m.setOnMarkerClickListener(clickListener);
        }
        mapView.getOverlayManager().add(m);
        return m;
    }

    /**
     * 添加多边形
     *
     * @param mapView      MapView对象
     * @param points       多边形端点
     * @param polygonTitle 标题
     * @return 添加的多边形
     */
    public Polygon addPolygon(@NonNull MapView mapView, List<GeoPoint> points, String polygonTitle) {
        // When CommonUtils reports the list empty, nothing is added and null is returned.
        if (CommonUtils.isCollectionEmpty(points)) return null;
        Polygon polygon = new Polygon();
        polygon.setPoints(points);
        polygon.setTitle(polygonTitle);
        colourPolygon(polygon);
        mapView.getOverlayManager().add(polygon);
        return polygon;
    }

    /**
     * 有ID的添加
     *
     * @param mapView      MapView对象
     * @param points       多边形端点
     * @param id           id
     * @param polygonTitle 标题
     * @return 添加的多边形
     */
    public Polygon addPolygon(MapView mapView, List<GeoPoint> points, String id, String polygonTitle) {
        // Unlike the other overload, this one has no empty check; it also sets the polygon's id.
        Polygon polygon = new Polygon();
        polygon.setPoints(points);
        polygon.setTitle(polygonTitle);
        polygon.setId(id);
        colourPolygon(polygon);
        mapView.getOverlayManager().add(polygon);
        return polygon;
    }

    public Polyline addPolyline(@NonNull MapView mapView, List<GeoPoint> points, String polylineTitle) {
        Polyline polyline = new Polyline();
        polyline.setPoints(points);
        polyline.setTitle(polylineTitle);
        // Applies the default outline colour; colourPolyline sets the same points again.
        colourPolyline(polyline, points);
        mapView.getOverlayManager().add(polyline);
        return polyline;
    }

    /**
     * 折线颜色
     */
    public Polyline colourPolyline(Polyline polyline, List<GeoPoint> points) {
        return colourPolyline(polyline, points, "#00ebe4");
    }

    /**
     * @param colorStr ARGB格式
     */
    public Polyline colourPolyline(Polyline polyline, List<GeoPoint> points, String colorStr) {
        // Replaces any points the polyline already had.
        polyline.setPoints(points);
        // An unparseable string only logs a warning; the previous outline colour stays and the
        // polyline is still returned.
        try {
            polyline.getOutlinePaint().setColor(Color.parseColor(colorStr));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "colourPolyline: Unknown color");
        }
        return polyline;
    }

    /**
     * 多边形颜色
     */
    public Polygon colourPolygon(Polygon polygon) {
        // Both colours are fixed; the fill's leading 0x80 alpha makes it roughly half transparent
        // while the six-digit outline is opaque.
        polygon.getOutlinePaint().setColor(Color.parseColor("#00ebe4"));
        polygon.getFillPaint().setColor(Color.parseColor("#80dedc19"));
        return polygon;
    }

    /**
     * 添加图源，影像+注记
     */
    public TilesOverlay setupMapOverlay(@NonNull MapView mapView, Context context) {
        // Replaces the current tile source with imagery and adds its annotation overlay; a second
        // call adds another annotation overlay, since there is no duplicate check here.
        mapView.setTileSource(TianDiTuSourceService.getTianDiTuImgTileSource(context));
        TilesOverlay tilesOverlay = TilesOverlayHelper.getInstance().getCiaImgTilesOverly(context);
        mapView.getOverlays().add(tilesOverlay);
        return tilesOverlay;
    }

    /**
     * 添加图源，矢量+注记
     */
    public TilesOverlay setupMapOverlayRoad(@NonNull MapView mapView, Context context) {
        mapView.setTileSource(TianDiTuSourceService.getTianDiTuVectorTileSource(context));
        TilesOverlay tilesOverlay = TilesOverlayHelper.getInstance().getCiaVectorTilesOverly(context);
        mapView.getOverlays().add(tilesOverlay);
        return tilesOverlay;
    }

    /**
     * 国界线
     */
    public void addGuojieTiles(@NonNull MapView mapView, Context context) {
        TilesOverlay guojieTiles = TilesOverlayHelper.getInstance().getGuojieTilesOverly(context);
        mapView.getOverlays().add(guojieTiles);
    }

    /**
     * 添加区域边界
     */
    public TilesOverlay addBianjieTiles(Context context, String xzCode) {
        // Only builds the boundary overlay for the given code; nothing is added to a map, so the
        // caller must add it, for example with addOverlay.
        TilesOverlay bianjieTiles = TilesOverlayHelper.getInstance().getXzBianjieTilesOverly(context, xzCode);
        return bianjieTiles;
    }

    /**
     * 移除图层
     */
    public void removeOverlay(@NonNull MapView mapView, Overlay overlay) {
        if (overlay != null) {
            mapView.getOverlayManager().remove(overlay);
        }
    }

    public void addOverlay(@NonNull MapView mapView, Overlay overlay) {
        // Skips null and overlays already present, so toggleLayer can call this repeatedly without
        // stacking the same overlay.
        if (overlay != null && !mapView.getOverlayManager().contains(overlay)) {
            mapView.getOverlayManager().add(overlay);
        }
    }

    /**
     * 清除所以图层
     */
    public void clearOverlays(@NonNull MapView mapView) {
        // Removes every overlay in the manager's list, markers and annotation layers alike, then
        // redraws; satellite8 stays cached and can be added again later.
        mapView.getOverlayManager().clear();
        mapView.invalidate();
    }

    /**
     * 叠加shp
     */
    public void overlyingSHP(@NonNull MapView mapView, String filePath) {
        try {
            FileUtils.makeRootDirectory(filePath);
            // Converts the shapefile at filePath into osmdroid overlays, which are all added and
            // drawn.
            List<Overlay> folder = ShapeConverter.convert(mapView, new File(filePath));

            mapView.getOverlayManager().addAll(folder);
            mapView.invalidate();
        } catch (Exception e) {
            // Any exception is printed and swallowed; the caller gets no signal that loading
            // failed.
            e.printStackTrace();
        }

    }

    /**
     * Builds the same marker as the icon-resource addOverlay but does not add it to the map; it
     * returns null for a null view or out-of-range coordinates.
     */
    public Marker getOverlay(@NonNull MapView mapView, double lat, double lng, int resId) {
        if (mapView == null || !checkPointReal(lat, lng))
            return null;
        Drawable nodeIcon = mapView.getContext().getResources().getDrawable(resId, null);
        Marker nodeMarker = new Marker(mapView);
        nodeMarker.setPosition(new GeoPoint(lat, lng));
        nodeMarker.setIcon(nodeIcon);
        nodeMarker.setOnMarkerClickListener((marker, mapView1) -> true);
        return nodeMarker;
    }

    /**
     * 获取比例尺文字
     */
    public String getScaleBar(Context context, @NonNull MapView mapView) {
        // Example: 1234 m is at least 200 and below 5000, so it is shown in kilometres as "1.2"
        // with the unit appended.
        double meters = getScale(mapView);
        if (meters >= 5000) {
            return getConvertedScaleString(context, meters, GeoConstants.UnitOfMeasure.kilometer, "%.0f");
        } else if (meters >= 200) {
            // display one decimal place below 5km
            return getConvertedScaleString(context, meters, GeoConstants.UnitOfMeasure.kilometer, "%.1f");
        } else if (meters >= 20) {
            // display no decimal places below 200m
            return getConvertedScaleString(context, meters, GeoConstants.UnitOfMeasure.meter, "%.0f");
        } else {
            // display two decimal places below 20m
            return getConvertedScaleString(context, meters, GeoConstants.UnitOfMeasure.meter, "%.2f");
        }
    }

    /**
     * 获取比例尺文字
     */
    public String getScaleBar(Context context, double meters) {
        // Uses the same thresholds as the MapView overload except below 20 m, where this one
        // rounds to whole metres, for example 7.5 m gives "8" instead of "7.50".
        if (meters >= 5000) {
            return getConvertedScaleString(context, meters, GeoConstants.UnitOfMeasure.kilometer, "%.0f");
        } else if (meters >= 200) {
            // display one decimal place below 5km
            return getConvertedScaleString(context, meters, GeoConstants.UnitOfMeasure.kilometer, "%.1f");
        } else if (meters >= 20) {
            // display no decimal places below 200m
            return getConvertedScaleString(context, meters, GeoConstants.UnitOfMeasure.meter, "%.0f");
        } else {
            // display no decimal places below 20m
            return getConvertedScaleString(context, meters, GeoConstants.UnitOfMeasure.meter, "%.0f");
        }
    }

    /**
     * Returns the ground distance in metres covered by 100 horizontal screen pixels on pixel row
     * 1000; because scale changes with latitude, the result depends on which latitude that row
     * shows.
     */
    public double getScale(@NonNull MapView mapView) {
        final Projection projection = mapView.getProjection();
        GeoPoint geoPoint1 = (GeoPoint) projection.fromPixels(0, 1000);
        GeoPoint geoPoint2 = (GeoPoint) projection.fromPixels(100, 1000);
        return geoPoint1.distanceToAsDouble(geoPoint2);
    }

    private String getConvertedScaleString(Context context, double pMeters,
                                           GeoConstants.UnitOfMeasure pConversion, String pFormat) {
        // Divides metres by the unit's factor, for example 1000 for kilometres, and formats with
        // the default locale, so the decimal separator may be a comma; ScaleBarOverlay then adds
        // the unit label.
        return ScaleBarOverlay.getScaleString(
                context,
                String.format(Locale.getDefault(),
                        pFormat,
                        pMeters
                                / pConversion.getConversionFactorToMeters()),
                pConversion);
    }

    public void setZoomControl(@NonNull MapView mapView) {
        // Hides the built-in zoom buttons and limits zoom to 4.5 through 20; toggleLayer later
        // resets the maximum to 20, or to 14.9 for terrain.
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        // 最大缩放数
        mapView.setMaxZoomLevel(20d);
        // 设置缩放最小级别
        mapView.setMinZoomLevel(4.5d);
    }

    public void center(@NonNull MapView mapView) {
        // Sets zoom 18 first, then animates to a fixed coordinate.
        zoomTo(mapView, 18);
        animateTo(mapView, new GeoPoint(39.9075, 116.388055));
    }

    public void animateTo(@NonNull MapView mapView, @NonNull GeoPoint geoPoint) {
        mapView.getController().animateTo(geoPoint);
    }

    public void animateTo(@NonNull MapView mapView, double lat, double lng) {
        // Out-of-range coordinates are ignored silently.
        if (!checkPointReal(lat, lng)) return;
        animateTo(mapView, new GeoPoint(lat, lng));
    }

    public void zoomTo(@NonNull MapView mapView, double pZoomLevel) {
        // 设置缩放级别
        mapView.getController().zoomTo(pZoomLevel);
    }

    /**
     * 切换图层
     */
    public Overlay toggleLayer(@Nullable LayerEnum layerType, @NonNull MapView mapView, Context context) {
        return toggleLayer(layerType, mapView, context, null);
    }

    public Overlay toggleLayer(@Nullable LayerEnum layerType, @NonNull MapView mapView, Context context, Object serviceArgs) {

        // A null layer falls back to the road base map.
        if (layerType == null)
            layerType = LayerEnum.TILE_SERVICE_ROAD;

        // Runs before the switch so satellite8 is added for its own layer type and removed for any
        // other base map.
        conductSatellite8(layerType, mapView, context);

        // Every call restores a maximum zoom of 20 unless the chosen layer lowers it.
        double maxZoom = 20;
        ITileSource tileSource = null;
        Overlay tilesOverlay = null;

        switch (layerType) {
            case TILE_SERVICE_SATELLITE:
                tileSource = TianDiTuSourceService.getTianDiTuImgTileSource(context);
                tilesOverlay = TilesOverlayHelper.getInstance().getCiaImgTilesOverly(context);
                break;
            case TILE_SERVICE_ROAD:
                tileSource = TianDiTuSourceService.getTianDiTuVectorTileSource(context);
                tilesOverlay = TilesOverlayHelper.getInstance().getCiaVectorTilesOverly(context);
                break;
            case TILE_SERVICE_TREEAIN:
                tileSource = TianDiTuSourceService.getTianDiTuTerrainTileSource(context);
                tilesOverlay = TilesOverlayHelper.getInstance().getCiaTerrainTilesOverly(context);
                // Terrain tiles are capped at 14.9, and a view zoomed deeper is pulled back to
                // that level.
                maxZoom = 14.9;
                if (mapView.getZoomLevelDouble() > maxZoom) {
                    mapView.getController().setZoom(maxZoom);
                }
                break;
            case TILE_SERVICE_CONTOUR:
                tileSource = TianDiTuSourceService.getTianDiTuContourMapTileSource(context);
                tilesOverlay = TilesOverlayHelper.getInstance().getContourMapTilesOverly(context);
                break;

            case TILE_SERVICE_ADMINISTRATION_PROVINCE:
                //地图绑定省线
                tilesOverlay = TilesOverlayHelper.getInstance().getWmsProvinceTilesOverly(context);
                break;
            case TILE_SERVICE_ADMINISTRATION_CITY:
                //地图绑定市线
                tilesOverlay = TilesOverlayHelper.getInstance().getWmsCityTilesOverly(context);
                break;
            case TILE_SERVICE_ADMINISTRATION_COUNTY:
                //地图绑定县线
                tilesOverlay = TilesOverlayHelper.getInstance().getWmsCountyTilesOverly(context);
                break;
            case TILE_SERVICE_RIVER:
                //地图绑定河流
                tilesOverlay = TilesOverlayHelper.getInstance().getWmsRiverTilesOverly(context);
                break;
            case TILE_SERVICE_HABITATION:
                // 地图绑定聚落
                tilesOverlay = TilesOverlayHelper.getInstance().getWmsHabitationTilesOverly(context);
                break;
            case TILE_SERVICE_FOREST_DISTRIBUTION:
                //地图绑定森林分布
                tilesOverlay = TilesOverlayHelper.getInstance().getWmsForestTilesOverly(context);
                break;
            case TILE_SERVICE_JURISDICTION:
                //地图绑定森林经营小班
                tilesOverlay = getTeamJurisdictionTilesOverly(mapView, serviceArgs);
                break;
            case TILE_SERVICE_TEAM_MEMBERS:
                //地图绑定班员位置
                tilesOverlay = getTeamMembersLocationTilesOverlay(mapView, serviceArgs,context);
                break;
            case TILE_SERVICE_FIREFIGHTING_TEAM:
                //地图绑定扑火队位置
                tilesOverlay = TilesOverlayHelper.getInstance().getWmsFireFightingTilesOverly(context);
                break;
            // SATELLITE8 and the forest-resources, cutting, afforestation and precious-trees
            // layers reach here. Nothing more is added (SATELLITE8 is handled by
            // conductSatellite8), null is returned, and the maximum zoom still resets to 20.
            default:
                break;
        }
        // Service layers leave tileSource null, so the current base map is kept.
        if (tileSource != null)
            mapView.setTileSource(tileSource);

        // This method never removes earlier overlays other than satellite8; the returned overlay
        // is the caller's handle for removing it later.
        addOverlay(mapView, tilesOverlay);

        // Applied for service layers too, so toggling a service while the terrain base is shown
        // raises the maximum back to 20.
        mapView.setMaxZoomLevel(maxZoom);
        return tilesOverlay;
    }

    /**
     * 维护卫星8图层的添加与移除
     */
    private void conductSatellite8(@Nullable LayerEnum layerType, @NonNull MapView mapView, Context context) {
        // layerType is never null here because toggleLayer replaces null before calling.
        if (layerType == LayerEnum.TILE_SERVICE_SATELLITE8) {
            if (satellite8 == null)
                satellite8 = new TilesOverlay(new MapTileProviderBasic(context, TianDiTuSourceService.getSatellite8ImgTileSource(context)), context);
            // Added only if it is not already in the map.
            addOverlay(mapView, satellite8);
        } else if (layerType.getType() == LayerEnum.TypeEnum.BASE_MAP && satellite8 != null) {
            removeOverlay(mapView, satellite8);
        }
    }

    private Overlay getTeamMembersLocationTilesOverlay(MapView mapView, Object serviceArgs, Context context) {
        List<TeamMembersInfo> membersInfoList = null;
        try {
            // Generics are erased, so the cast checks only that serviceArgs is a List; a non-list
            // throws ClassCastException, which is caught and leaves null, and wrong element types
            // are not detected here.
            membersInfoList = (List<TeamMembersInfo>) serviceArgs;
        } catch (Exception ignored) {
        }
        return TilesOverlayHelper.getInstance().getTeamMembersLocationsTilesOverlay(mapView, membersInfoList, context);
    }

    /**
     * 获取小班数据图层
     *
     * @param serviceArgs 图层数据
     * @return Overlay
     */
    private Overlay getTeamJurisdictionTilesOverly(@NonNull MapView mapView, Object serviceArgs) {
        // 小班矢量数据所在地图图层
        List<GeoPoint> geoPoints = null;
        try {
            // The same erased cast as above: a non-list becomes null, and the element types are
            // not checked.
            geoPoints = (List<GeoPoint>) serviceArgs;
        } catch (Exception ignored) {
        }
        return TilesOverlayHelper.getInstance().getTeamJurisdictionTilesOverly(mapView, geoPoints);
    }

    /**
     * 设置图层为顶层
     */
    public Overlay setOverlayTopOrder(@NonNull MapView mapView, Overlay overlay) {
        // Moves the overlay to the end of the draw list so it is drawn last, on top, while the
        // others keep their order; for example [A, B, C, D] with B becomes [A, C, D, B].
        if (overlay == null) return null;
        List<Overlay> list = mapView.getOverlays();
        int index = list.indexOf(overlay);
        // An overlay that is not in the list leaves the list unchanged but is still returned.
        if (index > -1) {
            int count = list.size();
            for (int i = index; i < count - 1; i++) {
                list.set(i, list.get(i + 1));
            }
            list.set(count - 1, overlay);
        }
        return overlay;
    }

}
