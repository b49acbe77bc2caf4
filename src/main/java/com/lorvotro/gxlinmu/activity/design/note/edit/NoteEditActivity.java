/*
 * Edits one land polygon whose points, id, zoom level and mode arrive as intent extras, and
 * returns the result to the caller through setResult. onCreate runs setupMap, initData, initView
 * and initOverlay in that order, so the fragments already hold the shared lists and stacks when
 * initOverlay fills them. Mode 0 puts a draggable marker on every vertex, and each finished drag
 * pushes a rebuilt polygon onto polygonStack. Mode 1 splits the polygon along the line drawn on
 * the PaintingSurface, and mode 2 merges it with an intersecting plot the user taps, both through
 * DatabaseHandler. success() ends with result code 1 and exit() ends with result code 2.
 */
package com.lorvotro.gxlinmu.activity.design.note.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DatabaseHandler;
import com.lorvotro.gxlinmu.activity.design.note.PaintingSurface;
import com.lorvotro.gxlinmu.activity.main.event.TileProviderEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.overlay.Overlay;
import com.lorvotro.gxlinmu.modle.overlay.OverlayTransform;
import com.lorvotro.gxlinmu.utils.GeometryHelper;
import com.lorvotro.gxlinmu.utils.OverlayUtils;
import com.lorvotro.gxlinmu.utils.SizedStack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.TilesOverlayHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.OverlayManager;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow;

/**
 * 笔记编辑Activity
 */
