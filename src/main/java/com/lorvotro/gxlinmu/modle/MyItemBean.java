package com.lorvotro.gxlinmu.modle;

/**
 * Row of the "我的" list: label, icon and the action code the click handler switches on.
 */
public class MyItemBean {

    private String name;
    private int img;
    private int count;

    public MyItemBean(String name, int img, int count) {
        this.name = name;
        this.img = img;
        this.count = count;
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

    /**
     * Action code of the row, not its position.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
