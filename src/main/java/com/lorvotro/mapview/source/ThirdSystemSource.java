package com.lorvotro.mapview.source;

/**
 * 其他对接第三方系统地图数据源
 */
public class ThirdSystemSource {
}
