/*
 * Collects the harvest-species rows for a felling-permit application, restores them from the local
 * database, lets the user edit species, volume, stem count, diameter, height and timber-output
 * figures, and writes them back. Each row is an index into parallel state: szSelectList holds the
 * chosen parent and child species, and seven SparseArrays keyed 0..n-1 hold the typed values.
 * SaveEdit updates those arrays as text changes, and initData, addCaifa and deleteCaifa keep them
 * aligned. Species choices arrive through IBaseCondition callbacks: getBaseCondition fills the
 * parent picker, and getZiCondition fills the child list and may open the child picker. The next
 * button runs checkInfo and saves the rows, then either opens the next step or stores the whole
 * application offline and returns to the offline list.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.greendaoDb.DBManager;
import com.lorvotro.gxlinmu.greendaoDb.bean.BaseInfoBean;
import com.lorvotro.gxlinmu.greendaoDb.bean.CaifaBean;
import com.lorvotro.gxlinmu.impl.BaseConditionImpl;
import com.lorvotro.gxlinmu.impl.IBaseCondition;
import com.lorvotro.gxlinmu.modle.AllBasicResp;
import com.lorvotro.gxlinmu.modle.BasicCodeBean;
import com.lorvotro.gxlinmu.modle.OfflineApplyBean;
import com.lorvotro.gxlinmu.modle.XujiBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.NetWorkUtils;
import com.lorvotro.gxlinmu.utils.ActivityCollector;
import com.lorvotro.gxlinmu.utils.DateUtils;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.MoneyValueFilter;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.StringUtils;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.MyAlertDialog;
import com.lorvotro.gxlinmu.view.TextSwitcher;
import com.ninetripods.sydialoglib.IDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采伐树种界面
 */
public class CaifaShuzhongActivity extends BaseActivity implements TextSwitcher.SaveEditListener, IBaseCondition {

