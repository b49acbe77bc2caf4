/*
 * Shows the attribute-entry type list: a back button, a fixed title and a RecyclerView holding two
 * MenuBean entries. Tapping an item's rl_item row opens InputActivity with that entry's menuno,
 * menuname and module, and passes on this screen's isEditTask flag. onCreate runs initView and
 * then initData after the base class has done its own setup.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.TypeInputAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.MenuBean;
import com.lorvotro.mapview.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeInputActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_type_list)
    RecyclerView rlTypeList;

    /**
     * Created in initData with an empty list and filled there through setNewData.
     */
    private TypeInputAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both steps use llLeft, tvTitle and rlTypeList, so those fields must be non-null by the
        // time super.onCreate returns.
        initView();
        initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_type_input;
    }


    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {

        adapter = new TypeInputAdapter(new ArrayList<>());
        // The lambda's adapter parameter hides the field. The guard drops a click when that
        // adapter is null, its data is empty, or position is past the last item, for example
        // position 2 with the two-item list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter == null || CommonUtils.isCollectionEmpty(adapter.getData()) || position >= adapter.getData().size())
                return;
            MenuBean menuBean = (MenuBean) adapter.getData().get(position);
            if (view.getId() == R.id.rl_item) {
                Intent intent = new Intent(this, InputActivity.class);
                intent.putExtra("menuno", menuBean.getMenuno());
                intent.putExtra("menuname", menuBean.getMenuname());
                intent.putExtra("module", menuBean.getModule());
                // isEditTask is copied from the intent that opened this screen and defaults to
                // false when absent.
                intent.putExtra("isEditTask", getIntent().getBooleanExtra("isEditTask", false));
                startActivity(intent);
            }
        });
        rlTypeList.setLayoutManager(new LinearLayoutManager(this));
        rlTypeList.setAdapter(adapter);

        // The list is fixed at two entries and replaces the empty list the adapter was created
        // with.
        List<MenuBean> shuMuList = new ArrayList<>();
        shuMuList.add(new MenuBean("jbxx", "基本信息", 0));
        shuMuList.add(new MenuBean("szdc", "树种调查", 1));
        adapter.setNewData(shuMuList);
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("属性录入");
    }
}
