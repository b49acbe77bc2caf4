/*
 * Builds display text for osmdroid map overlays. For polygons it gives area in square metres, mu
 * and hectares plus length in metres; for polylines it gives length alone. Polygon area comes from
 * AreaCalculator over the polygon's actual points, and length comes from the overlay's own
 * getDistance. The Utils helpers do the rounding and unit conversion.
 */
package com.lorvotro.gxlinmu.utils;

import android.content.Context;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class OverlayUtils {
    /**
     * 获取面要素的面积和周长
     *
     * @param context
     * @param polygon
     */
    public static String getPolygonGraphInfoStr(Context context, Polygon polygon) {
        double lineLength = polygon.getDistance();
        double area = AreaCalculator.calculateArea(polygon.getActualPoints());

        String length = Utils.formatNumber(lineLength, 2);
        return "面积：" + Utils.conductDecimal(area, 2) + "㎡\n" + Utils.getMu(area) + "亩\n" + Utils.getGongQing(area) + "公顷\n长度：" + length + "米";
    }


    /**
     * 判断地图上是否存在面要素
     *
     * @param mapView
     */
    public static boolean isPolygonGraphInfoStrAll(MapView mapView) {
        // Returns true at the first Polygon overlay and ignores all other overlay types.
        for (Overlay d : mapView.getOverlays()) {
            if (d instanceof Polygon) {
                return true;
            } else {
                continue;
            }
        }
        return false;
    }

    /**
     * 获取全部面的面积和周长
     *
     * @param mapView
     */
    public static String getPolygonGraphInfoStrAll(MapView mapView) {
        double lineLengthAll = 0;
        double areaAll = 0;
        // Area and length are summed over every Polygon overlay and formatted once at the end, so
        // with no polygons both totals are zero.
        for (Overlay d : mapView.getOverlays()) {
            if (d instanceof Polygon) {
                double lineLength = ((Polygon) d).getDistance();
                double area = AreaCalculator.calculateArea(((Polygon) d).getActualPoints());
                lineLengthAll += lineLength;
                areaAll += area;
            } else {
                continue;
            }
        }
        String length = Utils.formatNumber(lineLengthAll, 2);
        return "面积：" + Utils.conductDecimal(areaAll, 2) + "㎡\n" + Utils.getMu(areaAll) + "亩\n" + Utils.getGongQing(areaAll) + "公顷\n长度：" + length + "米";
    }


    /**
     * 获取线要素的长度
     *
     * @param polyline
     */
    public static String getPolylineGraphInfoStr(Polyline polyline) {
        return String.format("长度：%s米", Utils.formatNumber(polyline.getDistance(), 2));
    }

}
