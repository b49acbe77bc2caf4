/*
 * Shared base for survey-form rows. It binds the required marker, the title, the delete button and
 * an EditText whose watcher writes each edit back into the DynamicFormItemBean. It also offers the
 * text, select and upload checks that subclasses return from isCompleted. Each check first hands
 * the value to setDbValue, then reports the first failure through verifyDataFail. Because rows are
 * recycled, setEtContent detaches the watcher left in the view tag, sets the text, and only then
 * attaches and tags a new watcher.
 */
package com.lorvotro.gxlinmu.forms.strategy;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.main.event.AdapterChangeEvent;
import com.lorvotro.gxlinmu.modle.Attachment;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;
import com.lorvotro.gxlinmu.utils.DataCollectionTableManager;
import com.lorvotro.gxlinmu.utils.DecimalsTextWatcher;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * // @description:调查表单 策略抽象，(默认是输入框，其他控件重写convert方法去实现)
 */
public abstract class InputDataCollectionFilledListFunctionStrategy extends InputBaseFunctionStrategy<DynamicFormItemBean> {

    private String getMenuName(DynamicFormItemBean formModel) {
        return DataCollectionTableManager.getInstance().getMenuFullName(formModel);
    }

    /**
     * Binds the default text-input row and returns its EditText, so subclasses can then change the
     * input type, the enabled state or the hint.
     */
    protected EditText getEditText(BaseViewHolder helper, DynamicFormItemBean item) {
        View tvIsRequired = helper.getView(R.id.tv_is_required);
        if ("1".equals(item.getIsRequired())) {
            tvIsRequired.setVisibility(View.VISIBLE);
        } else {
            tvIsRequired.setVisibility(View.INVISIBLE);
        }

        setTitleText(helper, item);
        EditText etContent = helper.getView(R.id.et_content);
        setEtContent(etContent, item, helper);
        setDelete(helper, item);

        return etContent;
    }

    /**
     * 替换特殊字符
     *
     * @param helper
     * @param item
     */
    protected void setTitleText(BaseViewHolder helper, DynamicFormItemBean item) {
        String zdMc = item.getZdMc();
        if (!TextUtils.isEmpty(zdMc)) {
            // Every m2 or m3 substring is shown as a superscript, so "Area (m2)" becomes "Area
            // (m²)"; a null or empty name is passed through unchanged.
            zdMc = zdMc.replace("m2", "m²").replace("m3", "m³");
        }
        helper.setText(R.id.tv_filled_title, zdMc);
    }

    private void deleteDecimals(DynamicFormItemBean item) {
        // Content is left as is only for an editable row whose type is neither input_show nor
        // input_number_show and whose fillTag contains decimal_must:. Every other row goes through
        // Utils.deleteDecimals. zdType and fillTag must be non-null here.
        if (item.isEdit() && !item.getZdType().equals("input_show") && !item.getZdType().equals("input_number_show")) {
            if (item.getFillTag().contains("decimal_must:")) {
                return;
            }
        }
        item.setContent(Utils.deleteDecimals(item.getContent()));
    }

