/*
 * Holds one user notice as plain getters and setters, used both for list rows and for the detail
 * view. Every field is a string left null until set, and no setter checks or derives one field
 * from another.
 */
package com.lorvotro.gxlinmu.modle;

import java.io.Serializable;

/**
 * User notice: list item and detail data.
 */
public class UserNoticeBean implements Serializable {

    private String id;
    private String noticeTitle;
    /**
     * Kept separate from content. Nothing here derives the brief text from the full body, so each
     * one must be set on its own.
     */
    private String noticeBriefContent;
    private String content;
    private String createTime;
    /**
     * "1" once read; null or "0" while unread.
     */
    private String isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeBriefContent() {
        return noticeBriefContent;
    }

    public void setNoticeBriefContent(String noticeBriefContent) {
        this.noticeBriefContent = noticeBriefContent;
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

    /**
     * Returns the raw flag. Compare it with "1".equals(getIsRead()) so that a null value counts as
     * unread and does not throw.
     */
    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
