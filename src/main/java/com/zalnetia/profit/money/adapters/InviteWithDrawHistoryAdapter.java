/*
 * Renders one withdrawal-history row per WithdrawListBean. The payment icon is picked by matching
 * the method name, and the row also shows the formatted creation time, the payee account, an
 * amount formatted according to the stored country, and a colored status label. Statuses "3" to
 * "5" show the iv_state_doc view, which is registered as a child-click target; "1" and "2" hide
 * it. The Context given to the constructor supplies the status strings and colors.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.InviteWithdrawHistoryBean;

import java.util.Locale;

import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.TimeFormatUtils;

public class InviteWithDrawHistoryAdapter extends BaseQuickAdapter<InviteWithdrawHistoryBean.WithdrawListBean, BaseViewHolder> {

    public Context context;

    public InviteWithDrawHistoryAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Taps on this view reach the adapter's child-click listener. It is visible only for
        // statuses "3", "4" and "5".
        addChildClickViewIds(R.id.iv_state_doc);
    }

    @Override
    public void convert(BaseViewHolder holder, InviteWithdrawHistoryBean.WithdrawListBean bean) {

        // getMethod must be non-null. Names match exactly and case-sensitively, so "gopay" does
        // not match GOPAY and falls through to the final branch.
        if (bean.getMethod().equals("BankTransfer")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_bank); //Bank
        } else if (bean.getMethod().equals("GOPAY")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_go_pay); //GOPAY
        } else if (bean.getMethod().equals("OVO")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_ovo); //OVO
        } else if (bean.getMethod().equals("DANA")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_dana); //DANA
        } else if (bean.getMethod().equals("LINKAJA")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_linkaja); //LINKAJA
        } else if (bean.getMethod().equals("SHOPEE")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_shopee); //SHOPEE

        } else if (bean.getMethod().equals("DOKU")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_doku); //DOKU
        } else if (bean.getMethod().equals("QIWI")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_qiwi); //QIWI
        } else if (bean.getMethod().equals("GCASH")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_gcash); //GCASH
        } else if (bean.getMethod().equals("PAGBANK")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_pagbank); //PAGBANK
        } else if (bean.getMethod().equals("PIX")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_pix); //PIX
        } else if (bean.getMethod().equals("TNG")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_touch_go); //TNG
        } else if (bean.getMethod().equals("TRUEMONEY")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_truw_money); //TRUEMONEY
        } else if (bean.getMethod().equals("PAYPAL")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_paypal); //PAYPAL
        } else if (bean.getMethod().equals("LAZADA")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_lazada); //LAZADA
        } else if (bean.getMethod().equals("Amazon")) {
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_amazon);  //Amazon
        } else {
            // Any unrecognized method reuses the PayPal icon.
            holder.setBackgroundResource(R.id.iv_pay_type, R.mipmap.pay_type_paypal);
        }

        holder.setText(R.id.tv_date, TimeFormatUtils.formatTime(bean.getCreated_at()))
                .setText(R.id.tv_pay, bean.getPayeeAccount());

        // The country comes from stored settings and falls back to the device locale's country
        // code. Only "ID" uses convertAmount; every other country uses formatAmount.
        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (country.equals("ID")) {
            holder.setText(R.id.tv_amount, "" + ResourceUtils.convertAmount(bean.getAmount()));
        } else {
            holder.setText(R.id.tv_amount, ResourceUtils.formatAmount(bean.getAmount()));
        }

        // Status is compared as a string. A value outside "1" to "5" matches no branch, so the
        // reused view keeps its previous label, color and doc-icon visibility.
        if (bean.getStatus().equals("1")) {  //审核中
            holder.setText(R.id.tv_state, context.getString(R.string.history_state_shz));
            // Statuses "1" and "2" share invite_history_state01, "4" and "5" share
            // invite_history_state02, and "3" alone uses invite_history_state.
            holder.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.invite_history_state01));
            holder.getView(R.id.iv_state_doc).setVisibility(View.GONE);
        } else if (bean.getStatus().equals("2")) { //转账中
            holder.setText(R.id.tv_state, context.getString(R.string.history_state_zfz));
            holder.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.invite_history_state01));
            holder.getView(R.id.iv_state_doc).setVisibility(View.GONE);
        } else if (bean.getStatus().equals("3")) { //成功
            holder.setText(R.id.tv_state, context.getString(R.string.history_state_cg));
            holder.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.invite_history_state));
            holder.getView(R.id.iv_state_doc).setVisibility(View.VISIBLE);

        } else if (bean.getStatus().equals("4")) { //拒绝
            holder.setText(R.id.tv_state, context.getString(R.string.history_state_jj));
            holder.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.invite_history_state02));
            holder.getView(R.id.iv_state_doc).setVisibility(View.VISIBLE);
        } else if (bean.getStatus().equals("5")) { //失败
            holder.setText(R.id.tv_state, context.getString(R.string.history_state_sb));
            holder.setTextColor(R.id.tv_state, context.getResources().getColor(R.color.invite_history_state02));
            holder.getView(R.id.iv_state_doc).setVisibility(View.VISIBLE);
        }

    }
}
