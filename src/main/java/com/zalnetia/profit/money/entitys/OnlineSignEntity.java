/*
 * Maps a JSON object keyed "1" to "5" onto five OnLineBean fields through Gson's SerializedName.
 * Each OnLineBean carries a red_id and a status as boxed integers. Unlike the mission beans, this
 * class has no list or counting helper, so callers read each slot through its own getter.
 */
package com.zalnetia.profit.money.entitys;

import com.google.gson.annotations.SerializedName;

/**
 * A key missing from the JSON leaves its slot null, and keys outside "1" to "5" match no field and
 * are ignored.
 */
public class OnlineSignEntity {
    @SerializedName("1")
    private OnLineBean onlineSign1;
    @SerializedName("2")
    private OnLineBean onlineSign2;
    @SerializedName("3")
    private OnLineBean onlineSign3;
    @SerializedName("4")
    private OnLineBean onlineSign4;
    @SerializedName("5")
    private OnLineBean onlineSign5;

    public OnLineBean getOnlineSign1() {
        return onlineSign1;
    }

    public void setOnlineSign1(OnLineBean onlineSign1) {
        this.onlineSign1 = onlineSign1;
    }

    public OnLineBean getOnlineSign2() {
        return onlineSign2;
    }

    public void setOnlineSign2(OnLineBean onlineSign2) {
        this.onlineSign2 = onlineSign2;
    }

    public OnLineBean getOnlineSign3() {
        return onlineSign3;
    }

    public void setOnlineSign3(OnLineBean onlineSign3) {
        this.onlineSign3 = onlineSign3;
    }

    public OnLineBean getOnlineSign4() {
        return onlineSign4;
    }

    public void setOnlineSign4(OnLineBean onlineSign4) {
        this.onlineSign4 = onlineSign4;
    }

    public OnLineBean getOnlineSign5() {
        return onlineSign5;
    }

    public void setOnlineSign5(OnLineBean onlineSign5) {
        this.onlineSign5 = onlineSign5;
    }

    public static class OnLineBean {

        /**
         * Both fields are Integer, so they are null when absent and must be checked before
         * unboxing.
         */
        private Integer red_id;
        private Integer status;

        public Integer getRed_id() {
            return red_id;
        }

        public void setRed_id(Integer red_id) {
            this.red_id = red_id;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
