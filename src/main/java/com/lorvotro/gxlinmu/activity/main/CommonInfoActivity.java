/*
 * Collects and stores one cutting application: the applicant, the administrative area, the plot,
 * and its cutting and renewal details. The area and code pickers work by request and callback. A
 * tap records in clickType or leiBie which list it wants, then calls XingzhengImpl or
 * BaseConditionImpl. The getXZCode, getBaseCondition or getZiCondition callback fills the matching
 * name and code lists and opens a picker, which writes the name as view text and the code as view
 * tag. Saving validates the form and writes a BaseInfoBean and CaifaBean rows through DBManager.
 * It then passes the entry point through boundary and map-attribute checks before opening
 * CaifaShuzhongActivity. Linking a design job from TaskListActivity copies its area, plot, species
 * and codes into the form.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.imageselector.utils.StringUtils;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.design.TaskListActivity;
import com.lorvotro.gxlinmu.activity.main.event.GaozhiFinishEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.greendaoDb.DBManager;
import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.ProjectBean;
import com.lorvotro.gxlinmu.impl.BaseConditionImpl;
import com.lorvotro.gxlinmu.impl.IBaseCondition;
import com.lorvotro.gxlinmu.impl.IXingzheng;
import com.lorvotro.gxlinmu.impl.XingzhengImpl;
import com.lorvotro.gxlinmu.modle.AllBasicEntityResp;
import com.lorvotro.gxlinmu.modle.AllBasicResp;
import com.lorvotro.gxlinmu.modle.BasicCodeBean;
import com.lorvotro.gxlinmu.modle.SzdcBean;
import com.lorvotro.gxlinmu.modle.UserInfoBean;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.NetWorkUtils;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.Fun;
import com.lorvotro.gxlinmu.utils.MoneyValueFilter;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.RegeocodeMyAddress;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.MyAlertDialog;
import com.lorvotro.mapview.utils.CommonUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IXingzheng and IBaseCondition so the two helpers built in initData can call back into
 * getXZCode, getBaseCondition, getZiCondition, showMess and dissDialog; all request state lives in
 * this activity's fields.
 */
