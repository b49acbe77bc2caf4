package com.lorvotro.gxlinmu.map.searchpoi;

import com.lorvotro.gxlinmu.base.mvp.IBaseView;
import com.lorvotro.mapview.bean.PoiBean;

import java.util.List;

/**
 * Place search by keyword, 20 results a page.
 */
public interface SearchPoiContract {

    interface ISearchPoiView extends IBaseView {
        /**
         * hasLoadFinish is true when no further page exists.
         */
        void searchPoiResult(String keyword, List<PoiBean> pois, boolean hasLoadFinish);
    }

    interface ISearchPoiPresenter {
        void searchPoi(String keyword, int start);
    }
}
