/*
 * Bean with five string fields, each having a getter and a setter, and no other logic. TaskPopBean
 * extends it and falls back to cmc for its shown text and to cfrcode for its id when its own
 * values are empty.
 */
package com.lorvotro.gxlinmu.modle.task;

public class Xzcode {
    private String guid;

    private String cmc;
    private String ccode;
    private String cparentcode;
    private String cfrcode;


    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCmc() {
        return cmc;
    }

    public void setCmc(String cmc) {
        this.cmc = cmc;
    }

    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public String getCparentcode() {
        return cparentcode;
    }

    public void setCparentcode(String cparentcode) {
        this.cparentcode = cparentcode;
    }

    public String getCfrcode() {
        return cfrcode;
    }

    public void setCfrcode(String cfrcode) {
        this.cfrcode = cfrcode;
    }



}
