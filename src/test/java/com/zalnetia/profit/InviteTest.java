/*
 * Robolectric tests drive the invite flow by switching users, opening screens and tapping views as
 * a user would: a user is picked by writing a phoneId to SettingsStore and fetching a token
 * through SpellApiClient. Every screen built through open or home goes into the static opened
 * list, which tearDown drains once pending replies have landed. All waiting goes through step,
 * which moves the main looper's clock 100 ms and sleeps 10 ms of real time so replies from other
 * threads can arrive; idleUntil repeats it up to 100 times, then fails showing the latest toast.
 * Dialogs are looked up by class among fragments whose dialog is showing, on an activity or as
 * children of another dialog.
 */
package com.zalnetia.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.money.activitys.FriendListActivity;
import com.zalnetia.profit.money.activitys.InviteFriendsActivity;
import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.activitys.StartActivity;
import com.zalnetia.profit.money.dialogs.AutoInviteDialog;
import com.zalnetia.profit.money.dialogs.InviteFriendsDialog;
import com.zalnetia.profit.money.dialogs.InviteQRDialog;
import com.zalnetia.profit.money.dialogs.InviteTipsDialog;
import com.zalnetia.profit.money.dialogs.InviteWithDrawHistoryDialog;
import com.zalnetia.profit.money.dialogs.InviteWithdrawListDialog;
import com.zalnetia.profit.money.dialogs.LpkSuccessDiaLog;
import com.zalnetia.profit.money.dialogs.TxInfoDiaLog02;
import com.zalnetia.profit.money.dialogs.TxInfoDiaLog04;
import com.zalnetia.profit.money.dialogs.TxSuccessDialog;
import com.zalnetia.profit.money.dialogs.OutLoginDialog;
import com.zalnetia.profit.money.entitys.FriendListBean;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import unnamed.AppState;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;

