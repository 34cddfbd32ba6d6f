/*
 * Pairs an int img with an int coin; both come from the constructor, may be replaced by setters,
 * and are stored without any range check.
 */
package com.zalnetia.profit.money.entitys;

public class SlotBean {
    private int img;
    private int coin;

    public SlotBean(int img, int coin) {
        this.img = img;
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }

    public int getImg() {
        return img;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
