/*
 * Loads one application by the guid extra and shows it as a list of rows in a RecyclerView, with
 * buttons to open its two PDFs and rows to preview or download its attachments. XukezhengImpl
 * reports the result back through setData, which stores the ApplyBean in dataBean and builds
 * formUiModelList section by section. Most sections pick their rows on whether getIsXiaoe() is 2.
 * The right title button is usable only when flowState is "1" and state is "0". It copies the
 * application into the local database through DBManager, then walks the region hierarchy with
 * XingzhengImpl, one request per level counted in flag, and ends on an edit screen carrying the
 * collected names.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.PdfActivity;
import com.lorvotro.gxlinmu.activity.adapter.ApplyDetailAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.greendaoDb.DBManager;
import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.SfzBean;
import com.lorvotro.gxlinmu.impl.IXingzheng;
import com.lorvotro.gxlinmu.impl.IXukezheng;
import com.lorvotro.gxlinmu.impl.XingzhengImpl;
import com.lorvotro.gxlinmu.impl.XukezhengImpl;
import com.lorvotro.gxlinmu.modle.ApplyBean;
import com.lorvotro.gxlinmu.modle.FormShowUiModel;
import com.lorvotro.gxlinmu.modle.FuJianInfoBean;
import com.lorvotro.gxlinmu.modle.ShuZhongApplyNetBean;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.modle.XukezhengBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.NetWorkUtils;
import com.lorvotro.gxlinmu.utils.Fun;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.mapview.utils.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements IXukezheng so that the XukezhengImpl created in initData can hand back the loaded
 * record, messages and the request to close the loading dialog.
 */
public class ApplyDetailActivity extends BaseActivity implements IXukezheng {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Created with no data; setData hands it the finished row list in one setNewData call.
     */
    private ApplyDetailAdapter mAdapter;
    /**
     * Rows are only appended, in section order, by setData and its helpers. Each FormShowUiModel
     * takes a label, a value and a type number; 1, 2, 3, 4 and 666 are the type numbers used here.
     * Rows of type 2 have an empty value and open each section.
     */
    private List<FormShowUiModel> formUiModelList;
    /**
     * Created in initData and released in onDestroy.
     */
    private XukezhengImpl impl;
    /**
     * Null until setData receives a non-null response; goPdfPage and the edit button return early
     * while it is null.
     */
    private ApplyBean dataBean;
    /**
     * Level of the running region lookup, from 1 to 4; onViewClicked sets it back to 1 before each
     * lookup and getXZCode advances it. The local counter in setShuzhong and the parameter of
     * goPdfPage that share this name are separate variables.
     */
    private int flag = 1;
    /**
     * Region names filled one by one in getXZCode and passed as extras by goEditPage.
     */
    private String shengName = "";
    private String shiName = "";
    private String xianName = "";
    private String xiangName = "";
    private String banshiName = "";

