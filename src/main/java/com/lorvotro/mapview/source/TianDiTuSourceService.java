/*
 * Builds osmdroid tile sources and overlays for online base maps and boundary layers. Each WMTS
 * factory returns an anonymous OnlineTileSourceBase whose getTileURLString appends a GetTile query
 * with the layer, the tile's row, column and zoom, and, for most sources, a key read from the
 * "tianDiTuKey" property. The WMS factories wrap a WMSTileSource in a TilesOverlay with
 * transparent loading colors, so the result can be stacked over a base map. No state is kept
 * between calls; the anonymous classes capture the Context they receive and use it to read
 * properties on every tile request.
 */
package com.lorvotro.mapview.source;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.lorvotro.mapview.config.Property;

import java.util.UUID;

import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.wms.WMSTileSource;

/**
 * 天地图源
 */
public class TianDiTuSourceService {
    /**
     * The eight hosts serve the same data; each WMTS factory below lists all of them as base URLs,
     * so getBaseUrl can pick among them and spread tile requests across hosts.
     */
    public static final String DATA_SERVER_T0 = "http://t0.tianditu.gov.cn";
    public static final String DATA_SERVER_T1 = "http://t1.tianditu.gov.cn";
    public static final String DATA_SERVER_T2 = "http://t2.tianditu.gov.cn";
    public static final String DATA_SERVER_T3 = "http://t3.tianditu.gov.cn";
    public static final String DATA_SERVER_T4 = "http://t4.tianditu.gov.cn";
    public static final String DATA_SERVER_T5 = "http://t5.tianditu.gov.cn";
    public static final String DATA_SERVER_T6 = "http://t6.tianditu.gov.cn";
    public static final String DATA_SERVER_T7 = "http://t7.tianditu.gov.cn";
    //层级高于18时不请求瓦片
    private static boolean isOverRange(int mapLevel){
        // Zoom 19 and above counts as over range, so the sources that call this accept zoom up to
        // 20 but build no request above 18; for example, zoom 19 gives "" while zoom 18 gives a
        // normal URL.
        if (mapLevel > 18){
            return true;
        }else {
            return false;
        }
    }

