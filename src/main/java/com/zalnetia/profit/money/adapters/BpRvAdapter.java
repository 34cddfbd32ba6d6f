/*
 * Binds red-bag entries. An entry whose countdown is 0 gets an icon resource chosen by its row
 * position; any other entry gets the gray mipmap and its countdown formatted by DateUtils for the
 * time view. Both branches finish by starting a scale animation on the icon view.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.BPRedBagEntity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;
import java.util.Locale;

import unnamed.DateUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.ViewAnimUtil;

public class BpRvAdapter extends EasyRVAdapter<BPRedBagEntity.BPBean> {

    public BpRvAdapter(Context context, List<BPRedBagEntity.BPBean> dataList) {
        super(context, dataList, R.layout.item_bp_rv_layout);
    }


    @Override
    public void g(EasyRVHolder holder, int position, BPRedBagEntity.BPBean item) {
        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (item.getCountdown() == 0) {
            // Rows 0–3 use getIconRes(6), rows 4–6 use getIconRes(7), and every later row uses
            // getIconRes(8). For example, position 5 gets icon 7.
            if (position == 0 || position == 1 || position == 2 || position == 3) {
                holder.d(R.id.hb_iv, ResourceUtils.getIconRes(6));
            } else if (position == 4 || position == 5 || position == 6) {
                holder.d(R.id.hb_iv, ResourceUtils.getIconRes(7));
            } else {
                holder.d(R.id.hb_iv, ResourceUtils.getIconRes(8));
            }
            holder.h(R.id.time_tv, false);
        } else {
            holder.d(R.id.hb_iv, R.mipmap.btn_open_mj_gray);
            holder.h(R.id.time_tv, true);
            holder.f(R.id.time_tv, DateUtils.formatCountdown(item.getCountdown()));
        }
        // This runs on every bind, whichever branch was taken.
        ViewAnimUtil.startScaleAnim(holder.getView(R.id.hb_iv), 1.0f, 1.2f, 1000L);
    }
}
