/*
 * Maps the app's current country to resource ids, a currency symbol, an exchange rate and a
 * pay-method name, and bundles package, clipboard, intent and status-bar helpers around them. Each
 * country-dependent method calls country() on every call, so a change to the stored setting shows
 * on the next lookup without a restart. byCountry is the one switch shared by the icon lookups,
 * while the currency, rate and pay-name methods keep switches of their own. Store, link and share
 * intents go through the private start helper, which adds the new-task flag for non-Activity
 * contexts. All members are static, and the only state is the constant card array.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.SlotCardBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Country-dependent resources (icons, currency, pay method), app and package info, sharing and
 * status-bar setup. The country is the stored "country" setting, else the device locale's, as
 * everywhere else in the app.
 */
public class ResourceUtils {

    /**
     * Slot-machine withdrawal cards, in list order; the first is selected at start.
     */
    private static final int[] SLOT_CARDS = {
            R.mipmap.slot_card_a101_plus, R.mipmap.slot_card_akbank, R.mipmap.slot_card_aliexpress,
            R.mipmap.slot_card_bandbank, R.mipmap.slot_card_brimo_bri, R.mipmap.slot_card_cashapp,
            R.mipmap.slot_card_cpf_mobile, R.mipmap.slot_card_flipkart, R.mipmap.slot_card_gcash,
            R.mipmap.slot_card_google_wallet, R.mipmap.slot_card_jiji_nigeria, R.mipmap.slot_card_krungthai_next,
            R.mipmap.slot_card_lazada, R.mipmap.slot_card_mae_by_maybank2u, R.mipmap.slot_card_meesho,
            R.mipmap.slot_card_nubank, R.mipmap.slot_card_opay, R.mipmap.slot_card_palmpay,
            R.mipmap.slot_card_papara, R.mipmap.slot_card_paytm, R.mipmap.slot_card_phone_pe_upi,
            R.mipmap.slot_card_picpay, R.mipmap.slot_card_shein, R.mipmap.slot_card_shopee,
            R.mipmap.slot_card_temu, R.mipmap.slot_card_youxin, R.mipmap.slot_card_ziraat_mobilb
    };

    /**
     * Receives the install referrer only after a successful read; both timestamps arrive as
     * decimal text of seconds, produced by String.valueOf.
     */
    public interface ReferrerCallback {
        void onResult(String referrer, String clickTime, String channel, String installTime);
    }

    /**
     * Reads only the device locale's region and ignores the stored "country" setting that every
     * other lookup here prefers, so it can differ from the country that picks icons and currency;
     * it is empty when the locale has no region.
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Read afresh on each call; an empty or unknown stored code matches no case in the switches
     * and lands on their default branches.
     */
    private static String country() {
        return SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
    }

    /**
     * Picks the variant for the current country: Brazil, the Philippines, India, Indonesia,
     * Malaysia, Thailand, Vietnam, else the default.
     */
    private static int byCountry(int df, int br, int ph, int in, int id, int my, int th, int vn) {
        // Codes are compared exactly as stored, so a lowercase value such as "br" falls to df; a
        // stored "TH" returns the seventh argument, th.
        switch (country()) {
            case "BR":
                return br;
            case "PH":
                return ph;
            case "IN":
                return in;
            case "ID":
                return id;
            case "MY":
                return my;
            case "TH":
                return th;
            case "VN":
                return vn;
            default:
                return df;
        }
    }

