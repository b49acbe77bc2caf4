package com.lorvotro.gxlinmu.modle;

/**
 * Notice ids to mark read or to delete, sent as {"ids":[...]}.
 */
public class AlterSysNoticeReq {

    private long[] ids;

    public long[] getIds() {
        return ids;
    }

    public void setIds(long[] ids) {
        this.ids = ids;
    }
}
