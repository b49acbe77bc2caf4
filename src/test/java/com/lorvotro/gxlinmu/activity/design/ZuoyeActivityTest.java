/*
 * Checks the design map screen under Robolectric with native graphics. It covers choosing a county
 * before drawing, the cached county list when offline, switching the base map from the layer
 * drawer, and the my-location marker with its coordinate dialog. Native graphics let the map view
 * draw to a real bitmap, which the location test does before tapping the marker. The location
 * property set by that test is cleared after every test.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.service.MyLocationService;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.view.MyDrawerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZuoyeActivityTest {

    @Test
    public void aCountyMustBeChosenBeforeDrawing() throws Exception {
        ZuoyeActivity map = DesignFlow.openDesignMap();
        DesignFlow.click(map.findViewById(R.id.ll_xinjian));
        // Confirming the new-design dialog without a county is refused with a toast, and no
        // drawing screen is started.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_btn_sure).performClick();
        assertEquals("请先选择行政地区", ShadowToast.getTextOfLatestToast());
        assertNull(TestBackend.nextActivity(JianmianActivity.class));

        // chooseCounty returns the drawing screen's intent, which carries the chosen county as
        // zuoyeBean.
        ZuoyeBean county = (ZuoyeBean) DesignFlow.chooseCounty(map, R.id.ll_xinjian, JianmianActivity.class)
                .getSerializableExtra("zuoyeBean");
        assertEquals("4501", county.getShiBm());
        assertEquals("南宁市", county.getShiName());
        assertEquals("兴宁区", county.getXianName());
        assertEquals(22.86, county.getLat(), 1e-9);
    }

    @Test
    public void offlineTheCountiesComeFromTheCachedList() throws Exception {
        ZuoyeActivity map = DesignFlow.openDesignMap();
        // With the backend cut off, the county code still arrives, read from the list kept
        // earlier.
        TestBackend.disconnect();
        Intent intent = DesignFlow.chooseCounty(map, R.id.ll_xinjian, JianmianActivity.class);
        assertEquals("450102", ((ZuoyeBean) intent.getSerializableExtra("zuoyeBean")).getXianBm());
    }

    /** Clicks the layer drawer's entry with the label. */
    private static void pickLayer(ZuoyeActivity map, String label) {
        DesignFlow.click(map.findViewById(R.id.ly_tuceng));
        ExpandableListView list = map.findViewById(R.id.sidebar_expandList);
        // The drawer's list is measured and laid out by hand at 600 by 2000 so that its rows exist
        // and can be searched by text.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        // Climbs from the matched text view to the enclosing row, which is what gets clicked.
        while (item.getId() != R.id.ll_item) {
            item = (View) item.getParent();
        }
        DesignFlow.click(item);
        DesignFlow.idle(1000);
    }

    @Test
    public void baseMapSwitchesFromTheLayerDrawer() throws Exception {
        ZuoyeActivity map = DesignFlow.openDesignMap();
        MapView mapView = map.findViewById(R.id.mapView);
        assertEquals("Tian Di Tu Img", mapView.getTileProvider().getTileSource().name());

        pickLayer(map, "矢量地图");
        assertEquals("Tian Di Tu Vector", mapView.getTileProvider().getTileSource().name());
        assertTrue("the drawer closes", !((MyDrawerLayout) map.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));

        pickLayer(map, "地形地图");
        assertTrue(mapView.getTileProvider().getTileSource().name().contains("Terrain"));
        // Switching to terrain caps the zoom at 14.9.
        assertTrue("terrain stops at zoom 14.9", mapView.getZoomLevelDouble() <= 14.9);
    }

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void myLocationMarkerFollowsTheFeedAndShowsItsCoordinates() throws Exception {
        System.setProperty("amap.location", "108.375000,22.857000");
        ZuoyeActivity map = DesignFlow.openDesignMap();
        Intent service = null;
        Intent next;
        // Drains every queued start intent and keeps the last one for the location service.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MyLocationService.class.getName().equals(next.getComponent().getClassName())) {
                service = next;
            }
        }
        Robolectric.buildService(MyLocationService.class, service).create().startCommand(0, 1);
        DesignFlow.idle(500);
        GeoPoint here = BaseApplication.getLocation();
        MapView mapView = map.findViewById(R.id.mapView);
        Marker marker = null;
        for (Overlay o : mapView.getOverlays()) {
            // Matches a marker placed exactly at the application's fix; if several match, the last
            // one wins.
            if (o instanceof Marker && here.equals(((Marker) o).getPosition())) {
                marker = (Marker) o;
            }
        }
        assertTrue("the my-location marker moved to the fix", marker != null);

        mapView.getController().setCenter(here);
        DesignFlow.idle(500);
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        // Renders one frame so the overlays have been drawn before the tap.
        mapView.draw(new android.graphics.Canvas(frame));
        DesignFlow.tap(mapView, here);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Locale.CHINA fixes the decimal point; longitude comes first, then latitude, each with
        // six decimals.
        assertEquals(String.format(java.util.Locale.CHINA, "经度：%.6f\n纬度：%.6f", here.getLongitude(), here.getLatitude()), message);
    }
}
