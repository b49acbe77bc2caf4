/*
 * Menu screen that opens one of several application flows. Four options set an intent: three also
 * store a type string in MySharedPreference under applyType and open BaseInfoActivity or
 * CommonInfoActivity, while the offline option opens OfflineApplyActivity without storing a type.
 * The back area only closes the screen.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.StringUtils;

public class ApplyCFZActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("申请采伐证");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_apply_cfz;
    }

    @OnClick({R.id.ll_left, R.id.ll_yblm, R.id.ll_xe, R.id.ll_sdxe, R.id.ll_lxcf})
    public void onViewClicked(View view) {
        // Both start null; the back case leaves them null, so after the switch nothing is stored
        // or started and only finish takes effect.
        Intent intent = null;
        String type = null;
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_yblm:
                type = "yiBanLinMuCaiFa";
                intent = new Intent(this, BaseInfoActivity.class);
                break;
            case R.id.ll_xe:
                type = "linNongXiaoE";
                // This option and the next open the same CommonInfoActivity and differ only in the
                // type stored.
                intent = new Intent(this, CommonInfoActivity.class);
                break;
            case R.id.ll_sdxe:
                type = "linNongXiaoE12";
                intent = new Intent(this, CommonInfoActivity.class);
                break;
            case R.id.ll_lxcf:
                intent = new Intent(this, OfflineApplyActivity.class);
                break;
        }
        // The offline option sets no type, so whatever applyType was stored before is left
        // unchanged.
        if (StringUtils.isNotEmptyString(type)) {
            MySharedPreference.put("applyType", type);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

}
