/*
 * Runs one application form. It prefills the applicant and region, and offers pickers for coded
 * values and administrative areas, each fed by an asynchronous lookup. On Next it validates the
 * form, writes one BaseInfoBean and any linked CaifaBean rows to the local database, then checks
 * the four corner GPS points before opening CaifaShuzhongActivity. Lookup replies arrive through
 * the IXingzheng and IBaseCondition callbacks, and the fields clickType and leiBie record which
 * request is pending so the reply fills the right lists and opens the right picker. Each picker
 * writes the display name as view text and the code as view tag, and saving reads both back.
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
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.design.TaskListActivity;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.greendaoDb.DBManager;
import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.ProjectBean;
import com.lorvotro.gxlinmu.impl.BaseConditionImpl;
import com.lorvotro.gxlinmu.impl.IBaseCondition;
import com.lorvotro.gxlinmu.impl.IXingzheng;
import com.lorvotro.gxlinmu.impl.XingzhengImpl;
import com.lorvotro.gxlinmu.modle.AllBasicResp;
import com.lorvotro.gxlinmu.modle.BasicCodeBean;
import com.lorvotro.gxlinmu.modle.SzdcBean;
import com.lorvotro.gxlinmu.modle.UserInfoBean;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.NetWorkUtils;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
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

/**
 * Implements both lookup callback interfaces itself. XingzhengImpl and BaseConditionImpl are built
 * with this activity as their argument, and their results are handled in getXZCode,
 * getBaseCondition, getZiCondition, showMess and dissDialog below.
 */
