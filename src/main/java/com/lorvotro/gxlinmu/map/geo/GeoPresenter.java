/*
 * Reverse-geocodes one point for a GeoContract view. getGeo shows loading and builds a PoiBean
 * holding only the coordinates. It then subscribes to the repository geocoder. Each outcome (a
 * response, an error, or an exception while building the call) dismisses loading and then reports
 * through getGeoResult. A failed lookup still hands back the same PoiBean with empty name and
 * address, so the view keeps the coordinates it asked about.
 */
package com.lorvotro.gxlinmu.map.geo;

import android.text.TextUtils;

import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.activity.main.search.bean.GeoRespBean;
import com.lorvotro.mapview.bean.PoiBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Looks up the address of a point with the TianDiTu geocoder (Repository.getGeoCoder, cached per
 * point for offline use) and hands it to the view as a PoiBean.
 */
public class GeoPresenter implements GeoContract.IGeoPresenter {

    /**
     * The view supplies the Context used to reach BaseApplication's repository, and it receives
     * all results.
     */
    private final GeoContract.IGeoView view;

    public GeoPresenter(GeoContract.IGeoView view) {
        this.view = view;
    }

    @Override
    public void getGeo(double lat, double lon) {
        // Every path below calls dismissLoading to balance this call.
        view.showLoading();
        // Built before the request with empty name and address so that every failure path can
        // return the queried coordinates.
        PoiBean poiBean = new PoiBean("", "", lat, lon);
        try {
            ((BaseApplication) view.getContext().getApplicationContext()).getRepository()
                    .getGeoCoder(view.getContext(), lat, lon)
                    .subscribe(new Observer<GeoRespBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(GeoRespBean geoRespBean) {
                            view.dismissLoading();
                            // Only status "0" with a non-null result counts as success; a null
                            // response, any other status or a missing result reports false.
                            if (geoRespBean == null || !"0".equals(geoRespBean.getStatus())
                                    || geoRespBean.getResult() == null) {
                                view.getGeoResult(false, poiBean);
                                return;
                            }
                            GeoRespBean.ResultBean result = geoRespBean.getResult();
                            String address = result.getFormatted_address();
                            // The name defaults to the formatted address; a non-empty poi from the
                            // address component replaces it. Example: poi "" keeps name equal to
                            // the address.
                            String name = address;
                            if (result.getAddressComponent() != null && !TextUtils.isEmpty(result.getAddressComponent().getPoi())) {
                                name = result.getAddressComponent().getPoi();
                            }
                            // Null name or address becomes "", so the view never gets null strings
                            // on success.
                            poiBean.setName(name == null ? "" : name);
                            poiBean.setAddress(address == null ? "" : address);
                            view.getGeoResult(true, poiBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.dismissLoading();
                            // The error is reported first, then getGeoResult(false) with the
                            // coordinates-only bean.
                            view.onError("getGeo", e.getMessage());
                            view.getGeoResult(false, poiBean);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (RuntimeException e) {
            // The geocoder client cannot be built (e.g. no base URL configured).
            view.dismissLoading();
            // Same failure handling as onError, for exceptions thrown while the request is being
            // set up.
            view.onError("getGeo", e.getMessage());
            view.getGeoResult(false, poiBean);
        }
    }
}
