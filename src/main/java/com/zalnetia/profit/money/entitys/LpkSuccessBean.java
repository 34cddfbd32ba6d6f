/*
 * Pairs a UserInfoBean.InfoBean with a card string, using plain accessors with nothing derived.
 */
package com.zalnetia.profit.money.entitys;

public class LpkSuccessBean {

    private UserInfoBean.InfoBean info;
    private String card;

    public String getCard() {
        return card;
    }

    public UserInfoBean.InfoBean getInfo() {
        return info;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setInfo(UserInfoBean.InfoBean info) {
        this.info = info;
    }
}
