/*
 * Shows friends as a two-level node tree built from two registered node providers. For each
 * position, getItemType returns 1 for a FriendListBean group node, 2 for a FriendListBean.ListBean
 * entry, and -1 for any other node.
 */
package com.zalnetia.profit.money.adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.zalnetia.profit.money.entitys.FriendListBean;

import java.util.List;

import unnamed.FriendGroupProvider;
import unnamed.FriendItemProvider;
import com.chad.library.adapter.base.entity.node.BaseNode;

public class FriendListAdapter extends BaseNodeAdapter {
    public FriendListAdapter() {
        super();
        this.addNodeProvider(new FriendGroupProvider());
        this.addNodeProvider(new FriendItemProvider());
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof FriendListBean) {
            return 1;
        } else if (node instanceof FriendListBean.ListBean) {
            return 2;
        }
        return -1;
    }
}
