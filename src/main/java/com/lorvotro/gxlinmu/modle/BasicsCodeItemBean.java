/*
 * Dictionary item with uuid, name, code, parent code, flags and area, which holds child items
 * recursively and can hold one chosen child for linked selection. The picker reads the display
 * name through getPickerViewText. toString prints the fields together with the full child list.
 * The flags are strings, so comparisons against "0" or "1" are done by callers.
 */
package com.lorvotro.gxlinmu.modle;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * @Description：基础类型字典项
 */
public class BasicsCodeItemBean implements IPickerViewData {
    private String uuid;                //代码项UUID
    private String mingCheng;           //代码项名称
    private String bianMa;              //代码项编码
    private String fuBianMa;            //父字典编码
    /**
     * A string, not a number or boolean, so any check must compare text; nothing here limits it to
     * the two listed values.
     */
    private String leiBie;              // 0-常量，1-变量
    private String isUse;               // 1 - 启用，0 不启用
    private String isAdditional;        //1- 追加桉书中 0 - 默认值
    private String areaId;
    /**
     * Null until set; each child may carry its own children, so the depth is not limited here.
     */
    private List<BasicsCodeItemBean> children;      //递归字典子项
    /**
     * Holds the child picked in a linked selection; it is set only through its setter, is not
     * printed by toString and is not checked against children anywhere in this class.
     */
    private BasicsCodeItemBean selectChildren;      //联动当选
    public BasicsCodeItemBean() {
    }

    public BasicsCodeItemBean getSelectChildren() {
        return selectChildren;
    }

    public void setSelectChildren(BasicsCodeItemBean selectChildren) {
        this.selectChildren = selectChildren;
    }

    public List<BasicsCodeItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<BasicsCodeItemBean> children) {
        this.children = children;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMingCheng() {
        return mingCheng;
    }

    public void setMingCheng(String mingCheng) {
        this.mingCheng = mingCheng;
    }

    public String getBianMa() {
        return bianMa;
    }

    public void setBianMa(String bianMa) {
        this.bianMa = bianMa;
    }

    public String getFuBianMa() {
        return fuBianMa;
    }

    public void setFuBianMa(String fuBianMa) {
        this.fuBianMa = fuBianMa;
    }

    public String getLeiBie() {
        return leiBie;
    }

    public void setLeiBie(String leiBie) {
        this.leiBie = leiBie;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getIsAdditional() {
        return isAdditional;
    }

    /**
     * Stores the argument in isAdditional, just as the other setters store theirs, even though the
     * parameter name differs.
     */
    public void setIsAdditional(String additional) {
        isAdditional = additional;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Children are printed with List.toString, which calls toString on each child in turn, so the
     * whole subtree is written out; selectChildren is left out.
     */
    @Override
    public String toString() {
        return "BasicsCodeItemBean{" +
                "uuid='" + uuid + '\'' +
                ", mingCheng='" + mingCheng + '\'' +
                ", bianMa='" + bianMa + '\'' +
                ", fuBianMa='" + fuBianMa + '\'' +
                ", leiBie='" + leiBie + '\'' +
                ", isUse='" + isUse + '\'' +
                ", isAdditional='" + isAdditional + '\'' +
                ", areaId='" + areaId + '\'' +
                ", children=" + children +
                '}';
    }

    /**
     * Uses mingCheng unchanged, so an item with no name shows a null label in the picker.
     */
    @Override
    public String getPickerViewText() {
        return mingCheng;
    }
}
