/*
 * Describes one input-menu entry, fixed at construction by its only constructor. The module number
 * links the entry to a form; nothing here checks it.
 */
package com.lorvotro.gxlinmu.modle;

/**
 * Entry of the job-design input menu: code, shown name and the form module index.
 */
public class MenuBean {

    private String menuno;
    private String menuname;
    /**
     * Plain int with no range check, so a value that matches no form passes through unchanged.
     */
    private int module;

    /**
     * The only constructor, so Java adds no no-argument one; every instance must be built with all
     * three values.
     */
    public MenuBean(String menuno, String menuname, int module) {
        this.menuno = menuno;
        this.menuname = menuname;
        this.module = module;
    }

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