    /**
     * Handler for region requests: every getXingzhengData result arrives in getXZCode, and
     * messages and dialog dismissal are shown on this activity.
     */
    private XingzhengImpl implXz = new XingzhengImpl(new IXingzheng() {
        @Override
        public void showMess(String mess) {
            Toast.makeText(ApplyDetailActivity.this, mess, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void dissDialog() {
            dismissLoadingDialog();
        }

        // Resolves the region names level by level (province, city, county, township) before opening the edit page
        @Override
        public void getXZCode(XingzhengBean xingzhengBean) {
            // An empty or missing response stops the lookup chain at this level without opening
            // the edit page.
            if (xingzhengBean == null) {
                return;
            }
            if (xingzhengBean.getData() == null) {
                return;
            }
            if (xingzhengBean.getData().size() <= 0) {
                return;
            }
            // Picks the prefix of guiKouDwdm that identifies the region at the current level; for
            // a code "123456789" this gives "12" at level 1, "1234" at level 2, "123456" at level
            // 3 and the whole code at level 4.
            String xzCode = "";
            if (flag == 1) {
                xzCode = dataBean.getGuiKouDwdm().substring(0, 2);
            } else if (flag == 2) {
                xzCode = dataBean.getGuiKouDwdm().substring(0, 4);
            } else if (flag == 3) {
                xzCode = dataBean.getGuiKouDwdm().substring(0, 6);
            } else if (flag == 4) {
                xzCode = dataBean.getGuiKouDwdm();
            }

            // Only the first entry whose code equals the prefix is used; if none matches, the
            // chain stops here.
            for (int i = 0; i < xingzhengBean.getData().size(); i++) {
                XingzhengBean.DataBean bean = xingzhengBean.getData().get(i);
                if (xzCode.equals(bean.getCode())) {
                    if (flag == 1) {
                        shengName = bean.getName();
                        // flag is raised before the next request so that its response is matched
                        // at the next level when it comes back into this same method.
                        flag++;
                        implXz.getXingzhengData(xzCode);
                    } else if (flag == 2) {
                        shiName = bean.getName();
                        flag++;
                        implXz.getXingzhengData(xzCode);
                    } else if (flag == 3) {
                        xianName = bean.getName();
                        // A six-character code has no township part, so the edit page opens after
                        // the county name without a fourth request.
                        if (dataBean.getGuiKouDwdm().length() == 6) {
                            goEditPage();
                        } else {
                            flag++;
                            implXz.getXingzhengData(xzCode);
                        }
                    } else if (flag == 4) {
                        xiangName = bean.getName();
                        goEditPage();
                    }
                    break;
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView fills the title bar; initData wires the list and starts the network load.
        initView();
        initData();
    }

    @Override
    protected int getContentLayoutId() {
        // Layout supplied to BaseActivity for this screen.
        return R.layout.activity_apply_detail;
    }

    /**
     * Shows the back area, sets the title and the edit label on the right text, and hides the
     * right icon.
     */
    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("办件详情");
        tvRight.setText("修改");
        ivRight.setVisibility(View.GONE);
    }

    private void initData() {
        // Clears applyType so it holds a value only after the edit button path in onViewClicked
        // sets it.
        MySharedPreference.put("applyType", "");
        formUiModelList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvData.setLayoutManager(manager);
        mAdapter = new ApplyDetailAdapter(null);
        rvData.setAdapter(mAdapter);
        // Child clicks are dispatched by view id: the commitment button opens PDF 1, the
        // notification button opens PDF 0, and a tap on a row's root view previews that row's
        // attachment.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FormShowUiModel itemBean = (FormShowUiModel) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.btn_chengnuoshu:
                    goPdfPage(1);
                    break;
                case R.id.btn_gaozhishu:
                    goPdfPage(0);
                    break;
                case R.id.layout_root:
                    previewFile(itemBean);
                    break;
            }
        });
        // Closed again when XukezhengImpl calls dismissLoading.
        showLoadingDialog("加载中");
        // The guid comes from the starting intent; without that extra, null is passed on to
        // getData.
        String guid = getIntent().getStringExtra("guid");
        impl = new XukezhengImpl(this);
        impl.getData(guid);
    }

    /**
     * flag 0 opens the notification PDF and any other value opens the commitment PDF. The URL is
     * built from the stored path by Utils.getPicFullPath, and the file name is applyCode followed
     * by the document title and ".pdf".
     */
    private void goPdfPage(int flag) {
        if (dataBean == null) {
            return;
        }
        Intent intent = new Intent(this, PdfActivity.class);
        if (flag == 0) {
            intent.putExtra("title", "告知书");
            intent.putExtra("url", Utils.getPicFullPath(dataBean.getNotificationPdf()));
            intent.putExtra("nameFull", dataBean.getApplyCode() + "告知书.pdf");
        } else {
            intent.putExtra("title", "承诺书");
            intent.putExtra("url", Utils.getPicFullPath(dataBean.getCommitmentPdf()));
            intent.putExtra("nameFull", dataBean.getApplyCode() + "承诺书.pdf");
        }
        startActivity(intent);
    }

    /**
     * Uses the last segment of zdMc after splitting on "/", so "a/b/photo.JPG" yields "photo.JPG".
     * After lower-casing, a name containing jpg, jpeg or png is shown in the image pager with the
     * row content as its only path; other names are downloaded.
     */
    private void previewFile(FormShowUiModel item) {
        String[] ps = item.getZdMc().split("\\/");
        String fileName = ps[ps.length - 1];
        if (fileName.toLowerCase().contains("jpg") || fileName.toLowerCase().contains("jpeg") || fileName.toLowerCase().contains("png")) {
            PreviewActivity.startImagePagerActivity(this, Arrays.asList(item.getContent()), 0);
        } else {
            downloadFile(item);
        }
    }

    /**
     * Downloads through UserModel using the full URL and zdMc as the name. Both callbacks switch
     * to the UI thread before closing the dialog and then opening the file or showing the error
     * text.
     */
    private void downloadFile(FormShowUiModel item) {
        showLoadingDialog("加载中");
        UserModel.getInstance().getInstructionsPdf(Utils.getPicFullPath(item.getContent()), item.getZdMc(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                ApplyDetailActivity.this.runOnUiThread(() -> {
                    ApplyDetailActivity.this.dismissLoadingDialog();
                    // The success result is used as a local file path.
                    openFile(result);
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                ApplyDetailActivity.this.runOnUiThread(() -> {
                    ApplyDetailActivity.this.dismissLoadingDialog();
                    ToastUtil.showShort(errorMsg);
                });
            }
        });
    }

    /**
     * Takes the text after the last dot and matches it case-sensitively, so "report.PDF" gives
     * "PDF" and falls to the unsupported message. A path with no dot gives lastIndexOf -1, so the
     * whole path is compared.
     */
    private void openFile(String filePath) {
        String houzhui = filePath.substring(filePath.lastIndexOf(".") + 1);
        Intent intent;
        switch (houzhui) {
            case "txt":
                intent = FileUtils.getTextFileIntent(this, filePath);
                startActivity(intent);
                break;
            case "doc":
            case "docx":
                intent = FileUtils.getWordFileIntent(this, filePath);
                startActivity(intent);
                break;
            case "xls":
            case "xlsx":
                intent = FileUtils.getExcelFileIntent(this, filePath);
                startActivity(intent);
                break;
            case "ppt":
            case "pptx":
                intent = FileUtils.getPPTFileIntent(this, filePath);
                startActivity(intent);
                break;
            case "pdf":
                intent = FileUtils.getPdfFileIntent(this, filePath);
                startActivity(intent);
                break;
            default:
                showMessage("不支持的格式");
                break;

        }
    }

    /**
     * Handles the back area and the edit button; the edit path runs its checks in order: record
     * loaded, editable state, network available.
     */
    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:
                if (dataBean == null) {
                    Toast.makeText(this, "详情为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same flowState "1" and state "0" test that setData uses to hide this button.
                if (!dataBean.getFlowState().equals("1") || !dataBean.getState().equals("0")) {
                    Toast.makeText(this, "只有待受理状态能修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!NetWorkUtils.isNetConnected(this)) {
                    Toast.makeText(ApplyDetailActivity.this, "当前无网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isXiaoe 2 selects "yiBanLinMuCaiFa". Otherwise pilotFlag "0" selects
                // "linNongXiaoE" and any other value selects "linNongXiaoE12". The result is
                // stored under applyType.
                String type;
                if (dataBean.getIsXiaoe() == 2) {
                    type = "yiBanLinMuCaiFa";
                } else {
                    if (dataBean.getPilotFlag().equals("0")) {
                        type = "linNongXiaoE";
                    } else {
                        type = "linNongXiaoE12";
                    }
                }
                MySharedPreference.put("applyType", type);
                // Empties the local database first, then writes the base record; its returned row
                // id links the species rows written next, and the attachment rows follow.
                DBManager.getInstance(getApplicationContext()).deleteAll();
                long infoId = baseInfoBeanDb();
                saveCaifaBeanDb(infoId);
                uploadFileDb(infoId);
                showLoadingDialog("加载中");
                // Restarts the lookup at level 1 by asking for the top-level list with code "0";
                // the chain goes on in getXZCode and ends in goEditPage.
                flag = 1;
                implXz.getXingzhengData("0");
                break;
        }
    }

    /**
     * Stores the record id under applyUuId and passes the region names, the edit marker,
     * notificationSign and applyCode. isXiaoe 2 opens BaseInfoActivity and any other value opens
     * CommonInfoActivity.
     */
    private void goEditPage() {
        MySharedPreference.put("applyUuId", dataBean.getId());
        Intent intent = new Intent();
        intent.putExtra("shengName", shengName);
        intent.putExtra("shiName", shiName);
        intent.putExtra("xianName", xianName);
        intent.putExtra("xiangName", xiangName);
        intent.putExtra("banshiName", banshiName);
        intent.putExtra("isEdit", true);
        intent.putExtra("notificationSign", dataBean.getNotificationSign());
        intent.putExtra("applyCode", dataBean.getApplyCode());
        if (dataBean.getIsXiaoe() == 2) {
            intent.setClass(this, BaseInfoActivity.class);
        } else {
            intent.setClass(this, CommonInfoActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Copies the loaded application field by field into a new BaseInfoBean for the current user.
     * Numeric values are turned into text with + "". The timber type, system type and item code
     * are fixed values. Returns the row id from insertBaseInfoBean, which saveCaifaBeanDb uses as
     * infoId.
     */
    private long baseInfoBeanDb() {
        BaseInfoBean infoBean = new BaseInfoBean();
        infoBean.setUserId(MySharedPreference.getUserId());
        infoBean.setUuId(dataBean.getId());
        infoBean.setBian_xian_dwdm(dataBean.getBianXianDwdm());
        infoBean.setBian_xian_dwmc(dataBean.getBianXianDwmc());
        infoBean.setTel_phone(dataBean.getTelphone());
        infoBean.setShen_qing_ren(dataBean.getShenQinRen());
        infoBean.setTimber_type("1");
        infoBean.setSystem_type("5");
        infoBean.setShiXiangJbm("许可-00344-001");
        infoBean.setBanshi_qingxing(dataBean.getBanShi());
        infoBean.setIs_xian_e(dataBean.getIsXiane());
        infoBean.setQi_ta_cfdm(dataBean.getQiTaCfdm());
        infoBean.setQi_ta_cfmc(dataBean.getQiTaCfmc());
        infoBean.setPiWenWh(dataBean.getPiWenWh());
        infoBean.setPiWenWjm(dataBean.getPiWenWjm());
        infoBean.setApply_card_number(dataBean.getApplyCardnumber());
        infoBean.setCai_fa_qxq(dataBean.getCaiFaQxq());
        infoBean.setCai_fa_qxz(dataBean.getCaiFaQxz());
        infoBean.setGui_kou_dwdm(dataBean.getGuiKouDwdm());
        infoBean.setGui_kou_dwmc(dataBean.getGuiKouDwmc());
        infoBean.setGps_dbx(dataBean.getGpsDbx());
        infoBean.setGps_dby(dataBean.getGpsDby());
        infoBean.setGps_dnx(dataBean.getGpsDnx());
        infoBean.setGps_dny(dataBean.getGpsDny());
        infoBean.setGps_xnx(dataBean.getGpsXnx());
        infoBean.setGps_xny(dataBean.getGpsXny());
        infoBean.setGps_xbx(dataBean.getGpsXbx());
        infoBean.setGps_xby(dataBean.getGpsXby());
        infoBean.setAddress(dataBean.getAddress());
        infoBean.setShoujian_ren_xm(dataBean.getShoujianRenXm());
        infoBean.setShoujian_ren_sj(dataBean.getShoujianRenSj());
        infoBean.setXingxi_dz(dataBean.getXingxiDz());
        infoBean.setPostcode(dataBean.getPostcode());
        infoBean.setLin_quan_zh(dataBean.getLinQuanZh());
        infoBean.setLin_chang(dataBean.getLinChang());
        infoBean.setLin_ban(dataBean.getLinBan());
        infoBean.setGong_zuo_qu(dataBean.getGongZuoQu());
        infoBean.setXiao_ban(dataBean.getXiaoBan());
        infoBean.setXiao_di_ming(dataBean.getXiaoDiMing());
        infoBean.setSbj_dong(dataBean.getSbjDong());
        infoBean.setSbj_nan(dataBean.getSbjNan());
        infoBean.setSbj_xi(dataBean.getSbjXi());
        infoBean.setSbj_bei(dataBean.getSbjBei());
        infoBean.setQi_yuan_mc(dataBean.getQiYuanMc());
        infoBean.setQi_yuan_dm(dataBean.getQiYuanDm());
        infoBean.setSen_lin_lbmc(dataBean.getSenLinLbMc());
        infoBean.setSen_lin_lb_dm(dataBean.getSenLinLbDm());
        infoBean.setLin_zhong_mc(dataBean.getLinZhongMc());
        infoBean.setLin_zhong_dm(dataBean.getLinZhongDm());
        infoBean.setShu_zhong_zmc(dataBean.getShuZhongZmc());
        infoBean.setShu_zhong_zdm(dataBean.getShuZhongZdm());
        infoBean.setShu_zhong_mc(dataBean.getShuZhongMc());
        infoBean.setShu_zhong_dm(dataBean.getShuZhongDm());
        infoBean.setXiao_ban_xj(dataBean.getXiBanXj());
        infoBean.setYu_bi_du(dataBean.getYuBiDu() + "");
        infoBean.setCai_fa_lxmc(dataBean.getCaiFaLxmc());
        infoBean.setCai_fa_lxdm(dataBean.getCaiFaLxdm());
        infoBean.setCai_fa_fsmc(dataBean.getCaiFaFsmc());
        infoBean.setCai_fa_fsdm(dataBean.getCaiFaFsdm());
        infoBean.setXu_ji_qd(dataBean.getXuJiQd() + "");
        infoBean.setCai_fa_zs(dataBean.getCaiFaZs());
        infoBean.setZhu_shu_qd(dataBean.getZhuShuQd() + "");
        infoBean.setCai_fa_mj(dataBean.getCaiFaMj() + "");
        infoBean.setShu_ling_mc(dataBean.getShuLingMc());
        infoBean.setShu_ling_dm(dataBean.getShuLingDm());
        infoBean.setLin_quan_mc(dataBean.getLinQuanMc());
        infoBean.setLin_quan_dm(dataBean.getLinQuanDm());
        infoBean.setZong_di_hao(dataBean.getZongDihao());
        infoBean.setMu_zhu(dataBean.getMuZhu());
        infoBean.setPingjunXj(dataBean.getPingjunXj());
        infoBean.setGeng_xing_fsmc(dataBean.getGengXingFsmc());
        infoBean.setGeng_xing_fsdm(dataBean.getGengXingFsdm());
        infoBean.setGeng_xing_qx(dataBean.getGengXingQx());
        infoBean.setGeng_xing_mj(dataBean.getGengXingMj());
        infoBean.setGeng_xing_zs(dataBean.getGengXingZs());
        infoBean.setGeng_xing_sz(dataBean.getGengXingSz());
        infoBean.setBeiZhu(dataBean.getBeiZhu());
        infoBean.setCaiFaXj(dataBean.getCaiFaXj() + "");
        infoBean.setXiao_ban_xj(dataBean.getXiaoBanXj() + "");
        infoBean.setCai_fa_purpose(dataBean.getCaiFaPurpose());
        infoBean.setLin_zheng_yi(dataBean.getLinZhengYi());
        infoBean.setLin_ling(dataBean.getLinLing());
        infoBean.setNotificationSign(dataBean.getNotificationSign());
        infoBean.setMailing_method(dataBean.getMailingMethod());
        infoBean.setApplyCode(dataBean.getApplyCode());
        infoBean.setJobName(dataBean.getJobName());
        infoBean.setJobNumber(dataBean.getJobNumber());
        long infoId = DBManager.getInstance(getApplicationContext()).insertBaseInfoBean(infoBean);
        return infoId;
    }

    /**
     * Writes one SfzBean per attachment. The area code is the first two characters of guiKouDwdm,
     * and the attachment's file path is stored in the xzdwCode field. A null attachment list
     * writes nothing.
     */
    private void uploadFileDb(long infoId) {
        if (dataBean.getFuJianInfo() == null) {
            return;
        }
        for (FuJianInfoBean fuJianInfoBean : dataBean.getFuJianInfo()) {
            SfzBean sfzBean = new SfzBean();
            sfzBean.setName(fuJianInfoBean.getDisplayFilename());
            sfzBean.setUuId(dataBean.getId());
            sfzBean.setAreaCode(dataBean.getGuiKouDwdm().substring(0, 2));
            sfzBean.setGuid(fuJianInfoBean.getMaterialGuid());
            sfzBean.setXzdwCode(fuJianInfoBean.getFilePath());
            sfzBean.setDisplayFilename(fuJianInfoBean.getDisplayFilename());
            sfzBean.setFilename(fuJianInfoBean.getFilename());
            DBManager.getInstance(getApplicationContext()).insertSfzBean(sfzBean);
        }
    }

    /**
     * Builds one CaifaBean per species entry, each linked to infoId, to the current user and to
     * the record id, with numeric values as text. The whole list is inserted in a single call; a
     * null species list writes nothing.
     */
    private void saveCaifaBeanDb(long infoId) {
        if (dataBean.getShuZhong() == null) {
            return;
        }
        List<CaifaBean> caifaBeanList = new ArrayList<>();
        for (ShuZhongApplyNetBean shuZhongBean : dataBean.getShuZhong()) {
            CaifaBean.Builder builder = new CaifaBean.Builder();
            CaifaBean bean = builder.szName(shuZhongBean.getShuZhongZmc())
                    .infoId(infoId)
                    .szCode(shuZhongBean.getShuZhongZdm())
                    .szZiName(shuZhongBean.getShuZhongMc())
                    .szZiCode(shuZhongBean.getShuZhongDm())
                    .cxj(shuZhongBean.getCaiFaXj() + "")
                    .fcxj(shuZhongBean.getCaiFaXjFspc() + "")
                    .zs(shuZhongBean.getCaiFaZs() + "")
                    .spccc(shuZhongBean.getChuCai() + "")
                    .fspccc(shuZhongBean.getChuCaiFspc() + "")
                    .userId(MySharedPreference.getUserId() + "")
                    .uuId(dataBean.getId())
                    .xiongJing(shuZhongBean.getXiongJing())
                    .shuGao(shuZhongBean.getShuGao())
                    .build();
            caifaBeanList.add(bean);
        }
        DBManager.getInstance(getApplicationContext()).insertCaifaBeanList(caifaBeanList);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * A null response or null data leaves the screen as it is. Otherwise the sections are appended
     * in a fixed order. Species and attachment sections are added only when their lists are
     * non-empty. The notification row needs a non-empty commitmentPdf and isXiaoe other than 2.
     * The type 666 row is always added last.
     */
    @Override
    public void setData(XukezhengBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        dataBean = bean.getData();
        if (!dataBean.getFlowState().equals("1") || !dataBean.getState().equals("0")) {
            tvRight.setVisibility(View.GONE);
        }
        setApplyPerson(dataBean);
        setYiju(dataBean);
        setLocation(dataBean);
        setSibianjie(dataBean);
        setJiben(dataBean);
        setGengxin(dataBean);
        if (dataBean.getShuZhong() != null && dataBean.getShuZhong().size() > 0) {
            setShuzhong(dataBean.getShuZhong());
        }
        if (dataBean.getFuJianInfo() != null && dataBean.getFuJianInfo().size() > 0) {
            setFujianInfo(dataBean.getFuJianInfo());
        }
        if (dataBean.getCommitmentPdf() != null && dataBean.getCommitmentPdf().length() > 0 && dataBean.getIsXiaoe() != 2) {
            formUiModelList.add(new FormShowUiModel("告知书", "", 4));
        }
        formUiModelList.add(new FormShowUiModel("", "", 666));
        mAdapter.setNewData(formUiModelList);
    }

    /**
     * The ID type row always shows the fixed identity-card label. For isXiaoe 2, mailingMethod "1"
     * shows self pickup, any other non-empty value shows mail delivery, and empty shows blank. The
     * recipient rows appear whenever the value is not exactly "1", including when it is null.
     */
    private void setApplyPerson(ApplyBean bean) {
        formUiModelList.add(new FormShowUiModel("申请人", "", 2));
        formUiModelList.add(new FormShowUiModel("姓名", bean.getShenQinRen(), 1));
        formUiModelList.add(new FormShowUiModel("证件类型", "身份证", 1));
        formUiModelList.add(new FormShowUiModel("证件号码", bean.getApplyCardnumber(), 1));
        formUiModelList.add(new FormShowUiModel("手机号", bean.getTelphone(), 1));
        if (dataBean.getIsXiaoe() == 2) {
            String type = "";
            if (!TextUtils.isEmpty(dataBean.getMailingMethod())) {
                if (dataBean.getMailingMethod().equals("1")) {
                    type = "自取";
                } else {
                    type = "邮寄（快递到付）";
                }
            }
            formUiModelList.add(new FormShowUiModel("邮寄方式", type, 1));
            if (!"1".equals(dataBean.getMailingMethod())) {
                formUiModelList.add(new FormShowUiModel("收件人姓名", dataBean.getShoujianRenXm(), 1));
                formUiModelList.add(new FormShowUiModel("收件人手机", dataBean.getShoujianRenSj(), 1));
                formUiModelList.add(new FormShowUiModel("收件人地址", dataBean.getXingxiDz(), 1));
                formUiModelList.add(new FormShowUiModel("邮编", dataBean.getPostcode(), 1));
            }

        }
    }

    /**
     * Adds the cutting basis section only for isXiaoe 2; other applications get no rows from this
     * method.
     */
    private void setYiju(ApplyBean bean) {
        if (dataBean.getIsXiaoe() == 2) {
            formUiModelList.add(new FormShowUiModel("采伐依据", "", 2));
            formUiModelList.add(new FormShowUiModel("林权证号", bean.getLinQuanZh(), 1));
            formUiModelList.add(new FormShowUiModel("宗地号", bean.getZongDihao(), 1));
        }
    }

    /**
     * Both branches show the same five fields; only the labels differ with isXiaoe.
     */
    private void setLocation(ApplyBean bean) {
        formUiModelList.add(new FormShowUiModel("采伐地点", "", 2));
        if (dataBean.getIsXiaoe() == 2) {
            formUiModelList.add(new FormShowUiModel("林场或乡镇", bean.getLinChang(), 1));
            formUiModelList.add(new FormShowUiModel("林班或村", bean.getLinBan(), 1));
            formUiModelList.add(new FormShowUiModel("工区或组", bean.getGongZuoQu(), 1));
            formUiModelList.add(new FormShowUiModel("小班", bean.getXiaoBan(), 1));
            formUiModelList.add(new FormShowUiModel("小地名", bean.getXiaoDiMing(), 1));
        } else {
            formUiModelList.add(new FormShowUiModel("乡、镇/林场", bean.getLinChang(), 1));
            formUiModelList.add(new FormShowUiModel("村、屯/分场", bean.getLinBan(), 1));
            formUiModelList.add(new FormShowUiModel("林班/作业区", bean.getGongZuoQu(), 1));
            formUiModelList.add(new FormShowUiModel("小班", bean.getXiaoBan(), 1));
            formUiModelList.add(new FormShowUiModel("小地名", bean.getXiaoDiMing(), 1));
        }
    }

    /**
     * isXiaoe 2 shows four boundary texts and four X/Y pairs, one per side. Otherwise only gpsDbx
     * and gpsDby are shown, as longitude and latitude.
     */
    private void setSibianjie(ApplyBean bean) {
        formUiModelList.add(new FormShowUiModel("四边界", "", 2));
        if (dataBean.getIsXiaoe() == 2) {
            formUiModelList.add(new FormShowUiModel("东至", bean.getSbjDong(), 1));
            formUiModelList.add(new FormShowUiModel("南至", bean.getSbjNan(), 1));
            formUiModelList.add(new FormShowUiModel("西至", bean.getSbjXi(), 1));
            formUiModelList.add(new FormShowUiModel("北至", bean.getSbjBei(), 1));
            formUiModelList.add(new FormShowUiModel("GPS坐标(X,Y)东", "X:" + bean.getGpsDbx() + " Y:" + bean.getGpsDby(), 1));
            formUiModelList.add(new FormShowUiModel("GPS坐标(X,Y)南", "X:" + bean.getGpsDnx() + " Y:" + bean.getGpsDny(), 1));
            formUiModelList.add(new FormShowUiModel("GPS坐标(X,Y)西", "X:" + bean.getGpsXnx() + " Y:" + bean.getGpsXny(), 1));
            formUiModelList.add(new FormShowUiModel("GPS坐标(X,Y)北", "X:" + bean.getGpsXbx() + " Y:" + bean.getGpsXby(), 1));
        } else {
            formUiModelList.add(new FormShowUiModel("定位坐标 (度)", "经度:" + bean.getGpsDbx() + " 纬度:" + bean.getGpsDby(), 1));
        }
    }

    /**
     * Units are appended to the raw values, so a getXuJiQd() of 30 shows as "30%". In the
     * concatenated rows a null part appears as the text "null".
     */
    private void setJiben(ApplyBean bean) {
        formUiModelList.add(new FormShowUiModel("基本信息", "", 2));
        if (dataBean.getIsXiaoe() == 2) {
            formUiModelList.add(new FormShowUiModel("林木权属", bean.getLinQuanMc(), 1));
            formUiModelList.add(new FormShowUiModel("林木起源", bean.getQiYuanMc(), 1));
            formUiModelList.add(new FormShowUiModel("林种", bean.getSenLinLbMc() + " " + bean.getLinZhongMc(), 1));
            formUiModelList.add(new FormShowUiModel("优势树种", bean.getShuZhongZmc() + " " + bean.getShuZhongMc(), 1));
            formUiModelList.add(new FormShowUiModel("龄组", bean.getShuLingMc(), 1));
            formUiModelList.add(new FormShowUiModel("小班蓄积", bean.getXiaoBanXj() + "立方米", 1));
            formUiModelList.add(new FormShowUiModel("郁闭度", bean.getYuBiDu() + "", 1));
            formUiModelList.add(new FormShowUiModel("采伐类型", bean.getCaiFaLxmc() + " " + bean.getCaiFaFsmc(), 1));
            formUiModelList.add(new FormShowUiModel("蓄积强度", bean.getXuJiQd() + "%", 1));
            formUiModelList.add(new FormShowUiModel("株数强度", bean.getZhuShuQd() + "%", 1));
            formUiModelList.add(new FormShowUiModel("采伐面积", bean.getCaiFaMj() + "公顷", 1));
        } else {
            formUiModelList.add(new FormShowUiModel("林木权属类型", bean.getLinQuanMc(), 1));
            // The dispute code is turned into a display name through Fun.getZhengyiNameByCode.
            formUiModelList.add(new FormShowUiModel("林木权属是否有争议", Fun.getInstance().getZhengyiNameByCode(bean.getLinZhengYi()), 1));
            formUiModelList.add(new FormShowUiModel("林木起源", bean.getQiYuanMc(), 1));
            formUiModelList.add(new FormShowUiModel("森林类别", bean.getSenLinLbMc(), 1));
            formUiModelList.add(new FormShowUiModel("林种", bean.getLinZhongMc(), 1));
            formUiModelList.add(new FormShowUiModel("采伐类型", bean.getCaiFaLxmc() + " " + bean.getCaiFaFsmc(), 1));
            formUiModelList.add(new FormShowUiModel("面积", bean.getCaiFaMj() + "公顷", 1));
            formUiModelList.add(new FormShowUiModel("采伐用途", bean.getCaiFaPurpose(), 1));
            formUiModelList.add(new FormShowUiModel("蓄积(株数)强度", bean.getXuJiQd() + "%", 1));
            formUiModelList.add(new FormShowUiModel("林龄", bean.getLinLing() + "年", 1));
        }

    }

    /**
     * For isXiaoe 2 the job name row is always shown. Otherwise it is shown only when pilotFlag is
     * not "0", the same split that chooses linNongXiaoE12 in onViewClicked.
     */
    private void setGengxin(ApplyBean bean) {
        formUiModelList.add(new FormShowUiModel("更新信息", "", 2));
        if (dataBean.getIsXiaoe() == 2) {
            formUiModelList.add(new FormShowUiModel("更新方式", bean.getGengXingFsmc(), 1));
            formUiModelList.add(new FormShowUiModel("更新期限", bean.getGengXingQx() + "日前完成", 1));
            formUiModelList.add(new FormShowUiModel("更新面积", bean.getGengXingMj() + "公顷", 1));
            formUiModelList.add(new FormShowUiModel("更新株数", bean.getGengXingZs() + "株", 1));
            formUiModelList.add(new FormShowUiModel("更新树种", bean.getGengXingSz(), 1));
            formUiModelList.add(new FormShowUiModel("备注", bean.getBeiZhu(), 1));
            formUiModelList.add(new FormShowUiModel("关联作业设计", bean.getJobName(), 1));
        } else {
            formUiModelList.add(new FormShowUiModel("更新方式", bean.getGengXingFsmc(), 1));
            formUiModelList.add(new FormShowUiModel("更新时间", bean.getGengXingQx(), 1));
            formUiModelList.add(new FormShowUiModel("更新面积", bean.getGengXingMj() + "公顷", 1));
            formUiModelList.add(new FormShowUiModel("更新树种", bean.getGengXingSz(), 1));
            formUiModelList.add(new FormShowUiModel("备注", bean.getBeiZhu(), 1));
            if (!bean.getPilotFlag().equals("0")) {
                formUiModelList.add(new FormShowUiModel("关联作业设计", bean.getJobName(), 1));
            }
        }

    }

    /**
     * The local counter numbers the section headers. For isXiaoe 2 the headers run from 1 upward.
     * Otherwise the first entry gets the main species header and later ones are numbered from 1,
     * so the third entry is headed number 2. The tree height row is left out for isXiaoe 2.
     */
    private void setShuzhong(List<ShuZhongApplyNetBean> shuZhongs) {
        int flag = 0;
        for (ShuZhongApplyNetBean shuZhongBean : shuZhongs) {
            flag++;
            if (dataBean.getIsXiaoe() == 2) {
                formUiModelList.add(new FormShowUiModel("采伐树种" + flag, "", 2));
            } else {
                if (flag == 1) {
                    formUiModelList.add(new FormShowUiModel("主要采伐树种", "", 2));
                } else {
                    formUiModelList.add(new FormShowUiModel("采伐树种" + (flag - 1), "", 2));
                }
            }

            formUiModelList.add(new FormShowUiModel("树种", shuZhongBean.getShuZhongMc(), 1));
            formUiModelList.add(new FormShowUiModel("平均胸径", shuZhongBean.getXiongJing() + "厘米", 1));
            if (dataBean.getIsXiaoe() != 2) {
                formUiModelList.add(new FormShowUiModel("平均树高", shuZhongBean.getShuGao() + "米", 1));
            }

            formUiModelList.add(new FormShowUiModel("株数", shuZhongBean.getCaiFaZs() + "株", 1));
            formUiModelList.add(new FormShowUiModel("蓄积量", shuZhongBean.getCaiFaXj() + "立方米", 1));
            formUiModelList.add(new FormShowUiModel("出材量", shuZhongBean.getChuCai() + "立方米", 1));
        }
    }

    /**
     * Adds a header, then one type 3 row per attachment. Each row has the display name as its
     * label and the relative path from getFileNetPath as its value; previewFile and downloadFile
     * later read these rows.
     */
    private void setFujianInfo(List<FuJianInfoBean> fuJianInfoBeans) {
        formUiModelList.add(new FormShowUiModel("附件", "", 2));
        for (FuJianInfoBean fuJianInfoBean : fuJianInfoBeans) {
            formUiModelList.add(new FormShowUiModel(fuJianInfoBean.getDisplayFilename(), getFileNetPath(fuJianInfoBean.getFilePath(), fuJianInfoBean.getFilename()), 3));
        }
    }

    private String getFileNetPath(String filePath, String filename) {
        // For "dir" and "a.pdf" this returns "/dir/a.pdf"; a null part becomes the text "null".
        return "/" + filePath + "/" + filename;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // impl is created in initData, which runs in onCreate, so it exists here.
        impl.destroy();
    }

    @Override
    public void showMessage(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }
}
