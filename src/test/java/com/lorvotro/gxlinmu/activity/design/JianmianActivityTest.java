/*
 * Tests the tap-to-draw screen JianmianActivity, reached as a user would: login, the design map's
 * ll_xinjian entry, then county 兴宁区. Three taps at nearby points inside the county form a
 * triangle, whose area shows in ll_graph. Saving it and answering the next-step question sends the
 * ring and the chosen county's zuoyeBean to ShowTaskActivity. The other cases check that a tap
 * outside the county adds no marker, that two points cannot be saved, and that undo and redo keep
 * the vertex order.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JianmianActivityTest {

    /** Inside 兴宁区, the county DesignFlow picks. */
    static final GeoPoint A = new GeoPoint(22.8600, 108.3700);
    /**
     * B lies 0.0002° east of A, and C lies 0.0002° north, halfway between them, so the three make
     * a triangle with sides of about 20 m.
     */
    static final GeoPoint B = new GeoPoint(22.8600, 108.3702);
    static final GeoPoint C = new GeoPoint(22.8602, 108.3701);

    /** Opens the tapping screen the way a user does: home, design map, 新建, county 兴宁区. */
    static JianmianActivity openJianmian() throws Exception {
        ZuoyeActivity map = DesignFlow.openDesignMap();
        Intent intent = DesignFlow.chooseCounty(map, R.id.ll_xinjian, JianmianActivity.class);
        assertNotNull("confirming the county opens the drawing screen", intent);
        JianmianActivity screen = Robolectric.buildActivity(JianmianActivity.class, intent).setup().get();
        // Three seconds of virtual time let the screen's map settle before any tap.
        DesignFlow.idle(3000);
        return screen;
    }

    @Test
    public void tappedTriangleReachesShowTask() throws Exception {
        JianmianActivity screen = openJianmian();
        MapView mapView = screen.findViewById(R.id.mapView);
        DesignFlow.tap(mapView, A);
        DesignFlow.tap(mapView, B);
        assertEquals("two points make no polygon", View.GONE, screen.findViewById(R.id.ll_graph).getVisibility());
        DesignFlow.tap(mapView, C);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_graph).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.tv_graph_info)).getText().toString().contains("面积"));

        DesignFlow.click(screen.findViewById(R.id.ll_baocun));
        assertEquals("手动绘制成功", ShadowToast.getTextOfLatestToast());
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        // Positive answers the next-step question; DesignFlow.drawDesign answers negative to keep
        // drawing more rings.
        next.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent show = com.lorvotro.gxlinmu.TestBackend.nextActivity(ShowTaskActivity.class);
        assertNotNull(show);
        List<List<GeoPoint>> rings = new Gson().fromJson(show.getStringExtra("points"), new TypeToken<List<List<GeoPoint>>>() {
        }.getType());
        assertEquals(1, rings.size());
        assertTrue(rings.get(0).size() >= 3);
        // The bean carries the county picked in chooseCounty, whose xianBm is 450102.
        assertEquals("450102", ((ZuoyeBean) show.getSerializableExtra("zuoyeBean")).getXianBm());
    }

    @Test
    public void vertexOutsideTheCountyIsRefused() throws Exception {
        JianmianActivity screen = openJianmian();
        MapView mapView = screen.findViewById(R.id.mapView);
        GeoPoint southOfCounty = new GeoPoint(22.7000, 108.3700);
        // Centred first, so the point's pixel lies on the visible map and the tap reaches it.
        mapView.getController().setCenter(southOfCounty);
        DesignFlow.idle(500);
        // Overlay count before the tap; a refused vertex must leave it unchanged.
        int overlays = mapView.getOverlays().size();
        DesignFlow.tap(mapView, southOfCounty);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("超出用户所属地区范围"));
        assertEquals("no vertex marker was added", overlays, mapView.getOverlays().size());
    }

    @Test
    public void fewerThanThreePointsMakeNoPolygon() throws Exception {
        JianmianActivity screen = openJianmian();
        MapView mapView = screen.findViewById(R.id.mapView);
        DesignFlow.tap(mapView, A);
        DesignFlow.tap(mapView, B);
        // Saving with two points must not show a new alert, so the latest dialog is kept for an
        // identity check afterwards.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        DesignFlow.click(screen.findViewById(R.id.ll_baocun));
        assertEquals("没有面", ShadowToast.getTextOfLatestToast());
        assertEquals("no next-step question", before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void undoAndRedoRestoreTheLastVertex() throws Exception {
        JianmianActivity screen = openJianmian();
        MapView mapView = screen.findViewById(R.id.mapView);
        DesignFlow.tap(mapView, A);
        DesignFlow.tap(mapView, B);
        DesignFlow.tap(mapView, C);
        // Undo drops C and the first redo puts it back. The second redo has nothing left to
        // restore, which brings up the toast.
        DesignFlow.click(screen.findViewById(R.id.iv_chexiao));
        DesignFlow.click(screen.findViewById(R.id.iv_huifu));
        DesignFlow.click(screen.findViewById(R.id.iv_huifu));
        assertEquals("当前没有撤销过", ShadowToast.getTextOfLatestToast());
        DesignFlow.click(screen.findViewById(R.id.ll_baocun));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        List<List<GeoPoint>> rings = new Gson().fromJson(
                com.lorvotro.gxlinmu.TestBackend.nextActivity(ShowTaskActivity.class).getStringExtra("points"),
                new TypeToken<List<List<GeoPoint>>>() {
                }.getType());
        // The saved ring keeps the taps' order; the 1e-5° tolerance is about 1 m on the ground.
        GeoPoint[] expected = {A, B, C};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i].getLatitude(), rings.get(0).get(i).getLatitude(), 1e-5);
            assertEquals(expected[i].getLongitude(), rings.get(0).get(i).getLongitude(), 1e-5);
        }
    }
}
