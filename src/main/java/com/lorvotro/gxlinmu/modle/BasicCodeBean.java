/*
 * Code entry with code, name, parent code and type that nests child entries of its own type, so
 * one list can hold a whole tree. Through IPickerViewData it can be shown directly as a picker
 * item, with its name as the label.
 */
package com.lorvotro.gxlinmu.modle;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class BasicCodeBean implements IPickerViewData {

    private String basicCode;
    private String basicName;
    private String parentCode;
    private String basicType;

    /**
     * Child entries of the same type; null until set, so callers walking the tree must check for
     * null before iterating.
     */
    private List<BasicCodeBean> child;


    public String getBasicCode() {
        return basicCode;
    }

    public void setBasicCode(String basicCode) {
        this.basicCode = basicCode;
    }

    public String getBasicName() {
        return basicName;
    }

    public void setBasicName(String basicName) {
        this.basicName = basicName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getBasicType() {
        return basicType;
    }

    public void setBasicType(String basicType) {
        this.basicType = basicType;
    }

    public List<BasicCodeBean> getChild() {
        return child;
    }

    public void setChild(List<BasicCodeBean> child) {
        this.child = child;
    }

    /**
     * The picker label is basicName exactly as stored, so a null name gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return basicName;
    }

}
