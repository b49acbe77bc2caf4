/*
 * View callbacks receiving code lists, child lists with a first-item flag, messages and dialog
 * dismissal.
 */
package com.lorvotro.gxlinmu.impl;

import com.lorvotro.gxlinmu.modle.AllBasicResp;

public interface IBaseCondition {

    void getBaseCondition(AllBasicResp response);

    void getZiCondition(AllBasicResp response, boolean isSetFirst);

    void showMess(String str);

    void dissDialog();
}
