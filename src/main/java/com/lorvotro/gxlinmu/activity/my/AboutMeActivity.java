/*
 * Shows the about screen. It turns on the back area, sets the title and shows the app name
 * followed by the version name from Utils. Tapping back closes the screen, and tapping the update
 * entry calls the inherited checkAppUpdate with true.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.utils.Utils;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.app_version)
    TextView appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("关于");
        // Builds the text as the app name, a single space, then the version name string.
        appVersion.setText(getResources().getString(R.string.app_name)
                +" "+Utils.getVersionName(this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_me;
    }

    @OnClick({R.id.ll_left,R.id.update_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.update_version:
                checkAppUpdate(true);
                break;
        }
    }
}