    /**
     * Resource id by index, in the current country's variant: 0 money icon, 1 withdraw tab icon,
     * 3 the coin-burst layout (a RelativeLayout of coin views), 4 pay-method icon, 6/7/8 red,
     * green and purple red bags, 9 task money icon, 10 withdraw money icon, 11 pay-method label
     * icon, 12 red-bag money image, 13 pay-method banner, 14 invite box background, 15 limit
     * dialog background, 16 limit money icon, 17 withdraw corner badge, 19 money balloon,
     * 21 leaderboard pay card. Any other index gives 0 (no resource).
     */
    public static int getIconRes(int index) {
        // Indexes 2, 5, 18 and 20 have no case and, like negative indexes, return 0, which callers
        // must treat as no resource rather than a real id.
        switch (index) {
            case 0:
                return byCountry(R.mipmap.mj_ico2, R.mipmap.mj_ico2_br, R.mipmap.mj_ico2_flb, R.mipmap.mj_ico2_hi,
                        R.mipmap.mj_ico2_id, R.mipmap.mj_ico2_my, R.mipmap.mj_ico2_th, R.mipmap.mj_ico2_vn);
            case 1:
                return byCountry(R.mipmap.new_main_tab_xstx, R.mipmap.new_main_tab_xstx_br, R.mipmap.new_main_tab_xstx_flb,
                        R.mipmap.new_main_tab_xstx_hi, R.mipmap.new_main_tab_xstx_id, R.mipmap.new_main_tab_xstx_my,
                        R.mipmap.new_main_tab_xstx_th, R.mipmap.new_main_tab_xstx_vn);
            // The only layout id here and the only index that ignores the country, so it must be
            // inflated, not set as an image.
            case 3:
                return R.layout.hb_anim_2;
            case 4:
                return byCountry(R.mipmap.pay_top_cion_paypal, R.mipmap.pay_top_cion_pagbank, R.mipmap.pay_top_cion_gcash,
                        R.mipmap.pay_top_cion_hi, R.mipmap.pay_top_cion_dana, R.mipmap.pay_top_cion_touch,
                        R.mipmap.pay_top_cion_true_menoy, R.mipmap.pay_top_cion_vn);
            case 6:
                return byCountry(R.mipmap.btn_open_mj_red, R.mipmap.btn_open_mj_red_br, R.mipmap.btn_open_mj_red_flb,
                        R.mipmap.btn_open_mj_red_hi, R.mipmap.btn_open_mj_red_id, R.mipmap.btn_open_mj_red_my,
                        R.mipmap.btn_open_mj_red_th, R.mipmap.btn_open_mj_red_vn);
            case 7:
                return byCountry(R.mipmap.btn_open_mj_red_green, R.mipmap.btn_open_mj_red_green_br, R.mipmap.btn_open_mj_red_green_flb,
                        R.mipmap.btn_open_mj_red_green_hi, R.mipmap.btn_open_mj_red_green_id, R.mipmap.btn_open_mj_red_green_my,
                        R.mipmap.btn_open_mj_red_green_th, R.mipmap.btn_open_mj_red_green_vn);
            case 8:
                return byCountry(R.mipmap.btn_open_mj_red_purple, R.mipmap.btn_open_mj_red_purple_br, R.mipmap.btn_open_mj_red_purple_flb,
                        R.mipmap.btn_open_mj_red_purple_hi, R.mipmap.btn_open_mj_red_purple_id, R.mipmap.btn_open_mj_red_purple_my,
                        R.mipmap.btn_open_mj_red_purple_th, R.mipmap.btn_open_mj_red_purple_vn);
            case 9:
                return byCountry(R.mipmap.task_mj, R.mipmap.task_mj_br, R.mipmap.task_mj_flb, R.mipmap.task_mj_hi,
                        R.mipmap.task_mj_id, R.mipmap.task_mj_my, R.mipmap.task_mj_th, R.mipmap.task_mj_vn);
            case 10:
                return byCountry(R.mipmap.tixian_top_mj, R.mipmap.tixian_top_mj_br, R.mipmap.tixian_top_mj_flb,
                        R.mipmap.tixian_top_mj_hi, R.mipmap.tixian_top_mj_id, R.mipmap.tixian_top_mj_my,
                        R.mipmap.tixian_top_mj_th, R.mipmap.tixian_top_mj_vn);
            case 11:
                return byCountry(R.mipmap.get_red_bag_paypel, R.mipmap.get_red_bag_paypel_br, R.mipmap.get_red_bag_paypel_ph,
                        R.mipmap.get_red_bag_paypel_hi, R.mipmap.get_red_bag_paypel_id, R.mipmap.get_red_bag_paypel_my,
                        R.mipmap.get_red_bag_paypel_th, R.mipmap.get_red_bag_paypel_vn);
            case 12:
                return byCountry(R.mipmap.get_red_bag_mj, R.mipmap.get_red_bag_mj_br, R.mipmap.get_red_bag_mj_flb,
                        R.mipmap.get_red_bag_mj_hi, R.mipmap.get_red_bag_mj_id, R.mipmap.get_red_bag_mj_my,
                        R.mipmap.get_red_bag_mj_th, R.mipmap.get_red_bag_mj_vn);
            case 13:
                return byCountry(R.mipmap.get_red_bag_top_paypal, R.mipmap.get_red_bag_paypel_br_new, R.mipmap.get_red_bag_paypel_ph_new,
                        R.mipmap.get_red_bag_paypel_hi_new, R.mipmap.get_red_bag_paypel_id_new, R.mipmap.get_red_bag_paypel_my_new,
                        R.mipmap.get_red_bag_paypel_th_new, R.mipmap.get_red_bag_paypel_vn_new);
            // The _us box serves the default and also India, Malaysia and Vietnam; only Brazil,
            // the Philippines, Indonesia and Thailand get their own.
            case 14:
                return byCountry(R.mipmap.bg_invite_can_tx_c_box_us, R.mipmap.bg_invite_can_tx_c_box_br, R.mipmap.bg_invite_can_tx_c_box_flb,
                        R.mipmap.bg_invite_can_tx_c_box_us, R.mipmap.bg_invite_can_tx_c_box_id, R.mipmap.bg_invite_can_tx_c_box_us,
                        R.mipmap.bg_invite_can_tx_c_box_th, R.mipmap.bg_invite_can_tx_c_box_us);
            case 15:
                return byCountry(R.mipmap.limit_dialog_bg02, R.mipmap.limit_dialog_bg02_br, R.mipmap.limit_dialog_bg02_ph,
                        R.mipmap.dialog_limit_dialog_bg02_hi, R.mipmap.limit_dialog_bg02_id, R.mipmap.dialog_limit_dialog_bg02_my,
                        R.mipmap.dialog_limit_dialog_bg02_th, R.mipmap.dialog_limit_dialog_bg02_vn);
            case 16:
                return byCountry(R.mipmap.linit_mj_bg, R.mipmap.linit_mj_bg_br, R.mipmap.linit_mj_bg_flb, R.mipmap.linit_mj_bg_hi,
                        R.mipmap.linit_mj_bg_id, R.mipmap.linit_mj_bg_my, R.mipmap.linit_mj_bg_th, R.mipmap.linit_mj_bg_vn);
            case 17:
                return byCountry(R.mipmap.pt_tx_right_df, R.mipmap.pt_tx_right_br, R.mipmap.pt_tx_right_flb, R.mipmap.pt_tx_right_hi,
                        R.mipmap.pt_tx_right_id, R.mipmap.pt_tx_right_my, R.mipmap.pt_tx_right_th, R.mipmap.pt_tx_right_vn);
            case 19:
                return byCountry(R.mipmap.mj_balloon, R.mipmap.mj_balloon_br, R.mipmap.mj_balloon_flb, R.mipmap.mj_balloon_hi,
                        R.mipmap.mj_balloon_id, R.mipmap.mj_balloon_my, R.mipmap.mj_balloon_th, R.mipmap.mj_balloon_vn);
            case 21:
                return byCountry(R.mipmap.rank_pay_us, R.mipmap.rank_pay_br, R.mipmap.rank_pay_flb, R.mipmap.rank_pay_hi,
                        R.mipmap.rank_pay_id, R.mipmap.rank_pay_my, R.mipmap.rank_pay_th, R.mipmap.rank_pay_vn);
            default:
                return 0;
        }
    }

