package com.lorvotro.gxlinmu.modle;

/**
 * Stored signature image of the user. check marks the one chosen in the dialog.
 */
public class UserSignBean {

    private String id;
    private String signPath;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Path on the server, turned into a URL by Utils.getPicFullPath.
     */
    public String getSignPath() {
        return signPath;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
