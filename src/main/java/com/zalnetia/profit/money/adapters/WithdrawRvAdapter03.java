/*
 * Shows invite-withdrawal tasks from InviteWithdrawTaskBean with the shared item_withdraw02
 * layout. Each task's progress compares the user's invite_reward_money with the task amount, both
 * scaled to coins by coin_multiple from AppState.userInfo. The amount label follows the same
 * country rule based on SettingsStore. The task button sends the amount as text to the
 * WithdrawAmountCallback, which must be set before a click.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.InviteWithdrawTaskBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;
import java.util.Locale;

import unnamed.ViewAnimUtil;
import unnamed.SettingsStore;
import unnamed.AppState;
import unnamed.CoinUtil;
import unnamed.ResourceUtils;

public class WithdrawRvAdapter03 extends EasyRVAdapter<InviteWithdrawTaskBean> {
    /**
     * Read when the button is clicked, so it may be assigned after the list is bound.
     */
    public WithdrawAmountCallback callback;

    public interface WithdrawAmountCallback{
        /**
         * Receives the amount as produced by String.valueOf on the bean's amount.
         */
        void  onAmountSelected(String amount);
    }

    public void setCallback(WithdrawAmountCallback callback){
        this.callback = callback;
    }

    public WithdrawRvAdapter03(Context context, List<InviteWithdrawTaskBean> list) {
        super(context, list, R.layout.item_withdraw02);
    }

    @Override
    public void g(EasyRVHolder holder, int position, InviteWithdrawTaskBean bean) {
        ProgressBar pro = holder.getView(R.id.pro);
        Button but_do_tx = holder.getView(R.id.but_do_tx);
        // The coin target is computed once per bind: amount 2.0 with multiple 1000 gives 2000;
        // with no user it is 0.
        int amount = AppState.userInfo != null ? (int)CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple()) : 0;




        if (AppState.userInfo != null) {

                // invite reward progress, measured in coins
                if (AppState.userInfo.getInvite_reward_money() > 0) {
                    // Example: a reward of 0.8 with multiple 1000 becomes 800 coins, shown against
                    // a 2000 target.
                    int reward_money = (int) CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(), AppState.userInfo.getCoin_multiple());
                    if (reward_money >= amount) {
                        pro.setProgress(100);
                        holder.f(R.id.tv_pos, reward_money + "/" + amount);

                    } else {

                        if (AppState.userInfo.getInvite_reward_money() == 0) {
                            pro.setProgress(0);
                            holder.f(R.id.tv_pos, "0" + "/" + amount);
                        } else {
                            // Continuing the example, 800*100/2000 = 40, using integer division.
                            pro.setProgress((reward_money * 100) / amount);
                            holder.f(R.id.tv_pos, reward_money + "/" + amount);
                        }
                    }
                } else {

                    pro.setProgress(0);
                    holder.f(R.id.tv_pos, "0"+"/"+amount);

                }


        } else {
            pro.setProgress(0);
            // With no user the target was set to 0 above, so this label reads "0/0".
            holder.f(R.id.tv_pos,0+"/"+amount);

        }

        holder.c(R.id.iv_pro_left, ResourceUtils.getIconRes(10));


        // The same country rule as the tier list: ID, TH, IN and VN get the converted amount
        // rounded to a whole number.
        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (country.equals("ID")||country.equals("TH")||country.equals("IN")||country.equals("VN")) {
            holder.f(R.id.withdraw_number_tv, ResourceUtils.getCurrencySymbol()+ Math.round(ResourceUtils.convertAmount(bean.getAmount())));
        } else {
            holder.f(R.id.withdraw_number_tv,ResourceUtils.getCurrencySymbol()+ ResourceUtils.formatAmount(bean.getAmount()));
        }
        holder.c(R.id.iv_pay_type_img, bean.getImg());
        // String.valueOf on a double always keeps a decimal part, so 2.0 is sent as "2.0".
        but_do_tx.setOnClickListener(new WithdrawAmountClickListener(String.valueOf(bean.getAmount())));

        if (bean.isShowHand()) {
            holder.h(R.id.iv_tx_hand, true);
            ViewAnimUtil.startScaleAnim(holder.getView(R.id.iv_tx_hand), 1, 1.2f, 1000);
        } else {
            holder.h(R.id.iv_tx_hand, false);
        }

    }

    /**
     * Captures the amount text at bind time, so a recycled button reports the task it currently
     * shows.
     */
    public class WithdrawAmountClickListener implements View.OnClickListener{
        public String amountText;

        public WithdrawAmountClickListener(String amountText) {
            this.amountText = amountText;
        }

        @Override
        public void onClick(View v) {

            callback.onAmountSelected(amountText);

        }
    }

}
