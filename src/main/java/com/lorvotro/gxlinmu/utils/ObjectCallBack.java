/*
 * Single-method callback that hands edited content back as a plain Object.
 */
package com.lorvotro.gxlinmu.utils;

public interface ObjectCallBack {
    void editContentCallBack(Object content);
}
