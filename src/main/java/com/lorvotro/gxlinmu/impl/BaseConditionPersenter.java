/*
 * Contract for requesting top-level and child code lists by category and parent code.
 */
package com.lorvotro.gxlinmu.impl;

public interface BaseConditionPersenter {

    void getBaseConditionData(String leiBie, String fuBianMa);

    void getConditionZiData(String leiBie, String parCode, boolean isSetFirst);
}
