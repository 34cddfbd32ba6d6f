/*
 * Holds a list of InfoBean records. Each record is a plain set of fields (amount, result and msg,
 * withdraw_count and count_limit, video_coin, img, isShowHand) read and written through
 * getter/setter pairs with no logic between them. info stays null until setInfo is called.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

public class WithdrawListEntity {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * withdraw_count, count_limit and video_coin are boxed and can be null, while amount, img and
     * the two flags default to 0 or false.
     */
    public static class InfoBean {
        private boolean result;
        private String msg;
        private double amount;
        private Integer withdraw_count;
        private Integer count_limit;
        private boolean isShowHand;

        public Integer getVideo_coin() {
            return video_coin;
        }

        public void setVideo_coin(Integer video_coin) {
            this.video_coin = video_coin;
        }

        private Integer video_coin;

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        private int img;
        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public Integer getCount_limit() {
            return count_limit;
        }

        public void setCount_limit(Integer count_limit) {
            this.count_limit = count_limit;
        }



        public Integer getWithdraw_count() {
            return withdraw_count;
        }

        public void setWithdraw_count(Integer withdraw_count) {
            this.withdraw_count = withdraw_count;
        }

        public boolean isShowHand() {
            return isShowHand;
        }

        public void setShowHand(boolean showHand) {
            isShowHand = showHand;
        }

        public boolean isResult() {
            return result;
        }

        /**
         * Takes a boxed Boolean but stores it into a primitive, so setResult(null) throws
         * NullPointerException on unboxing.
         */
        public void setResult(Boolean result) {
            this.result = result;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
