package com.lorvotro.gxlinmu.modle;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Administrative division list response: data holds the units below a parent code, or all units.
 */
public class XingzhengBean extends MBaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One administrative unit. Pickers show its name.
     */
    public static class DataBean implements IPickerViewData {
        private String code;
        private String name;
        private String parentCode;
        private double lat;
        private double lon;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * "0" for provinces. A township's parent may be a county code or a longer unit code that
         * starts with it.
         */
        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
