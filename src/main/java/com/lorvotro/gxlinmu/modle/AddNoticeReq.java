/*
 * Request body holding a notice's title and content.
 */
package com.lorvotro.gxlinmu.modle;

/**
 * New user notice written by an administrator.
 */
public class AddNoticeReq {

    /**
     * No field is checked here; either may stay null.
     */
    private String title;
    private String content;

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
}
