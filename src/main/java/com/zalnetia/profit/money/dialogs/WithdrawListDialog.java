/*
 * Builds a full-screen withdrawal dialog that shows the user's balance, a row of payout-method
 * tiles and either a list of withdrawal amounts or a list of card values. onCreateDialog parses
 * any responseJson already set; if none is set, it loads one through SpellApiClient.loadUserCoin,
 * and onResponse parses it and builds the views. parseData fills payMethods and payTypes side by
 * side, so index i names the same method in both, and it selects the first entry. initViews wires
 * the lists and click handlers, which read the shared selection state: selectedType, currentFields
 * and selectedImg. A withdrawal runs from the amount click through a balance check in
 * checkWithdraw, possibly waiting for login through pendingAmount and handleEvent, then to a
 * field-entry dialog and a server request.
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
import com.zalnetia.profit.money.activitys.InviteFriendsActivity;
import com.zalnetia.profit.money.activitys.SuggestActivity;
import com.zalnetia.profit.money.adapters.WithdrawListPayTypeAdapter;
import com.zalnetia.profit.money.adapters.WithdrawRvAdapter02;
import com.zalnetia.profit.money.adapters.WithdrawRvAdapter04;
import com.zalnetia.profit.money.entitys.InviteWithdrawPayTypeBean;
import com.zalnetia.profit.money.entitys.IsCanTxBean;
import com.zalnetia.profit.money.entitys.PayTypeEntity;
import com.zalnetia.profit.money.entitys.WithdrawListEntity;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionGuard;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.ListUtil;
import unnamed.LpkCallback;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.ViewAnimUtil;

/**
 * rootView, dialog and context are not declared in this class and come from BaseDialogFragment, as
 * do showHudNonCancelable and dismissHud.
 */
public class WithdrawListDialog extends BaseDialogFragment {
    public ImageView ivTips, icon01Iv, ivMj02, daysIv;
    public TextView hbNumberTv, coinNumTv, numTv;
    /**
     * Called when a withdrawal needs the user to log in first; if it is null, the click stops
     * after saving pendingAmount.
     */
    public LoginCallback loginCallback;

    public ImageView txRightIv;
    public RecyclerView payTypeRv, withdrawRv, lpkRv;
    /**
     * Tiles shown in payTypeRv, kept index-aligned with payMethods; the tile click handler reads
     * payMethods.get(i) for tile i.
     */
    public List<PayTypeEntity> payTypes = new ArrayList<>();
    public WithdrawListPayTypeAdapter payTypeAdapter;
    public WithdrawRvAdapter02 withdrawAdapter;
    public WithdrawRvAdapter04 lpkAdapter;
    /**
     * Withdrawal amounts from the "info" array; updateImg and updateShowHand change its beans in
     * place, and withdrawAdapter is then notified.
     */
    public List<WithdrawListEntity.InfoBean> infoList = new ArrayList<>();
    /**
     * Card values from the "amazon_card" array; when it is non-empty, parseData adds one extra
     * card tile and initViews fills lpkAdapter.
     */
    public List<Double> amazonCards = new ArrayList<>();

    public List<InviteWithdrawPayTypeBean> payMethods = new ArrayList<>();

