package com.lorvotro.gxlinmu.activity.main;

import android.os.Bundle;

import com.lorvotro.gxlinmu.modle.XukezhengsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小额公示: the issued small-volume licences (isXiaoe 1) of XuKeZhengListActivity's list under its
 * own title; a row opens the licence page.
 */
public class PublicityActivity extends XuKeZhengListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("小额公示");
    }

    @Override
    protected List<XukezhengsBean> listed(List<XukezhengsBean> page) {
        List<XukezhengsBean> xiaoe = new ArrayList<>();
        for (XukezhengsBean bean : page) {
            if (bean.getIsXiaoe() == 1) {
                xiaoe.add(bean);
            }
        }
        return xiaoe;
    }
}
