package com.zalnetia.profit.money.entitys;

import java.util.List;

/**
 * Invite withdraw amounts offered to the user. amount is scaled by 10000.
 */
public class InviteTxListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private Integer amount;

        public Integer getAmount() {
            return amount;
        }
    }
}
