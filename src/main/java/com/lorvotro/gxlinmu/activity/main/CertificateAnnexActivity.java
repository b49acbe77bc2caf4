/*
 * Collects the attachment files for a felling-permit application and submits the application. On
 * create, it requests the material list through MaterialImpl. getMaterialList pairs each material
 * with the attachments already stored locally and shows them in an expandable list whose footer
 * holds the back and commit buttons. A file picked in either selector comes back through
 * onActivityResult and is uploaded. uploadSuccess records the result both locally and in the
 * material's child list. parentPosition and childPosition carry the tapped row from the adapter
 * callbacks to the upload and delete handlers. Commit checks the required materials, builds an
 * ApplyBean from the stored base info, species rows and attachments, sends it, and on success
 * clears the local data.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.activity.adapter.MaterialExpandableAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.greendaoDb.DBManager;
import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.SfzBean;
import com.lorvotro.gxlinmu.impl.IMaterial;
import com.lorvotro.gxlinmu.impl.MaterialImpl;
import com.lorvotro.gxlinmu.modle.ApplyBean;
import com.lorvotro.gxlinmu.modle.FuJianInfoBean;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.MaterialBean;
import com.lorvotro.gxlinmu.modle.OfflineApplyBean;
import com.lorvotro.gxlinmu.modle.ShuZhongApplyNetBean;
import com.lorvotro.gxlinmu.modle.UploadBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.view.dialog.ButtomDialogView;
import com.lorvotro.mapview.utils.CommonUtils;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 申请采伐证
 */
public class CertificateAnnexActivity extends BaseActivity implements IMaterial, MaterialExpandableAdapter.UploadDeleteImageClick {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The two header variants are exclusive: initView shows exactly one of them, chosen by the
     * stored apply type.
     */
    @BindView(R.id.ll_xiaoe_head4)
    LinearLayout llXiaoeHead4;
    @BindView(R.id.ll_yiban_head3)
    LinearLayout llYibanHead3;

    @BindView(R.id.expand_list_view)
    ExpandableListView expandableListView;


    /**
     * parentList and childList are parallel: childList index i holds the attachments of the
     * material at parentList index i. Both lists are handed to the adapter, so changing them and
     * then calling notifyDataSetChanged redraws the list.
     */
    private ArrayList<MaterialBean.DataBean> parentList = new ArrayList<>();
    private ArrayList<List<SfzBean>> childList = new ArrayList<>();
    private MaterialImpl impl;
    private MaterialExpandableAdapter adapter;
    /**
     * Holds the path returned by the image selector or the file picker. onActivityResult replaces
     * it, and uploadSuccess reads its last entry for the file extension before clearing it.
     */
    private ArrayList<String> selectedList = new ArrayList<>();
    /**
     * Stays -1 until the user taps a row. uploadClick and deleteClick set these, and uploadSuccess
     * and deleteSuccess read them to find the group and child to change.
     */
    private int parentPosition = -1;
    private int childPosition = -1;
    private DBManager dbManager;