    /**
     * Unlike byCountry this switch also knows "JP", so that setting gets its own symbol and rate
     * while the icons and pay name stay on their defaults.
     */
    public static String getCurrencySymbol() {
        switch (country()) {
            case "BR":
                return "R$";
            case "PH":
                return "₱";
            case "IN":
                return "₹";
            case "ID":
                return "Rp";
            case "MY":
                return "RM";
            case "TH":
                return "฿";
            case "VN":
                return "₫";
            case "JP":
                return "¥";
            default:
                return "$";
        }
    }

    /**
     * A dollar amount in the current country's currency, at a fixed rounded rate.
     */
    public static double convertAmount(double dollars) {
        // Rates are fixed approximations; the default of 1 leaves the US and every unknown country
        // unchanged.
        double rate;
        switch (country()) {
            case "BR":
                rate = 5;
                break;
            case "PH":
                rate = 55;
                break;
            case "IN":
                rate = 80;
                break;
            case "ID":
                rate = 15000;
                break;
            case "MY":
                rate = 4.5;
                break;
            case "TH":
                rate = 35;
                break;
            case "VN":
                rate = 25000;
                break;
            case "JP":
                rate = 150;
                break;
            default:
                rate = 1;
                break;
        }
        // Example: 0.5 dollars with "IN" passes 0.5 and 80 to CoinUtil.multiply; nothing is
        // rounded here, so pair the result with roundAmount or formatAmount for display.
        return CoinUtil.multiply(dollars, rate);
    }

