/*
 * Wraps a single ConfigBean that holds a few settings: countdown_time, info_url, switch_point,
 * tryout_open and two withdraw limits. There is no logic, only stored values behind getters and
 * setters, and getConfig reads null until setConfig is called.
 */
package com.zalnetia.profit.money.entitys;

public class ConfigEntity {

    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public static class ConfigBean {

        /**
         * The four numeric settings are boxed Integers, so each reads null when unset. Assigning
         * one to an int, or comparing it with an arithmetic operator, unboxes it and throws
         * NullPointerException in that case.
         */
        private Integer countdown_time;
        private String info_url;
        private Integer switch_point;
        /**
         * A primitive boolean, unlike the Integer fields: it defaults to false when never set, and
         * its getter is named isTryout_open rather than getTryout_open.
         */
        private boolean tryout_open;
        private Integer withdraw_limit;
        private Integer withdraw_su_limit;

        public Integer getCountdown_time() {
            return countdown_time;
        }

        public String getInfo_url() {
            return info_url;
        }

        public Integer getSwitch_point() {
            return switch_point;
        }

        public Integer getWithdraw_limit() {
            return withdraw_limit;
        }

        public Integer getWithdraw_su_limit() {
            return withdraw_su_limit;
        }

        public boolean isTryout_open() {
            return tryout_open;
        }

        public void setCountdown_time(Integer countdown_time) {
            this.countdown_time = countdown_time;
        }

        public void setInfo_url(String info_url) {
            this.info_url = info_url;
        }

        public void setSwitch_point(Integer switch_point) {
            this.switch_point = switch_point;
        }

        public void setTryout_open(boolean tryout_open) {
            this.tryout_open = tryout_open;
        }

        public void setWithdraw_limit(Integer withdraw_limit) {
            this.withdraw_limit = withdraw_limit;
        }

        public void setWithdraw_su_limit(Integer withdraw_su_limit) {
            this.withdraw_su_limit = withdraw_su_limit;
        }
    }
}
