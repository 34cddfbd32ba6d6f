/*
 * Shows a full-screen, non-cancelable withdrawal screen for invite reward money, with a row of
 * payment tiles, a list of withdrawal amounts and a second list of exchange cards. The response
 * JSON comes either from a preset obj or from SpellApiClient.loadWithdrawList. initViews then
 * calls parseString, which fills taskList, the card values, payMethods and payTypes; payMethods
 * and payTypes share indexes. Picking a tile sets selectedType, fieldsList and the visible list.
 * Picking an amount goes to withdraw, or for a guest is kept in pendingAmount and replayed by
 * handleEvent after a login or bind event.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sheldonchen.itemdecorations.decorations.LinearLayoutDivider;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.SuggestActivity;
import com.zalnetia.profit.money.adapters.WithdrawListPayTypeAdapter;
import com.zalnetia.profit.money.adapters.WithdrawRvAdapter03;
import com.zalnetia.profit.money.adapters.WithdrawRvAdapter05;
import com.zalnetia.profit.money.entitys.InviteWithdrawPayTypeBean;
import com.zalnetia.profit.money.entitys.InviteWithdrawTaskBean;
import com.zalnetia.profit.money.entitys.PayTypeEntity;
import com.zalnetia.profit.money.entitys.UserInfoBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ToastUtil;
import unnamed.LpkCallback;
import unnamed.SpellApiClient;
import unnamed.ListUtil;
import unnamed.ActionGuard;
import unnamed.SettingsStore;
import unnamed.DisplayUtil;
import unnamed.TaskCallback;
import unnamed.AppState;
import unnamed.EventMessage;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.CoinUtil;
import unnamed.Analytics;
import unnamed.ResourceUtils;

public class InviteWithdrawListDialog extends BaseDialogFragment {

    /**
     * withdrawRv shows the amounts, lpkRv shows the exchange cards and payTypeRv shows the
     * horizontal row of payment tiles; only one of the first two is visible at a time.
     */
    public RecyclerView withdrawRv, lpkRv, payTypeRv;
    public WithdrawRvAdapter03 withdrawAdapter03;

    public WithdrawListPayTypeAdapter payTypeAdapter;
    public WithdrawRvAdapter05 lpkAdapter;

    /**
     * Replaced, not filled, by parseString, so adapters must be built after parsing to see the
     * parsed rows.
     */
    public List<InviteWithdrawTaskBean> taskList = new ArrayList<>();

    /**
     * Filled in place by parseString and kept index-aligned with payMethods; the tile click
     * handler relies on that match.
     */
    public List<PayTypeEntity> payTypes = new ArrayList<>();
    /**
     * Last tile icon passed to setPayTypeImg; withdraw hands it to the account form dialog.
     */
    public int imgRes;
    public ImageView tipsIv, iconMj01Iv, iconMj02Iv;
    public ImageView daysIv;
    public TextView hbNumberTv, coinNumTv, numTv;
    /**
     * Card values parsed from the response; lpkAdapter only receives them when the list is
     * non-empty.
     */
    public List<Double> amazonCards=new ArrayList<>();
    /**
     * When set before the dialog is created, the network load is skipped and this data is used as
     * it is.
     */
    public JSONObject obj;//响应数据
    /**
     * Called instead of withdrawing when the current user is a guest.
     */
    public ActionCallback actionCallback;

    public interface ActionCallback {
        void onAction();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root size is replaced by the window size set
        // below.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_withdraw_list03, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        // Cancel, outside taps and the back key are all disabled, so the dialog closes only
        // through the close button or a failed load.
        dialog.setCancelable(false);

        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Sizing the window to the full screen makes the dialog cover the whole display, not just
        // a centered box.
        attr.width = DisplayUtil.getScreenWidth();
        attr.height = DisplayUtil.getScreenHeight();
        window.setAttributes(attr);
        // A preset obj means data is already at hand; otherwise views are built only once the load
        // callback delivers it.
        if (obj == null) {

            SpellApiClient.loadWithdrawList(object -> {
                onInfoLoaded(object);
            });
        } else {
            initViews();
        }

        return dialog;
    }

    /**
     * The response is stored even when null; a null result shows a toast (only while still
     * attached) and closes the dialog.
     */
    private void onInfoLoaded(JSONObject object) {
        this.obj = object;
        if (object == null) {
            if (isAdded())
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.get_tx_list_fail));
            dismiss();
        } else {
            initViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != AppState.userInfo) {
            if (!TextUtils.isEmpty(AppState.userInfo.getAnnounce_content())) {
                UnusableDialog dialog = UnusableDialog.getInstance();
                dialog.showWithRandomTag(getParentFragmentManager());
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Plays the click sound, then closes the dialog.
     */
    private void onCloseClick(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    /**
     * Must run after obj is set. parseString runs first because the adapters below take the lists
     * it builds.
     */
    public final void initViews() {
        tipsIv = rootView.findViewById(R.id.iv_tips);
        iconMj01Iv = rootView.findViewById(R.id.iv_icon_mj_01);
        iconMj02Iv = rootView.findViewById(R.id.iv_icon_mj_02);


        parseString();
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);
        daysIv = rootView.findViewById(R.id.iv_days);
        daysIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.playSound(R.raw.click);
                InviteWithDrawHistoryDialog dialog = InviteWithDrawHistoryDialog.newInstance();
                dialog.setFilter("1");
                if (getActivity() != null)
                    dialog.showWithRandomTag(getActivity().getSupportFragmentManager());

            }
        });
        tipsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxHistoryTipsDialog dialog = TxHistoryTipsDialog.newInstance();
                dialog.showWithRandomTag(getChildFragmentManager());
            }
        });

        iconMj01Iv.setBackgroundResource(ResourceUtils.getIconRes(0));
        iconMj02Iv.setBackgroundResource(ResourceUtils.getIconRes(0));
        TextView tv_lx_us = rootView.findViewById(R.id.tv_lx_us);
        String word = MyApplication.getAppContext().getString(R.string.contact_us);
        String key = MyApplication.getAppContext().getString(R.string.contact_us_key_word);
        int wordIndex = word.indexOf(key);

        SpannableString span = new SpannableString(word);
        // Colors from the first occurrence of the keyword through the end of the text, so any
        // words after the keyword are colored too.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tx_lx_us)), wordIndex, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_lx_us.setText(span);

        tv_lx_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suggestion screen is opened only while a context is available.
                if (context != null) {
                    openSuggest();
                }
            }
        });
        hbNumberTv = rootView.findViewById(R.id.hb_number_tv);
        coinNumTv = rootView.findViewById(R.id.tv_coin_num);
        numTv = rootView.findViewById(R.id.tv_num);
        if (null != AppState.userInfo) {
            // The reward balance times the coin multiple, cut to an int; for example, 3.5 with a
            // multiple of 100 shows 350.
            hbNumberTv.setText((int) CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(), AppState.userInfo.getCoin_multiple()) + "");
            coinNumTv.setText(ResourceUtils.getCoinText());
            // The same balance in money units, prefixed with "≈" and the currency symbol.
            numTv.setText("≈" + ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getInvite_reward_money()));

        }
        payTypeRv = rootView.findViewById(R.id.rv_pay_type);
        LinearLayoutManager pyaLayoutManager = new LinearLayoutManager(getContext());
        pyaLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        payTypeRv.setLayoutManager(pyaLayoutManager);
        payTypeAdapter = new WithdrawListPayTypeAdapter(getContext(), payTypes);


        payTypeRv.setAdapter(payTypeAdapter);

        // Tapping a tile marks only that tile as clicked, and copies its type, icon and fields
        // into the selection state.
        payTypeAdapter.setOnItemClickListener(new EasyRVAdapter.d<PayTypeEntity>() {
            @Override
            public void a(View view, int position, PayTypeEntity entity) {
                for (int i = 0; i < payTypes.size(); i++) {
                    if (i == position) {
                        payTypes.get(i).setClick(true);
                        selectedType = payTypes.get(i).getType();
                        setPayTypeImg(payTypes.get(i).getImg());
                        // Reads payMethods by the tile's position, which is why parseString keeps
                        // both lists aligned.
                        fieldsList = payMethods.get(i).getList();
                        // Matches the card tile that parseString appends; that tile shows the card
                        // list in place of the amounts.
                        if (payTypes.get(i).getType().equals("amazon")) {
                            withdrawRv.setVisibility(View.GONE);
                            lpkRv.setVisibility(View.VISIBLE);
                        } else {
                            // Any other tile shows the amount list and hides the card list.
                            withdrawRv.setVisibility(View.VISIBLE);
                            lpkRv.setVisibility(View.GONE);
                        }
                    } else {
                        payTypes.get(i).setClick(false);
                    }
                }
                payTypeAdapter.notifyDataSetChanged();
            }
        });
        withdrawRv = rootView.findViewById(R.id.withdraw_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        withdrawRv.setLayoutManager(linearLayoutManager);
        new LinearLayoutDivider.b()
                .d(false)
                .c(false)
                .e(ContextCompat.getColor(getContext(), android.R.color.transparent))
                .f(DisplayUtil.dp2px(5))
                .a(withdrawRv);
        // When showHand is set, only the first amount row is flagged.
        if (showHand) {
            taskList.get(0).setShowHand(true);
        }
        withdrawAdapter03 = new WithdrawRvAdapter03(getContext(), taskList);
        withdrawRv.setAdapter(withdrawAdapter03);

        // Fires when the user picks an amount from withdrawRv.
        withdrawAdapter03.setCallback(new WithdrawRvAdapter03.WithdrawAmountCallback() {
            @Override
            public void onAmountSelected(String amount) {
                // Stored first so that a guest's pick survives until handleEvent gets
                // LOGIN_SUCCESS or BIND_SUCCESS and replays it.
                pendingAmount = amount;
                MyApplication.playSound(R.raw.click);
                Analytics.logEvent("word_invite_click_tx", "", "");
                // Guests (login type "1") are handed to actionCallback, and the amount stays
                // pending.
                if (AppState.userInfo.getLogin_type().equals("1")) {//游客
                    if (actionCallback != null)
                        actionCallback.onAction();
                    return;
                }
                // Signed-in users withdraw at once, so nothing is left pending.
                pendingAmount = "";
                withdraw(amount);
            }
        });


        lpkRv = rootView.findViewById(R.id.rv_lpk);
        LinearLayoutManager lpkLayoutManager = new LinearLayoutManager(getContext());
        lpkLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lpkRv.setLayoutManager(lpkLayoutManager);
        new LinearLayoutDivider.b()
                .d(false)
                .c(false)
                .e(ContextCompat.getColor(getContext(), android.R.color.transparent))
                .f(DisplayUtil.dp2px(10))
                .a(lpkRv);

        lpkAdapter = new WithdrawRvAdapter05(context, R.layout.item_withdraw03);
        lpkRv.setAdapter(lpkAdapter);
        // Only taps on the child view but_dh start an exchange; other child clicks are ignored.
        lpkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.but_dh) {
                    Analytics.logEvent("word_pay_amazon_click_dh", "", "");
                    // Balance and card value are compared after both are multiplied by the coin
                    // multiple. Taking multiply as a product, a balance of 3.5 and a card of 5 at
                    // multiple 100 give 350 against 500, so the else branch runs.
                    if (CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(), AppState.userInfo.getCoin_multiple())
                            >= CoinUtil.multiply(lpkAdapter.getData().get(position), AppState.userInfo.getCoin_multiple())) {
                        // An email dialog collects the address, and the exchange request is sent
                        // from its confirm callback.
                        TxInfoDiaLog04 dialog = TxInfoDiaLog04.newInstance();
                        dialog.setListener(new TxInfoDiaLog04.OnEmailConfirmListener() {
                            @Override
                            public void onConfirm(String email) {
                                // Repeated quick taps are dropped, and the email dialog stays
                                // open.
                                if (ActionGuard.isFastClick()) {
                                    return;
                                }
                                // The blocking progress indicator is closed in both the failure
                                // and the success callback.
                                showHudNonCancelable();
                                SpellApiClient.requestLpkWithdraw(lpkAdapter.getData().get(position), email, new LpkCallback() {
                                    @Override
                                    public void onFailure() {
                                        // On failure only the progress indicator is closed, so the
                                        // email dialog stays open for another try.
                                        dismissHud();
                                    }

                                    @Override
                                    public void onSuccess(String code) {
                                        dismissHud();
                                        dialog.dismiss();
                                        // An empty code still closes the email dialog, but no
                                        // success dialog is shown.
                                        if (TextUtils.isEmpty(code)) {
                                            return;
                                        }

                                        LpkSuccessDiaLog diaLog = LpkSuccessDiaLog.newInstance();
                                        diaLog.setCode(code);
                                        diaLog.setAmount(lpkAdapter.getData().get(position));
                                        diaLog.showWithRandomTag(getChildFragmentManager());
                                    }
                                });
                            }
                        });
                        dialog.showWithRandomTag(getChildFragmentManager());
                    } else {
                        // Shortfall in coins. Continuing the example above, 500 minus 350 leaves
                        // 150; the int cast drops any fraction, so 150.7 would show as 150.
                        double result = CoinUtil.multiply(lpkAdapter.getData().get(position), AppState.userInfo.getCoin_multiple()) - CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(), AppState.userInfo.getCoin_multiple());

                        ToastUtil.show(String.format(MyApplication.getAppContext().getString(R.string.insufficient_balance), String.valueOf((int) result)));
                    }
                }
            }
        });
        // With no card values the card adapter keeps its default empty data.
        if (!ListUtil.isEmpty(amazonCards))
            lpkAdapter.setList(amazonCards);//设置兑换卡
        // An empty selectedMethod means either that no method was parsed or that the first entry
        // is the card placeholder, whose method is "". In both cases the card list is shown first.
        if (TextUtils.isEmpty(selectedMethod)) {
            withdrawRv.setVisibility(View.GONE);
            lpkRv.setVisibility(View.VISIBLE);
        } else {
            withdrawRv.setVisibility(View.VISIBLE);
            lpkRv.setVisibility(View.GONE);
        }
    }

    /**
     * One entry per payment tile, in the same order as payTypes; a card placeholder with empty
     * strings and null fields may be last.
     */
    public List<InviteWithdrawPayTypeBean> payMethods = new ArrayList<>();

    /**
     * Stores the icon for withdraw and stamps it on every amount row. parseString calls this
     * before withdrawAdapter03 exists, so the null check skips the refresh in that case.
     */
    public final void setPayTypeImg(int res) {
        imgRes = res;
        if (taskList == null) return;
        for (InviteWithdrawTaskBean bean : taskList) {
            bean.setImg(res);
        }
        if (null != withdrawAdapter03) {
            withdrawAdapter03.notifyDataSetChanged();
        }
    }

    /**
     * Form fields for the selected method. They are null for the card placeholder, and withdraw
     * shows no form when the list is null or empty.
     */
    public List<InviteWithdrawPayTypeBean.fieldsBean> fieldsList = new ArrayList<>();
    /**
     * Sent as the method type in requestWithdraw; it is read when the form is confirmed, not when
     * withdraw is called.
     */
    public String selectedType;
    /**
     * Flags the first amount row during initViews.
     */
    public boolean showHand = false;
    /**
     * Amount waiting for a guest to log in or bind; empty when nothing is pending.
     */
    public String pendingAmount = "";
    /**
     * Method name of the first tile after parsing; initViews uses it to pick the first visible
     * list.
     */
    public String selectedMethod = "";

    public final void parseString() {
        // Any exception ends parsing at the point it occurs and is swallowed, leaving whatever was
        // built so far. A missing amount_list, for example, stops parsing before any method is
        // read.
        try {
            if (null != obj) {
                JSONObject open_fields = obj.optJSONObject("withdraw_method");
                JSONArray list = obj.optJSONArray("amount_list");
                JSONArray amazonCardArray = obj.optJSONArray("amazon_card");

                // Gson builds a new list from the amount_list array, replacing the initial empty
                // taskList.
                taskList = new Gson().fromJson(list.toString(), new TypeToken<List<InviteWithdrawTaskBean>>() {
                }.getType());

                // amazon_card is optional, and its entries are read as plain numbers.
                if (amazonCardArray != null) amazonCards = new Gson().fromJson(amazonCardArray.toString(), new TypeToken<List<Double>>() {
                }.getType());

                // withdraw_method is an object keyed by arbitrary keys. Each value holds method,
                // method_id, open and a fields object keyed by field name.
                if (open_fields != null) {
                    Iterator<String> iterator = open_fields.keys();
                    while (iterator.hasNext()) {

                        List<InviteWithdrawPayTypeBean.fieldsBean> fields = new ArrayList<>();
                        String toString = iterator.next();
                        JSONObject jsonObject = open_fields.optJSONObject(toString);

                        JSONObject openFields = jsonObject.optJSONObject("fields");
                        Iterator<String> iterators = openFields.keys();
                        while (iterators.hasNext()) {
                            List<InviteWithdrawPayTypeBean.fieldsBean.bankBean> bankBeans = new ArrayList<>();

                            String next = iterators.next();

                            JSONObject fieldsBean = openFields.optJSONObject(next);
                            // For "select" fields, data holds a JSON array of bank entries;
                            // optString gives its JSON text, which Gson parses. Other field types
                            // get an empty bank list.
                            if (fieldsBean.optString("type").equals("select")) {
                                List<InviteWithdrawPayTypeBean.fieldsBean.bankBean> bankNameList = new Gson().fromJson(fieldsBean.optString("data"), new TypeToken<List<InviteWithdrawPayTypeBean.fieldsBean.bankBean>>() {
                                }.getType());
                                bankBeans = bankNameList;
                            }

                            // The field's key becomes its name, and account_id is passed for both
                            // of the last two arguments.
                            InviteWithdrawPayTypeBean.fieldsBean fieldsBeans = new InviteWithdrawPayTypeBean.fieldsBean(fieldsBean.optString("type"), fieldsBean.optString("txt"), next, bankBeans, fieldsBean.optString("account_id"), fieldsBean.optString("account_id"));
                            fields.add(fieldsBeans);

                        }

                        jsonObject.optString("method");

                        payMethods.add(new InviteWithdrawPayTypeBean(jsonObject.optString("method"),
                                jsonObject.optString("method_id"),
                                jsonObject.optString("open"), fields));
                    }
                    // The card tile and the default selection are set up only when withdraw_method
                    // yielded at least one entry.
                    if (payMethods.size() > 0) {
                        Iterator<InviteWithdrawPayTypeBean> methodIterator = payMethods.iterator();
                        while (methodIterator.hasNext()) {
                            InviteWithdrawPayTypeBean b = methodIterator.next();
                            // Size before the checks below; if no method string matches, the size
                            // is unchanged and the entry is removed.
                            int typesBefore = payTypes.size();
                            if (b.getMethod().equals("BankTransfer")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_bank, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("GOPAY")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_go_pay, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("OVO")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_ovo, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("DANA")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_dana, b.getMethod_id(), false));
                            }

                            if (b.getMethod().equals("LINKAJA")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_linkaja, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("SHOPEE")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_shopee, b.getMethod_id(), false));
                            }

                            if (b.getMethod().equals("DOKU")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_doku, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("QIWI")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_qiwi, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("GCASH")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_gcash, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("PAGBANK")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_pagbank, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("PIX")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_pix, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("TNG")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_touch_go, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("TRUEMONEY")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_truw_money, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("PAYPAL")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_paypal, b.getMethod_id(), false));
                            }
                            if (b.getMethod().equals("LAZADA")) {
                                payTypes.add(new PayTypeEntity(R.mipmap.pay_type_lazada, b.getMethod_id(), false));
                            }
                            // A method with no tile is dropped so both lists keep the same indexes.
                            if (payTypes.size() == typesBefore) {
                                methodIterator.remove();
                            }
                        }

                        // The placeholder added with the card tile keeps both lists the same
                        // length, so index i still pairs a tile with its method.
                        if (!ListUtil.isEmpty(amazonCards)) {
                            payTypes.add(new PayTypeEntity(R.mipmap.pay_type_amazon, "amazon", false));
                            payMethods.add(new InviteWithdrawPayTypeBean("", "", "",null));
                        }

                        // The first tile is selected by default, and its method id, name, fields
                        // and icon become the current selection.
                        if (!ListUtil.isEmpty(payTypes)) {

                            payTypes.get(0).setClick(true);
                            selectedType = payMethods.get(0).getMethod_id();
                            selectedMethod = payMethods.get(0).getMethod();
                            fieldsList = payMethods.get(0).getList();
                            setPayTypeImg(payTypes.get(0).getImg());
                        }
                    }


                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Needs the selection state from parseString or a tile tap. When fieldsList is null or empty
     * after the balance check, nothing is shown.
     */
    public final void withdraw(String amount) {
        UserInfoBean.InfoBean info = AppState.userInfo;
        // This check runs in money units, not coins, and the shortfall is shown in coins. With no
        // user info the check is skipped. A non-numeric amount makes parseDouble throw.
        if (info != null && info.getInvite_reward_money() < Double.parseDouble(amount)) {
            double result = CoinUtil.multiply(Double.parseDouble(amount), AppState.userInfo.getCoin_multiple()) - CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(), AppState.userInfo.getCoin_multiple());

            ToastUtil.show(String.format(MyApplication.getAppContext().getString(R.string.insufficient_balance), String.valueOf((int) result)));
            Analytics.logEvent("word_click_tx_no_balance", "", "");
        } else {
            if (fieldsList != null && fieldsList.size() > 0) {
                // The form dialog gets the selected method's fields and icon, and returns the
                // entered values as a map keyed by field.
                TxInfoDiaLog02 instance = TxInfoDiaLog02.newInstance();
                instance.setFields(fieldsList);
                instance.setPayIconRes(imgRes);
                instance.setCallback(new TxInfoDiaLog02.ResultCallback() {
                    @Override
                    public void onConfirm(Map<String, String> params) {
                        // A quick repeated confirm is ignored, and the form stays open.
                        if (ActionGuard.isFastClick()) {
                            return;
                        }

                        SpellApiClient.requestWithdraw(selectedType, amount, params, new TaskCallback() {
                            @Override
                            public void onFail() {
                                // The form is closed on failure too; nothing else is done here.
                                instance.dismiss();
                            }

                            @Override
                            public void success() {
                                // Records that at least one withdrawal has succeeded.
                                SettingsStore.getInstance().putBoolean("haveTx", true);//有提现过

                                Analytics.logEvent("word_click_tx_success", "", "");
                                Analytics.logEvent("word_click_yq_tx_success", "", "");
                                instance.dismiss();
                                TxSuccessDialog dialog = TxSuccessDialog.newInstance();
                                dialog.showWithRandomTag(getChildFragmentManager());
                            }
                        });
                    }
                });
                instance.showWithRandomTag(getChildFragmentManager());
            }
        }
    }


    /**
     * Opens the suggestion screen unless less than 30000 ms (30 s) have passed since the stored
     * last_post_suggest time. For example, a value 10 s old shows the toast. This method reads
     * that time but never writes it, and with no stored time the default 0 always lets it open.
     */
    public final void openSuggest() {
        MyApplication.playSound(R.raw.click);
        long last_post_suggest = SettingsStore.getInstance().getLong("last_post_suggest", 0);
        if (System.currentTimeMillis() - last_post_suggest < 30000) {
            ToastUtil.show(MyApplication.getAppContext().getString(R.string.feed_back_up_re));
        } else {
            MyApplication.sendUMEvent("Show_Suggest");
            startActivity(new Intent(context, SuggestActivity.class));

        }
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == EventMessage.EventType.USER_INFO_UPDATED) {
            if (AppState.userInfo != null) {
                // Same int-truncated coin value as in initViews.
                hbNumberTv.setText((int) CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(), AppState.userInfo.getCoin_multiple()) + "");
                numTv.setText("≈" + ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getInvite_reward_money()));
                if (withdrawAdapter03 != null)
                    withdrawAdapter03.notifyDataSetChanged();
                if (lpkAdapter != null)
                    lpkAdapter.notifyDataSetChanged();
            }
        } else if (eventMessage.getType() == EventMessage.EventType.LOGIN_SUCCESS) {
            if (TextUtils.isEmpty(pendingAmount)) return;
            String amount = pendingAmount;
            // Cleared before withdraw runs, so a later event cannot replay the same amount twice.
            pendingAmount = "";
            withdraw(amount);
        } else if (eventMessage.getType() == EventMessage.EventType.BIND_SUCCESS) {
            if (TextUtils.isEmpty(pendingAmount)) return;
            String amount = pendingAmount;
            // Same replay as for a login: the amount is cleared first, then withdrawn.
            pendingAmount = "";
            withdraw(amount);
        }
    }
}
