/*
 * Lists payment methods as PayTypeEntity cells that show the method image. The chosen method is
 * marked with one of two drawables and a visible check mark.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.view.View;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.PayTypeEntity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class WithdrawListPayTypeAdapter extends EasyRVAdapter<PayTypeEntity> {

    public WithdrawListPayTypeAdapter(Context context, List<PayTypeEntity> datas) {
        super(context, datas, R.layout.item_tx_list_pay_type);
    }

    @Override
    public void g(EasyRVHolder holder, int position, PayTypeEntity item) {
        holder.c(R.id.iv_pay_type, item.getImg());
        // The check mark of an unchosen cell is INVISIBLE rather than GONE, so it still takes its
        // space and every cell keeps one size whichever is chosen.
        if (item.isClick()) {
            holder.c(R.id.rl_pay_type, R.drawable.bg_tx_list_pay_type02);
            holder.getView(R.id.iv_sele).setVisibility(View.VISIBLE);
        } else {
            holder.c(R.id.rl_pay_type, R.drawable.bg_tx_list_pay_type01);
            holder.getView(R.id.iv_sele).setVisibility(View.INVISIBLE);
        }
    }
}
