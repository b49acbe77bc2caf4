/*
 * Shows an editable form for the current task and saves it back to the local database when the
 * screen is left. On start it loads the task's ZuoyeBean and resolves the stored city and county
 * codes into names. It does this through two chained lookups (field 2000, then 3000), and only
 * then builds the rows for the menu given by the "menuno" extra and hands them to the adapter. Row
 * clicks open date pickers, administrative or basic-code pickers, or add or delete tree-species
 * groups. On the back arrow or back key, saveDb maps row contents into beans and replaces the
 * task's stored records.
 */
package com.lorvotro.gxlinmu.activity.design;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.activity.adapter.DataCollectionFilledAdapter;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.AllBasicResp;
import com.lorvotro.gxlinmu.modle.BasicCodeBean;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;
import com.lorvotro.gxlinmu.modle.SzdcBean;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.DataCollectionTableManager;
import com.lorvotro.gxlinmu.utils.Fun;
import com.lorvotro.gxlinmu.utils.ObjectCallBack;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.mapview.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every form row is a DynamicFormItemBean, and rows are told apart by their label (zdMc), their
 * type (zdType) and their group id (multiGroup), so the build and save methods must use the same
 * labels.
 */
public class InputActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    /**
     * Filled from the "module" extra; the row builders use their own local module value.
     */
    private int module = 0;
    /**
     * Chooses which rows are built and saved: "jbxx" and "szdc" have handlers, and any other value
     * gives an empty form and saves nothing.
     */
    private String menuNo = "";//菜单编号
    /**
     * The initial true is overwritten in initData with false when the extra is absent; refresh
     * copies this flag onto every row.
     */
    private boolean isEditTask = true;//是否可编辑任务


    /**
     * Starts with no data; the rows arrive through setNewData in refresh once the city and county
     * lookups finish.
     */
    private DataCollectionFilledAdapter mAdapter = new DataCollectionFilledAdapter(null);
    private ZuoyeBean zuoyeBean = new ZuoyeBean();
    /**
     * Every row created by addItemView is appended here in display order; refresh hands this list
     * to the adapter.
     */
    private List<DynamicFormItemBean> dynamicFormItemBeanList = new ArrayList<>();
    /**
     * Offset added to adapter positions in notifyItemRemoved; zero means the rows are not shifted
     * by a header.
     */
    private final int HEAD_LAYOUT = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set from the intent before data loading starts, so the screen is labelled
        // while the lookups run.
        initView();
        initData();
    }

    private void initData() {
        module = getIntent().getIntExtra("module", 0);
        menuNo = getIntent().getStringExtra("menuno");
        isEditTask = getIntent().getBooleanExtra("isEditTask", false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvData.setNestedScrollingEnabled(false);
        rvData.setLayoutManager(manager);
        rvData.setAdapter(mAdapter);


        // Every case first checks the row's edit flag, so a read-only task (isEditTask false)
        // ignores all row clicks.
        mAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            //子条目点击监听
            if (adapter != null && !CommonUtils.isCollectionEmpty(adapter.getData()) && position < adapter.getData().size()) {
                DynamicFormItemBean itemBean = (DynamicFormItemBean) adapter.getData().get(position);
                switch (itemView.getId()) {
                    case R.id.tv_date_content:
                        if (!itemBean.isEdit()) return;
                        showDateDialog((TextView) itemView, itemBean);
                        break;
                    case R.id.layout_root:
                        if (!itemBean.isEdit()) return;
                        // A fast repeated tap is dropped so two pickers or two network calls are
                        // not started.
                        if (Utils.isSelectFastClick()) {
                            return;
                        }
                        // The keyboard is hidden first so it does not cover the picker that opens
                        // afterwards.
                        Utils.hideSoftInput(InputActivity.this, rvData);
                        TextView tvSelect = itemView.findViewById(R.id.tv_content);
                        getAllBasicCode(itemBean, tvSelect, position);//获取网络数据
                        break;
                    case R.id.tv_delete:
                        if (!itemBean.isEdit()) return;
                        deleteMujianchi(position);
                        break;
                    case R.id.fl_add_item:
                        if (!itemBean.isEdit()) return;
                        addMultiGroup(position);
                        break;
                    default:
                        break;
                }
            }
        });

        //先查询出数据放进Viewlist  然后再打印UI
        zuoyeBean = TaskManager.getInstance().getZuoyeDetailDb(UserManager.getInstance().getTaskId());
        // A missing record becomes a blank bean so the getters below do not hit null; the form
        // then shows empty rows.
        if (zuoyeBean == null) {
            zuoyeBean = new ZuoyeBean();
        }
        // Starts the name-resolution chain: city names are looked up under the code from
        // conductShengCode, then county names under the city code, and only after both does
        // conductXzcode build and show the rows.
        getShiXianXzName(Fun.getInstance().conductShengCode(zuoyeBean.getShiBm()), "2000");
    }

    /**
     * 因为存的可能是XZ code  所以需要转为对应的NAME
     * 获取对应的市县的名字
     */
    private void getShiXianXzName(String xzCode, String zdDbBm) {
        // An empty parent code skips the lookup but still advances the chain, so the form is still
        // built when no city or county was stored.
        if (TextUtils.isEmpty(xzCode)) {
            conductXzcode(zdDbBm);//处理市县code
            return;
        }
        getXingzhengData(xzCode, content -> {
            List<XingzhengBean.DataBean> xzCodes = (List<XingzhengBean.DataBean>) content;
            for (XingzhengBean.DataBean bean : xzCodes) {
                // The same list is searched for the stored city code on the 2000 step or the
                // county code on the 3000 step, and the first match's name is copied onto
                // zuoyeBean.
                if (zdDbBm.equals("2000") && !TextUtils.isEmpty(zuoyeBean.getShiBm()) &&
                        zuoyeBean.getShiBm().equals(bean.getCode())) {
                    zuoyeBean.setShiName(bean.getName());
                    break;
                }
                if (zdDbBm.equals("3000") && !TextUtils.isEmpty(zuoyeBean.getXianBm()) &&
                        zuoyeBean.getXianBm().equals(bean.getCode())) {
                    zuoyeBean.setXianName(bean.getName());
                    break;
                }
            }
            // Runs after the loop whether or not a match was found, so an unknown code leaves the
            // name unchanged but does not stop the chain.
            conductXzcode(zdDbBm);//处理市县code
        });
    }

    private void conductXzcode(String zdDbBm) {
        // Trace: "2000" triggers a county lookup under shiBm with step "3000"; that callback calls
        // back here with "3000", which builds the rows and refreshes. Any other value does
        // nothing.
        if (zdDbBm.equals("2000")) {
            getShiXianXzName(zuoyeBean.getShiBm(), "3000");//处理县
        } else if (zdDbBm.equals("3000")) {
            //处理完毕
            setZuoyeDetail();// 数据code,置成对应的name,
            refresh();
        }
    }

    /**
     * 1. 优先网络数据;  网络断开时获取本地数据
     * 2. 对市  县  进行特殊处理, 选县之前必须先选市
     */
    private void getAllBasicCode(DynamicFormItemBean itemBean, TextView tvSelect, int position) {
        // City and county fields use the administrative list rather than the basic-code service,
        // because the county choices depend on the chosen city.
        if (itemBean.getZdDbBm().equals("2000") || itemBean.getZdDbBm().equals("3000")) {
            //是市县字段, 特殊处理
            String xzCode = "";
            if (itemBean.getZdDbBm().equals("2000")) {//是选市
                // The city list is always fetched under this fixed parent code.
                xzCode = "45";
            } else {//是选县
                // For a county, the city row must already have content; its selected code becomes
                // the parent for the county list, otherwise a toast is shown and no picker opens.
                for (DynamicFormItemBean bean : mAdapter.getData()) {
                    if (bean.getZdDbBm().equals("2000")) {
                        if (TextUtils.isEmpty(bean.getContent())) {
                            ToastUtil.showShort("请选择市");
                            return;
                        } else {
                            xzCode = bean.getSelectOneBasicsCode();
                        }
                        break;
                    }
                }
            }
            getXingzhengData(xzCode, content -> {
                List<XingzhengBean.DataBean> xzCodes = (List<XingzhengBean.DataBean>) content;
                showXzcodePicker(itemBean, tvSelect, xzCodes);
            });
            return;
        }

        // Every other select field fetches its code tree from the network by its zdDbBm; the
        // loading dialog is dismissed in both callbacks.
        showLoadingDialog("加载中");
        UserModel.getInstance().getAllBasicCodeNet(itemBean.getZdDbBm(), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                //接口成功
                Gson gson = new Gson();
                AllBasicResp response = gson.fromJson(result, AllBasicResp.class);
                // A reply whose code is not 200 closes the dialog without showing a picker or a
                // message.
                if (response.getCode() == 200) {
                    showOptionPicker(itemBean, tvSelect, response.getData());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                // Offline is detected by matching the error text; only then are the locally stored
                // codes used, and any other error is just shown as a toast.
                if (errorMsg.contains("网络断开,请连接网络!")) {
                    //离线登录下拉框
                    conductNoNetBasicCode(itemBean.getZdDbBm(), content -> {
                        if (content == null) return;
                        List<BasicCodeBean> allList = (List<BasicCodeBean>) content;
                        showOptionPicker(itemBean, tvSelect, allList);
                    });
                } else {
                    ToastUtil.showShort(errorMsg);
                }
            }
        });
    }

    //暂时处理只有两层的数据
    private void conductNoNetBasicCode(String basicType, ObjectCallBack editContentCallBack) {
        // Rebuilds a two-level tree from the flat cached list. Roots are entries of this type
        // whose parent is "0", and each root's children are same-type entries whose parentCode
        // equals the root's basicCode. Example: root code "1" collects entries with parent "1";
        // deeper levels are not attached.
        TaskManager.getInstance().getYibanAllBasicCodeList(content -> {
            // With no cached codes the callback is never invoked, so no picker appears.
            if (content == null) {
                return;
            }
            List<BasicCodeBean> allList = (List<BasicCodeBean>) content;
            List<BasicCodeBean> list = new ArrayList<>();
            for (BasicCodeBean bean : allList) {
                if (bean.getBasicType().equals(basicType) && bean.getParentCode().equals("0")) {
                    list.add(bean);
                }
            }
            for (BasicCodeBean bean : list) {
                List<BasicCodeBean> list2 = new ArrayList<>();
                for (BasicCodeBean bean2 : allList) {
                    if (bean.getBasicType().equals(bean2.getBasicType()) && bean2.getParentCode().equals(bean.getBasicCode())) {
                        list2.add(bean2);
                    }
                }
                bean.setChild(list2);
            }
            editContentCallBack.editContentCallBack(list);
        });
    }

    private void showXzcodePicker(DynamicFormItemBean itemBean, TextView tvSelect, List<XingzhengBean.DataBean> codeModels) {
        // Single-column picker; the chosen index selects both the name shown and the code stored.
        OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, itemBean.getZdMc(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            //可能是市也可能是县
            String code = codeModels.get(options1).getCode();
            // Choosing a city clears the county when the county's stored code does not start with
            // the new city code. For example, city "12" keeps county "1203" but clears "1303", so
            // a county from another city is not kept.
            if (itemBean.getZdDbBm().equals("2000")) {//是选市
                for (DynamicFormItemBean bean : mAdapter.getData()) {
                    if ("3000".equals(bean.getZdDbBm()) && !TextUtils.isEmpty(bean.getContent())
                            && !bean.getSelectOneBasicsCode().startsWith(code)) {
                        bean.setContent("");
                        bean.setSelectOneBasicsCode("");
                        // Only the first county row is checked.
                        break;
                    }
                }
            }
            String result = codeModels.get(options1).getName();//市或县
            itemBean.setContent(result);
            tvSelect.setText(result);
            itemBean.setSelectOneBasicsCode(code);
            // A full refresh is needed because a different row (the county) may have been cleared.
            mAdapter.notifyDataSetChanged();
        });

        pvOptions.setPicker(codeModels);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
    }

    //显示两层或三层
    private void showOptionPicker(DynamicFormItemBean itemBean, TextView tvSelect, List<BasicCodeBean> codeModels) {
        // Builds parallel lists for the picker: options2Child[i] holds the children of
        // codeModels[i], and options3Child[i][j] holds the children of options2Child[i][j].
        boolean isHaveTwo = false;
        boolean isHaveThree = false;
        ArrayList<List<BasicCodeBean>> options2Child = new ArrayList<>();//选项2的数据
        List<List<List<BasicCodeBean>>> options3Child = new ArrayList<>();//选项3的数据


        if (!CommonUtils.isCollectionEmpty(codeModels)) {

            for (BasicCodeBean codeModel : codeModels) {
                List<BasicCodeBean> childCodeModels = new ArrayList<>();
                if (!CommonUtils.isCollectionEmpty(codeModel.getChild())) {
                    childCodeModels.addAll(codeModel.getChild());
                    isHaveTwo = true;
                }
                // isHaveTwo is set by the first item that has children, so any item after it
                // without children aborts with a toast and no picker is shown.
                if (isHaveTwo && CommonUtils.isCollectionEmpty(childCodeModels)) {
                    ToastUtil.showShort("没有基础编码");
                    return;
                }
                options2Child.add(childCodeModels);
            }
            if (isHaveTwo) {
                for (List<BasicCodeBean> codeModel : options2Child) {
                    List<List<BasicCodeBean>> child = new ArrayList<>();
                    for (BasicCodeBean codeModel1 : codeModel) {
                        List<BasicCodeBean> childCodeModel = new ArrayList<>();
                        if (!CommonUtils.isCollectionEmpty(codeModel1.getChild())) {
                            childCodeModel.addAll(codeModel1.getChild());
                            isHaveThree = true;
                        }
                        // The same rule applies one level down: once any second-level entry had
                        // children, a later one without them aborts.
                        if (isHaveThree && CommonUtils.isCollectionEmpty(childCodeModel)) {
                            ToastUtil.showShort("没有基础编码");
                            return;
                        }
                        child.add(childCodeModel);
                    }
                    if (isHaveThree && CommonUtils.isCollectionEmpty(child)) {
                        ToastUtil.showShort("没有基础编码");
                        return;
                    }
                    options3Child.add(child);
                }
            }

            // The unused deeper lists are emptied so the callback's size checks treat those levels
            // as absent.
            if (!isHaveThree) {
                options3Child.clear();
            }
            if (!isHaveTwo) {
                options2Child.clear();
                options3Child.clear();
            }

            // The callback builds the display text from the chosen levels. With levels "A" and "B"
            // it gives "A B". If a third level is chosen, a non-empty third name such as "C"
            // replaces the text with "C", while an empty third name passes "A B" through
            // Utils.getShuzhongName.
            OptionsPickerView pvOptions = Utils.setOptionsPickerBuilder(this, itemBean.getZdMc(), (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                String result;
                //选中的第一个分类名字
                result = codeModels.get(options1).getBasicName();
                String shuzlbCode = codeModels.get(options1).getBasicCode();
                if (options2Child.size() > 0 && options2Child.get(options1) != null && options2Child.get(options1).size() > 0) {
                    //如果有二级
                    result += " " + options2Child.get(options1).get(options2).getBasicName();
                    shuzlbCode = options2Child.get(options1).get(options2).getBasicCode();
                    if (options3Child.size() > 0 && options3Child.get(options1).get(options2) != null && options3Child.get(options1).get(options2).size() > 0) {
                        //如果有三级
                        String threeContent = options3Child.get(options1).get(options2).get(options3).getBasicName();
                        shuzlbCode = options3Child.get(options1).get(options2).get(options3).getBasicCode();
                        if (TextUtils.isEmpty(threeContent)) {
                            result = Utils.getShuzhongName(result);
                        } else {
                            result = threeContent;
                        }
                    }
                }

                itemBean.setContent(result);
                tvSelect.setText(result);


                // Only the first- and second-level codes are stored on the row; saveJbxxViewList
                // and saveSzdcViewList read them back as the Dm fields.
                itemBean.setSelectOneBasicsCode(codeModels.get(options1).getBasicCode());
                if (options2Child.size() > 0 && options2Child.get(options1) != null && options2Child.get(options1).size() > 0) {
                    itemBean.setSelectTwoBasicsCode(options2Child.get(options1).get(options2).getBasicCode());

                }
            });

            // The number of picker columns follows the depth found above: three, two or one.
            if (isHaveThree) {
                pvOptions.setPicker(codeModels, options2Child, options3Child);
            } else if (isHaveTwo) {
                pvOptions.setPicker(codeModels, options2Child);
            } else {
                pvOptions.setPicker(codeModels);
            }
            pvOptions.setSelectOptions(0, 0, 0);
            pvOptions.show();
        } else {
            ToastUtil.showShort("暂无可选择的分类！");
        }
    }

    /**
     * The add_item row is the trailer of the last group. Clicking it turns the row into an "empty"
     * separator, or removes it when the row above is already empty, and then appends a new blank
     * group whose own trailer is a new add_item.
     */
    private void addMultiGroup(int position) {
        if (mAdapter.getData().size() > position) {
            DynamicFormItemBean dynamicFormItemBean = mAdapter.getData().get(position);
            if (dynamicFormItemBean.getZdType().equals("add_item")) {
                //先把本条目置为空
                if (position - 1 > 0 && mAdapter.getData().get(position - 1).getZdType().equals("empty")) {
                    //如果上个条目是空条目,则删除这个添加条目,不要把这个变成空条目
                    mAdapter.getData().remove(position);
                } else {
                    dynamicFormItemBean.setZdType("empty");
                    dynamicFormItemBean.setZdDbMc(dynamicFormItemBean.getZdType());
                    // The numeric type is recomputed from the new zdType so the adapter draws the
                    // row as a separator.
                    dynamicFormItemBean.setZdTypeInt(DataCollectionTableManager.getInstance().getType(dynamicFormItemBean.getZdType()));
                }
                // A fresh UUID is the new group's id, which deleteMujianchi later uses to remove
                // the whole group.
                addSzdcViewList(new SzdcBean(), Utils.getUUID(), "add_item");
                // refresh resets the adapter to dynamicFormItemBeanList, so the appended rows
                // appear with the current edit flag.
                refresh();
            }
        }
    }

    /**
     * Refuses when isLastOne finds only one group; otherwise every row sharing the clicked row's
     * group id is removed.
     */
    private void deleteMujianchi(int position) {
        if (mAdapter.getData().size() > position && !isLastOne()) {
            //先根据本条目得到multiGroup,然后删除所有相同的multiGroup的条目
            String multiGroup = mAdapter.getData().get(position).getMultiGroup();
            Iterator<DynamicFormItemBean> item = mAdapter.getData().iterator();
            while (item.hasNext()) {
                DynamicFormItemBean dynamicFormItemBean = item.next();
                // The add_item trailer is kept even when its group is deleted, so the form never
                // loses its add button.
                if (dynamicFormItemBean.getMultiGroup().equals(multiGroup)
                        && !dynamicFormItemBean.getZdType().equals("add_item")) {
                    // The index is read before the iterator removes the row so the notified
                    // position matches the row that disappears; removing through the iterator
                    // keeps the loop valid.
                    int deletePos = mAdapter.getData().indexOf(dynamicFormItemBean);
                    item.remove();
                    mAdapter.notifyItemRemoved(deletePos + HEAD_LAYOUT);
                }
            }

            // Deleting the last group leaves the previous group's "empty" separator directly
            // before add_item. Example: [..., empty(A), add_item] after deleting B; the separator
            // is then removed so add_item follows group A's rows.
            if (mAdapter.getData().size() > 1
                    && mAdapter.getData().get(mAdapter.getData().size() - 2).getZdType().equals("empty")
                    && mAdapter.getData().get(mAdapter.getData().size() - 1).getZdType().equals("add_item")) {
                //如果删除之后的倒数第二个为空且倒数第一个是添加条目,需要删除倒数第二个
                int deletePos = mAdapter.getData().size() - 2;
                mAdapter.getData().remove(deletePos);
                mAdapter.notifyItemRemoved(deletePos + HEAD_LAYOUT);
            }
        }

    }

    /**
     * Counts groups by rows with the delete flag, which addSzdcViewList sets only on each group's
     * species row; a count of exactly one shows a toast and blocks deletion.
     */
    private boolean isLastOne() {
        int num = 0;
        for (DynamicFormItemBean bean : mAdapter.getData()) {
            if (bean.isDelete()) {
                num++;
            }
        }
        if (num == 1) {
            ToastUtil.showShort("最后一组不能删除");
            return true;
        }
        return false;
    }

    private void setZuoyeDetail() {
        // Builds rows only into dynamicFormItemBeanList; the caller's refresh hands them to the
        // adapter.
        switch (menuNo) {
            case "jbxx":
                //基本信息
                addJbxxViewList();
                break;
            case "szdc":
                //树种调查
                List<SzdcBean> szdcBeans = TaskManager.getInstance().getZuoyeSzdcDb(UserManager.getInstance().getTaskId());
                // With no stored species records one blank SzdcBean is added, so the form always
                // shows at least one group.
                if (CommonUtils.isCollectionEmpty(szdcBeans)) {
                    szdcBeans.add(new SzdcBean());
                }
                for (SzdcBean szdcBean : szdcBeans) {
                    int pos = szdcBeans.indexOf(szdcBean);
                    String zdType = "empty";
                    // Only the last group gets the add_item trailer; earlier groups end with an
                    // "empty" separator.
                    if (pos == szdcBeans.size() - 1) {
                        zdType = "add_item";
                    }
                    addSzdcViewList(szdcBean, Utils.getUUID(), zdType);
                }
                break;
            default:
                break;
        }
    }

    private void addJbxxViewList() {
        // City and county use the 2000 and 3000 field codes that getAllBasicCode routes to the
        // administrative picker, and their stored codes become each row's first selected code.
        addItemView("市", zuoyeBean.getShiName(), "select_show", "2000", zuoyeBean.getShiBm(), "", false);
        addItemView("县", zuoyeBean.getXianName(), "select_show", "3000", zuoyeBean.getXianBm(), "", false);
        addItemView("林权证号", zuoyeBean.getLinQuanZh(), null,false);
        addItemView("林场", zuoyeBean.getLinChang(), null,false);
        addItemView("林班", zuoyeBean.getLinBan(), null,false);
        addItemView("工作区", zuoyeBean.getGongZuoQu(), null,false);
        addItemView("小班", zuoyeBean.getXiaoBan(), null,false);
        addItemView("小地名", zuoyeBean.getXiaoDiMing(), null,false);
        addItemView("林木权属", zuoyeBean.getLinQuanMc(), "select","01", zuoyeBean.getLinQuanDm(), "",false);
        addItemView("林木起源", zuoyeBean.getQiYuanMc(), "select","02", zuoyeBean.getQiYuanDm(), "",false);
        // Two-level selects join the first- and second-level names with a space; saveJbxxViewList
        // splits this text again with conductTwoCodeName.
        addItemView("林种", zuoyeBean.getSenLinLbMc() + " " + zuoyeBean.getLinZhongMc(), "select","03", zuoyeBean.getSenLinLbDm(), zuoyeBean.getLinZhongDm(),false);
        addItemView("龄组", zuoyeBean.getShuLingMc(), "select","07", zuoyeBean.getShuLingDm(), "",false);
        addItemView("采伐类型", zuoyeBean.getCaiFaLxmc() + " " + zuoyeBean.getCaiFaFsmc(), "select","04", zuoyeBean.getCaiFaLxdm(), zuoyeBean.getCaiFaFsdm(),false);
        addItemView("蓄积强度", zuoyeBean.getXuJiQd(), "input_number",false).setFillTag("decimal:2");
        addItemView("株数强度", zuoyeBean.getZhuShuQd(), "input_number",false).setFillTag("decimal:2");
        addItemView("采伐面积", zuoyeBean.getCaiFaMj(), "input_number",false).setFillTag("decimal:4");
        addItemView("更新方式", zuoyeBean.getGengXingFsmc(), "select","06", zuoyeBean.getGengXingFsdm(), "",false);
        addItemView("更新期限", zuoyeBean.getGengXingQx(), "date",false);
        addItemView("更新株数", zuoyeBean.getGengXingZs(), "input_number",false).setFillTag("decimal:0");
        addItemView("更新树种", zuoyeBean.getGengXingSz(), null,false);

    }

    /**
     * Each group is six rows sharing groupName: the species row (the delete flag marks it as the
     * group start), four numeric rows, and a trailer of type zdType (empty or add_item).
     * saveSzdcViewList relies on the species row coming first in each group.
     */
    private void addSzdcViewList(SzdcBean szdcBean, String groupName, String zdType) {
        // Species is a two-level select, so its text joins both names with a space and both codes
        // are kept.
        DynamicFormItemBean bean1 = addItemView("树种", szdcBean.getShuZhongZmc() + " " + szdcBean.getShuZhongMc(), "select","09", szdcBean.getShuZhongZdm(), szdcBean.getShuZhongDm(),false);
        bean1.setMultiGroup(groupName);
        bean1.setDelete(true);
        DynamicFormItemBean xiongJing = addItemView("胸径", szdcBean.getXiongJing(), "input_number",false);
        xiongJing.setMultiGroup(groupName);
        xiongJing.setFillTag("decimal:1");
        DynamicFormItemBean zs = addItemView("采伐株数", szdcBean.getCaiFaZs(), "input_number",false);
        zs.setMultiGroup(groupName);
        zs.setFillTag("decimal:0");
        DynamicFormItemBean xuji = addItemView("采伐蓄积", szdcBean.getCaiFaXj(), "input_number",false);
        xuji.setMultiGroup(groupName);
        xuji.setFillTag("decimal:0");
        DynamicFormItemBean cc = addItemView("出材量", szdcBean.getChuCai(), "input_number",false);
        cc.setMultiGroup(groupName);
        cc.setFillTag("decimal:0");
        DynamicFormItemBean bean = addItemView("", "", zdType,false);
        bean.setMultiGroup(groupName);
    }

    private void refresh() {
        // Every row gets the task's edit flag, including rows added later through addMultiGroup,
        // since this runs after each change.
        for (DynamicFormItemBean bean : dynamicFormItemBeanList) {
            if (isEditTask) {
                bean.setEdit(true);
            } else {
                bean.setEdit(false);
            }
        }
        mAdapter.setNewData(dynamicFormItemBeanList);

        // Closes the dialog in case one was opened during loading.
        dismissLoadingDialog();
    }

    private void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("menuname"));
    }

    private void saveDb() {
        switch (menuNo) {
            case "jbxx":
                //基本信息
                saveJbxxViewList();
                break;
            case "szdc":
                //树种调查
                saveSzdcViewList();
                break;
            default:
                break;
        }
    }

    /**
     * Rows are matched by label, so a label changed in addJbxxViewList but not here would silently
     * stop saving that field.
     */
    private void saveJbxxViewList() {
        //依次拿到对应的value  依次映射到bean  然后入库
        for (DynamicFormItemBean bean : mAdapter.getData()) {
            switch (bean.getZdMc()) {
                case "市":
                    zuoyeBean.setShiName(bean.getContent());
                    zuoyeBean.setShiBm(bean.getSelectOneBasicsCode());
                    break;
                case "县":
                    zuoyeBean.setXianName(bean.getContent());
                    zuoyeBean.setXianBm(bean.getSelectOneBasicsCode());
                    break;
                case "林权证号":
                    zuoyeBean.setLinQuanZh(bean.getContent());
                    break;
                case "林场":
                    zuoyeBean.setLinChang(bean.getContent());
                    break;
                case "林班":
                    zuoyeBean.setLinBan(bean.getContent());
                    break;
                case "工作区":
                    zuoyeBean.setGongZuoQu(bean.getContent());
                    break;
                case "小班":
                    zuoyeBean.setXiaoBan(bean.getContent());
                    break;
                case "小地名":
                    zuoyeBean.setXiaoDiMing(bean.getContent());
                    break;
                case "林木权属":
                    zuoyeBean.setLinQuanMc(bean.getContent());
                    zuoyeBean.setLinQuanDm(bean.getSelectOneBasicsCode());
                    break;
                case "林木起源":
                    zuoyeBean.setQiYuanMc(bean.getContent());
                    zuoyeBean.setQiYuanDm(bean.getSelectOneBasicsCode());
                    break;
                case "林种":
                    // The combined "first second" text is split; index 0 is the first-level name
                    // and index 1 the second-level name.
                    zuoyeBean.setSenLinLbMc(Utils.conductTwoCodeName(bean.getContent()).get(0));
                    zuoyeBean.setSenLinLbDm(bean.getSelectOneBasicsCode());
                    zuoyeBean.setLinZhongMc(Utils.conductTwoCodeName(bean.getContent()).get(1));
                    zuoyeBean.setLinZhongDm(bean.getSelectTwoBasicsCode());
                    break;
                case "龄组":
                    zuoyeBean.setShuLingMc(bean.getContent());
                    zuoyeBean.setShuLingDm(bean.getSelectOneBasicsCode());
                    break;
                case "采伐类型":
                    zuoyeBean.setCaiFaLxmc(Utils.conductTwoCodeName(bean.getContent()).get(0));
                    zuoyeBean.setCaiFaLxdm(bean.getSelectOneBasicsCode());
                    zuoyeBean.setCaiFaFsmc(Utils.conductTwoCodeName(bean.getContent()).get(1));
                    zuoyeBean.setCaiFaFsdm(bean.getSelectTwoBasicsCode());
                    break;
                case "蓄积强度":
                    zuoyeBean.setXuJiQd(bean.getContent());
                    break;
                case "株数强度":
                    zuoyeBean.setZhuShuQd(bean.getContent());
                    break;
                case "采伐面积":
                    zuoyeBean.setCaiFaMj(bean.getContent());
                    break;
                case "更新方式":
                    zuoyeBean.setGengXingFsmc(bean.getContent());
                    zuoyeBean.setGengXingFsdm(bean.getSelectOneBasicsCode());
                    break;
                case "更新期限":
                    zuoyeBean.setGengXingQx(bean.getContent());
                    break;
                case "更新株数":
                    zuoyeBean.setGengXingZs(bean.getContent());
                    break;
                case "更新树种":
                    zuoyeBean.setGengXingSz(bean.getContent());
                    break;
                default:
                    break;
            }
        }

        //入库
        zuoyeBean.setId(UserManager.getInstance().getTaskId());
        DbOperationHelper.deleteByPrimaryKey(ZuoyeBean.class, "id", zuoyeBean.getId());
        DbOperationHelper.insert(zuoyeBean);
    }

    private void saveSzdcViewList() {
        //因为有可能有 N组的情况   所以得需要先按组分再按组取值
        List<List<DynamicFormItemBean>> listList = new ArrayList<>();
        List<DynamicFormItemBean> list = null;
        for (DynamicFormItemBean bean : mAdapter.getData()) {
            if (bean.isDelete()) {
                if (!CommonUtils.isCollectionEmpty(list)) {
                    listList.add(list);
                }
                list = new ArrayList<>();
            }
            list.add(bean);
        }

        if (!CommonUtils.isCollectionEmpty(list)) {
            listList.add(list);
        }

        List<SzdcBean> szdcBeans = new ArrayList<>();
        for (List<DynamicFormItemBean> lists : listList) {
            SzdcBean szdcBean = new SzdcBean();
            // A group in which every row's content is empty is not saved.
            boolean isEmpty = true;
            for (DynamicFormItemBean bean : lists) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    isEmpty = false;
                }
                switch (bean.getZdMc()) {
                    case "树种":
                        szdcBean.setShuZhongZmc(Utils.conductTwoCodeName(bean.getContent()).get(0));
                        szdcBean.setShuZhongZdm(bean.getSelectOneBasicsCode());
                        szdcBean.setShuZhongMc(Utils.conductTwoCodeName(bean.getContent()).get(1));
                        szdcBean.setShuZhongDm(bean.getSelectTwoBasicsCode());
                        break;
                    case "胸径":
                        szdcBean.setXiongJing(bean.getContent());
                        break;
                    case "采伐株数":
                        szdcBean.setCaiFaZs(bean.getContent());
                        break;
                    case "采伐蓄积":
                        szdcBean.setCaiFaXj(bean.getContent());
                        break;
                    case "出材量":
                        szdcBean.setChuCai(bean.getContent());
                        break;
                    default:
                        break;
                }
            }
            // Every species record gets the task id as its id, so the delete below clears all of
            // this task's records before the current groups are inserted.
            szdcBean.setId(UserManager.getInstance().getTaskId());
            if (!isEmpty) {
                szdcBeans.add(szdcBean);
            }
        }

        DbOperationHelper.deleteByPrimaryKey(SzdcBean.class, "id", UserManager.getInstance().getTaskId());

        for (SzdcBean bean : szdcBeans) {
            DbOperationHelper.insert(bean);
        }
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // finish only schedules the screen to close, so saveDb still runs and reads the
                // current rows.
                finish();
                saveDb();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling closes the screen, and the rows are then saved the same way as with
        // the back arrow.
        super.onBackPressed();
        saveDb();
    }

    /**
     * Shorthand for rows with no field code and empty selected codes, such as text, number and
     * date rows and group trailers.
     */
    private DynamicFormItemBean addItemView(String zdMc, String content, String zdType ,boolean isRequired) {
        return addItemView(zdMc, content, zdType, null, "", "",isRequired);
    }

    /**
     * Always adds the row to the form list and sets both selected codes, which the pickers later
     * overwrite.
     */
    private DynamicFormItemBean addItemView(String zdMc, String content, String zdType, String zdDbBm, String oneBasicsCode, String twoBasicsCode,boolean isRequired) {
        boolean isAddDataSource = true;
        DynamicFormItemBean bean = addItemView(zdMc,content,zdType,zdDbBm,isAddDataSource,isRequired);
        bean.setSelectOneBasicsCode(oneBasicsCode);
        bean.setSelectTwoBasicsCode(twoBasicsCode);
        return bean;
    }

    /**
     * Rows are added to dynamicFormItemBeanList only when isAddDataSource is true; the module
     * value passed on is 1 for the "szdc" menu and 0 otherwise.
     */
    private DynamicFormItemBean addItemView(String zdMc, String content, String zdType, String zdDbBm,boolean isAddDataSource,boolean isRequired) {
        int module = 0;
        if (menuNo.equals("szdc")) {
            module = 1;
        }
        DynamicFormItemBean bean = newItemView(zdMc,content,zdType,zdDbBm,isRequired,module);
        if (isAddDataSource) {
            dynamicFormItemBeanList.add(bean);
        }
        return bean;
    }
}
