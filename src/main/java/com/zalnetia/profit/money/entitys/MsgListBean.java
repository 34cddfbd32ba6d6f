/*
 * Holds a response envelope parsed by field name: an error code and message as strings, a success
 * flag, and a list of DataBean entries, each with a user id, an amount, a nickname and an avatar
 * URL.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

public class MsgListBean  {
    private String error_code;
    /**
     * A primitive boolean, so it reads false when the key is absent, which cannot be told apart
     * from an explicit false.
     */
    private boolean is_success;
    private String message;
    /**
     * Null when the key is absent, whereas an empty JSON array gives an empty list.
     */
    private List<DataBean> data;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_id;
        /**
         * Kept as the string received, so callers must parse it before doing arithmetic.
         */
        private String amount;
        private String nick_name;
        private String avatar_url;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }


        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
