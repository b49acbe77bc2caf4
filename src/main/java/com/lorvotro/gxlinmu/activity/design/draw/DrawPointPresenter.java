/*
 * Validates typed coordinate text for a drawing screen, turns it into map points and hands them to
 * the view only after asynchronous reverse geocoding confirms each point lies in the region code
 * taken from the launching intent. yulan stores the preview flag and calls checkInput, which
 * normalises and checks the text and then calls getArrayPoint to parse points and send one geocode
 * query per point. Each passing callback decrements the shared counter mSum in setRegeocodeResult,
 * and the last one replaces the model's point list and tells the view to preview or finish. The
 * other methods keep toggle views and the input field in step with flags in the model.
 */
package com.lorvotro.gxlinmu.activity.design.draw;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lorvotro.gxlinmu.base.mvp.BasePresenter;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.RegeocodeMyAddress;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.utils.WriteLog;
import com.lorvotro.mapview.helper.MapHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.osmdroid.util.GeoPoint;

public class DrawPointPresenter extends BasePresenter<DrawPointContract.Model, DrawPointContract.View> implements DrawPointContract.Presenter {
    /**
     * Set after the first out-of-region toast so later failing callbacks of the same batch stay
     * silent; cleared when a new batch of queries starts.
     */
    private boolean repeatToast;
    /**
     * Recreated on every call; being null only marks the first call, when the region code and
     * converter are set up.
     */
    private GeocodeSearch mGeocodeSearch;
    private Bd2GCJ mBd2Gcj;
    /**
     * Queries of the current batch not yet confirmed as in-region; only setRegeocodeResult
     * decrements it.
     */
    private int mSum;
    /**
     * Region code compared against each geocoded address.
     */
    private String mXzCode;

