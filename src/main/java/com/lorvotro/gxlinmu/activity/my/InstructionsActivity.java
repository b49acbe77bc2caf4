/*
 * Shows a PDF user guide downloaded to the public Downloads folder. onCreate builds the views,
 * then initData works out the destination path, deletes any file already there and asks UserModel
 * to fetch the guide from a URL stored in shared preferences. Both download callbacks move to the
 * UI thread before they close the loading dialog and either render the returned file or show the
 * error. The right-hand title text opens a dialog that shows the path computed in initData.
 */
package com.lorvotro.gxlinmu.activity.my;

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
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.mapview.utils.FileUtils;
import com.ninetripods.sydialoglib.IDialog;

import java.io.File;

public class InstructionsActivity extends BaseActivity {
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
    /**
     * Read once, when the activity is created: the "guide_link" preference if it is set, otherwise
     * the built-in default address.
     */
    private String url = (String) MySharedPreference.get("guide_link", "https://manual.example/广西林木采伐系统app使用说明书.pdf");
    private String nameFull = "广西林木采伐.pdf";
    /**
     * Holds a full file path (Downloads directory plus nameFull), not a directory. initData sets
     * it, and showMulu only reads it.
     */
    private String dirPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("操作指南");
        ivRight.setVisibility(View.GONE);
        tvRight.setText("下载");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_instructions;
    }

    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_left){
            finish();
        }else if (i == R.id.tv_right){
            // Shows the stored path in a dialog. Both buttons only dismiss it.
            showMulu();
        }
    }

    private void showMulu() {
        DialogUtil.createDefaultDialog(this, "下载完成",
                "文件目录:"+dirPath,
                "确定",
                d -> {
                    d.dismiss();
                },
                "取消",
                IDialog::dismiss);

    }

    private void initData() {
        File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Joins with a "/" separator, so the result is the Downloads directory path followed by
        // nameFull.
        dirPath = sdcard.getAbsolutePath() + "/" + nameFull;
        showLoadingDialog("加载中");
        // Deletes whatever sits at dirPath before the new request, so an earlier copy does not
        // stay behind at that path.
        FileUtils.deleteSingleFile(dirPath);
        UserModel.getInstance().getInstructionsPdf(url, nameFull, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // The callback may not run on the main thread, and dismissing the dialog or
                // loading the PDF view must happen there.
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    // Treats the success result as the local path of the downloaded file, not as
                    // file content.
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

    private void showPdf(String path) {
        // Opens the file at its first page (index 0).
        pdfview.fromFile(new File(path))
                .defaultPage(0)
                .load();
    }
}
