/*
 * View callbacks for permit data, messages and hiding the loading indicator.
 */
package com.lorvotro.gxlinmu.impl;

import com.lorvotro.gxlinmu.modle.XukezhengBean;

public interface IXukezheng {
    void setData(XukezhengBean xukezhengBean);

    void showMessage(String str);

    void dismissLoading();
}
