/*
 * Shows a dialog anchored to the bottom that urges the user to invite friends, showing the first
 * withdrawal amount on offer. onCreateDialog places the content by screen height, with an optional
 * banner or native ad, then calls initViews. initViews logs a view event, wires the close and
 * invite buttons, and starts SpellApiClient.loadWithdrawList. The list's result goes to
 * updateAmount, which turns the amount_list array into InviteWithdrawTaskBean objects with Gson
 * and writes the first one's amount into both text views. The invite button opens
 * InviteFriendsActivity and dismisses.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.InviteFriendsActivity;
import com.zalnetia.profit.money.entitys.InviteWithdrawTaskBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ListUtil;
import unnamed.ResourceUtils;
import unnamed.SpellApiClient;
import unnamed.ViewAnimUtil;

public class InviteCanTxDialog extends BaseDialogFragment {
    public TextView canGetTv, canGetNumTv;
    public RelativeLayout boxLayout;
    public ImageView closeButton;
    public Button goInviteButton;


    @Override
    public void handleEvent(EventMessage baseResponse) {

    }

    /**
     * Nothing changes when the result is null or has no amount_list array, so the views keep their
     * layout text.
     */
    private void updateAmount(JSONObject jsonResult) {
        if (jsonResult != null && jsonResult.optJSONArray("amount_list") != null) {
            JSONArray list = jsonResult.optJSONArray("amount_list");
            List<InviteWithdrawTaskBean> taskBeanList = new ArrayList<>();
            Gson gson = new Gson();
            String json = list.toString();
            // The TypeToken carries the full generic List type, so Gson builds
            // InviteWithdrawTaskBean elements and not untyped maps.
            taskBeanList = gson.fromJson(json, new TypeToken<List<InviteWithdrawTaskBean>>() {
            }.getType());
            // An empty list is skipped. So is a result that arrives after the activity has gone,
            // since the request is asynchronous. When there are several entries, only index 0 is
            // displayed. Both views get the same currency symbol plus formatted amount, the second
            // wrapped in the invite_can_tx string.
            if (!ListUtil.isEmpty(taskBeanList) && isActivityAlive()) {
                canGetNumTv.setText(ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(taskBeanList.get(0).getAmount()));
                canGetTv.setText(String.format(context.getString(R.string.invite_can_tx), ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(taskBeanList.get(0).getAmount())));
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_can_tx, null);
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        ViewGroup contentRl = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentRl.getLayoutParams();
        // Same three-way split by dp height as the other ad-carrying dialogs: centered under 500,
        // above a banner under 720, above a native slot otherwise.
        if (DisplayUtil.getScreenHeightDp() < 500) {
            //隐藏banner和广告占位图
            contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            if (DisplayUtil.getScreenHeightDp() < 720) {
                //显示banner,隐藏广告占位图
                contentLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The margin reserves room for the banner that addBanner puts into the root
                // layout, so the content does not cover it.
                contentLp.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
                RelativeLayout rootContentLl = rootView.findViewById(R.id.dialog_root_rl);
                addBanner(rootContentLl);//添加banner
            } else {
                //显示广告占位图,隐藏banner
                contentLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                contentLp.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
                RelativeLayout rootContentLl = rootView.findViewById(R.id.dialog_root_rl);
                addNative(rootContentLl);//添加广告位
            }
        }
        contentRl.setLayoutParams(contentLp);
        // initViews looks up views from rootView, so it runs only after the content view is set
        // and laid out.
        initViews();
        return dialog;
    }

    public final void initViews() {
        // Logged each time the dialog is created, before any user action.
        Analytics.logEvent("word_more_invite_one", "", "");
        closeButton = rootView.findViewById(R.id.closeIv);
        canGetTv = rootView.findViewById(R.id.tv_invite_can_get);
        canGetNumTv = rootView.findViewById(R.id.tv_can_get_num);
        goInviteButton = rootView.findViewById(R.id.but_go_invite);
        boxLayout = rootView.findViewById(R.id.rl_box);
        boxLayout.setBackgroundResource(ResourceUtils.getIconRes(14));
        ViewAnimUtil.startScaleAnim(goInviteButton, 1f, 1.1f, 1000);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("word_more_invite_one_close", "", "");
                MyApplication.playSound(R.raw.click);
                dismiss();
            }
        });
        // The withdraw list is requested once per dialog creation. The reply may come after the
        // dialog is closed, which is why updateAmount checks that the activity is alive.
        SpellApiClient.loadWithdrawList(jsonResult -> {
            updateAmount(jsonResult);
        });

        goInviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("word_more_invite_one_click", "", "");
                // The activity is launched from the dialog's stored context, and only then is the
                // dialog dismissed.
                context.startActivity(new Intent(context, InviteFriendsActivity.class));
                dismiss();
            }
        });
    }
}
