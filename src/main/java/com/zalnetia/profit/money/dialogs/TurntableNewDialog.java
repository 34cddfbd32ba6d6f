/*
 * Runs a lucky wheel drawn by RotatePan and LuckPanLayout, labelled with the values of
 * AppState.newLpList plus two thank-you entries. Every spin needs a reward video. A successful ad
 * shows a HUD and asks SpellApiClient.loadLpCoin for a result, which showResult turns into a wheel
 * index for rotateTo. This class listens for the wheel's end: it then posts LUCK_PAN_FINISHED and
 * shows resultValue in a success dialog, unless that value is 0.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.LuckPanLayout;
import com.zalnetia.profit.money.customView.RotatePan;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdManager;
import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ListUtil;
import unnamed.SpellApiClient;
import unnamed.ToastUtil;
import unnamed.Analytics;
import unnamed.Logger2;

public class TurntableNewDialog extends BaseDialogFragment implements LuckPanLayout.AnimationEndListener {

    public LuckPanLayout luckPanLayout;
    public RotatePan rotatePan;
    public List<String> labels = new ArrayList<>();
    /**
     * Amount shown once the wheel stops; 0 means a thank-you landing and suppresses the success
     * dialog.
     */
    public int resultValue;

    public static TurntableNewDialog newInstance() {
        return new TurntableNewDialog();
    }


    private void onCloseClicked(View view) {
        Analytics.logEvent("word_turntable_close", "", "");
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    /**
     * Hides the HUD first. If adRevenue*1000 is at least 1 (adRevenue of 0.001 or more), the
     * result must equal one of newLpList's values, and the wheel turns to the first label with
     * that text. A result not in the list starts no rotation and leaves resultValue as it was.
     * Below that threshold, the result is ignored and the wheel lands on a thank-you slot.
     */
    private void showResult(int result) {
        dismissHud();
        Logger2.debug("轮盘返回结果：" + result);
        if (MyApplication.appLovinManager.adRevenue * 1000 >= 1) {
            if (!ListUtil.isEmpty(AppState.newLpList.getList())) {
                for (int i = 0; i < AppState.newLpList.getList().size(); i++) {
                    if (result == AppState.newLpList.getList().get(i)) {
                        resultValue = result;
                        luckPanLayout.rotateTo(labels.indexOf(String.valueOf(result)), 500);
                    }
                }
            }
        } else {
            resultValue = 0;
            luckPanLayout.rotateTo(pickLuckySlot(), 500);
        }
    }

    /**
     * Only the first flag is read; after a failed ad nothing happens and no HUD is shown.
     */
    private void onAdFinished(boolean success, boolean unused1, boolean unused2) {
        if (success) {
            showHud();
            SpellApiClient.loadLpCoin(result -> showResult(result));
        }
    }

    private void onStartClicked(View view) {
        Analytics.logEvent("word_click_turntable_rot", "", "");
        MyApplication.playSound(R.raw.click);
        AdManager.showRewardVideo(getActivity(), (success, unused1, unused2) -> {
            onAdFinished(success, unused1, unused2);
        });
    }

    @Override
    public void onAnimationEnd(int res) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(EventMessage.EventType.LUCK_PAN_FINISHED));
        if (isActivityAlive() && resultValue != 0) {
            GetRedBagSuccessDialog successDialog = GetRedBagSuccessDialog.newInstance();
            successDialog.onDialogHide(false);
            successDialog.setRewardAmount(resultValue);
            successDialog.setDoubleRewardEnabled(false);
            successDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without newLpList data the wheel has no labels, so the dialog warns and dismisses
        // itself.
        if (AppState.newLpList == null || AppState.newLpList.getList() == null) {
            if (this.context != null) {
                ToastUtil.showWarning(this.context.getString(R.string.turntable09));
            } else {
                ToastUtil.showWarning(MyApplication.getAppContext().getString(R.string.turntable09));
            }
            this.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_turntable_new, null);
        this.dialog = new Dialog(this.getContext(), R.style.MyDialog);
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(this.rootView);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.setBackKeyEnabled(true);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtil.getScreenWidth();
        attributes.height = DisplayUtil.getScreenHeight();
        attributes.gravity = 1;
        window.setAttributes(attributes);
        this.setBannerContainer(this.rootView.findViewById(R.id.banner_fl));
        this.initViews();
        return this.dialog;
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    // slot the wheel lands on when there is no reward
    public final int pickLuckySlot() {
        // Indices 3 and 7 are where initViews places the thank-you labels when newLpList holds six
        // values.
        int index = new Random().nextInt(2);
        return new int[]{3, 7}[index];
    }


    public final void initViews() {
        this.rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.closeIv).setOnClickListener((view) -> {
            onCloseClicked(view);
        });

        luckPanLayout = rootView.findViewById(R.id.luckpan_layout);
        rotatePan = rootView.findViewById(R.id.rotatePan);

        luckPanLayout.setAnimationEndListener(this);
        // With six values v1 to v6, the labels start as v1 to v6. Inserting at size-3 = 3 gives
        // v1, v2, v3, thank-you, v4, v5, v6, and appending puts the second thank-you at index 7.
        // Fewer than three values make the index negative, and add throws
        // IndexOutOfBoundsException.
        if (AppState.newLpList != null && !ListUtil.isEmpty(AppState.newLpList.getList())) {
            labels.clear();
            for (Integer entity : AppState.newLpList.getList()) {
                labels.add(String.valueOf(entity));
            }
            labels.add(labels.size() - 3, MyApplication.getAppContext().getString(R.string.luck_thank_you));
            labels.add(MyApplication.getAppContext().getString(R.string.luck_thank_you));
            rotatePan.setStr(labels.toArray(new String[labels.size()]));
        }

        this.rootView.findViewById(R.id.start).setOnClickListener((view) -> {
            onStartClicked(view);
        });
    }


}
