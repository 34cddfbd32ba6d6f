/*
 * Wraps the JSON keys info and score; @SerializedName maps them onto infoX and scoreX, so the
 * getters carry the X suffix while the wire names stay plain.
 */
package com.zalnetia.profit.money.entitys;

import com.google.gson.annotations.SerializedName;

public class RedBagNumberEntity {
    @SerializedName("info")
    private UserInfoBean.InfoBean infoX;
    @SerializedName("score")
    private Integer scoreX;

    public UserInfoBean.InfoBean getInfoX() {
        return infoX;
    }

    public Integer getScoreX() {
        return scoreX;
    }

    public void setInfoX(UserInfoBean.InfoBean infoX) {
        this.infoX = infoX;
    }

    public void setScoreX(Integer scoreX) {
        this.scoreX = scoreX;
    }

}
