/*
 * Holds invite data at two levels: the top level has about text, an invite code, a double reward
 * amount, a url and a RewardConfigBean. RewardConfigBean has a rule string, a total string and a
 * list of RewardContentBean, each a pair of content and money strings. Nothing is computed or
 * checked. Every field reads null, or 0.0 for the double, until its setter runs.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

public class InviteInfoEntityNew {

    private String about;
    private String invite_code;
    /**
     * Typed double here, while reward_total_money and each RewardContentBean.money are Strings.
     * Comparing or summing across them requires parsing the text first.
     */
    private double invite_reward_money;
    /**
     * Null until setReward_config is called. Check it before reading the rule, total or content
     * list.
     */
    private RewardConfigBean reward_config;
    private String url;

    public String getAbout() {
        return about;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public double getInvite_reward_money() {
        return invite_reward_money;
    }

    public RewardConfigBean getReward_config() {
        return reward_config;
    }

    public String getUrl() {
        return url;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setInvite_reward_money(double invite_reward_money) {
        this.invite_reward_money = invite_reward_money;
    }

    public void setReward_config(RewardConfigBean reward_config) {
        this.reward_config = reward_config;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class RewardConfigBean {

        /**
         * Each entry pairs a content string with a money string. Nothing here ties the sum of the
         * money values to reward_total_money.
         */
        private List<RewardContentBean> reward_content;
        private String reward_rule;
        /**
         * Kept as text, so a caller that needs a number must parse it and handle null or
         * non-numeric input.
         */
        private String reward_total_money;

        public List<RewardContentBean> getReward_content() {
            return reward_content;
        }

        public String getReward_rule() {
            return reward_rule;
        }

        public String getReward_total_money() {
            return reward_total_money;
        }

        public void setReward_content(List<RewardContentBean> reward_content) {
            this.reward_content = reward_content;
        }

        public void setReward_rule(String reward_rule) {
            this.reward_rule = reward_rule;
        }

        public void setReward_total_money(String reward_total_money) {
            this.reward_total_money = reward_total_money;
        }

        public static class RewardContentBean {

            private String content;
            private String money;

            public String getContent() {
                return content;
            }

            public String getMoney() {
                return money;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