    /**
     * The arguments give the name, zoom 1 to 20, 256-pixel tiles and no file ending, because the
     * tile is addressed by query parameters and not by a path.
     */
    public static OnlineTileSourceBase getTianDiTuVectorTileSource(final Context context) {
        return new OnlineTileSourceBase("Tian Di Tu Vector", 1, 20, 256, "",
                new String[] { DATA_SERVER_T0+"/vec_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T1+"/vec_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T2+"/vec_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T3+"/vec_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T4+"/vec_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T5+"/vec_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T6+"/vec_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T7+"/vec_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                // Tiles beyond zoom 18 get an empty string, so no request URL is built for them.
                if (isOverRange(MapTileIndex.getZoom(pMapTileIndex))){
                    return "";
                }
                // Row is the Y and column the X from the packed tile index; for x=3, y=5 at zoom 4
                // the query ends in TILEROW=5&TILECOL=3&TILEMATRIX=4 followed by the key, which is
                // read from the properties on every call.
                return getBaseUrl()
                        + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=vec&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles"
                        + "&TILEROW=" + MapTileIndex.getY(pMapTileIndex)
                        + "&TILECOL=" + MapTileIndex.getX(pMapTileIndex)
                        + "&TILEMATRIX="+ MapTileIndex.getZoom(pMapTileIndex) + "&tk="
                        + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * The request has the same shape as the vector source; only the layer parameter and the source
     * name differ.
     */
    public static OnlineTileSourceBase getTianDiTuCiaVectorTileSource(final Context context) {
        return new OnlineTileSourceBase("Tian Di Tu Cia", 1, 20, 256, "",
                new String[] { DATA_SERVER_T0+"/cva_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T1+"/cva_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T2+"/cva_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T3+"/cva_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T4+"/cva_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T5+"/cva_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T6+"/cva_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T7+"/cva_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                if (isOverRange(MapTileIndex.getZoom(pMapTileIndex))){
                    return "";
                }
                return getBaseUrl()
                        + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=cva&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles"
                        + "&TILEROW=" + MapTileIndex.getY(pMapTileIndex)
                        + "&TILECOL=" + MapTileIndex.getX(pMapTileIndex)
                        + "&TILEMATRIX="+ MapTileIndex.getZoom(pMapTileIndex) + "&tk="
                        + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * Uses one fixed host, lowercase parameter names, tile matrix set c and an explicit 256×256
     * size, orders the parameters as matrix, column, row, and appends no key.
     */
    public static OnlineTileSourceBase getSatellite8ImgTileSource(final Context context) {
        return new OnlineTileSourceBase("img08", 1, 20, 256, "",
                new String[] { "http://fxpc.mem.gov.cn/wmts?service=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                if (isOverRange(MapTileIndex.getZoom(pMapTileIndex))){
                    return "";
                }
                String fxpcTile = getBaseUrl()
                        + "&request=GetTile&version=1.0.0&layer=img08&style=default&tilematrixSet=c&format=tile&height=256&width=256"
                        + "&tilematrix=" + MapTileIndex.getZoom(pMapTileIndex)
                        + "&tilecol=" + MapTileIndex.getX(pMapTileIndex)
                        + "&tilerow="+ MapTileIndex.getY(pMapTileIndex);
                Log.e("fxpc_tile",fxpcTile);
                return fxpcTile;
            }
        };
    }


    /**
     * The same as the vector source except for the layer and the name.
     */
    public static OnlineTileSourceBase getTianDiTuImgTileSource(final Context context) {
        return new OnlineTileSourceBase("Tian Di Tu Img", 1, 20, 256, "",
                new String[] { DATA_SERVER_T0+"/img_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T1+"/img_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T2+"/img_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T3+"/img_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T4+"/img_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T5+"/img_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T6+"/img_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T7+"/img_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                if (isOverRange(MapTileIndex.getZoom(pMapTileIndex))){
                    return "";
                }
                return getBaseUrl()
                        + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=img&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles"
                        + "&TILEROW=" + MapTileIndex.getY(pMapTileIndex)
                        + "&TILECOL=" + MapTileIndex.getX(pMapTileIndex)
                        + "&TILEMATRIX="+ MapTileIndex.getZoom(pMapTileIndex) + "&tk="
                        + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * The same request shape again, with layer cia and its own source name.
     */
    public static OnlineTileSourceBase getTianDiTuCiaImgTileSource(final Context context) {
        return new OnlineTileSourceBase("Tian Di Tu Cia Img", 1, 20, 256, "",
                new String[] { DATA_SERVER_T0+"/cia_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T1+"/cia_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T2+"/cia_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T3+"/cia_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T4+"/cia_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T5+"/cia_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T6+"/cia_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T7+"/cia_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                if (isOverRange(MapTileIndex.getZoom(pMapTileIndex))){
                    return "";
                }
                // http://t0.tianditu.cn/img_w/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=img&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles&TILEROW=1&TILECOL=1&TILEMATRIX=1&tk=您的密钥
                return getBaseUrl()
                        + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=cia&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles"
                        + "&TILEROW=" + MapTileIndex.getY(pMapTileIndex)
                        + "&TILECOL=" + MapTileIndex.getX(pMapTileIndex)
                        + "&TILEMATRIX="+ MapTileIndex.getZoom(pMapTileIndex) + "&tk="
                        + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * The terrain sources allow only zoom 1 to 18 and do not call isOverRange, so every tile in
     * that range gets a full URL.
     */
    public static OnlineTileSourceBase getTianDiTuTerrainTileSource(final Context context) {
        return new OnlineTileSourceBase("Tian Di Tu Terrain", 1, 18, 256, "",
                new String[] { DATA_SERVER_T0+"/ter_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T1+"/ter_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T2+"/ter_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T3+"/ter_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T4+"/ter_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T5+"/ter_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T6+"/ter_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T7+"/ter_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                // http://t0.tianditu.cn/img_w/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=img&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles&TILEROW=1&TILECOL=1&TILEMATRIX=1&tk=您的密钥
                return getBaseUrl()
                        + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=ter&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles"
                        + "&TILEROW=" + MapTileIndex.getY(pMapTileIndex)
                        + "&TILECOL=" + MapTileIndex.getX(pMapTileIndex)
                        + "&TILEMATRIX="+ MapTileIndex.getZoom(pMapTileIndex) + "&tk="
                        + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * The same as the terrain source above, with layer cta and its own name.
     */
    public static OnlineTileSourceBase getTianDiTuCiaTerrainTileSource(final Context context) {
        return new OnlineTileSourceBase("Tian Di Tu Cia Terrain", 1, 18, 256, "",
                new String[] { DATA_SERVER_T0+"/cta_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T1+"/cta_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T2+"/cta_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T3+"/cta_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T4+"/cta_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T5+"/cta_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T6+"/cta_w/wmts?SERVICE=WMTS",
                        DATA_SERVER_T7+"/cta_w/wmts?SERVICE=WMTS"}) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                // http://t0.tianditu.cn/img_w/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=img&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles&TILEROW=1&TILECOL=1&TILEMATRIX=1&tk=您的密钥
                return getBaseUrl()
                        + "&REQUEST=GetTile&VERSION=1.0.0&LAYER=cta&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles"
                        + "&TILEROW=" + MapTileIndex.getY(pMapTileIndex)
                        + "&TILECOL=" + MapTileIndex.getX(pMapTileIndex)
                        + "&TILEMATRIX="+ MapTileIndex.getZoom(pMapTileIndex) + "&tk="
                        + Property.getProperty(context, "tianDiTuKey");
            }
        };
    }

    /**
     * The three base URLs come from properties, and each tile is a zoom/x/y path with a .png
     * ending and an apikey from another property; for zoom 4, x 3, y 5 this gives base +
     * "/4/3/5.png/?apikey=" + key.
     */
    public static OnlineTileSourceBase getTianDiTuContourMapTileSource(final Context context) {
        return new OnlineTileSourceBase("Contour Map", 1, 22, 256, "", new String[] { Property.getProperty(context, "thunderForestA"),
                Property.getProperty(context, "thunderForestB"),Property.getProperty(context, "thunderForestC")})
        {
            @Override
            public String getTileURLString(long pMapTileIndex)
            {
                return getBaseUrl() + "/" + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex)
                        + ".png/?apikey=" + Property.getProperty(context, "tianDiTuOnLineKey");
            }
        };
    }

    //加载WMS国界
    public static TilesOverlay getGuojieTileSource(final Context context){
        // The base URL comes from the WMS_BASE_URL property, with layer guojie, WMS 1.1.1,
        // EPSG:4326, the default style and 256-pixel tiles.
        final TilesOverlay guojieTilesOverlay = new TilesOverlay(new MapTileProviderBasic(context,
                new WMSTileSource("guojie", new String[] { Property.getProperty(context,"WMS_BASE_URL") },
                        "guojie", "1.1.1", "EPSG:4326", "", 256) {
                    @Override
                    public String getTileURLString(long pMapTileIndex) {
                        String  url ;
                        try{
                            // If the superclass throws IllegalArgumentException while building
                            // this tile's URL, an empty URL is returned so the exception does not
                            // escape tile loading.
                            url = super.getTileURLString(pMapTileIndex);
                        }catch (IllegalArgumentException e){
                            url = "";
                        }
                        return  url;
                    }
                }), context);
        // A transparent loading background and transparent grid lines stop tiles that are still
        // loading from covering the layers beneath.
        guojieTilesOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
        guojieTilesOverlay.setLoadingLineColor(Color.TRANSPARENT);
        return guojieTilesOverlay;
    }

    //加载WMS行政边界
    public static TilesOverlay getXzBianjieTileSource(final Context context,String xzCode){
        // A random UUID names each new source, so overlays built for different codes never share a
        // source name, which osmdroid uses to key cached tiles. The view parameters are appended
        // straight onto the base URL string, so any separator they need must already end that
        // property value.
        final TilesOverlay xzbjTilesOverlay = new TilesOverlay(new MapTileProviderBasic(context,
                new WMSTileSource(UUID.randomUUID().toString(), new String[] { Property.getProperty(context,"WMS_BASE_URL") + getViewparams(xzCode) },
                        "bianjie", "1.1.1", "EPSG:4326", "", 256) {
                    @Override
                    public String getTileURLString(long pMapTileIndex) {
                        String  url ;
                        try{
                            // Same fallback as the national boundary overlay: an
                            // IllegalArgumentException from the superclass becomes an empty URL.
                            url = super.getTileURLString(pMapTileIndex);
                        }catch (IllegalArgumentException e){
                            url = "";
                        }
                        return  url;
                    }
                }), context);
        // Transparent loading colors again, so this boundary layer can sit over any base map while
        // its tiles load.
        xzbjTilesOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
        xzbjTilesOverlay.setLoadingLineColor(Color.TRANSPARENT);
        return xzbjTilesOverlay; // 每次都是新的
    }


    private static String getViewparams(String xzCode) {
        // For xzCode "2101" the result is "transparent=true&viewparams=xzCode:2101;type:2;"; a
        // null or empty code, or "0", leaves "transparent=true&viewparams=" with no value.
        String params = "transparent=true&viewparams=";
        if (!TextUtils.isEmpty(xzCode) && !xzCode.equals("0"))
            params += "xzCode:" + xzCode + ";type:" + getXzCodeType(xzCode) + ";";
        return params;
    }

    /**
     * The type depends only on the code's length: 2 characters give "1", 4 give "2", and any other
     * length, such as 6 or 3, gives "3".
     */
    private static String getXzCodeType(String xzCode) {
        // 省
        if (xzCode.length() == 2) return "1";
            // 市
        else if (xzCode.length() == 4) return "2";
            // 县
        else return "3";
    }

}
