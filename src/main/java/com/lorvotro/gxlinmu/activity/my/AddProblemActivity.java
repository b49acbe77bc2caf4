/*
 * Form for adding a question with its answer. commit checks that both fields are non-empty, then
 * sends an AddProblemReq through UserModel while a loading dialog is shown. When the response code
 * is 200, it closes the screen and posts a ProblemEvent(1) on the default EventBus. A failed call
 * shows its error text as a toast.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.main.event.ProblemEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.AddProblemReq;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;

import org.greenrobot.eventbus.EventBus;

/*
 * 新增问题
 * */
public class AddProblemActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("新增问题");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_problem;
    }

    @OnClick({R.id.ll_left, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_sure:
                commit();
                break;
        }
    }

    private void commit() {
        String title;
        // Empty input stops here with a toast, before any request is built. Only the length is
        // checked, so text made only of spaces counts as filled in.
        if (etTitle.getText() == null || etTitle.getText().toString().length() == 0) {
            ToastUtil.showShort("请输入问题描述");
            return;
        }
        title = etTitle.getText().toString();
        String content;
        if (etContent.getText() == null || etContent.getText().toString().length() == 0) {
            ToastUtil.showShort("请输入正文");
            return;
        }
        content = etContent.getText().toString();
        // The title goes into the problem field and the body text goes into the answer field of
        // the request.
        AddProblemReq addNoticeReq = new AddProblemReq();
        addNoticeReq.setProblem(title);
        addNoticeReq.setAnswer(content);
        showLoadingDialog("加载中");
        UserModel.getInstance().addProblemNet(addNoticeReq, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // The dialog is dismissed before the code is checked, so it closes whatever the
                // response is. A code other than 200 leaves the screen open and shows no message.
                dismissLoadingDialog();
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                if (response.getCode() == 200) {
                    ToastUtil.showShort("新增成功");
                    finish();
                    // finish() only schedules the close, so this post still runs after it.
                    EventBus.getDefault().post(new ProblemEvent(1));
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showShort(errorMsg);
            }
        });
    }
}
