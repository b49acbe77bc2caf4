/*
 * Contract for requesting division codes under a given code.
 */
package com.lorvotro.gxlinmu.impl;

public interface XingzhengPersenter {
    void getXingzhengData(String xzcode);
}