    /**
     * An amount with at most two decimals and no trailing zeros, e.g. 1.50 gives "1.5" and 3.0
     * gives "3".
     */
    public static String formatAmount(double amount) {
        // US symbols keep the decimal separator a dot on every device locale, and a new
        // DecimalFormat per call avoids sharing that non-thread-safe class; rounding uses
        // DecimalFormat's default HALF_EVEN, which can differ from roundAmount's HALF_UP at a tie,
        // and the pattern adds no grouping separators.
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /**
     * Rounds half up to two decimals.
     */
    public static double roundAmount(double amount) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds as the decimal 2.675
        // and becomes 2.68 rather than the 2.67 its binary value would give; HALF_UP rounds away
        // from zero, so -1.005 gives -1.01, and NaN or an infinity throws NumberFormatException.
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The name of the current country's pay method.
     */
    public static String getPayName() {
        // Keyed on the same stored country as the icons; "JP" has no case here and gets the
        // default name.
        switch (country()) {
            case "BR":
                return "PagBank";
            case "PH":
                return "GCash";
            case "IN":
                return "Paytm";
            case "ID":
                return "DANA";
            case "MY":
                return "Touch 'n Go";
            case "TH":
                return "TrueMoney";
            case "VN":
                return "MoMo";
            default:
                return "PayPal";
        }
    }

    /**
     * The full amount of the limited-time withdrawal event, which LimitDialog counts up to.
     */
    public static String getLimitTipValue() {
        // A fixed string that uses neither the country nor getCurrencySymbol, so every locale
        // shows the dollar sign and the same figure.
        return "$10000";
    }

    public static String getCoinText() {
        // Localized by the app context's configuration, not by the stored country setting.
        return MyApplication.getAppContext().getString(R.string.coin_income);
    }

    public static List<SlotCardBean> getCardList() {
        // A fresh list on each call, so changes to a returned list never reach later calls; only
        // index 0 starts selected.
        List<SlotCardBean> cards = new ArrayList<>();
        for (int i = 0; i < SLOT_CARDS.length; i++) {
            cards.add(new SlotCardBean(SLOT_CARDS[i], i == 0));
        }
        return cards;
    }

    /**
     * Image of the card selected at start, the first of getCardList.
     */
    public static int getTxImage() {
        // Stays in step with getCardList because both read the same first array element.
        return SLOT_CARDS[0];
    }

    public static int getVersionCode(Context context) {
        try {
            // A failed lookup returns 0, which callers cannot tell apart from a real version code
            // of 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Returns "" on a failed lookup, though versionName can still be null when the
            // manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The package name of the store that installed this app, or "" when unknown.
     */
    public static String getInstallSource(Context context) {
        // The platform returns null when no installer is recorded; that becomes "" so callers can
        // compare strings without a null check.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /**
     * Reads the Play install referrer once and hands it to callback on success: the referrer
     * string, the click and install-begin times in seconds, and the channel, which is the
     * referrer's utm_source (or the whole referrer when it has none).
     */
    public static void fetchInstallReferrer(Activity activity, final ReferrerCallback callback) {
        // A new client per call, ended by the listener below; a disconnect before setup finishes
        // leaves callback uncalled.
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(activity).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any non-OK code, such as an unsupported or unavailable service, ends here
                // without calling callback, so callers must not wait on it.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    client.endConnection();
                    return;
                }
                try {
                    ReferrerDetails details = client.getInstallReferrer();
                    // A null referrer becomes "" so the parse and the channel fallback below still
                    // work.
                    String referrer = details.getInstallReferrer() == null ? "" : details.getInstallReferrer();
                    // The leading "?" makes the referrer parse as a query string, so
                    // "utm_source=abc&utm_medium=x" yields "abc", URL-decoded; with no utm_source
                    // the channel is null and the whole referrer is passed in its place.
                    String channel = Uri.parse("?" + referrer).getQueryParameter("utm_source");
                    // Argument order is referrer, click time, channel, install time, which differs
                    // from the order the method's doc lists them in.
                    callback.onResult(referrer, String.valueOf(details.getReferrerClickTimestampSeconds()),
                            channel == null ? referrer : channel, String.valueOf(details.getInstallBeginTimestampSeconds()));
                } catch (RemoteException e) {
                    // A failed read is only logged, and callback is not called.
                    e.printStackTrace();
                } finally {
                    // The finally block ends the connection on success and failure alike, so each
                    // client serves exactly one read.
                    client.endConnection();
                }
            }

            // No reconnect is attempted, so the referrer is read at most once per call.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * The clipboard's first text, or "" when it holds none.
     */
    public static String getClipboardText() {
        // On Android 10 and up an app without focus sees no clip, which lands in the empty-string
        // branch, as does an empty clip.
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // getText is null for clips holding only a URI or an intent, hence the second empty-string
        // fallback.
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static boolean copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || text == null) {
            return false;
        }
        // Replaces any current clip; "text" is only the clip description's label, not its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * The most recently installed app other than system apps and this one, or null.
     */
    public static PackageInfo getLastInstalledPackage() {
        Context context = MyApplication.getAppContext();
        // The strict comparison below keeps the first package found among equal install times.
        PackageInfo last = null;
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // A package with no applicationInfo counts as non-system and stays a candidate.
            boolean system = info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (system || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            if (last == null || info.firstInstallTime > last.firstInstallTime) {
                last = info;
            }
        }
        return last;
    }

    /**
     * Any package the manager can see counts, enabled or not; one hidden by package visibility
     * rules on newer Android reads as not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        // Null when the package is missing or has no launcher activity; then nothing starts and
        // the caller gets no signal.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // Always adds the new-task flag, unlike start, which adds it only for non-Activity
            // contexts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens this app's store page, in the Play Store app or else in a browser.
     */
    public static void openGooglePlay(Context context) {
        String packageName = context.getPackageName();
        try {
            // The store-scheme intent throws ActivityNotFoundException when no app handles it,
            // which triggers the web fallback.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Context context, String url) {
        try {
            // Uri.parse does not validate, so a malformed url only fails here, where the error is
            // logged and swallowed.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares text through the system chooser.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title lets the system use its default.
        start(context, Intent.createChooser(intent, null));
    }

    public static void shareToMessenger(Context context, String text) {
        // Each of the three share helpers pins one fixed package and falls back to the general
        // chooser through shareToPackage.
        shareToPackage(context, "com.facebook.orca", text);
    }

    public static void shareToWhatsapp(Context context, String text) {
        shareToPackage(context, "com.whatsapp", text);
    }

    public static void shareToFacebook(Context context, String text) {
        shareToPackage(context, "com.facebook.katana", text);
    }

    private static void shareToPackage(Context context, String packageName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // setPackage limits resolution to that one app; when it is not installed, start throws and
        // the catch opens the chooser instead.
        intent.setPackage(packageName);
        try {
            start(context, intent);
        } catch (ActivityNotFoundException e) {
            shareText(context, text);
        }
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without the new-task flag throws at
        // runtime; the flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Lets the layout draw behind a transparent status bar; screens add a status-bar-high spacer.
     */
    public static void setTransparentStatus(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and enabling bar backgrounds are both needed for the
        // transparent colour below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ing keeps flags already set, such as the light-status flag from
        // setStatusBarLightMode, so the two methods work in either order; LAYOUT_STABLE keeps the
        // insets steady when bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons for light screens (API 23 and up).
     */
    public static void setStatusBarLightMode(Activity activity) {
        // Below API 23 nothing changes and the icons stay as the system draws them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
