/*
 * Requests a driving or walking route through the model and turns the first returned path into map
 * points, a summary and a step list for the view. startNavi shows loading and passes this object
 * to the model as the route-search listener, unless walking mode is set and the target is too far.
 * The drive and walk callbacks hide loading, store the first path and start DrawTask, or send the
 * view to offline navigation when the search has no usable result. DrawTask converts the path
 * coordinates on a background thread, then builds the summary and steps and calls naviSuccess on
 * the main thread. The navigation mode setting chooses drive or walk data in both stages.
 */
package com.lorvotro.gxlinmu.activity.navi

import android.os.AsyncTask
import android.util.Log

import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkPath
import com.amap.api.services.route.WalkRouteResult
import com.lorvotro.gxlinmu.base.mvp.BasePresenter
import com.lorvotro.gxlinmu.modle.NaviStepBean
import com.lorvotro.gxlinmu.utils.Bd2GCJ
import com.lorvotro.gxlinmu.utils.MySharedPreference
import com.lorvotro.gxlinmu.utils.ToastUtil
import com.lorvotro.gxlinmu.utils.Utils

class NaviPresenter : BasePresenter<NaviContract.Model, NaviContract.View>(), NaviContract.Presenter, RouteSearch.OnRouteSearchListener {

    /**
     * Written by the matching search callback and read by DrawTask, which picks one of the two
     * according to the current navigation mode setting.
     */
    private var mDrivePath: DrivePath? = null
    private var mWalkPath: WalkPath? = null

    override fun createModule(): NaviContract.Model {
        return NaviModel()
    }

    override fun startNavi(locLat: Double, locLon: Double, naviLat: Double, naviLon: Double) {
        if (isViewAttached) {
            showLoading()
            val distance = Utils.getDistance(locLat, locLon, naviLat, naviLon)
            // In mode 2, a getDistance result over 10000, such as 12000, shows a toast and starts
            // no search; a result of 8000 goes on to the model.
            if (MySharedPreference.getNaviModel() == 2
                    && distance > 10000) {
                ToastUtil.showShort("距离过远，步行无法导航")
                dismissLoading()
            } else {
                module!!.getNaviRoute(context, locLat, locLon, naviLat, naviLon, this)
            }
        }
    }

    override fun onBusRouteSearched(busRouteResult: BusRouteResult, errorCode: Int) {

    }

    override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult, errorCode: Int) {
        dismissLoading()
        // 1000 is the only code treated as success; any other code, null paths or an empty list
        // all fall through to goOfflineNavi.
        if (errorCode == 1000) {
            if (driveRouteResult.paths != null) {
                if (driveRouteResult.paths.size > 0) {
                    mDrivePath = driveRouteResult.paths[0]
                    // A null first path returns with loading hidden, and neither DrawTask nor
                    // offline navigation is started.
                    if (mDrivePath == null) {
                        return
                    }
                    DrawTask().execute("")
                    return
                }
            }
        }
        view!!.goOfflineNavi()
    }

    override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult, errorCode: Int) {
        dismissLoading()
        if (errorCode == 1000) {
            if (walkRouteResult.paths != null) {
                if (walkRouteResult.paths.size > 0) {
                    mWalkPath = walkRouteResult.paths[0]
                    if (mWalkPath == null) {
                        return
                    }
                    DrawTask().execute("")
                    return
                }
            }
        }
        view!!.goOfflineNavi()
    }

    override fun onRideRouteSearched(rideRouteResult: RideRouteResult, errorCode: Int) {

    }

    private inner class DrawTask : AsyncTask<String, Void, Boolean>() {
        /**
         * Each entry is a gcj_decrypt result keyed "lat" and "lon", appended step by step in route
         * order; it is filled in doInBackground and handed to the view in onPostExecute.
         */
        var points = mutableListOf<Map<String, Double>>()
        override fun doInBackground(vararg params: String): Boolean? {
            // Mode 1 reads the drive path and any other mode reads the walk path, so the mode must
            // match the path stored by the last callback, or the !! fails.
            if (MySharedPreference.getNaviModel() == 1) {
                val path = mDrivePath!!
                val stepslist = path.steps
                for (step in stepslist) {
                    Log.w("test", step.action + step.instruction + step.polyline.size)
                    val mBd2GCJ = Bd2GCJ()
                    step.polyline.forEach {
                        points.add(mBd2GCJ.gcj_decrypt(it.latitude, it.longitude))
                    }
                }
            } else {
                val path = mWalkPath!!
                val stepslist = path.steps
                for (step in stepslist) {
                    Log.w("test", step.action + step.instruction + step.polyline.size)
                    val mBd2GCJ = Bd2GCJ()
                    step.polyline.forEach {
                        points.add(mBd2GCJ.gcj_decrypt(it.latitude, it.longitude))
                    }
                }
            }
            // This always returns true, and onPostExecute does not use the value.
            return true
        }

        override fun onPostExecute(pLine: Boolean) {
            val lvlist = mutableListOf<NaviStepBean>()
            val dis: Int
            val dur: Int
            if (MySharedPreference.getNaviModel() == 1) {
                val path = mDrivePath!!
                // Distance and duration are truncated to Int before AMapUtil formats them as
                // "time(length)".
                dis = path.distance.toInt()
                dur = path.duration.toInt()
                val stepslist = path.steps
                for (step in stepslist) {
                    val action = step.action
                    val instruction = step.instruction
                    lvlist.add(NaviStepBean(action, instruction))
                }
            } else {
                val path = mWalkPath!!
                dis = path.distance.toInt()
                dur = path.duration.toInt()
                val stepslist = path.steps
                for (step in stepslist) {
                    val action = step.action
                    val instruction = step.instruction
                    lvlist.add(NaviStepBean(action, instruction))
                }
            }

            val des = (AMapUtil.getFriendlyTime(dur).toString() + "(" + AMapUtil.getFriendlyLength(dis) + ")")
            view!!.naviSuccess(points, des, lvlist)
        }
    }
}
