/*
 * One field of a dynamically configured form: label, data name and code, required and status
 * flags, default value, the entered content, up to two linked selection names and codes, and
 * attachments. getItemType returns zdTypeInt, so a multi-type list adapter can choose a layout for
 * each field. Attachments are kept both as a list and as a JSON string, and the two accessors
 * convert between them with Gson. equals treats null and empty strings as the same value, and
 * clone gives a shallow copy that shares its lists with the source.
 */
package com.lorvotro.gxlinmu.modle;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvotro.mapview.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description：${表单动态配置}
 */
public class DynamicFormItemBean implements Serializable, MultiItemEntity, Cloneable {

    private String zdMc;           //字段名称
    private String zdDbMc;         //字段对应数据名称
    /**
     * Starts as "0", so an item whose value was never set reads as not required.
     */
    private String isRequired = "0";       //是否为必填项 1- 是 非1否
    private String zdType;    //字段对应数据类型  代码项编码
    private String status;          //停用启用 0- 停用
    private String canonical;    //规范性 code 对应呢
    private String zdDbBm;       //字段对应数据编码
    private String formId;       //表单的id
    private String fillTag;      //填报标记
    private String multiGroup;   //多选填写的组名，只对多选有用，其他不需要传
    /**
     * Stored exactly as received; splitting on commas for multi-select values is left to callers.
     */
    private String defaultVal;   //默认值 值可以是单值 或者 多选批量的值 每个之间用逗号隔开
    private String content;      //填写的内容
    private String selectOneContent;      //联动 选中值 的 名称
    private String selectTwoContent;      //联动 选中值 的 名称

    private String selectOneBasicsCode;      //联动 选中值 对于的 基础代码中的code
    private String selectTwoBasicsCode;      //联动 选中值 对于的 基础代码中的code

    private String gushuBianhao;       //gushuBianhao 桉树编号
    private String zdPrompt;       //字段提示 类似输入框的默认值

    /**
     * Not part of equals or hashCode, so two items that differ only in this value compare equal.
     */
    private int type;       //桉树在domai的类型参数


    private boolean isEdit;
    private boolean isDelete;
    /**
     * alterType is used in equals and hashCode, while isEdit, isDelete, type and zdIndex are not.
     */
    private int alterType;

    /**
     * This list and localFilePathsStr hold the same attachments in two forms; the accessors
     * further down keep them in step.
     */
    private List<Attachment> localFilePaths;//存储本地的地方
    private String localFilePathsStr;//存储本地的地方

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getGushuBianhao() {
        return gushuBianhao;
    }

    public void setGushuBianhao(String gushuBianhao) {
        this.gushuBianhao = gushuBianhao;
    }

    public int getAlterType() {
        return alterType;
    }

