package com.lorvotro.gxlinmu.modle.overlay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for int constants, so nothing of it is visible at runtime. The codes run from
 * 0 to 6.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OverlayType {


    /**
     * The constant NULL.
     */
    int NULL = 0;

    /**
     * The constant POINT.
     */
    int POINT = 1;

    /**
     * The constant MULTIPOINT.
     */
    int MULTIPOINT = 2;

    /**
     * The constant POLYLINE.
     */
    int POLYLINE = 3;

    /**
     * The constant MultiPOLYLINE.
     */
    int MultiPOLYLINE = 4;

    /**
     * The constant POLYGON.
     */
    int POLYGON = 5;
    /**
     * The constant MultiPOLYGON.
     */
    int MultiPOLYGON=6;

}
