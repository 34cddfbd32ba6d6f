/*
 * Maps the server's object with keys "1" to "10" onto ten fields through @SerializedName, since a
 * Java field name cannot be a digit. Each key holds a BPBean with a red bag id and a countdown. A
 * key absent from the JSON leaves its field null, so a caller checks each getter's result before
 * using it.
 */
package com.zalnetia.profit.money.entitys;

import com.google.gson.annotations.SerializedName;

/**
 * The ten free ("BP") red bags, keyed "1" to "10" by the server.
 */
public class BPRedBagEntity {
    @SerializedName("1")
    private BPBean _$1;
    @SerializedName("2")
    private BPBean _$2;
    @SerializedName("3")
    private BPBean _$3;
    @SerializedName("4")
    private BPBean _$4;
    @SerializedName("5")
    private BPBean _$5;
    @SerializedName("6")
    private BPBean _$6;
    @SerializedName("7")
    private BPBean _$7;
    @SerializedName("8")
    private BPBean _$8;
    @SerializedName("9")
    private BPBean _$9;
    @SerializedName("10")
    private BPBean _$10;

    public BPBean get_$1() {
        return _$1;
    }

    public BPBean get_$2() {
        return _$2;
    }

    public BPBean get_$3() {
        return _$3;
    }

    public BPBean get_$4() {
        return _$4;
    }

    public BPBean get_$5() {
        return _$5;
    }

    public BPBean get_$6() {
        return _$6;
    }

    public BPBean get_$7() {
        return _$7;
    }

    public BPBean get_$8() {
        return _$8;
    }

    public BPBean get_$9() {
        return _$9;
    }

    public BPBean get_$10() {
        return _$10;
    }

    public static class BPBean {
        private int red_id;
        private int countdown;

        public int getRed_id() {
            return red_id;
        }

        public int getCountdown() {
            return countdown;
        }

        /**
         * This is the only setter in the file, so countdown is the one value that can be changed
         * in place after parsing.
         */
        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }
    }
}