    protected void setTextEdit(TextView textView, DynamicFormItemBean item) {
        if (item.isEdit()) {
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);
            textView.setHint("");
        }
    }

    protected void setEtContent(final EditText etContent, final DynamicFormItemBean item, final BaseViewHolder helper) {

        setTextEdit(etContent, item);

        deleteDecimals(item);

        // A recycled view still carries the watcher from its previous item; without removing it,
        // the setText below would write this item's text into that other item.
        if (etContent.getTag() != null && etContent.getTag() instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) etContent.getTag());
        }

        // The text is set before the new watcher is attached, so binding is not taken as an edit
        // and raises no toast.
        etContent.setText(item.getContent());
        DecimalsTextWatcher textWatcher = new DecimalsTextWatcher(etContent) {
            private int flag = 0;
            @Override
            public void doAfterTextChanged(String s) {

                String newText = etContent.getText().toString().trim();

                item.setContent(newText);
                if (flag == 1) {
                    flag = 0;
                }



                String canonical = item.getCanonical();
                // The check runs only when a pattern exists and the content is non-empty. A failed
                // match only warns: the text is still stored, and isInputCompleted rejects it
                // later.
                if (!TextUtils.isEmpty(canonical) && !TextUtils.isEmpty(item.getContent())) {
                    String content = item.getContent();

                    //当输入小数点时去除最后的小数点再进行验证
                    if(content.lastIndexOf(".") == content.length() - 1 ){
                        // For example "12." is checked as "12", so a pattern for decimal numbers
                        // does not warn while the user is still typing the fraction.
                        content = content.substring(0,content.lastIndexOf("."));
                    }

                    if (!content.matches(canonical)) {

                        String s1 = "不符合要求";
                        if (!TextUtils.isEmpty(item.getZdPrompt())) {
                            s1 = item.getZdPrompt();
                        }
                        ToastUtil.showShort(item.getZdMc() + s1);

                    }
                }

            }

            @Override
            public void textChange(boolean isReduce) {
                //如果是必填项才重新赋值
                if(item.getIsRequired().equals("1")){
                    if(!isReduce){
                        flag=1;
                    }
                }
            }
        };
        etContent.addTextChangedListener(textWatcher);

        // fillTag ends with the digit count: "decimal:2" gives 2 from the text after the last
        // colon. A tail that is not an integer throws NumberFormatException.
        if (item.getFillTag().contains("decimal:") || item.getFillTag().contains("decimal_must:")) {
            String substring = item.getFillTag().substring(item.getFillTag().lastIndexOf(":") + 1);
            int digits = Integer.parseInt(substring);

            textWatcher.setDigits(digits);


            if (item.getContent() != null && item.getContent().length() > 0) {
                String value = Utils.conductDecimal(Double.parseDouble(item.getContent()), digits);

                /*
                 * 精度截取以后进行四舍五入
                 */
                if (item.getFillTag().contains("decimal_must:") && !item.isEdit()) {
                    value = Utils.roundByScale(Double.parseDouble(value), digits);
                }
                // The watcher is detached around setText, so binding does not trigger a validation toast.
                etContent.removeTextChangedListener(textWatcher);
                etContent.setText(value);
                etContent.addTextChangedListener(textWatcher);
                item.setContent(value);
            }
        }
        //纬度 经度保留 六位小数
        if (item.getZdType().equals("input_lat") || item.getZdType().equals("input_lon")) {
            // Applied after the fillTag digits, so lat/lon rows accept 6 decimals for input; the
            // value already formatted above keeps the fillTag precision.
            textWatcher.setDigits(6);
        }

        /*
        * 编号不允许输入小数
        */
        if(item.getFillTag().equals("bianhao")){
            // Exact match on "bianhao"; as the last setDigits call, it overrides the calls above.
            textWatcher.setDigits(0);
        }

        // Saved in the plain view tag, so the next bind of this view can detach it at the tag
        // check above.
        etContent.setTag(textWatcher);

        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // The IME Next action, or an Enter key-down, posts this item's adapter position
            // (layout position minus the inherited header count) on EventBus.
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {

                EventBus.getDefault().post(new AdapterChangeEvent(helper.getLayoutPosition() - header));
            }
            return false;
        });


    }

    protected void setDelete(BaseViewHolder helper, DynamicFormItemBean item) {
        if (item.isDelete()) {
            helper.setVisible(R.id.tv_delete, true);
            helper.addOnClickListener(R.id.tv_delete);
        } else {
            TextView tvDelete = helper.getView(R.id.tv_delete);
            tvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * 输入框 策略
     *
     * @param formModel
     * @return
     */
    protected boolean isInputCompleted(DynamicFormItemBean formModel) {
        // The value goes to setDbValue before any check, so it is set whether or not validation
        // passes.
        setDbValue(formModel.getContent());

        // A required field with null or empty content fails first, with the message menu name +
        // field name + "不能为空".
        if ("1".equals(formModel.getIsRequired()) && TextUtils.isEmpty(formModel.getContent())) {
            verifyDataFail(getMenuName(formModel) + formModel.getZdMc() + "不能为空", formModel);
            return false;
        }

        String canonical = formModel.getCanonical();
        if (!TextUtils.isEmpty(canonical) && !TextUtils.isEmpty(formModel.getContent())) {
            // Here the whole content must match, without the trailing-dot trim that the watcher
            // applies, so "12." can fail at this point.
            if (!formModel.getContent().matches(canonical)) {
                if (TextUtils.isEmpty(formModel.getZdPrompt())) {
                    verifyDataFail(getMenuName(formModel) + formModel.getZdMc() + "不符合要求", formModel);
                } else {
                    verifyDataFail(getMenuName(formModel) + formModel.getZdPrompt(), formModel);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 选取 策略
     *
     * @param formModel 表单Model
     * @return
     */
    protected boolean isSelectCompleted(DynamicFormItemBean formModel) {
        setDbValue(formModel.getContent());

        if ("1".equals(formModel.getIsRequired()) && TextUtils.isEmpty(formModel.getContent())) {
            verifyDataFail(getMenuName(formModel) + formModel.getZdMc() + "不能为空", formModel);
            return false;
        }
        return true;
    }

    /**
     * 上传 策略
     *
     * @param formModel 表单Model
     * @return
     */
    protected boolean isUploadCompleted(DynamicFormItemBean formModel) {
        // Stores the attachments as a JSON array (as DynamicFormItemBean reads them back), or "" when there are none.
        setDbValue(getImgPathString(formModel));

        // Required uploads are judged by the attachment list, not by the content: a null or empty
        // list fails.
        if ("1".equals(formModel.getIsRequired()) && (formModel.getLocalFilePaths() == null || formModel.getLocalFilePaths().size() == 0)) {
            verifyDataFail(getMenuName(formModel) + formModel.getZdMc() + "不能为空", formModel);
            return false;
        }
        return true;
    }

    private String getImgPathString(DynamicFormItemBean itemBean) {
        String result = "";
        if (itemBean.getLocalFilePaths() != null && itemBean.getLocalFilePaths().size() > 0) {
            List<Attachment> list = itemBean.getLocalFilePaths();
            result = new Gson().toJson(list);
        }
        return result;
    }
}
