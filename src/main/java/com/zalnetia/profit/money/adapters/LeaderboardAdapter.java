/*
 * Binds one leaderboard row per RankListBean.RankBean through BaseQuickAdapter, which calls
 * convert for each row it shows. Each bind sets every view the row uses, including the champion
 * badge and the avatar, so a reused row never keeps another entry's state.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.RankListBean;

import unnamed.ImageLoader2;
import unnamed.ResourceUtils;

public class LeaderboardAdapter extends BaseQuickAdapter<RankListBean.RankBean, BaseViewHolder> {

    public Context context;

    public LeaderboardAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, RankListBean.RankBean rankBean) {
        // Only rank 1 shows the badge, and every other rank hides it with GONE so it takes no
        // space.
        if (rankBean.getNum() == 1) {
            baseViewHolder.getView(R.id.iv_champion).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.iv_champion).setVisibility(View.GONE);
        }
        // An empty or null avatar URL falls back to the bundled default head image.
        if (TextUtils.isEmpty(rankBean.getHead_img_url())) {
            ImageLoader2.loadResource(context,baseViewHolder.getView(R.id.civ_haed) , R.mipmap.head_df_icon);
        } else {
            ImageLoader2.load(context,baseViewHolder.getView(R.id.civ_haed) , rankBean.getHead_img_url());
        }
        // The coin icon comes from getIconRes(0), so it is the same on every row.
        baseViewHolder.setBackgroundResource(R.id.iv_coin_icon, ResourceUtils.getIconRes(0));
        // Appending "" makes the rank a String, so the text overload is used and not one that
        // takes a resource id. The coin is cast to int before display, so 12.9 shows as 12.
        baseViewHolder.setText(R.id.tv_rank, rankBean.getNum()+"")
                .setText(R.id.tv_nick, rankBean.getUsername())
                .setText(R.id.tv_get_coin, ((int)rankBean.getCoin())+"");
    }
}
