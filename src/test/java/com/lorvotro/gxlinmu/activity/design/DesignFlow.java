package com.lorvotro.gxlinmu.activity.design;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.main.MainActivity;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the design screens shared by their tests: reach the design map, choose a county, tap the map. */
public final class DesignFlow {

    private DesignFlow() {
    }

    /** Logs in as linnong and opens the design map from the home tab (ll_cfzysj, then ll_yblm). */
    public static ZuoyeActivity openDesignMap() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        TestBackend.waitUntil(() -> main.findViewById(R.id.ll_cfzysj) != null, 5);
        click(main.findViewById(R.id.ll_cfzysj));
        Intent all = TestBackend.nextActivity(ZuoyeAllActivity.class);
        ZuoyeAllActivity zuoyeAll = Robolectric.buildActivity(ZuoyeAllActivity.class, all).setup().get();
        click(zuoyeAll.findViewById(R.id.ll_yblm));
        return Robolectric.buildActivity(ZuoyeActivity.class, TestBackend.nextActivity(ZuoyeActivity.class)).setup().get();
    }

    /**
     * Clicks one of the design map's entries (ll_xinjian, ll_caidian, ll_daoru), picks the first
     * province, city and county (广西, 南宁市, 兴宁区) in the popup and confirms; returns the intent of
     * the screen it opens.
     */
    public static <T extends Activity> Intent chooseCounty(ZuoyeActivity map, int entryId, Class<T> next) throws Exception {
        click(map.findViewById(entryId));
        pickCountyInPopup();
        return TestBackend.nextActivity(next);
    }

    /** Picks the first province, city and county in the region popup shown last and confirms; returns the popup. */
    public static PopupWindow pickCountyInPopup() throws Exception {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.findViewById(R.id.dialog_content_edt).performClick();
        for (int level = 0; level < 3; level++) {
            Dialog[] picker = new Dialog[1];
            Dialog before = level == 0 ? null : ShadowDialog.getLatestDialog();
            TestBackend.waitUntil(() -> (picker[0] = ShadowDialog.getLatestDialog()) != null && picker[0] != before
                    && picker[0].isShowing() && picker[0].getWindow().getDecorView().findViewWithTag("submit") != null, 10);
            picker[0].getWindow().getDecorView().findViewWithTag("submit").performClick();
        }
        TestBackend.waitUntil(() -> content.findViewById(R.id.dialog_content_edt).getTag() != null, 5);
        content.findViewById(R.id.dialog_btn_sure).performClick();
        return popup;
    }

    /** Clicks a view and lets the main looper run, as between two taps of a user. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets map animations and delayed taps run. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the map at the pixel of the given point, as a finger would (down, up, tap confirmed). */
    public static void tap(MapView mapView, GeoPoint point) {
        android.graphics.Point pixel = mapView.getProjection().toPixels(point, null);
        touch(mapView, pixel.x, pixel.y);
        idle(ViewConfiguration.getDoubleTapTimeout() + 100);
    }

    /** A finger's down and up at a point of a view, given in its own pixels. */
    public static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A triangle in 兴宁区 with its lower left corner at (lat, lon), sides of the given degrees. */
    public static GeoPoint[] triangle(double lat, double lon, double size) {
        return new GeoPoint[]{new GeoPoint(lat, lon), new GeoPoint(lat, lon + size), new GeoPoint(lat + size, lon + size / 2)};
    }

    /**
     * Draws the rings by tapping in JianmianActivity (county 兴宁区), finishing each shape (ll_baocun,
     * "手动绘制" to go on) and answering "下一步" after the last; returns the ShowTaskActivity intent.
     */
    public static Intent drawDesign(GeoPoint[]... rings) throws Exception {
        Intent intent = chooseCounty(openDesignMap(), R.id.ll_xinjian, JianmianActivity.class);
        JianmianActivity screen = Robolectric.buildActivity(JianmianActivity.class, intent).setup().get();
        idle(3000);
        MapView mapView = screen.findViewById(R.id.mapView);
        mapView.getController().setZoom(16.0);
        for (int r = 0; r < rings.length; r++) {
            mapView.getController().setCenter(rings[r][0]);
            idle(500);
            for (GeoPoint point : rings[r]) {
                tap(mapView, point);
            }
            click(screen.findViewById(R.id.ll_baocun));
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(
                    r == rings.length - 1 ? android.app.AlertDialog.BUTTON_POSITIVE : android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(100);
        }
        return TestBackend.nextActivity(ShowTaskActivity.class);
    }

    /** Opens the review screen of the intent and lets its map settle. */
    public static ShowTaskActivity openShowTask(Intent intent) {
        ShowTaskActivity screen = Robolectric.buildActivity(ShowTaskActivity.class, intent).setup().get();
        idle(3000);
        return screen;
    }

    /**
     * Taps the review map inside a polygon to select it (needs @GraphicsMode(NATIVE) on the test, for
     * the polygon's hit test) and declines the offer to edit its vertices. */
    public static void selectPolygon(ShowTaskActivity screen, GeoPoint inside) {
        MapView mapView = screen.findViewById(R.id.mapView);
        mapView.getController().setCenter(inside);
        idle(500);
        // Polygons find their taps on the outline of their last drawing, so the map draws a frame.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        mapView.draw(new android.graphics.Canvas(frame));
        tap(mapView, inside);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
    }

    /** Clicks a save button of the review screen, names the design in JobNameDialog and confirms. */
    public static void nameAndSave(ShowTaskActivity screen, int buttonId, String name) {
        click(screen.findViewById(buttonId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_content_edt)).setText(name);
        click(dialog.findViewById(R.id.dialog_btn02));
    }

    /**
     * Draws one triangle, uploads it under the name and opens the design list the upload leads
     * to; the task id of the design is left in UserManager.
     */
    public static TaskListActivity uploadDesign(String name) throws Exception {
        ShowTaskActivity screen = openShowTask(drawDesign(triangle(22.86, 108.37, 0.001)));
        nameAndSave(screen, R.id.ll_save, name);
        Intent[] list = new Intent[1];
        if (!TestBackend.waitUntil(() -> (list[0] = TestBackend.nextActivity(TaskListActivity.class)) != null, 10)) {
            throw new AssertionError("the upload did not open the design list");
        }
        return openTaskList(list[0]);
    }

    /** Opens the design list and waits for its first row. */
    public static TaskListActivity openTaskList(Intent intent) throws Exception {
        TaskListActivity taskList = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        TestBackend.waitUntil(() -> row(taskList, 0) != null, 10);
        return taskList;
    }

    /** The row view of the design list at the position, or null. */
    public static View row(TaskListActivity taskList, int position) {
        return TestBackend.listRow(taskList.findViewById(android.R.id.content), position);
    }

    /** The title shown in the design list's row. */
    public static String rowTitle(TaskListActivity taskList, int position) {
        View row = row(taskList, position);
        return row == null ? null : ((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The point lists a ShowTaskActivity intent carries under "points". */
    public static java.util.List<java.util.List<GeoPoint>> rings(Intent showTask) {
        return new com.google.gson.Gson().fromJson(showTask.getStringExtra("points"),
                new com.google.gson.reflect.TypeToken<java.util.List<java.util.List<GeoPoint>>>() {
                }.getType());
    }
}
