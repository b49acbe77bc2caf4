package com.lorvotro.gxlinmu.activity.main;

import android.os.Bundle;

/**
 * 小额公示: the list of issued felling licences of XuKeZhengListActivity under its own title;
 * a row opens the licence page.
 */
public class PublicityActivity extends XuKeZhengListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("小额公示");
    }
}
