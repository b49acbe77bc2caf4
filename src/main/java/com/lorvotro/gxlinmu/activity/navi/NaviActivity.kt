/*
 * Shows a route on an osmdroid map from the current location held by MapModel to a destination
 * passed in the "lat" and "lon" intent extras. onCreate reads the extras, binds the step list
 * adapter, sets up the map and then calls startNavi, which sends both points to the presenter only
 * when MapModel has a location. The presenter answers either through naviSuccess, which rebuilds
 * the overlays and fills the route, markers, summary, bearing and step list, or through
 * goOfflineNavi, which opens NaviOfflineActivity with the same extras. The drive and walk buttons
 * save the mode in the "navi_model" preference and run startNavi again. onDestroy releases the
 * helpers and the map.
 */
package com.lorvotro.gxlinmu.activity.navi

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.OnClick
import com.lorvotro.gxlinmu.R
import com.lorvotro.gxlinmu.activity.adapter.NaviSegmentAdapter
import com.lorvotro.gxlinmu.activity.main.MapModel
import com.lorvotro.gxlinmu.activity.main.event.TileProviderEvent
import com.lorvotro.gxlinmu.base.BaseMvpActivity
import com.lorvotro.gxlinmu.modle.NaviStepBean
import com.lorvotro.gxlinmu.utils.MySharedPreference
import com.lorvotro.gxlinmu.utils.Utils
import com.lorvotro.mapview.helper.MapHelper
import com.lorvotro.mapview.helper.MarkerHelper
import com.lorvotro.mapview.helper.TilesOverlayHelper
import org.greenrobot.eventbus.EventBus
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.ScaleBarOverlay

class NaviActivity : BaseMvpActivity<NaviPresenter>(), NaviContract.View {

    @JvmField
    @BindView(R.id.mapView)
    var mapView: MapView? = null

    /**
     * Destination coordinates from the intent. A missing extra leaves 0.0.
     */
    private var mNaviLat = 0.0
    private var mNaviLon = 0.0

    @JvmField
    @BindView(R.id.tv_navi_point)
    var tvNaviPoint: TextView? = null

    @JvmField
    @BindView(R.id.tv_loc_point)
    var tvLocPoint: TextView? = null
    /**
     * Both helpers are obtained in onCreate and recycled in onDestroy.
     */
    private var mapHelper: MapHelper? = null
    private var markerHelper: MarkerHelper? = null

    @JvmField
    @BindView(R.id.iv_route_sign)
    var ivRouteSign: ImageView? = null

    @JvmField
    @BindView(R.id.lv_infor)
    var lvInfor: ListView? = null
    private var naviSegmentAdapter: NaviSegmentAdapter? = null

    @JvmField
    @BindView(R.id.tv_route_infor)
    var tvRouteInfor: TextView? = null

    private var isSF = false
    /**
     * True while the step list is expanded. The rl_route_infor click toggles it, and every
     * naviSuccess sets it back to false.
     */
    private var isShowRouteInfor = false

    @JvmField
    @BindView(R.id.ll_info)
    var llInfo: LinearLayout? = null

    @JvmField
    @BindView(R.id.iv_drive)
    var ivDrive: ImageView? = null

    @JvmField
    @BindView(R.id.iv_walk)
    var ivWalk: ImageView? = null

    /**
     * Start point sent to the presenter and used for the start marker. The initial values hold
     * only until startNavi copies the MapModel location into them.
     */
    private var mLocLat = 39.9075
    private var mLocLon = 116.388055

    @JvmField
    @BindView(R.id.tv_angle)
    var tvAngle: TextView? = null

    /**
     * Set in onCreate before the first route request, so naviSuccess can always read it.
     */
    private lateinit var naviGeoPoint: GeoPoint

    private val oriDis = 1.0f

    override fun getContentLayoutId(): Int {
        return R.layout.activity_navi
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapHelper = MapHelper.obtain()
        markerHelper = MarkerHelper.obtain()
        val intent = intent
        mNaviLat = intent.getDoubleExtra("lat", 0.0)
        mNaviLon = intent.getDoubleExtra("lon", 0.0)

        // Longitude comes first, then latitude, each given to 6 decimals.
        tvNaviPoint!!.text =
            Utils.conductDecimal(mNaviLon, 6) + ", " + Utils.conductDecimal(mNaviLat, 6)

        naviGeoPoint = GeoPoint(mNaviLat, mNaviLon)

        naviSegmentAdapter = NaviSegmentAdapter(mContext)
        lvInfor!!.adapter = naviSegmentAdapter

        // The map, including the scale bar that naviSuccess later keeps, is set up before the
        // first route request.
        setMapView()
        startNavi()
    }


