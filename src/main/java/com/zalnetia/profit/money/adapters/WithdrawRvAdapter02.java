/*
 * Shows withdrawal tiers with item_withdraw02 and, for each tier, a progress bar toward its amount
 * read from the global AppState.userInfo. Regular users are measured by score against the amount.
 * New users are measured by coins against the amount times coin_multiple, and with no user the
 * progress is zero. The country stored under "country" in SettingsStore, falling back to the
 * device locale, picks how the amount label is built. The tier button forwards the amount, result
 * flag and message to the callback, which must be set through setCallback before any click.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.WithdrawListEntity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;
import java.util.Locale;

import unnamed.ViewAnimUtil;
import unnamed.SettingsStore;
import unnamed.AppState;
import unnamed.CoinUtil;
import unnamed.ResourceUtils;

public class WithdrawRvAdapter02 extends EasyRVAdapter<WithdrawListEntity.InfoBean> {

    /**
     * Read at click time by WithdrawClickListener, not at bind time, so a callback set after
     * binding still receives clicks.
     */
    public WithdrawCallback callback;

    /**
     * The amount arrives in the bean's own units, and tx carries the bean's isResult flag.
     */
    public interface WithdrawCallback{
        void  onWithdraw(double amount,boolean tx,String msg);
    }

    public void setCallback(WithdrawCallback callback){
        this.callback = callback;
    }

    public WithdrawRvAdapter02(Context context,List<WithdrawListEntity.InfoBean> list) {
        super(context, list, R.layout.item_withdraw02);
    }

    @Override
    public void g(EasyRVHolder holder, int position, WithdrawListEntity.InfoBean bean) {
        ProgressBar pro = holder.getView(R.id.pro);
        Button but_do_tx = holder.getView(R.id.but_do_tx);

        if (AppState.userInfo != null) {
            if (!AppState.userInfo.isIs_new_user()) {
                // regular users: progress is measured in money
                if (AppState.userInfo.getScore() > 0) {
                    // Once the score reaches the tier, the label shows amount/amount instead of
                    // the score, so the text never exceeds the target.
                    if (AppState.userInfo.getScore() >= bean.getAmount()) {
                        pro.setProgress(100);
                        holder.f(R.id.tv_pos, ResourceUtils.getCurrencySymbol()+ResourceUtils.formatAmount(bean.getAmount())+"/"+ResourceUtils.getCurrencySymbol()+ResourceUtils.formatAmount(bean.getAmount()));
                    } else {
                        // Example: score 1.5 toward amount 5 gives 150/5 = 30; the int cast
                        // truncates any fraction.
                        pro.setProgress((int) ((AppState.userInfo.getScore() * 100) / bean.getAmount()));
                        holder.f(R.id.tv_pos, ResourceUtils.getCurrencySymbol()+ResourceUtils.formatAmount(AppState.userInfo.getScore())+"/"+ResourceUtils.formatAmount(bean.getAmount()));

                    }
                } else {

                    pro.setProgress(0);
                    holder.f(R.id.tv_pos, "$0/"+ResourceUtils.formatAmount(bean.getAmount()));

                }

            } else {
                // new users: progress is measured in coins
                if (AppState.userInfo.getCoin() > 0) {
                    // The coin target is the amount scaled by coin_multiple: 0.5 with multiple
                    // 10000 needs 5000 coins.
                    if (AppState.userInfo.getCoin() >= CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple())) {
                        pro.setProgress(100);
                        holder.f(R.id.tv_pos, (int)CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple())+"/"+(int)CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple()));

                    } else {
                        // Example: 1200 coins toward 5000 gives 120000/5000 = 24, with the label
                        // "1200/5000".
                        pro.setProgress((int) ((AppState.userInfo.getCoin() * 100) / (CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple()))));
                        holder.f(R.id.tv_pos, (int)AppState.userInfo.getCoin()+"/"+(int)CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple()));

                    }
                } else {

                    pro.setProgress(0);
                    holder.f(R.id.tv_pos, "0/"+(int)CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple()));

                }

            }

        } else {
            pro.setProgress(0);
            holder.f(R.id.tv_pos, "$0/"+ResourceUtils.formatAmount(bean.getAmount()));

        }

        holder.c(R.id.iv_pro_left, ResourceUtils.getIconRes(10));


        // The stored country wins; the device locale's country code is used only when nothing is
        // stored.
        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        // For these four codes the amount passes through convertAmount and is rounded to a whole
        // number by Math.round; every other code uses formatAmount.
        if (country.equals("ID")||country.equals("TH")||country.equals("IN")||country.equals("VN")) {
            holder.f(R.id.withdraw_number_tv, ResourceUtils.getCurrencySymbol()+ Math.round(ResourceUtils.convertAmount(bean.getAmount())));
        } else {
            holder.f(R.id.withdraw_number_tv,ResourceUtils.getCurrencySymbol()+ ResourceUtils.formatAmount(bean.getAmount()));
        }

        holder.c(R.id.iv_pay_type_img, bean.getImg());
        // A new listener on each bind captures the current bean's values, so a recycled button
        // always reports the tier now shown.
        but_do_tx.setOnClickListener(new WithdrawClickListener(bean.getAmount(),bean.isResult(),bean.getMsg()));

        // Both branches set the hand view's state, so a recycled holder does not keep a previous
        // item's hand visibility.
        if (bean.isShowHand()) {
            holder.h(R.id.iv_tx_hand, true);
            ViewAnimUtil.startScaleAnim(holder.getView(R.id.iv_tx_hand), 1, 1.2f, 1000);
        } else {
            holder.h(R.id.iv_tx_hand, false);
        }

    }



    /**
     * Holds a snapshot of one tier's values taken at bind time and passes them unchanged to the
     * adapter's callback.
     */
    public class WithdrawClickListener implements View.OnClickListener{
        public double amount;
        public boolean result;
        public String message;

        public WithdrawClickListener(double amount, boolean result,String msg) {
            this.amount = amount;
            this.result = result;
            this.message=msg;
        }

        @Override
        public void onClick(View v) {

            callback.onWithdraw(amount,result,message);

        }
    }

}
