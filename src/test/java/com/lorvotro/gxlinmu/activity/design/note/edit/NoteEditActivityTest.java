/*
 * Checks the review screen's split and merge tools, each of which opens NoteEditActivity for the
 * selected polygon and sends its result back. openTool selects the first triangle, clicks a tool,
 * keeps the starting intent in toolIntent and brings up the edit screen. A test then taps the edit
 * map, confirms, and hands the edit screen's result to the review screen under that same intent.
 * Outcomes are counted as Polygon overlays on the relevant map.
 */
package com.lorvotro.gxlinmu.activity.design.note.edit;

import android.content.Intent;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.design.DesignFlow;
import com.lorvotro.gxlinmu.activity.design.ShowTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteEditActivityTest {

    /**
     * Given as latitude then longitude; openTool passes it to selectPolygon to pick the first
     * triangle drawn.
     */
    private static final GeoPoint INSIDE_FIRST = new GeoPoint(22.8603, 108.3705);

    /** The intent that opened the edit screen, to hand its result back to the review screen. */
    private Intent toolIntent;

    /** Selects the first triangle on the review screen, clicks the given tool and opens the edit screen. */
    private NoteEditActivity openTool(ShowTaskActivity review, int toolId) {
        DesignFlow.selectPolygon(review, INSIDE_FIRST);
        DesignFlow.click(review.findViewById(toolId));
        // Kept in a field because the edit result must later be matched to this same request in
        // receiveResult.
        toolIntent = TestBackend.nextActivity(NoteEditActivity.class);
        assertNotNull(toolIntent);
        NoteEditActivity edit = Robolectric.buildActivity(NoteEditActivity.class, toolIntent).setup().get();
        DesignFlow.idle(2000);
        return edit;
    }

    /**
     * Only Polygon overlays are counted; other overlay types on the map are ignored.
     */
    private static int polygons(MapView mapView) {
        int n = 0;
        for (Overlay o : mapView.getOverlays()) {
            if (o instanceof Polygon) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void crossingLineSplitsThePolygonInTwo() throws Exception {
        ShowTaskActivity review = DesignFlow.openShowTask(DesignFlow.drawDesign(DesignFlow.triangle(22.86, 108.37, 0.001)));
        NoteEditActivity edit = openTool(review, R.id.ll_fenge);
        MapView editMap = edit.findViewById(R.id.mapView);
        // Centring at latitude 22.8605, midway between the taps at 22.8595 and 22.8615, keeps both
        // on screen. Their shared longitude of 108.3703 makes the cut run north to south across
        // the triangle.
        editMap.getController().setCenter(new GeoPoint(22.8605, 108.3703));
        DesignFlow.idle(500);
        DesignFlow.tap(editMap, new GeoPoint(22.8595, 108.3703));
        DesignFlow.tap(editMap, new GeoPoint(22.8615, 108.3703));
        DesignFlow.click(edit.findViewById(R.id.iv_success));
        assertTrue(TestBackend.waitUntil(edit::isFinishing, 5));
        // The review screen is handed this result code of 1 below, and the one triangle must then
        // become two polygons.
        assertEquals(1, shadowOf(edit).getResultCode());

        shadowOf(review).receiveResult(toolIntent, 1, shadowOf(edit).getResultIntent());
        DesignFlow.idle(500);
        assertEquals(2, polygons(review.findViewById(R.id.mapView)));
    }

    @Test
    public void polygonsThatDoNotTouchAreNotMerged() throws Exception {
        // The second triangle is the same size but 0.0025° further north, which this test expects
        // to leave a gap.
        ShowTaskActivity review = DesignFlow.openShowTask(DesignFlow.drawDesign(
                DesignFlow.triangle(22.86, 108.37, 0.001), DesignFlow.triangle(22.8625, 108.37, 0.001)));
        assertEquals(2, polygons(review.findViewById(R.id.mapView)));
        NoteEditActivity edit = openTool(review, R.id.ll_hebing);
        // With no touching neighbour, only the selected polygon is drawn on the edit map.
        assertEquals("no merge candidate is offered", 1, polygons(edit.findViewById(R.id.mapView)));
        DesignFlow.click(edit.findViewById(R.id.iv_success));
        assertEquals("请选择需要合并的地块", ShadowToast.getTextOfLatestToast());
        // Confirming with nothing chosen shows the toast and leaves the edit screen open.
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void overlappingPolygonsMergeIntoOne() throws Exception {
        // The second triangle is shifted by 0.0005° on both axes, half its size, so the two
        // overlap and it is offered as a merge candidate.
        ShowTaskActivity review = DesignFlow.openShowTask(DesignFlow.drawDesign(
                DesignFlow.triangle(22.86, 108.37, 0.001), DesignFlow.triangle(22.8605, 108.3705, 0.001)));
        NoteEditActivity edit = openTool(review, R.id.ll_hebing);
        MapView editMap = edit.findViewById(R.id.mapView);
        assertEquals("the overlapping polygon is offered", 2, polygons(editMap));
        GeoPoint onlyInSecond = new GeoPoint(22.8610, 108.3712);
        editMap.getController().setCenter(onlyInSecond);
        DesignFlow.idle(500);
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(editMap.getWidth(), editMap.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        editMap.draw(new android.graphics.Canvas(frame));
        // Tapping a point the test names as lying only in the second polygon picks that polygon as
        // the merge partner.
        DesignFlow.tap(editMap, onlyInSecond);
        DesignFlow.click(edit.findViewById(R.id.iv_success));
        assertTrue(TestBackend.waitUntil(edit::isFinishing, 5));

        shadowOf(review).receiveResult(toolIntent, 1, shadowOf(edit).getResultIntent());
        DesignFlow.idle(500);
        // The two merged polygons leave a single one on the review map.
        assertEquals(1, polygons(review.findViewById(R.id.mapView)));
    }
}
