/*
 * Request class with no fields or methods, so its instances carry no data.
 */
package com.lorvotro.gxlinmu.modle;

public class GaozhiReq {
}
