/*
 * Pairs an int img with a coin kept as a String, unlike SlotBean's int coin, so the text is stored
 * exactly as passed.
 */
package com.zalnetia.profit.money.entitys;

public class SlotTipBean {
    private int img;
    private String coin;

    public SlotTipBean(int img, String coin) {
        this.img = img;
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }

    public int getImg() {
        return img;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