public class BaseInfoActivity extends BaseActivity implements IXingzheng, IBaseCondition {

    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.tv_zjhm)
    EditText tvZjhm;
    @BindView(R.id.tv_yjdz)
    EditText tvYjdz;
    @BindView(R.id.tv_sjh)
    EditText tvSjh;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_xiang)
    TextView tvXiang;
    @BindView(R.id.ll_xiang)
    LinearLayout llXiang;
    @BindView(R.id.et_dz)
    EditText etDz;
    @BindView(R.id.tv_nz)
    EditText tvNz;
    @BindView(R.id.et_xz)
    EditText etXz;
    @BindView(R.id.tv_beizhi)
    EditText tvBeizhi;
    @BindView(R.id.tv_lmqs)
    TextView tvLmqs;
    @BindView(R.id.tv_lmqy)
    TextView tvLmqy;
    @BindView(R.id.tv_lingzu)
    TextView tvLingzu;
    @BindView(R.id.tv_xdm)
    EditText tvXdm;
    @BindView(R.id.et_xb)
    EditText etXb;
    @BindView(R.id.et_xbxj)
    EditText etXbxj;
    @BindView(R.id.et_ybd)
    EditText etYbd;
    @BindView(R.id.et_xjqd)
    EditText etXjqd;
    @BindView(R.id.et_zsqd)
    EditText etZsqd;
    @BindView(R.id.tv_sjrxm)
    EditText tvSjrxm;
    @BindView(R.id.tv_sjrsj)
    EditText tvSjrsj;
    @BindView(R.id.rl_yjdz)
    LinearLayout rlYjdz;
    @BindView(R.id.tv_yb)
    EditText tvYb;
    @BindView(R.id.et_lbhc)
    EditText etLbhc;
    @BindView(R.id.et_gqhz)
    EditText etGqhz;
    @BindView(R.id.tv_lz)
    TextView tvLz;
    @BindView(R.id.tv_lz_zi)
    TextView tvLzZi;
    @BindView(R.id.et_lxdz)
    EditText etLxdz;
    @BindView(R.id.et_lqzh)
    EditText etLqzh;
    @BindView(R.id.et_lchxz)
    EditText etLchxz;
    @BindView(R.id.et_zdh)
    EditText etZdh;
    @BindView(R.id.tv_yssz)
    TextView tvYssz;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ly_piwen)
    LinearLayout lyPiwen;
    @BindView(R.id.et_piwen_wenhao)
    EditText etPiwenWenhao;
    @BindView(R.id.et_piwen_wjm)
    EditText etPiwenWjm;
    @BindView(R.id.tv_cfqxq)
    TextView tvCfqxq;
    @BindView(R.id.tv_cfqxz)
    TextView tvCfqxz;
    @BindView(R.id.tv_cflx)
    TextView tvCflx;
    @BindView(R.id.tv_cflx_zi)
    TextView tvCflxZi;
    @BindView(R.id.tv_gxfs)
    TextView tvGxfs;
    @BindView(R.id.tv_gxqx)
    TextView tvGxqx;
    @BindView(R.id.tv_yssz_zi)
    TextView tvYsszZi;
    @BindView(R.id.tv_yjfs)
    TextView tvYjfs;

    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.et_xi_x)
    EditText etXiX;
    @BindView(R.id.et_xi_y)
    EditText etXiY;
    @BindView(R.id.et_nan_x)
    EditText etNanX;
    @BindView(R.id.et_nan_y)
    EditText etNanY;
    @BindView(R.id.tv_gps_dong)
    TextView tvGpsDong;
    @BindView(R.id.et_dong_y)
    EditText etDongY;
    @BindView(R.id.et_dong_x)
    EditText etDongX;
    @BindView(R.id.tv_gps_xi)
    TextView tvGpsXi;
    @BindView(R.id.tv_gps_nan)
    TextView tvGpsNan;
    @BindView(R.id.tv_gps_bei)
    TextView tvGpsBei;
    @BindView(R.id.et_bei_x)
    EditText etBeiX;
    @BindView(R.id.et_bei_y)
    EditText etBeiY;
    @BindView(R.id.et_gxmj)
    EditText etGxmj;
    @BindView(R.id.et_gxmj_mu)
    EditText etGxmjMu;
    @BindView(R.id.et_gxzs)
    EditText etGxzs;
    @BindView(R.id.et_gxsz)
    EditText etGxsz;
    @BindView(R.id.et_cfmj)
    EditText etCfmj;
    @BindView(R.id.et_cfmj_mu)
    EditText etCfmjMu;
    @BindView(R.id.et_glzysj)
    TextView etGlzysj;
    /**
     * Assigned in initData. newProjectBean uses this field, so setInfoValue, which can reach
     * newProjectBean, must run after initData.
     */
    private DBManager dbManager;
    /**
     * Holds -1 until the first save inserts a row. The id returned by insertBaseInfoBean is kept,
     * so later Next presses update that row instead of inserting another, and saveZuoyeCaifaBeanDb
     * links species rows to it. In edit or offline mode setInfoValue loads the stored id.
     */
    private long infoId;
    private MyAlertDialog alertDialog;
    /**
     * Rebuilt on every date tap. The confirm button in the custom layout reads it back to return
     * data and dismiss.
     */
    private TimePickerView pvCustomTime;
    /**
     * Set just before initCustomTimePicker. 1 targets tvCfqxq, 2 targets tvCfqxz, and any other
     * value targets tvGxqx. It also decides the earliest selectable date.
     */
    private int timeType;
    private XingzhengImpl impl;
    private BaseConditionImpl conditionImpl;
    /**
     * Read from the "isEdit" extra in setInfoValue. When true, province, city and county taps are
     * refused, and newProjectBean reuses the stored uuid.
     */
    private boolean isEditDetail;
    private boolean isFromOffline;

    /**
     * Parallel name and code lists per region level: index i of a name list matches index i of its
     * code list, and each picker reads both with the same selected index. onViewClicked replaces
     * them with empty lists before every request, because getXZCode only appends.
     */
    private List<String> shengList = new ArrayList<>();
    private List<String> shengCodeList = new ArrayList<>();
    private List<String> shiList = new ArrayList<>();
    private List<String> shiCodeList = new ArrayList<>();
    private List<String> xianList = new ArrayList<>();
    private List<String> xianCodeList = new ArrayList<>();
    /**
     * Keeps whole DataBean entries so the township picker can read the name, code and parentCode
     * of the chosen item.
     */
    private List<XingzhengBean.DataBean> xiangList = new ArrayList<>();
    /**
     * Index 0 is pickup and maps to tag "1"; index 1 is mail and maps to tag "2" (see
     * showYjfsOptions).
     */
    private List<String> yjfsList;
    /**
     * Set by the four corner buttons: 1 east, 2 south, 3 west, 4 north. It is set before
     * SensorActivity opens, and onActivityResult reads it to pick which coordinate pair receives
     * the result. The initial -1 matches no case, so nothing is written.
     */
    private int direction = -1;

    private Bd2GCJ mBd2Gcj;
    private GeocodeSearch mGeocodeSearch;

    /**
     * Same parallel name/code rule as the region lists, one pair per coded field. The lz pair is
     * filled once in initData; the others are refilled from lookups.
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
    private List<String> ysszName = new ArrayList<>();
    private List<String> ysszCode = new ArrayList<>();
    private List<String> ysszZiName = new ArrayList<>();
    private List<String> ysszZiCode = new ArrayList<>();
    private List<String> lingzuName = new ArrayList<>();
    private List<String> lingzuCode = new ArrayList<>();
    private List<String> gxfsName = new ArrayList<>();
    private List<String> gxfsCode = new ArrayList<>();
    /**
     * Records which region request is pending: 1 provinces, 2 cities, 3 counties, 6 townships for
     * the picker, and 7 a township lookup that only shows or hides the township row.
     */
    private int clickType = -1;//7默认乡镇值
    /**
     * Selects which list getBaseCondition fills and which picker it opens: 1, 2, 4, 6, 7 and 9
     * pair with request types "01", "02", "04", "06", "07" and "09". Values 11, 12 and 13 are set
     * before child requests, but getZiCondition dispatches on the reply's basicType instead.
     */
    private int leiBie = -1;
    /**
     * Species rows taken from a linked job-design record. They are held until the next save writes
     * them as CaifaBean rows and then set back to null.
     */
    private List<SzdcBean> szdcBeans;
    /**
     * Filled from the chosen township's parentCode, or from the stored bean in edit mode.
     * saveLocalDB writes it only when a township is shown and chosen; otherwise the county code is
     * used.
     */
    private String bianxianCode = "";//乡镇边线代码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. initView sets defaults, and initData creates impl,
        // conditionImpl and dbManager. initListener then attaches the area watchers before
        // setInfoValue loads stored values. As a result, values written into etCfmj and etGxmj
        // also fill their paired fields, and setInfoValue can use impl and dbManager.
        super.onCreate(savedInstanceState);

        // Sentinel meaning "no row saved yet"; setInfoValue replaces it with the stored id in edit
        // or offline mode.
        infoId = -1;
        isFromOffline = getIntent().getBooleanExtra("isFromOffline", false);
        initView();
        initData();
        initListener();
        setInfoValue();
    }

    /**
     * Links two pairs of area fields so that typing in either member of a pair rewrites the other
     * through swapMu.
     */
    private void initListener() {
        etGxmjMu.addTextChangedListener(etGxmjMuWatcher);
        etCfmjMu.addTextChangedListener(etCfmjMuWatcher);
        etGxmj.addTextChangedListener(etGxmjWatcher);
        etCfmj.addTextChangedListener(etCfmjWatcher);
    }

    /**
     * Writes the swapMu(true, …) result into etGxmj. The etGxmj watcher is detached around
     * setText; otherwise that write would fire etGxmjWatcher, which would rewrite this field, and
     * the two fields would keep triggering each other.
     */
    private final TextWatcher etGxmjMuWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            etGxmj.removeTextChangedListener(etGxmjWatcher);
            etGxmj.setText(swapMu(true, s.toString()));
            etGxmj.addTextChangedListener(etGxmjWatcher);
        }
    };

    /**
     * Same detach, convert and reattach pattern as etGxmjMuWatcher, carrying etCfmjMu into etCfmj
     * with swapMu's first argument true.
     */
    private final TextWatcher etCfmjMuWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            etCfmj.removeTextChangedListener(etCfmjWatcher);
            etCfmj.setText(swapMu(true, s.toString()));
            etCfmj.addTextChangedListener(etCfmjWatcher);
        }
    };

    /**
     * Reverse direction of etGxmjMuWatcher: converts with swapMu(false, …) into etGxmjMu while
     * that field's own watcher is detached.
     */
    private final TextWatcher etGxmjWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            etGxmjMu.removeTextChangedListener(etGxmjMuWatcher);
            etGxmjMu.setText(swapMu(false, s.toString()));
            etGxmjMu.addTextChangedListener(etGxmjMuWatcher);
        }
    };

    /**
     * Reverse direction of etCfmjMuWatcher: converts with swapMu(false, …) into etCfmjMu while
     * that field's own watcher is detached.
     */
    private final TextWatcher etCfmjWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            etCfmjMu.removeTextChangedListener(etCfmjMuWatcher);
            etCfmjMu.setText(swapMu(false, s.toString()));
            etCfmjMu.addTextChangedListener(etCfmjMuWatcher);
        }
    };

    /**
     * 初始化数据
     */
    protected void initData() {
        // Order must match showYjfsOptions, which maps index 0 to tag "1" and any other index to
        // tag "2".
        yjfsList = new ArrayList<>();
        yjfsList.add("自取");
        yjfsList.add("邮寄（快递到付）");
        // Both helpers receive this activity, whose interface methods handle their replies.
        impl = new XingzhengImpl(this);
        conditionImpl = new BaseConditionImpl(this);
        dbManager = DBManager.getInstance(getApplicationContext());
        String areaCode = MySharedPreference.getAreaCode();
        String shengCode = "";
        String shiCode = "";
        String xianCode = "";
        // Splits the stored area code into level prefixes. For example, "450103" gives province
        // "45", city "4501" and county "450103". A shorter code fills fewer levels. A code shorter than
        // two characters leaves all three empty. The guard i < length/2 keeps every substring in
        // range.
        int num = areaCode.length() / 2;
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
        // Region names are padded with spaces. Every later "请选择" check trims the text first, so
        // padding never affects those comparisons.
        tvSheng.setText(String.format("    %s    ", MySharedPreference.getProvince()));
        // The province tag is set only when a province was actually chosen. In new mode
        // setInfoValue overwrites this tag right after.
        if (!"请选择".equals(MySharedPreference.getProvince())) {
            tvSheng.setTag(shengCode);
        }
        tvSheng.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSheng.getPaint().setAntiAlias(true);
        tvShi.setText(String.format("    %s    ", MySharedPreference.getCity()));
        // City and county tags hold full prefixes here, as setInfoValue does in edit mode, e.g.
        // "4501" and "450103".
        tvShi.setTag(shiCode);
        tvShi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvShi.getPaint().setAntiAlias(true);
        tvXian.setText(String.format("    %s    ", MySharedPreference.getCounty()));
        tvXian.setTag(xianCode);
        tvXian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXian.getPaint().setAntiAlias(true);
        tvXiang.setText(String.format("    %s    ", MySharedPreference.getXiang()));
        // The township tag comes straight from stored preferences rather than from the split area
        // code above.
        tvXiang.setTag(MySharedPreference.getXiangCode());
        tvXiang.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXiang.getPaint().setAntiAlias(true);
        // The lz options are fixed here and never fetched. The rl_lz tap opens showLzOptions on
        // these two entries directly, and the first entry carries code "2", matching the tvLz
        // default tag set in initView.
        lzName.add("商品林");
        lzCode.add("2");
        lzName.add("公益林");
        lzCode.add("1");
        // Default mailing tag "1" matches index 0 of yjfsList. saveLocalDB reads this tag without
        // a null check.
        tvYjfs.setTag("1");
    }

    private void initView() {
        // Cutting start defaults to today, and the end defaults to the date Utils.getNext3Month
        // computes. saveLocalDB parses the end text, so it must always hold a yyyy-MM-dd value.
        String s = Utils.getDate(new Date());
        tvCfqxq.setText(s);
        tvCfqxz.setText(Utils.getNext3Month(new Date()));
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("一般林木采伐申请");

        // Prefills the applicant from the logged-in user when one exists. In edit mode setBaseInfo
        // later overwrites these fields with the stored values.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            etXm.setText(userInfoBean.getRealName());
            tvZjhm.setText(userInfoBean.getIdCardNumber());
            tvSjh.setText(userInfoBean.getTelephone());
        }

        // Default codes for the coded views. saveLocalDB calls getTag().toString() on tvGxfs,
        // tvLz, tvLzZi, tvCflx, tvCflxZi, tvYssz and tvYsszZi without null checks, so these
        // presets let a first save succeed when the user never opens those pickers. Only the
        // tvYssz pair also gets its text here.
        tvLmqs.setTag("3");
        tvLmqy.setTag("2");
        tvLz.setTag("2");
        tvLzZi.setTag("250");
        tvYssz.setTag("04");
        tvYsszZi.setTag("503");
        tvYssz.setText("红树林");
        tvYsszZi.setText("秋茄");
        tvLingzu.setTag("4");
        tvCflx.setTag("100");
        tvCflxZi.setTag("01");
        tvGxfs.setTag("1");
        // Volume and area inputs use MoneyValueFilter with setDigits(4), the two paired area
        // fields use setDigits(1), and the intensity and density fields use the filter's own
        // default.
        etXbxj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etXjqd.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etYbd.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etCfmj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etZsqd.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etGxmj.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        etGxmjMu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
        etCfmjMu.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
        // The four corner labels share one caption. The direction is carried by the button that
        // opens SensorActivity.
        tvGpsDong.setText("GPS坐标");
        tvGpsXi.setText("GPS坐标");
        tvGpsNan.setText("GPS坐标");
        tvGpsBei.setText("GPS坐标");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_info;
    }

    /**
     * Opens a one-column picker over gxfsName. The chosen index supplies the name for the text and
     * the same index in gxfsCode for the tag, so the two lists must stay the same length.
     */
    private void showGxfsOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐种类", (options1, options2, options3, v) -> {
            String s = gxfsName.get(options1);
            String s1 = gxfsCode.get(options1);
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(gxfsName);
        pvOptions.show();
    }

    /**
     * Same picker pattern as showGxfsOptions, over lmqsName and lmqsCode.
     */
    private void showLmqsOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林木权属", (options1, options2, options3, v) -> {
            String s = lmqsName.get(options1);
            String s1 = lmqsCode.get(options1);
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(lmqsName);
        pvOptions.show();
    }

    /**
     * Same picker pattern as showGxfsOptions, over lmqyName and lmqyCode.
     */
    private void showLmqyOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林木起源", (options1, options2, options3, v) -> {
            String s = lmqyName.get(options1);
            String s1 = lmqyCode.get(options1);
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(lmqyName);
        pvOptions.show();
    }

    /**
     * Parent picker: besides setting text and tag, it reloads the child list when the parent
     * changes.
     */
    private void showLzOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林种", (options1, options2, options3, v) -> {
            String s = lzName.get(options1);
            String s1 = lzCode.get(options1);
            // This compares against the old text because setText runs afterwards. Only a real
            // change clears the child lists and requests type "03" children with isSetFirst true.
            // getZiCondition then writes the first child into tvLzZi, so the child shown belongs
            // to the new parent.
            if (!s.equals(tvLz.getText().toString())) {
                lzZiCode = new ArrayList<>();
                lzZiName = new ArrayList<>();
                leiBie = 13;
                conditionImpl.getConditionZiData("03", s1, true);
            }
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(lzName);
        pvOptions.show();
    }

    /**
     * Child picker over lzZiName and lzZiCode, filled by getZiCondition.
     */
    private void showLzZiOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择林种", (options1, options2, options3, v) -> {
            String s = lzZiName.get(options1);
            String s1 = lzZiCode.get(options1);
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(lzZiName);
        pvOptions.show();
    }

    /**
     * Parent picker for the tree species group. It works like showLzOptions, but reloads type "09"
     * children into tvYsszZi when the choice changes.
     */
    private void showYsszOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择优势树种", (options1, options2, options3, v) -> {
            String s = ysszName.get(options1);
            String s1 = ysszCode.get(options1);
            if (!s.equals(tvYssz.getText().toString())) {
                ysszZiCode = new ArrayList<>();
                ysszZiName = new ArrayList<>();
                leiBie = 11;
                conditionImpl.getConditionZiData("09", s1, true);
            }
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(ysszName);
        pvOptions.show();
    }

    /**
     * Child picker over ysszZiName and ysszZiCode.
     */
    private void showYsszZiOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择优势树种", (options1, options2, options3, v) -> {
            String s = ysszZiName.get(options1);
            String s1 = ysszZiCode.get(options1);
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(ysszZiName);
        pvOptions.show();
    }

    /**
     * Same picker pattern as showGxfsOptions, over lingzuName and lingzuCode.
     */
    private void showLingzuOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择龄组", (options1, options2, options3, v) -> {
            String s = lingzuName.get(options1);
            String s1 = lingzuCode.get(options1);
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(lingzuName);
        pvOptions.show();
    }

    /**
     * Parent picker for the cutting type. It works like showLzOptions, but reloads type "04"
     * children into tvCflxZi when the choice changes.
     */
    private void showCflxOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐类型", (options1, options2, options3, v) -> {
            String s = cflxName.get(options1);
            String s1 = cflxCode.get(options1);
            if (!s.equals(tvCflx.getText().toString())) {
                cflxZiCode = new ArrayList<>();
                cflxZiName = new ArrayList<>();
                leiBie = 12;
                conditionImpl.getConditionZiData("04", s1, true);
            }
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(cflxName);
        pvOptions.show();
    }

    /**
     * Child picker over cflxZiName and cflxZiCode.
     */
    private void showCflxZiOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择采伐类型", (options1, options2, options3, v) -> {
            String s = cflxZiName.get(options1);
            String s1 = cflxZiCode.get(options1);
            textView.setText(s);
            textView.setTag(s1);
        });
        pvOptions.setPicker(cflxZiName);
        pvOptions.show();
    }

    /**
     * Province picker. It fills tvSheng and rebuilds the project bean under the new province code.
     */
    private void showShengOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "省", (options1, options2, options3, v) -> {
            // The view text is padded, so it is trimmed before comparing. A real change calls
            // selectArea(1), which resets city, county and township to "请选择".
            if (!TextUtils.equals(textView.getText().toString().trim(), shengList.get(options1))) {
                selectArea(1);
            }
            textView.setText(String.format(" %s ", shengList.get(options1)));
            textView.setTag(shengCodeList.get(options1));
            // Writes the province code to the areaCode preference and replaces the ProjectBean.
            // This runs even when the same province is chosen again.
            changeProjectBean(shengCodeList.get(options1));
        });
        pvOptions.setPicker(shengList);
        pvOptions.show();
    }

    /**
     * 设置呈现界面的值
     */
    private void setInfoValue() {
        // Two modes. A new form forces a fixed province. Edit or offline mode restores region,
        // mailing and all form fields from the single stored BaseInfoBean.
        isEditDetail = getIntent().getBooleanExtra("isEdit", false);
        if (!isEditDetail && !isFromOffline) {//新增
            // Overrides the province that initData took from preferences; every new form starts
            // with this province and code "45".
            tvSheng.setText(String.format(" %s ", "广西壮族自治区"));
            tvSheng.setTag("45");
            changeProjectBean(tvSheng.getTag().toString());
        } else {//修改
            // Returns early when no bean is stored. infoId then stays -1, and the next save
            // inserts a new row.
            DBManager dbManager = DBManager.getInstance(getApplicationContext());
            BaseInfoBean baseInfoBean = dbManager.getBaseInfoBean();
            if (baseInfoBean == null) {
                return;
            }
            infoId = baseInfoBean.getId();
            // xzCode must be at least six characters long, because three prefixes are cut from it.
            // For example, "450103001" gives "45", "4501" and "450103".
            String xzCode = baseInfoBean.getGui_kou_dwdm();
            bianxianCode = baseInfoBean.getBian_xian_dwdm();
            tvSheng.setText(getIntent().getStringExtra("shengName"));
            tvSheng.setTag(xzCode.substring(0, 2));
            tvShi.setText(getIntent().getStringExtra("shiName"));
            tvShi.setTag(xzCode.substring(0, 4));
            tvXian.setText(getIntent().getStringExtra("xianName"));
            tvXian.setTag(xzCode.substring(0, 6));
            // A clickType 7 lookup fills no list and opens no picker. getXZCode only shows the
            // township row when the county has townships and hides it otherwise.
            clickType = 7;
            impl.getXingzhengData(xzCode.substring(0, 6));
            // The township row and tag are restored only when the caller passed a township name.
            // The tag becomes the full xzCode, which saveLocalDB later writes back as the unit
            // code.
            if (getIntent().getStringExtra("xiangName") != null && !TextUtils.isEmpty(getIntent().getStringExtra("xiangName"))) {
                tvXiang.setText(getIntent().getStringExtra("xiangName"));
                tvXiang.setTag(xzCode);
                llXiang.setVisibility(View.VISIBLE);
            }

            // Only "1" means pickup. Any other non-empty value restores the mail branch with its
            // address fields, and an empty value keeps the tag "1" default from initData.
            if (!TextUtils.isEmpty(baseInfoBean.getMailing_method())) {
                if (baseInfoBean.getMailing_method().equals("1")) {//自取
                    tvYjfs.setText("自取");
                    tvYjfs.setTag("1");
                } else {//邮寄
                    tvYjfs.setText("邮寄（快递到付）");
                    tvYjfs.setTag("2");
                    rlYjdz.setVisibility(View.VISIBLE);
                    tvYjdz.setText(baseInfoBean.getXingxi_dz());
                    tvSjrxm.setText(baseInfoBean.getShoujian_ren_xm());
                    tvSjrsj.setText(baseInfoBean.getShoujian_ren_sj());
                    tvYb.setText(baseInfoBean.getPostcode());
                }
            }
            // isEditDetail or isFromOffline is true here, so newProjectBean reuses the stored uuid
            // instead of generating one.
            changeProjectBean(tvSheng.getTag().toString());
            setBaseInfo();
        }
    }

    /**
     * 赋值每个界面
     */
    private void setBaseInfo() {
        // Re-reads the stored bean and copies every stored value into its view, restoring each
        // coded field's name as text and code as tag.
        DBManager dbManager = DBManager.getInstance(getApplicationContext());
        BaseInfoBean baseInfoBean = dbManager.getBaseInfoBean();
        if (baseInfoBean == null) {
            return;
        }
        etXm.setText(baseInfoBean.getShen_qing_ren());
        tvZjhm.setText(baseInfoBean.getApply_card_number());
        tvSjh.setText(baseInfoBean.getTel_phone());
        etLxdz.setText(baseInfoBean.getAddress());
        etLqzh.setText(baseInfoBean.getLin_quan_zh());
        etZdh.setText(baseInfoBean.getZong_di_hao());
        etLchxz.setText(baseInfoBean.getLin_chang());
        etLbhc.setText(baseInfoBean.getLin_ban());
        etGqhz.setText(baseInfoBean.getGong_zuo_qu());
        etXb.setText(baseInfoBean.getXiao_ban());
        tvXdm.setText(baseInfoBean.getXiao_di_ming());
        etDz.setText(baseInfoBean.getSbj_dong());
        tvNz.setText(baseInfoBean.getSbj_nan());
        etXz.setText(baseInfoBean.getSbj_xi());
        tvBeizhi.setText(baseInfoBean.getSbj_bei());
        // Each X view receives the stored "…y" value and each Y view the stored "…x" value.
        // saveLocalDB writes them back crosswise, so the two mappings must be changed together.
        etDongX.setText(baseInfoBean.getGps_dby());
        etDongY.setText(baseInfoBean.getGps_dbx());
        etNanX.setText(baseInfoBean.getGps_dny());
        etNanY.setText(baseInfoBean.getGps_dnx());
        etXiX.setText(baseInfoBean.getGps_xny());
        etXiY.setText(baseInfoBean.getGps_xnx());
        etBeiX.setText(baseInfoBean.getGps_xby());
        etBeiY.setText(baseInfoBean.getGps_xbx());

        tvLmqs.setText(baseInfoBean.getLin_quan_mc());
        tvLmqs.setTag(baseInfoBean.getLin_quan_dm());
        tvLmqy.setText(baseInfoBean.getQi_yuan_mc());
        tvLmqy.setTag(baseInfoBean.getQi_yuan_dm());
        tvLz.setText(baseInfoBean.getSen_lin_lbmc());
        tvLz.setTag(baseInfoBean.getSen_lin_lb_dm());
        tvLzZi.setText(baseInfoBean.getLin_zhong_mc());
        tvLzZi.setTag(baseInfoBean.getLin_zhong_dm());
        tvYssz.setText(baseInfoBean.getShu_zhong_zmc());
        tvYssz.setTag(baseInfoBean.getShu_zhong_zdm());
        tvYsszZi.setText(baseInfoBean.getShu_zhong_mc());
        tvYsszZi.setTag(baseInfoBean.getShu_zhong_dm());
        tvLingzu.setText(baseInfoBean.getShu_ling_mc());
        tvLingzu.setTag(baseInfoBean.getShu_ling_dm());
        etXbxj.setText(baseInfoBean.getXiao_ban_xj());
        etYbd.setText(baseInfoBean.getYu_bi_du());
        tvCflx.setText(baseInfoBean.getCai_fa_lxmc());
        tvCflx.setTag(baseInfoBean.getCai_fa_lxdm());
        tvCflxZi.setText(baseInfoBean.getCai_fa_fsmc());
        tvCflxZi.setTag(baseInfoBean.getCai_fa_fsdm());
        etXjqd.setText(baseInfoBean.getXu_ji_qd());
        etZsqd.setText(baseInfoBean.getZhu_shu_qd());
        // With the watchers already attached, this also fills etCfmjMu through swapMu.
        etCfmj.setText(baseInfoBean.getCai_fa_mj());
        tvCfqxq.setText(baseInfoBean.getCai_fa_qxq());
        tvCfqxz.setText(baseInfoBean.getCai_fa_qxz());

        tvGxfs.setText(baseInfoBean.getGeng_xing_fsmc());
        tvGxfs.setTag(baseInfoBean.getGeng_xing_fsdm());
        tvGxqx.setText(baseInfoBean.getGeng_xing_qx());
        // Also fills etGxmjMu through the attached watcher.
        etGxmj.setText(baseInfoBean.getGeng_xing_mj());
        etGxzs.setText(baseInfoBean.getGeng_xing_zs());
        etGxsz.setText(baseInfoBean.getGeng_xing_sz());
        // The linked job name is the text and its number the tag. saveLocalDB reads the tag with a
        // null check because no default is set.
        etGlzysj.setText(baseInfoBean.getJobName());
        etGlzysj.setTag(baseInfoBean.getJobNumber());
        etBeizhu.setText(baseInfoBean.getBeiZhu());
    }

    /**
     * The preference must be written before newProjectBean, which reads getAreaCode when building
     * the ProjectBean.
     */
    private void changeProjectBean(String shengCode) {
        MySharedPreference.put("areaCode", shengCode);
        newProjectBean();
    }

    private void newProjectBean() {
        // Replaces the stored project bean each time. It also writes the applyUuId preference and
        // hides the piwen block.
        dbManager.deleteProjectBean();
        // A fresh UUID is used for a new form. Edit and offline modes keep the stored bean's uuid
        // so the project stays linked to the existing record.
        String applyUuId = Utils.getUUID();
        if (isEditDetail || isFromOffline) {//当正在修改详情或者是离线情况下
            DBManager dbManager = DBManager.getInstance(getApplicationContext());
            BaseInfoBean baseInfoBean = dbManager.getBaseInfoBean();
            if (baseInfoBean != null) {
                applyUuId = baseInfoBean.getUuId();
            }
        }
        ProjectBean projectBean = new ProjectBean(applyUuId, MySharedPreference.getUserId(), MySharedPreference.getApplyType(), MySharedPreference.getAreaCode());
        dbManager.insertProjectBean(projectBean);
        MySharedPreference.put("applyUuId", projectBean.getUuid());
        // Hides the piwen block each time the project is rebuilt. saveLocalDB always writes both
        // piwen fields as empty strings.
        lyPiwen.setVisibility(View.GONE);
    }

    /**
     * City picker. A change resets county and township through the fall-through in selectArea(2).
     */
    private void showShiOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "市", (options1, options2, options3, v) -> {
            if (!TextUtils.equals(textView.getText().toString().trim(), shiList.get(options1))) {
                selectArea(2);
            }
            textView.setText(String.format(" %s ", shiList.get(options1)));
            textView.setTag(shiCodeList.get(options1));
        });
        pvOptions.setPicker(shiList);
        pvOptions.show();
    }

    /**
     * County picker. After selection it requests that county's townships with clickType 7 to
     * decide whether the township row is shown.
     */
    private void showXianOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "县", (options1, options2, options3, v) -> {
            if (!TextUtils.equals(textView.getText().toString().trim(), xianList.get(options1))) {
                // selectArea(2) also resets this county view, but the setText below replaces it,
                // so the net effect is a reset township.
                selectArea(2);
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
     * Township picker over xiangList. It stores the township code as tag and its parentCode in
     * bianxianCode for saving.
     */
    private void showXiangOptions(final TextView textView) {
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
     * Mailing picker. Both branches clear the address fields, so a switch never carries old
     * recipient data into the other mode. Visibility of rlYjdz is what judgeYjfs later checks.
     */
    private void showYjfsOptions(final TextView textView) {
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择邮寄方式", (options1, options2, options3, v) -> {
            String s = yjfsList.get(options1);
            textView.setText(s);
            if (options1 == 0) {//自取
                rlYjdz.setVisibility(View.GONE);
                tvYjfs.setTag("1");
                clearYjfs();
            } else {//邮寄
                rlYjdz.setVisibility(View.VISIBLE);
                tvYjfs.setTag("2");
                clearYjfs();
            }
        });
        pvOptions.setPicker(yjfsList);
        pvOptions.show();
    }

    private void clearYjfs() {
        tvYjdz.setText("");
        tvSjrxm.setText("");
        tvSjrsj.setText("");
        tvYb.setText("");
    }

    /**
     * Single click dispatcher. Lookup taps reset the target lists and record clickType or leiBie
     * before the request, and the reply handlers use those to fill lists and open pickers.
     */
    @OnClick({R.id.btn_next, R.id.tv_sheng, R.id.tv_shi, R.id.tv_xian, R.id.tv_xiang, R.id.rl_yjfs, R.id.rl_cflx_zi, R.id.rl_gxfs, R.id.ll_left,
            R.id.tv_cfqxq, R.id.tv_cfqxz, R.id.rl_yssz, R.id.rl_yssz_zi, R.id.rl_lz_zi, R.id.rl_lz, R.id.rl_lingzu, R.id.rl_lmqs, R.id.rl_lmqy,
            R.id.rl_cflx, R.id.tv_gxqx, R.id.btn_dong, R.id.btn_nan, R.id.btn_xi, R.id.btn_bei, R.id.et_glzysj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            // The only checked failure from saveLocalDB is a date that does not parse as
            // yyyy-MM-dd; it ends in a toast.
            case R.id.btn_next:
                try {
                    saveLocalDB();
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "请检查时间格式", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_sheng:
                // Edit mode locks province, city and county, but the township can still be
                // changed.
                if (isEditDetail) {
                    Toast.makeText(this, "省不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fresh lists are needed because getXZCode appends to them.
                shengList = new ArrayList<>();
                shengCodeList = new ArrayList<>();
                showLoadingDialog("加载中");
                clickType = 1;
                // "0" is the parent code used to request the top level.
                impl.getXingzhengData("0");
                break;
            case R.id.tv_shi:
                if (isEditDetail) {
                    Toast.makeText(this, "市不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                shiCodeList = new ArrayList<>();
                shiList = new ArrayList<>();
                clickType = 2;
                // Nothing is requested while the parent still reads "请选择", so no dialog and no
                // picker appear.
                if (!"请选择".equals(tvSheng.getText().toString().trim())) {
                    showLoadingDialog("加载中");
                    impl.getXingzhengData(tvSheng.getTag().toString());
                }
                break;
            case R.id.tv_xian:
                if (isEditDetail) {
                    Toast.makeText(this, "区（县）不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                xianList = new ArrayList<>();
                xianCodeList = new ArrayList<>();
                clickType = 3;
                if (!"请选择".equals(tvShi.getText().toString().trim())) {
                    showLoadingDialog("加载中");
                    impl.getXingzhengData(tvShi.getTag().toString());
                }
                break;
            case R.id.tv_xiang:
                xiangList = new ArrayList<>();
                clickType = 6;
                if (!"请选择".equals(tvXian.getText().toString().trim())) {
                    showLoadingDialog("加载中");
                    impl.getXingzhengData(tvXian.getTag().toString());
                }
                break;
            case R.id.rl_yjfs:
                showYjfsOptions(tvYjfs);
                break;
            // Top-level coded lookups pass parent "0". Each leiBie value here must match the case
            // in getBaseCondition that fills and shows its list.
            case R.id.rl_cflx:
                cflxCode = new ArrayList<>();
                cflxName = new ArrayList<>();
                leiBie = 4;
                conditionImpl.getBaseConditionData("04", "0");
                break;
            // Child lookup for the current parent's tag with isSetFirst false, which makes
            // getZiCondition open the picker instead of auto-selecting.
            case R.id.rl_cflx_zi:
                cflxZiCode = new ArrayList<>();
                cflxZiName = new ArrayList<>();
                leiBie = 12;
                conditionImpl.getConditionZiData("04", tvCflx.getTag().toString(), false);
                break;
            case R.id.rl_lmqs:
                lmqsName = new ArrayList<>();
                lmqsCode = new ArrayList<>();
                leiBie = 1;
                conditionImpl.getBaseConditionData("01", "0");
                break;
            case R.id.rl_lmqy:
                lmqyCode = new ArrayList<>();
                lmqyName = new ArrayList<>();
                leiBie = 2;
                conditionImpl.getBaseConditionData("02", "0");
                break;
            // No request is made here: the lz options are the fixed pair from initData.
            case R.id.rl_lz:
                leiBie = 3;
                showLzOptions(tvLz);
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
            case R.id.rl_lingzu:
                lingzuCode = new ArrayList<>();
                lingzuName = new ArrayList<>();
                leiBie = 7;
                conditionImpl.getBaseConditionData("07", "0");
                break;
            case R.id.rl_gxfs:
                gxfsCode = new ArrayList<>();
                gxfsName = new ArrayList<>();
                leiBie = 6;
                conditionImpl.getBaseConditionData("06", "0");
                break;
            // Each date view sets timeType before the picker is built, so the picker knows which
            // view to fill and which lower bound to use.
            case R.id.tv_cfqxq:
                timeType = 1;
                initCustomTimePicker();
                break;
            case R.id.tv_cfqxz:
                timeType = 2;
                initCustomTimePicker();
                break;
            case R.id.tv_gxqx:
                timeType = 3;
                initCustomTimePicker();
                break;
            // Direction codes are consumed in onActivityResult when SensorActivity returns.
            case R.id.btn_xi://西
                direction = 3;
                toSelectPoint();
                break;
            case R.id.btn_dong://东
                direction = 1;
                toSelectPoint();
                break;
            case R.id.btn_nan://南
                direction = 2;
                toSelectPoint();
                break;
            case R.id.btn_bei://北
                direction = 4;
                toSelectPoint();
                break;
            case R.id.et_glzysj:
                goZuoyeListPage();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转至作业设计列表页
     */
    private void goZuoyeListPage() {
        //没网不可关联作业设计
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUtil.showShort("没有网络不可以关联作业设计");
            return;
        }
        Intent intent = new Intent(this, TaskListActivity.class);
        intent.putExtra("isGuanlian", true);
        startActivityForResult(intent, 1);
    }

    /**
     * 进入地图查看点位的具体坐标
     */
    private void toSelectPoint() {
        // Always opens the point selector at 0,0, whatever coordinates the fields already hold.
        goSensorActivity(0.0, 0.0);
    }

    /**
     * 选择点的具体坐标值
     */
    private void goSensorActivity(double lon, double lat) {
        // Request code 0 routes the returned latitude and longitude to the pair chosen by
        // direction.
        Intent intent = new Intent(this, SensorActivity.class);
        intent.putExtra("lon", lon);
        intent.putExtra("lat", lat);
        startActivityForResult(intent, 0);
    }

    /**
     * 选择伐区起止日期
     */
    private void initCustomTimePicker() {
        // The start date is also the picker's lower bound. timeType 1 starts at today, 2 at
        // tomorrow, and 3 at three months plus one day from today, so earlier days cannot be
        // chosen.
        Calendar selectedDate = Calendar.getInstance();
        if (timeType == 2) {
            selectedDate.add(Calendar.DAY_OF_MONTH, 1);
        } else if (timeType == 3) {
            Calendar between = Calendar.getInstance();
            between.setTime(new Date());
            between.add(Calendar.MONTH, 3);
            between.add(Calendar.DAY_OF_MONTH, 1);
            selectedDate.setTime(between.getTime());
        }
        Calendar endDate = Calendar.getInstance();
        // Fixed upper bound of the selectable range for all three date fields.
        endDate.set(2029, Calendar.DECEMBER, 31);

        // The callback checks timeType when a date is picked, not when the picker is built.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeType == 1) {
                    tvCfqxq.setText(Utils.getDate(date));
                } else if (timeType == 2) {
                    tvCfqxz.setText(Utils.getDate(date));
                } else {
                    tvGxqx.setText(Utils.getDate(date));
                }
            }
        }).setDividerColor(Color.parseColor("#48b789")).
                setTextColorCenter(Color.parseColor("#1f9a67"))
                .setDate(selectedDate).setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    View tvSubmit = v.findViewById(R.id.bzd_success);
                    View ivCancel = v.findViewById(R.id.bzd_back);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    /**
     * 点击下一步保存到本地
     */
    private void saveLocalDB() throws ParseException {
        // Region checks compare trimmed text, because region names and "请选择" are stored padded
        // with spaces.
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
        // County and city codes come from the view tags, which every region picker and restore
        // path keeps in step with the text.
        String xedwCode = tvXian.getTag().toString().trim();
        String shiCode = tvShi.getTag().toString().trim();

        String lqzh = etLqzh.getText().toString();
        String zdh = etZdh.getText().toString();
        String lchxz = etLchxz.getText().toString();
        String lbhc = etLbhc.getText().toString();
        String gqhz = etGqhz.getText().toString();
        String xb = etXb.getText().toString();
        String xdm = tvXdm.getText().toString();
        String dz = etDz.getText().toString();
        String nz = tvNz.getText().toString();
        String xz = etXz.getText().toString();
        String bz = tvBeizhi.getText().toString();
        String dongX = etDongX.getText().toString();
        String dongY = etDongY.getText().toString();
        String nanX = etNanX.getText().toString();
        String nanY = etNanY.getText().toString();
        String xiX = etXiX.getText().toString();
        String xiY = etXiY.getText().toString();
        String beiX = etBeiX.getText().toString();
        String beiY = etBeiY.getText().toString();
        String lmqs = tvLmqs.getText().toString();
        // Only the tvLmqs, tvLmqy and tvLingzu tags are null-checked here. The other coded tags
        // rely on the defaults set in initView or on restored values.
        String lmqsCode = tvLmqs.getTag() == null ? "" : tvLmqs.getTag().toString();
        String lmqy = tvLmqy.getText().toString();
        String lmqyCode = tvLmqy.getTag() == null ? "" : tvLmqy.getTag().toString();
        String lxdz = etLxdz.getText().toString();
        String lingzu = tvLingzu.getText().toString();
        String lingzuCode = tvLingzu.getTag() == null ? "" : tvLingzu.getTag().toString();
        String xbxj = etXbxj.getText().toString();
        String ybd = etYbd.getText().toString();
        String xjqd = etXjqd.getText().toString();
        String zsqd = etZsqd.getText().toString();
        String cfmj = etCfmj.getText().toString();
        String cfqxq = tvCfqxq.getText().toString();
        String cfqxz = tvCfqxz.getText().toString();
        String gxfs = tvGxfs.getText().toString();
        String gxfsCode = tvGxfs.getTag().toString();
        String gxqx = tvGxqx.getText().toString();
        String gxmj = etGxmj.getText().toString();
        String gxzs = etGxzs.getText().toString();
        String gxsz = etGxsz.getText().toString();
        String beizhu = etBeizhu.getText().toString();
        String zjhm = tvZjhm.getText().toString();
        String lz = tvLz.getText().toString();
        String lzCode = tvLz.getTag().toString();
        String lzZi = tvLzZi.getText().toString();
        String lzZiCode = tvLzZi.getTag().toString();
        String cflx = tvCflx.getText().toString();
        String cflxCode = tvCflx.getTag().toString();
        String cflxfs = tvCflxZi.getText().toString();
        String cflxfsCode = tvCflxZi.getTag().toString();
        String yssz = tvYssz.getText().toString();
        String ysszCode = tvYssz.getTag().toString();
        String ysszZi = tvYsszZi.getText().toString();
        String ysszCodeZi = tvYsszZi.getTag().toString();

        // Validation runs in this order, and the first failure shows a toast and returns before
        // anything is written.
        if (TextUtils.isEmpty(etXm.getText().toString())) {
            Toast.makeText(this, "请填写申请人姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(zjhm)) {
            Toast.makeText(this, "请填写身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utils.isShenfenzheng(zjhm)) {
            Toast.makeText(this, "请检查身份证号码格式", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(tvSjh.getText().toString())) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utils.isMobleNumber(tvSjh.getText().toString())) {
            Toast.makeText(this, "请检查手机号码格式", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(lchxz)) {
            Toast.makeText(this, "请填写林场或乡镇", Toast.LENGTH_SHORT).show();
            return;
        }

        // Parses the cutting end date and, when a renewal date is set, requires the renewal date
        // not to be earlier than it. Equal dates pass because the test is strictly greater than. A
        // malformed date throws ParseException to onViewClicked.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String qxz = tvCfqxz.getText().toString();
        Date dateQxz = df.parse(qxz);
        if (!TextUtils.isEmpty(tvGxqx.getText().toString())) {
            String qxg = tvGxqx.getText().toString();
            Date dateGx = df.parse(qxg);
            if (dateQxz.getTime() > dateGx.getTime()) {
                Toast.makeText(this, "更新日期不能小于" + qxz, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // From here every form value is copied into a fresh bean. Its id is set only on the update
        // path below.
        BaseInfoBean infoBean = new BaseInfoBean();//采伐（基本信息）
        infoBean.setUserId(MySharedPreference.getUserId());
        infoBean.setUuId(MySharedPreference.getUuid());
        String mobilePhone1 = "";
        if (!TextUtils.isEmpty(tvSjh.getText().toString())) {
            mobilePhone1 = tvSjh.getText().toString();
        }
        infoBean.setTel_phone(mobilePhone1);
        String shenqingren = etXm.getText().toString();
        infoBean.setShen_qing_ren(shenqingren);
        infoBean.setTimber_type("1");//树木类型
        infoBean.setSystem_type("5");//系统申报类型

        infoBean.setAddress(lxdz);//联系地址
        // judgeYjfs either aborts the save with a toast or writes the four recipient fields into
        // the bean.
        if (!judgeYjfs(infoBean)) {
            return;
        }

        // Constant codes and flags written for every application from this screen.
        infoBean.setShiXiangJbm("许可-00344-001");//事项的基本码
        infoBean.setBanshi_qingxing("");//办事情形
        infoBean.setIs_xian_e("2");//是否是年度限额
        infoBean.setQi_ta_cfdm("1");//其他采伐的代码
        infoBean.setQi_ta_cfmc("常规限额");//其他采伐信息的名称

        infoBean.setPiWenWh("");//批文文号
        infoBean.setPiWenWjm("");//批文文件名

        infoBean.setApply_card_number(zjhm);//身份证号码
        infoBean.setCai_fa_qxq(cfqxq);//采伐起止期
        infoBean.setCai_fa_qxz(cfqxz);//采伐起止期

        // Uses the township code and its parentCode only when the township row is visible and a
        // township is chosen. Otherwise the county code fills both unit fields.
        if (llXiang.getVisibility() == View.VISIBLE && !TextUtils.equals("请选择", tvXiang.getText().toString().trim())) {
            infoBean.setGui_kou_dwdm(tvXiang.getTag().toString().trim());//归口单位代码
            infoBean.setBian_xian_dwdm(bianxianCode);//边线单位代码
        } else {
            infoBean.setGui_kou_dwdm(xedwCode);//归口单位代码
            infoBean.setBian_xian_dwdm(xedwCode);//边线单位代码
        }


        infoBean.setXianBm(xedwCode);//县级行政区码
        infoBean.setXianName(tvXian.getText().toString().trim());//县级行政区名称
        infoBean.setShiBm(shiCode);//市级行政区码
        // Each Y value goes into a "…x" field and each X value into a "…y" field; setBaseInfo
        // reverses this when restoring.
        infoBean.setGps_dbx(dongY);//伐区经纬度
        infoBean.setGps_dby(dongX);//伐区经纬度
        infoBean.setGps_dnx(nanY);//伐区经纬度
        infoBean.setGps_dny(nanX);//伐区经纬度
        infoBean.setGps_xnx(xiY);//伐区经纬度
        infoBean.setGps_xny(xiX);//伐区经纬度
        infoBean.setGps_xbx(beiY);//伐区经纬度
        infoBean.setGps_xby(beiX);//伐区经纬度
        infoBean.setLin_quan_zh(lqzh);//林权证号
        infoBean.setLin_chang(lchxz);//林场
        infoBean.setLin_ban(lbhc);//林班号
        infoBean.setGong_zuo_qu(gqhz);//工作区
        infoBean.setXiao_ban(xb);//小班

        infoBean.setXiao_di_ming(xdm);//小地名
        infoBean.setSbj_dong(dz);//四邻边界
        infoBean.setSbj_nan(nz);//四邻边界
        infoBean.setSbj_xi(xz);//四邻边界
        infoBean.setSbj_bei(bz);//四邻边界
        infoBean.setQi_yuan_mc(lmqy);//林木起源
        infoBean.setQi_yuan_dm(lmqyCode);//林木起源代码

        infoBean.setSen_lin_lbmc(lz);//森林类别
        infoBean.setSen_lin_lb_dm(lzCode);//森林类别
        infoBean.setLin_zhong_mc(lzZi);//森林类别 林种名称
        infoBean.setLin_zhong_dm(lzZiCode);//森林类别 林种代码

        infoBean.setShu_zhong_zmc(yssz);//树种组名称 优势树种字
        infoBean.setShu_zhong_zdm(ysszCode);//树种组代码
        infoBean.setShu_zhong_mc(ysszZi);//主栽树种 树种mc
        infoBean.setShu_zhong_dm(ysszCodeZi);//树种代码

        infoBean.setXiao_ban_xj(xbxj);//小班蓄积
        infoBean.setYu_bi_du(ybd);//郁闭度
        infoBean.setCai_fa_fsmc(cflxfs);//采伐方式名称
        infoBean.setCai_fa_fsdm(cflxfsCode);//采伐方式代码
        infoBean.setCai_fa_lxmc(cflx);//采伐类型名称
        infoBean.setCai_fa_lxdm(cflxCode);//采伐类型代码
        infoBean.setXu_ji_qd(xjqd);//蓄积强度
        infoBean.setZhu_shu_qd(zsqd);//株数强度
        infoBean.setCai_fa_mj(cfmj);//采伐面积
        infoBean.setShu_ling_mc(lingzu);//树龄组龄组
        infoBean.setShu_ling_dm(lingzuCode);//树龄组龄组代码
        infoBean.setLin_quan_mc(lmqs);//林权名称
        infoBean.setLin_quan_dm(lmqsCode);//林权代码
        infoBean.setZong_di_hao(zdh);//宗地号
        infoBean.setGeng_xing_fsmc(gxfs);//更新方式
        infoBean.setGeng_xing_fsdm(gxfsCode);//更新方式代码
        infoBean.setGeng_xing_qx(gxqx);//更新期限
        infoBean.setGeng_xing_mj(gxmj);//更新面积
        infoBean.setGeng_xing_zs(gxzs);//补播/补植株数
        infoBean.setGeng_xing_sz(gxsz);//补播/补植树种
        infoBean.setBeiZhu(beizhu);//备注
        infoBean.setMailing_method(tvYjfs.getTag().toString());//邮寄方式

        infoBean.setApplyCode(getIntent().getStringExtra("applyCode"));//申请编号

        infoBean.setJobName(etGlzysj.getText().toString());
        infoBean.setJobNumber(etGlzysj.getTag() != null ? etGlzysj.getTag().toString() : "");

        // Resets the areaCode preference to the province code, which other paths such as
        // changeProjectBean also write.
        MySharedPreference.put("areaCode", tvSheng.getTag().toString());

        // The first save inserts and keeps the new id. Later saves in the same screen, or in edit
        // mode, update that row.
        if (infoId == -1) {//新增的入库
            infoId = DBManager.getInstance(getApplicationContext()).insertBaseInfoBean(infoBean);
        } else {//修改
            infoBean.setId(infoId);
            DBManager.getInstance(getApplicationContext()).updateBaseInfo(infoBean);
        }

        // Runs after the insert so infoId is a real row id when species rows are linked to it.
        saveZuoyeCaifaBeanDb();//保存树种测定到本地

        // Starts the asynchronous corner-point chain. The bean is already saved, so a rejected
        // point blocks only the move to the next screen, not the save.
        judgePoint(etDongX, etDongY, "东", 1);
    }

    /**
     * One boundary step of the chain. The X field is validated as latitude and the Y field as
     * longitude. An empty pair skips the remote check, and a passing step calls drawConfirmPoint
     * with its own flag, which moves to the next corner.
     */
    private void judgePoint(final EditText etDongX, final EditText etDongY, final String mess, final int nullFlag) {
        // The format checks run first, and a failure shows a toast and stops the chain for this
        // save.
        if (!isLatLonZhengze(etDongX, false)) {
            ToastUtil.showShort("GPS坐标" + mess + "纬度不符合要求，小数必须是8位");
            return;
        }

        if (!isLatLonZhengze(etDongY, true)) {
            ToastUtil.showShort("GPS坐标" + mess + "经度不符合要求，小数必须是8位");
            return;
        }

        if (etDongX.getText() == null || TextUtils.isEmpty(etDongX.getText().toString())
                || etDongY.getText() == null || TextUtils.isEmpty(etDongY.getText().toString())) {
            drawConfirmPoint(nullFlag);
        } else {
            showLoadingDialog("");
            // The county code is the area the point must fall inside.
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
                            drawConfirmPoint(nullFlag);
                        } else {
                            ToastUtil.showShort("GPS坐标" + mess + "超出用户所选地区范围");
                        }
                    } else {
                        drawConfirmPoint(nullFlag);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            Map<String, Double> gcPoint = mBd2Gcj.gcj_encrypt(Double.parseDouble(etDongX.getText().toString()), Double.parseDouble(etDongY.getText().toString()));
            LatLonPoint latLonPoint = new LatLonPoint(gcPoint.get("lat"), gcPoint.get("lon"));
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
            // Passes the Y (longitude) value before the X (latitude) value. A non-empty reply is
            // shown as an error dialog and ends the chain; a null or empty reply continues to the
            // next step.
            TaskManager.getInstance().getValidBoundary(mXzCode, Double.parseDouble(etDongY.getText().toString()), Double.parseDouble(etDongX.getText().toString()),
                    bean -> {
                        dismissLoadingDialog();
                        String isTrue = (String) bean;
                        if (isTrue != null && isTrue.length() != 0) {
                            showErrTipDialog("GPS坐标" + mess + isTrue);
                        } else {
                            drawConfirmPoint(nullFlag);
                        }
                    });
        }
    }

    /**
     * Chain state machine. Flags 1–3 run judgePoint on south, west and north after east; flag 4
     * starts getMapShuxing with isZyc true on east, south, west and north (flags 5–8). Flags 8–11
     * repeat the four corners with isZyc false, and flag 12 opens the next screen. Each step
     * passes nullFlag + 1, so a full pass visits flags 1 to 12 once.
     */
    private void drawConfirmPoint(int nullFlag) {
        if (nullFlag == 1) {
            judgePoint(etNanX, etNanY, "南", nullFlag + 1);
        } else if (nullFlag == 2) {
            judgePoint(etXiX, etXiY, "西", nullFlag + 1);
        } else if (nullFlag == 3) {
            judgePoint(etBeiX, etBeiY, "北", nullFlag + 1);
        } else if (nullFlag == 4) {
            // One loading dialog covers all eight attribute checks. It is dismissed at flag 12 or
            // when a check rejects a point.
            showLoadingDialog("");
            getMapShuxing(etDongX, etDongY, "东", nullFlag + 1, true);
        } else if (nullFlag == 5) {
            getMapShuxing(etNanX, etNanY, "南", nullFlag + 1, true);
        } else if (nullFlag == 6) {
            getMapShuxing(etXiX, etXiY, "西", nullFlag + 1, true);
        } else if (nullFlag == 7) {
            getMapShuxing(etBeiX, etBeiY, "北", nullFlag + 1, true);
        } else if (nullFlag == 8) {
            getMapShuxing(etDongX, etDongY, "东", nullFlag + 1, false);
        } else if (nullFlag == 9) {
            getMapShuxing(etNanX, etNanY, "南", nullFlag + 1, false);
        } else if (nullFlag == 10) {
            getMapShuxing(etXiX, etXiY, "西", nullFlag + 1, false);
        } else if (nullFlag == 11) {
            getMapShuxing(etBeiX, etBeiY, "北", nullFlag + 1, false);
        } else if (nullFlag == 12) {
            dismissLoadingDialog();
            // Passes the original "isEdit" extra so the next screen opens in the same mode.
            Intent intent = new Intent(this, CaifaShuzhongActivity.class);
            intent.putExtra("isEdit", getIntent().getBooleanExtra("isEdit", false));
            startActivity(intent);
        }
    }

    /**
     * One attribute step of the chain. Empty coordinates skip the remote call. A null result from
     * judgeShuxing continues the chain, and a message stops it with a long toast.
     */
    private void getMapShuxing(final EditText etDongX, final EditText etDongY, final String mess, final int nullFlag, boolean isZyc) {
        if (etDongX.getText() == null || TextUtils.isEmpty(etDongX.getText().toString())
                || etDongY.getText() == null || TextUtils.isEmpty(etDongY.getText().toString())) {
            drawConfirmPoint(nullFlag);
        } else {
            UserModel.getInstance().getMapShuxingNet(tvXian.getTag().toString(), etDongX.getText().toString(), etDongY.getText().toString(), isZyc, new ApiCallBack() {
                @Override
                public void onSuccessful(String data) {
                    String message = TaskManager.getInstance().judgeShuxing(data);
                    if (message == null) {
                        drawConfirmPoint(nullFlag);
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.showLong("GPS坐标" + mess + message + "，不允许办证");
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // A failed request continues the chain, so a network error does not block
                    // moving to the next screen.
                    drawConfirmPoint(nullFlag);
                }
            });
        }
    }

    /**
     * rlYjdz visibility stands for the mailing choice. When it is hidden, nothing is checked or
     * written. When it is shown, the recipient name, phone, address and postcode are required in
     * that order, and the bean is filled only after all four pass.
     */
    private boolean judgeYjfs(BaseInfoBean infoBean) {
        if (rlYjdz.getVisibility() == View.GONE) {
            return true;
        } else {
            String yjdz = tvYjdz.getText().toString();
            String sjrxm = tvSjrxm.getText().toString();
            String sjrsj = tvSjrsj.getText().toString();
            String youbian = tvYb.getText().toString();
            if (TextUtils.isEmpty(sjrxm)) {
                Toast.makeText(this, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(sjrsj)) {
                Toast.makeText(this, "请输入收件人手机", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(yjdz)) {
                Toast.makeText(this, "请输入收件人地址", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(youbian)) {
                Toast.makeText(this, "请输入邮编", Toast.LENGTH_SHORT).show();
                return false;
            }
            infoBean.setShoujian_ren_xm(sjrxm);
            infoBean.setShoujian_ren_sj(sjrsj);
            infoBean.setXingxi_dz(yjdz);
            infoBean.setPostcode(youbian);
            return true;
        }
    }

    /**
     * Handles two request codes: 0 returns a point from SensorActivity, and 1 returns a linked
     * job-design record.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            double lat = data.getDoubleExtra("latitude", 0);
            double lon = data.getDoubleExtra("longitude", 0);
            // The pattern always prints eight decimals. For example, 22.8123 becomes
            // "22.81230000", matching the eight-decimal rule that judgePoint reports.
            DecimalFormat decimalFormat = new DecimalFormat("#.00000000");
            // Latitude goes into each X field and longitude into each Y field, consistent with the
            // labels used in judgePoint.
            switch (direction) {
                case 1://东
                    etDongX.setText(decimalFormat.format(Double.parseDouble(Utils.conductDecimal(lat, 8))));
                    etDongY.setText(decimalFormat.format(Double.parseDouble(Utils.conductDecimal(lon, 8))));
                    break;
                case 2://南
                    etNanX.setText(decimalFormat.format(Double.parseDouble(Utils.conductDecimal(lat, 8))));
                    etNanY.setText(decimalFormat.format(Double.parseDouble(Utils.conductDecimal(lon, 8))));
                    break;
                case 3://西
                    etXiX.setText(decimalFormat.format(Double.parseDouble(Utils.conductDecimal(lat, 8))));
                    etXiY.setText(decimalFormat.format(Double.parseDouble(Utils.conductDecimal(lon, 8))));
                    break;
                case 4://北
                    etBeiX.setText(decimalFormat.format(Double.parseDouble(Utils.conductDecimal(lat, 8))));
                    etBeiY.setText(decimalFormat.format(Double.parseDouble(Utils.conductDecimal(lon, 8))));
                    break;
            }
        }
        // A linked record is applied only when the list screen returns result code 1 with data.
        if (requestCode == 1) {//作业设计选中回调
            if (resultCode == 1) {
                if (data == null) {
                    return;
                }
                ZuoyeBean zuoyeBean = (ZuoyeBean) data.getSerializableExtra("zuoyeBean");
                setZuoyeInfoValue(zuoyeBean);
            }
        }
    }

    /**
     * 设置已经存在所有值
     */
    private void setZuoyeInfoValue(ZuoyeBean zuoyeBean) {
        // Replaces the region with the linked record's province, city and county, then refills the
        // form from it.
        tvSheng.setText(zuoyeBean.getShengName());
        tvSheng.setTag(zuoyeBean.getShengBm());
        tvShi.setText(zuoyeBean.getShiName());
        tvShi.setTag(zuoyeBean.getShiBm());
        tvXian.setText(zuoyeBean.getXianName());
        tvXian.setTag(zuoyeBean.getXianBm());

        // Clears the old township border code; it is refilled only if the user picks a township
        // again.
        bianxianCode = "";

        //选中后置空地
        selectArea(6);

        // The township text now reads "请选择" and the row is hidden, so saveLocalDB falls back to
        // the county code and never reads this null tag.
        tvXiang.setTag(null);
        llXiang.setVisibility(View.GONE);
        // Checks whether the new county has townships and shows the row again if so.
        clickType = 7;
        impl.getXingzhengData(zuoyeBean.getXianBm());
        changeProjectBean(tvSheng.getTag().toString());

        setZuoyeBaseInfo(zuoyeBean);

        // Old species rows are deleted at once, but the new rows in szdcBeans are written only at
        // the next save.
        DBManager.getInstance(getApplicationContext()).deleteCaifaBeanAll();
        szdcBeans = zuoyeBean.getShuZhong();
        ToastUtil.showShort("关联成功");
    }

    private void saveZuoyeCaifaBeanDb() {
        // When no linked species rows are pending, the stored CaifaBean rows are left as they are.
        if (CommonUtils.isCollectionEmpty(szdcBeans)) {
            return;
        }

        List<CaifaBean> caifaBeanList = new ArrayList<>();
        for (SzdcBean shuZhongBean : szdcBeans) {

            CaifaBean.Builder builder = new CaifaBean.Builder();
            // Numeric values from the linked record are turned into strings by concatenation with
            // "". The rows are tied to infoId and the current user and uuid.
            builder.szName(shuZhongBean.getShuZhongZmc()).infoId(infoId).szCode(shuZhongBean.getShuZhongZdm())
                    .szZiName(shuZhongBean.getShuZhongMc())
                    .szZiCode(shuZhongBean.getShuZhongDm())
                    .cxj(shuZhongBean.getCaiFaXj() + "")//蓄积
                    .zs(shuZhongBean.getCaiFaZs() + "")//株数
                    .spccc(shuZhongBean.getChuCai() + "")//出材
                    .userId(MySharedPreference.getUserId() + "")//用户id
                    .uuId(MySharedPreference.getUuid())//项目id
                    .xiongJing(shuZhongBean.getXiongJing());//胸径
            CaifaBean bean = builder.build();

            caifaBeanList.add(bean);
        }
        // Replaces all stored species rows, then drops the pending list so a later save does not
        // write them again.
        DBManager.getInstance(getApplicationContext()).deleteCaifaBeanAll();
        DBManager.getInstance(getApplicationContext()).insertCaifaBeanList(caifaBeanList);
        szdcBeans = null;
    }

    private void setZuoyeBaseInfo(ZuoyeBean zuoyeBean) {
        // Copies only non-empty values from the linked record, so fields it lacks keep what the
        // user entered.
        if (!TextUtils.isEmpty(zuoyeBean.getLinQuanZh())) {
            etLqzh.setText(zuoyeBean.getLinQuanZh());
        }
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
        // Coded pairs are gated on the code, and the name is copied as it is, even when empty.
        if (!TextUtils.isEmpty(zuoyeBean.getLinQuanDm())) {
            tvLmqs.setText(zuoyeBean.getLinQuanMc());
            tvLmqs.setTag(zuoyeBean.getLinQuanDm());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getQiYuanDm())) {
            tvLmqy.setText(zuoyeBean.getQiYuanMc());
            tvLmqy.setTag(zuoyeBean.getQiYuanDm());
        }

        if (!TextUtils.isEmpty(zuoyeBean.getSenLinLbDm())) {
            tvLz.setText(zuoyeBean.getSenLinLbMc());
            tvLz.setTag(zuoyeBean.getSenLinLbDm());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getLinZhongDm())) {
            tvLzZi.setText(zuoyeBean.getLinZhongMc());
            tvLzZi.setTag(zuoyeBean.getLinZhongDm());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getShuLingDm())) {
            tvLingzu.setText(zuoyeBean.getShuLingMc());
            tvLingzu.setTag(zuoyeBean.getShuLingDm());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getCaiFaLxdm())) {
            tvCflx.setText(zuoyeBean.getCaiFaLxmc());
            tvCflx.setTag(zuoyeBean.getCaiFaLxdm());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getCaiFaFsdm())) {
            tvCflxZi.setText(zuoyeBean.getCaiFaFsmc());
            tvCflxZi.setTag(zuoyeBean.getCaiFaFsdm());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getXuJiQd())) {
            etXjqd.setText(zuoyeBean.getXuJiQd());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getZhuShuQd())) {
            etZsqd.setText(zuoyeBean.getZhuShuQd());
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
        if (!TextUtils.isEmpty(zuoyeBean.getGengXingZs())) {
            etGxzs.setText(zuoyeBean.getGengXingZs());
        }
        if (!TextUtils.isEmpty(zuoyeBean.getGengXingSz())) {
            etGxsz.setText(zuoyeBean.getGengXingSz());
        }

        // The job name and number are always overwritten, marking which record is linked.
        etGlzysj.setText(zuoyeBean.getJobName());
        etGlzysj.setTag(zuoyeBean.getJobNumber());

    }

    //    ==================请求基础信息接口===================
    @Override
    public void showMess(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dissDialog() {
        dismissLoadingDialog();
    }

    /**
     * 获取基础信息集合成功
     */
    @Override
    public void getBaseCondition(AllBasicResp allBasicResp) {
        // A null reply or null data does nothing. Empty data fills nothing and opens no picker.
        if (allBasicResp == null || allBasicResp.getData() == null) {
            return;
        }
        if (allBasicResp.getData().size() > 0) {
            for (int i = 0; i < allBasicResp.getData().size(); i++) {
                BasicCodeBean tempBasicCodeBean = (BasicCodeBean) allBasicResp.getData().get(i);
                // Dispatches on the leiBie value current when the reply arrives, so a later tap
                // before the reply changes which list is filled.
                switch (leiBie) {
                    case 1://林木权属
                        lmqsName.add(tempBasicCodeBean.getBasicName());
                        lmqsCode.add(tempBasicCodeBean.getBasicCode());
                        break;
                    case 2://林木起源
                        lmqyName.add(tempBasicCodeBean.getBasicName());
                        lmqyCode.add(tempBasicCodeBean.getBasicCode());
                        break;
                    case 4://采伐类型
                        cflxName.add(tempBasicCodeBean.getBasicName());
                        cflxCode.add(tempBasicCodeBean.getBasicCode());
                        break;
                    case 6://更新方式
                        gxfsName.add(tempBasicCodeBean.getBasicName());
                        gxfsCode.add(tempBasicCodeBean.getBasicCode());
                        break;
                    case 7://龄组
                        lingzuName.add(tempBasicCodeBean.getBasicName());
                        lingzuCode.add(tempBasicCodeBean.getBasicCode());
                        break;
                    case 9://树种组
                        ysszName.add(tempBasicCodeBean.getBasicName());
                        ysszCode.add(tempBasicCodeBean.getBasicCode());
                        break;
                }
            }
            // The picker opens only after the whole reply has been appended. leiBie values with no
            // case here, such as 3 or 11–13, open nothing.
            switch (leiBie) {
                case 1://林木权属
                    showLmqsOptions(tvLmqs);
                    break;
                case 2://林木起源
                    showLmqyOptions(tvLmqy);
                    break;
                case 4://采伐类型
                    showCflxOptions(tvCflx);
                    break;
                case 6://更新方式
                    showGxfsOptions(tvGxfs);
                    break;
                case 7://龄组
                    showLingzuOptions(tvLingzu);
                    break;
                case 9://树种组
                    showYsszOptions(tvYssz);
                    break;
            }
        }
    }


    /**
     * 获取子类基础信息集合成功
     */
    @Override
    public void getZiCondition(AllBasicResp allBasicResp, boolean isSetFirst) {
        // This local string shadows the leiBie field. The branch is chosen from each item's
        // basicType in the reply, not from the value set before the request.
        String leiBie = "";
        if (allBasicResp == null || allBasicResp.getData() == null) {
            return;
        }
        if (allBasicResp.getData().size() > 0) {
            for (int i = 0; i < allBasicResp.getData().size(); i++) {
                BasicCodeBean tempBasicCodeBean = (BasicCodeBean) allBasicResp.getData().get(i);
                // After the loop the last item's type chooses the action below. For example, a
                // reply of type "04" items leads to tvCflxZi.
                leiBie = tempBasicCodeBean.getBasicType();
                switch (leiBie) {
                    case "03"://林种子类型
                        lzZiName.add(tempBasicCodeBean.getBasicName());
                        lzZiCode.add(tempBasicCodeBean.getBasicCode());
                        break;
                    case "04"://采伐方式
                        cflxZiName.add(tempBasicCodeBean.getBasicName());
                        cflxZiCode.add(tempBasicCodeBean.getBasicCode());
                        break;
                    case "09"://树种组的子
                        ysszZiName.add(tempBasicCodeBean.getBasicName());
                        ysszZiCode.add(tempBasicCodeBean.getBasicCode());
                        break;
                }
            }
            // With isSetFirst, the first child becomes the current selection; this path is used
            // after a parent change. Otherwise the child picker opens.
            if (isSetFirst) {
                switch (leiBie) {
                    case "03"://林种子类型
                        tvLzZi.setText(lzZiName.get(0));
                        tvLzZi.setTag(lzZiCode.get(0));
                        break;
                    case "04"://采伐方式
                        tvCflxZi.setText(cflxZiName.get(0));
                        tvCflxZi.setTag(cflxZiCode.get(0));
                        break;
                    case "09"://树种组的子
                        tvYsszZi.setText(ysszZiName.get(0));
                        tvYsszZi.setTag(ysszZiCode.get(0));
                        break;
                }
            } else {
                switch (leiBie) {
                    case "03"://林种子类型
                        showLzZiOptions(tvLzZi);
                        break;
                    case "04"://采伐方式
                        showCflxZiOptions(tvCflxZi);
                        break;
                    case "09"://树种子类型
                        showYsszZiOptions(tvYsszZi);
                        break;
                }

            }
        }
    }

    //    ==============请求省市县接口===============

    /**
     * 获取行政区代码集合成功
     */
    @Override
    public void getXZCode(XingzhengBean xingzhengBean) {
        // Appends the reply to the list chosen by clickType. It then opens the matching picker, or
        // for 6 and 7 only shows the township row. A null reply does nothing.
        if (xingzhengBean == null || xingzhengBean.getData() == null) {
            return;
        }
        if (xingzhengBean.getData().size() > 0) {
            for (int i = 0; i < xingzhengBean.getData().size(); i++) {
                XingzhengBean.DataBean tempBean = (XingzhengBean.DataBean) xingzhengBean.getData().get(i);
                if (clickType == 1) {
                    shengList.add(tempBean.getName());
                    shengCodeList.add(tempBean.getCode());
                } else if (clickType == 2) {
                    shiList.add(tempBean.getName());
                    shiCodeList.add(tempBean.getCode());
                } else if (clickType == 3) {
                    xianList.add(tempBean.getName());
                    xianCodeList.add(tempBean.getCode());
                } else if (clickType == 6) {
                    // Any township in the reply makes the township row visible; for 7 no list is
                    // filled.
                    llXiang.setVisibility(View.VISIBLE);
                    xiangList.add(tempBean);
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
        } else {
            // An empty reply for a township lookup hides the row, so saving falls back to the
            // county code.
            if (clickType == 6 || clickType == 7) {
                llXiang.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The cases fall through on purpose. 1 resets city, county and township; 2 resets county and
     * township; 3 and 6 reset only the township. The padded "请选择" still matches trimmed checks.
     */
    private void selectArea(int flag) {
        switch (flag) {
            case 1:
                tvShi.setText("    " + "请选择" + "    ");
            case 2:
                tvXian.setText("    " + "请选择" + "    ");
            case 3:
            case 6:
                tvXiang.setText("    " + "请选择" + "    ");
                break;
        }
    }
}
