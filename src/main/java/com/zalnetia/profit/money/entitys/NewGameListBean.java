/*
 * Holds a list of game entries, each implementing the multi-item interface of the
 * BaseRecyclerViewAdapterHelper library so that a multi-type list adapter can pick a layout from
 * getItemType. Besides display strings and two counts, each entry carries a head flag and an item
 * type, both changeable through their own setters.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewGameListBean {
    /**
     * Null until set or parsed, because no empty list is created by default.
     */
    private List<GameListBean> gameList;

    public List<GameListBean> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameListBean> gameList) {
        this.gameList = gameList;

    }

    public static class GameListBean implements MultiItemEntity{
        private String name;
        private String type;
        private String gameImg;
        private String remark;
        /**
         * coin and num are primitive ints and read 0 when not set.
         */
        private int coin;
        private int num;
        private String coverImg;
        private String playUrl;
        /**
         * Primitive, so false unless set. Its setter is named setGameHead while the field keeps
         * the "is" prefix.
         */
        private boolean isGameHead;

        /**
         * The only constructor, so code that creates an entry must choose its item type up front.
         * Gson, finding no no-argument constructor, allocates objects without running this one,
         * which leaves itemType at 0 unless the JSON or setItemType sets it.
         */
        public GameListBean(int itemType) {
            this.itemType = itemType;
        }

        /**
         * The value the adapter reads through getItemType. It is not final, so setItemType can
         * change it after creation.
         */
        private int itemType;
        @Override
        public int getItemType() {
            return itemType;
        }


        public boolean isGameHead() {
            return isGameHead;
        }

        public void setGameHead(boolean gameHead) {
            isGameHead = gameHead;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGameImg() {
            return gameImg;
        }

        public void setGameImg(String gameImg) {
            this.gameImg = gameImg;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }
    }
}
