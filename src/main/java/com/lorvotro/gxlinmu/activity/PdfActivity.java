/*
 * Shows a PDF fetched into the public Downloads directory. The intent supplies title, url and
 * nameFull. initData builds the target path from nameFull, deletes any file already there and asks
 * UserModel to fetch the PDF while a loading dialog is shown. On success, the callback's result is
 * used as a local file path and loaded into the PDFView on the UI thread. On failure, the error
 * text is shown as a toast. The right-hand text labelled for download only opens a dialog that
 * shows dirPath.
 */
package com.lorvotro.gxlinmu.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.mapview.utils.FileUtils;
import com.ninetripods.sydialoglib.IDialog;

import java.io.File;

public class PdfActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pdfview)
    PDFView pdfview;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    View ivRight;
    private String url;
    private String nameFull;
    private String dirPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView runs first so the title bar is set up before the loading dialog appears.
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        ivRight.setVisibility(View.GONE);
        tvRight.setText("下载");
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pdf;
    }


    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:
                showMulu();
                break;
        }
    }

    private void showMulu() {
        // Both buttons only dismiss, because the dialog just reports where the file was saved.
        DialogUtil.createDefaultDialog(this, "下载完成", "文件目录:" + dirPath, "确定", dialog -> {
            dialog.dismiss();
        }, "取消", IDialog::dismiss);
    }

    private void initData() {
        url = getIntent().getStringExtra("url");
        nameFull = getIntent().getStringExtra("nameFull");
        // Example: nameFull "guide.pdf" gives "<Downloads path>/guide.pdf". If the extra is
        // absent, the path ends in "/null".
        dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" +
                nameFull;
        showLoadingDialog("加载中");

        // Clears any file left at this path by an earlier visit before fetching it again.
        FileUtils.deleteSingleFile(dirPath);
        UserModel.getInstance().getInstructionsPdf(url, nameFull, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // The callback may arrive off the main thread, so dismissing the dialog and
                // touching views are posted through runOnUiThread.
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    showPdf(result);
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    ToastUtil.showShort(errorMsg);
                });
            }
        });
    }

    private void showPdf(String s) {
        // The result string is treated as a file path, and the document opens at page index 0,
        // which is the first page.
        pdfview.fromFile(new File(s)).defaultPage(0).load();
    }
}
