/*
 * Holds five Chinese display labels as public static string constants, read by class name with no
 * instance state.
 */
package com.lorvotro.gxlinmu.modle.entity;

/**
 * 树种调查
 */
public class SzdcName {
    public static final String shuZhongZmc = "树种";
    public static final String xiongJing = "胸径";
    public static final String chuCai = "出材量";
    public static final String caiFaXj = "采伐蓄积";
    public static final String caiFaZs = "采伐株数";
}
