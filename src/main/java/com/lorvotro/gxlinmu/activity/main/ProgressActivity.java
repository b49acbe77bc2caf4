/*
 * Sets up a title bar with a back arrow and a ViewPager of five tabs. Each tab is a TabBean
 * pairing a label with the code that ProgressUtilAdapter receives.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.ProgressUtilAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度查询: one ProgressFragment tab per application state ("" = all).
 */
public class ProgressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout llLeft = findViewById(R.id.ll_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(v -> finish());
        tvTitle.setText("进度查询");

        List<TabBean> tabs = new ArrayList<>();
        // The list order is the tab order; the codes are passed on as given.
        tabs.add(new TabBean("全部", ""));
        tabs.add(new TabBean("办理中", "0"));
        tabs.add(new TabBean("待发放", "1"));
        tabs.add(new TabBean("未通过", "2"));
        tabs.add(new TabBean("已办结", "4"));
        ViewPager viewPager = findViewById(R.id.vp_progress);
        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new ProgressUtilAdapter(getSupportFragmentManager(), tabs));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_progress;
    }
}