    /**
     * Returns false only when a longitude/latitude pair fails MapHelper's check, before any query
     * is sent; otherwise it returns true at once while the region check continues asynchronously.
     */
    @Override
    public boolean getArrayPoint(String[] zbs) {
        boolean isContinue = true;
        final List<GeoPoint> pointList = new ArrayList<>();
        double[] ZB;
        for (int i = 0; i < zbs.length; i++) {
            String zb = zbs[i];
            String[] split = zb.split(",");
            // Plane entries are Gauss x,y converted to WGS, and the result is used as latitude,
            // longitude; geographic entries are lon,lat, so the order is swapped to build lat,lon.
            if (getModule().isPingMian()) {
                String[] wgsZb = Utils.gaussToWgs3(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                double x = Double.parseDouble(wgsZb[0]);
                double y = Double.parseDouble(wgsZb[1]);
                ZB = new double[]{x, y};
            } else {
                double Lat = Double.parseDouble(split[1]);
                double Lon = Double.parseDouble(split[0]);
                double[] latLon = new double[]{Lat, Lon};
                ZB = latLon;
                if (!MapHelper.obtain().checkPointReal(ZB[0], ZB[1])) {
                    return false;
                }
            }
            GeoPoint point = new GeoPoint(ZB[0], ZB[1]);
            pointList.add(point);
        }
        if (mGeocodeSearch == null) {
            mXzCode = TaskManager.getInstance().getXianCodeByIntent(getView().getViewIntent());
            mBd2Gcj = new Bd2GCJ();
        }
        // A fresh searcher per call, so this listener works on this batch's pointList.
        mGeocodeSearch = new GeocodeSearch(getView().getContext());
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                String currXzStr;
                // A null result counts as a pass and still decrements the countdown.
                if (regeocodeResult != null) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    RegeocodeMyAddress myAddress = new RegeocodeMyAddress(regeocodeAddress);
                    if (myAddress.getAdCode(mXzCode)) {
                        setRegeocodeResult(pointList);
                    } else {
                        // An out-of-region point clears the model list and does not decrement
                        // mSum, so this batch never reaches zero and neither preview nor success
                        // fires.
                        getView().dismissLoading();
                        getModule().getPointList().clear();
                        if (repeatToast) return;
                        if (regeocodeAddress.getDistrict() == null) {
                            currXzStr = "";
                        } else {
                            currXzStr = regeocodeAddress.getDistrict();
                        }
                        getView().showToast("当前位置" + currXzStr + "超出用户所属地区范围");
                        repeatToast = true;
                    }
                } else {
                    setRegeocodeResult(pointList);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        if (pointList.size() > 0) {
            getView().showLoading();
            // Example: three points set mSum to 3; three passing callbacks take it to 0 and
            // publish the list.
            mSum = pointList.size();
            repeatToast = false;
            for (GeoPoint point : pointList) {
                // Points are shifted to GCJ-02, the system AMap geocoding works in; 500 is the
                // search radius in metres.
                Map<String, Double> gcPoint = mBd2Gcj.gcj_encrypt(point.getLatitude(), point.getLongitude());
                LatLonPoint latLonPoint = new LatLonPoint(gcPoint.get("lat"), gcPoint.get("lon"));
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
                mGeocodeSearch.getFromLocationAsyn(query);
            }
        }
        return isContinue;
    }

    /**
     * Only the last passing callback of a batch publishes the points, branching on the preview
     * flag stored in yulan.
     */
    private void setRegeocodeResult(List<GeoPoint> pointList) {
        mSum--;
        if (mSum == 0) {
            getView().dismissLoading();
            getModule().getPointList().clear();
            getModule().getPointList().addAll(pointList);
            if (getModule().isYulan()) {
                getView().isYulan(getModule().getType(), getModule().getPointList());
            } else {
                getView().success();
            }
        }
    }

    /**
     * An empty return means the input was accepted and geocoding has started; any other value is
     * the message to show.
     */
    @Override
    public String checkInput(String zuobiao) {
        String mess = "";
        if (TextUtils.isEmpty(zuobiao)) {
            mess = "请输入坐标";
            return mess;
        }
        // Full-width separators are normalised to ASCII before the checks.
        zuobiao = zuobiao.replace("；", ";");
        zuobiao = zuobiao.replace("，", ",");
        // Both separators are required, so a single point needs a trailing semicolon, e.g.
        // "12.5,30.1;", and split drops the trailing empty entry, leaving one point.
        if (zuobiao.contains(";") && zuobiao.contains(",")) {
            String[] zbs = zuobiao.split(";");
            // Each entry must be two unsigned decimals joined by a comma, with no spaces or signs.
            String regex = "\\d+(\\.\\d+)?,\\d+(\\.\\d+)?";
            for (int i = 0; i < zbs.length; i++) {
                if (!zbs[i].matches(regex)) {
                    mess = "请检查输入字符中是否含有非法字符";
                    return mess;
                }
            }
            int type = getModule().getType();
            // Type 2 needs at least two points and type 3 at least three; other types accept any
            // count.
            if ((type == 2 && zbs.length < 2) || (type == 3 && zbs.length < 3)) {
                mess = "请检查坐标点个数";
                return mess;
            }
            boolean isContinue = getArrayPoint(zbs);
            if (!isContinue) {
                mess = "请检查输入的坐标是否超出范围";
            }
        } else {
            mess = "请检查分隔符是否包含逗号和分号";
        }
        return mess;
    }

    @Override
    public void changeEditTextState(EditText etZuobiao, View.OnClickListener listener) {
        if (getModule().isDaoruJson()) {
            etZuobiao.setText("");
            etZuobiao.setHint("点击选择文件");
            etZuobiao.setOnClickListener(listener);
        } else {
            etZuobiao.setText("");
            etZuobiao.setHint("坐标格式：x,y;x,y;x,y");
            etZuobiao.setOnClickListener(null);
        }
    }

    @Override
    public void isPingMian(boolean isPM, CheckedTextView cktvJingweiduZuobiao, CheckedTextView cktvPingmianZuobiao) {
        getModule().setPingMian(isPM);
        if (isPM) {
            cktvJingweiduZuobiao.setChecked(false);
            cktvPingmianZuobiao.setChecked(true);
        } else {
            cktvJingweiduZuobiao.setChecked(true);
            cktvPingmianZuobiao.setChecked(false);
        }
    }

    @Override
    public void isYuLan(boolean isYulan) {
        getModule().setYuLan(isYulan);
    }

    @Override
    public void isDaoru(boolean isDaoru, CheckedTextView cktvDaoruZuobiao, CheckedTextView cktvShougongShuru, EditText etZuobiao, View.OnClickListener listener) {
        getModule().setDaoruJson(isDaoru);
        if (isDaoru) {
            cktvDaoruZuobiao.setChecked(true);
            cktvShougongShuru.setChecked(false);
        } else {
            cktvDaoruZuobiao.setChecked(false);
            cktvShougongShuru.setChecked(true);
        }
        changeEditTextState(etZuobiao, listener);
    }

    @Override
    public int getType() {
        return getModule().getType();
    }

    @Override
    public List<GeoPoint> getPointList() {
        return getModule().getPointList();
    }

    @Override
    public void yulan(String zuobiao, boolean isYuLan) {
        WriteLog.getInstance().writeContent("预览或导入 " + zuobiao, null);
        getView().reset();
        getModule().setYuLan(isYuLan);
        final String mess = checkInput(zuobiao);
        if (!TextUtils.isEmpty(mess)) {
            getView().showToast(mess);
        }
    }

    @Override
    protected DrawPointContract.Model createModule() {
        return new DrawPointModel();
    }

}