/** Invite friends: the invite screen, binding an inviter's code, the friend list, the invite withdrawal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteTest {

    /**
     * Static so the helpers, which are static too, can register what they build; it is shared
     * across tests, which is why tearDown clears it after closing each controller.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // GameServer's two switches are reset here because they are static and a test that sets
        // them would otherwise leave them set for every later test.
        TestHost.start();
        GameServer.refused = null;
        GameServer.openCountry = false;
    }

    /** Screens of a test close with it, so their dialogs stop hearing the next test's events. */
    @After
    public void tearDown() {
        // 30 steps give about 3 s of app clock and at least 300 ms of real time, so replies still
        // in flight reach this test's screens before those screens are torn down.
        for (int i = 0; i < 30; i++) {
            step(); // replies still on their way land in this test
        }
        // Each controller goes through pause, stop and destroy in the order the test opened it;
        // the list is then emptied so the next test starts with nothing to close.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The invite screen: code, rewards, copy, share, QR card, rules, friend list. */
    @Test
    public void inviteScreenShowsCodeAndShares() {
        login();
        InviteFriendsActivity a = open(InviteFriendsActivity.class);
        String code = AppState.inviteInfo.getInvite_code();
        // The label is the string resource followed directly by the code, with no separator added
        // by the test.
        assertEquals(a.getString(R.string.my_yqm) + code, text(a, R.id.tv_my_code));
        // 10000 is the reward per invited friend that this screen is expected to show for the
        // server's current settings.
        assertEquals("10000", text(a, R.id.tv_get_num));
        TestHost.assertOnScreen(a.getWindow().getDecorView(), R.id.tv_num, R.id.tv_get_num, R.id.tv_my_code);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_jl)).getAdapter().getItemCount());

        click(a, R.id.tv_copy_code);
        // The copy button both toasts and puts the bare code on the clipboard, so both are
        // checked.
        assertEquals(a.getString(R.string.copy_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(code, clipboard());
        click(a, R.id.ll_share_link);
        // The share-link row copies the invite URL rather than starting an activity, so only the
        // clipboard is checked.
        assertEquals(AppState.inviteInfo.getUrl(), clipboard());
        click(a, R.id.ll_share_more);
        // The share-more row starts a chooser; the actual send intent is the one wrapped in its
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppState.inviteInfo.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));

        click(a, R.id.ll_share_qr_link);
        InviteQRDialog qr = dialog(a, InviteQRDialog.class);
        // A drawable on iv_qr shows the QR image was built, without checking what it encodes.
        assertNotNull(((ImageView) qr.getDialog().findViewById(R.id.iv_qr)).getDrawable());
        // Dismissed so the next dialog lookup does not have this one in front of it.
        qr.dismiss();
        click(a, R.id.iv_tip);
        dialog(a, InviteTipsDialog.class);
        click(a, R.id.iv_friend);
        assertEquals(FriendListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a wide screen the QR card sits above the room the dialog keeps for its native ad. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-mdpi")
    public void qrCardOnAWideScreenStaysAboveTheNativeAd() {
        login();
        InviteFriendsActivity a = open(InviteFriendsActivity.class);
        click(a, R.id.ll_share_qr_link);
        View card = dialog(a, InviteQRDialog.class).getDialog().findViewById(R.id.dialog_content_rl);
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        // The native ad is taken to occupy the bottom margin_native_height pixels of the screen,
        // so the card's bottom edge must not pass this line.
        int adTop = a.getResources().getDisplayMetrics().heightPixels - a.getResources().getDimensionPixelSize(R.dimen.margin_native_height);
        // The message shows both numbers, card bottom and ad top, when the card overlaps the ad.
        assertTrue(at[1] + card.getHeight() + " > " + adTop, at[1] + card.getHeight() <= adTop);
    }

    /** Where invites are open: the home's invite tab opens the invite screen; a later home's invite pop links to it. */
    @Test
    public void inviteTabAndPopFromTheHome() {
        GameServer.openCountry = true;
        // Dropping the settings instance and the user info makes the home act as on a first
        // launch, which is when the invite tab is expected to show.
        SettingsStore.instance = null; // a fresh install
        AppState.userInfo = null;
        MainActivity main = home();
        assertTrue(main.findViewById(R.id.tab3).isShown());
        main.findViewById(R.id.tab3).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second home is built on top of the first, without closing it; both stay in opened for
        // tearDown.
        MainActivity again = home();
        InviteFriendsDialog pop = dialog(again, InviteFriendsDialog.class);
        pop.getDialog().findViewById(R.id.tv_get).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** An inviter's code on the invite screen: bound for the coins its hint promises, row hidden, auto-invite dialog with the inviter, then Google login (result 1000). */
    @Test
    public void bindInviterCodeThenLogIn() {
        // The inviter is logged in first so its code and name can be read before login replaces
        // AppState.userInfo with the friend.
        String inviterCode = inviter();
        String inviterName = AppState.userInfo.getUsername();
        login();
        InviteFriendsActivity a = open(InviteFriendsActivity.class);
        // The code row is shown only after the screen's loads come back, so the test waits for it
        // rather than reading it straight after open.
        idleUntil(() -> a.findViewById(R.id.ll_friend_code).getVisibility() == View.VISIBLE);
        double coin = AppState.userInfo.getCoin();
        // The hint is read before binding so it can be checked against the coins the binding
        // actually added, computed as the coin difference below.
        String hint = ((EditText) a.findViewById(R.id.et_code)).getHint().toString();
        enterCode(a, inviterCode);
        idleUntil(() -> a.getString(R.string.bind_yqm_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.ll_friend_code).getVisibility());
        // For example, a hint promising 500 passes only if the coin balance rose by exactly 500
        // between the read above and the success toast.
        assertEquals(a.getString(R.string.input_code_can_get, String.valueOf((int) (AppState.userInfo.getCoin() - coin))), hint);

        AutoInviteDialog auto = dialog(a, AutoInviteDialog.class);
        assertEquals(inviterName, auto.tvInviteUser.getText().toString());
        auto.getDialog().findViewById(R.id.tv_get).performClick();
        OutLoginDialog login = dialog(a, OutLoginDialog.class);
        login.getDialog().findViewById(R.id.but_google_login).performClick();
        // The Google button starts an activity for a result; 1000 is the request code the screen
        // is expected to use, and the result is fed back by hand since no real sign-in runs.
        ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1000, signIn.requestCode);
        shadowOf(a).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        // The login is done once the user info shows the name the sign-in gives and the login
        // dialog has left the fragment manager.
        idleUntil(() -> "Player".equals(AppState.userInfo.getUsername()) && !login.isAdded());
    }

    /** The code rules: blank, one's own code and an unknown code stay on the screen with a toast; Facebook login binds, close closes. */
    @Test
    public void codeChecksAndLoginButtons() {
        login();
        InviteFriendsActivity a = open(InviteFriendsActivity.class);
        idleUntil(() -> AppState.inviteInfo != null);
        // A blank code, spaces only, is rejected on the device with a toast, without waiting for
        // any reply.
        enterCode(a, "  ");
        assertEquals(a.getString(R.string.input_code), ShadowToast.getTextOfLatestToast());
        // The user's own code is also refused locally, as soon as the click has been handled.
        enterCode(a, AppState.inviteInfo.getInvite_code());
        assertEquals(a.getString(R.string.dot_you_code), ShadowToast.getTextOfLatestToast());
        enterCode(a, "NOSUCHCODE");
        // An unknown code needs the server's answer, so this toast is waited for, and the row
        // stays visible since nothing was bound.
        idleUntil(() -> a.getString(R.string.bind_yqm_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_friend_code).getVisibility());

        // showLogoutFor is called twice: first to check that the close button removes the dialog,
        // then to check that the Facebook button logs in.
        InviteFriendsActivity.showLogoutFor(a);
        OutLoginDialog login = dialog(a, OutLoginDialog.class);
        login.getDialog().findViewById(R.id.closeIv).performClick();
        idleUntil(() -> !login.isAdded());
        InviteFriendsActivity.showLogoutFor(a);
        dialog(a, OutLoginDialog.class).getDialog().findViewById(R.id.but_facebook_login).performClick();
        // The Facebook flow also starts an activity for a result; an OK result with an empty
        // intent is enough to finish it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        idleUntil(() -> "Facebook User".equals(AppState.userInfo.getUsername()) && !login.isAdded());
    }

    /** Sharing to an app that is not installed: WhatsApp (Messenger in PH) toasts, Facebook opens its mobile site. */
    @Test
    public void shareWithoutTheApp() {
        login();
        InviteFriendsActivity a = open(InviteFriendsActivity.class);
        idleUntil(() -> AppState.inviteInfo != null);
        // With the default country the first share slot is WhatsApp; the country setting changes
        // it further down.
        assertEquals("WhatsApp", text(a, R.id.tv_share_01));
        click(a, R.id.ll_share_whatsapp);
        // No WhatsApp package is installed in the test's package manager, so the screen toasts
        // instead of starting a share.
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        click(a, R.id.ll_share_facebook);
        // Without the Facebook app the screen falls back to the site's mobile URL in a plain view
        // intent.
        assertEquals("https://m.facebook.com/", shadowOf(a).getNextStartedActivity().getDataString());

        // Installing a fake package named com.whatsapp makes the same row send the invite URL
        // straight to that package.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(a.getPackageManager()).installPackage(whatsapp);
        click(a, R.id.ll_share_whatsapp);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(AppState.inviteInfo.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));

        // The previous country is kept so the finally block can put it back, since the settings
        // outlive this test.
        String country = SettingsStore.getInstance().getString("country", "");
        SettingsStore.getInstance().putString("country", "PH");
        try {
            // A fresh screen is opened after the country change; the first slot then reads
            // Messenger and the WhatsApp row toasts for Messenger.
            InviteFriendsActivity ph = open(InviteFriendsActivity.class);
            assertEquals("Messenger", text(ph, R.id.tv_share_01));
            click(ph, R.id.ll_share_whatsapp);
            assertEquals("Messenger have not been installed.", ShadowToast.getTextOfLatestToast());
        } finally {
            SettingsStore.getInstance().putString("country", country);
        }
    }

    /** The friend list from the invite screen: each invited friend with the reward total and reward rows. */
    @Test
    public void friendListShowsInvitedFriends() {
        // The inviter's phoneId is kept so the test can log back in as the inviter after the
        // friend has bound the code.
        String inviterPhone = UUID.randomUUID().toString();
        String code = inviter(inviterPhone);
        login();
        String friendName = AppState.userInfo.getUsername();
        // A one-element array lets the lambda set a flag the test can poll, since captured locals
        // must be effectively final.
        boolean[] bound = new boolean[1];
        SpellApiClient.bindInviteCode(code, () -> bound[0] = true);
        idleUntil(() -> bound[0]);
        // Back as the inviter, whose invite screen and friend list now include the friend.
        login(inviterPhone);
        // The friend earned the inviter what the invite screen and its rules say each friend pays.
        InviteFriendsActivity screen = open(InviteFriendsActivity.class);
        // With one friend, the total earned equals the per-friend amount, so both fields read the
        // same.
        assertEquals(text(screen, R.id.tv_get_num), text(screen, R.id.tv_num));
        click(screen, R.id.iv_tip);
        // The amount is matched with a space on each side so it cannot match inside a longer
        // number in the rules text.
        assertTrue(dialog(screen, InviteTipsDialog.class).tv_rules.getText().toString().contains(" " + text(screen, R.id.tv_get_num) + " "));

        FriendListActivity a = open(FriendListActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_list);
        idleUntil(() -> a.adapter.getData().size() == 1);
        FriendListBean friend = (FriendListBean) a.adapter.getData().get(0);
        assertEquals(friendName, friend.getUsername());
        // "1.0" is the price the friend's row is expected to carry for one invited friend.
        assertEquals("1.0", friend.getPrice());
        // The list is measured and laid out by hand so its rows exist as child views before the
        // tap.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        idleFor(300);
        // Tapping the friend's row adds a second row to the adapter's data, taking the count from
        // 1 to 2.
        assertEquals(2, a.adapter.getData().size());
    }

    /** Friend list load failure shows the error view; a tap reloads; no friends shows the empty view. */
    @Test
    public void friendListErrorAndEmptyViews() {
        login();
        String token = AppState.token;
        // A token the server does not accept makes the friend list load fail, which brings up the
        // error view.
        AppState.token = "expired";
        FriendListActivity a = open(FriendListActivity.class);
        idleUntil(() -> a.errorView.getParent() != null);
        // The real token is restored before the tap so the reload succeeds.
        AppState.token = token;
        a.errorView.performClick();
        // The loading view is attached as soon as the tap is handled, before any reply arrives.
        assertNotNull(a.loadingView.getParent());
        // The logged-in user is fresh and has no friends, so the reload ends on the empty view.
        idleUntil(() -> a.emptyView.getParent() != null);
    }

    /** Invite withdrawal from the invite screen's withdraw row: a guest logs in first, then form, request, success. */
    @Test
    public void withdrawInviteReward() {
        InviteWithdrawListDialog list = openWithdrawList();
        // The withdrawal list is a dialog on the invite screen, so its activity is where the login
        // dialog will show.
        InviteFriendsActivity a = (InviteFriendsActivity) list.getActivity();
        // The first row's amount, progress and withdraw button must all be on screen, not just
        // attached.
        TestHost.assertOnScreen(list.withdrawRv.getChildAt(0), R.id.withdraw_number_tv, R.id.pro, R.id.but_do_tx);
        list.withdrawRv.getChildAt(0).findViewById(R.id.but_do_tx).performClick();

        // The user from openWithdrawList has not signed in with an account, so the withdraw tap
        // asks for a login first.
        OutLoginDialog login = dialog(a, OutLoginDialog.class);
        login.getDialog().findViewById(R.id.but_google_login).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        // After the login result comes back the form opens as a child dialog of the withdrawal
        // list, not on the activity.
        idleUntil(() -> child(list, TxInfoDiaLog02.class) != null);
        TxInfoDiaLog02 form = (TxInfoDiaLog02) child(list, TxInfoDiaLog02.class);
        // The form's first field is filled through its adapter's data rather than through a view.
        form.contentAdapter.getData().get(0).setContent("friend@example.com");
        idleFor(1100); // a second later: quicker taps count as one
        form.getDialog().findViewById(R.id.but_qd).performClick();
        idleUntil(() -> child(list, TxSuccessDialog.class) != null);
        // The whole invite reward of 1 is withdrawn, leaving 0.
        assertEquals(0.0, AppState.userInfo.getInvite_reward_money(), 0.001);
    }

    /** A refused withdrawal closes the form with the server's message and keeps the reward. */
    @Test
    public void refusedWithdrawalClosesTheForm() {
        InviteWithdrawListDialog list = openWithdrawList();
        AppState.userInfo.setLogin_type("2"); // logged in: the form opens at once
        list.withdrawRv.getChildAt(0).findViewById(R.id.but_do_tx).performClick();
        idleUntil(() -> child(list, TxInfoDiaLog02.class) != null);
        TxInfoDiaLog02 form = (TxInfoDiaLog02) child(list, TxInfoDiaLog02.class);
        form.contentAdapter.getData().get(0).setContent("friend@example.com");
        // From here the server is expected to refuse the withdrawal; setUp resets this for the
        // next test.
        GameServer.refused = "withdraw";
        idleFor(1100);
        form.getDialog().findViewById(R.id.but_qd).performClick();
        // A refusal closes the form; the reward stays at 1.0, untouched.
        idleUntil(() -> !form.isAdded());
        assertEquals("Refused", ShadowToast.getTextOfLatestToast());
        assertEquals(1.0, AppState.userInfo.getInvite_reward_money(), 0.001);
    }

    /** An amount above the invite reward is refused with the shortfall in coins, as the balance shows. */
    @Test
    public void shortWithdrawalShowsTheShortfallInCoins() {
        InviteWithdrawListDialog list = openWithdrawList();
        AppState.userInfo.setLogin_type("2");
        list.withdrawRv.getChildAt(1).findViewById(R.id.but_do_tx).performClick(); // 5 of a reward of 1
        idleFor(300);
        // Row 1 asks 5 against a reward of 1; the expected text carries the shortfall of 4 as
        // 40000 coins, the unit shown on the balance.
        assertEquals(String.format(list.getString(R.string.insufficient_balance), "40000"), ShadowToast.getTextOfLatestToast());
    }

    /** Invite info kept from before while the user info is not back yet: the invite screen still opens. */
    @Test
    public void inviteScreenOpensBeforeTheUserInfo() {
        login();
        // Only the user info is dropped; the invite info from the login above stays, and the
        // screen builds its code label from it.
        AppState.userInfo = null;
        InviteFriendsActivity a = open(InviteFriendsActivity.class);
        assertEquals(a.getString(R.string.my_yqm) + AppState.inviteInfo.getInvite_code(), text(a, R.id.tv_my_code));
    }

    /** A gift card from the invite reward: the email form, the exchange, the card's code. */
    @Test
    public void giftCardFromInviteReward() {
        InviteWithdrawListDialog list = openWithdrawList();
        // The third payment type lists gift cards in lpkRv; two cards are expected.
        list.payTypeRv.getChildAt(2).performClick();
        idleUntil(() -> list.lpkRv.getChildCount() == 2);
        list.lpkRv.getChildAt(0).findViewById(R.id.but_dh).performClick();
        idleUntil(() -> child(list, TxInfoDiaLog04.class) != null);
        TxInfoDiaLog04 email = (TxInfoDiaLog04) child(list, TxInfoDiaLog04.class);
        ((EditText) email.getDialog().findViewById(R.id.et_email)).setText("friend@example.com");
        idleFor(1100);
        email.getDialog().findViewById(R.id.but_qd).performClick();
        idleUntil(() -> child(list, LpkSuccessDiaLog.class) != null);
        // A card code of any non-empty length counts, since its value comes from the server.
        assertTrue(((TextView) ((LpkSuccessDiaLog) child(list, LpkSuccessDiaLog.class)).getDialog().findViewById(R.id.tv_code)).getText().length() > 0);
        assertEquals(0.0, AppState.userInfo.getInvite_reward_money(), 0.001);
    }

    /** The invite withdrawals' history ("1") from the withdrawal list: a card row opens its code. */
    @Test
    public void inviteWithdrawHistory() {
        InviteWithdrawListDialog list = openWithdrawList();
        boolean[] done = new boolean[1];
        // The gift card withdrawal goes through the client directly so the history has one record
        // to show.
        SpellApiClient.requestLpkWithdraw(1.0, "friend@example.com", new unnamed.LpkCallback() {
            public void onSuccess(String card) {
                done[0] = true;
            }

            // A failure leaves done false, so the wait below times out and shows the last toast.
            public void onFailure() {
            }
        });
        idleUntil(() -> done[0]);
        // daysIv opens the history on the activity; tapping a card row's state icon then opens its
        // code as a child of the history dialog.
        list.daysIv.performClick();
        InviteWithDrawHistoryDialog history = dialog(list.getActivity(), InviteWithDrawHistoryDialog.class);
        RecyclerView rows = history.getDialog().findViewById(R.id.rv_history);
        idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.iv_state_doc).performClick();
        idleUntil(() -> child(history, LpkSuccessDiaLog.class) != null);
    }

    // --- helpers ---

    /** An inviter with one friend's reward opens the invite withdrawal from the invite screen's withdraw row. */
    static InviteWithdrawListDialog openWithdrawList() {
        // The inviter's phoneId is kept so the helper can log back in as the inviter after a
        // second user binds its code.
        String inviterPhone = UUID.randomUUID().toString();
        String code = inviter(inviterPhone);
        login();
        // The bind is started without waiting; login's own 30 steps at its start let the reply
        // land before the user switches back.
        SpellApiClient.bindInviteCode(code, () -> { });
        login(inviterPhone);
        InviteFriendsActivity a = open(InviteFriendsActivity.class);
        click(a, R.id.rl_tx);
        InviteWithdrawListDialog list = dialog(a, InviteWithdrawListDialog.class);
        // withdrawRv is null until the dialog's view exists, so it is checked before its child
        // count; two withdraw rows are expected.
        idleUntil(() -> list.withdrawRv != null && list.withdrawRv.getChildCount() == 2);
        return list;
    }

    /** The app from its launcher to the home. */
    static MainActivity home() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Both controllers go into opened so tearDown closes the start screen as well as the home.
        ActivityController<StartActivity> sc = Robolectric.buildActivity(StartActivity.class, launch).setup();
        opened.add(sc);
        StartActivity s = sc.get();
        // The start button is pressed only when it is shown; otherwise the start screen moves on
        // by itself, and the wait below covers both cases.
        if (s.findViewById(R.id.but_start).isShown()) {
            s.findViewById(R.id.but_start).performClick();
        }
        // Peek leaves the intent in place so the following line can take it and build the home
        // from exactly what the start screen launched.
        idleUntil(() -> shadowOf(s).peekNextStartedActivity() != null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        opened.add(c);
        // The home is usable once it reports homeShown and its tab bar has been inflated.
        idleUntil(() -> c.get().homeShown && c.get().findViewById(R.id.tab3) != null);
        TestHost.settle(); // the home's own refreshes land before the test goes on
        return c.get();
    }

    /** A user whose invite code others can enter; returns the code. */
    static String inviter() {
        // A random phoneId gives a new account each time, so inviters from different tests never
        // share a code.
        return inviter(UUID.randomUUID().toString());
    }

    static String inviter(String phoneId) {
        login(phoneId);
        // login waits only for the user info; the invite info arrives separately and holds the
        // code.
        idleUntil(() -> AppState.inviteInfo != null);
        return AppState.inviteInfo.getInvite_code();
    }

    static void enterCode(Activity a, String code) {
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        // click idles 300 ms afterwards, so checks made locally have already toasted when this
        // returns.
        click(a, R.id.but_up_code);
    }

    /** A fresh user on this device, logged in through the app's own client. */
    static void login() {
        login(UUID.randomUUID().toString());
    }

    static void login(String phoneId) {
        // Pending replies are drained first so a reply for the previous user cannot land after
        // AppState has been cleared for the new one.
        for (int i = 0; i < 30; i++) {
            step(); // the last user's pending replies land before the switch
        }
        // The server is reached as the account tied to this phoneId; the tests rely on the same
        // phoneId bringing back the same account.
        SettingsStore.getInstance().putString("phoneId", phoneId);
        // Both infos are cleared so the wait below, and later waits on inviteInfo, see the new
        // user's data, not the old one's.
        AppState.userInfo = null;
        AppState.inviteInfo = null;
        SpellApiClient.fetchToken();
        idleUntil(() -> AppState.userInfo != null);
    }

    static <T extends Activity> T open(Class<T> cls) {
        // An explicit intent naming the class, with no extras, is all these screens are started
        // with here.
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
        opened.add(c);
        T a = c.get();
        // 30 steps is about 3 s of app clock, enough for the screen's first requests to come back.
        for (int i = 0; i < 30; i++) {
            step(); // the screen's first loads land
        }
        return a;
    }

    static void idleUntil(BooleanSupplier condition) {
        // At most 100 steps: about 10 s of app clock and at least 1 s of real time; the condition
        // is checked before each step, so a condition already true costs none.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            step();
        }
        // The final check runs the condition once more, so a condition that turns true on the last
        // step still passes.
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /** 100 ms of the app's clock, and a little real time for the server's replies. */
    static void step() {
        // Runs every main looper task due within the next 100 ms of the app's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            // The real sleep lets server replies from other threads be posted to the looper before
            // the next step.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the clock a frame at a time, as a device does: work posted behind a frame gets through. */
    static void idleFor(long millis) {
        // For 300 ms this runs 19 slices: 18 of 16 ms and a final 12 ms, so the total is exactly
        // the time asked.
        for (long t = 0; t < millis; t += 16) {
            // Small slices let a task posted while another runs come due and run within the same
            // call, as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - t)));
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // 300 ms of frames after the click lets posted work, such as opening a dialog, finish.
        idleFor(300);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read; a clip must already have been set or
        // this call fails.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> cls) {
        // Waits up to the idleUntil limit, so a dialog that never shows fails the test with the
        // latest toast in the message.
        idleUntil(() -> find(a, cls) != null);
        // The cast holds because find only returns fragments that are instances of cls.
        return (T) find(a, cls);
    }

    private static Fragment find(FragmentActivity a, Class<?> cls) {
        return showing(a.getSupportFragmentManager(), cls);
    }

    /**
     * Dialogs opened by another dialog live in its child fragment manager, so they are looked up
     * there.
     */
    static Fragment child(Fragment parent, Class<?> cls) {
        return showing(parent.getChildFragmentManager(), cls);
    }

    private static Fragment showing(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            // A fragment counts only once its dialog exists and is showing; one that is attached
            // but dismissed, or not shown yet, is skipped.
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return f;
            }
        }
        // Null tells the callers to keep waiting; the first matching fragment found is returned if
        // several match.
        return null;
    }
}
