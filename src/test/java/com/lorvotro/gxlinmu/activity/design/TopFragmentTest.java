/*
 * Drives the design map's top bar under Robolectric against a stub backend, and checks what the
 * user sees, which requests reach the server and which screens are started. Each test starts from
 * openMap, which fixes the reported location through a system property, starts the backend and
 * opens the map. It then runs the location service from the queued start intents and waits until
 * the application holds a fix; clearLocation removes the property afterwards. The search helper
 * fills the search field and fires the keyboard's search action. The served, markerAt and text
 * helpers read back server requests, map markers and view text for the assertions.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.contrarywind.view.WheelView;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.navi.NaviActivity;
import com.lorvotro.gxlinmu.activity.navi.NaviOfflineActivity;
import com.lorvotro.gxlinmu.activity.offlineMap.OfflineMapActivity;
import com.lorvotro.gxlinmu.service.MyLocationService;
import com.lorvotro.gxlinmu.dataAccess.SuccessionGetPointSettingBean;
import com.lorvotro.gxlinmu.utils.Fun;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.mapview.bean.PoiBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The design map's top bar (TopFragment): place and coordinate search, navigation to a found
 * place, the administrative-area jump and the tools menu (scale presets, offline maps, settings).
 */
@RunWith(RobolectricTestRunner.class)
public class TopFragmentTest {

    /**
     * Stub backend started fresh in openMap for each test; served scans its log of requests.
     */
    private BackendServer server;
    /**
     * The design map screen under test, reopened in openMap before every test.
     */
    private ZuoyeActivity map;

