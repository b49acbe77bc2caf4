package com.lorvotro.gxlinmu.modle.overlay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps this only for compile-time checks. At runtime only the plain ints remain.
 * SPLIT is 1 and MERGE is 2, which is not declaration order.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OperationType {


    /**
     * The constant NOTUSE.
     */
    int NOTUSE = 0;

    /**
     * The constant MERGE.
     */
    int MERGE = 2;

    /**
     * The constant SPLIT.
     */
    int SPLIT = 1;

    /**
     * The constant ADDPOINT.
     */
    int ADDPOINT = 3;

    /**
     * The constant ADDPOLYLINE.
     */
    int ADDPOLYLINE = 4;

    /**
     * The constant ADDPOLYGON.
     */
    int ADDPOLYGON = 5;

    /**
     * The constant SYNCFROMSERVER.
     */
    int SYNCFROMSERVER=6;

}
