/*
 * A user notice as shown in the administrator's delete list: server-supplied text fields plus a
 * local selection flag. The flag sits on the same object as the data, so selection lives exactly
 * as long as the bean.
 */
package com.lorvotro.gxlinmu.modle;

/**
 * User notice in the administrator's delete list. check is the local selection state.
 */
public class DeleteNoticeBean {

    private String id;
    private String title;
    private String content;
    private String createTime;
    /**
     * Defaults to false, so a freshly built notice starts unselected; nothing here resets it, so a
     * reused instance keeps its earlier choice.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