    @Before
    public void openMap() throws Exception {
        // The live location (GCJ-02, as AMap reports it) in 南宁 city centre.
        System.setProperty("amap.location", "108.366543,22.817002");
        server = TestBackend.start();
        map = DesignFlow.openDesignMap();
        Intent service;
        // Robolectric only records started services, so the queue is drained here and the location
        // service is built and started by hand; any other queued services are dropped.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MyLocationService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(MyLocationService.class, service).create().startCommand(0, 1);
            }
        }
        // The result of the wait is not asserted, so a fix that never comes shows up only in later
        // assertions.
        TestBackend.waitUntil(() -> BaseApplication.getLocation() != null, 5);
        // Lets pending main-looper work settle before any test begins.
        DesignFlow.idle(500);
    }

    @After
    public void clearLocation() {
        // System properties are JVM-wide, so the fixed location is removed to keep it out of later
        // tests.
        System.clearProperty("amap.location");
    }

    private void search(String text) {
        EditText input = map.findViewById(R.id.main_search_input);
        input.setText(text);
        // Fires the same editor callback the keyboard's search key would, which is what the screen
        // reacts to.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Whether a served request, its query decoded, holds all the given parts. */
    private boolean served(String... parts) {
        for (String request : server.requests()) {
            // Decoding turns percent-escapes back into the Chinese text and quoted JSON fields the
            // tests pass, such as "lon":"108.37".
            String decoded = URLDecoder.decode(request, StandardCharsets.UTF_8);
            // One request must hold every part; parts spread over two requests do not count, and
            // with no parts any request matches.
            if (java.util.Arrays.stream(parts).allMatch(decoded::contains)) {
                return true;
            }
        }
        return false;
    }

    private Marker markerAt(double lat, double lon) {
        for (Overlay overlay : map.<MapView>findViewById(R.id.mapView).getOverlays()) {
            // Compares within 1e-6 degrees rather than exactly, because parsed coordinates may
            // differ in their last bits; the first match wins and null means none.
            if (overlay instanceof Marker && Math.abs(((Marker) overlay).getPosition().getLatitude() - lat) < 1e-6
                    && Math.abs(((Marker) overlay).getPosition().getLongitude() - lon) < 1e-6) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    private String text(android.app.Activity screen, int id) {
        // Works for the map and for screens built from captured intents; the id must name a
        // TextView on that screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void coordinateSearchShowsTheAreaThere() throws Exception {
        // A full-width comma separates longitude from latitude here, while the offline search
        // below uses an ASCII comma, so both separators are exercised.
        search("108.37，22.86");
        View panel = map.findViewById(R.id.search_lv_poi_container);
        assertTrue(TestBackend.waitUntil(() -> panel.getVisibility() == View.VISIBLE, 10));
        assertEquals("兴宁区", text(map, R.id.item_search_poi_name));
        assertEquals("广西壮族自治区南宁市兴宁区", text(map, R.id.item_search_poi_address));
        // The search text gives longitude first, so "108.37，22.86" becomes a marker at latitude
        // 22.86, longitude 108.37.
        assertNotNull("a marker on the searched point", markerAt(22.86, 108.37));
        // Shows that the area name came from a geocoder request carrying the searched longitude.
        assertTrue(served("geocoder?postStr=", "\"lon\":\"108.37\""));

        // Offline, the address kept for the point is shown again without asking the geocoder.
        DesignFlow.click(map.findViewById(R.id.search_lv_item_close));
        assertEquals(View.GONE, panel.getVisibility());
        goOffline();
        // Counts the geocoder requests made so far; equality after the second search means none
        // was added.
        long asked = server.requests().stream().filter(r -> r.contains("geocoder?")).count();
        search("108.37,22.86");
        assertTrue(TestBackend.waitUntil(() -> panel.getVisibility() == View.VISIBLE, 10));
        assertEquals("兴宁区", text(map, R.id.item_search_poi_name));
        assertEquals(asked, server.requests().stream().filter(r -> r.contains("geocoder?")).count());
    }

    /** The device loses its network (the app checks the active network before asking). */
    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the connectivity check reads as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void blankSearchIsRefused() {
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The result list stays hidden after the refusal.
        assertEquals(View.GONE, map.findViewById(R.id.search_lv_container).getVisibility());
    }

    @Test
    public void closingTheSearchResultsHidesTheirRows() throws Exception {
        search("南宁");
        ListView list = map.findViewById(R.id.search_lv);
        // Waits for a non-empty adapter and for the list to actually be on screen, so the isShown
        // checks after closing test a real change.
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.isShown(), 10));
        DesignFlow.click(map.findViewById(R.id.search_lv_container_close));
        assertFalse(list.isShown());
        // The results caption hides together with the rows.
        assertFalse(map.findViewById(R.id.search_lv_desc).isShown());
    }

    /** A finger on a row of the search panel at the left edge, in the column of 图层 and 定位. */
    private void tapInButtonColumn(View rowView) {
        View layers = map.findViewById(R.id.ly_tuceng);
        int[] column = new int[2];
        layers.getLocationInWindow(column);
        int[] row = new int[2];
        rowView.getLocationInWindow(row);
        // x is the horizontal centre of the 图层 button and y the vertical centre of the given row,
        // both in window coordinates; a button at x 20 and 40 wide, with a row at y 300 and 60
        // high, gives (40, 330).
        float x = column[0] + layers.getWidth() / 2f;
        float y = row[1] + rowView.getHeight() / 2f;
        // Sent through the decor view so the window's normal touch routing decides whether the
        // panel or the map button underneath receives the tap.
        DesignFlow.touch(map.getWindow().getDecorView(), x, y);
        DesignFlow.idle(500);
    }

    @Test
    public void searchPanelTakesTheTapsOverTheMapButtons() throws Exception {
        search("南宁");
        ListView list = map.findViewById(R.id.search_lv);
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10));
        // Opening the first result switches the panel to the single-place view, whose back and
        // close rows are tapped next.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DesignFlow.idle(100);
        tapInButtonColumn(map.findViewById(R.id.search_lv_item_back));
        assertTrue("返回列表 shows the results again", list.isShown());
        tapInButtonColumn(map.findViewById(R.id.search_lv_container_close));
        assertFalse("关闭 hides them", list.isShown());
        // The 图层 button opens the right drawer (see pickLayer in ZuoyeActivityTest), so a visible
        // drawer would mean a tap passed through the panel.
        assertFalse(map.<DrawerLayout>findViewById(R.id.drawer_layout).isDrawerVisible(Gravity.RIGHT));
    }

    /** Finds 南宁 by name, opens it from the result list and starts the in-app navigation to it. */
    private Intent naviToNanning() throws Exception {
        search("南宁");
        ListView list = map.findViewById(R.id.search_lv);
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10));
        assertEquals("南宁 的搜索结果如下:", text(map, R.id.search_lv_desc));
        assertEquals("南宁市", ((PoiBean) list.getAdapter().getItem(0)).getName());
        assertTrue("first page of 20", served("search?postStr=", "南宁", "\"start\":\"0\"", "\"count\":\"20\""));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(View.VISIBLE, map.findViewById(R.id.search_lv_poi_container).getVisibility());
        assertEquals("南宁市", text(map, R.id.item_search_poi_name));
        // The first result's marker sits at latitude 22.817, longitude 108.366, close to the
        // location set in openMap.
        assertNotNull(markerAt(22.817, 108.366));

        DesignFlow.click(map.findViewById(R.id.search_lv_item_navi));
        // The navigation button raises a choice dialog; item 0 is the in-app navigation, as the
        // assertion message below states.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);
        // Robolectric does not launch started activities, so the intent is returned and callers
        // build the route screen from it.
        Intent intent = TestBackend.nextActivity(NaviActivity.class);
        assertNotNull("应用内导航 opens the route screen", intent);
        return intent;
    }

    @Test
    public void searchedPlaceIsNavigatedTo() throws Exception {
        // The navi_model preference must be stored before NaviActivity is built from the intent.
        MySharedPreference.put("navi_model", 1);
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, naviToNanning()).setup().get();
        assertTrue(TestBackend.waitUntil(() -> text(navi, R.id.tv_route_infor).startsWith("驾车预计"), 10));
        assertEquals("start, the one straight step, end", 3, ((ListView) navi.findViewById(R.id.lv_infor)).getAdapter().getCount());
        assertTrue(text(navi, R.id.tv_angle).endsWith("米"));
        // The destination is shown longitude first with three decimals, matching the marker at
        // latitude 22.817, longitude 108.366.
        assertEquals("108.366, 22.817", text(navi, R.id.tv_navi_point));
    }

    @Test
    public void walkingTooFarIsRefused() throws Exception {
        MySharedPreference.put("navi_model", 1);
        // The first result for 广西 serves as a destination far from the fixed location.
        search("广西");
        View panel = map.findViewById(R.id.search_lv_container);
        ListView list = map.findViewById(R.id.search_lv);
        assertTrue(TestBackend.waitUntil(() -> panel.getVisibility() == View.VISIBLE, 10));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DesignFlow.click(map.findViewById(R.id.search_lv_item_navi));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, TestBackend.nextActivity(NaviActivity.class)).setup().get();
        // The wait's result is not asserted; the check after the walk click confirms that the
        // drive route is still shown.
        TestBackend.waitUntil(() -> text(navi, R.id.tv_route_infor).startsWith("驾车预计"), 10);

        navi.findViewById(R.id.iv_walk).performClick();
        DesignFlow.idle(500);
        assertEquals("距离过远，步行无法导航", ShadowToast.getTextOfLatestToast());
        assertTrue("the drive route stays", text(navi, R.id.tv_route_infor).startsWith("驾车预计"));
    }

    @Test
    public void withoutNetworkTheStraightLineIsShown() throws Exception {
        Intent intent = naviToNanning();
        // The network drops after the intent is captured but before the route screen is built, so
        // the route screen itself meets the offline state.
        goOffline();
        Robolectric.buildActivity(NaviActivity.class, intent).setup();
        Intent[] offline = new Intent[1];
        // A one-element array lets the lambda store the intent it finds, because lambdas capture
        // only effectively final locals; polling continues until the route screen hands over to
        // the offline screen.
        assertTrue(TestBackend.waitUntil(() -> (offline[0] = TestBackend.nextActivity(NaviOfflineActivity.class)) != null, 10));
        NaviOfflineActivity screen = Robolectric.buildActivity(NaviOfflineActivity.class, offline[0]).setup().get();
        assertEquals("108.366, 22.817", text(screen, R.id.tv_navi_point));
        assertFalse(text(screen, R.id.tv_loc_point).isEmpty());
        assertTrue(text(screen, R.id.tv_angle).endsWith("米"));
    }

    /** Taps a picker wheel one row below its centre, as a finger choosing the next entry. */
    private static void pickNextRow(WheelView wheel) {
        // For a wheel 900 px high, the tap lands at y 450 + 100 = 550, at the horizontal middle.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 9f;
        DesignFlow.touch(wheel, wheel.getWidth() / 2f, y);
    }

    @Test
    public void areaPickerMovesTheMapToTheArea() throws Exception {
        DesignFlow.click(map.findViewById(R.id.tv_area));
        // The picker's wheels are looked up in the activity's content view.
        View content = map.getWindow().findViewById(android.R.id.content);
        WheelView level1 = content.findViewById(R.id.options1);
        // Waits for two top-level entries and a laid-out wheel; with a height of zero, pickNextRow
        // would tap at y 0.
        assertTrue(TestBackend.waitUntil(() -> level1.getAdapter() != null && level1.getAdapter().getItemsCount() == 2
                && level1.getHeight() > 0, 10));
        pickNextRow(level1);
        WheelView level2 = content.findViewById(R.id.options2);
        assertTrue(TestBackend.waitUntil(() -> level2.getVisibility() == View.VISIBLE && level2.getAdapter() != null
                && level2.getAdapter().getItemsCount() > 1 && level2.getHeight() > 0, 10));
        // Choosing the second top-level entry loads its children from the server with parentCode
        // 45.
        assertTrue(served("system/xzdw/list?parentCode=45"));
        pickNextRow(level2);
        View level3 = content.findViewById(R.id.options3);
        assertTrue(TestBackend.waitUntil(() -> level3.getVisibility() == View.VISIBLE, 10));
        content.findViewWithTag("submit").performClick();
        DesignFlow.idle(3000);

        // The area label shows the two chosen levels on separate lines.
        assertEquals("广西壮族自治区\n南宁市", text(map, R.id.tv_area));
        MapView mapView = map.findViewById(R.id.mapView);
        IGeoPoint center = mapView.getMapCenter();
        assertEquals(22.817, center.getLatitude(), 0.01);
        assertEquals(108.366, center.getLongitude(), 0.01);
        // A zoom of 9 and a centre within 0.01 degrees of (22.817, 108.366) show the map moved to
        // 南宁市.
        assertEquals(9.0, mapView.getZoomLevelDouble(), 0.01);
    }

    @Test
    public void toolsMenuSetsScaleAndHoldsTheTraceInterval() throws Exception {
        DesignFlow.click(map.findViewById(R.id.ll_menu_bg));
        // The first menu popup's content view is reused for the later menu clicks below.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        DesignFlow.click(menu.getContentView().findViewById(R.id.iv_bilichi));
        PopupWindow scales = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("1 : 100000", ((TextView) scales.getContentView().findViewById(R.id.btn_scale2)).getText().toString());
        DesignFlow.click(scales.getContentView().findViewById(R.id.btn_scale2));
        // Choosing 1 : 100000 must leave zoom 13.51176, within 0.001; the scale popup then closes.
        assertEquals(13.51176, map.<MapView>findViewById(R.id.mapView).getZoomLevelDouble(), 0.001);
        assertFalse(scales.isShowing());

        DesignFlow.click(map.findViewById(R.id.ll_menu_bg));
        DesignFlow.click(menu.getContentView().findViewById(R.id.tv_offline_map));
        assertNotNull("离线地图 opens the offline maps", TestBackend.nextActivity(OfflineMapActivity.class));

        DesignFlow.click(map.findViewById(R.id.ll_menu_bg));
        DesignFlow.click(menu.getContentView().findViewById(R.id.iv_shezhi));
        Intent intent = TestBackend.nextActivity(SettingActivity.class);
        assertNotNull("设置 opens the settings screen", intent);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ((RadioButton) setting.findViewById(R.id.rb_by_distance)).setChecked(true);
        ((EditText) setting.findViewById(R.id.et_interval)).setText("0");
        setting.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入大于0的采点间隔", ShadowToast.getTextOfLatestToast());
        ((EditText) setting.findViewById(R.id.et_interval)).setText("20");
        setting.findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved setting is read back through the shared Fun instance: size 20, and point type
        // 1 with the by-distance radio checked.
        SuccessionGetPointSettingBean stored = Fun.getInstance().getSuccessionGetPointSetBean();
        assertEquals(20, stored.getSize());
        assertEquals(1, stored.getGetPointType());
    }
}
