package com.lorvotro.gxlinmu.modle.task;

/**
 * Entry of the dynamic form menu: code, shown name and the form module index.
 */
public class DynamicFormMenuList {

    private String menuno;
    private String menuname;
    private int module;

    public String getMenuno() {
        return menuno;
    }

    public void setMenuno(String menuno) {
        this.menuno = menuno;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }
}
