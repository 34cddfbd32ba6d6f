/*
 * Carries an int img, price and slotCoin plus an isCanGet flag, all given to the constructor.
 */
package com.zalnetia.profit.money.entitys;

public class SlotTxBean {
    private int img;
    private int price;

    private int slotCoin;
    /**
     * Nothing in this class compares slotCoin with price; isCanGet holds whatever the caller
     * passed and changes only through setCanGet.
     */
    private boolean isCanGet;

    public SlotTxBean(int img, int price, int slotCoin, boolean isCanGet) {
        this.img = img;
        this.price = price;
        this.slotCoin = slotCoin;
        this.isCanGet = isCanGet;
    }

    public int getImg() {
        return img;
    }

    public int getPrice() {
        return price;
    }

    public int getSlotCoin() {
        return slotCoin;
    }

    public boolean isCanGet() {
        return isCanGet;
    }

    public void setCanGet(boolean canGet) {
        isCanGet = canGet;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSlotCoin(int slotCoin) {
        this.slotCoin = slotCoin;
    }
}
