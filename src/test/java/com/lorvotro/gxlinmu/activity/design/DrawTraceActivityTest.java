/*
 * Replays a walked boundary in DrawTraceActivity and checks two things: a location reading outside
 * the county is refused with a toast, and the four readings inside it reach ShowTaskActivity as
 * one ring. The track is a temporary file of "longitude,latitude" lines, named by the amap.track
 * system property. The test sets a point every 10 m on the settings screen and opens the trace
 * screen through the design map's ll_caidian entry. It then starts the location service by hand
 * and lets the main looper run.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.service.MyLocationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawTraceActivityTest {

    /**
     * System properties live for the whole JVM, so the track path is cleared to keep it out of
     * later tests.
     */
    @After
    public void clearTrack() {
        System.clearProperty("amap.track");
    }

    @Test
    public void walkedBoundaryReachesShowTaskWithoutTheFixOutsideTheCounty() throws Exception {
        // Four corners about 50 m apart in 兴宁区, then a fix south of the county (GCJ-02, as AMap reports).
        File track = File.createTempFile("walk", ".txt");
        // Each line is longitude, then latitude. A step of 0.0005° is about 51 m east-west and 55
        // m north-south at this latitude, well over the 10 m interval. The fifth line is 0.157°
        // (about 17 km) south of the fourth corner.
        Files.write(track.toPath(), ("108.3750,22.8570\n108.3755,22.8570\n108.3755,22.8575\n108.3750,22.8575\n"
                + "108.3750,22.7000\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("amap.track", track.getPath());

        // A point every 10 m (map settings).
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((RadioGroup) setting.findViewById(R.id.rg_get_point_type)).check(R.id.rb_by_distance);
        ((EditText) setting.findViewById(R.id.et_interval)).setText("10");
        setting.findViewById(R.id.tv_save).performClick();

        ZuoyeActivity map = DesignFlow.openDesignMap();
        Intent intent = DesignFlow.chooseCounty(map, R.id.ll_caidian, DrawTraceActivity.class);
        assertNotNull(intent);
        DrawTraceActivity screen = Robolectric.buildActivity(DrawTraceActivity.class, intent).setup().get();
        DesignFlow.click(screen.findViewById(R.id.ll_start));

        Intent service = null;
        Intent next;
        // Drains every recorded started-service intent and keeps the last one for
        // MyLocationService; all the others are skipped.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MyLocationService.class.getName().equals(next.getComponent().getClassName())) {
                service = next;
            }
        }
        assertNotNull("the main screen started the location service", service);
        // Robolectric only records started services, so the service is built here and given one
        // start command to make it run.
        Robolectric.buildService(MyLocationService.class, service).create().startCommand(0, 1);
        // Six rounds of 2.1 s move the main looper 12.6 s of virtual time, so the replayed
        // readings can be delivered.
        for (int i = 0; i < 6; i++) {
            DesignFlow.idle(2100);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("超出用户所属地区范围"));

        DesignFlow.click(screen.findViewById(R.id.ll_stop));
        DesignFlow.click(screen.findViewById(R.id.iv_success));
        Intent show = com.lorvotro.gxlinmu.TestBackend.nextActivity(ShowTaskActivity.class);
        assertNotNull(show);
        List<GeoPoint> ring = DesignFlow.rings(show).get(0);
        assertEquals("the four fixes inside the county", 4, ring.size());
    }
}
