package com.zalnetia.profit.money.entitys;

import java.util.List;

import unnamed.k5;
import unnamed.t5;

/**
 * Every new instance is collapsed: the constructor calls setExpanded(false).
 */
public class FriendListBean extends k5 {

    /**
     * The list passed in is kept by reference. Later changes the caller makes to it show through
     * getChildNode.
     */
    private List<t5> childNode;
    private String username;
    /**
     * price is text and must be parsed before any arithmetic.
     */
    private String price;
    private String userId;
    private String head_img_url;

    public FriendListBean(List<t5> childNode, String username, String price, String userId, String head_img_url) {
        this.childNode = childNode;
        this.username = username;
        this.price = price;
        this.userId = userId;
        this.head_img_url = head_img_url;
        setExpanded(false);
    }

    @Override
    public List<t5> getChildNode() {
        return childNode;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getPrice() {
        return price;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setChildNode(List<t5> childNode) {
        this.childNode = childNode;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static class ListBean extends t5 {

        private double amount;
        private String content;
        private String status;

        /**
         * The constructor takes an int and widens it to double, so 3 becomes 3.0. Fractional
         * amounts can only come from setAmount.
         */
        public ListBean(int amount, String content, String status) {
            this.amount = amount;
            this.content = content;
            this.status = status;
        }

        public double getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Always null: these entries have no children of their own.
         */
        @Override
        public List<t5> getChildNode() {
            return null;
        }
    }
}
