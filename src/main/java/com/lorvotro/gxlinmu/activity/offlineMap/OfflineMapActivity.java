/*
 * Lists downloaded offline maps read from a local SQLite file and opens a download screen. The map
 * list is created once and handed to the adapter. updateRecords refills that same list in place
 * and notifies the adapter. It runs when the screen is built and again after the download screen
 * returns with RESULT_OK.
 */
package com.lorvotro.gxlinmu.activity.offlineMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DatabaseHandler;
import com.lorvotro.gxlinmu.activity.adapter.OfflineMapAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.mapview.bean.OfflineMap;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.download)
    LinearLayout download;

    /**
     * Filled only by updateRecords, which clears it and adds the query result.
     */
    List<OfflineMap> mOfflineMap;
    OfflineMapAdapter mArrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_offline_map;
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("离线地图");

        mOfflineMap = new ArrayList<>();
        mArrayAdapter = new OfflineMapAdapter(this);
        mArrayAdapter.setOfflineMap(mOfflineMap);
        ListView listView = findViewById(R.id.list_downloaded);
        listView.setAdapter(mArrayAdapter);

        updateRecords();
    }

    @OnClick({R.id.ll_left, R.id.download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.download:
                Intent intent = new Intent(this, OfflineMapDownloadActivity.class);
                // Request code 1 must match the check in onActivityResult, or the list will not
                // reload.
                startActivityForResult(intent, 1);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back presses and other non-OK results leave the list as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            updateRecords();
        }
    }

    /**
     * Called from initView and onActivityResult on the UI thread, so the query runs there too.
     */
    protected void updateRecords() {
        try {
            DatabaseHandler databaseHandler = DatabaseHandler
                    .obtain(getApplicationContext(), "gxlm.sqlite");
            List<OfflineMap> records = databaseHandler.queryOfflineMap();
            // An empty query result leaves the maps already shown in place instead of clearing
            // them.
            if (records.size() > 0) {
                mOfflineMap.clear();
                mOfflineMap.addAll(records);
                mArrayAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
