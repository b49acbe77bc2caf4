package com.lorvotro.gxlinmu.modle;

/**
 * Row of the notice list: label, icon, action code, and the newest notice's title, time and
 * unread flag.
 */
public class NoticeBean {

    private String name;
    private int img;
    private int count;
    private String content;
    private String time;
    /**
     * "0" hides the red dot; null or anything else shows it.
     */
    private String hasRead;

    public NoticeBean(String name, int img, int count, String content, String time) {
        this.name = name;
        this.img = img;
        this.count = count;
        this.content = content;
        this.time = time;
    }

    /**
     * Empties the newest-notice part of the row and marks it read ("0"), so no red dot shows for
     * an empty list. Label, icon and code stay.
     */
    public void resetData() {
        content = "";
        time = "";
        hasRead = "0";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Drawable resource id of the icon.
     */
    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHasRead() {
        return hasRead;
    }

    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }
}
