package com.lorvotro.gxlinmu.map.geo;

import com.lorvotro.gxlinmu.base.mvp.IBaseView;
import com.lorvotro.mapview.bean.PoiBean;

/**
 * Reverse geocoding of a typed coordinate pair.
 */
public interface GeoContract {

    interface IGeoView extends IBaseView {
        /**
         * success false still carries the queried coordinates in poiBean.
         */
        void getGeoResult(boolean success, PoiBean poiBean);
    }

    interface IGeoPresenter {
        void getGeo(double lat, double lon);
    }
}
