/*
 * Edits an existing question. The ProblemBean passed under the "item" extra fills both fields.
 * commit sends the edited text with that bean's id through alterProblemNet. It uses the same
 * layout and the same checks as the add screen, and shows a loading dialog during the call. When
 * the code is 200, it closes and posts ProblemEvent(1).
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
import com.lorvotro.gxlinmu.modle.ProblemBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;

import org.greenrobot.eventbus.EventBus;

public class AlterProblemActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Stays null when the intent carries no "item" extra. In that case commit refuses to send
     * anything.
     */
    private ProblemBean problemBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // The extra must hold a Serializable ProblemBean. If it is missing, the fields stay empty
        // and the screen still opens.
        problemBean = (ProblemBean) getIntent().getSerializableExtra("item");
        if (problemBean == null) {
            return;
        }
        etTitle.setText(problemBean.getProblem());
        etContent.setText(problemBean.getAnswer());
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("修改问题");
    }

    @Override
    protected int getContentLayoutId() {
        // Uses the add screen's layout, so the same view ids are bound here.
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
        // Without the bean there is no id to update, so the method returns before any request is
        // built.
        if (problemBean == null) {
            ToastUtil.showShort("problemBean为空");
            return;
        }
        String title;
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
        AddProblemReq addNoticeReq = new AddProblemReq();
        addNoticeReq.setProblem(title);
        addNoticeReq.setAnswer(content);
        // The id is what makes this an update: the request type is the same AddProblemReq that the
        // add screen sends without an id.
        addNoticeReq.setId(problemBean.getId());
        showLoadingDialog("加载中");
        UserModel.getInstance().alterProblemNet(addNoticeReq, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                // Any code other than 200 only closes the dialog. The screen stays open with the
                // user's edits.
                if (response.getCode() == 200) {
                    ToastUtil.showShort("修改成功");
                    finish();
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
