/*
 * Shows a straight-line guide on an osmdroid map from the device's current position to a target
 * point passed in the intent as "lat" and "lon" extras. onCreate reads the target, prepares the
 * map, draws once from the location held by MapModel, and then registers for AMapLocation events
 * on EventBus. Each event is converted to a GeoPoint and passed to updateNavi, which moves the
 * position marker, redraws the two-point line and refreshes the coordinate, bearing and distance
 * labels. onDestroy unregisters from EventBus before it releases the map.
 */
package com.lorvotro.gxlinmu.activity.navi

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.amap.api.location.AMapLocation
import com.lorvotro.gxlinmu.R
import com.lorvotro.gxlinmu.activity.main.MapModel
import com.lorvotro.gxlinmu.activity.main.event.TileProviderEvent
import com.lorvotro.gxlinmu.base.BaseActivity
import com.lorvotro.gxlinmu.utils.Bd2GCJ
import com.lorvotro.gxlinmu.utils.Utils
import com.lorvotro.mapview.helper.MapHelper
import com.lorvotro.mapview.helper.MarkerHelper
import com.lorvotro.mapview.helper.TilesOverlayHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.ScaleBarOverlay

class NaviOfflineActivity : BaseActivity() {

    @BindView(R.id.mapView)
    @JvmField
    var mapView: MapView? = null
    @BindView(R.id.tv_loc_point)
    @JvmField
    var tvLocPoint: TextView? = null
    @BindView(R.id.tv_navi_point)
    @JvmField
    var tvNaviPoint: TextView? = null
    @BindView(R.id.tv_angle)
    @JvmField
    var tvAngle: TextView? = null

    private var bd2GCJ: Bd2GCJ? = null

    private var polyline: Polyline? = null
    private var locMarker: Marker? = null     //动态点
    private var naviMarker: Marker? = null

    private val polylineList = mutableListOf<GeoPoint>() //导航位置的坐标
    private var mapHelper: MapHelper? = null
    private var markerHelper: MarkerHelper? = null

    /**
     * True until the first non-null position has been drawn; updateNavi uses it to choose between
     * creating the markers and line or moving the existing ones.
     */
    private var isFirst: Boolean = true
    private var naviGeoPoint: GeoPoint? = null

    override fun getContentLayoutId(): Int =
        R.layout.activity_navi_offline

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bd2GCJ = Bd2GCJ()
        mapHelper = MapHelper.obtain()
        markerHelper = MarkerHelper.obtain()

        // A missing extra falls back to 0.0.
        val mNaviLat = intent.getDoubleExtra("lat", 0.0)
        val mNaviLon = intent.getDoubleExtra("lon", 0.0)

        // The label shows longitude before latitude, each rounded to 6 decimals.
        val title = "${Utils.conductDecimal(mNaviLon, 6)}, ${Utils.conductDecimal(mNaviLat, 6)}"
        tvNaviPoint!!.text = title

        // This must be set before updateNavi runs, because updateNavi dereferences it with !!;
        // EventBus registration comes last, so event-driven updates cannot start earlier.
        naviGeoPoint = GeoPoint(mNaviLat, mNaviLon)
        setMapView()

        val mapModel = MapModel.getInstance()
        updateNavi(mapModel.getLocation())

        EventBus.getDefault().register(this)
    }

    private fun updateNavi(geo: GeoPoint?) {
        // A null position leaves isFirst true, so the first later call that carries a position
        // creates the markers and the line.
        if (geo == null) return

        val titleLoc = "${Utils.conductDecimal(geo.longitude, 6)}, ${Utils.conductDecimal(geo.latitude, 6)}"
        tvLocPoint!!.text = titleLoc

        // The list always holds exactly two points, the current position first and the target
        // second, so repeated updates never lengthen the line.
        polylineList.clear()
        polylineList.add(geo)
        polylineList.add(naviGeoPoint!!)
        if (isFirst) {
            //地图上标记
            locMarker = markerHelper!!.addMarker(mapView, getDrawable(R.mipmap.icon_my_location), geo)
            naviMarker = markerHelper!!.addMarker(mapView, getDrawable(R.mipmap.icon_navigation_end), naviGeoPoint)

            polyline = MapHelper.obtain().addPolyline(mapView!!, polylineList, "长度")
            isFirst = false
            // After 1.5 s the view is fitted to the line's bounds with a 60 px border; until then
            // animateTo below centers the map on the current position.
            Handler().postDelayed({
                mapView?.zoomToBoundingBox(polyline!!.bounds, true, 60)
            }, 1500)
        } else {
            locMarker!!.position = geo
            polyline!!.setPoints(polylineList)
        }

        val angle = Utils.conductAngle(geo, naviGeoPoint)
        // The text is the bearing string from conductAngle, followed by the line's length rounded
        // to 0 decimals and the unit 米.
        tvAngle!!.text = (angle + Utils.conductDecimal(polyline!!.distance, 0) + "米")

        mapView!!.controller.animateTo(geo)
        mapView!!.invalidate()
    }

    private fun setMapView() {
        mapHelper!!.setZoomControl(mapView!!)
        mapHelper!!.setupMapOverlay(mapView!!, this)
        mapHelper!!.zoomTo(mapView!!, 18.0)
        mapHelper!!.setOnGenericMotionListener(mapView!!)

        val dm = resources.displayMetrics

        val scaleBarOverlay = ScaleBarOverlay(mapView)
        scaleBarOverlay.setAlignBottom(true)
        scaleBarOverlay.setEnableAdjustLength(true)
        // Float division: a 1080 px wide screen gives 1.08, and a 720 px one gives 0.72.
        scaleBarOverlay.setMaxLength(dm.widthPixels / 1000f)
        // Integer division here: on a 1080 px wide screen the bar gets a 108 px horizontal offset
        // and a 50 px vertical offset.
        scaleBarOverlay.setScaleBarOffset(dm.widthPixels / 10, 50)
        mapView!!.overlays.add(scaleBarOverlay)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AMapLocation) {
        val wgsPoint = bd2GCJ!!.gcj_decrypt(event.latitude, event.longitude)
        val lat = wgsPoint["lat"]!!
        val lon = wgsPoint["lon"]!!
        val accuracy = event.accuracy.toDouble()
        val geo = GeoPoint(lat, lon, accuracy)
        updateNavi(geo)
    }

    @OnClick(R.id.iv_back)
    fun onViewClicked(view: View) {
        if (view.id == R.id.iv_back) {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        // Unregistering first stops further onEventMainThread calls before mapView is detached and
        // set to null.
        EventBus.getDefault().unregister(this)
        mapView!!.onDetach()
        mapHelper?.recycle()
        markerHelper?.recycle()
        TilesOverlayHelper.getInstance().resetTilesOverlay()
        EventBus.getDefault().post(TileProviderEvent())
        mapView = null
        super.onDestroy()
    }

}
