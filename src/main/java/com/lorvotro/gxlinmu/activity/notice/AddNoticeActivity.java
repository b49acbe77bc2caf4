/*
 * Screen for creating a notice: the user fills in a title and a body. The confirm button checks
 * that both are non-empty, builds an AddNoticeReq and sends it through UserModel.addNoticeNet
 * while a loading dialog shows. If the reply, parsed as MBaseResponse, has code 200, a toast
 * appears and the screen closes. A network failure shows the error message and keeps the screen
 * open. The back row finishes the screen without sending anything.
 */
package com.lorvotro.gxlinmu.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.AddNoticeReq;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;

public class AddNoticeActivity extends BaseActivity {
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
        // initView dereferences llLeft and tvTitle, so both must be bound by the time
        // super.onCreate returns.
        initView();
    }

    private void initView() {
        // The back row is made visible here; if it stayed hidden, the ll_left case in
        // onViewClicked could not be reached.
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("新增公告");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_notice;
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
            default:
                break;
        }
    }
    private void commit(){
        // Only empty text is rejected. A title made of spaces passes, because the length is
        // checked without trimming.
        if (etTitle.getText() == null || etTitle.getText().toString().length() == 0) {
            ToastUtil.showShort("请输入公告描述");
            return;
        }
        if (etContent.getText() == null || etContent.getText().toString().length() == 0) {
            ToastUtil.showShort("请输入正文");
            return;
        }

        // Both texts are read after validation, so each one has at least one character.
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();

        AddNoticeReq addNoticeReq = new AddNoticeReq();
        addNoticeReq.setTitle(title);
        addNoticeReq.setContent(content);

        // The dialog is dismissed on both callback paths, before the response is parsed.
        showLoadingDialog("加载中");
        UserModel.getInstance().addNoticeNet(addNoticeReq, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                MBaseResponse response = new Gson().fromJson(result, MBaseResponse.class);
                // Any other code leaves the screen open with no message.
                if(response.getCode()==200){
                    ToastUtil.showShort("新增成功");
                    finish();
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
