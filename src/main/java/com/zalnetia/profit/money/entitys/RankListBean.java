/*
 * Holds a ranking response: a top-level coin, time and user_num alongside a list of RankBean rows,
 * each with its own coin, head_img_url, num, user_id and username. Every field is reached only
 * through plain getters and setters, and nothing here sorts the rows or checks that their count
 * matches user_num.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

public class RankListBean {
 
    /**
     * Primitive fields such as coin, time and user_num read 0 until set, so a zero cannot be told
     * apart from a missing value.
     */
    private double coin;
    private List<RankBean> rank;
    private long time;
    private int user_num;

    public double getCoin() {
        return coin;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public long getTime() {
        return time;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setRank(List<RankBean> rank) {
        this.rank = rank;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    /**
     * Row type; its coin is a double like the outer coin, and its num is an int kept as given.
     */
    public static class RankBean {
         
        private double coin;
        private String head_img_url;
        private int num;
        private String user_id;
        private String username;

        public double getCoin() {
            return coin;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public int getNum() {
            return num;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
