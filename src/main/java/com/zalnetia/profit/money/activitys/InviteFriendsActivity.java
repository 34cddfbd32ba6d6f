/*
 * Runs the invite-friends screen: it binds views with ButterKnife, fills them from the shared
 * AppState invite and user data, and lets the user share the invite link or code by clipboard,
 * share sheet, QR dialog, Messenger, WhatsApp or Facebook. Invite data arrives asynchronously:
 * onCreate calls SpellApiClient.loadInviteInfo and renders at once only if AppState.inviteInfo is
 * already set, and the EventBus subscription re-renders when INVITE_INFO_LOADED or
 * USER_INFO_UPDATED is posted. A friend's code can be entered and bound, and success leads into
 * the auto-invite and login dialogs. EventBus registration and the marquee animation are tied to
 * the activity lifecycle callbacks.
 */
package com.zalnetia.profit.money.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.InviteRewardLsitAdapter;
import com.zalnetia.profit.money.dialogs.AutoInviteDialog;
import com.zalnetia.profit.money.dialogs.InviteQRDialog;
import com.zalnetia.profit.money.dialogs.InviteTipsDialog;
import com.zalnetia.profit.money.dialogs.InviteWithdrawListDialog;
import com.zalnetia.profit.money.dialogs.OutLoginDialog;
import com.zalnetia.profit.money.entitys.IsCanInputCodeBean;
import com.zalnetia.profit.money.entitys.RobotEntity;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.FacebookLogin;
import unnamed.GoogleLogin;
import unnamed.InputCodeCallback;
import unnamed.ListUtil;
import unnamed.RandomPicker;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.Analytics;
import unnamed.ViewAnimUtil;

/**
 * Dialogs are shown with showWithRandomTag on the support fragment manager; the QR, tips and
 * logout dialogs are kept in fields, so each is built at most once per activity instance.
 */
public class InviteFriendsActivity extends BaseActivity {


    @BindView(R.id.m_toolbar)
    Toolbar m_toolbar;
    @BindView(R.id.rl_messenger)
    RelativeLayout rl_messenger;

