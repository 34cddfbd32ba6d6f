/*
 * Plain holder for a double amount, an int img and an isShowHand flag, with JavaBean-style
 * setShowHand and isShowHand accessors and no logic.
 */
package com.zalnetia.profit.money.entitys;

public class InviteWithdrawTaskBean {
    private double amount;
    private int img;
    private boolean isShowHand;

    public double getAmount() {
        return amount;
    }

    public int getImg() {
        return img;
    }

    public boolean isShowHand() {
        return isShowHand;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setShowHand(boolean showHand) {
        isShowHand = showHand;
    }
}
