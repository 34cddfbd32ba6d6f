/*
 * Holds the withdraw history list that Gson builds from the server reply, and each record is read
 * only through getters.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

/**
 * Withdraw history. status is "1" to "5"; created_at is in unix seconds.
 */
public class InviteWithdrawHistoryBean {
    /**
     * This is null when the reply has no withdraw_list key, so check it before iterating.
     */
    private List<WithdrawListBean> withdraw_list;

    public List<WithdrawListBean> getWithdraw_list() {
        return withdraw_list;
    }

    public static class WithdrawListBean {
        private String method;
        /**
         * The value is in seconds, so multiply by 1000 for millisecond APIs such as
         * java.util.Date: 1700000000 becomes 1700000000000.
         */
        private long created_at;
        private String payeeAccount;
        private double amount;
        /**
         * The status is kept as a string, so compare it with "1" to "5" as text, not as a number.
         */
        private String status;
        private String card;
        private String error_msg;

        public String getMethod() {
            return method;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getPayeeAccount() {
            return payeeAccount;
        }

        public double getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getCard() {
            return card;
        }

        public String getError_msg() {
            return error_msg;
        }
    }
}
