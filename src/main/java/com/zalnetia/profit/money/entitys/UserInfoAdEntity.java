/*
 * Uses the same envelope shape as UpdateEntity, with data, error_code, message and is_success, but
 * its DataBean carries an Integer count and limit.
 */
package com.zalnetia.profit.money.entitys;

public class UserInfoAdEntity {
    private DataBean data;
    private String error_code;
    private String message;
    private Boolean is_success;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the boxed flag as stored, null if it was never set, so a caller must check before
     * unboxing it.
     */
    public Boolean isIs_success() {
        return is_success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setIs_success(Boolean is_success) {
        this.is_success = is_success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * Both values are boxed and may be null; nothing here compares count against limit or
         * keeps one below the other.
         */
        private Integer count ;
        private Integer  limit;

        public Integer getCount() {
            return count;
        }

        public Integer getLimit() {
            return limit;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }
    }
}
