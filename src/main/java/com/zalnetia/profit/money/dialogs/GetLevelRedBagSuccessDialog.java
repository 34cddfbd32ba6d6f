/*
 * Shows a full-screen success dialog after a level reward: the level just passed, the coins
 * awarded, and what the next milestone needs and pays. The caller must set levelIndex and awardNum
 * before the dialog is created, because onCreateDialog calls setupViews, which reads both along
 * with AppState.userInfo's level list. Views are looked up with findViewById on rootView, and the
 * go-on button plays a click sound and dismisses the dialog.
 */
package com.zalnetia.profit.money.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ListUtil;
import unnamed.ResourceUtils;

public class GetLevelRedBagSuccessDialog extends BaseDialogFragment {
    public TextView passLevel, award;
    public TextView nextLevel, nextAward;
    public ImageView coinIcon1, coinIcon2;
    public RelativeLayout goOn;
    /**
     * Shown as-is in the award text; it is 0 unless setAwardNum was called first.
     */
    public int awardNum = 0;
    /**
     * Index into the user's level list for the level just passed; it must lie within that list
     * whenever the list is non-empty.
     */
    public int levelIndex = 0;

    public static GetLevelRedBagSuccessDialog newInstance() {
        return new GetLevelRedBagSuccessDialog();
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks in shared AppState that a reward dialog has been shown, before any view exists.
        AppState.rewardDialogShown = true;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_level_red_bag_success, null);

        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // No cancelable settings are changed here, so the Dialog defaults apply.
        dialog.setContentView(rootView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        // The native_fl container is handed to the base class before the views are filled in.
        setNativeContainer(rootView.findViewById(R.id.native_fl));

        setupViews();

        return dialog;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void setupViews() {
        passLevel = rootView.findViewById(R.id.stv_pass_level);
        award = rootView.findViewById(R.id.tv_award);
        nextLevel = rootView.findViewById(R.id.tv_next_level);
        nextAward = rootView.findViewById(R.id.stv_next_award);
        coinIcon1 = rootView.findViewById(R.id.iv_coin_icon1);
        coinIcon2 = rootView.findViewById(R.id.iv_coin_icon2);
        goOn = rootView.findViewById(R.id.rl_go_on);

        coinIcon1.setBackgroundResource(ResourceUtils.getIconRes(9));
        coinIcon2.setBackgroundResource(ResourceUtils.getIconRes(9));
        award.setText(String.valueOf(awardNum));

        // Without user info, or with an empty level list, the level texts keep their layout
        // content and only the award and button are set.
        if (AppState.userInfo != null && !ListUtil.isEmpty(AppState.userInfo.getLevel_activities())) {
            passLevel.setText(String.format(MyApplication.getAppContext().getString(R.string.pass_level), "" + AppState.userInfo.getLevel_activities().get(levelIndex).getLv()));
            // When a later entry exists, the next-level text shows how many levels remain: passing
            // lv 5 with the next entry at lv 10 shows 5, and nextAward shows that next entry's
            // activities value.
            if (levelIndex + 1 < AppState.userInfo.getLevel_activities().size()) {
                int current_cross_Level = AppState.userInfo.getLevel_activities().get(levelIndex).getLv();
                int next_cross_Level = AppState.userInfo.getLevel_activities().get(levelIndex + 1).getLv();
                nextLevel.setText(String.format(MyApplication.getAppContext().getString(R.string.next_pass_level), "" + (next_cross_Level - current_cross_Level)));
                nextAward.setText("" + AppState.userInfo.getLevel_activities().get(levelIndex + 1).getActivities());
            } else {
                nextLevel.setText(String.format(MyApplication.getAppContext().getString(R.string.next_pass_level), "" + AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getLv()));
                nextAward.setText("" + AppState.userInfo.getLevel_activities().get(AppState.userInfo.getLevel_activities().size() - 1).getActivities());
            }
        }

        goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.playSound(R.raw.click);
                dismiss();
            }
        });

    }

    /**
     * Must be called before the dialog is shown; a change made after setupViews has run is not
     * reflected.
     */
    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }
}
