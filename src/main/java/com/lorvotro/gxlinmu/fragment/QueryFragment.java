/*
 * Query tab that sets its title once and opens one of four screens depending on which row is
 * tapped: publicity, XuKeZhengList, progress or QR scanning. The title is set lazily through
 * refreshData guarded by isFirst, because the binding of tvTitle must exist before initData runs.
 * Click handling is bound by ButterKnife to the four row ids.
 */
package com.lorvotro.gxlinmu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.main.ProgressActivity;
import com.lorvotro.gxlinmu.activity.main.PublicityActivity;
import com.lorvotro.gxlinmu.activity.main.XuKeZhengListActivity;
import com.lorvotro.gxlinmu.activity.scan.ScanCodeActivity;
import com.lorvotro.gxlinmu.base.BaseViewPagerFragment;

/**
 * desc   : 查询
 */
public class QueryFragment extends BaseViewPagerFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the "position" argument in onCreate and only stored here.
     */
    private int index = 0;

    //是否首次加载
    private boolean isFirst = true;

    public static QueryFragment newInstance(int position) {
        QueryFragment fragment = new QueryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("position");
    }

    /**
     * Only these four ids are bound, and each opens its screen with a plain Intent carrying no
     * extras.
     */
    @OnClick({R.id.ll_xegs, R.id.ll_cfzcx, R.id.ll_jdcx, R.id.ll_ewmsm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xegs:
                startActivity(new Intent(getActivity(), PublicityActivity.class));
                break;
            case R.id.ll_cfzcx:
                startActivity(new Intent(getActivity(), XuKeZhengListActivity.class));
                break;
            case R.id.ll_jdcx:
                startActivity(new Intent(getActivity(), ProgressActivity.class));
                break;
            case R.id.ll_ewmsm:
                startActivity(new Intent(getActivity(), ScanCodeActivity.class));
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_query;
    }

    private void initData() {
        tvTitle.setText("查询");
    }

    @Override
    protected void refreshData() {
        // Runs initData only on the first call, so later page switches do not reset the title.
        if (isFirst) {
            isFirst = false;
            initData();
        }
    }
}
