/*
 * Response envelope that NetCallBack reads for success, code and message; totalCount is a plain
 * field it ignores.
 */
package com.lorvotro.gxlinmu.network;

public class NetData {

    public String message;
    public boolean success;
    public int code;
    public int totalCount;

}
