/*
 * Defines the route screen's roles. The model starts an AMap route search that reports to a
 * RouteSearch listener, the presenter is asked for a route between two points, and the view gets
 * route points, a summary and steps, or is sent offline.
 */
package com.lorvotro.gxlinmu.activity.navi

import android.content.Context
import com.amap.api.services.route.RouteSearch
import com.lorvotro.gxlinmu.base.mvp.IBaseModel
import com.lorvotro.gxlinmu.base.mvp.IBaseView
import com.lorvotro.gxlinmu.modle.NaviStepBean

interface NaviContract {
    interface Model : IBaseModel {
        fun getNaviRoute(
            context: Context,
            locLat: Double,
            locLon: Double,
            naviLat: Double,
            naviLon: Double,
            listener: RouteSearch.OnRouteSearchListener
        )
    }

    interface View : IBaseView {
        fun naviSuccess(points: List<Map<String, Double>?>?, des: String?, steps: List<NaviStepBean>?)
        fun goOfflineNavi()
    }

    interface Presenter {
        fun startNavi(locLat: Double, locLon: Double, naviLat: Double, naviLon: Double)
    }
}