    @BindView(R.id.tv_copy_code)
    TextView tv_copy_code;
    @BindView(R.id.tv_get_num)
    TextView tv_get_num;
    @BindView(R.id.rl_noice)
    RelativeLayout rl_noice;
    @BindView(R.id.iv_cantx_hand)
    ImageView iv_cantx_hand;
    @BindView(R.id.iv_friend)
    ImageView iv_friend;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.iv_icon_mj)
    ImageView iv_icon_mj;
    @BindView(R.id.iv_share_01)
    ImageView iv_share_01;
    @BindView(R.id.tv_share_01)
    TextView tv_share_01;

    /**
     * Starts as a growable ArrayList that loadMarqueeNotices appends to, but any fallback replaces
     * it with a fixed-size Arrays.asList view of the string-array resource, so after that it must
     * not be appended to.
     */
    List<String> noticeList = new ArrayList<>();

    /**
     * One ButterKnife handler serves all eleven listed ids. Every branch that shares or copies the
     * link or code, other than the QR one, checks AppState.inviteInfo first, so such taps before
     * the invite data loads only log and play the click sound.
     */
    @OnClick({R.id.tv_copy_code, R.id.iv_friend, R.id.iv_tip, R.id.rl_tx, R.id.tv_invite_friend, R.id.ll_share_qr_link, R.id.ll_share_whatsapp, R.id.ll_share_facebook, R.id.ll_share_link, R.id.ll_share_more, R.id.but_up_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tip:
                MyApplication.playSound(R.raw.click);
                if (AppState.inviteInfo != null) {
                    showInviteTipsDialog();
                }
                break;
            case R.id.iv_friend:
                Analytics.logEvent("word_intive_click_f_list","","");
                Intent intent1 = new Intent(this, FriendListActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_invite_friend:
                Analytics.logEvent("word_invite_click_invite","","");
                MyApplication.playSound(R.raw.click);
                if (AppState.inviteInfo != null) {
                    ResourceUtils.shareText(this, AppState.inviteInfo.getUrl());
                }
                break;
            case R.id.ll_share_more:
                Analytics.logEvent("word_invite_click_more","","");
                if (AppState.inviteInfo != null) {
                    ResourceUtils.shareText(this, AppState.inviteInfo.getUrl());
                }
                break;
            case R.id.ll_share_link:
                Analytics.logEvent("word_invite_click_copy_link","","");
                if (AppState.inviteInfo != null) {
                    boolean copyResult = ResourceUtils.copyToClipboard(AppState.inviteInfo.getUrl());
                    if (copyResult) {
                        ToastUtil.show(getString(R.string.copy_succ));
                    } else {
                        ToastUtil.show(getString(R.string.copy_fail));
                    }

                }
                break;
            case R.id.ll_share_qr_link:
                Analytics.logEvent("word_invite_click_qr","","");
                MyApplication.playSound(R.raw.click);
                showInviteQrDialog();
                break;
            case R.id.ll_share_whatsapp:

                // This is the same country test onCreate uses to label the button, so label and
                // action stay matched: "PH" targets the Messenger package, any other value
                // WhatsApp. The stored "country" setting defaults to the device locale's country
                // when absent.
                if (SettingsStore.getInstance().getString("country",Locale.getDefault().getCountry()).equals("PH")) {
                    Analytics.logEvent("word_invite_click_messenger", "", "");
                    MyApplication.playSound(R.raw.click);
                    // The target package is checked first; if it is missing, the user gets a toast
                    // and an analytics event instead of a share attempt.
                    if (ResourceUtils.isAppInstalled(this, "com.facebook.orca")) {
                        if (AppState.inviteInfo != null) {
                            ResourceUtils.shareToMessenger(InviteFriendsActivity.this, AppState.inviteInfo.getUrl());
                        }
                    } else {
                        Analytics.logEvent("word_not_Install_messenger", "", "");
                        ToastUtil.show("Messenger have not been installed.");
                    }
                }else {
                    Analytics.logEvent("word_invite_click_whatsapp", "", "");
                    MyApplication.playSound(R.raw.click);
                    if (ResourceUtils.isAppInstalled(this, "com.whatsapp")) {
                        if (AppState.inviteInfo != null) {
                            ResourceUtils.shareToWhatsapp(InviteFriendsActivity.this, AppState.inviteInfo.getUrl());
                        }
                    } else {
                        Analytics.logEvent("word_not_Install_whatsapp", "", "");
                        ToastUtil.show("Whatsapp have not been installed.");
                    }

                }


                break;
            case R.id.ll_share_facebook:
                Analytics.logEvent("word_invite_click_fb","","");
                // Without the Facebook app package the branch opens a web page in place of
                // sharing, and the invite link is not passed along in that case.
                if (ResourceUtils.isAppInstalled(this, "com.facebook.katana")) {
                    if (AppState.inviteInfo != null) {
                        ResourceUtils.shareToFacebook(InviteFriendsActivity.this, AppState.inviteInfo.getUrl());
                    }
                } else {
                    ResourceUtils.openUrl(InviteFriendsActivity.this, "https://m.facebook.com/");
                }


                break;
            case R.id.rl_tx:
                // When ViewAnimUtil.canClick returns false the tap is dropped before any sound or
                // dialog.
                if(!ViewAnimUtil.canClick()){
                    break;
                }
                MyApplication.playSound(R.raw.click);
                // The withdraw list opens only for a cached user with AppState.rewardEnabled set.
                // Its actionCallback routes to showLogoutDialog, which itself returns early unless
                // the login type is "1".
                if (AppState.userInfo != null) {
                    boolean rewardEnabled = AppState.rewardEnabled;
                    if (rewardEnabled) {
                        InviteWithdrawListDialog withdrawDialog = new InviteWithdrawListDialog();
                        withdrawDialog.showHand = AppState.showHandAnim;
                        withdrawDialog.actionCallback = () -> showLogoutFor(InviteFriendsActivity.this);
                        withdrawDialog.showWithRandomTag(getSupportFragmentManager());
                    }
                }

                break;
            case R.id.tv_copy_code:
                Analytics.logEvent("word_invite_copy_code","","");
                if (AppState.inviteInfo != null) {
                    boolean copyResult = ResourceUtils.copyToClipboard(AppState.inviteInfo.getInvite_code());
                    if (copyResult) {
                        ToastUtil.show(getString(R.string.copy_succ));
                    } else {
                        ToastUtil.show(getString(R.string.copy_fail));
                    }

                }
                break;

            case R.id.but_up_code:
                // Validation runs in order: empty or whitespace-only input is rejected first, then
                // the user's own invite code, both compared after trimming, and only then is the
                // network call made. The return statements end the handler just as break would.
                if(TextUtils.isEmpty(et_code.getText().toString().trim())){
                    ToastUtil.show(getString(R.string.input_code));
                    return;
                }
                // The own-code check only runs once invite data is loaded; before that any
                // non-empty code goes to the server.
                if(AppState.inviteInfo!=null&&et_code.getText().toString().trim().equals(AppState.inviteInfo.getInvite_code())){
                    ToastUtil.show(getString(R.string.dot_you_code));
                    return;
                }
               submitInviteCode();
                break;

        }
    }

    /**
     * Static forwarders like this one let anonymous callbacks and listeners reach private members
     * through an explicit activity reference.
     */
    public static void showAutoInviteFor(InviteFriendsActivity invite) {
        invite.showAutoInviteDialog();
    }
    public static OutLoginDialog getLogoutDialog(InviteFriendsActivity invite){
        return invite.logoutDialog;
    }

    /**
     * Sends the trimmed code to the server. On success the entry row is hidden and the auto-invite
     * dialog opens; on failure only a toast is shown and the typed text stays for another try.
     */
    private void submitInviteCode() {
        SpellApiClient.bindInviteCode(et_code.getText().toString().trim(), new TaskCallback() {
            @Override
            public void success() {
                Analytics.logEvent("word_invite_write_code_success","","");
                ll_friend_code.setVisibility(View.GONE);
                ToastUtil.show(getString(R.string.bind_yqm_success));
                showAutoInviteFor(InviteFriendsActivity.this);
            }

            @Override
            public void onFailure() {
                ToastUtil.show(getString(R.string.bind_yqm_fail));
            }
        });
    }

    /**
     * Asks the server whether code entry is open and shows the row only when isOpen_invitation is
     * true. The hint uses CoinUtil.multiply of the placeholder and the user's coin multiple, cast
     * to int, so a result of 499.9 shows as 499. The hint is left unchanged when the placeholder
     * is zero or negative or no user is cached.
     */
    private void refreshCodeInputVisibility() {
        SpellApiClient.checkInputCode(new InputCodeCallback() {
            @Override
            public void onResult(IsCanInputCodeBean bean) {
                if (bean.isOpen_invitation()) {
                    Analytics.logEvent("word_invite_write_code","","");
                    ll_friend_code.setVisibility(View.VISIBLE);
                } else {
                    ll_friend_code.setVisibility(View.GONE);
                }

                if(bean.getInvitation_placeholder()>0 && AppState.userInfo != null){
                    et_code.setHint(String.format(getString(R.string.input_code_can_get),String.valueOf((int) CoinUtil.multiply(bean.getInvitation_placeholder(),AppState.userInfo.getCoin_multiple()))));
                }

            }
        });
    }

    @BindView(R.id.tv_bom_tip)
    TextView tv_bom_tip;

    //滚动通知
    private void loadMarqueeNotices() {
        // Builds one notice per robot entry returned by RandomPicker.pick(4), each joining a
        // username, a random count and a dollar amount. Every missing or empty source, and any
        // exception, falls back to the invite_notice string array.
        try {
            if (AppState.robotEntity != null) {
                if (!ListUtil.isEmpty(AppState.robotEntity.getData())) {
                    List<RobotEntity.DataBean> li = new RandomPicker<>(AppState.robotEntity.getData()).pick(4);
                    if (!ListUtil.isEmpty(li)) {

                        for (RobotEntity.DataBean bean : li) {
                            // Math.random() is in [0, 1), so the cast index is always 0 to 4 for
                            // the five-entry arrays; a roll of 0.63 gives index 3 and picks "12"
                            // from noticeCounts.
                            int b = (int) (Math.random() * noticeCounts.length);
                            int c = (int) (Math.random() * noticeAmounts.length);
                            noticeList.add(bean.getUsername() + String.format(getString(R.string.invite_notice_tip), noticeCounts[b]) + "$" + noticeAmounts[c]);
                        }
                    } else {
                        noticeList = Arrays.asList(getResources().getStringArray(R.array.invite_notice));
                    }

                } else {
                    noticeList = Arrays.asList(getResources().getStringArray(R.array.invite_notice));
                }
            } else {
                noticeList = Arrays.asList(getResources().getStringArray(R.array.invite_notice));
            }

        } catch (Exception e) {
            // Lines already appended before a failure are dropped, because the field is replaced
            // rather than cleared.
            noticeList = Arrays.asList(getResources().getStringArray(R.array.invite_notice));
        }


        marqueeView.o(noticeList);
    }

    /**
     * Two independent pools indexed separately, so any count can pair with any amount in a
     * generated notice.
     */
    String[] noticeAmounts = new String[]{"10", "25", "30", "40", "50"};
    String[] noticeCounts = new String[]{"1", "3", "6", "12", "20"};

    @BindView(R.id.tv_jl_num)
    TextView tv_jl_num;

    List<String> tipList = new ArrayList<>();
    List<String> tipList2 = new ArrayList<>();
    /**
     * Precondition: AppState.inviteInfo must be non-null, because the first line dereferences it;
     * both callers check this. The reward list and total are filled only once the adapter exists
     * and the reward config and its content are present.
     */
    private void refreshInviteInfo() {
        tv_my_code.setText(getString(R.string.my_yqm) + AppState.inviteInfo.getInvite_code());
        if (AppState.userInfo != null) {
            tv_num.setText(""+(int) CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(),AppState.userInfo.getCoin_multiple()));
        }

        if (adapter != null) {
            if ((AppState.inviteInfo.getReward_config() != null)&&(AppState.inviteInfo.getReward_config().getReward_content()!=null)) {
                if (AppState.userInfo != null) {
                    tv_num.setText(""+(int) CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(),AppState.userInfo.getCoin_multiple()));
                }
                adapter.setList(AppState.inviteInfo.getReward_config().getReward_content());
                if (AppState.userInfo != null) {
                    // The total arrives as a string and goes through Double.parseDouble, so a
                    // non-numeric value throws NumberFormatException here; the result is scaled by
                    // the coin multiple and truncated to int for display.
                    double get_num=CoinUtil.multiply(Double.parseDouble(AppState.inviteInfo.getReward_config().getReward_total_money()),AppState.userInfo.getCoin_multiple());
                    tv_get_num.setText(String.valueOf((int)get_num));
                }
            }
        }
    }

    @BindView(R.id.but_up_code)
    Button but_up_code;



    @BindView(R.id.rl_tx)
    RelativeLayout rl_tx;

    @BindView(R.id.ll_share_facebook)
    LinearLayout ll_share_facebook;


    @BindView(R.id.rv_jl)
    RecyclerView rv_jl;

    /**
     * Created in onCreate before the first refresh; refreshInviteInfo skips the reward list while
     * this is null.
     */
    public InviteRewardLsitAdapter adapter;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_my_code)
    TextView tv_my_code;

    @BindView(R.id.ll_share_whatsapp)
    LinearLayout ll_share_whatsapp;
    @BindView(R.id.ll_share_more)
    LinearLayout ll_share_more;
    @BindView(R.id.ll_share_qr_link)
    LinearLayout ll_share_qr_link;
    @BindView(R.id.ll_share_link)
    LinearLayout ll_share_link;
    @BindView(R.id.ll_friend_code)
    LinearLayout ll_friend_code;
    /**
     * Stays null until the logout dialog is first requested; after that the same instance is
     * reused and is also reached by the static getter and the LOGIN_SUCCESS handler.
     */
    private OutLoginDialog logoutDialog;
    private InviteQRDialog qrDialog;
    private InviteTipsDialog tipsDialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are forwarded to both login helpers before the superclass, so whichever sign-in
        // flow started the request can read its result.
        FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        GoogleLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Confirming dismisses the dialog, then a user with login type "1" gets the login dialog and
     * any other user goes to onLoginRequired. With no cached user nothing more happens.
     */
    private void showAutoInviteDialog() {
        final AutoInviteDialog dialog = new AutoInviteDialog();
        dialog.setListener(new AutoInviteDialog.AutoInviteListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (null != AppState.userInfo) {
                    if (AppState.userInfo.getLogin_type().equals("1")) {
                        showLogoutFor(InviteFriendsActivity.this);
                    } else {
                        onLoginRequired();
                    }
                }
            }
        });
        dialog.showWithRandomTag(getSupportFragmentManager());
    }

    /**
     * Empty here; a subclass can override it. It is reached from the auto-invite confirm and from
     * LOGIN_SUCCESS while the window is visible.
     */
    protected void onLoginRequired() {
    }

    public static void showLogoutFor(InviteFriendsActivity invite) {
        invite.showLogoutDialog();
    }

    /**
     * Makes the hand hint visible and scales it between 1 and 1.2 with the duration argument 1000,
     * the same helper onCreate uses on the invite button.
     */
    private void playHandAnimation() {
        iv_cantx_hand.setVisibility(View.VISIBLE);
        ViewAnimUtil.startScaleAnim(iv_cantx_hand, 1f, 1.2f, 1000);
    }

    @BindView(R.id.tv_invite_friend)
    TextView tv_invite_friend;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ResourceUtils.setTransparentStatus(this);
        ResourceUtils.setStatusBarLightMode(this);
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        
        ViewAnimUtil.startScaleAnim(tv_invite_friend, 1f, 1.1f, 1000);
        // mutate gives this view its own drawable state, so setting alpha 100 does not change
        // other views that use the same background resource.
        rl_noice.getBackground().mutate().setAlpha(100);//0~255透明度值

        // The status bar is made transparent above, so this spacer view is sized to the status bar
        // height to keep the content below it.
        View statusBarView = findViewById(R.id.status_view);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = DisplayUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        m_toolbar.setTitle("");
        setSupportActionBar(m_toolbar);

        loadMarqueeNotices();


        rv_jl.hasFixedSize();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_jl.setLayoutManager(linearLayoutManager);
        adapter = new InviteRewardLsitAdapter(this, R.layout.item_invite_reward);
        rv_jl.setAdapter(adapter);

        // Shows the reward total from the cached user straight away; onEvent updates it again on
        // USER_INFO_UPDATED.
        if (AppState.userInfo != null) {
            tv_num.setText(""+(int) CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(),AppState.userInfo.getCoin_multiple()));
        }
        // Starts the asynchronous invite fetch. Cached invite data, if present, is rendered now
        // and again when INVITE_INFO_LOADED is posted.
        SpellApiClient.loadInviteInfo();
        if (AppState.inviteInfo != null) {
            refreshInviteInfo();
        }


        //是否显示手
        boolean isShow = AppState.showHandAnim;
        if (isShow) {
            playHandAnimation();
        }
        // The button starts disabled and the watcher enables it for any non-empty text.
        // Whitespace-only input can enable it, but the click handler trims and rejects that case.
        but_up_code.setEnabled(false);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        but_up_code.setEnabled(true);
                        but_up_code.setBackgroundResource(R.drawable.bg_invite_friends_input_but02);
                        but_up_code.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        but_up_code.setEnabled(false);
                        but_up_code.setBackgroundResource(R.drawable.bg_invite_friends_input_but);
                        but_up_code.setTextColor(getResources().getColor(R.color.input_but_df));
                    }

                } else {
                    but_up_code.setEnabled(false);
                    but_up_code.setBackgroundResource(R.drawable.bg_invite_friends_input_but);
                    but_up_code.setTextColor(getResources().getColor(R.color.input_but_df));
                }

            }
        });


        //Facebook
        FacebookLogin.getInstance().login(InviteFriendsActivity.this, new FacebookLogin.LoginCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {
                // The failure toast takes its string from the application context rather than this
                // activity.
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.login_fail));
            }
        });
        // Both login helpers are prepared against this activity here. Their results come back
        // through onActivityResult, and the logout dialog's buttons call FacebookLogin.login() and
        // GoogleLogin.startSignIn().
        GoogleLogin.getInstance().init(InviteFriendsActivity.this);

        // Code entry visibility is queried once here and again on every USER_INFO_UPDATED event.
        refreshCodeInputVisibility();
        // For "PH" the first share slot is labelled Messenger and its icon hidden, otherwise it
        // reads WhatsApp, matching the ll_share_whatsapp branch in onViewClicked.
        if(SettingsStore.getInstance().getString("country",Locale.getDefault().getCountry()).equals("PH")) {
            rl_messenger.setVisibility(View.VISIBLE);
            iv_share_01.setVisibility(View.GONE);
            tv_share_01.setText("Messenger");
        }else {
            rl_messenger.setVisibility(View.GONE);
            iv_share_01.setVisibility(View.VISIBLE);
            tv_share_01.setText("WhatsApp");
        }
        int queRandomNumber = 0;
        iv_icon_mj.setBackgroundResource(ResourceUtils.getIconRes(queRandomNumber));
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate; without it EventBus would keep
        // delivering events to the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so views are touched directly.
     * USER_INFO_UPDATED refreshes the reward number and re-queries code entry, and SHOW_AD shows
     * an ad with callbacks that do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getType() == EventMessage.EventType.INVITE_INFO_LOADED) {
            if (AppState.inviteInfo != null) {
                refreshInviteInfo();
            }
        } else if (event.getType() == EventMessage.EventType.USER_INFO_UPDATED) {
            if (AppState.userInfo != null) {
                tv_num.setText(""+(int) CoinUtil.multiply(AppState.userInfo.getInvite_reward_money(),AppState.userInfo.getCoin_multiple()));
                refreshCodeInputVisibility();
            }
        } else if (event.getType() == EventMessage.EventType.SHOW_AD) {
            AdHelper.showAd(InviteFriendsActivity.this, new AdCallback() {
                @Override
                public void show() {
                }

                @Override
                public void onClose() {
                }
            });
        } else if (event.getType() == EventMessage.EventType.LOGIN_SUCCESS) {
            // Dismiss is called only when the dialog exists and is added to a fragment manager.
            if (null != logoutDialog && logoutDialog.isAdded()) {
                logoutDialog.dismiss();
            }
            // onLoginRequired runs only while the window's decor view is visible.
            if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                onLoginRequired();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home finishes the activity, but the item is still passed to the superclass, whose result
        // is returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //显示分享窗口
    private void showInviteQrDialog() {
        // Built once and reused for later taps, same as the tips dialog below.
        if (qrDialog == null) {
            qrDialog = InviteQRDialog.newInstance();
        }
        qrDialog.showWithRandomTag(getSupportFragmentManager());
    }

    //显示提示窗口
    private void showInviteTipsDialog() {
        if (tipsDialog == null) {
            tipsDialog = InviteTipsDialog.newInstance();
        }
        tipsDialog.showWithRandomTag(getSupportFragmentManager());
    }


    //显示退出登录窗口
    private void showLogoutDialog() {
        // Returns early for a cached user whose login type is not "1"; with no cached user the
        // dialog still opens. The listener is attached only when the dialog is first created.
        if (null != AppState.userInfo && !AppState.userInfo.getLogin_type().equals("1")) {
            return;
        }
        if (logoutDialog == null) {
            logoutDialog = new OutLoginDialog();
            logoutDialog.setListener(new OutLoginDialog.OutLoginListener() {
                @Override
                public void onFacebookLogin() {
                    FacebookLogin.getInstance().login();
                }

                @Override
                public void onGoogleLogin() {
                    GoogleLogin.getInstance().startSignIn();
                }

                @Override
                public void onLoginClose() {
                    // Close dismisses the same cached instance, reached through the static getter.
                    InviteFriendsActivity.getLogoutDialog(InviteFriendsActivity.this).dismiss();
                }
            });
        }
        logoutDialog.showWithRandomTag(getSupportFragmentManager());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only between onStart and onStop, so it is paused while the screen is
        // not visible.
        marqueeView.startFlipping();
    }

    @Override
    protected void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

}
