/*
 * Drives the coordinate-entry screen from the design map to the review screen by three routes:
 * typed longitude,latitude pairs, the same text imported through the file picker, and plane
 * coordinates converted to degrees. Each test opens the screen with open() and fills the
 * coordinate field. It then calls create(), which clicks the create button and waits for the
 * started ShowTaskActivity intent. The ring that DesignFlow.rings reads from that intent is
 * checked, so a pass means the typed points came through in the order given.
 */
package com.lorvotro.gxlinmu.activity.design.draw;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.design.DesignFlow;
import com.lorvotro.gxlinmu.activity.design.ShowTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
public class DrawGeoPointActivityTest {

    /**
     * Three vertices, each written as longitude,latitude and separated by semicolons. The typed
     * test expects the third pair, 108.3705,22.8610, back at ring index 2 with longitude 108.3705
     * and latitude 22.8610, which shows that both order and axes are kept.
     */
    private static final String TRIANGLE = "108.3700,22.8600;108.3710,22.8600;108.3705,22.8610";

    private static DrawGeoPointActivity open() throws Exception {
        // The county choice on the design map yields the intent that starts this screen; null
        // means the flow started no matching screen.
        Intent intent = DesignFlow.chooseCounty(DesignFlow.openDesignMap(), R.id.ll_daoru, DrawGeoPointActivity.class);
        assertNotNull(intent);
        DrawGeoPointActivity screen = Robolectric.buildActivity(DrawGeoPointActivity.class, intent).setup().get();
        DesignFlow.idle(1000);
        return screen;
    }

    /** Clicks 生成 and returns the review screen's intent once every point passed the county check. */
    private static Intent create(DrawGeoPointActivity screen) throws Exception {
        DesignFlow.click(screen.findViewById(R.id.btn_create));
        // The one-slot array lets the lambda keep the intent it found, and the wait polls for up
        // to 5 seconds.
        Intent[] show = new Intent[1];
        assertTrue(TestBackend.waitUntil(() -> (show[0] = TestBackend.nextActivity(ShowTaskActivity.class)) != null, 5));
        return show[0];
    }

    @Test
    public void typedCoordinatesArePreviewedAndReachShowTask() throws Exception {
        DrawGeoPointActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_zuobiao)).setText(TRIANGLE);
        // Preview must put a Polygon overlay on the map, or the assertion below fails before
        // anything is created.
        DesignFlow.click(screen.findViewById(R.id.tv_yulan));
        MapView mapView = screen.findViewById(R.id.mapView);
        assertTrue("the preview draws the polygon", TestBackend.waitUntil(
                () -> mapView.getOverlays().stream().anyMatch(o -> o instanceof Polygon), 5));

        List<GeoPoint> ring = DesignFlow.rings(create(screen)).get(0);
        assertEquals(3, ring.size());
        assertEquals(22.8610, ring.get(2).getLatitude(), 1e-9);
        assertEquals(108.3705, ring.get(2).getLongitude(), 1e-9);
    }

    @Test
    public void importedFileReachesShowTask() throws Exception {
        // The picker lists external storage, so the file goes to its root; its content is the same
        // text the first test types.
        File file = new File(Environment.getExternalStorageDirectory(), "xingning.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), TRIANGLE.getBytes(StandardCharsets.UTF_8));
        DrawGeoPointActivity screen = open();
        DesignFlow.click(screen.findViewById(R.id.cktv_daoru_zuobiao));
        // With the import option checked, tapping the coordinate field opens the file picker
        // instead of taking typed text.
        screen.findViewById(R.id.et_zuobiao).performClick();
        Intent pick = TestBackend.nextActivity(SelectFileActivity.class);
        assertNotNull("tapping the field opens the file picker", pick);

        SelectFileActivity picker = Robolectric.buildActivity(SelectFileActivity.class, pick).setup().get();
        ListView files = picker.findViewById(R.id.folder_list);
        // Each row is compared as a string with the file name; the last match wins, and -1 stays
        // if nothing matches.
        int position = -1;
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if ("xingning.json".equals(files.getAdapter().getItem(i))) {
                position = i;
            }
        }
        files.performItemClick(null, position, position);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Activities built separately by Robolectric do not pass results to each other, so the
        // picker's result is delivered to the screen by hand against the picker's intent.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("文件导入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TRIANGLE, ((EditText) screen.findViewById(R.id.et_zuobiao)).getText().toString());

        // The imported text must give the same three-point ring as typing it.
        assertEquals(3, DesignFlow.rings(create(screen)).get(0).size());
    }

    @Test
    public void planeCoordinatesAreConvertedToLongitudeAndLatitude() throws Exception {
        DrawGeoPointActivity screen = open();
        DesignFlow.click(screen.findViewById(R.id.cktv_pingmian_zuobiao));
        // CGCS2000 3-degree zone 36 (central meridian 108°), northing then easting with the zone in front.
        ((EditText) screen.findViewById(R.id.et_zuobiao)).setText("2531000,36538000;2531000,36538100;2531100,36538050");
        // Taking the usual 500000 m false easting from 538000 puts the first point about 38 km
        // east of 108°, near 0.37° at this latitude. A northing of 2531000 m is near 22.87°, and
        // the 0.01 tolerances accept both values.
        List<GeoPoint> ring = DesignFlow.rings(create(screen)).get(0);
        assertEquals(3, ring.size());
        assertEquals(108.37, ring.get(0).getLongitude(), 0.01);
        assertEquals(22.87, ring.get(0).getLatitude(), 0.01);
    }
}
