/*
 * A check screen. Pressing btn_jiance loads all administrative units through TaskManager. For each
 * unit with a six-character code and nonzero coordinates, the point goes through
 * mBd2Gcj.gcj_encrypt, and AMap's reverse geocoder is asked for the address there. A match by
 * RegeocodeMyAddress.getAdCode adds to sureNum and logs the count. A mismatch appends the unit
 * name, AMap's adcode and the system code to etContent. Searches run asynchronously, so results
 * are handled in whatever order they arrive.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.RegeocodeMyAddress;
import com.lorvotro.gxlinmu.utils.TaskManager;

import java.util.List;
import java.util.Map;

public class XzcodeJudgeActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    private GeocodeSearch mGeocodeSearch;

    private Bd2GCJ mBd2Gcj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("检测行政编码");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_xzcode_judge;
    }

    @OnClick({R.id.ll_left, R.id.btn_jiance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_jiance:
                getAllXzcodeData();
                break;
        }
    }

    /**
     * Counts matches across every press of the button; nothing resets it.
     */
    private int sureNum = 0;

    private void getAllXzcodeData() {
        TaskManager.getInstance().getAllXzdwList(content -> {
            // A null result means the list did not load, so no searches start.
            if (content == null) return;
            List<XingzhengBean.DataBean> allList = (List<XingzhengBean.DataBean>) content;
            for (XingzhengBean.DataBean dataBean : allList) {
                // Only codes exactly six characters long are checked; any other length is skipped.
                if (dataBean.getCode().length() != 6) continue;

                judgePoint(dataBean.getLat(), dataBean.getLon(), dataBean.getName(), dataBean.getCode());
            }

        });
    }

    private void judgePoint(double latTv, double lonTv, String xianName, String xianCode) {
        // A zero latitude or longitude is taken as a missing point, and no search is made.
        if (latTv == 0 || lonTv == 0) {
            return;
        }
        // Because mGeocodeSearch is assigned just below, this branch runs only on the first call,
        // so one mBd2Gcj is created and then reused.
        if (mGeocodeSearch == null) {
            mBd2Gcj = new Bd2GCJ();
        }
        // A new search object is made for each point, and its listener captures that unit's name
        // and code, so each reply is matched to the right unit.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult != null) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    RegeocodeMyAddress regeocodeLatLonAddress = new RegeocodeMyAddress(regeocodeAddress);
                    if (regeocodeLatLonAddress.getAdCode(xianCode)) {
                        sureNum++;
                        Log.e("XzcodeJudgeActivity", "成功数量" + sureNum);
                    } else {
                        Log.e("XzcodeJudgeActivity", "------失败--------");
                        // Adds to the existing text, so mismatches build up one per line.
                        etContent.setText(etContent.getText().toString() + "\n " + xianName + " 高德编码：" + regeocodeAddress.getAdCode() + " 系统编码： " + xianCode);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        Map<String, Double> gcPoint = mBd2Gcj.gcj_encrypt(latTv, lonTv);
        // The map returned by gcj_encrypt is read by its "lat" and "lon" keys.
        LatLonPoint latLonPoint = new LatLonPoint(gcPoint.get("lat"), gcPoint.get("lon"));
        RegeocodeQuery query;
        // Asks for the address within a 500 m radius, with the point given in AMap coordinates.
        query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }
}
