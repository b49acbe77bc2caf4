/*
 * Shows a menu screen with a visible back control and the harvest design title. One entry opens
 * the ZuoyeActivity map, another opens the offline map screen, and the back entry finishes the
 * activity. Clicks on these three ids arrive through the bound listeners.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.offlineMap.OfflineMapActivity;
import com.lorvotro.gxlinmu.base.BaseActivity;

public class ZuoyeAllActivity extends BaseActivity {


    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("采伐作业设计");

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zuoyeall;
    }


    @OnClick({R.id.ll_left, R.id.ll_yblm, R.id.ll_xe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                ZuoyeAllActivity.this.finish();
                break;
            case R.id.ll_yblm:
                // Both entries start a new activity and leave this menu on the back stack, so
                // returning from either screen comes back here.
                startActivity(new Intent(ZuoyeAllActivity.this, ZuoyeActivity.class));
                break;
            case R.id.ll_xe://加载离线地图
                startActivity(new Intent(ZuoyeAllActivity.this, OfflineMapActivity.class));
                break;
        }
    }

}
