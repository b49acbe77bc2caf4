package com.lorvotro.gxlinmu.modle;

/**
 * Tab of the progress pager: its title and the state value the tab's list is filtered by.
 */
public class TabBean {

    private String name;
    private String type;

    public TabBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
