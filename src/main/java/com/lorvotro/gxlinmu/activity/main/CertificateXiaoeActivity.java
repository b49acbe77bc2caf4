/*
 * Lists the material groups for a cutting-permit application in an expandable list. The user
 * attaches one image or document at a time to a group, and PromiseBookActivity opens only when the
 * required groups have files. getMaterialList fills parentList and, for each group, a childList
 * entry loaded from the local database by guid, so both lists share indexes. An upload click
 * stores parentPosition, the picker result goes to uploadFile, and uploadSuccess adds the new
 * SfzBean under that position. Deleting uses parentPosition and childPosition in the same way.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.adapter.MaterialExpandableAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.greendaoDb.DBManager;
import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.SfzBean;
import com.lorvotro.gxlinmu.impl.IMaterial;
import com.lorvotro.gxlinmu.impl.MaterialImpl;
import com.lorvotro.gxlinmu.modle.MaterialBean;
import com.lorvotro.gxlinmu.modle.UploadBean;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.view.dialog.ButtomDialogView;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Passed as this to MaterialImpl and to the adapter, which reach it through IMaterial and the
 * upload and delete click callbacks.
 */
public class CertificateXiaoeActivity extends BaseActivity implements IMaterial, MaterialExpandableAdapter.UploadDeleteImageClick {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.expand_list_view)
    ExpandableListView expandableListView;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    /**
     * Only one of this layout and llYibanHead3 is visible; initView picks it from applyType.
     */
    @BindView(R.id.ll_xiaoe_head4)
    LinearLayout llXiaoeHead4;//小额
    @BindView(R.id.ll_yiban_head3)
    LinearLayout llYibanHead3;//一般

    private DBManager dbManager;
    private MaterialImpl impl;
    /**
     * Group i of parentList owns the file list childList.get(i), and getMaterialList adds to both
     * together.
     */
    private ArrayList<MaterialBean.DataBean> parentList = new ArrayList<>();
    private ArrayList<List<SfzBean>> childList = new ArrayList<>();
    private MaterialExpandableAdapter adapter;
    private String applyType;
    /**
     * Paths from the last picker; uploadSuccess reads its last entry for the file extension.
     */
    private ArrayList<String> selectedList = new ArrayList<>();
    /**
     * Group and child of the pending upload or delete, set by uploadClick and deleteClick, and -1
     * until then.
     */
    private int parentPosition = -1;
    private int childPosition = -1;
    /**
     * Becomes true when the stored base info has a job number; it relaxes checkAnnex and is handed
     * to the adapter.
     */
    private boolean isGuanlian = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData reads applyType, which initView sets.
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("申请采伐证");
        applyType = MySharedPreference.getApplyType();
        // Either of the two small-amount types shows the head4 layout; any other value, including
        // null, shows head3.
        if ("linNongXiaoE".equals(applyType) || "linNongXiaoE12".equals(applyType)) {
            llXiaoeHead4.setVisibility(View.VISIBLE);
            llYibanHead3.setVisibility(View.GONE);
        } else {
            llXiaoeHead4.setVisibility(View.GONE);
            llYibanHead3.setVisibility(View.VISIBLE);
        }
    }

    protected void initData() {
        showLoadingDialog("加载中");
        dbManager = DBManager.getInstance(this.getApplicationContext());
        impl = new MaterialImpl(this);
        // Only linNongXiaoE requests material set 1; linNongXiaoE12 and every other type request
        // set 2.
        if ("linNongXiaoE".equals(applyType)) {
            impl.getMaterialData("1");//小额
        } else {
            impl.getMaterialData("2");//一般
        }
        // The footer is added before setAdapter, because older ListView versions accept footers
        // only before an adapter is set.
        View footView = LayoutInflater.from(this).inflate(R.layout.certificate_annex_footer, null);
        footView.findViewById(R.id.btn_back).setOnClickListener(v -> {
            finish();
        });
        Button nextBtn = footView.findViewById(R.id.btn_commit);
        nextBtn.setText("下一步");
        nextBtn.setOnClickListener(v -> {
            checkAnnex();
        });
        View guanlianTipView=footView.findViewById(R.id.tv_guanlian_tip);
        BaseInfoBean bean = dbManager.getBaseInfoBean();
        // The flag must be set here, before the adapter is built below, because the adapter
        // receives it in its constructor.
        if (bean != null && !TextUtils.isEmpty(bean.getJobNumber())) {//有就是关联
            guanlianTipView.setVisibility(View.VISIBLE);
            isGuanlian = true;
        }
        expandableListView.addFooterView(footView);
        adapter = new MaterialExpandableAdapter(parentList, childList, this, isGuanlian);
        expandableListView.setAdapter(adapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_certificate_annex;
    }

    /**
     * Checks the groups in order and stops at the first required empty one, showing 请上传 plus the
     * group name; it navigates only if none is found. For example, a group with uploadType "1",
     * isAppProduce "0" and zero children blocks the step, while the same group with isAppProduce
     * "1" is passed over.
     */
    private void checkAnnex() {
        boolean isSuccess = true;
        MaterialExpandableAdapter materialExpandableAdapter = adapter;
        for (int i = 0; i < materialExpandableAdapter.getGroupCount(); i++) {
            // These three guids are never checked.
            if (adapter.getGroupList().get(i).getGuid().equals("4ec27393-fdf5-44ab-99f9-3ea51d0e2613") ||
                    adapter.getGroupList().get(i).getGuid().equals("8d22a9ac-8301-4a8f-b169-adc17735cdef") ||
                    adapter.getGroupList().get(i).getGuid().equals("7b3b4bad-6c68-41da-823f-0627fbf81461")) {
                continue;
            }
            // These three groups block only when guanlian is false and uploadType is "1"; the
            // isAppProduce test is not applied to them.
            if (adapter.getGroupList().get(i).getGuid().equals("2a508a78-3059-4cfc-bf5d-12e97751074d")
                    || adapter.getGroupList().get(i).getGuid().equals("d560853a-0ba5-42b0-898c-008f271108b5")
                    || adapter.getGroupList().get(i).getGuid().equals("7cbe3e47-1f3e-4d53-b388-74ee99226ae1")) {
                if (adapter.getChildrenCount(i) < 1) {
                    if (!isGuanlian) {//不关联时，必须上传这三个材料
                        if (adapter.getGroupList().get(i).getUploadType().equals("1")) {
                            isSuccess=false;
                            String mess = "请上传" + adapter.getGroup(i).toString();
                            Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }

                continue;
            }
            // Any other group blocks only when it is empty, its uploadType is "1" and its
            // isAppProduce is "0".
            if (adapter.getChildrenCount(i) < 1) {//必须上传，又没有上传，就不能跳转下一页
                if (adapter.getGroupList().get(i).getUploadType().equals("1")
                        && adapter.getGroupList().get(i).getIsAppProduce().equals("0")) {//非系统生成并且必须上传
                    isSuccess=false;
                    String mess = "请上传" + adapter.getGroup(i).toString();
                    Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        if (isSuccess) {
            goChengnuoPage();
        }
    }

    private void goChengnuoPage() {
        Intent intent = new Intent(this, PromiseBookActivity.class);
        // Passes on this activity's isEdit extra, which is false when absent.
        intent.putExtra("isEdit", getIntent().getBooleanExtra("isEdit", false));
        startActivity(intent);
    }

    @Override
    public void showMess(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void getMaterialList(MaterialBean materialBean) {
        // Null, missing or empty data leaves the list unchanged.
        if (materialBean != null && materialBean.getData() != null && materialBean.getData().size() > 0) {
            parentList.addAll(materialBean.getData());
            for (int i = 0; i < parentList.size(); i++) {
                // Files are looked up by group guid, so files saved earlier show again under their
                // group.
                List<SfzBean> sfzBeans = dbManager.getSfzList(parentList.get(i).getGuid());
                childList.add(sfzBeans);
                // Every group starts expanded.
                expandableListView.expandGroup(i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadSuccess(UploadBean bean, File pathFile) {
        // Relies on parentPosition and selectedList still holding the values from the pick that
        // started this upload.
        if (bean.isSuccess()) {
            SfzBean sfzBean = new SfzBean();
            String s = selectedList.get(selectedList.size() - 1);
            // The name is the group's material name plus the last dot-separated part of the picked
            // path. For example, a/b.photo.jpg splits into a/b, photo and jpg, giving the material
            // name + ".jpg"; a path with no dot keeps the whole path as the suffix.
            String[] split = s.split("\\.");
            sfzBean.setName(parentList.get(parentPosition).getApprovalMaterial() + "." + split[split.length - 1]);
            sfzBean.setUuId(MySharedPreference.getUuid());
            sfzBean.setAreaCode(MySharedPreference.getAreaCode());
            sfzBean.setGuid(parentList.get(parentPosition).getGuid());
            sfzBean.setXzdwCode(bean.getData().getXzdwCode());
            sfzBean.setDisplayFilename(sfzBean.getName());
            // The stored filename comes from the server response, while the display name stays the
            // local one.
            sfzBean.setFilename(bean.getData().getFilename());
            // Saved both in memory and in the database, so the file shows now and is reloaded next
            // time.
            childList.get(parentPosition).add(sfzBean);
            dbManager.insertSfzBean(sfzBean);
            selectedList.clear();
            adapter.notifyDataSetChanged();

            // Collapsing and then re-expanding the group shows the changed rows in an open group.
            expandableListView.collapseGroup(parentPosition);
            expandableListView.expandGroup(parentPosition);
        } else {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            selectedList.clear();
        }
        // The progress dialog closes in both branches.
        dissProgress();
    }

    @Override
    public void showUploadLoading(int progress) {
        showProgress(progress, "正在上传...");
    }

    /**
     * Deletes by database id, then removes the entry at the stored positions from childList; both
     * must refer to the same file.
     */
    public void deleteSuccess(long id) {
        dbManager.deleteSfzBean(id);
        // Uses the fields rather than arguments, so deleteClick must have set both positions.
        childList.get(parentPosition).remove(childPosition);
        adapter.notifyDataSetChanged();
        expandableListView.collapseGroup(parentPosition);
        expandableListView.expandGroup(parentPosition);
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void uploadClick(int position) {
        //选择文件
        parentPosition = position;
        showSelectFileType();
    }

    @Override
    public void deleteClick(int parent, int child) {
        //删除文件
        parentPosition = parent;
        childPosition = child;
        deleteFile(parentPosition, childPosition);
    }

    /**
     * A bottom dialog offers an image pick (request code 2, single image, camera allowed) or a
     * document pick (request code 1, single file, limited to the listed office, text, pdf and
     * archive extensions).
     */
    private void showSelectFileType() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select, null);
        ButtomDialogView dialogView = new ButtomDialogView(this, view, true, true);
        view.findViewById(R.id.tv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                selectedList.clear();
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true)  //设置是否单选
                        .setViewImage(true) //是否点击放大图片查看
                        .start(CertificateXiaoeActivity.this, 2);
            }
        });

        view.findViewById(R.id.tv_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                new LFilePicker()
                        .withActivity(CertificateXiaoeActivity.this)
                        .withRequestCode(1)
                        .withMutilyMode(false)//不是多选模式
                        .withBackgroundColor("#48b789")
                        .withTitle("文件选择")
                        .withTitleColor("#ffffff")
                        .withAddText("确定选择")
                        .withFileFilter(new String[] {".doc", ".docx",".txt",".pdf",".xlsx",".xls",".pptx",".ppt",".zip",".rar"})
                        .start();
            }
        });
        dialogView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does nothing, and only the first returned path is uploaded.
        if (resultCode == RESULT_OK) {
            // These request codes match the ones set in showSelectFileType.
            if (requestCode == 1 && data != null) {
                //说明选择的是办公文件
                selectedList = data.getStringArrayListExtra(Constant.RESULT_INFO);
                File file = new File(selectedList.get(0));
                uploadFile(file);
            } else if (requestCode == 2 && data != null) {
                //选中的是图片文件
                selectedList = data.getStringArrayListExtra("select_result");
                File file = new File(selectedList.get(0));
                uploadFile(file);
            }
        }
    }

    private void uploadFile(File file) {
        // Progress shows before the check so that the error path below can close it.
        showProgress(0, "正在上传...");
        BaseInfoBean baseInfoBean = dbManager.getBaseInfoBean();
        // Without stored base info there is no getXianBm value to send, so the upload stops here.
        if (baseInfoBean == null) {
            ToastUtil.showShort("上传错误");
            dissProgress();
            return;
        }
        impl.uploadFile(file, baseInfoBean.getXianBm());
    }

    /**
     * Removal is local only: the bean's id is passed straight to deleteSuccess.
     */
    private void deleteFile(int parentPosition, int childPosition) {
        SfzBean sfzBean = childList.get(parentPosition).get(childPosition);
        long id = sfzBean.getId();
        deleteSuccess(id);
    }
}
