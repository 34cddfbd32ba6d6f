/*
 * Fills each invite-reward row with the entry's money and rule text plus the coin icon from
 * ResourceUtils.getIconRes(0). The layout id comes from the caller, so it must contain tv_price,
 * tv_rule and iv_icon_mj.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.InviteInfoEntityNew;

import unnamed.ResourceUtils;

public class InviteRewardLsitAdapter extends BaseQuickAdapter<InviteInfoEntityNew.RewardConfigBean.RewardContentBean, BaseViewHolder> {
    public Context context;

    public InviteRewardLsitAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, InviteInfoEntityNew.RewardConfigBean.RewardContentBean item) {
        helper.setText(R.id.tv_price, item.getMoney());
        helper.setText(R.id.tv_rule, item.getContent());
        helper.setBackgroundResource(R.id.iv_icon_mj, ResourceUtils.getIconRes(0));
    }
}
