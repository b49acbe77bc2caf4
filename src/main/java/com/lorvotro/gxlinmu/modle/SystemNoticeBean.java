package com.lorvotro.gxlinmu.modle;

import java.io.Serializable;

/**
 * System notice. As a list item it has id, title, content, createTime and readFlag; the detail
 * call parses into the same class, where code and data (the content text) are read.
 */
public class SystemNoticeBean implements Serializable {

    private int code;
    private String data;

    private String id;
    private String title;
    private String content;
    private String createTime;
    /**
     * "1" once read; null or "0" while unread.
     */
    private String readFlag;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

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

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }
}
