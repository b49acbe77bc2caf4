/*
 * Single-method callback that lets an implementer hide its long-press selection box.
 */
package com.lorvotro.gxlinmu.utils;

public interface HideLongPressCallBack {
    /**
     * 隐藏反选框接口
     */
    void hideLongPress();
}
