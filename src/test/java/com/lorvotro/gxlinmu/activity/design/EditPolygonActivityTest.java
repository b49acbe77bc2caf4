/*
 * Takes a tapped triangle from ShowTaskActivity into EditPolygonActivity and adds a vertex by
 * tapping. It checks undo and redo on that vertex, then saves. The edit's result is handed back to
 * the review screen by hand, to check that the edited ring replaces the old one. Native graphics
 * mode is needed for the polygon hit test on the review map.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.app.AlertDialog;
import android.content.Intent;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPolygonActivityTest {

    /**
     * Collects the Polygon overlays of a map in overlay order; the test reads index 0 as the
     * design's only ring.
     */
    private static List<Polygon> polygons(MapView mapView) {
        List<Polygon> list = new ArrayList<>();
        for (Overlay o : mapView.getOverlays()) {
            if (o instanceof Polygon) {
                list.add((Polygon) o);
            }
        }
        return list;
    }

    @Test
    public void addedVertexIsSavedBackToTheDesign() throws Exception {
        ShowTaskActivity review = DesignFlow.openShowTask(DesignFlow.drawDesign(DesignFlow.triangle(22.86, 108.37, 0.001)));
        MapView reviewMap = review.findViewById(R.id.mapView);
        // The triangle's corners are (22.86, 108.37), (22.86, 108.371) and (22.861, 108.3705). At
        // latitude 22.8603 it spans longitude 108.37015 to 108.37085, so this point is inside.
        GeoPoint inside = new GeoPoint(22.8603, 108.3705);
        reviewMap.getController().setCenter(inside);
        DesignFlow.idle(500);
        // Same steps as DesignFlow.selectPolygon, but the edit question below is answered yes,
        // which that helper does not do.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(reviewMap.getWidth(), reviewMap.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        reviewMap.draw(new android.graphics.Canvas(frame));
        DesignFlow.tap(reviewMap, inside);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 是否编辑矢量图
        Intent editIntent = TestBackend.nextActivity(EditPolygonActivity.class);
        assertNotNull(editIntent);

        EditPolygonActivity edit = Robolectric.buildActivity(EditPolygonActivity.class, editIntent).setup().get();
        DesignFlow.idle(2000);
        MapView editMap = edit.findViewById(R.id.mapView);
        // West of and above the triangle; tapping it in the edit screen adds a fourth vertex.
        GeoPoint added = new GeoPoint(22.8610, 108.3690);
        editMap.getController().setCenter(added);
        DesignFlow.idle(500);
        DesignFlow.tap(editMap, added);
        assertEquals(4, polygons(editMap).get(0).getActualPoints().size());
        DesignFlow.click(edit.findViewById(R.id.iv_chexiao));
        assertEquals(3, polygons(editMap).get(0).getActualPoints().size());
        DesignFlow.click(edit.findViewById(R.id.iv_huifu));
        assertEquals(4, polygons(editMap).get(0).getActualPoints().size());
        DesignFlow.click(edit.findViewById(R.id.iv_huifu));
        assertEquals("当前没有撤销过", ShadowToast.getTextOfLatestToast());

        DesignFlow.click(edit.findViewById(R.id.ll_baocun));
        // Robolectric does not pass results between activities built apart, so result code 2 is
        // handed to the review screen with receiveResult below.
        assertEquals(2, shadowOf(edit).getResultCode());
        shadowOf(review).receiveResult(editIntent, 2, shadowOf(edit).getResultIntent());
        DesignFlow.idle(500);
        List<Polygon> shown = polygons(reviewMap);
        assertEquals("the edited ring replaces the old one", 1, shown.size());
        // At least four: the three drawn corners plus the added one.
        assertTrue(shown.get(0).getActualPoints().size() >= 4);
    }
}
