package com.lorvotro.gxlinmu.modle;

/**
 * Local file attached to a dynamic form item.
 */
public class Attachment {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
