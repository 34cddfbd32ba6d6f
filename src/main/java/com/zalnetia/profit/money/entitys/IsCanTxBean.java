/*
 * Pairs a double amount with an isHaveTx boolean. Both are required by the sole constructor, can
 * be changed through setters, and no other logic applies.
 */
package com.zalnetia.profit.money.entitys;

public class IsCanTxBean {

    private double amount;
    private boolean isHaveTx;

    public IsCanTxBean(double amount, boolean isHaveTx) {
        this.amount = amount;
        this.isHaveTx = isHaveTx;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isHaveTx() {
        return isHaveTx;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setHaveTx(boolean haveTx) {
        isHaveTx = haveTx;
    }
}
