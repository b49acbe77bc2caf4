/*
 * Response model that adds a list of DataBean entries as data to MBaseResponse. Each DataBean is a
 * plain holder of string fields; three of its getters turn null into an empty string and the rest
 * return the field as stored.
 */
package com.lorvotro.gxlinmu.modle;

import java.util.List;

public class MaterialBean extends MBaseResponse {
    /**
     * May be null when never set, and getData does no null check, so callers must handle both a
     * null list and an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String guid;
        private String uploadType;
        private String approvalMaterial;

        /**
         * Like getUploadType and getApprovalMaterial, returns "" when the field is null, so
         * callers can call equals or length on the result without a null check; a value explicitly
         * set to null also reads back as "".
         */
        public String getIsAppProduce() {
            return isAppProduce == null ? "" : isAppProduce;
        }

        public void setIsAppProduce(String isAppProduce) {
            this.isAppProduce = isAppProduce;
        }

        private String isAppProduce;
        private String caiLiaoMingXi;
        private String caiFaZhengType;
        private String xzCode;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getUploadType() {
            return uploadType == null ? "" : uploadType;
        }

        public void setUploadType(String uploadType) {
            this.uploadType = uploadType;
        }

        public String getApprovalMaterial() {
            return approvalMaterial == null ? "" : approvalMaterial;
        }

        public void setApprovalMaterial(String approvalMaterial) {
            this.approvalMaterial = approvalMaterial;
        }

        public String getCaiLiaoMingXi() {
            return caiLiaoMingXi;
        }

        public void setCaiLiaoMingXi(String caiLiaoMingXi) {
            this.caiLiaoMingXi = caiLiaoMingXi;
        }

        public String getCaiFaZhengType() {
            return caiFaZhengType;
        }

        public void setCaiFaZhengType(String caiFaZhengType) {
            this.caiFaZhengType = caiFaZhengType;
        }

        public String getXzCode() {
            return xzCode;
        }

        public void setXzCode(String xzCode) {
            this.xzCode = xzCode;
        }
    }
}