public class NoteEditActivity extends BaseActivity implements Marker.OnMarkerDragListener,
        Marker.OnMarkerClickListener, Polygon.OnClickListener {

    /**
     * Assigned by NoteEditActivity_ViewBinding, which also routes clicks on this view to
     * onViewClicked.
     */
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * Taken from mapView in setupMap and used by dragMarker to remove the replaced shape and the
     * old vertex markers.
     */
    private OverlayManager overlayManager;
    private DatabaseHandler databaseHandler;
    private MapHelper mapHelper;
    /**
     * Created only when operationType is 1, so revoke and recover need mode 1.
     */
    private PaintingSurface paintInstance;
    /**
     * Created only for modes 0 and 1, and read by onMarkerClick.
     */
    private NoteEditLeftFragment mNoteEditLeftFragment;
    /**
     * Replaced in initData by the "id" extra, then used to label the edited polygon, look up its
     * database row and fill the result bundle.
     */
    private String polygonId = "";

    /**
     * The same stack and list objects are handed to the fragments in initView, so they share them
     * with this activity rather than holding copies.
     */
    private Stack<GeoPoint> markerStack = new SizedStack<>(4);
    private List<Marker> markerList = new ArrayList<>();
    private Stack<Polyline> polylineStack = new SizedStack<>(4);
    /**
     * The top entry is the current shape. initOverlay pushes the original polygon, each vertex
     * drag pushes its replacement, and hebingSuccess pushes the chosen merge partner.
     */
    private Stack<Polygon> polygonStack = new SizedStack<>(4);
    /**
     * Merge candidates drawn by addMergePolygon; onClick walks this list to clear the previous
     * selection.
     */
    private List<Polygon> prepareMergePolygonList = new ArrayList<>();
    private int operationType;
    private Polygon prepareMergePolygon;
    /**
     * Titles of the plots taking part in a merge. It starts with the original plot's label, so
     * hebingSuccess needs at least one more entry from a tap.
     */
    final List<String> items = new ArrayList<>();

    private Stack<GeoPoint> revokeMarkerStack = new SizedStack<>(4);
    private Stack<Polyline> revokePolylineStack = new SizedStack<>(4);
    private Stack<Polygon> revokePolygonStack = new SizedStack<>(4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapHelper = MapHelper.obtain();
        databaseHandler = DatabaseHandler.obtain(getApplicationContext(), "gxlm.sqlite");

        // 1 selects splitting, 2 selects merging, and any other value, including the default 0, is
        // the vertex-edit mode.
        operationType = getIntent().getIntExtra("operationType",0);
        if(operationType == 1){
            paintInstance = new PaintingSurface(mapView);
        }

        setupMap();
        initData();
        initView();
        initOverlay();

    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        if(operationType == 1){
            tvTitle.setText("分割");
        }else if(operationType ==2){
            tvTitle.setText("合并");
        }else{
            tvTitle.setText("修边");
        }


        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        NoteEditBottomFragment mNoteEditBottomFragment = new NoteEditBottomFragment();

        mNoteEditBottomFragment.setBottomFragment(mapView, operationType, markerList, markerStack,
                polylineStack, polygonStack,revokeMarkerStack,revokePolylineStack,revokePolygonStack,
                this, this);
        fragmentTransaction.add(R.id.fl_bottom, mNoteEditBottomFragment);

        if(operationType == 0 || operationType == 1) {
            mNoteEditLeftFragment = new NoteEditLeftFragment();
            mNoteEditLeftFragment.setLeftFragment(mapView, operationType, markerList,
                    polylineStack, polygonStack, this, this,paintInstance);
            fragmentTransaction.add(R.id.fl_left, mNoteEditLeftFragment);
        }

        NoteEditRightFragment mNoteEditRightFragment = new NoteEditRightFragment();
        fragmentTransaction.add(R.id.fl_right, mNoteEditRightFragment);

        fragmentTransaction.commit();
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_left) {
            exit();
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_note_edit;
    }

    private void setupMap() {
        // The cast unboxes the "mapLevel" extra, so a caller that omits it causes a
        // NullPointerException here.
        double currentMapLevel = (Double) getIntent().getSerializableExtra("mapLevel");
        overlayManager = mapView.getOverlayManager();
        mapHelper.setZoomControl(mapView);
        mapView.getController().zoomTo(currentMapLevel);
        mapHelper.setupMapOverlay(mapView, getApplicationContext());
        mapView.getController().zoomTo(currentMapLevel);
        mapHelper.setOnGenericMotionListener(mapView);
    }

    private void initData() {
        polygonId   = getIntent().getStringExtra("id");
    }


    private void initOverlay() {
        // Unchecked cast of the "points" extra. If that extra is absent, size() throws; if the
        // list is empty, nothing is drawn and polygonStack stays empty.
        List<GeoPoint> oldPointList = (List<GeoPoint>) getIntent().getSerializableExtra("points");

        if (oldPointList.size() > 0) {
            // Label of the original plot: the plot number 1 plus the area from Utils.calculateArea
            // passed through Utils.getMu. The same text is stored in items.
            String tips = "地块1" + "\n" + "面积：" + Utils.getMu(Utils.calculateArea(oldPointList)) + "亩";

            Polygon polygon = mapHelper.addPolygon(mapView, oldPointList, polygonId,tips);
            polygon.getFillPaint().setColor(Color.GRAY);
            polygon.setInfoWindow(new BasicInfoWindow(R.layout.bonuspack_bubble, mapView));
            polygon.setOnClickListener(this);
            items.add(tips);
            polygonStack.push(polygon);
            mapView.getController().animateTo(polygon.getInfoWindowLocation());

            // Does nothing unless operationType is 2.
            addMergePolygon();

            TextView tvInfo = findViewById(R.id.tv_graph_info);
            tvInfo.setText(OverlayUtils.getPolygonGraphInfoStr(getApplicationContext(),polygon));
            // Adds vertex markers only in mode 0.
            getPolygonStackFirst();
        }
    }

    /**
     * For merge mode, draws every other plot of the current task that can be merged with this one.
     * A plot is skipped when it is this polygon, when its operationType is 0, when
     * isPolygonIntersects returns anything but "1", when isMergeMultiPolygon is true, or when its
     * first GeoJSON item is not a Polygon. Numbering starts at 2 and grows only for drawn plots,
     * so if the first candidate is skipped and the next two pass, they are labelled plot 2 and
     * plot 3.
     */
    private void addMergePolygon() {
        List<Overlay> clickOverlayList  = (List<Overlay>) databaseHandler.selectByColumnSql("id",polygonId);

        // Nothing is drawn when the edited polygon has no database row.
        if(clickOverlayList.size() > 0 && operationType == 2){

            List<Overlay>  allOverlayList  = (List<Overlay>) databaseHandler.selectByColumnSql("task_id", UserManager.getInstance().getTaskId());
            int i = 2;
            if(allOverlayList != null && allOverlayList.size()>0){
                for (Overlay overlay:allOverlayList) {
                    if(overlay.getId().equals(polygonId))
                        continue;
                    if(overlay.getOperationType() != 0) {
                        String isIntersects = databaseHandler.isPolygonIntersects(clickOverlayList.get(0), overlay);


                        if (isIntersects.equals("1")) {
                            boolean isMerge  = databaseHandler.isMergeMultiPolygon(clickOverlayList.get(0),overlay);
                            if(isMerge){
                                continue;
                            }
                            FolderOverlay geoJsonOverlay1 = OverlayTransform.getOverlayFromGeoJson(mapView, overlay.getPolygonJsonText());

                            org.osmdroid.views.overlay.Overlay firstItem = geoJsonOverlay1.getItems().get(0);
                            if (!(firstItem instanceof Polygon)) {
                                continue;
                            }
                            Polygon p = (Polygon) firstItem;

                            Polygon polygon = mapHelper.addPolygon(mapView, p.getActualPoints(),overlay.getId(),"地块" + i + "\n" + "面积：" + Utils.getMu(Utils.calculateArea(p.getPoints())) + "亩");
                            i++;
                            polygon.setInfoWindow(new BasicInfoWindow(R.layout.bonuspack_bubble, mapView));
                            prepareMergePolygonList.add(polygon);
                            polygon.setOnClickListener(this);
                            mapView.getController().animateTo(polygon.getInfoWindowLocation());
                        }
                    }
                }
            }
        }



    }

    /**
     * Mode 0 counterpart of getPolygonStackFirst for the top polyline: it numbers a marker on
     * every point from 0.
     */
    private void getLineStackFirst() {
        if (operationType == 0) {
            Polyline polyline = polylineStack.peek();

            for (int j = 0; j < polyline.getPoints().size(); j++) {
                GeoPoint startPoint = polyline.getPoints().get(j);

                String title = "节点" + j;
                Marker m = mapHelper.addMarker(mapView, startPoint, title, this, this::onMarkerClick, getApplicationContext().getDrawable(R.mipmap.ic_marker_normal));
                m.setAnchor(0.5f, 0.5f);
                markerList.add(m);
            }
        }
    }

    /**
     * Places one centred marker on each vertex of the top polygon, titled with its index from 0.
     * This activity is the drag listener and the click listener for these markers.
     */
    private void getPolygonStackFirst() {
        if (operationType == 0) {
            Polygon polygon = polygonStack.peek();

            for (int j = 0; j < polygon.getActualPoints().size(); j++) {
                GeoPoint startPoint =  polygon.getActualPoints().get(j);

                String title = "节点" + j;
                Marker m = mapHelper.addMarker(mapView, startPoint, title, this, this::onMarkerClick, getApplicationContext().getDrawable(R.mipmap.ic_marker_normal));
                m.setAnchor(0.5f, 0.5f);
                markerList.add(m);
            }
        }
    }


    /**
     * Returns true, after a toast, when GeometryHelper.intersectionLine returns more than two
     * points for the drawn line against the top polygon. With 2 points the split goes ahead; with
     * 4 it is refused.
     */
    private boolean isMuiltSpLit(){
        GeometryHelper geometryHelper = new GeometryHelper(polygonStack.peek().getActualPoints());

        List<GeoPoint> mList  = geometryHelper.intersectionLine(paintInstance.polyline.getActualPoints());

        if(mList!= null && mList.size()>2){
            ToastUtil.showLong("不支持多条分割，请重画");
            return true;
        }
        return false;
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    /**
     * Completes the current mode. Mode 0 returns the vertices of the top polygon at once; modes 1
     * and 2 delegate and finish asynchronously only when they succeed.
     */
    public void success(){
        Bundle bundle = new Bundle();
        final List<GeoPoint> list = new ArrayList<>();

        if( operationType == 0 ){
            list.addAll(polygonStack.peek().getActualPoints());
        }else if(operationType == 1){
            fengeSuccess(bundle,list);
            return;
        }else if(operationType == 2){
            hebingSuccess(bundle,list);
            return;
        }
        handleFinish(bundle, (Serializable) list);
    }

    /**
     * Split path. The drawn line needs at least 2 points and must pass isMuiltSpLit. splitOverlay
     * is called with b = true, so the new halves stay in the database.
     */
    private void fengeSuccess(Bundle bundle, List<GeoPoint> list){
        if( paintInstance.polyline.getActualPoints().size() < 2 ){
            ToastUtil.showShort("无分割线，无法分割！");
            return;
        }
        boolean result = isMuiltSpLit();

        if(result)
            return;

        try {

            List<Polygon> polygonList = new ArrayList<>();
            polygonList.add(polygonStack.peek());

            final List<Polygon> resultList = new ArrayList<>();

            for (Polygon polygon : polygonList) {
                List<Polygon> tList = splitOverlay(paintInstance.polyline, polygon,true);
                // A null result means splitOverlay already showed its own toast, so this method
                // only stops.
                if(tList == null)
                    return;
                if (tList.size() > 0) {
                    resultList.addAll(tList);
                }
            }

            // Emits once on the io scheduler and observes on the main thread. The loading dialog
            // shows on subscribe and is dismissed before handleFinish closes the activity.
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                emitter.onNext(1);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showLoadingDialog("正在加载");
                        }

                        @Override
                        public void onNext(Integer s) {
                            dismissLoadingDialog();
                            handleFinish(bundle, (Serializable) list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // Failures are printed and shown to the user; the activity stays open.
            e.printStackTrace();
            ToastUtil.showShort("该面无法分割");
        }
    }

    /**
     * Merge path. It pushes the tapped plot on top of the original, so index size-2 holds the
     * original. For example, [original] becomes [original, tapped], and size-2 is 0.
     */
    private void hebingSuccess(Bundle bundle, List<GeoPoint> list){

        if(prepareMergePolygon != null && items.size()>=2) {
            polygonStack.push(prepareMergePolygon);
            try {

                Overlay overlay = new Overlay();
                overlay.setId(polygonStack.peek().getId());
                // resetPolygon rounds the point objects in place, so the rounded values are also
                // what these polygons hold afterwards.
                overlay.setPolygon(resetPolygon(polygonStack.peek().getActualPoints()));
                overlay.setTitle(polygonStack.peek().getTitle());
                overlay.setOperationType(0);

                Overlay sourceOverlay = new Overlay();
                sourceOverlay.setId(polygonStack.get(polygonStack.size()- 2).getId());
                sourceOverlay.setTitle(polygonStack.get(polygonStack.size()- 2).getTitle());
                sourceOverlay.setPolygon(resetPolygon(polygonStack.get(polygonStack.size()- 2).getActualPoints()));
                sourceOverlay.setOperationType(0);

                // mergePolygon gets the tapped plot as its first argument and the original plot as
                // its second.
                Overlay mOverlay = databaseHandler.mergePolygon(overlay, sourceOverlay);

                String s = mOverlay.getPolygonJsonText();

                FolderOverlay geoJsonOverlay2 = OverlayTransform.getOverlayFromGeoJson(mapView, s);

                // The merged shape is drawn only for display, because the activity finishes
                // shortly after.
                mapView.getOverlays().add(geoJsonOverlay2);

                mapView.invalidate();


                Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    emitter.onNext(1);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoadingDialog("正在加载");
                            }

                            @Override
                            public void onNext(Integer s) {
                                dismissLoadingDialog();
                                prepareMergePolygonList.clear();
                                handleFinish(bundle, (Serializable) list);
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                // Removes the plot pushed above, which puts the original back on top.
                polygonStack.pop();
                ToastUtil.showShort("合并失败");
            }
        }else{
            ToastUtil.show("请选择需要合并的地块", 1500);
        }


    }

    /**
     * Sets each point's latitude and longitude to the value parsed from Utils.conductDecimal with
     * 6 digits. It changes the given GeoPoint objects and returns the same list.
     */
    private List<GeoPoint> resetPolygon(List<GeoPoint> geoPoints){

        for (GeoPoint g : geoPoints) {
            g.setLatitude(Double.parseDouble(Utils.conductDecimal(g.getLatitude(), 6)));
            g.setLongitude(Double.parseDouble(Utils.conductDecimal(g.getLongitude(), 6)));
        }

        return geoPoints;
    }

    /**
     * Asks DatabaseHandler.splitPolygon to cut the polygon along the line. It then reads the two
     * resulting rows through the split ids found on sourceOverlay, so splitPolygon must set those
     * ids on the object passed in. When b is false, both rows are deleted once they have been
     * read. The result lists the left-half polygons first, then the right-half ones, each
     * re-tagged with its row id.
     */
    private List<Polygon> splitOverlay(Polyline polyline, Polygon polygon, boolean b) {
        List<Polygon> list = new ArrayList<>();

        Overlay sourceOverlay = new Overlay();
        sourceOverlay.setId(polygonId);
        sourceOverlay.setParentId(polygonId);
        sourceOverlay.setLine(polyline.getActualPoints());
        sourceOverlay.setPolygon(polygon.getActualPoints());
        sourceOverlay.setOperationType(0);
        Overlay splitOverlay = databaseHandler.splitPolygon(sourceOverlay);

        if(splitOverlay == null){
            ToastUtil.showShort("该面无法分割");
            return null;
        }

        // get(0) throws if no row with this id exists.
        Overlay leftOverlay = (Overlay) databaseHandler.selectByColumnSql("id", sourceOverlay.getSplitLeftId()).get(0);

        Overlay rightOverlay = (Overlay) databaseHandler.selectByColumnSql("id", sourceOverlay.getSplitRightId()).get(0);

        if(!b) {
            databaseHandler.deleteById(sourceOverlay.getSplitLeftId());
            databaseHandler.deleteById(sourceOverlay.getSplitRightId());
        }

        String s1 = leftOverlay.getPolygonJsonText();

        String s2 = rightOverlay.getPolygonJsonText();

        FolderOverlay geoJsonOverlay1 = OverlayTransform.getOverlayFromGeoJson(mapView, s1);

        FolderOverlay geoJsonOverlay2 = OverlayTransform.getOverlayFromGeoJson(mapView, s2);

        if (geoJsonOverlay1 != null) {
            for (org.osmdroid.views.overlay.Overlay item : geoJsonOverlay1.getItems()) {
                if (item instanceof Polygon) {
                    Polygon tPolygon = (Polygon) item;
                    tPolygon.setId(sourceOverlay.getSplitLeftId());
                    list.add(tPolygon);
                }
            }
        }
        if (geoJsonOverlay2 != null) {
            for (org.osmdroid.views.overlay.Overlay item : geoJsonOverlay2.getItems()) {
                if (item instanceof Polygon) {
                    Polygon tPolygon = (Polygon) item;
                    tPolygon.setId(sourceOverlay.getSplitRightId());
                    list.add(tPolygon);
                }
            }
        }
        return list;
    }

    /**
     * Result code 1 carries the mode, the original polygon id and the point list under
     * "operationType", "id" and "points".
     */
    private void handleFinish(Bundle bundle, Serializable list){
        bundle.putInt("operationType", operationType);
        bundle.putString("id", polygonId);
        bundle.putSerializable("points", list);
        setResult(1, new Intent().putExtras(bundle));
        finish();
    }

    /**
     * Delegates to the PaintingSurface, which exists only in mode 1. A false return means there
     * was nothing to undo.
     */
    public void revoke(){
        if (!paintInstance.revoke()){
            showToast("当前没有操作过，无法撤销");
        }
    }

    public void recover(){
        if (!paintInstance.recover()){
            showToast("当前没有撤销过，无法恢复");
        }
    }

    /**
     * Result code 2 with no data tells the caller nothing was applied.
     */
    public void exit(){
        setResult(2);
        finish();
    }

    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        mNoteEditLeftFragment.setClickMarker(marker);
        marker.showInfoWindow();
        return true;
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    /**
     * Rebuilds the polygon around the dragged vertex through the polygon branch of dragMarker,
     * then clears revokePolygonStack, so nothing kept there survives a new drag.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        dragMarker(3, marker);
        recoverClear();
        mapView.invalidate();
    }

    public void recoverClear(){
            revokePolygonStack.clear();
    }
    /**
     * t 2 edits the top polyline and t 3 edits the top polygon. A vertex is replaced when its
     * toString matches movePoint from drag start, so every vertex with that text moves. For
     * example, with vertices A, B, C and B dragged to B', the list [A, B', C] becomes a new shape
     * with an empty id. The old shape and all its markers are removed, markers are redrawn, and
     * the new shape is pushed, so the stack keeps earlier shapes beneath it.
     */
    private void dragMarker(int t, Marker marker) {
        List<GeoPoint> list = new ArrayList<>();
        if (t == 2) {
            Polyline polyline1 = polylineStack.peek();

            for (GeoPoint geoPoint : polyline1.getActualPoints()) {
                if (TextUtils.equals(geoPoint.toString(), movePoint.toString())) {
                    list.add(marker.getPosition());
                } else {
                    list.add(geoPoint);
                }
            }
            Polyline polyline = mapHelper.addPolyline(mapView, list, "");
            overlayManager.remove(polyline1);
            overlayManager.removeAll(markerList);
            markerList.clear();
            drawMarker(polyline.getActualPoints());
            polylineStack.push(polyline);
        } else if (t == 3) {
            Polygon polygon1 = polygonStack.peek();

            for (GeoPoint geoPoint : polygon1.getActualPoints()) {
                if (TextUtils.equals(geoPoint.toString(), movePoint.toString())) {
                    list.add(marker.getPosition());
                } else {
                    list.add(geoPoint);
                }
            }
            Polygon polygon = mapHelper.addPolygon(mapView, list, "");
            overlayManager.remove(polygon1);
            overlayManager.removeAll(markerList);
            markerList.clear();
            drawMarker(polygon.getActualPoints());
            polygonStack.push(polygon);
        }
    }

    /**
     * Same marker layout as getPolygonStackFirst, but for any point list: titles by index from 0,
     * anchor at the centre.
     */
    private void drawMarker(List<GeoPoint> points) {
        for (int j = 0; j < points.size(); j++) {
            GeoPoint startPoint = points.get(j);

            String title = "节点" + j;
            Marker m = mapHelper.addMarker(mapView, startPoint, title, this, this::onMarkerClick, getApplicationContext().getDrawable(R.mipmap.ic_marker_normal));
            m.setAnchor(0.5f, 0.5f);
            markerList.add(m);
        }
    }


    /**
     * Set in onMarkerDragStart and compared by dragMarker. Until a drag starts it is null.
     */
    private GeoPoint movePoint;

    @Override
    public void onMarkerDragStart(Marker marker) {
        movePoint = marker.getPosition();
        Vibrator myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 50 ms pulse marks the start of the drag.
        myVibrator.vibrate(50);
    }

    @Override
    public boolean onClick(Polygon polygon, MapView mapView1, GeoPoint eventPos) {
        polygon.getFillPaint().setColor(Color.GRAY);
        if (!items.contains(polygon.getTitle())) {
            items.add(polygon.getTitle());
        }

        for (Polygon p : prepareMergePolygonList) {
            if (!p.getId().equals(polygon.getId())) {
                p.getFillPaint().setColor(Color.parseColor("#80dedc19"));
                p.closeInfoWindow();
                items.remove(p.getTitle());
            }
        }

        prepareMergePolygon = polygon;
        mapView1.invalidate();

        return false;
    }

    @Override
    protected void onDestroy() {
        // Releases the database handler and map helper and detaches the map. It then resets the
        // shared tiles overlay and posts a TileProviderEvent on the default EventBus before
        // mapView is set to null.
        databaseHandler.recycle();
        mapView.onDetach();
        if (mapHelper != null) {
            mapHelper.recycle();
        }

        TilesOverlayHelper.getInstance().resetTilesOverlay();
        EventBus.getDefault().post(new TileProviderEvent());

        mapView = null;
        super.onDestroy();
    }
}
