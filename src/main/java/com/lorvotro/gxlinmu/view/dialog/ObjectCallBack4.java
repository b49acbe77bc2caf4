/*
 * Four-way result callback, used by QianmingDialog for its signature outcomes.
 */
package com.lorvotro.gxlinmu.view.dialog;

public interface ObjectCallBack4 {
    void editContentCallBack(Object obj);

    void editContentCallBack2(Object obj);
    void editContentCallBack3(Object obj);
    void editContentCallBack4(Object obj);//签名删除之后的回调
}
