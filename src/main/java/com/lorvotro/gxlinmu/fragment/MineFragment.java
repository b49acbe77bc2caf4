/*
 * "My" page fragment that shows a fixed five-row menu whose taps open password editing, help
 * screens, the about page or a logout flow. initData builds the rows on the first refreshData call
 * only, and each row carries a count code that onItemClickBottom switches on. The logout row first
 * checks connectivity and then asks for confirmation through exitLoginTip. Only the confirm button
 * reaches logout, which clears stored user state and the Retrofit setup before it opens
 * MainActivity with a "toLogin" extra.
 */
package com.lorvotro.gxlinmu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.MineListAdapter;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.activity.my.AboutMeActivity;
import com.lorvotro.gxlinmu.activity.my.InstructionsActivity;
import com.lorvotro.gxlinmu.activity.my.ProblemActivity;
import com.lorvotro.gxlinmu.base.BaseViewPagerFragment;
import com.lorvotro.gxlinmu.modle.MyItemBean;
import com.lorvotro.gxlinmu.network.NetWorkUtils;
import com.lorvotro.gxlinmu.network.RetrofitUtils;
import com.lorvotro.gxlinmu.popup.EditPasswordDialog;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.MyListView;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.WriteLog;
import com.ninetripods.sydialoglib.IDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MineFragment
 * @Description: 我的界面
 */
public class MineFragment extends BaseViewPagerFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mine_list)
    MyListView mineList;

    private int index = 0;
    /**
     * Turned false on the first refreshData, so the list is built once per fragment instance.
     */
    private boolean isFirst = true;
    private MineListAdapter adapterList;
    private List<MyItemBean> itemBeanList;

    /**
     * Each tap on the password row replaces this with a new dialog.
     */
    private EditPasswordDialog editPasswordDialog;

    public static MineFragment newInstance(int position) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; the plain constructor sets none.
        index = getArguments().getInt("position");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    private void initData() {
        tvTitle.setText("我的");
        itemBeanList = new ArrayList<>();
        // The third argument is the code the click handler switches on, so actions follow the code
        // rather than the row position; if "关于" were moved to the top, code 4 would still open
        // AboutMeActivity.
        itemBeanList.add(new MyItemBean("修改密码", R.mipmap.icon_xgmm, 0));
        itemBeanList.add(new MyItemBean("常见问题", R.mipmap.icon_cjwt, 1));
        itemBeanList.add(new MyItemBean("操作指南", R.mipmap.icon_czzn, 2));
        itemBeanList.add(new MyItemBean("退出登录", R.mipmap.icon_tcdl, 3));
        itemBeanList.add(new MyItemBean("关于", R.mipmap.icon_gy, 4));

        adapterList = new MineListAdapter(getActivity(), itemBeanList);
        mineList.setAdapter(adapterList);
        mineList.setOnItemClickListener((adapterView, view, i, l) -> onItemClickBottom(adapterView, view, i, l));
    }

    private void onItemClickBottom(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped item is fetched from the adapter by position, and its count selects the
        // action; codes outside 0 to 4 do nothing.
        MyItemBean itemVo = (MyItemBean) adapterView.getItemAtPosition(i);
        switch (itemVo.getCount()) {
            case 0://修改密码
                editPasswordDialog = new EditPasswordDialog(getActivity()).builder();
                editPasswordDialog.show();
                break;
            case 1://常见问题
                startActivity(new Intent(getActivity(), ProblemActivity.class));
                break;
            case 2://操作指南
                startActivity(new Intent(getActivity(), InstructionsActivity.class));
                break;
            case 3://退出登录
                // When the activity exists and no network is reported, a long toast appears and
                // logout stops; if getActivity() is null the check is skipped and the confirmation
                // dialog is still requested.
                if (null != getActivity() && !NetWorkUtils.isNetConnected(getActivity())) {
                    ToastUtil.showLong("离线不能退出登录!");
                    return;
                }
                exitLoginTip();
                break;
            case 4://关于
                startActivity(new Intent(getActivity(), AboutMeActivity.class));
                break;
        }
    }

    /**
     * Both buttons dismiss the dialog; only the confirm button goes on to logout.
     */
    private void exitLoginTip() {
        DialogUtil.createDefaultDialog(getActivity(),
                "提示",
                "确定退出登录？",
                "确定",
                dialog -> {
                    dialog.dismiss();
                    logout();
                },
                "取消",
                IDialog::dismiss);
    }

    /**
     * Writes a log entry, deletes the saved login info, blanks the task id and resets
     * RetrofitUtils, in that order, all before MainActivity is started.
     */
    private void logout() {
        WriteLog.getInstance().writeContent("登出", getActivity());
        UserManager.getInstance().deleteUserInfo();//删除登录信息
        UserManager.getInstance().setTaskId("");
        RetrofitUtils.reset();

        Intent mainIntent = new Intent(getActivity(), MainActivity.class);
        // The "toLogin" extra is the only data handed to MainActivity.
        mainIntent.putExtra("toLogin", "toLogin");
        startActivity(mainIntent);
    }

    @Override
    protected void refreshData() {
        if (isFirst) {
            isFirst = false;
            initData();
        }
    }

}
