/*
 * Single shared factory for the layers the app can stack on a MapView: remote tile layers,
 * administrative boundary layers and overlays drawn from team data. Most getters wrap a tile
 * source from TianDiTuSourceService or WmsSource in a new MapTileProviderBasic and a new
 * TilesOverlay on every call. Each result is therefore a separate layer with its own provider,
 * which the caller adds to and removes from the map. Only the boundary layer is cached in this
 * object; the team layers are delegated to ApiSource and come back as plain Overlay objects.
 */
package com.lorvotro.mapview.helper;

import android.content.Context;

import com.lorvotro.mapview.bean.TeamMembersInfo;
import com.lorvotro.mapview.source.ApiSource;
import com.lorvotro.mapview.source.TianDiTuSourceService;
import com.lorvotro.mapview.source.WmsSource;

import java.util.List;

import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * Description:图层
 */
public class TilesOverlayHelper {

    //天地图影像图层
    private TilesOverlay ciaImgTiles;
    //天地图地形晕渲图层
    private TilesOverlay ciaTerrain;
    //天地图矢量图层
    private TilesOverlay ciaVector;

    //边界图层（首次获取时创建并缓存）
    private TilesOverlay guojieTiles;

    private TilesOverlayHelper() {
        //private constructor to enforce Singleton pattern
    }

    public static TilesOverlayHelper getInstance() {
        return TilesOverlayHelper.TilesOverlayTuHolder.INSTANCE;
    }

    public void resetTilesOverlay() {
    }

    /**
     * 天地图矢量图
     */
    public TilesOverlay getCiaVectorTilesOverly(Context context) {
        // The local variable shadows the field of the same name, so nothing is stored, and a
        // second call builds a second provider and overlay.
        TilesOverlay ciaVector = new TilesOverlay(
                new MapTileProviderBasic(context,
                        TianDiTuSourceService.getTianDiTuCiaVectorTileSource(context)), context);
        return ciaVector;
    }

    /**
     * 天地图地形晕渲图
     */
    public TilesOverlay getCiaTerrainTilesOverly(Context context) {
        TilesOverlay ciaTerrain = new TilesOverlay(
                new MapTileProviderBasic(context,
                        TianDiTuSourceService.getTianDiTuCiaTerrainTileSource(context)), context);
        return ciaTerrain;
    }

    /**
     * 天地图影像图（卫星）
     */
    public TilesOverlay getCiaImgTilesOverly(Context context) {
        TilesOverlay ciaImgTiles = new TilesOverlay(
                new MapTileProviderBasic(context,
                        TianDiTuSourceService.getTianDiTuCiaImgTileSource(context)), context);
        return ciaImgTiles;
    }

    /**
     * 加载边界图层
     */
    public TilesOverlay getGuojieTilesOverly(Context context) {
        // Created on the first call and returned unchanged afterwards, so the context passed on
        // later calls is ignored and every caller shares one overlay instance.
        if (guojieTiles == null) {
            guojieTiles = TianDiTuSourceService.getGuojieTileSource(context);
        }
        return guojieTiles;
    }

    /**
     * 加载行政区划边界
     *
     * @param xzCode 行政区划编码
     */
    public TilesOverlay getXzBianjieTilesOverly(Context context, String xzCode) {
        // Not cached: each call asks the tile source service for a new overlay for the given
        // division code.
        TilesOverlay bianjieTiles = TianDiTuSourceService.getXzBianjieTileSource(context, xzCode);
        return bianjieTiles;
    }

    /**
     * 等高线图（未提供，返回null）
     */
    public TilesOverlay getContourMapTilesOverly(Context context) {
        // Always null, so callers must check the result before adding it to a map's overlays.
        return null;
    }

    /**
     * 全省的WMS瓦片数据
     */
    public TilesOverlay getWmsTilesOverly(Context context) {
        // Like the other WMS getters below, each call creates a fresh provider, so repeated calls
        // for the same layer yield independent overlays, each with its own provider.
        return new TilesOverlay(
                new MapTileProviderBasic(context,
                        WmsSource.getXbTileSource(context)), context);
    }

    /**
     * 省级WMS矢量切片图层
     */
    public TilesOverlay getWmsProvinceTilesOverly(Context context) {
        return new TilesOverlay(
                new MapTileProviderBasic(context,
                        WmsSource.getProvinceTileSource(context)), context);
    }

    /**
     * 市级标注图层
     */
    public TilesOverlay getWmsCityTilesOverly(Context context) {
        return new TilesOverlay(
                new MapTileProviderBasic(context,
                        WmsSource.getCityTileSource(context)), context);
    }

    /**
     * 县级标注图层
     */
    public TilesOverlay getWmsCountyTilesOverly(Context context) {
        return new TilesOverlay(
                new MapTileProviderBasic(context,
                        WmsSource.getCountyTileSource(context)), context);
    }

    /**
     * 全省水系矢量切片
     */
    public TilesOverlay getWmsRiverTilesOverly(Context context) {
        return new TilesOverlay(
                new MapTileProviderBasic(context,
                        WmsSource.getRiverTileSource(context)), context);
    }

    /**
     * WMS居民地矢量切片
     */
    public TilesOverlay getWmsHabitationTilesOverly(Context context) {
        return new TilesOverlay(
                new MapTileProviderBasic(context,
                        WmsSource.getHabitationTileSource(context)), context);
    }

    /**
     * 全省WMS森林图层
     */
    public TilesOverlay getWmsForestTilesOverly(Context context) {
        return new TilesOverlay(
                new MapTileProviderBasic(context,
                        WmsSource.getForestTileSource(context)), context);
    }

    /**
     * 加载队伍辖区图层
     */
    public Overlay getTeamJurisdictionTilesOverly(MapView mapView, List<GeoPoint> geoPoints) {
        // Returns whatever ApiSource builds from the point list, typed as a general Overlay rather
        // than a tile layer.
        return ApiSource.getTeamJurisdictionTileSource(mapView, geoPoints);
    }

    /**
     * 加载队员位置图层
     */
    public Overlay getTeamMembersLocationsTilesOverlay(MapView mapView, List<TeamMembersInfo> membersInfoList, Context context) {
        // The context goes to ApiSource along with the map and the member list; nothing here is
        // cached.
        return ApiSource.getTeamMembersLocationsTileSource(mapView, membersInfoList, context);
    }

    /**
     * 加载全省的消防点矢量数据
     */
    public TilesOverlay getWmsFireFightingTilesOverly(Context context) {
        return new TilesOverlay(
                new MapTileProviderBasic(context,
                        WmsSource.getFireFightingTileSource(context)), context);
    }

    /**
     * Holder for the lazily created singleton instance
     */
    private static class TilesOverlayTuHolder {
        /**
         * Class initialization creates this instance once, the first time getInstance touches the
         * holder.
         */
        private static final TilesOverlayHelper INSTANCE = new TilesOverlayHelper();
    }

}
