/*
 * Carries an int img, a type string and an isClick flag, all set in the constructor; setClick lets
 * the flag change later, so one instance can be marked and unmarked in place.
 */
package com.zalnetia.profit.money.entitys;

public class PayTypeEntity {
    private int img;
    private String type;
    private boolean isClick;

    public PayTypeEntity(int img, String type, boolean isClick) {
        this.img = img;
        this.type = type;
        this.isClick = isClick;
    }

    public int getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }
}