    override fun createPresenter(): NaviPresenter {
        return NaviPresenter()
    }

    @OnClick(R.id.iv_back, R.id.rl_route_infor, R.id.iv_drive, R.id.iv_walk)
    fun onViewClicked(view: View) {
        // A mode button does something only when the other mode is active. Tapping the current
        // mode does not request the route again.
        when (view.id) {
            R.id.iv_back -> onBackPressed()
            //驾车出行模式
            R.id.iv_drive ->
                if (MySharedPreference.getNaviModel() == 2) {
                    changeModel(1);
                }
            //徒步出行模式
            R.id.iv_walk ->
                if (MySharedPreference.getNaviModel() == 1) {
                    changeModel(2);
                }

            R.id.rl_route_infor -> if (isShowRouteInfor) {
                hideRouteInfor()
            } else {
                showRouteInfor()
            }
        }
    }

    private fun changeModel(model: Int) {
        // The preference must be written before startNavi, because the button icons and
        // NaviModel's query type are both read from it.
        MySharedPreference.put("navi_model", model)
        startNavi()
    }

    override fun showLoading() {
        showLoadingDialog("正在加载")
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun naviSuccess(
        points: List<Map<String, Double>?>?,
        des: String?,
        steps: List<NaviStepBean>?
    ) {
        // Clearing also removes the old route and the old markers; the scale bar is kept aside and
        // put back, and the location layer is set up again right after.
        val scaleBars = mapView!!.overlays.filterIsInstance<ScaleBarOverlay>()
        mapView!!.overlays.clear()

        // 设置定位图层
        mapHelper!!.setupMapOverlay(mapView!!, this)
        mapView!!.overlays.addAll(scaleBars)

        val polyline = Polyline()

        val drawPoints = ArrayList<GeoPoint>()
        // Each entry becomes a GeoPoint in order. A null entry or a missing "lat" or "lon" key is
        // drawn as 0.0.
        points?.forEach { p ->
            run {
                val lat: Double = p?.get("lat") ?: 0.0
                val lon: Double = p?.get("lon") ?: 0.0
                drawPoints.add(GeoPoint(lat, lon))
            }
        }


        polyline.setPoints(drawPoints)
        polyline.outlinePaint.color = Color.parseColor("#0938F7")
        polyline.outlinePaint.strokeCap = Paint.Cap.ROUND
        mapView!!.overlayManager.add(polyline)

        // Animates the map to fit the whole route, with a 30-pixel border.
        mapView!!.zoomToBoundingBox(polyline.bounds, true, 30)

        // The start marker uses the location captured when the request was made, not the current
        // MapModel location.
        markerHelper!!.addMarker(mapView, getDrawable(R.mipmap.icon_my_location), GeoPoint(mLocLat, mLocLon))

        markerHelper!!.addMarker(mapView, getDrawable(R.mipmap.icon_navigation_end), GeoPoint(mNaviLat, mNaviLon))

        mapView!!.invalidate()

        // Mode 1 is labelled as driving, and any other value as walking.
        if (MySharedPreference.getNaviModel() == 1) {
            tvRouteInfor!!.text = "驾车预计$des"
        } else {
            tvRouteInfor!!.text = "步行预计$des"
        }

        naviSegmentAdapter!!.setList(steps)

        // The step list starts collapsed for each new route, so the flag is reset with it.
        lvInfor!!.visibility = View.GONE
        isShowRouteInfor = false
        llInfo!!.visibility = View.VISIBLE

        // The location is read again here, at reply time. The text is the conductAngle result
        // followed by the distance rounded to 0 decimals and "米".
        val model = MapModel.getInstance()
        val centerPoint = model.location
        tvAngle!!.text =
            Utils.conductAngle(
                centerPoint,
                naviGeoPoint
            ) + Utils.conductDecimal(
                Utils.getDistance(
                    centerPoint!!.latitude,
                    centerPoint.longitude,
                    naviGeoPoint.latitude,
                    naviGeoPoint.longitude
                ), 0
            ) + "米"

        tvLocPoint!!.text =
            Utils.conductDecimal(centerPoint.longitude, 6) + ", " + Utils.conductDecimal(
                centerPoint.latitude, 6
            )
    }

    override fun goOfflineNavi() {
        // The destination is read again from this activity's own intent and forwarded. finish
        // removes this screen, so going back does not return to it.
        val intent = Intent()
        intent.setClass(this, NaviOfflineActivity::class.java)
        intent.putExtra("lat", this.intent.getDoubleExtra("lat", 0.0))
        intent.putExtra("lon", this.intent.getDoubleExtra("lon", 0.0))
        startActivity(intent)
        this.finish()
    }

    private fun setMapView() {
        // Runs once from onCreate. naviSuccess later re-adds the location layer itself after
        // clearing the overlays.
        mapHelper!!.setZoomControl(this.mapView!!)
        //设置定位图层
        mapHelper!!.setupMapOverlay(this.mapView!!, this)

        //设置地图缩放级别
        mapHelper!!.zoomTo(this.mapView!!, 18.0)

        //设置地图经纬度
        mapHelper!!.animateTo(this.mapView!!, mNaviLat, mNaviLon)

        //手势放大
        mapHelper!!.setOnGenericMotionListener(this.mapView!!)

        val resources = resources
        val dm = resources.displayMetrics
        val mScaleBarOverlay = ScaleBarOverlay(this.mapView)
        mScaleBarOverlay.setAlignBottom(true)
        mScaleBarOverlay.setEnableAdjustLength(true)
        // Both values scale with screen width. For example, a 1080-pixel-wide screen gives a max
        // length of 1.08 and an x offset of 108 px, with a fixed y offset of 220.
        mScaleBarOverlay.setMaxLength(dm.widthPixels / 1000f)
        mScaleBarOverlay.setScaleBarOffset(dm.widthPixels / 10, 220)
        mapView!!.overlays.add(mScaleBarOverlay)
    }


    /**
     * With no location in MapModel, nothing happens: no request is sent and the mode icons are not
     * updated.
     */
    private fun startNavi() {

        val model = MapModel.getInstance()
        if (model!!.location != null) {
            mLocLat = model.location!!.latitude
            mLocLon = model.location!!.longitude

            // Mode 1 highlights the drive icon, and any other value highlights the walk icon.
            if (MySharedPreference.getNaviModel() == 1) {
                ivDrive!!.setImageResource(R.mipmap.icon_drive_select)
                ivWalk!!.setImageResource(R.mipmap.icon_walk_unselect)
            } else {
                ivDrive!!.setImageResource(R.mipmap.icon_drive_unselect)
                ivWalk!!.setImageResource(R.mipmap.icon_walk_select)
            }

            presenter!!.startNavi(mLocLat, mLocLon, mNaviLat, mNaviLon)
        }
    }

    private fun showRouteInfor() {
        // Only showing the list is animated, as a slide up from the bottom inside llInfo. Hiding
        // it is immediate.
        val slide = Slide(Gravity.BOTTOM)
        llInfo?.let {
            TransitionManager.beginDelayedTransition(it, slide)
        }
        isShowRouteInfor = true
        lvInfor!!.visibility = View.VISIBLE
        ivRouteSign!!.setImageResource(R.mipmap.icon_arrow_down)
    }

    private fun hideRouteInfor() {
        isShowRouteInfor = false
        lvInfor!!.visibility = View.GONE
        ivRouteSign!!.setImageResource(R.mipmap.icon_arrow_up)
    }

    override fun onDestroy() {
        // The map is detached before the helpers are recycled. The tiles overlay is then reset, a
        // TileProviderEvent is posted on the default EventBus, and the view reference is dropped
        // before the superclass teardown.
        mapView!!.onDetach()
        if (mapHelper != null) {
            mapHelper!!.recycle()
        }

        if (markerHelper != null) {
            markerHelper!!.recycle()
        }

        TilesOverlayHelper.getInstance().resetTilesOverlay()
        EventBus.getDefault().post(TileProviderEvent())
        mapView = null
        super.onDestroy()
    }
}
