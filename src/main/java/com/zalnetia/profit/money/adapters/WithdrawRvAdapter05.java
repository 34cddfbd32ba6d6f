/*
 * Binds Double amounts into a caller-chosen layout as invite-reward tasks. It compares
 * invite_reward_money from AppState.userInfo with each amount, both scaled to coins by
 * coin_multiple. but_dh takes the reached style (bg_lpk_dh, lpk_but_color) or the pending style
 * (the 02 variants). Taps on it go to the child-click listener registered by addChildClickViewIds.
 * The amount label rounds the converted value only for the ID country code.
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

public class WithdrawRvAdapter05 extends BaseQuickAdapter<Double, BaseViewHolder> {
    public Context context;

    public WithdrawRvAdapter05(Context context, int layoutResId ) {
        super(layoutResId );
        this.context = context;
        // Registered once per adapter so each created holder forwards but_dh clicks to the owner's
        // child-click listener.
        addChildClickViewIds(R.id.but_dh);

    }

    @Override
    public void convert(BaseViewHolder holder, Double item) {

        ProgressBar pro = holder.getView(R.id.pro);
        // Coin target for this item; 0 when no user is set, which the null branch below never
        // divides by.
        int amount = AppState.userInfo != null ? (int) CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple()) : 0;


        if (AppState.userInfo != null) {

            // invite reward progress, measured in coins
            if (AppState.userInfo.getInvite_reward_money() > 0) {
                // Example: a reward of 0.45 with multiple 1000 becomes 450 coins against an item
                // of 1.0, a target of 1000.
                int reward_money = (int) CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(), AppState.userInfo.getCoin_multiple());
                if (reward_money >= amount) {
                    pro.setProgress(100);
                    // When reached, the label shows target/target instead of the larger reward, so
                    // it never exceeds the goal.
                    holder.setText(R.id.tv_pos, (int)CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple()) +"/"+ (int)CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple()));
                    holder.setBackgroundResource(R.id.but_dh, R.drawable.bg_lpk_dh);
                    holder.setTextColor(R.id.but_dh, context.getResources().getColor(R.color.lpk_but_color));

                } else {

                        // Continuing the example, 450*100/1000 = 45, with any remainder dropped by
                        // integer division.
                        pro.setProgress((reward_money * 100) / amount);
                        holder.setText(R.id.tv_pos, reward_money+"/"+amount);
                    holder.setBackgroundResource(R.id.but_dh, R.drawable.bg_lpk_dh02);
                    holder.setTextColor(R.id.but_dh, context.getResources().getColor(R.color.lpk_but_color02));

                }
            } else {

                pro.setProgress(0);
                // A zero or negative reward shows 0 against the coin target and the pending button
                // style.
                holder.setText(R.id.tv_pos, "0/"+(int)CoinUtil.multiply(item, AppState.userInfo.getCoin_multiple()));
                holder.setBackgroundResource(R.id.but_dh, R.drawable.bg_lpk_dh02);
                holder.setTextColor(R.id.but_dh, context.getResources().getColor(R.color.lpk_but_color02));

            }


        } else {
            // The no-user branch writes money-form text and leaves but_dh styling as it was.
            pro.setProgress(0);
            holder.setText(R.id.tv_pos,"$0/"+ResourceUtils.formatAmount(item));

        }
        holder.setBackgroundResource(R.id.iv_pro_left,ResourceUtils.getIconRes(10));

        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        // Only "ID" gets the rounded local amount. All other countries use formatAmount.
        if (country.equals("ID")) {
            holder.setText(R.id.withdraw_number_tv, ResourceUtils.getCurrencySymbol() + Math.round(ResourceUtils.convertAmount(item)));
        } else {
            holder.setText(R.id.withdraw_number_tv, ResourceUtils.getCurrencySymbol()+ResourceUtils.formatAmount(item));
        }


    }
}
