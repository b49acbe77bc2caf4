/*
 * Maps field names to Chinese display labels: each public constant is named after a ZuoyeBean
 * field and holds the label text for it, so a label can be found under the same name as the field
 * it describes. Only static constants live here; the class carries no state of its own.
 */
package com.lorvotro.gxlinmu.modle.entity;

/**
 * 基本信息
 */
public class JbxxName {

    public static final String shiBm = "市";
    public static final String xianBm = "县";
    public static final String xiaoBan = "小班";
    public static final String xiaoDiMing = "小地名";
    public static final String linChang = "林场";
    public static final String linBan = "林班";
    public static final String gongZuoQu = "工作区";
    public static final String linQuanZh = "林权证号";
    public static final String linZhongMc = "林种";
    public static final String linQuanMc = "林木权属";
    public static final String qiYuanMc = "林木起源";
    public static final String shuLingMc = "龄组";
    public static final String gengXingFsmc = "更新方式";
    public static final String gengXingSz = "更新树种";
    public static final String gengXingZs = "更新株数";
    public static final String gengXingQx = "更新期限";
    public static final String xuJiQd = "蓄积强度";
    public static final String zhuShuQd = "株数强度";
    public static final String caiFaLxmc = "采伐类型";
    public static final String caiFaMj = "采伐面积";
}