    //基础信息中已有工号时为true
    private boolean isGuanlian = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView only sets up the title and header. initData then loads the data and creates the
        // adapter.
        initView();
        initData();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);

        tvTitle.setText("申请采伐证");

        String type = MySharedPreference.getApplyType();
        // Calling equals on the literals means a null apply type falls through to the general
        // header instead of failing. Only the two small-scale type strings show the fourth header.
        if ("linNongXiaoE".equals(type) || "linNongXiaoE12".equals(type)) {
            llXiaoeHead4.setVisibility(View.VISIBLE);
            llYibanHead3.setVisibility(View.GONE);
        } else {
            llXiaoeHead4.setVisibility(View.GONE);
            llYibanHead3.setVisibility(View.VISIBLE);
        }

    }

    protected void initData() {
        // The dialog is closed through dissDialog, which the material request calls back.
        showLoadingDialog("加载中");

        dbManager = DBManager.getInstance(getApplicationContext());
        impl = new MaterialImpl(this);
        // The response arrives in getMaterialList, which fills parentList and childList.
        impl.getMaterialData("0");

        View footerView = LayoutInflater.from(this).inflate(R.layout.certificate_annex_footer, null);
        footerView.findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        footerView.findViewById(R.id.btn_commit).setOnClickListener(v -> checkAnnex());

        View guanlianView = footerView.findViewById(R.id.tv_guanlian_tip);

        // When the stored base info already has a job number, the tip is shown and isGuanlian is
        // set. This must run before the adapter is built below, because the flag is passed into
        // its constructor.
        BaseInfoBean baseInfoBean = dbManager.getBaseInfoBean();
        if (baseInfoBean != null && !TextUtils.isEmpty(baseInfoBean.getJobNumber())) {
            guanlianView.setVisibility(View.VISIBLE);
            isGuanlian = true;
        }

        // The footer is added before setAdapter, because older Android versions reject
        // addFooterView once an adapter is set.
        expandableListView.addFooterView(footerView);

        adapter = new MaterialExpandableAdapter(parentList, childList, this, isGuanlian);
        expandableListView.setAdapter(adapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_certificate_annex;
    }


    private void checkAnnex() {
        // Scans the groups in order and stops at the first required material that has no
        // attachment. It toasts that material's name, and commitApply is then not called. For
        // example, a group with uploadType "1", isAppProduce "0" and zero children blocks the
        // commit, while the same group with isAppProduce "1" passes.
        boolean isSuccess = true;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            //这三个材料不做检查
            if (adapter.getGroupList().get(i).getGuid().equals("4ec27393-fdf5-44ab-99f9-3ea51d0e2613")
                    || adapter.getGroupList().get(i).getGuid().equals("8d22a9ac-8301-4a8f-b169-adc17735cdef")
                    || adapter.getGroupList().get(i).getGuid().equals("7b3b4bad-6c68-41da-823f-0627fbf81461")) {
                continue;
            } else if (adapter.getGroupList().get(i).getGuid().equals("9ac98328-d5d2-44fc-a1d0-cd0028951351")) {
                // For this material, an existing job number (isGuanlian) waives the upload
                // requirement, and isAppProduce is not consulted.
                if (adapter.getChildrenCount(i) < 1 && !isGuanlian) {
                    if (adapter.getGroupList().get(i).getUploadType().equals("1")) {
                        isSuccess = false;
                        // The message text comes from the group object's toString.
                        String mess = "请上传" + adapter.getGroup(i).toString();
                        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            } else {
                if (adapter.getChildrenCount(i) < 1
                        && adapter.getGroupList().get(i).getUploadType().equals("1")
                        && adapter.getGroupList().get(i).getIsAppProduce().equals("0")) {
                    isSuccess = false;
                    String mess = "请上传" + adapter.getGroup(i).toString();
                    Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }

        if (isSuccess) {
            //提交申请
            commitApply();
        }
    }


    @Override
    public void showMess(String mess) {
        Toast.makeText(CertificateAnnexActivity.this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void getMaterialList(MaterialBean list) {
        // A null response, null data or an empty data list leaves both lists empty, and the
        // adapter is not notified.
        if (list != null) {
            if (list.getData() != null) {
                if (list.getData().size() > 0) {
                    parentList.addAll(list.getData());
                    //初始化childList的数据
                    for (int i = 0; i < parentList.size(); i++) {
                        // Loads the attachments already saved for this material's guid, so files
                        // uploaded earlier reappear. Adding them in the same loop keeps childList
                        // aligned with parentList.
                        List<SfzBean> children = dbManager.getSfzList(parentList.get(i).getGuid());
                        childList.add(children);
                        expandableListView.expandGroup(i);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void uploadSuccess(UploadBean bean, File file) {
        // Builds the local attachment record for the group chosen in uploadClick. Its display name
        // is the material name plus the extension of the picked file. For example,
        // "/sdcard/a.b.pdf" splits on dots into three parts, and the last part gives
        // "<material>.pdf".
        if (bean.isSuccess()) {

            SfzBean sfzBean = new SfzBean();
            String[] fileName = selectedList.get(selectedList.size() - 1).split("\\.");
            sfzBean.setName(parentList.get(parentPosition).getApprovalMaterial() + "." + fileName[fileName.length - 1]);
            sfzBean.setUuId(MySharedPreference.getUuid());
            sfzBean.setAreaCode(MySharedPreference.getAreaCode());
            sfzBean.setGuid(parentList.get(parentPosition).getGuid());

            // xzdwCode and the stored filename come from the server's upload response. These are
            // the values addFujian later sends with the application.
            sfzBean.setXzdwCode(bean.getData().getXzdwCode());
            sfzBean.setDisplayFilename(sfzBean.getName());
            sfzBean.setFilename(bean.getData().getFilename());
            childList.get(parentPosition).add(sfzBean);

            // Saving the record to the database as well makes it reappear through getSfzList when
            // the screen is reopened, and makes it part of getSfzListAll at submit time.
            dbManager.insertSfzBean(sfzBean);

            selectedList.clear();
            adapter.notifyDataSetChanged();

            // Collapsing and then re-expanding the group forces its child rows to redraw with the
            // new entry.
            expandableListView.collapseGroup(parentPosition);
            expandableListView.expandGroup(parentPosition);
        } else {
            Toast.makeText(CertificateAnnexActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            selectedList.clear();
        }
        // The upload progress dialog is closed whether the upload succeeded or failed.
        dissProgress();
    }

    @Override
    public void showUploadLoading(int progress) {
        showProgress(progress, "正在上传...");
    }

    public void deleteSuccess(long id) {
        // Removes the database row first, then the in-memory child. The child is found by the
        // parentPosition and childPosition fields that deleteClick stored, not by parameters.
        dbManager.deleteSfzBean(id);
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

    /**
     * -----------------------------------------------图片------------------------------------------------------
     */
    @Override
    public void uploadClick(int position) {
        // Remembers the group so uploadSuccess knows which material the uploaded file belongs to.
        parentPosition = position;
        showSelectFileType();
    }

    /**
     * 删除文件
     */
    @Override
    public void deleteClick(int parentPosition, int childPosition) {
        // Copies the positions into the fields, because deleteSuccess reads the fields rather than
        // taking arguments.
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
        deleteFile(parentPosition, childPosition);
    }

    private void showSelectFileType() {
        // Shows a bottom dialog with two choices. Images go to a single-pick image selector with
        // request code 2. Documents go to a single-pick file picker with request code 1, limited
        // to the listed extensions. onActivityResult tells the two apart by these request codes.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_select, null);
        ButtomDialogView dialogView = new ButtomDialogView(this, inflate, true, true);
        inflate.findViewById(R.id.tv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                selectedList.clear();
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true)  //设置是否单选
                        .setViewImage(true) //是否点击放大图片查看
                        .start(CertificateAnnexActivity.this, 2);
            }
        });
        inflate.findViewById(R.id.tv_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                new LFilePicker()
                        .withActivity(CertificateAnnexActivity.this)
                        .withRequestCode(1)
                        .withBackgroundColor("#48b789")
                        .withMutilyMode(false)
                        .withTitle("文件选择")
                        .withTitleColor("#ffffff")
                        .withAddText("确定选择")
                        .withFileFilter(new String[]{".doc", ".docx", ".txt", ".pdf", ".xlsx", ".xls",
                                ".pptx", ".ppt", ".zip", ".rar"})
                        .start();
            }
        });
        dialogView.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is uploaded, which matches the single-selection mode of
        // both pickers. Results that are cancelled or have no data are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                selectedList = data.getStringArrayListExtra(Constant.RESULT_INFO);
                File file = new File(selectedList.get(0));
                uploadFile(file);
            } else if (requestCode == 2 && data != null) {
                selectedList = data.getStringArrayListExtra("select_result");
                File file = new File(selectedList.get(0));
                uploadFile(file);
            }
        }
    }

    private void uploadFile(File file) {
        // The progress dialog is shown first, so the early return must close it. Otherwise the
        // upload reports progress through showUploadLoading and ends in uploadSuccess. The upload
        // call is passed the stored base info's XianBm value.
        showProgress(0, "正在上传...");
        BaseInfoBean baseInfoBean = dbManager.getBaseInfoBean();
        if (baseInfoBean == null) {
            dissProgress();
            ToastUtil.showShort("上传错误");
            return;
        }
        impl.uploadFile(file, baseInfoBean.getXianBm());
    }

    private void deleteFile(int parentPosition, int childPosition) {
        // Uses the stored row id of the tapped attachment, then removes the attachment locally
        // through deleteSuccess.
        SfzBean sfzBean = childList.get(parentPosition).get(childPosition);
        long id = sfzBean.getId();
        deleteSuccess(id);
    }

    /*
     * ----------------------------------------------申请采伐证--------------------------------------------
     */
    private void commitApply() {
        // The JSON string is built only to log its length. The ApplyBean object itself is what
        // gets sent. The isEdit intent extra picks the alter or the post request, and both report
        // to commitCallBack.
        showLoadingDialog("加载中");
        ApplyBean applyBean = beanToJSon();
        String json = new Gson().toJson(applyBean);
        Log.d("TAG", "commitApply: json length = " + json.length());
        //判断是新建申请还是修改申请
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            UserModel.getInstance().applyAlterNet(applyBean, commitCallBack);
        } else {
            UserModel.getInstance().applyPostNet(applyBean, commitCallBack);
        }


    }

    private ApplyBean beanToJSon() {
        // With no stored base info, it returns an empty ApplyBean. Otherwise it turns each saved
        // CaifaBean into a species row. Null names become "", and empty diameter or height becomes
        // "0". The tree count is parsed as a decimal and truncated, so "12.7" becomes "12". An
        // empty spccc becomes BigDecimal.ZERO.
        ApplyBean bean = new ApplyBean();

        BaseInfoBean baseInfoBean = dbManager.getBaseInfoBean();
        if (baseInfoBean == null) {
            return bean;
        }
        List<CaifaBean> caifaBeanList = dbManager.getCaifaList(baseInfoBean.getId());
        List<ShuZhongApplyNetBean> map = new ArrayList<>();
        for (int i = 0; i < caifaBeanList.size(); i++) {
            CaifaBean caifaBean = caifaBeanList.get(i);
            ShuZhongApplyNetBean mapBean = new ShuZhongApplyNetBean();
            mapBean.setShuZhongZdm(caifaBean.getSzCode() == null ? "" : caifaBean.getSzCode());
            mapBean.setShuZhongZmc(caifaBean.getSzName() == null ? "" : caifaBean.getSzName());
            mapBean.setShuZhongDm(caifaBean.getSzZiCode() == null ? "" : caifaBean.getSzZiCode());
            mapBean.setShuZhongMc(caifaBean.getSzZiName() == null ? "" : caifaBean.getSzZiName());
            mapBean.setXiongJing((caifaBean.getXiongJing() == null || caifaBean.getXiongJing().length() == 0) ? "0" : caifaBean.getXiongJing());
            mapBean.setShuGao((caifaBean.getShuGao() == null || caifaBean.getShuGao().length() == 0) ? "0" : caifaBean.getShuGao());
            mapBean.setCaiFaZs(new BigDecimal((caifaBean.getZs() == null || caifaBean.getZs().length() == 0) ? "0" : caifaBean.getZs()).intValue() + "");
            mapBean.setCaiFaXj(caifaBean.getCxj() == null ? "" : caifaBean.getCxj());
            mapBean.setChuCai((caifaBean.getSpccc() == null || caifaBean.getSpccc().length() == 0) ? BigDecimal.ZERO : new BigDecimal(caifaBean.getSpccc()));
            map.add(mapBean);
        }
        bean.setShuZhong(map);

        bean.setBianXianDwdm(baseInfoBean.getBian_xian_dwdm());
        bean.setBianXianDwmc(baseInfoBean.getBian_xian_dwmc());
        bean.setGuiKouDwdm(baseInfoBean.getGui_kou_dwdm());
        bean.setGuiKouDwmc(baseInfoBean.getGui_kou_dwmc());
        bean.setTelphone(baseInfoBean.getTel_phone());
        bean.setShenQinRen(baseInfoBean.getShen_qing_ren());
        bean.setTimberType(baseInfoBean.getTimber_type());
        bean.setSystemType(baseInfoBean.getSystem_type());
        bean.setIsXiane(baseInfoBean.getIs_xian_e());
        bean.setApplyCardnumber(baseInfoBean.getApply_card_number());
        bean.setCaiFaQxq(baseInfoBean.getCai_fa_qxq());
        bean.setCaiFaQxz(baseInfoBean.getCai_fa_qxz());
        bean.setGpsXnx(baseInfoBean.getGps_xnx());
        bean.setGpsXny(baseInfoBean.getGps_xny());
        bean.setGpsDbx(baseInfoBean.getGps_dbx());
        bean.setGpsDby(baseInfoBean.getGps_dby());
        bean.setGpsXbx(baseInfoBean.getGps_xbx());
        bean.setGpsXby(baseInfoBean.getGps_xby());
        bean.setGpsDnx(baseInfoBean.getGps_dnx());
        bean.setGpsDny(baseInfoBean.getGps_dny());
        //id这里用uuid
        bean.setId(MySharedPreference.getUuid());
        // The same uuid is used in success() to delete the matching offline-application record.
        bean.setLinQuanZh(baseInfoBean.getLin_quan_zh());
        bean.setLinChang(baseInfoBean.getLin_chang());
        bean.setLinBan(baseInfoBean.getLin_ban());
        bean.setGongZuoQu(baseInfoBean.getGong_zuo_qu());
        bean.setXiaoBan(baseInfoBean.getXiao_ban());
        bean.setXiaoDiMing(baseInfoBean.getXiao_di_ming());
        bean.setSbjDong(baseInfoBean.getSbj_dong());
        bean.setSbjXi(baseInfoBean.getSbj_xi());
        bean.setSbjNan(baseInfoBean.getSbj_nan());
        bean.setSbjBei(baseInfoBean.getSbj_bei());
        bean.setLinQuanMc(baseInfoBean.getLin_quan_mc());
        bean.setLinQuanDm(baseInfoBean.getLin_quan_dm());
        bean.setQiYuanMc(baseInfoBean.getQi_yuan_mc());
        bean.setQiYuanDm(baseInfoBean.getQi_yuan_dm());
        bean.setLinZhongMc(baseInfoBean.getLin_zhong_mc());
        bean.setLinZhongDm(baseInfoBean.getLin_zhong_dm());
        bean.setShuZhongMc(baseInfoBean.getShu_zhong_mc());
        bean.setShuZhongDm(baseInfoBean.getShu_zhong_dm());
        bean.setCaiFaLxmc(baseInfoBean.getCai_fa_lxmc());
        bean.setCaiFaLxdm(baseInfoBean.getCai_fa_lxdm());
        bean.setCaiFaFsmc(baseInfoBean.getCai_fa_fsmc());
        bean.setCaiFaFsdm(baseInfoBean.getCai_fa_fsdm());
        bean.setShuLingMc(baseInfoBean.getShu_ling_mc());
        bean.setShuLingDm(baseInfoBean.getShu_ling_dm());
        bean.setXiaoBanXj(baseInfoBean.getXiao_ban_xj());
        bean.setCaiFaMj(baseInfoBean.getCai_fa_mj());
        bean.setMianJiDw(baseInfoBean.getMian_ji_dw());
        bean.setXuJiQd(baseInfoBean.getXu_ji_qd());
        bean.setZhuShuQd(baseInfoBean.getZhu_shu_qd());
        bean.setYuBiDu(baseInfoBean.getYu_bi_du());
        bean.setCaiFaZs(baseInfoBean.getCai_fa_zs());

        bean.setAddress(baseInfoBean.getAddress());
        bean.setShoujianRenXm(baseInfoBean.getShoujian_ren_xm());
        bean.setShoujianRenSj(baseInfoBean.getShoujian_ren_sj());
        bean.setXingxiDz(baseInfoBean.getXingxi_dz());
        bean.setPostcode(baseInfoBean.getPostcode());

        bean.setZuoYeHao(baseInfoBean.getZuo_ye_hao());
        bean.setZongDihao(baseInfoBean.getZong_di_hao());
        bean.setMuZhu(baseInfoBean.getMu_zhu());
        bean.setShuZhongZmc(baseInfoBean.getShu_zhong_zmc());
        bean.setShuZhongZdm(baseInfoBean.getShu_zhong_zdm());
        bean.setSenLinLbMc(baseInfoBean.getSen_lin_lbmc());
        bean.setSenLinLbDm(baseInfoBean.getSen_lin_lb_dm());
        bean.setQiTaCfdm(baseInfoBean.getQi_ta_cfdm());
        bean.setQiTaCfmc(baseInfoBean.getQi_ta_cfmc());

        bean.setShiXiangJbm(baseInfoBean.getShiXiangJbm());
        bean.setBanShi(baseInfoBean.getBanshi_qingxing());
        bean.setGengXingFsmc(baseInfoBean.getGeng_xing_fsmc());
        bean.setGengXingFsdm(baseInfoBean.getGeng_xing_fsdm());
        bean.setGengXingMj(baseInfoBean.getGeng_xing_mj());
        bean.setGengXingZs(baseInfoBean.getGeng_xing_zs());
        bean.setGengXingQx(baseInfoBean.getGeng_xing_qx());
        bean.setGengXingSz(baseInfoBean.getGeng_xing_sz());
        bean.setBeiZhu(baseInfoBean.getBeiZhu());
        // LinFenNl gets the same stored field as ShuLingDm.
        bean.setLinFenNl(baseInfoBean.getShu_ling_dm());

        bean.setMailingMethod(baseInfoBean.getMailing_method());
        bean.setPiWenWh(baseInfoBean.getPiWenWh());
        bean.setPiWenWjm(baseInfoBean.getPiWenWjm());
        bean.setShiBm(baseInfoBean.getShiBm());
        bean.setXianBm(baseInfoBean.getXianBm());
        bean.setApplyCode(baseInfoBean.getApplyCode());
        bean.setJobName(baseInfoBean.getJobName());
        bean.setJobNumber(baseInfoBean.getJobNumber());

        // Attachments are added last, after all the scalar fields are copied.
        addFujian(bean);

        return bean;
    }

    //把附件文件添加到实体类中
    private void addFujian(ApplyBean bean) {
        // Reads every stored attachment through getSfzListAll rather than childList. When the
        // table is empty, FuJianInfo is left unset on the bean.
        List<SfzBean> sfzBeans = dbManager.getSfzListAll();
        if (!CommonUtils.isCollectionEmpty(sfzBeans)) {
            List<FuJianInfoBean> fujianLists = new ArrayList<>();
            for (SfzBean sfzBean : sfzBeans) {
                FuJianInfoBean fuJianInfoBean = new FuJianInfoBean();
                fuJianInfoBean.setMaterialGuid(sfzBean.getGuid());//材料Guid
                fuJianInfoBean.setXzdwCode(sfzBean.getXzdwCode());//行政单位代码
                fuJianInfoBean.setDisplayFilename(sfzBean.getDisplayFilename());//显示的文件名字
                fuJianInfoBean.setFilename(sfzBean.getFilename());
                fujianLists.add(fuJianInfoBean);
            }
            bean.setFuJianInfo(fujianLists);
        }
    }

    /**
     * Both the add and the edit requests share this callback, and both of its paths dismiss the
     * loading dialog. A response parsed with isSuccess true leads to success(). Otherwise the
     * server's message is toasted and the screen stays open, so the user can retry.
     */
    private final ApiCallBack commitCallBack = new ApiCallBack() {
        @Override
        public void onSuccessful(String bean) {
            dismissLoadingDialog();
            MBaseResponse baseResponse = new Gson().fromJson(bean, MBaseResponse.class);
            if (baseResponse.isSuccess()) {
                success();
            } else {
                Toast.makeText(CertificateAnnexActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailed(String msg) {
            Toast.makeText(CertificateAnnexActivity.this, msg, Toast.LENGTH_SHORT).show();
            dismissLoadingDialog();
        }
    };

    /**
     * Clears the local database, then deletes the offline-application row keyed by the current
     * uuid when one exists. It then opens the success screen and finishes this one, so Back does
     * not return to the submitted form.
     */
    private void success() {
        //申请完成,清空数据库   清空申请采伐证数据库  清空离线申请数据库
        dbManager.deleteAll();
        String uuid = MySharedPreference.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            DbOperationHelper.deleteByPrimaryKey(OfflineApplyBean.class, "uuid", uuid);
        }
        startActivity(new Intent(this, SubmitSuccessActivity.class));
        finish();
    }
}
