/*
 * Screen that shows the full progress list: it shows the back area, sets the title and places a
 * single ProgressFragment in the fl_right_sidebar container. Tapping the back area closes the
 * activity.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.fragment.ProgressFragment;

public class AllProgressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_all_progress;
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("全部进度查询");
        // The fragment is added only when the container is empty; after the activity is recreated
        // the fragment manager restores the old one, and adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_right_sidebar) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The three arguments go to ProgressFragment as they are.
            ProgressFragment mRightSidebarFragment = ProgressFragment.newInstance(4, "全部", "");
            fragmentTransaction.add(R.id.fl_right_sidebar, mRightSidebarFragment);
            fragmentTransaction.commit();
        }
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

}
