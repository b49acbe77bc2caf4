/*
 * Three-way result callback; each method receives one untyped value.
 */
package com.lorvotro.gxlinmu.view.dialog;

public interface ObjectCallBack3 {
    void editContentCallBack(Object obj);

    void editContentCallBack2(Object obj);
    void editContentCallBack3(Object obj);
}
