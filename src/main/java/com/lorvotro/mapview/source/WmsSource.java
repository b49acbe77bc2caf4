/*
 * Factories for WMS tile sources, each returning a new osmdroid WMSTileSource bound to one server
 * layer. The base URL is read from one of three properties and given a trailing "&" (or
 * "?SERVICE=WMS&"), so the parameters the library appends form a valid query string. Sources that
 * share a base URL differ only in name and layer, and every source here asks for 256-pixel tiles
 * under WMS 1.1.1.
 */
package com.lorvotro.mapview.source;

import android.content.Context;

import com.lorvotro.mapview.config.Property;

import org.osmdroid.wms.WMSTileSource;

/**
 * wms地图
 */
public class WmsSource {

    /** 兴安盟小班 **/
    public static WMSTileSource getXbTileSource(final Context context) {
        // Unlike the others, this source requests EPSG:4490 with a named style and starts the
        // query itself with "?SERVICE=WMS&", so the wmsService property has to be an endpoint
        // without a query of its own.
        return new WMSTileSource(
                "slzy_xz_2017", // id + 惟一性
                new String[] { Property.getProperty(context, "wmsService") + "?SERVICE=WMS&"}, // baseURL
                "slzy_xz_2017", // layer
                "1.1.1", // version
                "EPSG:4490", // srs
                "SLZY_XB2", // style
                256); // tileSizePixels;
    }

    public static WMSTileSource getProvinceTileSource(final Context context) {
        // Only "&" is appended here, so the geoServerTileUrl property must already contain the
        // start of a query; an empty style asks the server for the layer's default.
        return new WMSTileSource(
                "province", // id + 惟一性
                new String[] { Property.getProperty(context, "geoServerTileUrl") + "&"}, // baseURL
                "cite:xz_quguo", // layer
                "1.1.1", // version
                "EPSG:4326", // srs
                "", // style
                256); // tileSizePixels;
    }

    public static WMSTileSource getCityTileSource(final Context context) {
        // Same base and settings as the province source; only the name and layer differ.
        return new WMSTileSource(
                "city", // id + 惟一性
                new String[] { Property.getProperty(context, "geoServerTileUrl") + "&"}, // baseURL
                "cite:xz_city", // layer
                "1.1.1", // version
                "EPSG:4326", // srs
                "", // style
                256); // tileSizePixels;
    }

    public static WMSTileSource getCountyTileSource(final Context context) {
        // Same base and settings as the province source again, with its own name and layer.
        return new WMSTileSource(
                "county", // id + 惟一性
                new String[] { Property.getProperty(context, "geoServerTileUrl") + "&"}, // baseURL
                "cite:xz_county", // layer
                "1.1.1", // version
                "EPSG:4326", // srs
                "", // style
                256); // tileSizePixels;
    }

    public static WMSTileSource getRiverTileSource(final Context context) {
        // The river, habitation and forest sources share the wmsTileUrl property and differ only
        // in name and layer.
        return new WMSTileSource(
                "cglc30_2010_0_water", // id + 惟一性
                new String[] { Property.getProperty(context, "wmsTileUrl")+ "&"}, // baseURL
                "cite:senlinziyuan_shuixi", // layer
                "1.1.1", // version
                "EPSG:4326", // srs
                "", // style
                256); // tileSizePixels;
    }

    public static WMSTileSource getHabitationTileSource(final Context context) {
        return new WMSTileSource(
                "cglc30_2010_0_artificial", // id + 惟一性
                new String[] { Property.getProperty(context, "wmsTileUrl")+ "&"}, // baseURL
                "cite:senlinziyuan_jumindi", // layer
                "1.1.1", // version
                "EPSG:4326", // srs
                "", // style
                256); // tileSizePixels;
    }

    public static WMSTileSource getForestTileSource(final Context context) {
        return new WMSTileSource(
                "cglc30_2010_0_forest", // id + 惟一性
                new String[] { Property.getProperty(context, "wmsTileUrl")+ "&"}, // baseURL
                "cite:senlinziyuan_lindi", // layer
                "1.1.1", // version
                "EPSG:4326", // srs
                "", // style
                256); // tileSizePixels;
    }
    public static WMSTileSource getFireFightingTileSource(final Context context) {
        // Shares the geoServerTileUrl base with the province, city and county sources and differs
        // from them only in name and layer.
        return new WMSTileSource(
                "fire_fighting", // id + 惟一性
                new String[] { Property.getProperty(context, "geoServerTileUrl") + "&"}, // baseURL
                "cite:fire_brigade", // layer
                "1.1.1", // version
                "EPSG:4326", // srs
                "", // style
                256); // tileSizePixels;
    }
}
