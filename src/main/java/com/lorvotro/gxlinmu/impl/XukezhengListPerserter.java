/*
 * Contract for requesting permit data by guid.
 */
package com.lorvotro.gxlinmu.impl;

public interface XukezhengListPerserter {
    void getData(String guid);
}
