/*
 * Holds an int cardImg and an isClick flag; the image stays as constructed unless setCardImg
 * replaces it, and setClick flips the flag in place.
 */
package com.zalnetia.profit.money.entitys;

public class SlotCardBean {
    private int cardImg;
    private boolean isClick;

    public SlotCardBean(int cardImg, boolean isClick) {
        this.cardImg = cardImg;
        this.isClick = isClick;
    }

    public int getCardImg() {
        return cardImg;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setCardImg(int cardImg) {
        this.cardImg = cardImg;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
