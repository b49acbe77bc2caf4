/*
 * Shows a commitment letter for a small felling application, lets the user sign it and then
 * submits the whole application. The base info and the felling rows stored in the local DBManager
 * are summed into a ChengnuoReq. The server returns the letter as HTML, which is shown in the
 * WebView with today's date and a signature. The signature comes from the stored base info, or
 * else from the user's most recent signature on the server. On submit, beanToJSon builds an
 * ApplyBean from the same local data, the letter and the signature shown. It is posted to the edit
 * or the new-application endpoint, and on success the local data is cleared.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.StringUtils;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.greendaoDb.DBManager;
import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.SfzBean;
import com.lorvotro.gxlinmu.modle.ApplyBean;
import com.lorvotro.gxlinmu.modle.ChengnuoReq;
import com.lorvotro.gxlinmu.modle.FuJianInfoBean;
import com.lorvotro.gxlinmu.modle.MBaseResponse;
import com.lorvotro.gxlinmu.modle.OfflineApplyBean;
import com.lorvotro.gxlinmu.modle.ProvinceResponse;
import com.lorvotro.gxlinmu.modle.ShuZhongApplyNetBean;
import com.lorvotro.gxlinmu.modle.UserSignBean;
import com.lorvotro.gxlinmu.modle.UserSignResp;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.dialog.ObjectCallBack4;
import com.lorvotro.gxlinmu.view.dialog.QianmingDialog;
import com.lorvotro.mapview.utils.CommonUtils;
import com.tencent.smtt.sdk.WebView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

// 承诺书
public class PromiseBookActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv1)
    WebView tv1;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rb_tongyi)
    CheckBox rbTongyi;
    @BindView(R.id.iv_person_name)
    ImageView ivPersonName;
    @BindView(R.id.ll_name)
    View llName;
    @BindView(R.id.btn_write_name)
    Button btnWriteName;

    /**
     * Base info record read in getProvinceInfo. getCaiFaZhengJson uses it without a null check, so
     * that load must happen before any request is built, including the one inside beanToJSon.
     */
    private BaseInfoBean caiFaBean;
    /**
     * Kept as a field so deleteTip can call deleteNet on the dialog and show it again after its
     * own confirmation dialog closes.
     */
    private QianmingDialog qianmingDialog;
    /**
     * Letter HTML as the server returned it. It is sent back unchanged as xiaoeUndertake when the
     * application is submitted.
     */
    private String chengnuoshu;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_promise_book;
    }

    /**
     * initView must run first so the WebView placeholder, the grey submit background and the
     * checkbox listener are set up before the network reply can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        getProvinceInfo();
    }

    /**
     * Shows a loading dialog, loads the base info, and requests the letter for the current data.
     * The loading dialog is dismissed on both success and failure. Only a reply with a non-null
     * data string goes on to initData, so an empty reply leaves the placeholder text in place.
     */
    private void getProvinceInfo() {
        showLoadingDialog("加载中");
        caiFaBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
        // 网络加载
        ChengnuoReq chengnuoReq = getCaiFaZhengJson();
        // The request is serialised here only for logging. getChengnuoshuNet receives the object
        // itself.
        String s = new Gson().toJson(chengnuoReq);
        Log.e("TAG", "chengnuoshu: " + s);
        UserModel.getInstance().getChengnuoshuNet(chengnuoReq, new ApiCallBack() {
            @Override
            public void onSuccessful(String bean) {
                dismissLoadingDialog();
                ProvinceResponse provinceResponse = new Gson().fromJson(bean, ProvinceResponse.class);
                if (provinceResponse != null && provinceResponse.getData() != null)
                    initData(provinceResponse.getData());
            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingDialog();
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Folds every felling row of the current base info into one request. The volumes, the trunk
     * count and the species names are summed, and the plot fields are copied from caiFaBean. With
     * no rows, the totals stay at zero and the name strings stay empty.
     */
    private ChengnuoReq getCaiFaZhengJson() {
        ChengnuoReq chengnuoReq = new ChengnuoReq();
        List<CaifaBean> caifaList = DBManager.getInstance(getApplicationContext()).getCaifaList(caiFaBean.getId());
        int num = 0;
        Double cxj = 0.0;
        Double fcxj = 0.0;
        String mc = "";
        String zmc = "";
        if (caifaList.size() > 0) {
            for (CaifaBean caifaBean : caifaList) {
                // Blank volume strings count as 0.0. Text that is not a number still makes
                // parseDouble throw.
                cxj = cxj + Double.parseDouble(StringUtils.isEmptyString(caifaBean.getCxj()) ? "0.0" : caifaBean.getCxj());
                fcxj = fcxj + Double.parseDouble(StringUtils.isEmptyString(caifaBean.getFcxj()) ? "0.0" : caifaBean.getFcxj());
                // The count is parsed as a BigDecimal and truncated, so "3.7" adds 3 to num.
                num = num + (new BigDecimal(StringUtils.isEmptyString(caifaBean.getZs()) ? "0" : caifaBean.getZs()).intValue());
                // Each non-blank name is added with a trailing space, so the names "A" and "B"
                // give "A B ". Blank names add nothing.
                zmc = zmc + (StringUtils.isEmptyString(caifaBean.getSzName()) ? "" : caifaBean.getSzName() + " ");
                mc = mc + (StringUtils.isEmptyString(caifaBean.getSzZiName()) ? "" : caifaBean.getSzZiName() + " ");
            }
        }

        chengnuoReq.setXzcodeMc(caiFaBean.getBian_xian_dwmc());
        chengnuoReq.setLinChang(caiFaBean.getLin_chang());
        chengnuoReq.setLinBan(caiFaBean.getLin_ban());
        chengnuoReq.setGongZuoQu(caiFaBean.getGong_zuo_qu());
        chengnuoReq.setXiaoBan(caiFaBean.getXiao_ban());
        chengnuoReq.setSbjDong(caiFaBean.getSbj_dong());
        chengnuoReq.setSbjXi(caiFaBean.getSbj_xi());
        chengnuoReq.setSbjNan(caiFaBean.getSbj_nan());
        chengnuoReq.setSbjBei(caiFaBean.getSbj_bei());
        chengnuoReq.setShuZhongMc(mc);
        chengnuoReq.setCaiFaLxmc(caiFaBean.getCai_fa_lxmc());
        chengnuoReq.setCaiFaMj(caiFaBean.getCai_fa_mj());
        chengnuoReq.setCaiFaMjm(swapMu(false, caiFaBean.getCai_fa_mj()));
        chengnuoReq.setCaiFaPurpose(caiFaBean.getCai_fa_purpose());
        chengnuoReq.setShuZhongZmc(zmc);
        chengnuoReq.setCaiFaZs(num + "");
        // The two volume sums are added and rounded half-up to two places. For example, cxj 1.234
        // and fcxj 2.6 give 3.834, which becomes "3.83".
        chengnuoReq.setCaiFaXj(BigDecimal.valueOf(cxj + fcxj).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        chengnuoReq.setGengXingSz(caiFaBean.getGeng_xing_sz());
        chengnuoReq.setGengXingQx(caiFaBean.getGeng_xing_qx());
        chengnuoReq.setCaiFaQxz(caiFaBean.getCai_fa_qxz());
        chengnuoReq.setXuJiQd(caiFaBean.getXu_ji_qd());
        chengnuoReq.setXianName(caiFaBean.getXianName());
        chengnuoReq.setGengXingMj(caiFaBean.getGeng_xing_mj());
        return chengnuoReq;
    }

    /**
     * Shows the letter, stamps today's date, and then picks a signature source: the one stored
     * with the base info, or else a lookup on the server.
     */
    protected void initData(String bean) {
        chengnuoshu = bean;
        // A null base URL is passed, so the letter HTML is rendered as given.
        tv1.loadDataWithBaseURL(null, bean, "text/html", "utf-8", null);

        // 当前时间
        Calendar cal = Calendar.getInstance();
        // The date is read in the GMT+8 zone, whatever the device zone is. Calendar.MONTH counts
        // from 0, which is why 1 is added: January reads as 0 and is shown as "1".
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);// 1月为0月
        String day = String.valueOf(cal.get(Calendar.DATE));
        tvDate.setText(Html.fromHtml(year + " 年 " + month + " 月 " + day + " 日<br>"));

        String commitmentSign = caiFaBean.getCommitmentSign();
        if (!TextUtils.isEmpty(commitmentSign)) {
            showUserSign(commitmentSign);
        } else {
            getUserSign2();
        }
    }

    /**
     * Used only when the base info holds no signature. It shows the last entry of the server list,
     * and it stays silent on failure or an empty list, so the write-name button remains visible.
     */
    private void getUserSign2() {
        showLoadingDialog("加载中");
        UserModel.getInstance().getUserSignNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String bean) {
                dismissLoadingDialog();
                UserSignResp resp = new Gson().fromJson(bean, UserSignResp.class);
                if (resp.getCode() == 200 && !CommonUtils.isCollectionEmpty(resp.getData())) {
                    showUserSign(resp.getData().get(resp.getData().size() - 1).getSignPath());
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Loads the signature image into ivPersonName. The raw path is kept as the view's tag, not the
     * full URL. hideUserSign compares against that tag, and beanToJSon submits it as
     * commitmentSign.
     */
    private void showName(String url) {
        ivPersonName.setTag(url);
        String picFullPath = Utils.getPicFullPath(url);
        // Each image request carries the header type: app, and any disk cache entry may serve it.
        GlideUrl glideUrl = new GlideUrl(picFullPath, new LazyHeaders.Builder().addHeader("type", "app").build());
        RequestOptions myGlideOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(this).load(glideUrl).apply(myGlideOptions)
                .transition(DrawableTransitionOptions.withCrossFade()).into(ivPersonName);
    }

    /**
     * Sets the initial screen. Submit stays enabled but has the grey background, the agree box is
     * unchecked, and the WebView shows a loading text until initData replaces it.
     */
    protected void initView() {
        tvTitle.setText("承诺书");
        llLeft.setVisibility(View.VISIBLE);
        btnNext.setEnabled(true);
        btnNext.setBackgroundResource(R.drawable.shape_submit_hui);
        rbTongyi.setChecked(false);
        // The checkbox only switches the submit background between grey and gold. Whether the box
        // is checked is tested again in commitApply.
        rbTongyi.setOnCheckedChangeListener((compoundButton, b) -> {
            onCheckdChange(b);
        });
        tv1.loadData("加载中", "text/html; charset=utf-8", "utf-8");
        // 设置背景色透明
        tv1.setBackgroundColor(0);
        // Colour 0 is fully transparent. The background alpha is set to 0 as well, so the layout
        // shows through the WebView.
        tv1.getBackground().setAlpha(0);
    }

    private void onCheckdChange(boolean check) {
        if (check) {
            btnNext.setEnabled(true);
            btnNext.setBackgroundResource(R.drawable.shape_submit_jin);
        } else {
            btnNext.setEnabled(true);
            btnNext.setBackgroundResource(R.drawable.shape_submit_hui);
        }
    }

    /**
     * Request code 100 is the one goQianming uses. A reply with no Intent returns early and leaves
     * the current signature as it is. Otherwise the name_url extra is shown as the signature.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            String name_url = data.getStringExtra("name_url");
            showUserSign(name_url);
        }
    }

    /**
     * Showing a signature hides the write-name button. The visibility of llName is what
     * commitApply checks to decide whether a signature exists.
     */
    private void showUserSign(String name_url) {
        showName(name_url);
        llName.setVisibility(View.VISIBLE);
        btnWriteName.setVisibility(View.GONE);
    }

    /**
     * Clears the signature only when it matches the one shown. If a different path is tagged,
     * nothing changes. If no tag is set, the view is reset anyway.
     */
    private void hideUserSign(String name_url) {
        if (ivPersonName.getTag() != null) {
            Object tag = ivPersonName.getTag();
            boolean equals = name_url.equals(tag.toString());
            if (!equals) {
                return;
            }
        }

        ivPersonName.setTag(null);
        llName.setVisibility(View.GONE);
        btnWriteName.setVisibility(View.VISIBLE);
    }

    /**
     * The back arrow and the back button both close the screen, submit goes to commitApply, and
     * both the signature image and the write-name button open signature selection.
     */
    @OnClick({R.id.ll_left, R.id.btn_back, R.id.btn_next, R.id.iv_person_name, R.id.btn_write_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                commitApply();
                break;
            case R.id.iv_person_name:
            case R.id.btn_write_name:
                getUserSign();
                break;
        }
    }

    /**
     * Offers the user's saved signatures in a dialog when the server returns any. If the list is
     * empty or the code is not 200, it opens the handwriting screen directly. A network failure
     * only shows a toast.
     */
    private void getUserSign() {
        showLoadingDialog("加载中");
        UserModel.getInstance().getUserSignNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String bean) {
                dismissLoadingDialog();
                UserSignResp resp = new Gson().fromJson(bean, UserSignResp.class);
                if (resp.getCode() == 200 && !CommonUtils.isCollectionEmpty(resp.getData())) {
                    showQianmingDialog(resp.getData());
                } else {
                    goQianming();
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingDialog();
                ToastUtil.showShort(msg);
            }
        });
    }

    private void goQianming() {
        Intent intent = new Intent(this, WriteNameActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * All saved signatures start unchecked each time the dialog opens, so no earlier choice
     * appears selected.
     */
    private void showQianmingDialog(List<UserSignBean> signBeans) {
        for (UserSignBean signBean : signBeans) {
            signBean.setCheck(false);
        }

        // The dialog's four callbacks mean: a chosen path becomes the shown signature, a request
        // to draw a new one opens the handwriting screen, a delete request asks for confirmation
        // first, and a path to clear goes to hideUserSign.
        qianmingDialog = new QianmingDialog(this, signBeans, new ObjectCallBack4() {
            @Override
            public void editContentCallBack(Object callBackContent) {
                showUserSign((String) callBackContent);
            }

            @Override
            public void editContentCallBack2(Object callBackContent) {
                goQianming();
            }

            @Override
            public void editContentCallBack3(Object callBackContent) {
                deleteTip((UserSignBean) callBackContent);
            }

            @Override
            public void editContentCallBack4(Object callBackContent) {
                hideUserSign((String) callBackContent);
            }
        });
        qianmingDialog.show();
    }

    /**
     * Both buttons close the confirmation and show the signature dialog again. Only the confirm
     * button deletes the signature on the server through the dialog.
     */
    private void deleteTip(UserSignBean bean) {
        DialogUtil.createDefaultDialog(this, "提示", "确定删除签名？", "确定", dialog -> {
            dialog.dismiss();
            qianmingDialog.deleteNet(bean);
            qianmingDialog.show();
        }, "取消", dialog -> {
            dialog.dismiss();
            qianmingDialog.show();
        });
    }

    /**
     * Requires a visible signature first and the agree box second, each with its own toast. Then
     * it builds the application and posts it with the shared uploadCallback.
     */
    private void commitApply() {
        // 校验
        if (llName.getVisibility() == View.GONE) {
            ToastUtil.showShort("签名不能为空");
            return;
        }
        if (!rbTongyi.isChecked()) {
            ToastUtil.showLong("请同意林农小额申请承诺书");
            return;
        }

        showLoadingDialog("加载中");

        final ApplyBean applyBean = beanToJSon();
        Gson gson = new Gson();
        String json = gson.toJson(applyBean);
        Log.d("TAG", "commitApply: json length = " + json.length());
        // The isEdit extra chooses between the edit endpoint and the new-application endpoint. If
        // the extra is missing, a new application is sent.
        boolean isxiuGai = getIntent().getBooleanExtra("isEdit", false);
        if (isxiuGai) {
            UserModel.getInstance().applyAlterNet(applyBean, uploadCallback);
        } else {
            UserModel.getInstance().applyXiaoeCaifaNet(applyBean, uploadCallback);
        }
    }

    /**
     * Shared by both submit endpoints. A reply that says it failed shows the server's message and
     * keeps the local data, so the user can try again.
     */
    private final ApiCallBack uploadCallback = new ApiCallBack() {
        @Override
        public void onSuccessful(String bean) {
            dismissLoadingDialog();
            MBaseResponse mBaseResponse = new Gson().fromJson(bean, MBaseResponse.class);
            if (mBaseResponse.isSuccess()) {
                // Clearing the data and moving to the next screen are posted to the UI thread.
                runOnUiThread(PromiseBookActivity.this::success);
            } else {
                Toast.makeText(PromiseBookActivity.this, mBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailed(String msg) {
            Toast.makeText(PromiseBookActivity.this, msg, Toast.LENGTH_SHORT).show();
            dismissLoadingDialog();
        }
    };

    /**
     * Runs only after a successful submit. It deletes every local record held by DBManager, then
     * the offline draft saved under the current uuid, and then replaces this screen with the
     * success screen.
     */
    private void success() {
        DBManager.getInstance(getApplicationContext()).deleteAll();

        String uuid = MySharedPreference.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            DbOperationHelper.deleteByPrimaryKey(OfflineApplyBean.class, "uuid", uuid);
        }

        startActivity(new Intent(PromiseBookActivity.this, SubmitSuccessActivity.class));
        finish();
    }

    // 由本地数据组装申请对象
    private ApplyBean beanToJSon() {
        // If there is no base info, an empty ApplyBean is returned with no species rows, no
        // signature and no attachments.
        ApplyBean applyBean = new ApplyBean();
        DBManager instance = DBManager.getInstance(getApplicationContext());
        BaseInfoBean baseInfoBean = instance.getBaseInfoBean();
        if (baseInfoBean == null) {
            return applyBean;
        }
        List<CaifaBean> caifaList = instance.getCaifaList(baseInfoBean.getId());
        List<ShuZhongApplyNetBean> shuZhong = new ArrayList<>();
        // Each felling row becomes one species entry in the same order. Null codes and names
        // become empty strings.
        for (int i = 0; i < caifaList.size(); i++) {
            CaifaBean bean = caifaList.get(i);
            ShuZhongApplyNetBean caifaBeanNet = new ShuZhongApplyNetBean();
            caifaBeanNet.setShuZhongZdm(bean.getSzCode() == null ? "" : bean.getSzCode());
            caifaBeanNet.setShuZhongZmc(bean.getSzName() == null ? "" : bean.getSzName());
            caifaBeanNet.setShuZhongDm(bean.getSzZiCode() == null ? "" : bean.getSzZiCode());
            caifaBeanNet.setShuZhongMc(bean.getSzZiName() == null ? "" : bean.getSzZiName());
            // A null or zero-length diameter or height is sent as "0". Any other text passes
            // through as it is.
            caifaBeanNet.setXiongJing(bean.getXiongJing() == null ? "0" : bean.getXiongJing().length() == 0 ? "0" : bean.getXiongJing());
            caifaBeanNet.setShuGao(bean.getShuGao() == null ? "0" : bean.getShuGao().length() == 0 ? "0" : bean.getShuGao());
            // The trunk count is truncated to a whole number, as in getCaiFaZhengJson, so "12.9"
            // is sent as "12".
            caifaBeanNet.setCaiFaZs(new BigDecimal(bean.getZs() == null ? "0" : bean.getZs().length() == 0 ? "0" : bean.getZs()).intValue() + "");
            caifaBeanNet.setCaiFaXj(bean.getCxj() == null ? "" : bean.getCxj());
            // A null or empty spccc becomes BigDecimal.ZERO. Any other value must be valid decimal
            // text, or the BigDecimal constructor throws.
            caifaBeanNet.setChuCai(bean.getSpccc() == null ? BigDecimal.ZERO : bean.getSpccc().length() == 0 ? BigDecimal.ZERO : new BigDecimal(bean.getSpccc()));
            shuZhong.add(caifaBeanNet);
        }
        applyBean.setShuZhong(shuZhong);
        applyBean.setBianXianDwdm(baseInfoBean.getBian_xian_dwdm());
        applyBean.setBianXianDwmc(baseInfoBean.getBian_xian_dwmc());
        applyBean.setGuiKouDwdm(baseInfoBean.getGui_kou_dwdm());
        applyBean.setGuiKouDwmc(baseInfoBean.getGui_kou_dwmc());
        applyBean.setTelphone(baseInfoBean.getTel_phone());
        applyBean.setShenQinRen(baseInfoBean.getShen_qing_ren());
        applyBean.setTimberType(baseInfoBean.getTimber_type());
        applyBean.setSystemType(baseInfoBean.getSystem_type());
        applyBean.setIsXiane(baseInfoBean.getIs_xian_e());
        applyBean.setApplyCardnumber(baseInfoBean.getApply_card_number());
        applyBean.setCaiFaQxq(baseInfoBean.getCai_fa_qxq());
        applyBean.setCaiFaQxz(baseInfoBean.getCai_fa_qxz());
        applyBean.setGpsXnx(baseInfoBean.getGps_xnx());
        applyBean.setGpsXny(baseInfoBean.getGps_xny());
        applyBean.setGpsDbx(baseInfoBean.getGps_dbx());
        applyBean.setGpsDby(baseInfoBean.getGps_dby());
        applyBean.setGpsXbx(baseInfoBean.getGps_xbx());
        applyBean.setGpsXby(baseInfoBean.getGps_xby());
        applyBean.setGpsDnx(baseInfoBean.getGps_dnx());
        applyBean.setGpsDny(baseInfoBean.getGps_dny());
        // The application id is the uuid in shared preferences. success uses the same uuid to
        // delete the offline draft.
        applyBean.setId(MySharedPreference.getUuid());
        applyBean.setLinQuanZh(baseInfoBean.getLin_quan_zh());
        applyBean.setLinChang(baseInfoBean.getLin_chang());
        applyBean.setLinBan(baseInfoBean.getLin_ban());
        applyBean.setGongZuoQu(baseInfoBean.getGong_zuo_qu());
        applyBean.setXiaoBan(baseInfoBean.getXiao_ban());
        applyBean.setXiaoDiMing(baseInfoBean.getXiao_di_ming());
        applyBean.setSbjDong(baseInfoBean.getSbj_dong());
        applyBean.setSbjXi(baseInfoBean.getSbj_xi());
        applyBean.setSbjNan(baseInfoBean.getSbj_nan());
        applyBean.setSbjBei(baseInfoBean.getSbj_bei());
        applyBean.setLinQuanMc(baseInfoBean.getLin_quan_mc());
        applyBean.setLinQuanDm(baseInfoBean.getLin_quan_dm());
        applyBean.setQiYuanMc(baseInfoBean.getQi_yuan_mc());
        applyBean.setQiYuanDm(baseInfoBean.getQi_yuan_dm());
        applyBean.setLinZhongMc(baseInfoBean.getLin_zhong_mc());
        applyBean.setLinZhongDm(baseInfoBean.getLin_zhong_dm());
        applyBean.setCaiFaLxmc(baseInfoBean.getCai_fa_lxmc());
        applyBean.setCaiFaLxdm(baseInfoBean.getCai_fa_lxdm());
        applyBean.setCaiFaFsmc(baseInfoBean.getCai_fa_fsmc());
        applyBean.setCaiFaFsdm(baseInfoBean.getCai_fa_fsdm());
        applyBean.setShuLingMc(baseInfoBean.getShu_ling_mc());
        applyBean.setShuLingDm(baseInfoBean.getShu_ling_dm());
        applyBean.setXiaoBanXj(baseInfoBean.getXiao_ban_xj());
        applyBean.setCaiFaMj(baseInfoBean.getCai_fa_mj());
        applyBean.setCaiFaMjm(swapMu(false, baseInfoBean.getCai_fa_mj()));
        applyBean.setCaiFaPurpose(baseInfoBean.getCai_fa_purpose());
        applyBean.setMianJiDw(baseInfoBean.getMian_ji_dw());
        applyBean.setZhuShuQd(baseInfoBean.getZhu_shu_qd());
        applyBean.setYuBiDu(baseInfoBean.getYu_bi_du());
        applyBean.setCaiFaZs(baseInfoBean.getCai_fa_zs());
        applyBean.setZuoYeHao(baseInfoBean.getZuo_ye_hao());
        applyBean.setZongDihao(baseInfoBean.getZong_di_hao());
        applyBean.setMuZhu(baseInfoBean.getMu_zhu());
        // This value is always "1" and does not come from the base info.
        applyBean.setLinFenNl("1");
        applyBean.setSenLinLbMc(baseInfoBean.getSen_lin_lbmc());
        applyBean.setSenLinLbDm(baseInfoBean.getSen_lin_lb_dm());
        applyBean.setQiTaCfdm(baseInfoBean.getQi_ta_cfdm());
        applyBean.setQiTaCfmc(baseInfoBean.getQi_ta_cfmc());
        applyBean.setShiXiangJbm(baseInfoBean.getShiXiangJbm());
        applyBean.setBanShi(baseInfoBean.getBanshi_qingxing());
        // caiFaXj is the felling volume of the species rows, as the letter gives it.
        applyBean.setCaiFaXj(getCaiFaZhengJson().getCaiFaXj());
        applyBean.setPiWenWh(baseInfoBean.getPiWenWh());
        applyBean.setPiWenWjm(baseInfoBean.getPiWenWjm());
        applyBean.setLinLing(baseInfoBean.getLin_ling());
        applyBean.setXuJiQd(baseInfoBean.getXu_ji_qd());
        applyBean.setLinZhengYi(baseInfoBean.getLin_zheng_yi());
        // The top-level species fields are always sent as empty strings. The names and codes are
        // sent in the shuZhong list instead.
        applyBean.setShuZhongMc(""); // 树种名称
        applyBean.setShuZhongDm(""); // 树种码
        applyBean.setShuZhongZmc("");// 主树种名称
        applyBean.setShuZhongZdm("");// 主树种码
        //更新性质
        applyBean.setGengXingFsmc(baseInfoBean.getGeng_xing_fsmc());
        applyBean.setGengXingFsdm(baseInfoBean.getGeng_xing_fsdm());
        applyBean.setGengXingMj(baseInfoBean.getGeng_xing_mj());
        applyBean.setGengXingZs(baseInfoBean.getGeng_xing_zs());
        applyBean.setGengXingQx(baseInfoBean.getGeng_xing_qx());
        applyBean.setGengXingSz(baseInfoBean.getGeng_xing_sz());
        applyBean.setBeiZhu(baseInfoBean.getBeiZhu());
        applyBean.setNotificationSign(baseInfoBean.getNotificationSign());
        applyBean.setCommitmentSign(baseInfoBean.getCommitmentSign());
        applyBean.setShiBm(baseInfoBean.getShiBm());
        applyBean.setXianBm(baseInfoBean.getXianBm());
        applyBean.setApplyCode(baseInfoBean.getApplyCode());
        applyBean.setJobName(baseInfoBean.getJobName());
        applyBean.setJobNumber(baseInfoBean.getJobNumber());
        // This replaces the commitmentSign set from the base info a few lines above. The value is
        // the path tagged by showName, and commitApply reaches this point only while llName is
        // visible, after showUserSign has set that tag.
        applyBean.setCommitmentSign(ivPersonName.getTag().toString().trim());
        applyBean.setXiaoeUndertake(chengnuoshu);


        String applyType = MySharedPreference.getApplyType();
        // The flag is "0" only for the apply type linNongXiaoE. Any other type, including an unset
        // one, gives "1".
        if ("linNongXiaoE".equals(applyType)) {
            applyBean.setPilotFlag("0");
        } else {
            applyBean.setPilotFlag("1");
        }
        addFujian(applyBean);
        return applyBean;
    }

    /**
     * Every stored attachment record becomes one FuJianInfoBean. The guid, the unit code and both
     * filenames are copied. With no records, fuJianInfo is never set on the application.
     */
    private void addFujian(ApplyBean applyBean) {
        List<SfzBean> list = DBManager.getInstance(getApplicationContext()).getSfzListAll();
        if (!CommonUtils.isCollectionEmpty(list)) {
            List<FuJianInfoBean> fuJianInfos = new ArrayList<>();

            for (SfzBean sfzBean : list) {
                FuJianInfoBean fuJianInfoBean = new FuJianInfoBean();
                fuJianInfoBean.setMaterialGuid(sfzBean.getGuid());
                fuJianInfoBean.setXzdwCode(sfzBean.getXzdwCode());
                fuJianInfoBean.setDisplayFilename(sfzBean.getDisplayFilename());
                fuJianInfoBean.setFilename(sfzBean.getFilename());
                fuJianInfos.add(fuJianInfoBean);
            }
            applyBean.setFuJianInfo(fuJianInfos);
        }
    }
}