public class CommonInfoActivity extends BaseActivity implements IXingzheng, IBaseCondition {
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_xiang)
    TextView tvXiang;
    /**
     * Index-aligned pairs: the name at index i is shown in the picker and the code at the same
     * index becomes the view tag, so each pair must be filled together. getXZCode appends to these
     * lists, which is why onViewClicked replaces them before each request.
     */
    private List<String> shengList = new ArrayList<>();
    private List<String> shengCodeList = new ArrayList<>();
    private List<String> shiList = new ArrayList<>();
    private List<String> shiCodeList = new ArrayList<>();
    private List<String> xianList = new ArrayList<>();
    private List<String> xianCodeList = new ArrayList<>();
    /**
     * Township entries keep the whole DataBean because the township picker needs the name, the
     * code and the parent code.
     */
    private List<XingzhengBean.DataBean> xiangList = new ArrayList<>();
    @BindView(R.id.tv_lmqs)
    TextView tvLmqs;
    @BindView(R.id.tv_lmqy)
    TextView tvLmqy;
    @BindView(R.id.et_cfxj)
    EditText etCfxj;
    @BindView(R.id.et_cfmj)
    EditText etCfmj;
    @BindView(R.id.tv_zjhm)
    EditText tvZjhm;
    @BindView(R.id.tv_lz)
    TextView tvLz;
    @BindView(R.id.tv_lz_zi)
    TextView tvLzZi;
    @BindView(R.id.tv_cflx)
    TextView tvCflx;
    @BindView(R.id.tv_cflx_zi)
    TextView tvCflxZi;
    @BindView(R.id.tv_gxfs)
    TextView tvGxfs;
    @BindView(R.id.tv_cfyt)
    TextView tvCfyt;
    @BindView(R.id.tv_zhengyi)
    TextView tvZhengyi;
    @BindView(R.id.et_qiangdu)
    EditText etQiangdu;
    @BindView(R.id.et_linling)
    EditText etLinling;
    @BindView(R.id.tv_cfqxq)
    TextView tvCfqxq;
    @BindView(R.id.tv_cfqxz)
    TextView tvCfqxz;
    @BindView(R.id.tv_gxqx)
    TextView tvGxqx;
    @BindView(R.id.gxsz_xinghao)
    View gxszXinghao;
    @BindView(R.id.gxmj_xinghao)
    View gxmjXinghao;
    @BindView(R.id.et_gxsz)
    EditText etGxsz;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_xiang)
    LinearLayout llXiang;
    @BindView(R.id.zuobaio_xinghao)
    View zuobaioXinghao;
    @BindView(R.id.tv_beizhi)
    EditText tvBeizhi;
    @BindView(R.id.tv_zjlx)
    TextView tvZjlx;
    @BindView(R.id.tv_xdm)
    EditText tvXdm;
    @BindView(R.id.et_lchxz)
    EditText etLchxz;
    @BindView(R.id.et_lbhc)
    EditText etLbhc;
    @BindView(R.id.tv_nz)
    EditText tvNz;
    @BindView(R.id.et_gqhz)
    EditText etGqhz;
    @BindView(R.id.et_xb)
    EditText etXb;
    @BindView(R.id.et_dz)
    EditText etDz;
    @BindView(R.id.et_xz)
    EditText etXz;
    /**
     * The X boxes receive latitude and the Y boxes longitude, as written by onActivityResult.
     */
    @BindView(R.id.et_dong_x)
    EditText etDongX;
    @BindView(R.id.et_dong_y)
    EditText etDongY;
    @BindView(R.id.et_nan_x)
    EditText etNanX;
    @BindView(R.id.et_nan_y)
    EditText etNanY;
    @BindView(R.id.et_xi_x)
    EditText etXiX;
    @BindView(R.id.et_xi_y)
    EditText etXiY;
    @BindView(R.id.et_bei_x)
    EditText etBeiX;
    @BindView(R.id.et_bei_y)
    EditText etBeiY;
    @BindView(R.id.et_pjxj)
    EditText etPjxj;
    @BindView(R.id.et_pjsg)
    EditText etPjsg;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.tv_sjh)
    EditText tvSjh;
    @BindView(R.id.tv_yssz)
    TextView tvYssz;
    @BindView(R.id.tv_yssz_zi)
    TextView tvYsszZi;
    @BindView(R.id.et_gxmj)
    EditText etGxmj;
    @BindView(R.id.et_zs)
    EditText etZs;
    @BindView(R.id.et_gxmj_mu)
    EditText etGxmjMu;
    @BindView(R.id.et_cfmj_mu)
    EditText etCfmjMu;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_glzysj)
    View llGlzysj;
    @BindView(R.id.et_glzysj)
    TextView etGlzysj;
    @BindView(R.id.ll_qiangdu)
    View ll_qiangdu;
    @BindView(R.id.qiangdu_line)
    View qiangdu_line;
    @BindView(R.id.linling_line)
    View linling_line;
    @BindView(R.id.yongtu_line)
    View yongtu_line;
    @BindView(R.id.rl_linling)
    View rl_linling;
    @BindView(R.id.rl_yongtu)
    View rl_yongtu;
    @BindView(R.id.zhengyi_line)
    View zhengyi_line;
    @BindView(R.id.rl_zhengyi)
    View rl_zhengyi;
    /**
     * Read from preferences in initView; it chooses the title, the default species pair and how
     * saveZuoyeCaifaBeanDb fills species fields.
     */
    private String applyType;
    private XingzhengImpl impl;
    private BaseConditionImpl conditionImpl;
    private DBManager dbManager;
    private TimePickerView pvCustomTime;
    /**
     * Chooses which date field the next time pick writes: 1 the start, 2 the end, anything else
     * the update deadline; in the tap handler only tv_gxqx sets it, to 3.
     */
    private int timeType;
    /**
     * Which box pair, 1 to 4 for btn_dong, btn_nan, btn_xi and btn_bei, receives the point
     * returned by SensorActivity; while it is -1 no pair is written.
     */
    private int direction = -1;

    /**
     * Name and code lists for the code pickers, index-aligned like the area lists; cfytName and
     * zhengyiName have no code list because those pickers store only text.
     */
    private List<String> cflxName = new ArrayList<>();
    private List<String> cflxCode = new ArrayList<>();
    private List<String> cflxZiName = new ArrayList<>();
    private List<String> cflxZiCode = new ArrayList<>();
    private List<String> lmqsName = new ArrayList<>();
    private List<String> lmqsCode = new ArrayList<>();
    private List<String> lmqyName = new ArrayList<>();
    private List<String> lmqyCode = new ArrayList<>();
    private List<String> lzName = new ArrayList<>();
    private List<String> lzCode = new ArrayList<>();
    private List<String> lzZiName = new ArrayList<>();
    private List<String> lzZiCode = new ArrayList<>();
    private List<String> gxfsName = new ArrayList<>();
    private List<String> gxfsCode = new ArrayList<>();
    private List<String> cfytName = new ArrayList<>();
    private List<String> zhengyiName = new ArrayList<>();
    private List<String> ysszName = new ArrayList<>();
    private List<String> ysszCode = new ArrayList<>();
    private List<String> ysszZiName = new ArrayList<>();
    private List<String> ysszZiCode = new ArrayList<>();
    /**
     * Tells getXZCode how to route the next area response. Values 1, 2 and 3 fill the province,
     * city and county lists, 6 fills the township list and opens its picker, and 7 only shows or
     * hides the township row. Being one field, it must be set before each request, and a response
     * is read under whatever value is current when it arrives.
     */
    private int clickType = -1;
    /**
     * Plays the same role for getBaseCondition, where 1, 2, 4, 6 or 9 names the list a top-level
     * response fills; 11, 12 and 13 are set before child requests, but getZiCondition routes by
     * each item's basic type instead.
     */
    private int leiBie = -1;
    /**
     * Row id of the saved BaseInfoBean. -1 means not stored yet, so saveLocalDB inserts and keeps
     * the returned id, and later saves update that row; setInfoValue loads it for an existing
     * record.
     */
    private long infoId;
    /**
     * Parent code of the picked township, saved as the Bian_xian unit code when a township is
     * chosen; a design-job link clears it.
     */
    private String bianxianCode = "";
    private boolean isEditDetail;
    /**
     * Species rows of a linked design job, kept until the next save writes them as CaifaBean rows,
     * then set back to null.
     */
    private List<SzdcBean> szdcBeans;
    private Bd2GCJ mBd2Gcj;
    private GeocodeSearch mGeocodeSearch;
    private MyAlertDialog alertDialog;
    private boolean isFromOffline;
    /**
     * Filled by onNewIntent; when non-empty it takes precedence over the launch intent's extra in
     * goGaozhiBook, and it is saved with the record.
     */
    private String notificationSign = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so that gaozhiFinishEvent can close this
        // screen.
        EventBus.getDefault().register(this);
        infoId = -1;
        isFromOffline = getIntent().getBooleanExtra("isFromOffline", false);
        // Order matters. addListener attaches the tvCflxZi and tvSheng watchers before initView
        // and setInfoValue set those texts, so the watchers react to the first values. initData
        // must create impl and dbManager before setInfoValue uses them. initListener attaches the
        // mu watchers before setBaseInfo writes the area fields, so the loaded areas also fill the
        // mu boxes.
        goGaozhiBook(true);
        addListener();
        initView();
        initData();
        initListener();
        setInfoValue();
    }

    /**
     * Opens GaozhiBookActivity or handles the offline start. On the first call without network it
     * only hides the back button. That hidden button is the marker that makes later calls, from
     * back press, btn_back or ll_left, finish this screen instead of reopening the book.
     * isShowDialog is true only on the first call when the launch intent does not carry isEdit.
     */
    private void goGaozhiBook(boolean isFirst) {
        if (isFirst && !NetWorkUtils.isNetConnected(this)) {
            btnBack.setVisibility(View.GONE);
            return;
        }
        if (btnBack.getVisibility() == View.GONE) {
            finish();
            return;
        }
        Intent intent = new Intent(this, GaozhiBookActivity.class);
        // A sign received through onNewIntent wins; otherwise the launch intent's sign is
        // forwarded only when it is non-empty.
        if (TextUtils.isEmpty(notificationSign)) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("notificationSign"))) {
                intent.putExtra("notificationSign", getIntent().getStringExtra("notificationSign"));
            }
        } else {
            intent.putExtra("notificationSign", notificationSign);
        }
        intent.putExtra("isShowDialog", isFirst && !getIntent().getBooleanExtra("isEdit", false));
        startActivity(intent);
    }

    private void initView() {
        // The cutting start defaults to today and the end to Utils.getNext3Month of today;
        // setWanchengTime, called at the end, fills the update deadline.
        String date = Utils.getDate(new Date());
        tvCfqxq.setText(date);
        tvCfqxz.setText(Utils.getNext3Month(new Date()));
        llLeft.setVisibility(View.VISIBLE);
        applyType = MySharedPreference.getApplyType();
        // Only linNongXiaoE12 keeps the llGlzysj row for linking a design job visible; every other
        // type hides it, so goZuoyeListPage is reachable only there.
        if ("linNongXiaoE12".equals(applyType)) {
            tvTitle.setText("简易设计+告知承诺制申请");
        } else {
            tvTitle.setText("告知承诺制申请");
            llGlzysj.setVisibility(View.GONE);
        }
        // Applicant fields are prefilled from the logged-in user when one is known; setBaseInfo
        // later overwrites them for a stored record.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            etXm.setText(userInfoBean.getRealName());
            tvZjhm.setText(userInfoBean.getIdCardNumber());
            tvSjh.setText(userInfoBean.getTelephone());
        }
        // Preset codes give these views a tag before any pick. saveLocalDB reads the tags of tvLz,
        // tvCflx, tvCflxZi and tvGxfs directly with toString, so these views need a tag at save
        // time.
        tvLmqs.setTag("3");
        tvLmqy.setTag("2");
        tvLz.setTag("2");
        tvLzZi.setTag("231");
        // Each MoneyValueFilter gets a digits count through setDigits: 4 for the two area fields,
        // 1 for the two mu fields and 2 for the intensity field.
        etCfmj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etGxmj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etGxmjMu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
        etCfmjMu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
        etQiangdu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        tvCflx.setTag("100");
        tvCflxZi.setTag("01");
        tvGxfs.setTag("1");
        // linNongXiaoE gets a different default species pair; both branches set text and code
        // together so name and tag stay matched.
        if ("linNongXiaoE".equals(applyType)) {
            tvYssz.setTag("04");
            tvYsszZi.setTag("503");
            tvYssz.setText("红树林");
            tvYsszZi.setText("秋茄");
        } else {
            tvYssz.setTag("02");
            tvYsszZi.setTag("550");
            tvYssz.setText("阔叶林");
            tvYsszZi.setText("桉树");
        }
        String areaCode = MySharedPreference.getAreaCode();
        // The area code is read as level prefixes. "450102" gives "45", "4501" and "450102". A
        // five-character code gives only the province and city, and anything shorter than two
        // characters leaves all three empty.
        int num = areaCode.length() / 2;
        String shengCode = "", shiCode = "", xianCode = "";
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                if (i == 0) {
                    shengCode = areaCode.substring(0, 2);
                }
                if (i == 1) {
                    shiCode = areaCode.substring(0, 4);
                }
                if (i == 2) {
                    xianCode = areaCode.substring(0, 6);
                }
            }
        }
        // Names come from preferences, padded with spaces and underlined to read as tappable
        // fields. The tags receive the prefix codes computed above and the stored township code.
        tvSheng.setText(String.format("    %s    ", MySharedPreference.getProvince()));
        tvSheng.setTag(shengCode);
        tvSheng.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSheng.getPaint().setAntiAlias(true);
        tvShi.setText(String.format("    %s    ", MySharedPreference.getCity()));
        tvShi.setTag(shiCode);
        tvShi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvShi.getPaint().setAntiAlias(true);
        tvXian.setText(String.format("    %s    ", MySharedPreference.getCounty()));
        tvXian.setTag(xianCode);
        tvXian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXian.getPaint().setAntiAlias(true);
        tvXiang.setText(String.format("    %s    ", MySharedPreference.getXiang()));
        tvXiang.setTag(MySharedPreference.getXiangCode());
        tvXiang.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXiang.getPaint().setAntiAlias(true);
        // The forest-category list holds a single fixed entry, and rl_lz only shows a toast, so
        // the preset tag 2 is the code that gets saved.
        lzName.add("商品林");
        lzCode.add("2");
        setWanchengTime();
    }

    /**
     * Sets the update deadline to the last day of next calendar year: the current year plus one,
     * followed by a fixed month and day in year-month-day form.
     */
    private void setWanchengTime() {
        Calendar currentDate = Calendar.getInstance();
        int year = currentDate.get(Calendar.YEAR);
        year = year + 1;
        tvGxqx.setText(year + "-12-31");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_info;
    }

    /**
     * Couples each mu box with its area box in both directions through the watchers declared at
     * the end of the class.
     */
    private void initListener() {
        etCfmjMu.addTextChangedListener(etCfmjMuWatcher);
        etCfmj.addTextChangedListener(etCfmjWatcher);
        etGxmjMu.addTextChangedListener(etGxmjMuWatcher);
        etGxmj.addTextChangedListener(etGxmjWatcher);
    }

    /**
     * Only a non-null sign replaces the stored one. getIntent() is not replaced here, so every
     * other extra is still read from the launching intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getStringExtra("notificationSign") != null) {
            notificationSign = intent.getStringExtra("notificationSign");
        }
    }

    /**
     * Creates both request helpers with this activity as their callback, plus the shared database
     * manager used by the save and project-row code.
     */
    protected void initData() {
        impl = new XingzhengImpl(this);
        conditionImpl = new BaseConditionImpl(this);
        dbManager = DBManager.getInstance(getApplicationContext());
    }

    /**
     * Single-column picker over lmqsName. The chosen index reads the name and the code at the same
     * position, which become the view's text and tag.
     */
    private void showLmqsOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林木权属", (options1, options2, options3, v) -> {
            String opt1tx = lmqsName.get(options1);
            String opt2 = lmqsCode.get(options1);
            textView.setText(opt1tx);
            textView.setTag(opt2);
        });
        pvOptions.setPicker(lmqsName);
        pvOptions.show();
    }

    /**
     * Same pattern over the origin lists; an index past the end of lmqyCode would throw, so both
     * lists must be filled in step.
     */
    private void showLmqyOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林木起源", (options1, options2, options3, v) -> {
            String opt1tx = lmqyName.get(options1);
            String opt2 = lmqyCode.get(options1);
            textView.setText(opt1tx);
            textView.setTag(opt2);
        });
        pvOptions.setPicker(lmqyName);
        pvOptions.show();
    }

    /**
     * Lists the sub-categories fetched for the current forest category by getZiCondition.
     */
    private void showLzZiOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林种", (options1, options2, options3, v) -> {
            String opt1tx = lzZiName.get(options1);
            String opt2 = lzZiCode.get(options1);
            textView.setText(opt1tx);
            textView.setTag(opt2);
        });
        pvOptions.setPicker(lzZiName);
        pvOptions.show();
    }

    /**
     * A pick that differs from the shown name, compared after trimming the padding, resets the
     * lower levels to the placeholder through selectArea(1), so they must be picked again before
     * saveLocalDB accepts the form. Every pick, even of the same province, rewrites the areaCode
     * preference and recreates the project row through changeProjectBean.
     */
    private void showShengOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "省", (options1, options2, options3, v) -> {
            if (!TextUtils.equals(textView.getText().toString().trim(), shengList.get(options1))) {
                selectArea(1);
            }
            changeProjectBean(shengCodeList.get(options1));
            textView.setText(String.format(" %s ", shengList.get(options1)));
            textView.setTag(shengCodeList.get(options1));
        });
        pvOptions.setPicker(shengList);
        pvOptions.show();
    }

    /**
     * Edit mode and offline resume load the stored BaseInfoBean; without one the form keeps
     * initView's defaults. The stored Gui_kou code is cut into 2-, 4- and 6-character prefixes, so
     * it must be at least six characters long. For 450102003 the tags become 45, 4501 and 450102,
     * and when a township name was passed, the full code becomes the township tag.
     */
    private void setInfoValue() {
        isEditDetail = getIntent().getBooleanExtra("isEdit", false);
        if (isEditDetail || isFromOffline) {
            BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
            if (baseInfoBean == null) {
                return;
            }
            infoId = baseInfoBean.getId();
            String xzCode = baseInfoBean.getGui_kou_dwdm();
            bianxianCode = baseInfoBean.getBian_xian_dwdm();
            tvSheng.setText(getIntent().getStringExtra("shengName"));
            tvSheng.setTag(xzCode.substring(0, 2));
            tvShi.setText(getIntent().getStringExtra("shiName"));
            tvShi.setTag(xzCode.substring(0, 4));
            tvXian.setText(getIntent().getStringExtra("xianName"));
            tvXian.setTag(xzCode.substring(0, 6));
            // clickType 7 makes this county lookup only decide whether the township row is shown.
            clickType = 7;
            impl.getXingzhengData(xzCode.substring(0, 6));
            if (getIntent().getStringExtra("xiangName") != null && !TextUtils.isEmpty(getIntent().getStringExtra("xiangName"))) {
                tvXiang.setText(getIntent().getStringExtra("xiangName"));
                tvXiang.setTag(xzCode);
                llXiang.setVisibility(View.VISIBLE);
            }
            changeProjectBean(tvSheng.getTag().toString());
            setBaseInfo();
        } else {
            // A new application starts from a fixed province name with code 45 and a fresh project
            // row.
            tvSheng.setText(String.format(" %s ", "广西壮族自治区"));
            tvSheng.setTag("45");
            changeProjectBean("45");
        }
    }

    /**
     * Copies each stored field back into its view, names into text and codes into tags. Writing
     * etCfmj and etGxmj here also fires their watchers, which fill the mu boxes. It ends with
     * setZuobiaoXinghao because the stored job number decides whether coordinates are required.
     */
    private void setBaseInfo() {
        BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
        if (baseInfoBean == null) {
            return;
        }
        etXm.setText(baseInfoBean.getShen_qing_ren());
        tvZjhm.setText(baseInfoBean.getApply_card_number());
        tvSjh.setText(baseInfoBean.getTel_phone());

        etLchxz.setText(baseInfoBean.getLin_chang());
        etLbhc.setText(baseInfoBean.getLin_ban());
        etGqhz.setText(baseInfoBean.getGong_zuo_qu());
        etXb.setText(baseInfoBean.getXiao_ban());

        tvXdm.setText(baseInfoBean.getXiao_di_ming());
        etDz.setText(baseInfoBean.getSbj_dong());
        tvNz.setText(baseInfoBean.getSbj_nan());
        etXz.setText(baseInfoBean.getSbj_xi());
        tvBeizhi.setText(baseInfoBean.getSbj_bei());

        // Stored gps_dby goes to the X box and gps_dbx to the Y box, the mirror of the mapping in
        // saveLocalDB, so a save followed by a reload puts each value back in its own box.
        etDongX.setText(baseInfoBean.getGps_dby());
        etDongY.setText(baseInfoBean.getGps_dbx());

        tvLmqs.setText(baseInfoBean.getLin_quan_mc());
        tvLmqs.setTag(baseInfoBean.getLin_quan_dm());
        tvLmqy.setText(baseInfoBean.getQi_yuan_mc());
        tvLmqy.setTag(baseInfoBean.getQi_yuan_dm());

        tvLz.setText(baseInfoBean.getSen_lin_lbmc());
        tvLz.setTag(baseInfoBean.getSen_lin_lb_dm());
        tvLzZi.setText(baseInfoBean.getLin_zhong_mc());
        tvLzZi.setTag(baseInfoBean.getLin_zhong_dm());
        tvCflx.setText(baseInfoBean.getCai_fa_lxmc());
        tvCflx.setTag(baseInfoBean.getCai_fa_lxdm());
        tvCflxZi.setText(baseInfoBean.getCai_fa_fsmc());
        tvCflxZi.setTag(baseInfoBean.getCai_fa_fsdm());
        etCfmj.setText(baseInfoBean.getCai_fa_mj());
        tvCfqxq.setText(baseInfoBean.getCai_fa_qxq());
        tvCfqxz.setText(baseInfoBean.getCai_fa_qxz());
        tvCfyt.setText(baseInfoBean.getCai_fa_purpose());
        // The dispute value is stored as a code and turned back into a display name through Fun.
        tvZhengyi.setText(Fun.getInstance().getZhengyiNameByCode(baseInfoBean.getLin_zheng_yi()));
        etQiangdu.setText(baseInfoBean.getXu_ji_qd());
        etLinling.setText(baseInfoBean.getLin_ling());

        etPjxj.setText(baseInfoBean.getPingjunXj());
        etPjsg.setText(baseInfoBean.getPingjunSg());
        tvYssz.setText(baseInfoBean.getShu_zhong_zmc());
        tvYssz.setTag(baseInfoBean.getShu_zhong_zdm());
        tvYsszZi.setText(baseInfoBean.getShu_zhong_mc());
        tvYsszZi.setTag(baseInfoBean.getShu_zhong_dm());
        tvGxfs.setText(baseInfoBean.getGeng_xing_fsmc());
        tvGxfs.setTag(baseInfoBean.getGeng_xing_fsdm());
        tvGxqx.setText(baseInfoBean.getGeng_xing_qx());
        etGxmj.setText(baseInfoBean.getGeng_xing_mj());
        etGxsz.setText(baseInfoBean.getGeng_xing_sz());
        etGlzysj.setText(baseInfoBean.getJobName());
        etGlzysj.setTag(baseInfoBean.getJobNumber());
        etBeizhu.setText(baseInfoBean.getBeiZhu());
        setZuobiaoXinghao();
    }

    /**
     * Writes the province code into the areaCode preference first, because newProjectBean reads it
     * back through getAreaCode for the new project row.
     */
    private void changeProjectBean(String shengCode) {
        MySharedPreference.put("areaCode", shengCode);
        newProjectBean();
    }

    /**
     * Replaces the project row: deleteProjectBean runs first, then a row is inserted with a fresh
     * UUID. When editing or resuming offline it uses the stored record's UUID instead, so record
     * and project keep the same id. The UUID is also saved as applyUuId.
     */
    private void newProjectBean() {
        dbManager.deleteProjectBean();
        String uuid = Utils.getUUID();
        if (isEditDetail || isFromOffline) {
            BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
            if (baseInfoBean != null) {
                uuid = baseInfoBean.getUuId();
            }
        }
        ProjectBean projectBean = new ProjectBean(uuid, MySharedPreference.getUserId(),
                MySharedPreference.getApplyType(), MySharedPreference.getAreaCode());
        dbManager.insertProjectBean(projectBean);
        MySharedPreference.put("applyUuId", projectBean.getUuid());
    }

    /**
     * Province logic one level down: a changed city resets the county and township text.
     */
    private void showShiOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "市", (options1, options2, options3, v) -> {
            if (shiList.size() > options1
                    && !TextUtils.equals(textView.getText().toString().trim(), shiList.get(options1))) {
                selectArea(2);
            }
            textView.setText(String.format(" %s ", shiList.get(options1)));
            textView.setTag(shiCodeList.get(options1));
        });
        pvOptions.setPicker(shiList);
        pvOptions.show();
    }

    /**
     * After a county pick, a lookup under clickType 7 asks for that county's townships, so the
     * township row appears or hides according to the answer.
     */
    private void showXianOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "县", (options1, options2, options3, v) -> {
            if (!TextUtils.equals(textView.getText().toString().trim(), xianList.get(options1))) {
                selectArea(3);
            }
            textView.setText(String.format(" %s ", xianList.get(options1)));
            textView.setTag(xianCodeList.get(options1));
            showLoadingDialog("加载中");
            clickType = 7;
            impl.getXingzhengData(xianCodeList.get(options1));
        });
        pvOptions.setPicker(xianList);
        pvOptions.show();
    }

    /**
     * The township code becomes the tag and its parent code goes into bianxianCode; saveLocalDB
     * stores both when the township row is visible and a township is chosen.
     */
    private void showXiangOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "乡(镇)", (options1, options2, options3, v) -> {
            if (!TextUtils.equals(textView.getText().toString().trim(), xiangList.get(options1).getName())) {
                selectArea(6);
            }
            textView.setText(String.format(" %s ", xiangList.get(options1).getName()));
            textView.setTag(xiangList.get(options1).getCode());
            bianxianCode = xiangList.get(options1).getParentCode();
        });
        pvOptions.setPicker(xiangList);
        pvOptions.show();
    }

    /**
     * Routes every bound tap. Picker taps clear their lists and send a request, and the picker
     * opens from the matching callback once data returns. The three upper area levels refuse
     * changes in edit mode.
     */
    @OnClick({R.id.btn_back, R.id.ll_left, R.id.et_glzysj, R.id.btn_next, R.id.tv_sheng, R.id.tv_shi, R.id.tv_xian,
            R.id.rl_lmqs, R.id.rl_lmqy, R.id.btn_dong, R.id.btn_nan, R.id.btn_xi, R.id.btn_bei, R.id.tv_xiang,
            R.id.rl_lz, R.id.rl_lz_zi, R.id.tv_cfqxq, R.id.rl_cflx, R.id.rl_cflx_zi, R.id.tv_cfyt, R.id.tv_zhengyi,
            R.id.tv_gxqx, R.id.rl_gxfs, R.id.rl_yssz, R.id.rl_yssz_zi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // A ParseException from the date fields stops the save with a format toast; no
                // database write happens, because parsing comes before any insert.
                try {
                    saveLocalDB();
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "请检查时间格式", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_back:
            // Both back controls go through goGaozhiBook instead of finishing directly.
            case R.id.ll_left:
                goGaozhiBook(false);
                break;
            case R.id.tv_sheng:
                if (isEditDetail) {
                    Toast.makeText(this, "省不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                shengList = new ArrayList<>();
                shengCodeList = new ArrayList<>();
                showLoadingDialog("加载中");
                clickType = 1;
                // Parent code 0 asks for the top level; the city and county requests below pass
                // the tag of the level above.
                impl.getXingzhengData("0");
                break;
            case R.id.tv_shi:
                if (isEditDetail) {
                    Toast.makeText(this, "市不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                shiList = new ArrayList<>();
                shiCodeList = new ArrayList<>();
                showLoadingDialog("加载中");
                clickType = 2;
                impl.getXingzhengData(tvSheng.getTag().toString());
                break;
            case R.id.tv_xian:
                if (isEditDetail) {
                    Toast.makeText(this, "区（县）不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                xianList = new ArrayList<>();
                xianCodeList = new ArrayList<>();
                showLoadingDialog("加载中");
                clickType = 3;
                impl.getXingzhengData(tvShi.getTag().toString());
                break;
            // These three rows stay on their preset codes and only explain that with a toast.
            case R.id.rl_lmqs:
                Toast.makeText(this, "林木权属只能选择个人", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_lmqy:
                Toast.makeText(this, "林木起源只能选择人工", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_lz:
                Toast.makeText(this, "森林类别只能选择商品林", Toast.LENGTH_SHORT).show();
                break;
            // direction remembers which box pair onActivityResult should fill with the returned
            // point.
            case R.id.btn_dong:
                direction = 1;
                toSelectPoint();
                break;
            case R.id.btn_nan:
                direction = 2;
                toSelectPoint();
                break;
            case R.id.btn_xi:
                direction = 3;
                toSelectPoint();
                break;
            case R.id.btn_bei:
                direction = 4;
                toSelectPoint();
                break;
            case R.id.rl_gxfs:
                gxfsCode = new ArrayList<>();
                gxfsName = new ArrayList<>();
                leiBie = 6;
                conditionImpl.getBaseConditionData("06", "0");
                break;
            // The request goes out only once a county is chosen; while the county shows the
            // placeholder, the tap just clears the township list.
            case R.id.tv_xiang:
                xiangList = new ArrayList<>();
                clickType = 6;
                if (!"请选择".equals(tvXian.getText().toString().trim())) {
                    showLoadingDialog("加载中");
                    impl.getXingzhengData(tvXian.getTag().toString());
                }
                break;
            case R.id.et_glzysj:
                goZuoyeListPage();
                break;
            case R.id.tv_cfqxq:
                break;
            // Use and dispute choices are fixed two-item lists rebuilt on each tap and stored as
            // text only.
            case R.id.tv_cfyt:
                cfytName = new ArrayList<>();
                cfytName.add("自用");
                cfytName.add("出售");
                showCfytOptions(tvCfyt);
                break;
            case R.id.tv_zhengyi:
                zhengyiName = new ArrayList<>();
                zhengyiName.add("无");
                zhengyiName.add("有");
                showZhengyiOptions(tvZhengyi);
                break;
            case R.id.tv_gxqx:
                // timeType 3 makes the picker write the update deadline and start no earlier than
                // three months and a day from today.
                timeType = 3;
                initCustomTimePicker();
                break;
            case R.id.rl_cflx:
                cflxCode = new ArrayList<>();
                cflxName = new ArrayList<>();
                leiBie = 4;
                conditionImpl.getBaseConditionData("04", "0");
                break;
            // A child pick needs its parent code, so a missing cutting-type tag stops with a
            // toast. The false flag makes getZiCondition open the child picker instead of
            // preselecting the first child.
            case R.id.rl_cflx_zi:
                cflxZiCode = new ArrayList<>();
                cflxZiName = new ArrayList<>();
                leiBie = 12;
                if (tvCflx.getTag() == null) {
                    ToastUtil.showShort("请先选择一级选项");
                    return;
                }
                conditionImpl.getConditionZiData("04", tvCflx.getTag().toString(), false);
                break;
            case R.id.rl_lz_zi:
                lzZiCode = new ArrayList<>();
                lzZiName = new ArrayList<>();
                leiBie = 13;
                conditionImpl.getConditionZiData("03", tvLz.getTag().toString(), false);
                break;
            case R.id.rl_yssz:
                ysszName = new ArrayList<>();
                ysszCode = new ArrayList<>();
                leiBie = 9;
                conditionImpl.getBaseConditionData("09", "0");
                break;
            case R.id.rl_yssz_zi:
                ysszZiCode = new ArrayList<>();
                ysszZiName = new ArrayList<>();
                leiBie = 11;
                conditionImpl.getConditionZiData("09", tvYssz.getTag().toString(), false);
                break;
        }
    }

    /**
     * Linking needs a network. Request code 1 is matched in onActivityResult together with result
     * code 1.
     */
    private void goZuoyeListPage() {
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUtil.showShort("没有网络不可以关联作业设计");
            return;
        }
        Intent intent = new Intent(this, TaskListActivity.class);
        intent.putExtra("isGuanlian", true);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds and shows a year-month-day picker. Its earliest selectable day depends on timeType:
     * tomorrow for 2, three months plus one day from today for 3, today otherwise. The latest day
     * is a fixed end date. The custom layout's confirm view calls returnData, which hands the
     * choice to onTimeSelect, then dismisses.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        if (timeType == 2) {
            selectedDate.add(Calendar.DAY_OF_MONTH, 1);
        } else if (timeType == 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, 3);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            selectedDate.setTime(calendar.getTime());
        }
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, Calendar.DECEMBER, 31);
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written through Utils.getDate, like the defaults set in
                // initView.
                if (timeType == 1) {
                    tvCfqxq.setText(Utils.getDate(date));
                } else if (timeType == 2) {
                    tvCfqxz.setText(Utils.getDate(date));
                } else {
                    tvGxqx.setText(Utils.getDate(date));
                }
            }
        }).setDividerColor(Color.parseColor("#48b789")).setTextColorCenter(Color.parseColor("#1f9a67"))
                .setDate(selectedDate).setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    View ivSubmit = v.findViewById(R.id.bzd_success);
                    ivSubmit.setOnClickListener(v1 -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    View ivCancel = v.findViewById(R.id.bzd_back);
                    ivCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                }).setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false).build();
        pvCustomTime.show();
    }

    /**
     * Starts SensorActivity with a zero start point; its answer returns under request code 0.
     */
    private void toSelectPoint() {
        goSensorActivity(0D, 0D);
    }

    private void goSensorActivity(double lon, double lat) {
        Intent intent = new Intent(this, SensorActivity.class);
        intent.putExtra("lon", lon);
        intent.putExtra("lat", lat);
        startActivityForResult(intent, 0);
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns before anything
     * is written. The upper area levels must not show the placeholder, and both cutting dates must
     * parse. The cutting end must not lie after the update deadline when one is set. Then come the
     * applicant name, ID number and phone (both format-checked), the two plot names, the entry
     * point unless a job is linked, the stand age, renewal species and area when their markers
     * show, and the cutting area.
     */
    private void saveLocalDB() throws ParseException {
        if (TextUtils.equals("请选择", tvSheng.getText().toString().trim())) {
            Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.equals("请选择", tvShi.getText().toString().trim())) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.equals("请选择", tvXian.getText().toString().trim())) {
            Toast.makeText(this, "请选择区（县）", Toast.LENGTH_SHORT).show();
            return;
        }
        // All three date fields must read as year-month-day text, the form setWanchengTime writes.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String qxqStr = tvCfqxq.getText().toString();
        String qxzStr = tvCfqxz.getText().toString();
        // The start date is parsed only so that a bad format throws; its value is not compared.
        df.parse(qxqStr);
        Date qxzDate = df.parse(qxzStr);
        if (!TextUtils.isEmpty(tvGxqx.getText().toString())) {
            String qxgStr = tvGxqx.getText().toString();
            Date qxgDate = df.parse(qxgStr);
            // Compares milliseconds: an end date one day after the deadline stops the save, while
            // equal dates pass.
            if (qxzDate.getTime() > qxgDate.getTime()) {
                Toast.makeText(this, "更新日期不能小于" + qxzStr, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String xedwCode = tvXian.getTag().toString().trim();
        String shiCode = tvShi.getTag().toString().trim();
        tvZjlx.getText().toString();
        String changXz = etLchxz.getText().toString();
        String lbhc = etLbhc.getText().toString();
        String gqhz = etGqhz.getText().toString();
        String xb = etXb.getText().toString();
        String xdm = tvXdm.getText().toString();
        String dz = etDz.getText().toString();
        String nz = tvNz.getText().toString();
        String xz = etXz.getText().toString();
        String bz = tvBeizhi.getText().toString();
        String gdbDby = etDongX.getText().toString();
        String gdbDbx = etDongY.getText().toString();
        String gdnDby = etNanX.getText().toString();
        String gdnDbx = etNanY.getText().toString();
        String gdxDby = etXiX.getText().toString();
        String gdxDbx = etXiY.getText().toString();
        String gdbXby = etBeiX.getText().toString();
        String gdbXbx = etBeiY.getText().toString();
        String lmqs = tvLmqs.getText().toString();
        // Codes of these optional pickers fall back to an empty string when no tag is set.
        String lmqs_dm = tvLmqs.getTag() == null ? "" : tvLmqs.getTag().toString();
        String lmqy = tvLmqy.getText().toString();
        String lmqy_dm = tvLmqy.getTag() == null ? "" : tvLmqy.getTag().toString();
        etCfxj.getText().toString();
        String cfmj = etCfmj.getText().toString();
        String jsjtxm = etXm.getText().toString();
        String jsjtzjhm = tvZjhm.getText().toString();
        String lz = tvLz.getText().toString();
        String lzdm = tvLz.getTag().toString();
        String lzZi;
        // The sub-category text and tag may be absent, so both fall back to empty strings.
        if (tvLzZi.getText() == null) {
            lzZi = "";
        } else {
            lzZi = tvLzZi.getText().toString();
        }
        String lzZiDm;
        if (tvLzZi.getTag() == null) {
            lzZiDm = "";
        } else {
            lzZiDm = tvLzZi.getTag().toString();
        }
        String cflx = tvCflx.getText().toString();
        String cflx_dm = tvCflx.getTag().toString();
        String cflx_zi = tvCflxZi.getText().toString();
        String cflxdm_zi = tvCflxZi.getTag().toString();
        String cfyt = tvCfyt.getText().toString();
        String zhengyi = tvZhengyi.getText().toString();
        String qiangdu = etQiangdu.getText().toString();
        String linling = etLinling.getText().toString();
        String cflx_qxq = tvCfqxq.getText().toString();
        String cflx_qxz = tvCfqxz.getText().toString();
        String gxfs = tvGxfs.getText().toString();
        String gxfsdm = tvGxfs.getTag().toString();
        String gxqx = tvGxqx.getText().toString();
        String gxmj = etGxmj.getText().toString();
        String gxsz = etGxsz.getText().toString();
        String beizhu = etBeizhu.getText().toString();
        String yssz = tvYssz.getText().toString();
        String yssz_dm = tvYssz.getTag() == null ? "" : tvYssz.getTag().toString();
        String yssz_zi = tvYsszZi.getText().toString();
        String yssz_zi_dm = tvYsszZi.getTag() == null ? "" : tvYsszZi.getTag().toString();
        if (TextUtils.isEmpty(etXm.getText().toString())) {
            Toast.makeText(this, "请填写申请人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(jsjtzjhm)) {
            Toast.makeText(this, "请填写身份证号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.isShenfenzheng(jsjtzjhm)) {
            Toast.makeText(this, "请检查身份证号码格式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvSjh.getText().toString())) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.isMobleNumber(tvSjh.getText().toString())) {
            Toast.makeText(this, "请检查手机号码格式", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(changXz)) {
            Toast.makeText(this, "请填写乡、镇/林场", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(lbhc)) {
            Toast.makeText(this, "请填写村、屯/分场", Toast.LENGTH_SHORT).show();
            return;
        }
        // Coordinates are required only when no design job is linked, which matches the marker set
        // by setZuobiaoXinghao.
        if ((etGlzysj.getTag() == null || etGlzysj.getTag().toString().length() == 0)
                && (TextUtils.isEmpty(gdbDbx) || TextUtils.isEmpty(gdbDby))) {
            Toast.makeText(this, "请填写定位坐标(度)", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(linling)) {
            Toast.makeText(this, "请填写林龄", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tvCflxZi watcher in addListener shows these markers only for one specific felling
        // sub-type, so renewal species and area are mandatory only then.
        if (gxszXinghao.getVisibility() == View.VISIBLE && TextUtils.isEmpty(gxsz)) {
            Toast.makeText(this, "请填写更新树种", Toast.LENGTH_SHORT).show();
            return;
        }
        if (gxmjXinghao.getVisibility() == View.VISIBLE && TextUtils.isEmpty(gxmj)) {
            Toast.makeText(this, "请填写更新面积", Toast.LENGTH_SHORT).show();
            return;
        }
        String pjxj = etPjxj.getText().toString();
        String pjsg = etPjsg.getText().toString();
        if (StringUtils.isEmptyString(cfmj)) {
            Toast.makeText(this, "请填写采伐面积", Toast.LENGTH_SHORT).show();
            return;
        }
        // The next fields are constants written the same on every save; the form values follow
        // them.
        BaseInfoBean baseInfoBean = new BaseInfoBean();
        baseInfoBean.setUserId(MySharedPreference.getUserId() + "");
        baseInfoBean.setUuId(MySharedPreference.getUuid());
        String phone = "";
        if (!TextUtils.isEmpty(tvSjh.getText().toString())) {
            phone = tvSjh.getText().toString();
        }
        baseInfoBean.setTel_phone(phone);
        baseInfoBean.setShen_qing_ren(jsjtxm);
        baseInfoBean.setTimber_type("1");
        baseInfoBean.setSystem_type("5");
        baseInfoBean.setShiXiangJbm("许可-00344-001");
        baseInfoBean.setBanshi_qingxing("");
        baseInfoBean.setIs_xian_e("2");
        baseInfoBean.setQi_ta_cfdm("1");
        baseInfoBean.setQi_ta_cfmc("常规限额");
        baseInfoBean.setApply_card_number(jsjtzjhm);
        // With a visible township row and a chosen township, the township code and its parent go
        // into the two unit codes; otherwise both take the county code.
        if (llXiang.getVisibility() == View.VISIBLE
                && !TextUtils.equals("请选择", tvXiang.getText().toString().trim())) {
            baseInfoBean.setGui_kou_dwdm(tvXiang.getTag().toString().trim());
            baseInfoBean.setBian_xian_dwdm(bianxianCode);
        } else {
            baseInfoBean.setGui_kou_dwdm(xedwCode);
            baseInfoBean.setBian_xian_dwdm(xedwCode);
        }
        baseInfoBean.setXianBm(xedwCode);
        baseInfoBean.setXianName(tvXian.getText().toString().trim());
        baseInfoBean.setShiBm(shiCode);
        // The Y box (longitude) is saved into the x-named field and the X box (latitude) into the
        // y-named one; setBaseInfo reads them back the same crossed way.
        baseInfoBean.setGps_dbx(gdbDbx);
        baseInfoBean.setGps_dby(gdbDby);
        baseInfoBean.setGps_dnx(gdnDbx);
        baseInfoBean.setGps_dny(gdnDby);
        baseInfoBean.setGps_xnx(gdxDbx);
        baseInfoBean.setGps_xny(gdxDby);
        baseInfoBean.setGps_xbx(gdbXbx);
        baseInfoBean.setGps_xby(gdbXby);
        baseInfoBean.setLin_chang(changXz);
        baseInfoBean.setLin_ban(lbhc);
        baseInfoBean.setGong_zuo_qu(gqhz);
        baseInfoBean.setXiao_ban(xb);
        baseInfoBean.setXiao_di_ming(xdm);
        baseInfoBean.setSbj_dong(dz);
        baseInfoBean.setSbj_nan(nz);
        baseInfoBean.setSbj_xi(xz);
        baseInfoBean.setSbj_bei(bz);
        baseInfoBean.setQi_yuan_mc(lmqy);
        baseInfoBean.setQi_yuan_dm(lmqy_dm);
        baseInfoBean.setSen_lin_lbmc(lz);
        baseInfoBean.setSen_lin_lb_dm(lzdm);
        baseInfoBean.setLin_zhong_mc(lzZi);
        baseInfoBean.setLin_zhong_dm(lzZiDm);
        baseInfoBean.setShu_zhong_zmc(yssz);
        baseInfoBean.setShu_zhong_zdm(yssz_dm);
        baseInfoBean.setShu_zhong_mc(yssz_zi);
        baseInfoBean.setShu_zhong_dm(yssz_zi_dm);
        baseInfoBean.setCai_fa_mj(cfmj);
        baseInfoBean.setLin_quan_mc(lmqs);
        baseInfoBean.setLin_quan_dm(lmqs_dm);
        baseInfoBean.setPingjunXj(pjxj);
        baseInfoBean.setPingjunSg(pjsg);
        baseInfoBean.setCai_fa_zs(etZs.getText().toString());
        baseInfoBean.setCai_fa_fsmc(cflx_zi);
        baseInfoBean.setCai_fa_fsdm(cflxdm_zi);
        baseInfoBean.setCai_fa_lxmc(cflx);
        baseInfoBean.setCai_fa_lxdm(cflx_dm);
        baseInfoBean.setCai_fa_qxq(cflx_qxq);
        baseInfoBean.setCai_fa_qxz(cflx_qxz);
        baseInfoBean.setCai_fa_purpose(cfyt);
        // The dispute name chosen in the picker is converted to its code through Fun before
        // storing.
        baseInfoBean.setLin_zheng_yi(Fun.getInstance().getZhengyiCodeByName(zhengyi));
        baseInfoBean.setXu_ji_qd(qiangdu);
        baseInfoBean.setLin_ling(linling);
        baseInfoBean.setGeng_xing_fsmc(gxfs);
        baseInfoBean.setGeng_xing_fsdm(gxfsdm);
        baseInfoBean.setGeng_xing_qx(gxqx);
        baseInfoBean.setGeng_xing_mj(gxmj);
        baseInfoBean.setGeng_xing_sz(gxsz);
        baseInfoBean.setBeiZhu(beizhu);
        baseInfoBean.setNotificationSign(notificationSign);
        // The apply code comes unchanged from the launching intent.
        baseInfoBean.setApplyCode(getIntent().getStringExtra("applyCode"));
        baseInfoBean.setJobName(etGlzysj.getText().toString());
        baseInfoBean.setJobNumber(etGlzysj.getTag() != null ? etGlzysj.getTag().toString() : "");
        // The first save inserts and keeps the new row id, so the caifa rows below and every later
        // save refer to it.
        if (infoId == -1) {
            infoId = dbManager.insertBaseInfoBean(baseInfoBean);
        } else {
            baseInfoBean.setId(infoId);
            dbManager.updateBaseInfo(baseInfoBean);
        }
        // Runs after the insert so linked species rows get the real infoId. It may delete every
        // caifa row, in which case the summary lookup below finds nothing and a new summary row is
        // inserted.
        saveZuoyeCaifaBeanDb();
        CaifaBean caifaBean = new CaifaBean();
        caifaBean.setCxj(etCfxj.getText().toString());
        caifaBean.setZs(etZs.getText().toString());
        caifaBean.setSzName("all");
        caifaBean.setInfoId(infoId);
        // A stored summary row of this record is replaced, not joined by another.
        for (CaifaBean stored : dbManager.getCaifaList(infoId)) {
            if ("all".equals(stored.getSzName())) {
                caifaBean.setId(stored.getId());
            }
        }
        dbManager.insertCaifaBean(caifaBean);
        // Point checks start only after the record is stored, and their chain ends by opening
        // CaifaShuzhongActivity.
        judgePoint(etDongX, etDongY, "定位坐标", 1);
    }

    /**
     * First gate of the point-check chain. A failed format check on either box shows a toast and
     * stops. Empty boxes skip the lookups and continue with drawConfirmPoint(flag). Otherwise the
     * county tag and the point go to TaskManager.getValidBoundary: a null or empty answer
     * continues the chain, and any text is shown in an error dialog prefixed with the field label.
     */
    private void judgePoint(EditText et_x, EditText et_y, String fangxiang, int flag) {
        if (!isLatLonZhengze(et_x, false)) {
            ToastUtil.showShort(fangxiang + "纬度不符合要求，小数必须是8位");
        } else if (!isLatLonZhengze(et_y, true)) {
            ToastUtil.showShort(fangxiang + "经度不符合要求，小数必须是8位");
        } else {
            if (et_x.getText() == null || TextUtils.isEmpty(et_x.getText().toString())
                    || et_y.getText() == null || TextUtils.isEmpty(et_y.getText().toString())) {
                drawConfirmPoint(flag);
                return;
            }
            // The loading dialog stays up until the boundary answer arrives; both outcomes dismiss
            // it.
            showLoadingDialog("");
            String mXzCode = tvXian.getTag().toString();
            if (mGeocodeSearch == null) {
                mBd2Gcj = new Bd2GCJ();
            }
            mGeocodeSearch = new GeocodeSearch(this);
            mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    dismissLoadingDialog();
                    if (regeocodeResult != null) {
                        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                        RegeocodeMyAddress regeocodeMyAddress = new RegeocodeMyAddress(regeocodeAddress);
                        if (regeocodeMyAddress.getAdCode(mXzCode)) {
                            drawConfirmPoint(flag);
                        } else {
                            ToastUtil.showShort(fangxiang + "超出用户所选地区范围");
                        }
                    } else {
                        drawConfirmPoint(flag);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            Map<String, Double> latLon = mBd2Gcj.gcj_encrypt(Double.parseDouble(et_x.getText().toString()),
                    Double.parseDouble(et_y.getText().toString()));
            LatLonPoint latLonPoint = new LatLonPoint(latLon.get("lat"), latLon.get("lon"));
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
            // getValidBoundary takes longitude first, so the Y box is passed before the X box.
            TaskManager.getInstance().getValidBoundary(mXzCode, Double.parseDouble(et_y.getText().toString()),
                    Double.parseDouble(et_x.getText().toString()),
                    content -> {
                        dismissLoadingDialog();
                        String isTrue = (String) content;
                        if (isTrue == null || isTrue.length() == 0) {
                            drawConfirmPoint(flag);
                        } else {
                            showErrTipDialog(fangxiang + isTrue);
                        }
                    });
        }
    }

    /**
     * Steps the chain by flag. Flag 1 shows loading and runs the map-attribute check with isZyc
     * true, which returns at flag 2. Flag 2 runs it again with isZyc false, which returns at flag
     * 3. Flag 3 hides loading and opens CaifaShuzhongActivity, passing on the isEdit extra. With
     * empty coordinates getMapShuxing forwards straight to the next flag, so the trace 1, 2, 3
     * still ends on the species screen.
     */
    private void drawConfirmPoint(int flag) {
        if (flag == 1) {
            showLoadingDialog("");
            getMapShuxing(etDongX, etDongY, "定位坐标", flag + 1, true);
        } else if (flag == 2) {
            getMapShuxing(etDongX, etDongY, "定位坐标", flag + 1, false);
        } else if (flag == 3) {
            dismissLoadingDialog();
            Intent intent = new Intent(this, CaifaShuzhongActivity.class);
            intent.putExtra("isEdit", getIntent().getBooleanExtra("isEdit", false));
            startActivity(intent);
        }
    }

    /**
     * Sends the county tag and both coordinate strings to UserModel. When TaskManager.judgeShuxing
     * returns null, the point passes to drawConfirmPoint(flag); any text stops the chain with a
     * long toast. A failed request also passes the point on, so an unreachable server does not
     * block the flow.
     */
    private void getMapShuxing(EditText et_x, EditText et_y, String fangxiang, int flag, boolean isZyc) {
        if (et_x.getText() != null && !TextUtils.isEmpty(et_x.getText().toString())
                && et_y.getText() != null && !TextUtils.isEmpty(et_y.getText().toString())) {
            UserModel.getInstance().getMapShuxingNet(tvXian.getTag().toString(), et_x.getText().toString(),
                    et_y.getText().toString(), isZyc, new ApiCallBack() {
                        @Override
                        public void onSuccessful(String content) {
                            String isTrue = TaskManager.getInstance().judgeShuxing(content);
                            if (isTrue == null) {
                                drawConfirmPoint(flag);
                            } else {
                                dismissLoadingDialog();
                                ToastUtil.showLong(fangxiang + isTrue + "，不允许办证");
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            drawConfirmPoint(flag);
                        }
                    });
        } else {
            drawConfirmPoint(flag);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the point pick. Latitude and longitude default to 0.0 when the extras
        // are missing, and direction chooses the box pair.
        if (requestCode == 0 && data != null) {
            double latitude = data.getDoubleExtra("latitude", 0.0);
            double longitude = data.getDoubleExtra("longitude", 0.0);
            // The pattern forces exactly eight decimals after Utils.conductDecimal, so 108.3 shows
            // as 108.30000000, the eight-decimal form named in judgePoint's toasts.
            DecimalFormat df = new DecimalFormat("#.00000000");
            switch (direction) {
                case 1:
                    etDongX.setText(df.format(Double.parseDouble(Utils.conductDecimal(latitude, 8))));
                    etDongY.setText(df.format(Double.parseDouble(Utils.conductDecimal(longitude, 8))));
                    break;
                case 2:
                    etNanX.setText(df.format(Double.parseDouble(Utils.conductDecimal(latitude, 8))));
                    etNanY.setText(df.format(Double.parseDouble(Utils.conductDecimal(longitude, 8))));
                    break;
                case 3:
                    etXiX.setText(df.format(Double.parseDouble(Utils.conductDecimal(latitude, 8))));
                    etXiY.setText(df.format(Double.parseDouble(Utils.conductDecimal(longitude, 8))));
                    break;
                case 4:
                    etBeiX.setText(df.format(Double.parseDouble(Utils.conductDecimal(latitude, 8))));
                    etBeiY.setText(df.format(Double.parseDouble(Utils.conductDecimal(longitude, 8))));
                    break;
            }

        }
        // Request and result code 1 come from TaskListActivity with the chosen job as a
        // serializable extra; a missing intent is ignored.
        if (requestCode == 1 && resultCode == 1) {
            if (data == null) return;
            ZuoyeBean zuoyeBean = (ZuoyeBean) data.getSerializableExtra("zuoyeBean");
            setZuoyeInfoValue(zuoyeBean);
        }
    }

    /**
     * Replaces the area with the job's, showing the placeholder for any missing name, and clears
     * the township choice and bianxianCode. The county lookup under clickType 7 decides whether
     * the township row returns, and the province tag recreates the project row. All stored caifa
     * rows are deleted, and the job's species list waits in szdcBeans until the next save.
     */
    private void setZuoyeInfoValue(ZuoyeBean zuoyeBean) {
        tvSheng.setText(zuoyeBean.getShengName());
        tvSheng.setTag(zuoyeBean.getShengBm());
        tvShi.setText(zuoyeBean.getShiName());
        tvShi.setTag(zuoyeBean.getShiBm());
        tvXian.setText(zuoyeBean.getXianName());
        tvXian.setTag(zuoyeBean.getXianBm());
        if (TextUtils.isEmpty(zuoyeBean.getShengName())) {
            tvSheng.setText("    请选择    ");
        }
        if (TextUtils.isEmpty(zuoyeBean.getShiName())) {
            tvShi.setText("    请选择    ");
        }
        if (TextUtils.isEmpty(zuoyeBean.getXianName())) {
            tvXian.setText("    请选择    ");
        }
        bianxianCode = "";
        selectArea(6);
        tvXiang.setTag(null);
        llXiang.setVisibility(View.GONE);
        clickType = 7;
        impl.getXingzhengData(zuoyeBean.getXianBm());
        changeProjectBean(tvSheng.getTag().toString());
        setZuoyeBaseInfo(zuoyeBean);
        DBManager.getInstance(getApplicationContext()).deleteCaifaBeanAll();
        szdcBeans = zuoyeBean.getShuZhong();
        ToastUtil.showShort("关联成功");
        setZuobiaoXinghao();
    }

    /**
     * The required marker on the coordinates shows only while no job number is linked; INVISIBLE
     * keeps its space in the layout, unlike GONE.
     */
    private void setZuobiaoXinghao() {
        if (etGlzysj.getTag() == null || etGlzysj.getTag().toString().length() == 0) {
            zuobaioXinghao.setVisibility(View.VISIBLE);
        } else {
            zuobaioXinghao.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns the linked job's species into CaifaBean rows for the current infoId; with no pending
     * list it returns and stored rows stay. For linNongXiaoE12, species names and codes are filled
     * only when Fun.judgeAnshu accepts the pair and are left empty otherwise. Volume, count,
     * output and diameter are copied in both branches. The new list replaces all stored rows and
     * is then dropped, so a later save does not write it again.
     */
    private void saveZuoyeCaifaBeanDb() {
        if (CommonUtils.isCollectionEmpty(szdcBeans)) {
            return;
        }
        List<CaifaBean> caifaBeans = new ArrayList<>();
        CaifaBean memeryBean;
        for (SzdcBean szdcBean : szdcBeans) {
            boolean isAnshu = Fun.getInstance().judgeAnshu(szdcBean.getShuZhongZmc(), szdcBean.getShuZhongMc());
            if ("linNongXiaoE12".equals(applyType)) {
                memeryBean = new CaifaBean.Builder().
                        szName(isAnshu ? szdcBean.getShuZhongZmc() : "").
                        infoId(infoId).szCode(isAnshu ? szdcBean.getShuZhongZdm() : "").
                        szZiName(isAnshu ? szdcBean.getShuZhongMc() : "").
                        szZiCode(isAnshu ? szdcBean.getShuZhongDm() : "").
                        cxj(szdcBean.getCaiFaXj() + "").
                        zs(szdcBean.getCaiFaZs() + "").
                        spccc(szdcBean.getChuCai() + "").
                        userId(MySharedPreference.getUserId() + "").uuId(MySharedPreference.getUuid()).
                        xiongJing(szdcBean.getXiongJing()).build();
            } else {
                memeryBean = new CaifaBean.Builder().szName(szdcBean.getShuZhongZmc()).infoId(infoId).
                        szCode(szdcBean.getShuZhongZdm()).szZiName(szdcBean.getShuZhongMc()).szZiCode(szdcBean.getShuZhongDm()).
                        cxj(szdcBean.getCaiFaXj() + "").zs(szdcBean.getCaiFaZs() + "").spccc(szdcBean.getChuCai() + "").
                        userId(MySharedPreference.getUserId() + "").uuId(MySharedPreference.getUuid()).
                        xiongJing(szdcBean.getXiongJing()).build();
            }
            caifaBeans.add(memeryBean);
        }
        DBManager.getInstance(getApplicationContext()).deleteCaifaBeanAll();
        DBManager.getInstance(getApplicationContext()).insertCaifaBeanList(caifaBeans);
        szdcBeans = null;
    }

    /**
     * Copies only non-empty job values, so existing entries survive gaps. The renewal method is
     * copied as a name and code pair when its code is present. The job name and number are always
     * set, and the cutting-type codes are checked against the server list before use.
     */
    private void setZuoyeBaseInfo(ZuoyeBean zuoyeBean) {
        if (!TextUtils.isEmpty(zuoyeBean.getLinChang())) {
            etLchxz.setText(zuoyeBean.getLinChang());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getLinBan())) {
            etLbhc.setText(zuoyeBean.getLinBan());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getGongZuoQu())) {
            etGqhz.setText(zuoyeBean.getGongZuoQu());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getXiaoBan())) {
            etXb.setText(zuoyeBean.getXiaoBan());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getXiaoDiMing())) {
            tvXdm.setText(zuoyeBean.getXiaoDiMing());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getXuJiQd())) {
            etQiangdu.setText(zuoyeBean.getXuJiQd());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getCaiFaMj())) {
            etCfmj.setText(zuoyeBean.getCaiFaMj());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getGengXingFsdm())) {
            tvGxfs.setText(zuoyeBean.getGengXingFsmc());
            tvGxfs.setTag(zuoyeBean.getGengXingFsdm());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getGengXingQx())) {
            tvGxqx.setText(zuoyeBean.getGengXingQx());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getGengXingSz())) {
            etGxsz.setText(zuoyeBean.getGengXingSz());
        }
        etGlzysj.setText(zuoyeBean.getJobName());
        etGlzysj.setTag(zuoyeBean.getJobNumber());
        getAllBasicEntityCode(zuoyeBean);
    }

    /**
     * The reply is parsed with Gson and applied only when its code is 200. Failures are shown only
     * while a network is connected, so offline use stays silent.
     */
    private void getAllBasicEntityCode(ZuoyeBean zuoyeBean) {
        UserModel.getInstance().getAllBasicEntityCodeNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String content) {
                AllBasicEntityResp resp = new Gson().fromJson(content, AllBasicEntityResp.class);
                if (resp.getCode() == 200) {
                    judgeZuoyeCode(zuoyeBean, resp.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                if (NetWorkUtils.isNetConnected(CommonInfoActivity.this)) {
                    ToastUtil.showShort(msg);
                }
            }
        });
    }


    /**
     * The job's cutting type is copied only if its code is a top-level entry of the server list,
     * and its sub-type only if found among that entry's children; otherwise the form keeps its
     * current values.
     */
    private void judgeZuoyeCode(ZuoyeBean zuoyeBean, AllBasicEntityResp.DataBean data) {
        BasicCodeBean codeBean = judgeZuoyeBasicCode(data.getCaiFaLxList(), zuoyeBean.getCaiFaLxdm());
        if (codeBean != null) {
            tvCflx.setText(zuoyeBean.getCaiFaLxmc());
            tvCflx.setTag(zuoyeBean.getCaiFaLxdm());
            codeBean = judgeZuoyeBasicCode(codeBean.getChild(), zuoyeBean.getCaiFaFsdm());
            if (codeBean != null) {
                tvCflxZi.setText(zuoyeBean.getCaiFaFsmc());
                tvCflxZi.setTag(zuoyeBean.getCaiFaFsdm());
            }
        }
    }

    /**
     * Returns the first entry whose basic code equals the given code, or null for an empty code,
     * an empty list or no match.
     */
    private BasicCodeBean judgeZuoyeBasicCode(List<BasicCodeBean> list, String code) {
        if (code == null || code.length() == 0) {
            return null;
        }
        if (CommonUtils.isCollectionEmpty(list)) {
            return null;
        }
        for (BasicCodeBean codeBean : list) {
            if (codeBean.getBasicCode().equals(code)) {
                return codeBean;
            }
        }
        return null;
    }

    @Override
    public void showMess(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dissDialog() {
        dismissLoadingDialog();
    }

    /**
     * Appends each item to the lists chosen by leiBie, then opens the matching picker. A null or
     * empty response opens nothing. Because the lists are only appended to, the tap handler must
     * replace them first, or names would repeat.
     */
    @Override
    public void getBaseCondition(AllBasicResp conditionBean) {
        if (conditionBean == null || conditionBean.getData() == null) {
            return;
        }
        if (conditionBean.getData().size() > 0) {
            for (int i = 0; i < conditionBean.getData().size(); i++) {
                BasicCodeBean dataBean = conditionBean.getData().get(i);
                switch (leiBie) {
                    case 1:
                        lmqsName.add(dataBean.getBasicName());
                        lmqsCode.add(dataBean.getBasicCode());
                        break;
                    case 2:
                        lmqyName.add(dataBean.getBasicName());
                        lmqyCode.add(dataBean.getBasicCode());
                        break;
                    case 4:
                        cflxName.add(dataBean.getBasicName());
                        cflxCode.add(dataBean.getBasicCode());
                        break;
                    case 6:
                        gxfsName.add(dataBean.getBasicName());
                        gxfsCode.add(dataBean.getBasicCode());
                        break;
                    case 9:
                        ysszName.add(dataBean.getBasicName());
                        ysszCode.add(dataBean.getBasicCode());
                        break;
                }
            }
            switch (leiBie) {
                case 1:
                    showLmqsOptions(tvLmqs);
                    break;
                case 2:
                    showLmqyOptions(tvLmqy);
                    break;
                case 4:
                    showCflxOptions(tvCflx);
                    break;
                case 6:
                    showGxfsOptions(tvGxfs);
                    break;
                case 9:
                    showYsszOptions(tvYssz);
                    break;
            }
        }
    }

    /**
     * Picking a different main species clears its child lists and requests them with isSetFirst
     * true, so getZiCondition fills the child field with the first child instead of opening a
     * picker. The change is detected by comparing against the field's text before it is
     * overwritten below.
     */
    private void showYsszOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择主要采伐树种", (options1, options2, options3, v) -> {
            String opt1tx = ysszName.get(options1);
            String opt1 = ysszCode.get(options1);
            if (!opt1tx.equals(tvYssz.getText().toString())) {
                ysszZiCode = new ArrayList<>();
                ysszZiName = new ArrayList<>();
                leiBie = 11;
                conditionImpl.getConditionZiData("09", opt1, true);
            }
            textView.setText(opt1tx);
            textView.setTag(opt1);
        });
        pvOptions.setPicker(ysszName);
        pvOptions.show();
    }

    /**
     * Lists the children fetched for the current main species; both lists come from the same
     * getZiCondition pass, so indexes match.
     */
    private void showYsszZiOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择主要采伐树种", (options1, options2, options3, v) -> {
            String opt1tx = ysszZiName.get(options1);
            String opt1 = ysszZiCode.get(options1);
            textView.setText(opt1tx);
            textView.setTag(opt1);
        });
        pvOptions.setPicker(ysszZiName);
        pvOptions.show();
    }

    /**
     * Stores only the name; saveLocalDB converts it to a code through Fun.
     */
    private void showZhengyiOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "是否有争议", (options1, options2, options3, v) -> {
            String opt1tx = zhengyiName.get(options1);
            textView.setText(opt1tx);
        });
        pvOptions.setPicker(zhengyiName);
        pvOptions.show();
    }

    /**
     * The use is stored as the chosen text with no code.
     */
    private void showCfytOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐用途", (options1, options2, options3, v) -> {
            String opt1tx = cfytName.get(options1);
            textView.setText(opt1tx);
        });
        pvOptions.setPicker(cfytName);
        pvOptions.show();
    }

    /**
     * Name and code at the same index become the renewal method's text and tag, which saveLocalDB
     * stores as the method name and code.
     */
    private void showGxfsOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐种类", (options1, options2, options3, v) -> {
            String opt1tx = gxfsName.get(options1);
            String opt2 = gxfsCode.get(options1);
            textView.setText(opt1tx);
            textView.setTag(opt2);
        });
        pvOptions.setPicker(gxfsName);
        pvOptions.show();
    }

    /**
     * Same change detection as the species picker: a new cutting type reloads its sub-types and
     * preselects the first, and that text change also runs the tvCflxZi watcher that sets the
     * renewal markers.
     */
    private void showCflxOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐类型", (options1, options2, options3, v) -> {
            String opt1tx = cflxName.get(options1);
            String opt1 = cflxCode.get(options1);
            if (!opt1tx.equals(tvCflx.getText().toString())) {
                cflxZiCode = new ArrayList<>();
                cflxZiName = new ArrayList<>();
                leiBie = 12;
                conditionImpl.getConditionZiData("04", opt1, true);
            }
            textView.setText(opt1tx);
            textView.setTag(opt1);
        });
        pvOptions.setPicker(cflxName);
        pvOptions.show();
    }

    /**
     * Lists the sub-types fetched for the current cutting-type tag; the pick replaces both text
     * and tag.
     */
    private void showCflxZiOptions(TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐类型", (options1, options2, options3, v) -> {
            String opt1tx = cflxZiName.get(options1);
            String opt1 = cflxZiCode.get(options1);
            textView.setText(opt1tx);
            textView.setTag(opt1);
        });
        pvOptions.setPicker(cflxZiName);
        pvOptions.show();
    }

    /**
     * Routes each item by its own basic type, 04, 03 or 09, rather than by leiBie. szType ends as
     * the type of the last item and chooses the follow-up. With isSetFirst the first child's name
     * and code go into the field; otherwise the child picker opens. Empty data changes nothing.
     */
    @Override
    public void getZiCondition(AllBasicResp conditionBean, boolean isSetFirst) {
        if (conditionBean == null || conditionBean.getData() == null) {
            return;
        }
        String szType = "";
        if (conditionBean.getData().size() > 0) {
            for (int i = 0; i < conditionBean.getData().size(); i++) {
                BasicCodeBean dataBean = conditionBean.getData().get(i);
                szType = dataBean.getBasicType();
                switch (szType) {
                    case "04":
                        cflxZiName.add(dataBean.getBasicName());
                        cflxZiCode.add(dataBean.getBasicCode());
                        break;
                    case "03":
                        lzZiName.add(dataBean.getBasicName());
                        lzZiCode.add(dataBean.getBasicCode());
                        break;
                    case "09":
                        ysszZiName.add(dataBean.getBasicName());
                        ysszZiCode.add(dataBean.getBasicCode());
                        break;
                }
            }
            if (isSetFirst) {
                switch (szType) {
                    case "09":
                        tvYsszZi.setText(ysszZiName.get(0));
                        tvYsszZi.setTag(ysszZiCode.get(0));
                        break;
                    case "04":
                        tvCflxZi.setText(cflxZiName.get(0));
                        tvCflxZi.setTag(cflxZiCode.get(0));
                        break;
                    case "03":
                        tvLzZi.setText(lzZiName.get(0));
                        tvLzZi.setTag(lzZiCode.get(0));
                        break;
                }
            } else {
                switch (szType) {
                    case "09":
                        showYsszZiOptions(tvYsszZi);
                        break;
                    case "04":
                        showCflxZiOptions(tvCflxZi);
                        break;
                    case "03":
                        showLzZiOptions(tvLzZi);
                        break;
                }
            }
        }
    }

    /**
     * Fills lists according to clickType and opens the picker for levels 1, 2, 3 and 6. For 6 and
     * 7 a non-empty answer shows the township row and an empty one hides it. An empty answer for
     * the other levels opens no picker.
     */
    @Override
    public void getXZCode(XingzhengBean xingzhengBean) {
        if (xingzhengBean != null && xingzhengBean.getData() != null) {
            if (xingzhengBean.getData().size() > 0) {
                for (int i = 0; i < xingzhengBean.getData().size(); i++) {
                    XingzhengBean.DataBean dataBean = xingzhengBean.getData().get(i);
                    if (clickType == 1) {
                        shengList.add(dataBean.getName());
                        shengCodeList.add(dataBean.getCode());
                    } else if (clickType == 2) {
                        shiList.add(dataBean.getName());
                        shiCodeList.add(dataBean.getCode());
                    } else if (clickType == 3) {
                        xianList.add(dataBean.getName());
                        xianCodeList.add(dataBean.getCode());
                    } else if (clickType == 6) {
                        llXiang.setVisibility(View.VISIBLE);
                        xiangList.add(dataBean);
                    } else if (clickType == 7) {
                        llXiang.setVisibility(View.VISIBLE);
                    }
                }
                if (clickType == 1) {
                    showShengOptions(tvSheng);
                } else if (clickType == 2) {
                    showShiOptions(tvShi);
                } else if (clickType == 3) {
                    showXianOptions(tvXian);
                } else if (clickType == 6) {
                    showXiangOptions(tvXiang);
                }
            } else if (clickType == 6 || clickType == 7) {
                llXiang.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the display text of each level below the one changed: 1 clears city, county and
     * township, 2 clears county and township, 3 and 6 clear only the township. saveLocalDB rejects
     * the padded placeholder for the upper three levels and treats it as no township.
     */
    private void selectArea(int level) {
        switch (level) {
            case 1:
                tvShi.setText("    请选择    ");
                tvXian.setText("    请选择    ");
                tvXiang.setText("    请选择    ");
                break;
            case 2:
                tvXian.setText("    请选择    ");
                tvXiang.setText("    请选择    ");
                break;
            case 3:
            case 6:
                tvXiang.setText("    请选择    ");
                break;
        }
    }

    /**
     * Adds two watchers. A felling sub-type of one specific name shows the renewal species and
     * area markers, which saveLocalDB uses to make those fields required. Any change to the
     * province text shows the rows grouped in setGuangxiVisibility.
     */
    private void addListener() {
        tvCflxZi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("皆伐")) {
                    gxszXinghao.setVisibility(View.VISIBLE);
                    gxmjXinghao.setVisibility(View.VISIBLE);
                } else {
                    gxszXinghao.setVisibility(View.INVISIBLE);
                    gxmjXinghao.setVisibility(View.INVISIBLE);
                }
            }
        });
        tvSheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setGuangxiVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Applies one visibility to the eight rows and separator lines; its one caller passes VISIBLE.
     */
    private void setGuangxiVisibility(int visibility) {
        linling_line.setVisibility(visibility);
        rl_linling.setVisibility(visibility);
        ll_qiangdu.setVisibility(visibility);
        qiangdu_line.setVisibility(visibility);
        zhengyi_line.setVisibility(visibility);
        rl_zhengyi.setVisibility(visibility);
        rl_yongtu.setVisibility(visibility);
        yongtu_line.setVisibility(visibility);
    }

    /**
     * Closes this screen when a GaozhiFinishEvent is posted; MAIN thread mode makes finish run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gaozhiFinishEvent(GaozhiFinishEvent event) {
        finish();
    }

    /**
     * The system back key takes the same path as btn_back, so it reopens the book screen unless
     * the offline marker from the first goGaozhiBook call is set.
     */
    @Override
    public void onBackPressed() {
        goGaozhiBook(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 面积与亩数两个输入框互相换算
     */
    private final TextWatcher etGxmjMuWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The partner watcher is detached around setText. setText fires text watchers, so without
        // this each edit would bounce between the two boxes without end. The true flag is the
        // swapMu direction used from the mu box.
        @Override
        public void afterTextChanged(Editable s) {
            etGxmj.removeTextChangedListener(etGxmjWatcher);
            etGxmj.setText(swapMu(true, s.toString()));
            etGxmj.addTextChangedListener(etGxmjWatcher);
        }
    };
    private final TextWatcher etGxmjWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Mirror of the mu watcher: an area edit rewrites the mu box with swapMu(false, …) while
        // the mu watcher is detached.
        @Override
        public void afterTextChanged(Editable s) {
            etGxmjMu.removeTextChangedListener(etGxmjMuWatcher);
            etGxmjMu.setText(swapMu(false, s.toString()));
            etGxmjMu.addTextChangedListener(etGxmjMuWatcher);
        }
    };
    private final TextWatcher etCfmjMuWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Same detach, set, reattach order for the cutting pair, from the mu box to the area box.
        @Override
        public void afterTextChanged(Editable s) {
            etCfmj.removeTextChangedListener(etCfmjWatcher);
            etCfmj.setText(swapMu(true, s.toString()));
            etCfmj.addTextChangedListener(etCfmjWatcher);
        }
    };
    private final TextWatcher etCfmjWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // And back from the cutting area box to its mu box, again with the partner watcher
        // detached during setText.
        @Override
        public void afterTextChanged(Editable s) {
            etCfmjMu.removeTextChangedListener(etCfmjMuWatcher);
            etCfmjMu.setText(swapMu(false, s.toString()));
            etCfmjMu.addTextChangedListener(etCfmjMuWatcher);
        }
    };

}
