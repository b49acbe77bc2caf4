/*
 * Contract for requesting a material list by type.
 */
package com.lorvotro.gxlinmu.impl;

public interface MaterialPersenter {

    void getMaterialData(String type );
}