    public void setAlterType(int alterType) {
        this.alterType = alterType;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getZdPrompt() {
        return zdPrompt;
    }

    public void setZdPrompt(String zdPrompt) {
        this.zdPrompt = zdPrompt;
    }

    public String getSelectOneContent() {
        // Null or empty text returns "", while getSelectTwoContent returns its raw value, null
        // included.
        if (TextUtils.isEmpty(selectOneContent)) {
            return "";
        }
        return selectOneContent;
    }

    public void setSelectOneContent(String selectOneContent) {
        this.selectOneContent = selectOneContent;
    }

    public String getSelectTwoContent() {
        return selectTwoContent;
    }

    public void setSelectTwoContent(String selectTwoContent) {
        this.selectTwoContent = selectTwoContent;
    }

    public String getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getZdMc() {
        // Only null is mapped to ""; an empty string is returned as is, so callers always get a
        // non-null value.
        if (zdMc == null) {
            return "";
        }
        return zdMc;
    }

    public void setZdMc(String zdMc) {
        this.zdMc = zdMc;
    }

    public String getZdDbMc() {
        // TextUtils.isEmpty covers both null and "", and either one returns "".
        if (TextUtils.isEmpty(zdDbMc)){
            return "";
        }
        return zdDbMc;
    }

    public void setZdDbMc(String zdDbMc) {
        this.zdDbMc = zdDbMc;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getZdType() {
        if (zdType == null) {
            return "";
        }
        return zdType;
    }

    public void setZdType(String zdType) {
        this.zdType = zdType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCanonical() {
        return canonical;
    }

    public void setCanonical(String canonical) {
        this.canonical = canonical;
    }

    public String getZdDbBm() {
        if (TextUtils.isEmpty(zdDbBm)){
            return "";
        }
        return zdDbBm;
    }

    public void setZdDbBm(String zdDbBm) {
        this.zdDbBm = zdDbBm;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    private int zdIndex;           //字段排序 序号

    public int getZdIndex() {
        return zdIndex;
    }

    public void setZdIndex(int zdIndex) {
        this.zdIndex = zdIndex;
    }

    public String getFillTag() {
        if (fillTag == null) {
            return "";
        }
        return fillTag;
    }

    public void setFillTag(String fillTag) {
        this.fillTag = fillTag;
    }

    public String getMultiGroup() {
        if (multiGroup == null) {
            return "";
        }
        return multiGroup;
    }

    public void setMultiGroup(String multiGroup) {
        this.multiGroup = multiGroup;
    }

    private int zdTypeInt;//这个字段为指定图生成的字段

    public int getZdTypeInt() {
        return zdTypeInt;
    }

    public void setZdTypeInt(int zdTypeInt) {
        this.zdTypeInt = zdTypeInt;
    }

    /**
     * The adapter takes this item's view type from zdTypeInt, which is separate from zdType and
     * type and is 0 until set.
     */
    @Override
    public int getItemType() {
        return zdTypeInt;
    }

    public String getContent() {
        if (content == null) {
            return "";
        }
        // Besides null, the exact values "null null" and a single space read as "". Two null parts
        // joined with a space give "null null", which reads as empty, while "null" alone or two
        // spaces are returned unchanged.
        if (content.equals("null null") || content.equals(" "))
            return "";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Not part of equals or hashCode, and shared with any clone.
     */
    private List<BasicCodeBean> codeModels;//基础类型代码项，选择基础类型，需要带上

    public List<BasicCodeBean> getCodeModels() {
        return codeModels;
    }

    public void setCodeModels(List<BasicCodeBean> codeModels) {
        this.codeModels = codeModels;
    }


    public String getSelectOneBasicsCode() {
        // Same null-to-"" mapping as the other getters, so callers can compare the code without a
        // null check.
        if (selectOneBasicsCode == null) {
            return "";
        }
        return selectOneBasicsCode;
    }

    public void setSelectOneBasicsCode(String selectOneBasicsCode) {
        this.selectOneBasicsCode = selectOneBasicsCode;
    }

    public String getSelectTwoBasicsCode() {
        if (selectTwoBasicsCode == null) {
            return "";
        }
        return selectTwoBasicsCode;
    }

    public void setSelectTwoBasicsCode(String selectTwoBasicsCode) {
        this.selectTwoBasicsCode = selectTwoBasicsCode;
    }


    /**
     * When the list has items, the JSON string is rebuilt from it and stored, so both forms match
     * after each read.
     */
    public String getLocalFilePathsStr() {
        if(!CommonUtils.isCollectionEmpty(localFilePaths)) {
            setLocalFilePathsStr(new Gson().toJson(localFilePaths));
        }
        // With an empty or null list the stored string is returned untouched, so a string set
        // directly stays until a non-empty list replaces it.
        if (localFilePathsStr == null) {
            return "";
        }
        return localFilePathsStr;
    }

    public void setLocalFilePathsStr(String localFilePathsStr) {
        this.localFilePathsStr = localFilePathsStr;
    }

    public List<Attachment> getLocalFilePaths() {
        // A non-empty list takes priority over the string form.
        if (!CommonUtils.isCollectionEmpty(this.localFilePaths)) {
            return localFilePaths;
        } else if(!StringUtils.isEmpty(getLocalFilePathsStr())) {
            // If the JSON cannot be parsed, the exception is swallowed and the field is left as it
            // was, so the empty-list fallback below applies.
            try {
                localFilePaths = new Gson().fromJson(getLocalFilePathsStr(), new TypeToken<ArrayList<Attachment>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        // Never returns null: an empty, null or unparsable source gives a fresh empty list that is
        // stored in the field, so items added to it stay on this object.
        if (CommonUtils.isCollectionEmpty(localFilePaths)) {
            localFilePaths = new ArrayList<>();
        }
        return localFilePaths;
    }

    public void setLocalFilePaths(List<Attachment> localFilePaths) {
        this.localFilePaths = localFilePaths;
        // The string is rewritten at once. A null list gives the JSON text "null", which
        // getLocalFilePaths later parses back to null and replaces with an empty list; an empty
        // list gives "[]".
        localFilePathsStr = new Gson().toJson(localFilePaths);
    }

    @Override
    public Object clone() {
        DynamicFormItemBean o = null;
        try {
            o = (DynamicFormItemBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DynamicFormItemBean that = (DynamicFormItemBean) o;
        return alterType == that.alterType &&
                judgeEquals(zdMc, that.zdMc) &&
                judgeEquals(zdDbMc, that.zdDbMc) &&
                judgeEquals(isRequired, that.isRequired) &&
                judgeEquals(zdType, that.zdType) &&
                judgeEquals(status, that.status) &&
                judgeEquals(canonical, that.canonical) &&
                judgeEquals(zdDbBm, that.zdDbBm) &&
                judgeEquals(formId, that.formId) &&
                judgeEquals(fillTag, that.fillTag) &&
                judgeEquals(multiGroup, that.multiGroup) &&
                judgeEquals(defaultVal, that.defaultVal) &&
                judgeEquals(content, that.content) &&
                judgeEquals(selectOneContent, that.selectOneContent) &&
                judgeEquals(selectTwoContent, that.selectTwoContent) &&
                judgeEquals(selectOneBasicsCode, that.selectOneBasicsCode) &&
                judgeEquals(selectTwoBasicsCode, that.selectTwoBasicsCode) &&
                judgeEquals(gushuBianhao, that.gushuBianhao) &&
                judgeEquals(zdPrompt, that.zdPrompt);
    }

    /**
     * Two null-or-empty values are equal, and an empty value against a non-empty one is not;
     * otherwise a case-sensitive String.equals decides. For example, null against "" gives true
     * and "" against "a" gives false.
     */
    private boolean judgeEquals(String s1, String s2) {
        if (strIsEmpty(s1) && strIsEmpty(s2)) {
            return true;
        } else if (strIsEmpty(s1) || strIsEmpty(s2)) {
            return false;
        } else {
            return s1.equals(s2);
        }
    }

    private boolean strIsEmpty(String s) {
        return s == null || s.length() == 0;
    }

    @Override
    public int hashCode() {

        return Objects.hash(zdMc, zdDbMc, isRequired, zdType, status, canonical, zdDbBm, formId, fillTag, multiGroup, defaultVal, content, selectOneContent, selectTwoContent, selectOneBasicsCode, selectTwoBasicsCode, gushuBianhao, zdPrompt, alterType);
    }

}
