/*
 * Shows a full-screen, non-cancelable dialog that lists level tasks (tab code 1) and daily tasks
 * (tab code 2) from the mission config in AppState.userInfo. onCreateDialog builds the window and
 * calls setupViews. setupViews creates one TaskClickListener and passes it to every TaskAdapter it
 * builds. A "go" click closes the dialog and opens another screen chosen by task type and country
 * code. A "get" click plays a reward video, claims the reward through SpellApiClient, then
 * rebuilds the list and the red-point badges from the same AppState data.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sheldonchen.itemdecorations.decorations.LinearLayoutDivider;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.TaskAdapter;
import com.zalnetia.profit.money.entitys.MissionConfigBean;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.entitys.UserInfoBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Locale;

import unnamed.AdHelper;
import unnamed.Analytics;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.LevelQuestionView;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.TaskClickListener;
import unnamed.WordGameView;
import unnamed.AppState;

public class TaskDialog extends BaseDialogFragment {

    /**
     * Never updated in place: each tab switch and each claimed double reward swaps in a new
     * TaskAdapter built from the current AppState task list.
     */
    public TaskAdapter taskAdapter;

    /**
     * Assigned in setupViews and handed to every new adapter, so it is null until onCreateDialog
     * has run.
     */
    public TaskClickListener clickListener;

    public static TaskDialog newInstance() {
        return new TaskDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // context comes from BaseDialogFragment; when it is null, both the inflater and the dialog
        // use the hosting activity.
        if (context != null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_task, null);
            dialog = new Dialog(context, R.style.MyDialog);
        } else {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task, null);
            dialog = new Dialog(getActivity(), R.style.MyDialog);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        // Touches outside the dialog do nothing; setBackKeyEnabled(true) leaves back-key behaviour
        // to BaseDialogFragment.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window spans the whole screen, and the visible content is placed inside it by the
        // layout rules below.
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);

        RelativeLayout dialogContentView = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) dialogContentView.getLayoutParams();
        // Pins the content to the bottom and lifts it by margin_banner_height, which keeps it
        // clear of the banner added to dialog_root_rl.
        rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
        dialogContentView.setLayoutParams(rParams);

        RelativeLayout rl = rootView.findViewById(R.id.dialog_root_rl);
        addBanner(rl);

        // Needs rootView already inflated and AppState.userInfo with a mission config, because
        // setupViews reads both straight away.
        setupViews();

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing to show without the mission config
        if (AppState.userInfo == null || AppState.userInfo.getMission_config() == null) {
            dismiss();
        }
    }

    /**
     * Wires the close button, the task list, the tab switch and the badges, and fills the list
     * with level tasks first.
     */
    public final void setupViews() {
        //返回按钮
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);

        RecyclerView taskRv = rootView.findViewById(R.id.task_rv);
        taskRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Builds a divider from the transparent color and a 5 dp value and attaches it to taskRv.
        new LinearLayoutDivider.b()
                .d(false)
                .c(false)
                .e(ContextCompat.getColor(rootView.getContext(), android.R.color.transparent))
                .f(DisplayUtil.dp2px(5.0f))
                .a(taskRv);

        clickListener = new TaskClickListener() {
            @Override
            public void onGoClick(int type) {
                // Reads the country from the "country" setting, falling back to the device
                // locale's country. Dismisses before the switch, so every type closes the dialog,
                // including types the switch does not handle.
                Analytics.logEvent("word_task_go_finish", "", "");
                String countryCode = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
                dismiss();
                switch (type) {
                    case 1:
                        // For JP, TH, MY, IN or VN the LevelQuestionView screen opens; any other
                        // code, e.g. "US", opens WordGameView.openSignIn. Cases 2 and 4 split the
                        // same way.
                        if (!countryCode.equals("JP") && !countryCode.equals("TH") &&!countryCode.equals("MY") && !countryCode.equals("IN") && !countryCode.equals("VN")) {
                            WordGameView.getInstance().openSignIn();
                        }else{
                            LevelQuestionView.getInstance().showLimitWithdraw();
                        }
                        break;
                    case 2:
                        if (!countryCode.equals("JP") && !countryCode.equals("TH") &&!countryCode.equals("MY") && !countryCode.equals("IN") && !countryCode.equals("VN")) {
                            WordGameView.getInstance().openTurntable();
                        }else{
                            LevelQuestionView.getInstance().showTurntable();
                        }
                        break;
                    case 3:
                        // Type 3 only plays the click sound after the dismiss.
                        MyApplication.playSound(R.raw.click);
                        break;
                    case 4:
                        if (!countryCode.equals("JP") && !countryCode.equals("TH") &&!countryCode.equals("MY") && !countryCode.equals("IN") && !countryCode.equals("VN")) {
                            WordGameView.getInstance().openBpDialog();
                        }else{
                            LevelQuestionView.getInstance().showBpDialog();
                        }
                        break;
                }
            }

            @Override
            public void onGetClick(int tab, int missionId, MissionConfigBean.TaskBean entity) {
                Analytics.logEvent("word_task_click_get", "", "");
                MyApplication.playSound(R.raw.click);
                if (tab == 1) {
                    if (!TaskDialog.this.isActivityAlive()) {
                        return;
                    }
                    AdHelper.showRewardVideo(getActivity(), (result, show, load) -> requestLevelReward(missionId, taskRv, result, show, load));
                }else{
                    if (!TaskDialog.this.isActivityAlive()) {
                        return;
                    }
                    AdHelper.showRewardVideo(getActivity(), (result, show, load) -> requestDailyReward(missionId, taskRv, result, show, load));
                }
            }

            // Does nothing unless the video reports result true. The server gets missionId + 1 as
            // text (missionId 0 sends "1"), along with the show flag from the ad.
            private void requestLevelReward(int missionId, RecyclerView taskRv, boolean result, boolean show, boolean load) {
                if (result) {
                    SpellApiClient.receiveTaskRedBag(RedBagType.MISSION, String.valueOf(missionId + 1), show, (isDouble, amount) -> {
                        // The success dialog and list refresh run only when isDouble is true;
                        // otherwise the UI stays unchanged.
                        if (isDouble) {
                            if (TaskDialog.this.isActivityAlive()) {
                                GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                                dialog.setRewardAmount(amount);
                                dialog.setDoubleRewardEnabled(true);
                                // Uses the child fragment manager, so the success dialog is hosted
                                // by this fragment.
                                dialog.showWithRandomTag(getChildFragmentManager());
                            }

                            if (context != null) {
                                // Rebuilds the level list from AppState so claimed tasks show
                                // their new state; falls back to the application context when
                                // context is null.
                                taskAdapter = new TaskAdapter(context, AppState.userInfo.getMission_config().getMission().getTaskList(), 1);
                            } else {
                                taskAdapter = new TaskAdapter(MyApplication.getAppContext(), AppState.userInfo.getMission_config().getMission().getTaskList(), 1);
                            }
                            taskAdapter.setOnTaskClickListener(clickListener);
                            taskRv.setAdapter(taskAdapter);
                            // The badge counts are read again from AppState, so they match the
                            // rebuilt list.
                            updateRedPoints();
                        }
                    });
                }
            }

            private void requestDailyReward(int missionId, RecyclerView taskRv, boolean result, boolean show, boolean load) {
                if (result) {
                    // The daily claim sends no RedBagType and no show flag, and refills the list
                    // with daily tasks (code 2).
                    SpellApiClient.receiveDailyTaskRedBag(String.valueOf(missionId + 1), (isDouble, amount) -> {
                        if (isDouble) {
                            if (TaskDialog.this.isActivityAlive()) {
                                GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                                dialog.setRewardAmount(amount);
                                dialog.setDoubleRewardEnabled(true);
                                dialog.showWithRandomTag(getChildFragmentManager());
                            }

                            if (context != null) {
                                taskAdapter = new TaskAdapter(context, AppState.userInfo.getMission_config().getMission_daily().getTaskList(), 2);
                            } else {
                                taskAdapter = new TaskAdapter(MyApplication.getAppContext(), AppState.userInfo.getMission_config().getMission_daily().getTaskList(), 2);
                            }
                            taskAdapter.setOnTaskClickListener(clickListener);
                            taskRv.setAdapter(taskAdapter);
                            updateRedPoints();
                        }
                    });
                }
            }
        };

        RadioGroup tabRg = rootView.findViewById(R.id.tab_rg);
        UserInfoBean.InfoBean u = SettingsStore.getInstance().getObject("userinfo", UserInfoBean.InfoBean.class);
        // The first list is the level tasks, matching the level_task tab.
        if (context != null) {
            taskAdapter = new TaskAdapter(context, AppState.userInfo.getMission_config().getMission().getTaskList(), 1);
        } else {
            taskAdapter = new TaskAdapter(MyApplication.getAppContext(), AppState.userInfo.getMission_config().getMission().getTaskList(), 1);
        }
        taskAdapter.setOnTaskClickListener(clickListener);
        taskRv.setAdapter(taskAdapter);
        // Any checked id other than level_task selects the daily list, and each switch creates a
        // fresh adapter.
        tabRg.setOnCheckedChangeListener((radioGroup, i) -> {
            MyApplication.playSound(R.raw.click);
            if (i == R.id.level_task) {
                taskAdapter = new TaskAdapter(context, AppState.userInfo.getMission_config().getMission().getTaskList(), 1);
            } else {
                taskAdapter = new TaskAdapter(context, AppState.userInfo.getMission_config().getMission_daily().getTaskList(), 2);
            }
            taskAdapter.setOnTaskClickListener(clickListener);
            taskRv.setAdapter(taskAdapter);
        });
        // Badges are set once here and refreshed only after a doubled reward claim.
        updateRedPoints();
    }

    /**
     * Shows each tab's red-point count from the mission config, e.g. a count of 3 shows "3". A
     * count of 0 or less hides the badge.
     */
    public final void updateRedPoints() {
        TextView taskRedPointTv = rootView.findViewById(R.id.task_1_red_point_tv);
        int redPointCount = AppState.userInfo.getMission_config().getMission().getRedPointCount();
        if (redPointCount > 0) {
            taskRedPointTv.setVisibility(View.VISIBLE);
            taskRedPointTv.setText(String.valueOf(redPointCount));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            taskRedPointTv.setVisibility(View.INVISIBLE);
        }

        TextView dailyTaskRedPointTv = rootView.findViewById(R.id.task_2_red_point_tv);
        int dailyRedPointCount = AppState.userInfo.getMission_config().getMission_daily().getRedPointCount();
        if (dailyRedPointCount > 0) {
            dailyTaskRedPointTv.setVisibility(View.VISIBLE);
            dailyTaskRedPointTv.setText(String.valueOf(dailyRedPointCount));
        } else {
            dailyTaskRedPointTv.setVisibility(View.INVISIBLE);
        }
    }

    private void onCloseClick(View view) {
        Analytics.logEvent("word_task_close", "", "");
        MyApplication.playSound(R.raw.click);
        // Calls checkSession before dismiss, so it runs while the dialog is still attached.
        checkSession();
        dismiss();
    }

    /**
     * This dialog reacts to no EventMessage.
     */
    @Override
    public void handleEvent(EventMessage message) {}
}
