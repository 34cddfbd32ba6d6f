/*
 * Models a response envelope with data, error_code, message and is_success, where data carries an
 * app_version and an address.
 */
package com.zalnetia.profit.money.entitys;

public class UpdateEntity {

    private DataBean data;
    private String error_code;
    private String message;
    /**
     * Boxed Boolean, so isIs_success() returns null when the flag was never set; unboxing that
     * result in a condition throws a NullPointerException, so check for null first.
     */
    private Boolean is_success;
 
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(Boolean is_success) {
        this.is_success = is_success;
    }

    public static class DataBean {

        private Integer app_version;
        private String address;

        public Integer getApp_version() {
            return app_version;
        }

        public void setApp_version(Integer app_version) {
            this.app_version = app_version;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Quotes only address: with app_version 3 and no address, the result is
         * DataBean{app_version=3, address='null'}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "app_version=" + app_version +
                    ", address='" + address + '\'' +
                    '}';
        }
    }
}
