/*
 * Response whose data holds the settings enableSecret, errorTimes, freezeTime and passwordExpired,
 * each kept as a String. The sample in the comment below shows numbers arriving as quoted text and
 * enableSecret as null, which a String field accepts.
 */
package com.lorvotro.gxlinmu.modle;

public class EncryptResp extends MBaseResponse {
    /**
     * data : {"enableSecret":null,"errorTimes":"3","freezeTime":"0","passwordExpired":"0"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an instance of the outer response.
     */
    public static class DataBean {
        /**
         * enableSecret : null
         * errorTimes : 3
         * freezeTime : 0
         * passwordExpired : 0
         */

        private String enableSecret;
        /**
         * Count-like values stay as text; callers must parse them and deal with null or
         * non-numeric input themselves.
         */
        private String errorTimes;
        private String freezeTime;
        private String passwordExpired;

        public String getEnableSecret() {
            return enableSecret;
        }

        public void setEnableSecret(String enableSecret) {
            this.enableSecret = enableSecret;
        }

        public String getErrorTimes() {
            return errorTimes;
        }

        public void setErrorTimes(String errorTimes) {
            this.errorTimes = errorTimes;
        }

        public String getFreezeTime() {
            return freezeTime;
        }

        public void setFreezeTime(String freezeTime) {
            this.freezeTime = freezeTime;
        }

        public String getPasswordExpired() {
            return passwordExpired;
        }

        public void setPasswordExpired(String passwordExpired) {
            this.passwordExpired = passwordExpired;
        }
    }
}
