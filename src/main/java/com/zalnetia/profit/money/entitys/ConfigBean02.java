/*
 * Three-level holder. The top level carries error_code, message and a Data; Data carries an Info;
 * and Info carries a single can_withdraw flag. Every field is a boxed type or a reference, so each
 * level reads null until set. Reaching the flag therefore means null-checking getData(), then
 * getInfo(), then getCan_withdraw(), because unboxing a null Boolean into a boolean throws
 * NullPointerException.
 */
package com.zalnetia.profit.money.entitys;

public class ConfigBean02 {

    private Data data;
    private Integer error_code;
    private String message;

    public Data getData() {
        return data;
    }

    public Integer getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Data {

        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public static class Info {

            private Boolean can_withdraw;

            public Boolean getCan_withdraw() {
                return can_withdraw;
            }

            public void setCan_withdraw(Boolean can_withdraw) {
                this.can_withdraw = can_withdraw;
            }
        }
    }
}
