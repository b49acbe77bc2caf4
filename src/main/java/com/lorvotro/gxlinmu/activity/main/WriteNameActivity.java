/*
 * Lets the user draw signatures on a pad, keeps up to six snapshots in a horizontal strip, then
 * turns that strip into a JPEG on external storage, uploads it and registers the returned URL as
 * the user's signature. Save copies the pad into itemBeanList and clears the pad, and clear
 * empties both. Confirm (tv_sure) runs goSure, then viewConversionBitmap, the file write,
 * uploadImg and addSign. The uploaded URL goes back to the caller with result code 100 under
 * "name_url", and the activity closes only when addSign gets code 200.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.WriteNameAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.UploadFileBean;
import com.lorvotro.gxlinmu.modle.UserSignReq;
import com.lorvotro.gxlinmu.modle.WriteNameBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.HorizontalListView;
import com.lorvotro.gxlinmu.view.LinePathView;
import com.lorvotro.gxlinmu.view.MapRelativelayout;
import com.lorvotro.mapview.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

public class WriteNameActivity extends BaseActivity {


    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mPathView)
    LinePathView mPathView;
    @BindView(R.id.mBtnClear)
    TextView mBtnClear;
    @BindView(R.id.mBtnSave)
    TextView mBtnSave;
    @BindView(R.id.mine_grid)
    HorizontalListView mineGrid;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.map_container)
    MapRelativelayout mapContainer;
    /**
     * Owned here and passed to WriteNameAdapter by reference, so every change is followed by
     * notifyDataSetChanged to keep the strip in step. Its size also sets the width of the image
     * built in viewConversionBitmap.
     */
    private final List<WriteNameBean> itemBeanList = new ArrayList<>();
    private WriteNameAdapter adapterList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Sets a white background, stroke width 20 and a black pen before any drawing, so the pad
        // starts with the same settings it gets after each save or clear.
        resetPath();
        adapterList = new WriteNameAdapter(this, itemBeanList);
        mineGrid.setAdapter(adapterList);
    }

    private void initView() {
        mapContainer.setScrollView(scrollView);
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("手写签名");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_write_name;
    }

    /**
     * One handler serves four views. tv_sure has no field here; it is only bound for clicks.
     */
    @OnClick({R.id.ll_left, R.id.mBtnClear, R.id.mBtnSave, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.mBtnClear:
                resetPath();
                // Clear drops the signature in progress and every saved snapshot.
                itemBeanList.clear();
                adapterList.notifyDataSetChanged();
                break;
            case R.id.mBtnSave:
                saveBitmap();
                break;
            case R.id.tv_sure:
                goSure();
                break;
        }
    }

    private void resetPath() {
        mPathView.setBackColor(Color.WHITE);
        mPathView.setPaintWidth(20);
        mPathView.setPenColor(Color.BLACK);
        mPathView.clear();
    }

    private void saveBitmap() {
        // Stops an untouched, blank pad from being stored as a signature.
        if (!mPathView.getTouched()) {
            Toast.makeText(this, "您没有签名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The check comes before the add: with 5 stored, a sixth is accepted and a seventh is
        // refused, so the list never holds more than 6.
        if (itemBeanList.size() >= 6) {
            ToastUtil.showShort("签名最多6次");
            return;
        }
        Bitmap bitmap = mPathView.getLineBitmap();
        // The stored snapshot is a separate, immutable bitmap, so clearing the pad just after does
        // not alter what the strip shows.
        Bitmap clonedBitmap = bitmap.copy(bitmap.getConfig(), false);
        itemBeanList.add(new WriteNameBean(clonedBitmap));
        adapterList.notifyDataSetChanged();
        // Clears the pad for the next signature once the snapshot is in the list.
        resetPath();
    }

    private void savePath() {
        if (mPathView.getTouched()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                String data = sdf.format(new Date());
                mPathView.save("/sdcard/qm" + data + ".png", false, 10);
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, "您没有签名", Toast.LENGTH_SHORT).show();
        }
    }


    private void goSure() {
        // At least one saved snapshot is needed; strokes left on the pad without pressing save are
        // not counted.
        if (CommonUtils.isCollectionEmpty(itemBeanList)) {
            ToastUtil.showShort("签名为空");
            return;
        }
        if (itemBeanList.size() > 6) {
            ToastUtil.showShort("签名最多6次");
            return;
        }
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String data = sdf.format(new Date());
            // The name has second resolution, so two confirms in the same second give the same
            // path. Any existing file is deleted before writing. /sdcard is the device's link to
            // external storage; the directory is asked for instead of the fixed link.
            String path = Environment.getExternalStorageDirectory() + "/qm" + data + ".jpg";

            // Renders the list view as it is laid out on screen, not the stored bitmaps one by
            // one.
            Bitmap bitmap = viewConversionBitmap(mineGrid);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // JPEG keeps no alpha; the white fill from viewConversionBitmap sits behind the
            // strokes, so the background comes out white.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            // The whole image is held in memory before the file is opened, so a compress failure
            // leaves no partial file.
            byte[] buffer = bos.toByteArray();
            File file = new File(path);
            if (file.exists())
                file.delete();
            OutputStream outputStream = new FileOutputStream(file);
            outputStream.write(buffer);
            outputStream.close();
            adapterList.notifyDataSetChanged();
            // Any failure while rendering or writing is logged and shown as a message. No upload
            // starts.
            uploadImg(path);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("保存失败");
        }
    }

    /**
     * Shows a loading dialog and builds a multipart part from the file; if that part is null, the
     * dialog is closed and nothing else happens. Both callbacks close the dialog. A reply with a
     * code other than 200 leaves the page open with no message.
     */
    private void uploadImg(String path) {
        showLoadingDialog("上传中");
        MultipartBody.Part multipartBody = Utils.getMultipartBody(path);
        if (multipartBody == null) {
            dismissLoadingDialog();
            return;
        }
        UserModel.getInstance().uploadFile(multipartBody, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                UploadFileBean mBaseResponse = new Gson().fromJson(result, UploadFileBean.class);
                if (mBaseResponse.getCode() == 200) {
                    ToastUtil.showShort("上传成功");
                    String url = mBaseResponse.getData().getFilePath();
                    // Reuses the launching intent, so the caller gets back its own extras plus
                    // name_url. The result is set now but is delivered only when addSign later
                    // calls finish.
                    Intent intent = getIntent();
                    intent.putExtra("name_url", url);
                    setResult(100, intent);
                    addSign(url);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                ToastUtil.showShort(errorMsg);
            }
        });

    }

    private void addSign(String url) {
        // A second loading dialog covers the registration call that follows the upload.
        showLoadingDialog("上传中");
        UserSignReq signReq = new UserSignReq();
        signReq.setSignPath(url);
        UserModel.getInstance().addUserSignNet(signReq, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                MBaseResponse mBaseResponse = new Gson().fromJson(result, MBaseResponse.class);
                if (mBaseResponse.getCode() == 200) {
                    // The page closes only here, so a failed registration leaves the user on the
                    // page with their snapshots.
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

    /**
     * 把View绘制到白底图片上，图片宽度为签名数乘以View高度
     */
    public Bitmap viewConversionBitmap(View v) {
        // The list view's current measured size; both are 0 if it has not been laid out.
        int w = v.getWidth();
        int h = v.getHeight();

        // Example: with 3 snapshots and a list 200 px high, the bitmap is 600×200 ARGB_8888, which
        // is 600×200×4 = 480,000 bytes.
        Bitmap bmp = Bitmap.createBitmap(itemBeanList.size() * h, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);

        // Lays the view out again at the origin with its own size, so drawing starts at the
        // canvas's top-left corner.
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;

    }


}
