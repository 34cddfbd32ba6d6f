/*
 * Two-level tree nodes for the BaseRecyclerViewAdapterHelper node API. FriendListBean is an
 * expandable parent holding a name, price, user id and avatar URL plus a list of child nodes.
 * ListBean is a leaf holding an amount, content and status. The constructor marks each parent
 * collapsed, so children appear only once the adapter expands it. The node tree is read through
 * getChildNode, which returns the list passed in, and a leaf returns null to signal that it has no
 * children.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

public class FriendListBean extends BaseExpandNode {

    /**
     * Held by reference. Adding to or removing from the list passed to the constructor or to
     * setChildNode changes what getChildNode returns, without making a copy.
     */
    private List<BaseNode> childNode;
    private String username;
    private String price;
    private String userId;
    private String head_img_url;

    public FriendListBean(List<BaseNode> childNode, String username, String price, String userId, String head_img_url) {
        this.childNode = childNode;
        this.username = username;
        this.price = price;
        this.userId = userId;
        this.head_img_url = head_img_url;
        // Explicitly starts collapsed, so a freshly built parent shows no children until it is
        // expanded.
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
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

    public void setChildNode(List<BaseNode> childNode) {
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

    public static class ListBean extends BaseNode {

        private double amount;
        private String content;
        private String status;

        /**
         * Takes an int but stores it in a double, so the constructor can only produce whole
         * amounts; for example, new ListBean(5, c, s).getAmount() returns 5.0. A fractional amount
         * has to be set afterwards with setAmount.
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

        @Override
        public List<BaseNode> getChildNode() {
            // Leaf nodes have no children, and null here tells the node API there is nothing to
            // expand.
            return null;
        }
    }
}
