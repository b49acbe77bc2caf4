/*
 * Lets the user pick how points are taken continuously and saves the choice through Fun's shared
 * settings. onCreate fills the radio group and interval from the stored bean, or from defaults
 * when none is stored. save checks the interval before writing a new bean and closing the screen.
 * The type is stored as 0 for by time and 1 for by distance.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.dataAccess.SuccessionGetPointSettingBean;
import com.lorvotro.gxlinmu.utils.Fun;

/**
 * Map settings: how DrawTraceActivity takes points continuously, by time (seconds) or by
 * distance (metres), and the interval.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Defaults DrawTraceActivity uses while nothing is stored.
     */
    private static final int DEFAULT_INTERVAL = 5;

    private RadioGroup rgGetPointType;
    private EditText etInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up straight after super.onCreate, so the content view must already be
        // set by then.
        LinearLayout llLeft = findViewById(R.id.ll_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        rgGetPointType = findViewById(R.id.rg_get_point_type);
        etInterval = findViewById(R.id.et_interval);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(v -> finish());
        tvTitle.setText("设置");
        findViewById(R.id.tv_save).setOnClickListener(v -> save());

        SuccessionGetPointSettingBean bean = Fun.getInstance().getSuccessionGetPointSetBean();
        // With nothing stored, the screen shows by time and an interval of 5; a stored type other
        // than 1 also shows as by time.
        int type = bean == null ? 0 : bean.getGetPointType();
        int size = bean == null ? DEFAULT_INTERVAL : bean.getSize();
        rgGetPointType.check(type == 1 ? R.id.rb_by_distance : R.id.rb_by_time);
        etInterval.setText(String.valueOf(size));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    private void save() {
        String text = etInterval.getText().toString().trim();
        int size;
        try {
            // The text is trimmed first, so " 7 " gives 7; empty text, non-numeric text such as
            // "abc", or a number too large for int all become 0 and fail the check below.
            size = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            size = 0;
        }
        // Zero or a negative value shows a prompt and keeps the screen open with nothing saved.
        if (size <= 0) {
            showToast("请输入大于0的采点间隔");
            return;
        }
        SuccessionGetPointSettingBean bean = new SuccessionGetPointSettingBean();
        bean.setSize(size);
        // Any checked button other than by distance, including none checked, saves type 0.
        bean.setGetPointType(rgGetPointType.getCheckedRadioButtonId() == R.id.rb_by_distance ? 1 : 0);
        // The screen closes only after the new bean has been handed to Fun.
        Fun.getInstance().saveSuccessionGetPointSetBean(bean);
        showToast("保存成功");
        finish();
    }
}