    /**
     * Header block shown only for the two linNongXiaoE apply types; initView switches it and
     * llYibanHead2 in opposite directions.
     */
    @BindView(R.id.ll_xiaoe_head3)
    LinearLayout llXiaoeHead3;
    @BindView(R.id.rv_caifa)
    RecyclerView rvCaifa;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_yiban_head2)
    LinearLayout llYibanHead2;

    /**
     * Adapter over caifaList; its item count is the number of rows that checkInfo and addSaveLocal
     * walk, so caifaList must grow and shrink together with szSelectList and the value arrays.
     */
    private CommonAdapter caifaAdapter;
    /**
     * One label per row. setXiaoeTitle receives the label but builds the title from the position,
     * so this list mainly sets the row count.
     */
    private List<String> caifaList = new ArrayList<>();
    /**
     * Typed values per row, keyed by row position starting at 0. All seven arrays must keep the
     * same consecutive keys; deleteSparseArray renumbers them after a removal so that key i always
     * belongs to row i.
     */
    private SparseArray<String> editCXJArray = new SparseArray<>();
    private SparseArray<String> editFCXJArray = new SparseArray<>();
    private SparseArray<String> editZSArray = new SparseArray<>();
    private SparseArray<String> editCCCArray = new SparseArray<>();
    private SparseArray<String> editFCCCArray = new SparseArray<>();
    private SparseArray<String> editXiongjingArray = new SparseArray<>();
    private SparseArray<String> editShuGaoArray = new SparseArray<>();

    /**
     * Parent species names and codes from getBaseCondition, kept in matching order so one picker
     * index selects both.
     */
    private List<String> szNameList = new ArrayList<>();
    private List<String> szCodeList = new ArrayList<>();
    /**
     * Child species for the parent last requested; both lists are replaced with new empty lists
     * before each request and filled by getZiCondition.
     */
    private List<String> szZiNameList = new ArrayList<>();
    private List<String> szZiCodeList = new ArrayList<>();

    /**
     * One map per row with keys name, code, ziName and ziCode; "请选择" as a name means nothing is
     * chosen, which checkInfo reports as code 1.
     */
    private List<HashMap<String, String>> szSelectList = new ArrayList<>();
    /**
     * Row and child TextView that the next getZiCondition result applies to; the click handlers
     * set them at the moment the request is made.
     */
    private int clickPosition = -1;
    private BaseConditionImpl conditionImpl;
    private TextView clickText;
    /**
     * Id of the base-info record read in initData; it is stored on each CaifaBean so the rows are
     * tied to that application.
     */
    private long infoId = -1;
    private String applyType;
    /**
     * True when the child-species row was tapped, so getZiCondition opens the child picker after
     * loading; false when a new parent was chosen, so only the first child is filled in.
     */
    private boolean isClickChild = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it reads applyType, which addInitItem and the adapter in
        // initData rely on to choose defaults and visible fields.
        initView();
        initData();
    }

    protected void initData() {
        // Starts the parent-species request; results arrive in getBaseCondition and are appended
        // to szNameList and szCodeList.
        conditionImpl = new BaseConditionImpl(this);
        conditionImpl.getBaseConditionData("09", "0");
        infoId = DBManager.getInstance(getApplicationContext()).getBaseInfoBeanId();
        List<CaifaBean> list = DBManager.getInstance(getApplicationContext()).getCaifaList(infoId);
        if (list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                CaifaBean bean = list.get(i);
                // A bean named "all" is not a species row and is skipped. If no species row comes
                // before the last stored bean, a default row is added so the list never starts empty.
                if ("all".equals(bean.getSzName())) {
                    if (caifaList.isEmpty() && i == list.size() - 1) {
                        addInitItem();
                    }
                    continue;
                }
                // The label number comes from i, which also counts skipped "all" beans, while key
                // below is the row's real position.
                caifaList.add("采伐树种" + (i + 1));
                HashMap<String, String> pm = new HashMap<>();
                String name = bean.getSzName();
                String code = bean.getSzCode();
                String ziName = bean.getSzZiName();
                String ziCode = bean.getSzZiCode();
                // Missing names fall back to "请选择" so checkInfo treats them as unselected; missing
                // codes become empty strings.
                pm.put("name", StringUtils.isEmptyString(name) ? "请选择" : name);
                pm.put("code", StringUtils.isEmptyString(code) ? "" : code);
                pm.put("ziName", StringUtils.isEmptyString(ziName) ? "请选择" : ziName);
                pm.put("ziCode", StringUtils.isEmptyString(ziCode) ? "" : ziCode);
                szSelectList.add(pm);
                String cxj = bean.getCxj();
                String fcxj = bean.getFcxj();
                String zs = bean.getZs();
                String ccc = bean.getSpccc();
                String fccc = bean.getFspccc();
                String xiongjing = bean.getXiongJing();
                String shugao = bean.getShuGao();
                // key equals the new row's index because caifaList was just appended, which keeps
                // the arrays keyed 0..n-1. The two volume fields and the non-commercial output
                // default to "0"; the other fields default to empty.
                int key = caifaList.size() - 1;
                editCXJArray.put(key, StringUtils.isEmptyString(cxj) ? "0" : cxj);
                editFCXJArray.put(key, StringUtils.isEmptyString(fcxj) ? "0" : fcxj);
                editZSArray.put(key, StringUtils.isEmptyString(zs) ? "" : zs);
                editCCCArray.put(key, StringUtils.isEmptyString(ccc) ? "" : ccc);
                editFCCCArray.put(key, StringUtils.isEmptyString(fccc) ? "0" : fccc);
                editXiongjingArray.put(key, StringUtils.isEmptyString(xiongjing) ? "" : xiongjing);
                editShuGaoArray.put(key, StringUtils.isEmptyString(shugao) ? "" : shugao);
            }
        } else {
            addInitItem();
        }

        // convert binds one row: each EditText gets a TextSwitcher that reports to this activity's
        // SaveEdit, is tagged with its position, and has its text restored from the matching
        // array.
        caifaAdapter = new CommonAdapter<String>(getApplicationContext(), R.layout.caifa_list_item, caifaList) {

            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                TextView tvTitle = viewHolder.getView(R.id.tv_title);
                View viewShuzhong = viewHolder.getView(R.id.tv_shuzhongbitian);
                setXiaoeTitle(tvTitle, position, caifaList.get(position));
                EditText etCXJ = viewHolder.getView(R.id.et_spcxj);
                etCXJ.addTextChangedListener(new TextSwitcher(etCXJ, CaifaShuzhongActivity.this));
                etCXJ.setTag(position);
                etCXJ.setText(editCXJArray.get(position));
                // The filters are set after setText, so they limit later typing and do not
                // reformat the restored value.
                etCXJ.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(0)});
                EditText etFCXJ = viewHolder.getView(R.id.et_fspcxj);
                etFCXJ.addTextChangedListener(new TextSwitcher(etFCXJ, CaifaShuzhongActivity.this));
                etFCXJ.setTag(position);
                etFCXJ.setText(editFCXJArray.get(position));
                etFCXJ.setFilters(new InputFilter[]{new MoneyValueFilter()});
                EditText etZhuShu = viewHolder.getView(R.id.et_zs);
                etZhuShu.addTextChangedListener(new TextSwitcher(etZhuShu, CaifaShuzhongActivity.this));
                etZhuShu.setTag(position);
                etZhuShu.setText(editZSArray.get(position));
                EditText etXiongjing = viewHolder.getView(R.id.et_xiongjing);
                etXiongjing.addTextChangedListener(new TextSwitcher(etXiongjing, CaifaShuzhongActivity.this));
                etXiongjing.setTag(position);
                etXiongjing.setText(editXiongjingArray.get(position));
                etXiongjing.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
                EditText etShuGao = viewHolder.getView(R.id.et_shugao);
                etShuGao.addTextChangedListener(new TextSwitcher(etShuGao, CaifaShuzhongActivity.this));
                etShuGao.setTag(position);
                etShuGao.setText(editShuGaoArray.get(position));
                etShuGao.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
                // The height field, its marker and the species-required marker are shown only for
                // the two linNongXiaoE types.
                if ("linNongXiaoE".equals(applyType) || "linNongXiaoE12".equals(applyType)) {
                    View llShugao = viewHolder.getView(R.id.ll_shugao);
                    View tvShuHao = viewHolder.getView(R.id.tv_xuji_xinghao);
                    llShugao.setVisibility(View.VISIBLE);
                    tvShuHao.setVisibility(View.VISIBLE);
                    viewShuzhong.setVisibility(View.VISIBLE);
                } else {
                    viewShuzhong.setVisibility(View.INVISIBLE);
                }
                EditText etCCC = viewHolder.getView(R.id.et_spccc);
                etCCC.addTextChangedListener(new TextSwitcher(etCCC, CaifaShuzhongActivity.this));
                etCCC.setTag(position);
                etCCC.setText(editCCCArray.get(position));
                etCCC.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(0)});

                EditText etFCCC = viewHolder.getView(R.id.et_fspccc);
                etFCCC.addTextChangedListener(new TextSwitcher(etFCCC, CaifaShuzhongActivity.this));
                etFCCC.setTag(position);
                etFCCC.setText(editFCCCArray.get(position));
                etFCCC.setFilters(new InputFilter[]{new MoneyValueFilter()});
                // Relabels the volume and output fields and hides the non-commercial fields. The
                // hints set here must stay equal to the strings SaveEdit compares, or edits to
                // these two fields are not stored.
                TextView tvCXJ = viewHolder.getView(R.id.tv_spcxj);
                tvCXJ.setText("蓄积量");
                etCXJ.setHint("请输入蓄积量    ");
                View rlFCXJ = viewHolder.getView(R.id.rl_fspcxj);
                rlFCXJ.setVisibility(View.GONE);
                View lineFCXJ = viewHolder.getView(R.id.line_fspcxj);
                lineFCXJ.setVisibility(View.GONE);
                TextView tvCCC = viewHolder.getView(R.id.tv_spccc);
                tvCCC.setText("出材量");
                etCCC.setHint("请输入出材量    ");
                View rlFCCC = viewHolder.getView(R.id.ll_fspccc);
                rlFCCC.setVisibility(View.GONE);
                View lineFCCC = viewHolder.getView(R.id.line_fspccc);
                lineFCCC.setVisibility(View.GONE);
                // tvShuzhongZi shows the parent name and keeps the parent code in its tag;
                // tvShuzhong, bound next, shows the child.
                TextView tvShuzhongZi = viewHolder.getView(R.id.tv_shuzhong);

                TextView tvShuzhong = viewHolder.getView(R.id.tv_shuzhong_zi);
                HashMap<String, String> pm = szSelectList.get(position);
                tvShuzhongZi.setText(pm.get("name"));
                tvShuzhongZi.setTag(pm.get("code"));
                // Tapping the parent row points clickText at the child TextView before the picker
                // opens, so a child list loaded after a new parent is chosen lands in this row's
                // child field.
                viewHolder.getView(R.id.rl_shuzhong).setOnClickListener(v -> {
                    clickText = tvShuzhong;
                    showShuzhongOptions(tvShuzhongZi, position);
                });
                tvShuzhong.setText(pm.get("ziName"));
                tvShuzhong.setTag(pm.get("ziCode"));
                // The child list can only be loaded once a parent is chosen, and the request uses
                // the parent code kept in the view tag. clickPosition and isClickChild are set for
                // getZiCondition, which then opens the child picker.
                viewHolder.getView(R.id.rl_shuzhong_zi).setOnClickListener(v -> {
                    if (!"请选择".equals(tvShuzhongZi.getText().toString()) && StringUtils.isNotEmptyString(tvShuzhongZi.getText().toString())) {
                        szZiNameList = new ArrayList<>();
                        szZiCodeList = new ArrayList<>();
                        conditionImpl.getConditionZiData("09", tvShuzhongZi.getTag().toString(), false);
                        clickPosition = position;
                        clickText = tvShuzhong;
                        isClickChild = true;
                    }
                });
                viewHolder.getView(R.id.iv_cf_add).setOnClickListener(v -> {
                    addCaifa();
                });
                viewHolder.getView(R.id.iv_cf_delete).setOnClickListener(v -> {
                    deleteCaifa(position);
                });

                // Asks judgeXuji to compute volume from this row's diameter, stem count and child
                // species; a successful result is written into this row's volume field.
                viewHolder.getView(R.id.tv_spcxj_js).setOnClickListener(v -> {
                    judgeXuji(etXiongjing, etZhuShu, position, etCXJ);
                });
            }
        };
        rvCaifa.setLayoutManager(new LinearLayoutManager(this));
        rvCaifa.setAdapter(caifaAdapter);
    }

    /**
     * 设置采伐树种提示标题
     */
    private void setXiaoeTitle(TextView tvTitle, int position, String content) {
        // For the linNongXiaoE types the first row is the main species and later rows count from
        // 1, so position 2 reads 采伐树种2; for other types titles count from 1, so position 2 reads
        // 采伐树种3.
        if ("linNongXiaoE".equals(applyType) || "linNongXiaoE12".equals(applyType)) {
            if (position == 0) {
                tvTitle.setText("主要采伐树种");
            } else {
                tvTitle.setText("采伐树种" + position);
            }
        } else {
            tvTitle.setText("采伐树种" + (position + 1));
        }
    }

    /**
     * 校验胸径、株数和树种后请求计算蓄积
     */
    void judgeXuji(EditText etXiongjing, EditText etZhuShu, int position, EditText etCXJ) {
        // Checks run in order and stop at the first failure with a toast: diameter empty, diameter
        // zero, count empty, count zero, then a missing child species code in this row's map. The
        // request is made only when all of them pass.
        if (etXiongjing.getText() == null || TextUtils.isEmpty(etXiongjing.getText().toString())) {
            Toast.makeText(this, "平均胸径不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.parseDouble(etXiongjing.getText().toString()) == 0) {
            Toast.makeText(this, "平均胸径不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etZhuShu.getText() == null || TextUtils.isEmpty(etZhuShu.getText().toString())) {
            Toast.makeText(this, "株数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.parseDouble(etZhuShu.getText().toString()) == 0) {
            Toast.makeText(this, "株数不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        // The child code is read from szSelectList, not from the view, so a child counts as chosen
        // as soon as its map is updated.
        if (szSelectList.get(position) == null || TextUtils.isEmpty(szSelectList.get(position).get("ziCode"))) {
            Toast.makeText(this, "树种不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        getNetXuji(etXiongjing, etZhuShu, szSelectList.get(position).get("ziCode"), etCXJ);
    }

    /**
     * 请求网络获取蓄积
     */
    private void getNetXuji(EditText etXiongjing, EditText etZhuShu, String ziCode, EditText etCXJ) {
        // Returns without a request when no base-info record exists, since its county and origin
        // codes are sent with it. The loading dialog is dismissed on both the success and the
        // failure path.
        BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
        if (baseInfoBean == null) {
            return;
        }
        showLoadingDialog("加载中");
        UserModel.getInstance().getXujiNet(etXiongjing.getText().toString(), etZhuShu.getText().toString(),
                baseInfoBean.getBian_xian_dwdm(), baseInfoBean.getQi_yuan_dm(), ziCode, new ApiCallBack() {
                    @Override
                    public void onSuccessful(String result) {
                        dismissLoadingDialog();
                        // On success the server's data string replaces the row's volume text; a
                        // response that is not successful shows its message and leaves the field
                        // unchanged.
                        XujiBean response = new Gson().fromJson(result, XujiBean.class);
                        if (response.isSuccess()) {
                            etCXJ.setText(response.getData());
                        } else {
                            ToastUtil.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtil.showShort("服务器异常，请稍候再试");
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 初始化添加第一个Item
     */
    private void addInitItem() {
        // Builds row 0 only, so it must be called while the lists and arrays are empty. The two
        // linNongXiaoE types start with a preset parent and child species; other types start
        // unselected. Every value, including count and diameter, starts at "0".
        caifaList.add("采伐树种" + 1);
        HashMap<String, String> pm = new HashMap<>();
        if ("linNongXiaoE12".equals(applyType)) {
            pm.put("name", "阔叶林");
            pm.put("code", "02");
            pm.put("ziName", "桉树");
            pm.put("ziCode", "550");
        } else if ("linNongXiaoE".equals(applyType)) {
            pm.put("name", "阔叶林");
            pm.put("code", "02");
            pm.put("ziName", "速生桉");
            pm.put("ziCode", "551");
        } else {
            pm.put("name", "请选择");
            pm.put("code", "");
            pm.put("ziName", "请选择");
            pm.put("ziCode", "");
        }
        szSelectList.add(pm);
        editCXJArray.put(0, "0");
        editFCXJArray.put(0, "0");
        editZSArray.put(0, "0");
        editCCCArray.put(0, "0");
        editFCCCArray.put(0, "0");
        editXiongjingArray.put(0, "0");
        editShuGaoArray.put(0, "0");
    }

    /**
     * 点击添加采伐
     */
    private void addCaifa() {
        // Appends a row with the same defaults as addInitItem. Each new key is that array's
        // current size, which is the next position only while the keys run 0..n-1.
        HashMap<String, String> pm = new HashMap<>();
        if ("linNongXiaoE12".equals(applyType)) {
            pm.put("name", "阔叶林");
            pm.put("code", "02");
            pm.put("ziName", "桉树");
            pm.put("ziCode", "550");
        } else if ("linNongXiaoE".equals(applyType)) {
            pm.put("name", "阔叶林");
            pm.put("code", "02");
            pm.put("ziName", "速生桉");
            pm.put("ziCode", "551");
        } else {
            pm.put("name", "请选择");
            pm.put("code", "");
            pm.put("ziName", "请选择");
            pm.put("ziCode", "");
        }
        szSelectList.add(pm);
        // getItemCount is read before caifaList grows, so with two rows the new label is 采伐树种3.
        caifaList.add("采伐树种" + (caifaAdapter.getItemCount() + 1));
        editCXJArray.put(editCXJArray.size(), "0");
        editFCXJArray.put(editFCXJArray.size(), "0");
        editZSArray.put(editZSArray.size(), "0");
        editCCCArray.put(editCCCArray.size(), "0");
        editFCCCArray.put(editFCCCArray.size(), "0");
        editXiongjingArray.put(editXiongjingArray.size(), "0");
        editShuGaoArray.put(editShuGaoArray.size(), "0");
        caifaAdapter.notifyDataSetChanged();
    }

    private void deleteCaifa(int position) {
        // At least one row is kept. Otherwise the row's map and label are removed and each array
        // is rebuilt so that later rows shift down one key.
        if (caifaAdapter.getItemCount() > 1) {
            szSelectList.remove(position);
            caifaList.remove(position);
            editCXJArray = deleteSparseArray(editCXJArray, position);
            editFCXJArray = deleteSparseArray(editFCXJArray, position);
            editZSArray = deleteSparseArray(editZSArray, position);
            editXiongjingArray = deleteSparseArray(editXiongjingArray, position);
            editShuGaoArray = deleteSparseArray(editShuGaoArray, position);
            editCCCArray = deleteSparseArray(editCCCArray, position);
            editFCCCArray = deleteSparseArray(editFCCCArray, position);
            caifaAdapter.notifyDataSetChanged();
            ToastUtil.showShort("删除成功");
        } else {
            Toast.makeText(this, "最少要有一个", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies every entry except the one at index position into a new array keyed 0..n-2. Example:
     * keys 0, 1 and 2 holding a, b and c with position 1 give 0→a and 1→c. Matching on index
     * rather than key works because the arrays keep keys 0..n-1.
     */
    private SparseArray<String> deleteSparseArray(SparseArray<String> sparseArray, int position) {
        SparseArray<String> nArray = new SparseArray<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            if (position != i) {
                int key = sparseArray.keyAt(i);
                nArray.put(nArray.size(), sparseArray.get(key));
            }
        }
        return nArray;
    }

    /**
     * 添加采伐保存本地
     */
    private List<CaifaBean> addSaveLocal() {
        // Builds one CaifaBean per row from the species map, the seven values at the same key,
        // infoId, and the user id and uuid from preferences.
        List<CaifaBean> caifaBeanList = new ArrayList<>();
        for (int i = 0; i < caifaAdapter.getItemCount(); i++) {
            Map<String, String> map = szSelectList.get(i);
            CaifaBean.Builder builder = new CaifaBean.Builder();
            CaifaBean caifaBean = builder.szName(map.get("name")).infoId(infoId).szCode(map.get("code")).szZiName(map.get("ziName")).szZiCode(map.get("ziCode"))
                    .cxj(editCXJArray.get(i)).fcxj(editFCXJArray.get(i)).zs(editZSArray.get(i)).xiongJing(editXiongjingArray.get(i))
                    .shuGao(editShuGaoArray.get(i)).spccc(editCCCArray.get(i)).fspccc(editFCCCArray.get(i))
                    .userId(MySharedPreference.getUserId() + "").uuId(MySharedPreference.getUuid()).build();
            caifaBeanList.add(caifaBean);
        }
        // Stored rows are deleted before the new list is inserted, so this list takes the place of
        // the last save.
        DBManager.getInstance(getApplicationContext()).deleteCaifaBeanAll();

        DBManager.getInstance(getApplicationContext()).insertCaifaBeanList(caifaBeanList);
        return caifaBeanList;
    }

    private void initView() {
        // Shows the back control and picks the header that matches the apply type read from
        // preferences.
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("申请采伐证");
        applyType = MySharedPreference.getApplyType();
        if ("linNongXiaoE".equals(applyType) || "linNongXiaoE12".equals(applyType)) {
            llXiaoeHead3.setVisibility(View.VISIBLE);
            llYibanHead2.setVisibility(View.GONE);
        } else {
            llXiaoeHead3.setVisibility(View.GONE);
            llYibanHead2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_caifa_shuzhong;
    }

    private void goBack() {
        // Rows are saved without running checkInfo, so incomplete entries are kept when leaving
        // the screen.
        addSaveLocal();
        finish();
    }

    @OnClick({R.id.btn_back, R.id.btn_next, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                goBack();
                break;
            case R.id.btn_next:
                // checkInfo returns -1 when every check passes. Each other code maps to one
                // message below, and the method returns without saving.
                int jiance = checkInfo();
                if (1 == jiance) {
                    Toast.makeText(this, "请选择树种", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (2 == jiance) {
                    Toast.makeText(this, "请填写蓄积量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (3 == jiance) {
                    Toast.makeText(this, "请填写非商品林蓄积量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (4 == jiance) {
                    Toast.makeText(this, "请填写株数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (5 == jiance) {
                    Toast.makeText(this, "请填写出材量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (6 == jiance) {
                    Toast.makeText(this, "请填写非商品林出材量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (7 == jiance) {
                    Toast.makeText(this, "出材总量不能大于蓄积总量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (8 == jiance) {
                    Toast.makeText(this, "蓄积总量不能大于小班蓄积", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (9 == jiance) {
                    Toast.makeText(this, "出材总量不能大于采伐蓄积", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (10 == jiance) {
                    Toast.makeText(this, "树种株数不能大于采伐株数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (11 == jiance) {
                    Toast.makeText(this, "总蓄积量不能超过15立方米", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (12 == jiance) {
                    Toast.makeText(this, "请填写平均胸径", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (13 == jiance) {
                    Toast.makeText(this, "蓄积不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (14 == jiance) {
                    Toast.makeText(this, "株数不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (15 == jiance) {
                    Toast.makeText(this, "总蓄积量不能超过30立方米", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Codes 16 and 17 open the notice dialog instead of showing a toast.
                if (16 == jiance) {
                    dialogAnshu();
                    return;
                }
                if (17 == jiance) {
                    dialogAnshu();
                    return;
                }
                // Rows are saved before the branch, so both the online path and the offline path
                // use what was just written.
                List<CaifaBean> caifaBeans = addSaveLocal();
                BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
                // The next online step opens only when the network is up and either the type is
                // yiBanLinMuCaiFa or the base info has a notification signature. Any other case
                // goes to noNetTip, which offers offline storage.
                if ((applyType.equals("yiBanLinMuCaiFa") || !TextUtils.isEmpty(baseInfoBean.getNotificationSign())) && NetWorkUtils.isNetConnected(this)) {
                    turnToNextStep();
                } else {
                    noNetTip(baseInfoBean, caifaBeans);
                }
                break;
            case R.id.ll_left:
                goBack();
                break;
        }
    }

    /**
     * 开启暗示弹窗
     */
    private void dialogAnshu() {
        // Shows a one-button notice with a fixed message; dismissing it leaves the user on this
        // screen.
        String message = "该地区属于试点区域，根据《广西进一步深化人工商品林采伐管理改革方案的复函》（办资字〔2023〕104号）要求，对林农个人申请采伐桉树人工商品林采伐面积1公顷（含）以下的或采伐蓄积量30立方米以上、120立方米（含）以下的，属于小额采伐，请单独申请。";
        MyAlertDialog alertDialog = new MyAlertDialog(this).builder();
        alertDialog.setGone()
                .setTitle("提示")
                .setMsg(message)
                .setPositiveButton("我已知晓", v -> alertDialog.dismiss())
                .show();
    }


    private void noNetTip(BaseInfoBean baseInfoBean, List<CaifaBean> caifaBeans) {
        // Two cases reach here. With no network the user may choose to cache the application. With
        // a network the signature is missing, and confirming also stores the application offline.
        if (!NetWorkUtils.isNetConnected(this)) {
            DialogUtil.createDefaultDialog(this, "提示", "当前无网络，是否缓存本地？", "确定", dialog -> {
                dialog.dismiss();
                saveOfflineDb(baseInfoBean, caifaBeans);
            }, "取消", IDialog::dismiss);
        } else {
            DialogUtil.createDefaultDialog(this, "提示", "告知书签名为空", "确定", dialog -> {
                dialog.dismiss();
                saveOfflineDb(baseInfoBean, caifaBeans);
            }, "", IDialog::dismiss);
        }

    }


    /**
     * 保存离线到本地
     */
    private void saveOfflineDb(BaseInfoBean baseInfoBean, List<CaifaBean> caifaBeans) {
        OfflineApplyBean offlineApplyBean = new OfflineApplyBean();
        // The record name joins the user's real name with a timestamp in yyyyMMddHHmmss form, and
        // the time field holds the current time string.
        offlineApplyBean.setName(UserManager.getInstance().getUserInfoBean().getRealName() + DateUtils.parseTime("yyyyMMddHHmmss"));
        offlineApplyBean.setType(applyType);
        offlineApplyBean.setTime(DateUtils.getCurrentTimeStr());

        // The rows are serialized into the base info, and the base info with them into the record,
        // so the whole application is stored as one JSON string.
        baseInfoBean.setShuzhongListStr(new Gson().toJson(caifaBeans));
        offlineApplyBean.setApplyContentStr(new Gson().toJson(baseInfoBean));
        offlineApplyBean.setUuid(baseInfoBean.getUuId());
        // The uuid acts as the key: an existing record with the same uuid is deleted before the
        // insert, so saving again replaces the record instead of adding a second one.
        OfflineApplyBean offlineApplyBean1 = DbOperationHelper.queryOneByPrimaryKey(OfflineApplyBean.class, "uuid", offlineApplyBean.getUuid());
        if (offlineApplyBean1 != null) {
            DbOperationHelper.deleteByPrimaryKey(OfflineApplyBean.class, "uuid", offlineApplyBean.getUuid());
        }
        DbOperationHelper.insert(offlineApplyBean);

        closeApplyPage();
    }

    private void closeApplyPage() {
        // Finishes the earlier screens of the application flow, opens the offline list, then
        // finishes this screen last.
        ActivityCollector.finishOne(OfflineApplyActivity.class);
        ActivityCollector.finishOne(GaozhiBookActivity.class);
        ActivityCollector.finishOne(CommonInfoActivity.class);
        ActivityCollector.finishOne(BaseInfoActivity.class);
        startActivity(new Intent(this, OfflineApplyActivity.class));
        ActivityCollector.finishOne(CaifaShuzhongActivity.class);
    }

    private void turnToNextStep() {
        Intent intent = new Intent();
        if ("linNongXiaoE".equals(applyType) || "linNongXiaoE12".equals(applyType)) {
            intent.setClass(this, CertificateXiaoeActivity.class);
        } else {
            intent.setClass(this, CertificateAnnexActivity.class);
        }
        // Passes on the isEdit flag this screen received, defaulting to false.
        intent.putExtra("isEdit", getIntent().getBooleanExtra("isEdit", false));
        startActivity(intent);
    }

    /**
     * 校验填写内容，返回错误码，-1 表示校验通过
     */
    private int checkInfo() {
        // Row checks run in order and stop at the first failing row: species unselected (1),
        // volume empty (2), non-commercial volume empty (3); then, for yiBanLinMuCaiFa only, count
        // (4), diameter (12) and output (5); then non-commercial output empty (6).
        double totalXj = 0;
        double shuZhaoZongXj = 0;
        int result = -1;
        int size = caifaAdapter.getItemCount();
        BaseInfoBean baseInfoBean = DBManager.getInstance(getApplicationContext()).getBaseInfoBean();
        for (int i = 0; i < size; i++) {
            Map<String, String> map = szSelectList.get(i);
            String name = map.get("name");
            String ziName = map.get("ziName");
            if ("请选择".equals(name) || "请选择".equals(ziName)) {
                result = 1;
                break;
            }
            String cxj = editCXJArray.get(i);
            if (TextUtils.isEmpty(cxj)) {
                result = 2;
                break;
            }
            String fcxj = editFCXJArray.get(i);
            if (TextUtils.isEmpty(fcxj)) {
                result = 3;
                break;
            }
            String zs = editZSArray.get(i);
            if ("yiBanLinMuCaiFa".equals(applyType) && TextUtils.isEmpty(zs)) {
                result = 4;
                break;
            }
            String xiongjing = editXiongjingArray.get(i);
            if ("yiBanLinMuCaiFa".equals(applyType) && TextUtils.isEmpty(xiongjing)) {
                result = 12;
                break;
            }

            String ccc = editCCCArray.get(i);
            if ("yiBanLinMuCaiFa".equals(applyType) && TextUtils.isEmpty(ccc)) {
                result = 5;
                break;
            }
            String fccc = editFCCCArray.get(i);
            if (TextUtils.isEmpty(fccc)) {
                result = 6;
                break;
            }

            // An empty output, which other types allow, counts as 0. Example: volume 10,
            // non-commercial volume 0, output 12 and non-commercial output 0 give 12 > 10 and code
            // 7.
            if (TextUtils.isEmpty(ccc)) {
                ccc = "0";
            }
            double douCcc = Double.parseDouble(ccc);
            double douFccc = Double.parseDouble(fccc);
            double douFcxj = Double.parseDouble(fcxj);
            double douCxj = Double.parseDouble(cxj);

            double ddCCC = douCcc + douFccc;
            double ddCXJ = douFcxj + douCxj;

            // The running total includes only the rows checked before any break.
            shuZhaoZongXj += ddCXJ;
            if (ddCCC > ddCXJ) {
                result = 7;
                break;
            }
        }

        // The checks after the loop assign result without testing it first, so a later failure
        // replaces an earlier code. Code 8 compares the summed row volumes, passed through
        // Utils.DecimalString2, with the base info's stand volume when one is present.
        if (!TextUtils.isEmpty(baseInfoBean.getXiao_ban_xj())) {
            double xiaoBanXj = Double.parseDouble(baseInfoBean.getXiao_ban_xj());
            double zongXj = Utils.DecimalString2(shuZhaoZongXj);
            if (zongXj > xiaoBanXj) {
                result = 8;
            }

        }
        // Only for linNongXiaoE: sums the non-empty volumes and returns 15 when the sum is over 30
        // and the county code starts with "45". Example: volumes 20 and 15 give 35, and code 15
        // for such a county.
        if ("linNongXiaoE".equals(applyType)) {
            for (int i = 0; i < editCXJArray.size(); i++) {
                if (!TextUtils.isEmpty(editCXJArray.get(i))) {
                    totalXj += Double.parseDouble(editCXJArray.get(i));
                }
            }
            String bianXian = baseInfoBean.getBian_xian_dwdm();
            if (totalXj > 30 && bianXian != null && bianXian.startsWith("45")) {
                result = 15;
            }
        }


        // For yiBanLinMuCaiFa an empty or zero count in any row gives 14, so an empty count first
        // found as code 4 is reported as 14.
        for (int i = 0; i < editZSArray.size(); i++) {
            if ("yiBanLinMuCaiFa".equals(applyType)) {
                if (TextUtils.isEmpty(editZSArray.get(i))) {
                    result = 14;
                    break;
                }
                if (Double.parseDouble(editZSArray.get(i)) == 0) {
                    result = 14;
                    break;
                }
            }

        }

        return result;
    }

    private void showShuzhongOptions(TextView tv, int position) {
        // The callback reads the chosen index from szNameList and szCodeList, so the picker has
        // entries only after getBaseCondition has filled them.
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择树种", (options1, option2, options3, v) -> {
            String name = szNameList.get(options1);
            String code = szCodeList.get(options1);
            // Choosing a different parent loads its children. getZiCondition then writes the first
            // child into this row, but it does not open the child picker because isClickChild is
            // false.
            if (!name.equals(tv.getText().toString())) {
                szZiNameList = new ArrayList<>();
                szZiCodeList = new ArrayList<>();
                conditionImpl.getConditionZiData("09", code, true);
                clickPosition = position;
                isClickChild = false;
            }
            // The row's child is reset to "请选择" here whether or not the parent changed.
            HashMap<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("code", code);
            map.put("ziName", "请选择");
            map.put("ziCode", "");
            szSelectList.set(position, map);
            tv.setText(name);
            tv.setTag(code);
        });
        pvOptions.setPicker(szNameList);
        pvOptions.show();
    }

    private void showShuzhongZiOptions(TextView tv, int position) {
        // The choices come from szZiNameList and szZiCodeList as filled by the last
        // getZiCondition.
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, "选择树种", (options1, option2, options3, v) -> {
            // The parent fields come from the row's current map.
            String name = szZiNameList.get(options1);
            String code = szZiCodeList.get(options1);
            HashMap<String, String> map = new HashMap<>();
            map.put("ziName", name);
            map.put("ziCode", code);
            map.put("name", szSelectList.get(position).get("name"));
            map.put("code", szSelectList.get(position).get("code"));

            szSelectList.set(position, map);
            tv.setText(name);
        });
        pvOptions.setPicker(szZiNameList);
        pvOptions.show();
    }

    @Override
    public void SaveEdit(int position, String content, EditText editText) {
        // Routes an edit to the array for that value by the field's hint text, keyed by the row
        // position. A hint that matches none of these strings is ignored.
        if ("请输入商品林蓄积".contentEquals(editText.getHint()) || "请输入蓄积量    ".contentEquals(editText.getHint())) {
            editCXJArray.put(position, content);
        } else if ("请输入非商品林蓄积".contentEquals(editText.getHint())) {
            editFCXJArray.put(position, content);

        } else if ("请输入株数".contentEquals(editText.getHint())) {
            editZSArray.put(position, content);
        } else if ("请输入平均胸径".contentEquals(editText.getHint())) {
            editXiongjingArray.put(position, content);
        } else if ("请输入平均树高".contentEquals(editText.getHint())) {
            editShuGaoArray.put(position, content);
        } else if ("请输入商品林出材量".contentEquals(editText.getHint()) || "请输入出材量    ".contentEquals(editText.getHint())) {
            editCCCArray.put(position, content);
        } else if ("请输入非商品林出材量".contentEquals(editText.getHint())) {
            editFCCCArray.put(position, content);
        }
    }

    @Override
    public void showMess(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dissDialog() {
        // Closes the loading dialog on behalf of the IBaseCondition flow.
        dismissLoadingDialog();
    }

    @Override
    public void getBaseCondition(AllBasicResp conditionBean) {
        // Appends to the parent lists without clearing them; with no data they stay empty.
        if (conditionBean != null && conditionBean.getData() != null && conditionBean.getData().size() > 0) {
            for (int i = 0; i < conditionBean.getData().size(); i++) {
                BasicCodeBean dataBean = conditionBean.getData().get(i);
                szNameList.add(dataBean.getBasicName());
                szCodeList.add(dataBean.getBasicCode());
            }
        }
    }

    @Override
    public void getZiCondition(AllBasicResp conditionBean, boolean isSetFirst) {
        // isSetFirst is not read here. When data is present, the first child is written into
        // clickText and into the map at clickPosition, keeping that row's parent name and code.
        // The child picker then opens if isClickChild is set. With no data nothing changes.
        if (conditionBean != null && conditionBean.getData() != null && conditionBean.getData().size() > 0) {
            for (int i = 0; i < conditionBean.getData().size(); i++) {
                BasicCodeBean dataBean = conditionBean.getData().get(i);
                szZiNameList.add(dataBean.getBasicName());
                szZiCodeList.add(dataBean.getBasicCode());
            }
            clickText.setText(szZiNameList.get(0));
            HashMap<String, String> map = new HashMap<>();
            map.put("name", szSelectList.get(clickPosition).get("name"));
            map.put("code", szSelectList.get(clickPosition).get("code"));
            map.put("ziName", szZiNameList.get(0));
            map.put("ziCode", szZiCodeList.get(0));
            szSelectList.set(clickPosition, map);
            if (isClickChild) {
                showShuzhongZiOptions(clickText, clickPosition);
            }
        }
    }
}
