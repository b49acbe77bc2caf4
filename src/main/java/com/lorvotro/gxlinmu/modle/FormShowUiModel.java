/*
 * Fixed row for a form summary list, made of a label, a value and a view type. getItemType returns
 * the view type, so a multi-type adapter can choose the layout. The getters turn missing values
 * into empty strings, so a row never shows null text.
 */
package com.lorvotro.gxlinmu.modle;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/********
 *
 * @说明： 用来显示表单摘要写死的
 **********/
public class FormShowUiModel implements MultiItemEntity {

    private String zdMc;
    private String content;
    private int zdTypeInt;

    /**
     * View type values passed to the constructor as zdTypeInt; TYPE_EMPTY uses 666, far from the
     * small consecutive ones.
     */
    public static final int TYPE_INPUT = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_FILE = 3;
    public static final int TYPE_BOOK = 4;


    public static final int TYPE_EMPTY = 666;

    public FormShowUiModel(String zdMc, String content, int zdTypeInt) {
        this.zdMc = zdMc;
        this.content = content;
        this.zdTypeInt = zdTypeInt;
    }

    public String getZdMc() {
        if (TextUtils.isEmpty(zdMc)){
            return "";
        }
        return zdMc;
    }

    public void setZdMc(String zdMc) {
        this.zdMc = zdMc;
    }

    public String getContent() {
        // Any content that contains the text null is blanked, not just the literal word: "null"
        // and "12 null" both give "", while "12" is kept.
        if (TextUtils.isEmpty(content)||content.contains("null")) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return zdTypeInt;
    }
}
