/*
 * Serializable holder of an Integer status and three floats, limit, money and process, with no
 * derived relation computed between them.
 */
package com.zalnetia.profit.money.entitys;

import java.io.Serializable;

public class LimitWithdrawDataBean implements Serializable {
    /**
     * A boxed Integer, so it stays null when never set, unlike the floats, which default to 0.
     */
    private Integer status;
    private float limit;
    private float money;
    private float process;

    public float getLimit() {
        return limit;
    }

    public float getMoney() {
        return money;
    }

    public float getProcess() {
        return process;
    }

    public Integer getStatus() {
        return status;
    }

    public void setLimit(float limit) {
        this.limit = limit;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setProcess(float process) {
        this.process = process;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Overload taking an Integer. Unboxing throws NullPointerException on null, and values above
     * 16777216 lose precision as floats; for example, 16777217 is stored as 16777216.0.
     */
    public void setMoney(Integer money) {
        this.money = money;
    }
}
