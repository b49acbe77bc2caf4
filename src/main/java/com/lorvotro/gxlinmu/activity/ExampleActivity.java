/*
 * Static screen with a title bar. It shows the back area, sets a fixed title, displays the
 * activity_example layout supplied to BaseActivity, and closes when the back area is tapped.
 */
package com.lorvotro.gxlinmu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;

public class ExampleActivity extends BaseActivity {
     @BindView(R.id.ll_left)
     LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses llLeft and tvTitle, so it depends on those fields already being bound when
        // super.onCreate returns.
        initView();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("关于");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_example;
    }


    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        // Only ll_left is registered in @OnClick, so this check is the only click path.
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }
}
