/*
 * Shows a full-screen dialog that cannot be cancelled, listing the shared free red bags from
 * AppState.bpRedBags in a five-column grid, with a header number chosen by country. Tapping a bag
 * whose countdown has reached zero opens SuperGetRedBagDialog. Its RedBagCallback then takes one
 * of three paths: a normal receive through SpellApiClient, a super-double withdraw, or a fallback
 * GetRedBagDialog that needs a video. Each successful path shows GetRedBagSuccessDialog on the
 * activity's fragment manager. handleEvent redraws the grid on countdown ticks, but only after
 * onCreateDialog has built the adapter.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sheldonchen.itemdecorations.decorations.GridLayoutDivider;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.BpRvAdapter;
import com.zalnetia.profit.money.entitys.BPRedBagEntity;
import com.zalnetia.profit.money.entitys.RedBagType;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Locale;

import unnamed.ToastUtil;
import unnamed.SpellApiClient;
import unnamed.RedBagAdCallback;
import unnamed.Logger2;
import unnamed.RedBagCallback;
import unnamed.SettingsStore;
import unnamed.DisplayUtil;
import unnamed.TaskCallback;
import unnamed.AppState;
import unnamed.EventMessage;
import unnamed.Analytics;
import unnamed.ResourceUtils;

public class BpDialog extends BaseDialogFragment {


    /**
     * Header image view, bound in initViews.
     */
    public ImageView getRedBagIv;
    /**
     * Stays null until initViews runs, which is why handleEvent checks it.
     */
    public BpRvAdapter adapter;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with no parent, so the layout's root layout params are not applied;
        // the dialog window sets the size instead.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bp, null);
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // The dialog cannot be cancelled, dismissed by touching outside, or closed with the back
        // key, so the close button is the only way out for the user.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is sized to the full screen and centred horizontally.
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);

        FrameLayout adContainer = rootView.findViewById(R.id.native_fl);
        setNativeContainer(adContainer);
        initViews();
        return dialog;
    }

    public final void initViews() {
        getRedBagIv = rootView.findViewById(R.id.iv_bp_top_mj);
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClicked);
        TextView stv_num = rootView.findViewById(R.id.stv_num);
        getRedBagIv.setBackgroundResource(ResourceUtils.getIconRes(9));
        // The stored "country" setting comes first; the device locale's country is used only when
        // nothing is stored. The comparison is case-sensitive and exact: "BR", "ID", "PH" and "TH"
        // each show 20000, while any other value, such as "US" or "br", shows 1000.
        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (country.equals("BR")) {
            stv_num.setText("20000");
        } else if (country.equals("ID")) {
            stv_num.setText("20000");
        } else if (country.equals("PH")) {
            stv_num.setText("20000");
        } else if (country.equals("TH")) {
            stv_num.setText("20000");
        } else {
            stv_num.setText("1000");
        }

        RecyclerView bpRv = rootView.findViewById(R.id.bp_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        bpRv.setLayoutManager(gridLayoutManager);
        new GridLayoutDivider.b()
                .c(false)
                .d(ContextCompat.getColor(context, R.color.bp_red_bag_divider))
                .e(DisplayUtil.dp2px(10))
                .g(DisplayUtil.dp2px(10))
                .a(bpRv);
        // The adapter is built over the shared AppState.bpRedBags list. handleEvent refreshes it
        // on each REFRESH_BP_COUNTDOWN tick of the game page.
        adapter = new BpRvAdapter(getActivity(), AppState.bpRedBags);
        bpRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onCloseClicked(View view) {
        Analytics.logEvent("word_box_close", "", "");
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    /**
     * A bag counts as ready only when getCountdown() is exactly 0; any other value shows a toast.
     * The bean is captured by every callback below, so its red id is read when the callback fires,
     * not when it is set up.
     */
    private void onItemClicked(View view, int i, BPRedBagEntity.BPBean bean) {

        Analytics.logEvent("word_click_cash_bag", "", "");
        MyApplication.playSound(R.raw.click);
        if (bean.getCountdown() == 0) {
            if (isActivityAlive()) {
                SuperGetRedBagDialog dialog = SuperGetRedBagDialog.newInstance();
                // The chooser is added to this dialog's child fragment manager, so it is nested
                // inside this dialog.
                dialog.showWithRandomTag(getChildFragmentManager());
                dialog.setListener(new RedBagCallback() {
                    @Override
                    public void onNormalGet(boolean doubleNum) {
                        Logger2.info("领取白嫖红包");
                        // The doubleNum choice is passed straight through. The success dialog
                        // appears only if the server reports success and this dialog's activity is
                        // still alive.
                        SpellApiClient.receiveRedBag(RedBagType.FREE, String.valueOf(bean.getRed_id()), doubleNum, (success, num) -> {
                            if (success && BpDialog.this.isActivityAlive() && getActivity() != null) {
                                GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                                dialog.onDialogHide(true);
                                dialog.setRewardAmount(num);
                                dialog.setDoubleRewardEnabled(true);
                                // The activity's fragment manager is used here, so the success
                                // dialog can outlive this dialog.
                                dialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                            }
                        });
                    }

                    @Override
                    public void onSuperGet() {
                        if (BpDialog.this.isActivityAlive() && getActivity() != null) {
                            // Runs only while the activity is alive. On success, the amount shown
                            // is the stored "suNum" setting, which defaults to 0 when it is
                            // missing; a failure shows nothing.
                            SpellApiClient.withdrawSuperDouble(new TaskCallback() {
                                @Override
                                public void success() {
                                    if (getActivity() != null) {
                                        GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                                        dialog.onDialogHide(false);
                                        dialog.onDialogShow(true);
                                        dialog.setRewardAmount(SettingsStore.getInstance().getInt("suNum", 0));
                                        dialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                                    }
                                }

                                @Override
                                public void onFail() {

                                }

                            });
                        }
                    }

                    @Override
                    public void onDeleteRecord() {
                        // Reports this bag's red id to the server without receiving it.
                        SpellApiClient.reportBpRedBag(String.valueOf(bean.getRed_id()));
                    }

                    @Override
                    public void onSuperUnavailable() {
                        // Fallback when the super path is unavailable. The dialog is set to need a
                        // video, and its onGet first reports the bag and only then receives it.
                        GetRedBagDialog dialog = GetRedBagDialog.newInstance();
                        dialog.setNeedVideo(true);
                        dialog.setCallback(new RedBagAdCallback() {
                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void onGet(boolean isDouble) {
                                SpellApiClient.reportBpRedBag(String.valueOf(bean.getRed_id()));
                                SpellApiClient.receiveRedBag(RedBagType.FREE, String.valueOf(bean.getRed_id()), isDouble, (success, num) -> {
                                    // This path checks only that an activity exists before showing
                                    // the result, not isActivityAlive.
                                    if (success && getActivity() != null) {
                                        GetRedBagSuccessDialog dialog = GetRedBagSuccessDialog.newInstance();
                                        dialog.setRewardAmount(num);
                                        dialog.setDoubleRewardEnabled(true);
                                        dialog.showWithRandomTag(getActivity().getSupportFragmentManager());
                                    }
                                });
                            }

                            @Override
                            public void close() {

                            }
                        });
                        dialog.showWithRandomTag(getChildFragmentManager());
                    }

                    @Override
                    public void close() {
                    }
                });
            }
        } else {
            ToastUtil.show(MyApplication.getAppContext().getString(R.string.not_time_later));
        }
    }

    @Override
    public void handleEvent(EventMessage msg) {
        // Only the BP countdown's tick triggers a redraw. All other events are ignored.
        if (msg.getType() == EventMessage.EventType.REFRESH_BP_COUNTDOWN) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Takes no arguments; all state is built in onCreateDialog.
     */
    public static BpDialog newInstance() {
        return new BpDialog();
    }


}
