/*
 * Shows one notice's title, time and body, either a system notice or a user notice, chosen by the
 * int extra "from" (1 or 2) on the launching intent. onCreate sets up the header and then calls
 * both loaders. Each loader returns at once unless "from" has its value, so at most one of them
 * does any work. The chosen loader reads the serialized bean from the intent and fills in the
 * title and time from it. It then fetches the body over the network and, after a reply with code
 * 200, reports the notice as read. For any other "from" value nothing is loaded.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.AlterSysNoticeReq;
import com.lorvotro.gxlinmu.modle.SystemNoticeBean;
import com.lorvotro.gxlinmu.modle.UserNoticeBean;
import com.lorvotro.gxlinmu.modle.UserNoticeDetailResq;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_notice)
    TextView tvTitleNotice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Set only by initDataUser from the intent; setReadUser later reads its id.
     */
    private UserNoticeBean userNoticeBean;

    /**
     * Set only by initDataSys; setReadSys parses its id after the detail request succeeds.
     */
    private SystemNoticeBean systemNoticeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initView();
        initDataSys();
        initDataUser();
    }


    private void initDataSys() {
        // Defaults to 0 when the extra is absent, so a launch without "from" skips this loader.
        if (getIntent().getIntExtra("from", 0) != 1) {
            return;
        }

        showLoadingDialog("加载中");
        // Matches what SystemNoticeActivity puts on the intent: this bean under this key, together
        // with from = 1.
        systemNoticeBean = (SystemNoticeBean) getIntent().getSerializableExtra("SystemNoticeBean");
        tvTitleNotice.setText(systemNoticeBean.getTitle());
        tvTime.setText(Utils.formatTime(systemNoticeBean.getCreateTime()));
        UserModel.getInstance().getSysNoticeDetailNet(systemNoticeBean.getId(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // The loading dialog is closed in both callbacks before anything else runs.
                dismissLoadingDialog();

                // The detail reply is parsed into SystemNoticeBean too; its data field carries the
                // body text.
                SystemNoticeBean bean = new Gson().fromJson(result, SystemNoticeBean.class);
                // On any other code the body is not filled in and the notice is not reported as
                // read.
                if (bean.getCode() == 200) {
                    tvContent.setText(bean.getData());
                    setReadSys();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showShort(errorMsg);
            }
        });

    }

    private void setReadSys() {
        AlterSysNoticeReq req = new AlterSysNoticeReq();
        // The request takes numeric ids, so the string id is parsed; for example "42" becomes
        // {42L}, and a non-numeric id throws NumberFormatException.
        final long[] arr = {Long.parseLong(systemNoticeBean.getId())};
        req.setIds(arr);

        // Both callbacks are empty, so the outcome of the read update has no effect on the screen.
        UserModel.getInstance().alterReadSystemNotice(req, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });

    }


    private void initDataUser() {
        // Runs only when "from" is 2, and then expects a UserNoticeBean extra.
        if (getIntent().getIntExtra("from", 0) != 2) {
            return;
        }

        showLoadingDialog("加载中");

        userNoticeBean = (UserNoticeBean) getIntent().getSerializableExtra("UserNoticeBean");
        tvTitleNotice.setText(userNoticeBean.getNoticeTitle());
        tvTime.setText(Utils.formatTime(userNoticeBean.getCreateTime()));

        UserModel.getInstance().getUserNoticeDetailNet(userNoticeBean.getId(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();

                UserNoticeDetailResq resq = new Gson().fromJson(result, UserNoticeDetailResq.class);
                // A code-200 reply without a data object is treated like a failure here: no body
                // is shown and no read update is sent.
                if (resq.getCode() == 200 && resq.getData() != null) {
                    tvContent.setText(resq.getData().getContent());
                    setReadUser();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    private void setReadUser() {
        // Uses the same request type as setReadSys; only the endpoint called differs.
        AlterSysNoticeReq req = new AlterSysNoticeReq();
        final long[] arr = {Long.parseLong(userNoticeBean.getId())};
        req.setIds(arr);

        UserModel.getInstance().alterReadUserNotice(req, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("公告详情");

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        // The back view is the only view bound to this handler.
        if (view.getId() == R.id.ll_left) {
            finish();
        }

    }
}
