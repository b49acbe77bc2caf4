/*
 * Exercises the general felling application under Robolectric against a stub BackendServer.
 * openForm logs in, starts the server, reaches BaseInfoActivity through the home tab and fills
 * region and area; each test then types corner coordinates and presses next. The full-path test
 * goes on through species rows and material uploads to submission and reads the stored application
 * back from the server as JSON. Three tests check that btn_next refuses a corner outside the
 * chosen county, one in a natural-forest stand and one without eight decimals, and the last picks
 * a corner on the map screen with a fake track file and fake compass sensors.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import stubserver.BackendServer;

import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.click;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.fillRegion;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.open;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.pick;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.says;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** General felling applications (一般林木采伐), from the home tab to submission, and the corner checks. */
@RunWith(RobolectricTestRunner.class)
public class GeneralApplyTest {

    /**
     * Assigned in openForm, so it is null until that has run; tests use it to count and inspect
     * stored applications.
     */
    private BackendServer server;

    /** Logs in, opens the general form from the home tab and fills it for 武鸣县 without corners. */
    private BaseInfoActivity openForm() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        // The stub server is started after login and before the form is opened, so the form's
        // calls go to it.
        server = TestBackend.start();
        click(main, R.id.ll_sqcfz);
        click(open(ApplyCFZActivity.class), R.id.ll_yblm);
        BaseInfoActivity form = open(BaseInfoActivity.class);
        fillRegion(form);
        // 2.5 is the felling area; corners are left empty here so each test sets its own.
        type(form, R.id.et_cfmj, "2.5");
        return form;
    }

    /**
     * Types one corner as a pair: the first field takes latitude (23.x here) and the second
     * longitude (108.x), as the tests pass them.
     */
    private static void corner(BaseInfoActivity form, int latId, int lonId, String lat, String lon) {
        type(form, latId, lat);
        type(form, lonId, lon);
    }

    @Test
    public void generalApplicationFromHomeTabToSubmission() throws Exception {
        BaseInfoActivity form = openForm();
        // Counted before submission so the final check expects exactly one more stored
        // application.
        int before = server.applicationIds("linnong").size();
        // East, south, west and north corners all lie near 23.40, 108.51 and carry eight decimals,
        // so none of the refusal checks below should fire.
        corner(form, R.id.et_dong_x, R.id.et_dong_y, "23.40000000", "108.52000000");
        corner(form, R.id.et_nan_x, R.id.et_nan_y, "23.39000000", "108.51000000");
        corner(form, R.id.et_xi_x, R.id.et_xi_y, "23.40000000", "108.50000000");
        corner(form, R.id.et_bei_x, R.id.et_bei_y, "23.41000000", "108.51000000");
        click(form, R.id.btn_next);
        CaifaShuzhongActivity species = open(CaifaShuzhongActivity.class);

        RecyclerView rows = species.findViewById(R.id.rv_caifa);
        assertTrue(TestBackend.waitUntil(() -> rows.getChildCount() > 0, 5));
        // Rows can be added and deleted, but one always stays.
        click(rows.getChildAt(0), R.id.iv_cf_add);
        // Laid out again after each add or delete so getChildAt sees the changed rows.
        ApplyFlow.layOut(species);
        assertEquals(2, rows.getAdapter().getItemCount());
        click(rows.getChildAt(1), R.id.iv_cf_delete);
        assertTrue(says("删除成功", 1));
        ApplyFlow.layOut(species);
        // Deleting the only row left is refused with "最少要有一个" and the count stays at 1, as the
        // next two asserts check.
        click(rows.getChildAt(0), R.id.iv_cf_delete);
        assertTrue(says("最少要有一个", 1));
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        click(row, R.id.rl_shuzhong);
        // Picking the group 针叶林 fills the species field with 马尾松, which the test waits for before
        // entering diameter 24 and count 150.
        pick("针叶林");
        assertTrue(TestBackend.waitUntil(() -> "马尾松".equals(((android.widget.TextView) row.findViewById(R.id.tv_shuzhong_zi)).getText().toString()), 10));
        ((EditText) row.findViewById(R.id.et_xiongjing)).setText("24");
        ((EditText) row.findViewById(R.id.et_zs)).setText("150");
        // Asks the row to compute its volume; the wait passes only once the field is neither empty
        // nor "0".
        click(row, R.id.tv_spcxj_js);
        EditText volume = row.findViewById(R.id.et_spcxj);
        assertTrue(TestBackend.waitUntil(() -> !"0".equals(volume.getText().toString()) && volume.length() > 0, 10));
        ((EditText) row.findViewById(R.id.et_spccc)).setText("10");
        // A second row of another group; re-picking the first row's species keeps the first row's group.
        click(row, R.id.iv_cf_add);
        ApplyFlow.layOut(species);
        View second = rows.getChildAt(1);
        click(second, R.id.rl_shuzhong);
        pick("阔叶林");
        assertTrue(TestBackend.waitUntil(() -> "相思".equals(((TextView) second.findViewById(R.id.tv_shuzhong_zi)).getText().toString()), 10));
        ((EditText) second.findViewById(R.id.et_zs)).setText("5");
        // Re-picking row 0's species as 杉木 must keep its group 针叶林; the stored JSON checks this as
        // 针叶林/杉木 at index 0 and 阔叶林 at index 1.
        click(rows.getChildAt(0), R.id.rl_shuzhong_zi);
        pick("杉木");
        click(species, R.id.btn_next);
        CertificateAnnexActivity materials = open(CertificateAnnexActivity.class);

        // The material groups load from the backend, so uploads wait until the expandable list has
        // at least one group.
        assertTrue(TestBackend.waitUntil(() -> materials.<android.widget.ExpandableListView>findViewById(R.id.expand_list_view)
                .getExpandableListAdapter().getGroupCount() > 0, 10));
        ApplyFlow.uploadPhoto(materials, "林木权属证明", ApplyFlow.photo("权属.jpg"));
        ApplyFlow.uploadPhoto(materials, "申请人身份证明", ApplyFlow.photo("身份证.jpg"));
        ApplyFlow.uploadDocument(materials, "伐区调查设计", ApplyFlow.document("设计.pdf"));
        // The commit button sits in the list footer, so it is found through the footer rather than
        // the activity.
        click(ApplyFlow.footer(materials, R.id.btn_commit));
        open(SubmitSuccessActivity.class);
        assertEquals(before + 1, server.applicationIds("linnong").size());
        java.util.List<String> ids = server.applicationIds("linnong");
        // The last id is taken as the application just submitted.
        String stored = server.applicationJson(ids.get(ids.size() - 1));
        // The stored JSON is the failure message, so a failed check prints it; it must hold the
        // uploaded document name and guiKouDwdm 450122.
        assertTrue(stored, stored.contains("伐区调查设计.pdf") && stored.contains("\"guiKouDwdm\":\"450122\""));
        com.google.gson.JsonArray shuZhong = com.google.gson.JsonParser.parseString(stored).getAsJsonObject().getAsJsonArray("shuZhong");
        assertEquals("针叶林/杉木", shuZhong.get(0).getAsJsonObject().get("shuZhongZmc").getAsString() + "/"
                + shuZhong.get(0).getAsJsonObject().get("shuZhongMc").getAsString());
        assertEquals("阔叶林", shuZhong.get(1).getAsJsonObject().get("shuZhongZmc").getAsString());
    }

    @Test
    public void cornerOutsideTheChosenCountyIsRefused() throws Exception {
        BaseInfoActivity form = openForm();
        // A point of 横县, not of the chosen 武鸣县.
        corner(form, R.id.et_dong_x, R.id.et_dong_y, "22.70000000", "109.30000000");
        click(form, R.id.btn_next);
        // The message names the east corner, and no species screen may follow.
        assertTrue(says("GPS坐标东超出用户所选地区范围", 10));
        assertNull(TestBackend.nextActivity(CaifaShuzhongActivity.class));
    }

    @Test
    public void cornerInANaturalForestStandIsRefused() throws Exception {
        BaseInfoActivity form = openForm();
        // Expected to fall inside a natural-forest stand, which the test name says is refused.
        corner(form, R.id.et_dong_x, R.id.et_dong_y, "23.12000000", "108.22000000");
        click(form, R.id.btn_next);
        // The expected toast is built from three literal pieces and must equal the app's message
        // exactly, including the full-width comma.
        assertTrue(says("GPS坐标东" + "\u8d77\u6e90\u662f\u5929\u7136\u6797" + "，不允许办证", 10));
        assertNull(TestBackend.nextActivity(CaifaShuzhongActivity.class));
    }

    @Test
    public void cornerWithoutEightDecimalsIsRefused() throws Exception {
        BaseInfoActivity form = openForm();
        // Only the latitude has one decimal; the longitude has eight, so the message names just
        // the latitude of the east corner.
        corner(form, R.id.et_dong_x, R.id.et_dong_y, "23.4", "108.52000000");
        click(form, R.id.btn_next);
        assertTrue(says("GPS坐标东纬度不符合要求，小数必须是8位", 2));
    }

    @Test
    public void cornerPickedOnTheMapWithTheCompass() throws Exception {
        // The device reports the same position every second (GCJ-02, as AMap does).
        java.io.File track = java.io.File.createTempFile("track", ".txt");
        // Four identical lines give the same point, in lon,lat order, for each of several updates.
        java.nio.file.Files.write(track.toPath(), "108.505,23.405\n108.505,23.405\n108.505,23.405\n108.505,23.405\n".getBytes());
        // The track path is handed over through the amap.track property and cleared in the finally
        // block so later tests do not see it.
        System.setProperty("amap.track", track.getPath());
        try {
            SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
            // Both sensors are registered before the form opens so getDefaultSensor can return
            // them when the events are built below.
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
            BaseInfoActivity form = openForm();
            click(form, R.id.btn_dong);
            // The click only queues an intent; the test builds SensorActivity from it itself and
            // later hands the result back by hand.
            Intent request = TestBackend.nextActivity(SensorActivity.class);
            SensorActivity map = Robolectric.buildActivity(SensorActivity.class, request).setup().get();
            ApplyFlow.layOut(map);
            // Advances the main looper by 2500 ms so updates timed within that span run before the
            // position is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
            TextView position = map.findViewById(R.id.compass_text_view2);
            // The track point, longitude 108.505, must appear as "我的位置:108.50…", and the address
            // must then show the county.
            assertTrue(TestBackend.waitUntil(() -> position.getText().toString().contains("我的位置:108.50"), 5));
            TextView address = map.findViewById(R.id.tv_address);
            assertTrue(address.getText() + " / " + position.getText(), TestBackend.waitUntil(() -> address.getVisibility() == View.VISIBLE
                    && address.getText().toString().contains("武鸣"), 5));

            SensorEvent gravity = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    new float[]{0f, 0f, 9.8f}).build();
            SensorEvent magnetic = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    new float[]{0f, 30f, -30f}).build();
            // Magnetic is sent before gravity; only the heading label's prefix "手机朝向:" is checked,
            // not an angle.
            shadowOf(sensors).sendSensorEventToListeners(magnetic);
            shadowOf(sensors).sendSensorEventToListeners(gravity);
            assertTrue(((TextView) map.findViewById(R.id.compass_text_view)).getText().toString().startsWith("手机朝向:"));

            click(map, R.id.btn_determine);
            assertTrue(map.isFinishing());
            // Delivers the map's result code and intent to the form for the original request, as
            // the framework would on return.
            shadowOf(form).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
            String lat = ((EditText) form.findViewById(R.id.et_dong_x)).getText().toString();
            String lon = ((EditText) form.findViewById(R.id.et_dong_y)).getText().toString();
            // Both fields must show the picked point with exactly eight decimals, the format the
            // corner check requires.
            assertTrue(lat + "," + lon, lat.matches("23\\.\\d{8}") && lon.matches("108\\.\\d{8}"));
        } finally {
            // Cleared even when an assert fails.
            System.clearProperty("amap.track");
        }
    }
}
