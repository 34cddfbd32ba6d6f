/*
 * Binds invited users into rows. A non-null entry supplies today's earnings text, a username and
 * an avatar URL. A null entry turns the row into an invite placeholder with the "点击邀请" prompt, an
 * empty name and the invite_icon mipmap.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.InviteInfoEntity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import unnamed.ImageLoader2;

public class InviteAdapter extends EasyRVAdapter<InviteInfoEntity.DataBean.SubUserBean> {

    public InviteAdapter(Context context, List<InviteInfoEntity.DataBean.SubUserBean> dataList) {
        super(context, dataList, R.layout.item_share_layout);
    }

    @Override
    public void g(EasyRVHolder holder, final int position, InviteInfoEntity.DataBean.SubUserBean item) {
        if (item != null) {
            // The amount is multiplied by 10000 and truncated to an int, so an amount of 0.25
            // reads "今日：2500".
            holder.f(R.id.today_earnings, "今日：" + (int) (item.getAmount() * 10000.0F));
            holder.f(R.id.user_name, item.getUsername());
            ImageLoader2.load(e, holder.getView(R.id.user_avatar_iv), item.getHead_img_url());
        } else {
            holder.f(R.id.today_earnings, "点击邀请");
            holder.f(R.id.user_name, "");
            ImageLoader2.loadResource(e, holder.getView(R.id.user_avatar_iv), R.mipmap.invite_icon);
        }

    }
}
