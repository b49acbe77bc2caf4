/*
 * Callbacks for adding, deleting, reading all and clearing all notices.
 */
package com.lorvotro.gxlinmu.impl;

public interface NoticeListener {
    void addNotice();

    void deleteNotice();

    void readAll();

    void clearAll();
}
