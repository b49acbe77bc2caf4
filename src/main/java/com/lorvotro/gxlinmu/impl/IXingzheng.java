/*
 * View callbacks for division code results, messages and dialog dismissal.
 */
package com.lorvotro.gxlinmu.impl;

import com.lorvotro.gxlinmu.modle.XingzhengBean;

public interface IXingzheng {
    void getXZCode(XingzhengBean xingzhengBean);

    void showMess(String str);

    void dissDialog();
}
