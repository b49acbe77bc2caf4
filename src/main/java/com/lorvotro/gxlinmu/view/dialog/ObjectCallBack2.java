/*
 * Two-way result callback; each method receives one untyped value.
 */
package com.lorvotro.gxlinmu.view.dialog;

public interface ObjectCallBack2 {
    void editContentCallBack(Object obj);

    void editContentCallBack2(Object obj);
}
