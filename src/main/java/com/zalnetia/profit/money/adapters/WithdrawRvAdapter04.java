/*
 * Binds a list of Double amounts into a layout supplied by the caller, showing coin progress
 * toward each amount from AppState.userInfo. The target is the amount times coin_multiple. The
 * but_dh button switches between two backgrounds and text colours depending on whether the target
 * is reached. but_dh is registered as a child click view, so taps reach the adapter's child-click
 * listener, not a listener set here.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;

import java.util.Locale;

import unnamed.SettingsStore;
import unnamed.AppState;
import unnamed.CoinUtil;
import unnamed.ResourceUtils;

public class WithdrawRvAdapter04 extends BaseQuickAdapter<Double, BaseViewHolder> {

    /**
     * Used only to resolve colours for but_dh.
     */
    public Context context;

    public WithdrawRvAdapter04(Context context, int layoutResId ) {
        super(layoutResId );
        this.context = context;
        // Must run in the constructor so every created holder forwards but_dh taps to the
        // child-click listener.
        addChildClickViewIds(R.id.but_dh);

    }

    @Override
    public void convert(BaseViewHolder holder, Double item) { //金币

        ProgressBar pro = holder.getView(R.id.pro);


        if (AppState.userInfo!=null) {
            if (AppState.userInfo.getCoin() > 0) {
                // Example: with multiple 10000 and item 0.3, the target is 3000 coins; 3000 or
                // more fills the bar and applies the reached style.
                if (AppState.userInfo.getCoin() >= CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple())) {
                    pro.setProgress(100);
                    holder.setText(R.id.tv_pos, (int) CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple()) + "/" + (int) CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple()));
                    holder.setBackgroundResource(R.id.but_dh, R.drawable.bg_lpk_dh);
                    holder.setTextColor(R.id.but_dh, context.getResources().getColor(R.color.lpk_but_color));
                } else {
                    // Example: 900 coins toward 3000 gives 90000/3000 = 30, and the button gets
                    // the 02 style.
                    pro.setProgress((int)((AppState.userInfo.getCoin()*100)/(CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple()))));
                    holder.setText(R.id.tv_pos, (int)AppState.userInfo.getCoin() + "/" + (int) CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple()));
                    holder.setBackgroundResource(R.id.but_dh, R.drawable.bg_lpk_dh02);
                    holder.setTextColor(R.id.but_dh, context.getResources().getColor(R.color.lpk_but_color02));
                }
            } else {

                pro.setProgress(0);
                holder.setText(R.id.tv_pos, "0" + "/" + (int) CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple()));
                holder.setBackgroundResource(R.id.but_dh, R.drawable.bg_lpk_dh02);
                holder.setTextColor(R.id.but_dh, context.getResources().getColor(R.color.lpk_but_color02));
            }
        }else {
            // With no user, but_dh styling is left as the layout or a previous bind set it, and
            // the label falls back to money form.
            pro.setProgress(0);
            holder.setText(R.id.tv_pos, "$0" + "/" + ResourceUtils.formatAmount(item));
        }
        holder.setBackgroundResource(R.id.iv_pro_left,ResourceUtils.getIconRes(10));
        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        // Only "ID" gets the rounded local amount here. All other countries use formatAmount.
        if (country.equals("ID")) {
            holder.setText(R.id.withdraw_number_tv, ResourceUtils.getCurrencySymbol()+Math.round(ResourceUtils.convertAmount(item)));
        } else {
            holder.setText(R.id.withdraw_number_tv, ResourceUtils.getCurrencySymbol()+ResourceUtils.formatAmount(item));
        }


    }
}
