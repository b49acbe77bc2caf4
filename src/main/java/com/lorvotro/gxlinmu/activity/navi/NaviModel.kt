/*
 * Starts an asynchronous AMap route search between the current location and the destination. The
 * result reaches only the listener passed in, and this method returns nothing.
 */
package com.lorvotro.gxlinmu.activity.navi

import android.content.Context
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.lorvotro.gxlinmu.utils.Bd2GCJ
import com.lorvotro.gxlinmu.utils.MySharedPreference

class NaviModel : NaviContract.Model {

    override fun getNaviRoute(
        context: Context, locLat: Double, locLon: Double,
        naviLat: Double, naviLon: Double, listener: RouteSearch.OnRouteSearchListener
    ) {
        val coordinateConv = Bd2GCJ()
        val mRouteSearch = RouteSearch(context)
        mRouteSearch.setRouteSearchListener(listener)

        // Both points go through Bd2GCJ.gcj_encrypt before the search. The "lat" and "lon" values
        // are read from the returned maps with !!, so a missing key throws.
        val gcjLocPoint = coordinateConv.gcj_encrypt(locLat, locLon)
        val gcjPoint = coordinateConv.gcj_encrypt(naviLat, naviLon)
        val mStartPoint = LatLonPoint(gcjLocPoint["lat"]!!, gcjLocPoint["lon"]!!)
        val mEndPoint = LatLonPoint(gcjPoint["lat"]!!, gcjPoint["lon"]!!)
        val mFromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        // The preference is read at call time. Mode 1 runs a driving query with the default
        // single-route strategy and mode 2 a walking query. Any other value starts no search, so
        // the listener is never called.
        if (MySharedPreference.getNaviModel() == 1) {
            val driveRouteQuery = RouteSearch.DriveRouteQuery(mFromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "")
            mRouteSearch.calculateDriveRouteAsyn(driveRouteQuery)

        } else if (MySharedPreference.getNaviModel() == 2) {
            val query = RouteSearch.WalkRouteQuery(mFromAndTo, RouteSearch.WalkDefault)
            mRouteSearch.calculateWalkRouteAsyn(query)

        }
    }
}
