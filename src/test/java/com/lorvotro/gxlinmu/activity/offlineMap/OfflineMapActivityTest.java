package com.lorvotro.gxlinmu.activity.offlineMap;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DatabaseHandler;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.design.DesignFlow;
import com.lorvotro.gxlinmu.activity.design.ZuoyeAllActivity;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.mapview.bean.OfflineMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.ExpirableBitmapDrawable;
import org.osmdroid.tileprovider.cachemanager.CacheManager;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline maps (JOBS.md 49, 50): download the visible area's Tianditu tiles (zoom 13-18) from the map,
 * list and delete the downloaded maps, and the cached tiles shown with the network gone.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // A location fix in 南宁 (as the location service leaves it); the download screen marks it on the map.
        BaseApplication.setLocation(new GeoPoint(22.82, 108.36));
        server = TestBackend.start();
        // osmdroid's tile cache is one static database for the whole test JVM: start each test empty.
        new SqlTileWriter().purgeCache();
        // So are the app's open databases (DatabaseHandler's pool): no offline map records either.
        DatabaseHandler records = DatabaseHandler.obtain(RuntimeEnvironment.getApplication(), "gxlm.sqlite");
        for (OfflineMap map : records.queryOfflineMap()) {
            records.deleteOfflineMap(map);
        }
    }

    /** Logs in and opens the offline map list from the home tab (ll_cfzysj, then ll_xe). */
    private OfflineMapActivity openList() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        TestBackend.waitUntil(() -> main.findViewById(R.id.ll_cfzysj) != null, 5);
        DesignFlow.click(main.findViewById(R.id.ll_cfzysj));
        ZuoyeAllActivity all = Robolectric.buildActivity(ZuoyeAllActivity.class,
                TestBackend.nextActivity(ZuoyeAllActivity.class)).setup().get();
        DesignFlow.click(all.findViewById(R.id.ll_xe));
        return Robolectric.buildActivity(OfflineMapActivity.class, TestBackend.nextActivity(OfflineMapActivity.class)).setup().get();
    }

    /** Opens the download screen from the list and waits for its region popup (shown after 1.5 s). */
    private ActivityController<OfflineMapDownloadActivity> openDownload(OfflineMapActivity list) {
        DesignFlow.click(list.findViewById(R.id.download));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityController<OfflineMapDownloadActivity> screen = Robolectric.buildActivity(OfflineMapDownloadActivity.class, intent).setup();
        DesignFlow.idle(1600);
        return screen;
    }

    /** Picks 广西, 南宁市, 兴宁区 in the region popup and confirms; the map flies to the county at zoom 14. */
    private void chooseCounty() throws Exception {
        PopupWindow popup = DesignFlow.pickCountyInPopup();
        DesignFlow.idle(1500);
        assertFalse(popup.isShowing());
    }

    /** Moves the map to the point and zoom as a user would by dragging and pinching, ending with the finger lifted. */
    private static void pan(OfflineMapDownloadActivity screen, GeoPoint center, double zoom) {
        MapView mapView = screen.findViewById(R.id.mapView);
        mapView.getController().setZoom(zoom);
        mapView.getController().setCenter(center);
        DesignFlow.idle(200);
        long t = SystemClock.uptimeMillis();
        int x = mapView.getWidth() / 2;
        int y = mapView.getHeight() / 2;
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        DesignFlow.idle(500);
    }

    /** Taps 下载, names the map in the dialog and confirms. */
    private static void startDownload(OfflineMapDownloadActivity screen, String name) {
        DesignFlow.click(screen.findViewById(R.id.download));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DesignFlow.idle(100);
    }

    private static int estimate(OfflineMapDownloadActivity screen) {
        String info = screen.<TextView>findViewById(R.id.info).getText().toString();
        assertTrue(info, info.matches("预计需要下载 \\d+ 个切片"));
        return Integer.parseInt(info.replaceAll("\\D", ""));
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Zoom-16 tiles asked of the server (screens of earlier steps may still load tiles of their own zoom). */
    private long zoom16TileRequests() {
        return server.requests().stream().filter(r -> r.startsWith("GET img_w/wmts?") && r.contains("TILEMATRIX=16&")).count();
    }

    /** Downloads the area around the point at zoom 18 under the name from the list's 下载 entry; returns the list after the result. */
    private OfflineMapActivity download(OfflineMapActivity list, GeoPoint center, String name) throws Exception {
        ActivityController<OfflineMapDownloadActivity> controller = openDownload(list);
        OfflineMapDownloadActivity screen = controller.get();
        chooseCounty();
        pan(screen, center, 18);
        int tiles = estimate(screen);
        startDownload(screen, name);
        assertTrue("the download did not finish", TestBackend.waitUntil(screen::isFinishing, 60));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(list).receiveResult(new Intent(list, OfflineMapDownloadActivity.class), Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertTrue(tiles > 0);
        return list;
    }

    /** Job 49: region popup, pan, estimate, name, download through the tile server, then the new row in the list. */
    @Test
    public void downloadsTheVisibleAreaFromTheMap() throws Exception {
        int before = server.requests().size();
        OfflineMapActivity list = openList();
        ActivityController<OfflineMapDownloadActivity> controller = openDownload(list);
        OfflineMapDownloadActivity screen = controller.get();
        MapView mapView = screen.findViewById(R.id.mapView);
        chooseCounty();
        assertEquals(14.0, mapView.getZoomLevelDouble(), 0.01);

        GeoPoint area = new GeoPoint(22.85, 108.40);
        pan(screen, area, 18);
        // The map shows the tile server's tiles (reached through the proxy) where it stands.
        long shownTile = MapTileIndex.getTileIndex(18, MapView.getTileSystem().getTileXFromLongitude(108.40, 18),
                MapView.getTileSystem().getTileYFromLatitude(22.85, 18));
        assertTrue(TestBackend.waitUntil(() -> mapView.getTileProvider().getMapTile(shownTile) != null, 10));
        int tiles = estimate(screen);
        startDownload(screen, "兴宁区北");

        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(1111);
        assertNotNull(shown);
        assertEquals("下载离线地图中...", shadowOf(shown).getContentText().toString());
        assertFalse(screen.findViewById(R.id.download).isEnabled());

        assertTrue("the download did not finish", TestBackend.waitUntil(screen::isFinishing, 60));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Progress comes every few tiles (osmdroid's progress modulo), against the estimated total.
        assertTrue(screen.<ProgressBar>findViewById(R.id.progress_bar).getProgress() > 0);
        String info = screen.<TextView>findViewById(R.id.info).getText().toString();
        assertTrue(info, info.matches("正在下载第 \\d+ 个切片（共 " + tiles + " 个切片）"));
        assertEquals(0, shadowOf(notifications).size());

        shadowOf(list).receiveResult(new Intent(list, OfflineMapDownloadActivity.class), Activity.RESULT_OK, null);
        ListView rows = list.findViewById(R.id.list_downloaded);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("兴宁区北", rowText(rows, 0, R.id.tv_name));
        assertEquals("共计" + tiles + "个切片", rowText(rows, 0, R.id.tv_size));
        OfflineMap stored = DatabaseHandler.obtain(list, "gxlm.sqlite").queryOfflineMap().get(0);
        assertEquals(13, stored.zoomMin);
        assertEquals(18, stored.zoomMax);
        assertTrue(stored.south < area.getLatitude() && area.getLatitude() < stored.north);
        assertTrue(stored.west < area.getLongitude() && area.getLongitude() < stored.east);
        // Every tile of the box at zoom 13-18 is in osmdroid's cache, fetched from the Tianditu host
        // through the proxy (those the map showed already before the download, the rest by it).
        SqlTileWriter cache = new SqlTileWriter();
        List<Long> coverage = CacheManager.getTilesCoverage(new BoundingBox(stored.north, stored.east, stored.south, stored.west), 13, 18);
        assertEquals(tiles, coverage.size());
        List<String> served = server.requests().subList(before, server.requests().size());
        for (long tile : coverage) {
            String key = "&TILEROW=" + MapTileIndex.getY(tile) + "&TILECOL=" + MapTileIndex.getX(tile) + "&TILEMATRIX=" + MapTileIndex.getZoom(tile) + "&";
            assertTrue(key, served.stream().anyMatch(r -> r.startsWith("GET img_w/wmts?") && r.contains(key)));
            assertTrue(key, cache.exists(mapView.getTileProvider().getTileSource(), tile));
        }
        controller.pause().stop().destroy();
    }

    /** Job 50: the downloaded map shows its tiles with the network gone, and its row can be deleted. */
    @Test
    public void showsCachedTilesOfflineAndDeletesTheMap() throws Exception {
        OfflineMapActivity list = download(openList(), new GeoPoint(22.80, 108.45), "兴宁区东");
        ListView rows = list.findViewById(R.id.list_downloaded);
        assertEquals(1, rows.getAdapter().getCount());

        String proxyPort = System.getProperty("http.proxyPort");
        try {
            // The network gone: the tile hosts' proxy is a local port where nothing listens.
            System.setProperty("http.proxyPort", "9");
            long before = zoom16TileRequests();
            ActivityController<OfflineMapDownloadActivity> controller = openDownload(list);
            OfflineMapDownloadActivity screen = controller.get();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.dialog_btn_cancer).performClick();
            MapView mapView = screen.findViewById(R.id.mapView);
            // Zoom 16 was never shown on screen: its tiles are there only through the download.
            pan(screen, new GeoPoint(22.80, 108.45), 16);
            long tile = MapTileIndex.getTileIndex(16, MapView.getTileSystem().getTileXFromLongitude(108.45, 16),
                    MapView.getTileSystem().getTileYFromLatitude(22.80, 16));
            assertTrue("the cached tile was not shown", TestBackend.waitUntil(() -> {
                Drawable shown = mapView.getTileProvider().getMapTile(tile);
                // The tile itself, not one scaled from another zoom level.
                return shown != null && ExpirableBitmapDrawable.getState(shown) != ExpirableBitmapDrawable.SCALED;
            }, 10));
            assertEquals(before, zoom16TileRequests());
            controller.pause().stop().destroy();
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.btn_delete).performClick();
        assertEquals(0, rows.getAdapter().getCount());
        assertFalse(menu.isShowing());
        assertEquals(0, DatabaseHandler.obtain(list, "gxlm.sqlite").queryOfflineMap().size());
    }

    /** The estimate counts the tiles of the visible box at every zoom from 13 to 18. */
    @Test
    public void estimateCountsTheTilesOfZooms13To18() {
        ActivityController<OfflineMapDownloadActivity> controller = Robolectric.buildActivity(OfflineMapDownloadActivity.class).setup();
        DesignFlow.idle(1600);
        OfflineMapDownloadActivity screen = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_btn_cancer).performClick();
        // A 254-pixel square map in the middle of one zoom-13 tile: at zoom z it spans 2^(z-13) tiles a side.
        MapView mapView = screen.findViewById(R.id.mapView);
        mapView.measure(View.MeasureSpec.makeMeasureSpec(254, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(254, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 254, 254);
        int x = MapView.getTileSystem().getTileXFromLongitude(108.37, 13);
        int y = MapView.getTileSystem().getTileYFromLatitude(22.82, 13);
        GeoPoint tileCenter = new GeoPoint(
                (MapView.getTileSystem().getLatitudeFromTileY(y, 13) + MapView.getTileSystem().getLatitudeFromTileY(y + 1, 13)) / 2,
                (MapView.getTileSystem().getLongitudeFromTileX(x, 13) + MapView.getTileSystem().getLongitudeFromTileX(x + 1, 13)) / 2);
        mapView.getController().setZoom(13.0);
        mapView.getController().setCenter(tileCenter);
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 127, 127, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 127, 127, 0));
        assertEquals(1 + 4 + 16 + 64 + 256 + 1024, estimate(screen));
        controller.pause().stop().destroy();
    }

    /** With the tile server out of reach the download fails: a toast, the screen closes, nothing is stored. */
    @Test
    public void downloadWithTheServerGoneFails() throws Exception {
        String proxyPort = System.getProperty("http.proxyPort");
        try {
            System.setProperty("http.proxyPort", "9");
            ActivityController<OfflineMapDownloadActivity> controller = Robolectric.buildActivity(OfflineMapDownloadActivity.class).setup();
            DesignFlow.idle(1600);
            OfflineMapDownloadActivity screen = controller.get();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.dialog_btn_cancer).performClick();
            pan(screen, new GeoPoint(22.78, 108.30), 18);
            startDownload(screen, "无网络");
            assertTrue("the download did not end", TestBackend.waitUntil(screen::isFinishing, 60));
            assertEquals("下载失败!", ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(notifications).size());
            List<OfflineMap> stored = DatabaseHandler.obtain(screen, "gxlm.sqlite").queryOfflineMap();
            assertEquals(0, stored.size());
            controller.pause().stop().destroy();
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
    }
}
