/*
 * Mutable holder for one map layer entry: display name, visibility flag, an int background value
 * and its LayerEnum, all in public fields.
 */
package com.lorvotro.gxlinmu.modle.overlay;

import com.lorvotro.mapview.enums.LayerEnum;

public class LayerItemType {


    public boolean isShow;
    public String name;
    public int picBg;
    public LayerEnum layerEnum;

    public LayerItemType(String name, boolean isShow, int picBg, LayerEnum layerEnum) {
        this.isShow = isShow;
        this.name = name;
        this.picBg = picBg;
        this.layerEnum = layerEnum;
    }

    /**
     * Leaves picBg at its default of 0.
     */
    public LayerItemType(String name, boolean isShow, LayerEnum layerEnum) {
        this.isShow = isShow;
        this.name = name;
        this.layerEnum = layerEnum;
    }

}
