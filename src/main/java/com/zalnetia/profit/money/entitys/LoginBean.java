/*
 * Pairs a UserInfoBean.InfoBean with an int coin count, using plain getters and setters with no
 * logic.
 */
package com.zalnetia.profit.money.entitys;

public class LoginBean {
    private UserInfoBean.InfoBean info;
    private int coin;

    public int getCoin() {
        return coin;
    }

    public UserInfoBean.InfoBean getInfo() {
        return info;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setInfo(UserInfoBean.InfoBean info) {
        this.info = info;
    }
}