    /**
     * Input fields of the selected method; for the card tile this is null, so checkWithdraw opens
     * no field dialog.
     */
    public List<InviteWithdrawPayTypeBean.fieldsBean> currentFields = new ArrayList<>();
    /**
     * Method id sent with withdrawWithMethod; it stays "1" until parseData or a tile click sets
     * it.
     */
    public String selectedType = "1";
    /**
     * Set only in parseData, from the first method; when it is empty, initViews starts with the
     * card list visible.
     */
    public String selectedMethod = "";
    public JSONObject responseJson;
    /**
     * Icon resource of the selected tile, passed to the field-entry dialog.
     */
    public int selectedImg;
    /**
     * When true, initViews marks the amounts the user can afford; the first withdraw click turns
     * the marks off.
     */
    public boolean showHandEnabled = false;
    /**
     * Amount held while login is pending; 0 means nothing is pending, and handleEvent consumes it
     * once.
     */
    public double pendingAmount;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before anything else so other code can see the dialog is showing; onDismiss clears
        // it.
        AppState.withdrawDialogShowing = true;
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_withdraw_list02, null);
        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Back-cancel and outside-touch dismissal are both off, so the close icon wired in
        // initViews is the visible way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window takes the full screen width and height reported by DisplayUtil.
        layoutParams.width = DisplayUtil.getScreenWidth();
        layoutParams.height = DisplayUtil.getScreenHeight();
        window.setAttributes(layoutParams);
        // parseData does nothing while responseJson is null, so in that case parsing and view
        // setup both wait for onResponse.
        parseData();
        if (responseJson == null) {
            SpellApiClient.loadUserCoin(this::onResponse);
        } else {
            initViews();
        }
        return dialog;
    }

    /**
     * Receives the coin and withdrawal payload; a null payload shows a toast (only while the
     * fragment is attached) and closes the dialog.
     */
    private void onResponse(JSONObject rsp) {
        responseJson = rsp;
        if (responseJson == null) {
            if (isAdded()) {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.get_tx_list_fail));
            }
            dismiss();
            return;
        }
        parseData();
        // Views are built only while the fragment is attached, because initViews needs a context
        // and the child fragment manager.
        if (isAdded()) {
            initViews();
        }
    }


    /**
     * Expects "withdraw_method" to be an object whose values each carry method, method_id, open
     * and a fields object, and whose fields each carry type, txt, account_id and, for the "select"
     * type, a data string.
     */
    public final void parseData() {

        if (responseJson != null) {
            JSONObject withdraw_method = responseJson.optJSONObject("withdraw_method");
            JSONArray info = responseJson.optJSONArray("info");
            JSONArray amazon_card = responseJson.optJSONArray("amazon_card");
            // Each list is replaced only when its array is present; otherwise the list keeps its
            // earlier contents.
            if (info != null) infoList = new Gson().fromJson(info.toString(), new TypeToken<List<WithdrawListEntity.InfoBean>>() {
            }.getType());
            if (amazon_card != null) amazonCards = new Gson().fromJson(amazon_card.toString(), new TypeToken<List<Double>>() {
            }.getType());
            // Runs before the methods are parsed, and needs AppState.userInfo to be non-null
            // whenever infoList has entries.
            saveTxState(infoList);

            if (withdraw_method != null) {
                Iterator<String> iterator = withdraw_method.keys();
                while (iterator.hasNext()) {
                    List<InviteWithdrawPayTypeBean.fieldsBean> fieldsBeans = new ArrayList<>();
                    String key = iterator.next();
                    JSONObject jSONObject = withdraw_method.optJSONObject(key);
                    // Each method object is expected to carry a fields object, because keys() is
                    // called on it directly.
                    JSONObject fields = jSONObject.optJSONObject("fields");
                    Iterator<String> fieldsKey = fields.keys();
                    while (fieldsKey.hasNext()) {
                        List<InviteWithdrawPayTypeBean.fieldsBean.bankBean> bankBeans = new ArrayList<>();
                        String key1 = fieldsKey.next();
                        JSONObject fieldsJson = fields.optJSONObject(key1);
                        // Only "select" fields get a bank list, parsed from the "data" string;
                        // other field types keep an empty list.
                        if (fieldsJson.optString("type").equals("select")) {
                            bankBeans = new Gson().fromJson(fieldsJson.optString("data"), new TypeToken<List<InviteWithdrawPayTypeBean.fieldsBean.bankBean>>() {
                            }.getType());
                        }
                        InviteWithdrawPayTypeBean.fieldsBean fieldsBean = new InviteWithdrawPayTypeBean.fieldsBean(fieldsJson.optString("type"), fieldsJson.optString("txt"), key1, bankBeans, fieldsJson.optString("account_id"), fieldsJson.optString("account_id"));
                        fieldsBeans.add(fieldsBean);
                    }
                    jSONObject.optString("method");
                    InviteWithdrawPayTypeBean inviteWithdrawPayTypeBean = new InviteWithdrawPayTypeBean(jSONObject.optString("method"), jSONObject.optString("method_id"), jSONObject.optString("open"), fieldsBeans);
                    payMethods.add(inviteWithdrawPayTypeBean);
                }

                // Each method name is mapped to one icon tile using case-sensitive equals; one
                // name is also accepted in lowercase. For example, a bank-transfer method with id
                // "3" followed by an unrecognized name gives one bank tile of type "3", and the
                // unrecognized method is removed from payMethods.
                if (payMethods.size() > 0) {
                    Iterator<InviteWithdrawPayTypeBean> methodIterator = payMethods.iterator();
                    while (methodIterator.hasNext()) {
                        InviteWithdrawPayTypeBean bean = methodIterator.next();
                        int typesBefore = payTypes.size();
                        if (bean.getMethod().equals("BankTransfer")) {
                            payTypes.add(new PayTypeEntity(R.mipmap.pay_type_bank, bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("GOPAY")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_go_pay), bean.getMethod_id(), false));
                        }

                        if (bean.getMethod().equals("OVO")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_ovo), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("DANA")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_dana), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("LINKAJA")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_linkaja), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("SHOPEE")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_shopee), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("DOKU")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_doku), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("QIWI")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_qiwi), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("GCASH")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_gcash), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("PAGBANK")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_pagbank), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("PIX")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_pix), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("TNG")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_touch_go), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("TRUEMONEY")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_truw_money), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("PAYPAL") || bean.getMethod().equals("paypal")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_paypal), bean.getMethod_id(), false));
                        }
                        if (bean.getMethod().equals("LAZADA")) {
                            payTypes.add(new PayTypeEntity((R.mipmap.pay_type_lazada), bean.getMethod_id(), false));
                        }
                        // A method with no tile is dropped so both lists keep the same indexes.
                        if (payTypes.size() == typesBefore) {
                            methodIterator.remove();
                        }
                    }
                    // The card tile is paired with a placeholder method that has empty strings and
                    // a null field list, which keeps the indexes aligned. It is added only when at
                    // least one method survived the loop above.
                    if (!ListUtil.isEmpty(amazonCards)) {
                        payTypes.add(new PayTypeEntity(R.mipmap.pay_type_amazon, "amazon", false));
                        payMethods.add(new InviteWithdrawPayTypeBean("", "", "", null));
                    }
                    // The first tile starts selected. If the card tile is the only one,
                    // selectedMethod becomes "" and currentFields becomes null, so initViews shows
                    // the card list.
                    if (!ListUtil.isEmpty(payTypes)) {
                        payTypes.get(0).setClick(true);
                        selectedType = payMethods.get(0).getMethod_id();
                        selectedMethod = payMethods.get(0).getMethod();
                        currentFields = payMethods.get(0).getList();
                        // withdrawAdapter does not exist yet on the first parse, so this call only
                        // records selectedImg and sets the icon on each amount bean.
                        updateImg(payTypes.get(0).getImg());
                    }
                }
            }
        }
    }


    /**
     * Needs rootView to be inflated; from the txRightIv step onward, AppState.userInfo must be
     * non-null, because it is read without a check.
     */
    public final void initViews() {
        ivTips = rootView.findViewById(R.id.iv_tips);
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);
        icon01Iv = rootView.findViewById(R.id.iv_icon_mj_01);
        ivMj02 = rootView.findViewById(R.id.iv_icon_mj_02);

        TextView textView = rootView.findViewById(R.id.tv_lx_us);
        String str = MyApplication.getAppContext().getString(R.string.contact_us);
        int indexOf = str.indexOf(MyApplication.getAppContext().getString(R.string.contact_us_key_word));
        // The colour span runs from the keyword to the end of the string. A keyword at position 0,
        // or no keyword at all, leaves the text plain.
        if (indexOf > 0) {
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tx_lx_us));
            spannableString.setSpan(redSpan, indexOf, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(str);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context == null) {
                    return;
                }
                openSuggest();
            }
        });
        hbNumberTv = rootView.findViewById(R.id.hb_number_tv);
        coinNumTv = rootView.findViewById(R.id.tv_coin_num);
        numTv = rootView.findViewById(R.id.tv_num);
        // Existing users see their score as money. New users see their coin count plus an
        // approximate money line from CoinUtil.divide of coin by coin_multiple with scale argument
        // 2; for example, 5000 coins at a multiple of 1000 shows about 5.
        if (AppState.userInfo != null) {
            if (!AppState.userInfo.isIs_new_user()) {
                if (context != null) {
                    hbNumberTv.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getScore()));
                } else {
                    hbNumberTv.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getScore()));
                }
            } else {
                hbNumberTv.setText(String.valueOf((int) AppState.userInfo.getCoin()));
                coinNumTv.setText(ResourceUtils.getCoinText());
                numTv.setText("≈" + ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(CoinUtil.divide(AppState.userInfo.getCoin(), AppState.userInfo.getCoin_multiple(), 2)));
            }
        }
        daysIv = rootView.findViewById(R.id.iv_days);
        daysIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.playSound(R.raw.click);
                InviteWithDrawHistoryDialog inviteWithDrawCoinsHistoryDialog = InviteWithDrawHistoryDialog.newInstance();
                // The history dialog opens with filter "2" and is shown on the activity's fragment
                // manager, outside this dialog's children.
                inviteWithDrawCoinsHistoryDialog.setFilter("2");
                if (getActivity() != null) {
                    inviteWithDrawCoinsHistoryDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                }
            }
        });
        ivTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxHistoryTipsDialog txHistoryTipsDialog = TxHistoryTipsDialog.newInstance();
                txHistoryTipsDialog.showWithRandomTag(getChildFragmentManager());
            }
        });
        txRightIv = rootView.findViewById(R.id.iv_tx_right);
        // The icon is shown only for open countries, but its background, swing animation and click
        // handler are set up either way.
        if (AppState.userInfo.isIs_open_country()) {
            txRightIv.setVisibility(View.VISIBLE);
        } else {
            txRightIv.setVisibility(View.GONE);
        }
        // The icons come from fixed indexes into ResourceUtils.getIconRes.
        txRightIv.setBackgroundResource(ResourceUtils.getIconRes(17));
        icon01Iv.setBackgroundResource(ResourceUtils.getIconRes(0));
        ivMj02.setBackgroundResource(ResourceUtils.getIconRes(0));
        ViewAnimUtil.swing(txRightIv, -10f, 1000L);
        txRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("word_pt_tx_icon", "", "");
                context.startActivity(new Intent(context, InviteFriendsActivity.class));
            }
        });
        payTypeRv = rootView.findViewById(R.id.rv_pay_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        payTypeRv.setLayoutManager(linearLayoutManager);
        payTypeAdapter = new WithdrawListPayTypeAdapter(getContext(), payTypes);
        payTypeRv.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new EasyRVAdapter.d<PayTypeEntity>() {
            @Override
            public void a(View view, int position, PayTypeEntity bean) {
                // Marks only the tapped tile as clicked. It copies that tile's type and icon and
                // takes the fields from payMethods at the same index. The card tile swaps the
                // amount list for the card list; every other tile swaps them back. selectedMethod
                // is not changed here.
                for (int i = 0; i < payTypes.size(); i++) {
                    if (i == position) {
                        payTypes.get(i).setClick(true);
                        selectedType = payTypes.get(i).getType();
                        updateImg(payTypes.get(i).getImg());
                        currentFields = payMethods.get(i).getList();
                        if (payTypes.get(i).getType().equals("amazon")) {
                            withdrawRv.setVisibility(View.GONE);
                            lpkRv.setVisibility(View.VISIBLE);
                        } else {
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
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        withdrawRv.setLayoutManager(linearLayoutManager2);
        new LinearLayoutDivider.b().d(false).c(false)
                .e(ContextCompat.getColor(getContext(), android.R.color.transparent)).f(DisplayUtil.dp2px(5.0F)).a(withdrawRv);
        // Resets selectedType to the first tile's type. That is the method id for a normal tile,
        // but for the card tile it is the card type string, not the placeholder's empty id.
        if (!ListUtil.isEmpty(payTypes)) {
            selectedType = payTypes.get(0).getType();
        }
        lpkRv = rootView.findViewById(R.id.rv_lpk);
        LinearLayoutManager linearLayoutManagea = new LinearLayoutManager(getContext());
        linearLayoutManagea.setOrientation(RecyclerView.VERTICAL);
        lpkRv.setLayoutManager(linearLayoutManagea);
        new LinearLayoutDivider.b().d(false).c(false)
                .e(ContextCompat.getColor(getContext(), android.R.color.transparent)).f(DisplayUtil.dp2px(10.0F)).a(lpkRv);
        // Card values use a separate adapter and layout; only the but_dh child click is handled
        // below.
        lpkAdapter = new WithdrawRvAdapter04(context, R.layout.item_withdraw03);
        lpkRv.setAdapter(lpkAdapter);
        lpkAdapter.setOnItemChildClickListener(
                new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        switch (view.getId()) {
                            case R.id.but_dh: {
                                Analytics.logEvent("word_pay_amazon_click_dh", "", "");
                                // A card of value v needs v multiplied by coin_multiple coins; for
                                // example, a value of 10 at a multiple of 1000 needs 10000 coins.
                                // This check uses coins for all users.
                                if (AppState.userInfo.getCoin() >= CoinUtil.multiply(lpkAdapter.getData().get(position), AppState.userInfo.getCoin_multiple())) {
                                    TxInfoDiaLog04 emailDialog = TxInfoDiaLog04.newInstance();
                                    emailDialog.setListener(new TxInfoDiaLog04.OnEmailConfirmListener() {
                                @Override
                                public void onConfirm(String email) {
                                    // When ActionGuard.isFastClick() reports true, the confirm is
                                    // ignored and no request is sent.
                                    if (ActionGuard.isFastClick()) {
                                        return;
                                    }
                                    // The non-cancelable hud stays up until the exchange request
                                    // answers; both callbacks dismiss it.
                                    showHudNonCancelable();
                                    SpellApiClient.requestCardExchange(lpkAdapter.getData().get(position), email, new LpkCallback() {
                                        @Override
                                        public void onFailure() {
                                            dismissHud();
                                        }

                                                @Override
                                                public void onSuccess(String str) {
                                                    dismissHud();
                                                    emailDialog.dismiss();
                                                    // The email dialog closes on every success, but the
                                                    // success dialog opens only when a non-empty code
                                                    // comes back.
                                                    if (!TextUtils.isEmpty(str)) {
                                                        LpkSuccessDiaLog lpkSuccessDiaLog = LpkSuccessDiaLog.newInstance();
                                                        lpkSuccessDiaLog.setCode(str);
                                                        lpkSuccessDiaLog.setAmount(lpkAdapter.getData().get(position));
                                                        lpkSuccessDiaLog.showWithRandomTag(getChildFragmentManager());
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    emailDialog.showWithRandomTag(getChildFragmentManager());
                                } else {
                                    // The shortfall is the card's coin cost minus current coins,
                                    // truncated to an int. For example, a cost of 10000 with 7500
                                    // coins shows "2500".
                                    double amount = CoinUtil.multiply(lpkAdapter.getData().get(position), AppState.userInfo.getCoin_multiple()) - AppState.userInfo.getCoin();
                                    String message = String.format(MyApplication.getAppContext().getString(R.string.insufficient_balance), String.valueOf((int) amount));
                                    ToastUtil.show(message);
                                }
                                break;
                            }
                        }
                    }
                });
        // The card adapter is filled only when card values were parsed; otherwise it stays empty.
        if (!ListUtil.isEmpty(amazonCards)) {
            lpkAdapter.setList(amazonCards);
        }
        // Applied before withdrawAdapter is created, so the marks are already on the beans when
        // the adapter first binds.
        if (showHandEnabled) {
            updateShowHand(true);
        }
        withdrawAdapter = new WithdrawRvAdapter02(getContext(), infoList);
        withdrawRv.setAdapter(withdrawAdapter);
        withdrawAdapter.setCallback(new WithdrawRvAdapter02.WithdrawCallback() {
            @Override
            public void onWithdraw(double amount, boolean canUse, String failReason) {
                MyApplication.playSound(R.raw.click);
                Analytics.logEvent("word_click_tx", "", "");
                if (showHandEnabled) {
                    updateShowHand(false);
                    if (withdrawAdapter != null) {
                        withdrawAdapter.notifyDataSetChanged();
                    }
                }
                if (!canUse) {
                    TxTipDialog txTipDialog = TxTipDialog.newInstance();
                    txTipDialog.setMessage(failReason);
                    txTipDialog.showWithRandomTag(getChildFragmentManager());
                } else {
                    if (AppState.userInfo.getLogin_type().equals("1")) {
                        pendingAmount = amount;
                        if (loginCallback != null) {
                            loginCallback.onLoginRequired();
                        }
                    } else {
                        checkWithdraw(amount);
                    }
                }
            }
        });
        // Starts on the card list when there is no named first method, which covers the card-only
        // case.
        if (TextUtils.isEmpty(selectedMethod)) {
            withdrawRv.setVisibility(View.GONE);
            lpkRv.setVisibility(View.VISIBLE);
        } else {
            withdrawRv.setVisibility(View.VISIBLE);
            lpkRv.setVisibility(View.GONE);
        }
    }

    /**
     * Existing users compare their score with the amount directly. New users compare coins with
     * amount multiplied by coin_multiple; for example, an amount of 2 at a multiple of 1000 with
     * 1500 coins is 500 short. The check is skipped when userInfo is null. Nothing opens when the
     * selected method has no fields.
     */
    public final void checkWithdraw(double amount) {
        if (AppState.userInfo != null) {
            if (!AppState.userInfo.isIs_new_user()) {
                if (AppState.userInfo.getScore() < amount) {
                    int coinsToGet = (int) (amount - AppState.userInfo.getScore());
                    showGoGetCoin(String.valueOf(coinsToGet));
                    Analytics.logEvent("word_click_tx_no_balance", "", "");
                    return;
                }
            } else {
                double requiredCoins = CoinUtil.multiply(amount, AppState.userInfo.getCoin_multiple());
                if (AppState.userInfo.getCoin() < requiredCoins) {
                    int coinsToGet = (int) (requiredCoins - AppState.userInfo.getCoin());
                    showGoGetCoin(String.valueOf(coinsToGet));
                    Analytics.logEvent("word_click_tx_no_balance", "", "");
                    return;
                }
            }
        }
        if (currentFields != null && currentFields.size() > 0) {
            TxInfoDiaLog03 txInfoDiaLog03 = TxInfoDiaLog03.newInstance();
            txInfoDiaLog03.setPayIconRes(selectedImg);
            txInfoDiaLog03.setFields(currentFields);
            txInfoDiaLog03.setCallback(new TxInfoDiaLog03.ResultCallback() {
                @Override
                public void onConfirm(Map<String, String> map) {
                    if (ActionGuard.isFastClick()) {
                        return;
                    }
                    // The amount is sent as a string from double concatenation, so 2 becomes
                    // "2.0", together with the user's entries from the field dialog.
                    SpellApiClient.withdrawWithMethod(selectedType, amount + "", map, new TaskCallback() {
                        @Override
                        public void onFail() {
                            // On failure, only the field dialog closes; no message is shown here.
                            txInfoDiaLog03.dismiss();
                        }

                        @Override
                        public void success() {
                            // The stored country falls back to the device locale's country; only
                            // for "IN" or "VN" are the entered values saved, each under its field
                            // key.
                            String str = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
                            if (str.equals("IN") || str.equals("VN")) {
                                if (map.size() > 0) {
                                    for (String key : map.keySet()) {
                                        SettingsStore.getInstance().putString(key, map.get(key));
                                    }
                                }
                            }
                            // haveTx records that at least one withdrawal succeeded on this
                            // device.
                            SettingsStore.getInstance().putBoolean("haveTx", true);
                            Analytics.logEvent("word_click_tx_success", "", "");
                            Analytics.logEvent("word_click_pt_tx_success", "", "");
                            txInfoDiaLog03.dismiss();
                            TxSuccessDialog.newInstance().showWithRandomTag(getChildFragmentManager());
                        }
                    });
                }
            });
            txInfoDiaLog03.showWithRandomTag(getChildFragmentManager());
        }
    }

    /**
     * Reads the last-post time from "last_post_suggest" but does not write it. For example, a
     * stored time 12000 ms ago shows the repeat toast instead of opening feedback.
     */
    public final void openSuggest() {
        MyApplication.playSound(R.raw.click);
        long currentTime = System.currentTimeMillis();
        long T0 = SettingsStore.getInstance().getLong("last_post_suggest", 0L);
        // Feedback may be opened at most once every 30 seconds
        if (currentTime - T0 < 30000L) {
            ToastUtil.show(MyApplication.getAppContext().getString(R.string.feed_back_up_re));
        } else {
            MyApplication.sendUMEvent("Show_Suggest");
            startActivity(new Intent(context, SuggestActivity.class));
        }
    }

    /**
     * Dismissing triggers onDismiss, which clears AppState.withdrawDialogShowing.
     */
    private void onCloseClick(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    /**
     * Uses the same affordability rule as checkWithdraw: score against amount for existing users,
     * and coins against amount multiplied by coin_multiple for new users. It does not notify the
     * adapter itself; callers do that, or call it before the adapter exists.
     */
    public final void updateShowHand(boolean showHand) {
        for (WithdrawListEntity.InfoBean bean : infoList) {
            if (showHand) {
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() >= bean.getAmount()) {
                        bean.setShowHand(true);
                    } else {
                        bean.setShowHand(false);
                    }
                } else {
                    if (AppState.userInfo.getCoin() >= CoinUtil.multiply(bean.getAmount(), AppState.userInfo.getCoin_multiple())) {
                        bean.setShowHand(true);
                    } else {
                        bean.setShowHand(false);
                    }
                }
            } else {
                bean.setShowHand(false);
            }
        }
    }

    /**
     * Stores one amount/can-withdraw pair per entry as JSON under "txState", in list order. An
     * empty input writes nothing, so any earlier value stays in place.
     */
    public final void saveTxState(List<WithdrawListEntity.InfoBean> infoBeans) {
        List<IsCanTxBean> beans = new ArrayList<>();
        if (!ListUtil.isEmpty(infoBeans)) {
            for (int i = 0; i < infoBeans.size(); i++) {
                if (!AppState.userInfo.isIs_new_user()) {
                    if (AppState.userInfo.getScore() >= infoBeans.get(i).getAmount()) {
                        beans.add(i, new IsCanTxBean(infoBeans.get(i).getAmount(), true));
                    } else {
                        beans.add(i, new IsCanTxBean(infoBeans.get(i).getAmount(), false));
                    }
                } else {
                    if (AppState.userInfo.getCoin() >= CoinUtil.multiply(infoBeans.get(i).getAmount(), AppState.userInfo.getCoin_multiple())) {
                        beans.add(i, new IsCanTxBean(infoBeans.get(i).getAmount(), true));
                    } else {
                        beans.add(i, new IsCanTxBean(infoBeans.get(i).getAmount(), false));
                    }
                }
            }
        }
        if (!ListUtil.isEmpty(beans)) {
            SettingsStore.getInstance().putString("txState", new Gson().toJson(beans));
        }
    }

    /**
     * selectedImg is recorded even when infoList is null; the beans and adapter are updated only
     * when the list exists.
     */
    public final void updateImg(int img) {
        selectedImg = img;
        if (infoList == null) {
            return;
        }
        for (WithdrawListEntity.InfoBean bean : infoList) {
            bean.setImg(img);
        }
        if (withdrawAdapter != null) {
            withdrawAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The needed amount arrives already formatted as a string, as a truncated shortfall from
     * checkWithdraw.
     */
    public final void showGoGetCoin(String coinNeeded) {
        GoGetCoinDialog goGetCoinDialog = GoGetCoinDialog.newInstance();
        goGetCoinDialog.setCoinAmount(coinNeeded);
        goGetCoinDialog.showWithRandomTag(getChildFragmentManager());
    }

    @Override
    public void handleEvent(EventMessage msg) {
        // Refreshes the balance text, the approximate money line for new users and both lists
        // after user info changes.
        if (msg.getType() == EventMessage.EventType.USER_INFO_UPDATED) {
            // Assumes initViews has run, because the text views are used without a null check;
            // coinNumTv is not refreshed here.
            if (AppState.userInfo != null) {
                if (!AppState.userInfo.isIs_new_user()) {
                    if (context != null) {
                        hbNumberTv.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getScore()));
                    } else {
                        hbNumberTv.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(AppState.userInfo.getScore()));
                    }
                } else {
                    hbNumberTv.setText(String.valueOf((int) AppState.userInfo.getCoin()));
                    numTv.setText("≈" + ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(CoinUtil.divide(AppState.userInfo.getCoin(), AppState.userInfo.getCoin_multiple(), 2)));
                }
                if (withdrawAdapter != null) {
                    withdrawAdapter.notifyDataSetChanged();
                }
                if (lpkAdapter != null) {
                    lpkAdapter.notifyDataSetChanged();
                }
            }
        } else if (msg.getType() == EventMessage.EventType.LOGIN_SUCCESS) {
            // pendingAmount is cleared before the check, so a second login event cannot repeat the
            // same withdrawal.
            if (pendingAmount > 0) {
                double amount = pendingAmount;
                pendingAmount = 0;
                checkWithdraw(amount);
            }
        } else if (msg.getType() == EventMessage.EventType.login_fb_result) {
            if (pendingAmount > 0) {
                double amount = pendingAmount;
                pendingAmount = 0;
                checkWithdraw(amount);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty announcement opens UnusableDialog on the parent fragment manager, and this
        // dialog is still created afterwards.
        if (AppState.userInfo != null && !TextUtils.isEmpty(AppState.userInfo.getAnnounce_content())) {
            UnusableDialog.getInstance().showWithRandomTag(getParentFragmentManager());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleared before the base dismissal runs, so the flag is false for the rest of the dismiss
        // handling.
        AppState.withdrawDialogShowing = false;
        super.onDismiss(dialog);
    }

    /**
     * The host implements this to start a login; the withdrawal that is waiting in pendingAmount
     * resumes through handleEvent when a login event arrives.
     */
    public interface LoginCallback {
        void onLoginRequired();
    }
}
