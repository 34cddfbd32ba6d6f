// Stands in for the game server's logic (see GameServer): one method per SpellApiService call,
// answering with the JSON shapes SpellApiClient reads and keeping per-user state in memory.
package gameserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps users in memory, found by phone id and by every token handed out, and answers each named
 * call through the synchronized call method. Most answers are wrapped in an envelope of
 * is_success, error_code, message and data, though a few are bare maps or strings. Calls past the
 * first switch need a known token or fail with 401, and the method named by GameServer.refused
 * always fails with 503. Balances are kept in coins, COIN_MULTIPLE to the dollar, and every payout
 * is kept as a withdrawal record. Once-only claims are keyed by type, id and day, so they open
 * again the next day, and the ranking board becomes yesterday's on the first call of a new day.
 */
class GameApi {
    static final int COIN_MULTIPLE = 10000;
    static final long BP_WAIT_SECONDS = 600;
    static final long COIN24_WAIT_MILLIS = 24L * 3600 * 1000;
    static final long LIMIT_WAIT_MILLIS = 48L * 3600 * 1000;
    static final float LIMIT_MONEY = 10000f;
    /** The limited-time offer's wheel: the dollars each slot 1..6 pays (slot 5 gives a spin instead). */
    static final double[] LIMIT_PRIZES = {0.1, 1.0, 2.0, 50.0, 0, 100.0};
    /** An inviter earns INVITE_REWARD dollars per friend; the friend who binds the code gets BIND_COIN coins. */
    static final double INVITE_REWARD = 1.0;
    static final int BIND_COIN = 500;
    static final int GAME_COIN = 500;
    static final long ONLINE_BAG_SECONDS = 180;
    static final int[] LP_PRIZES = {10, 20, 50, 100, 200, 500};
    /** What each red bag pays (getRedBagList, the user info's sign-in days, getRedBagAmount), in coins. */
    static final int[] SIGN_COINS = {100, 100, 150, 150, 200, 200, 500};
    static final int[] ONLINE_COINS = {50, 50, 100, 100, 200};
    /** The online minutes today each online slot waits for (the client's own targets). */
    static final int[] ONLINE_MINUTES = {0, 5, 10, 20, 30};
    static final int[] FREE_COINS = {50, 100};
    static final int LEVEL_COIN = 200;
    static final int SEC_COIN = 100;
    /** A task's score, and the bags that announce no amount of their own (bubble, group chat, limited offer). */
    static final int BAG_COIN = 100;
    /** The client beats once on reaching the home, then every 3 minutes. */
    static final int HEARTBEAT_MINUTES = 3;
    /** The super red bag's withdrawal (the login's "score", which it shows) and the download trial's, in coins. */
    static final int OFFER_WITHDRAW_COINS = 100;
    static final double[] WITHDRAW_AMOUNTS = {1.0, 5.0, 10.0};
    static final double[] CARD_AMOUNTS = {1.0, 5.0};
    /** Level awards {lv, activities}: reaching level lv gives activities; past the last, every multiple of its lv. */
    static final int[][] LEVEL_AWARDS = {{2, 1}, {5, 2}, {10, 3}, {20, 5}};

    static class User {
        String userId;
        String phoneId;
        String token;
        String inviteCode;
        String boundInviteCode;
        String username;
        String loginType = "1";
        String headImgUrl = "";
        String country = "US";
        String firstDay = today();
        double coin;
        double score;
        double inviteRewardMoney;
        int piggyWallet = 500;
        int level;
        int todayLevel;
        int signDays;
        String lastSignDay = "";
        long lastSignAt;
        int lpCount;
        int lpTotal;
        int lpToday;
        long coin24At;
        /** When the next online red bag ("sec") of the game page may be claimed. */
        long secNextAt;
        long limitStartedAt;
        float limitProcess;
        int limitStatus = 1;
        int limitSpins = 2;
        long[] bpReadyAt = new long[10];
        boolean[] bpOpened = new boolean[10];
        Set<String> claimed = new HashSet<>();
        /** A rewarded video was reported (oneWayCallback) and no game reward has used it yet. */
        boolean videoUnused;
        /** Counts per day: "videos:" + day (reported videos), "online:" + day (minutes from heartbeats). */
        Map<String, Integer> daily = new HashMap<>();
        /** The token of the last heartbeat: a beat with the same token goes on the same run. */
        String beatToken;
        /** What the last red bag credited: the double after it (double_reward) pays that again. */
        double lastCredit;
        List<Map<String, Object>> withdrawals = new ArrayList<>();
        List<User> invited = new ArrayList<>();
    }

    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Random random = new Random();
    private String boardDay = today();
    private List<Map<String, Object>> yesterdayBoard = board(false);

    static Map<String, Object> ok(Object data) {
        return ok(data, "");
    }

    static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("is_success", true);
        env.put("error_code", "0");
        env.put("message", message);
        env.put("data", data);
        return env;
    }

    static Map<String, Object> fail(String code, String message) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("is_success", false);
        env.put("error_code", code);
        env.put("message", message);
        return env;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static String today() {
        return LocalDate.now(GameServer.clock).toString();
    }

    /**
     * Answers one call; null for an unknown method.
     */
    synchronized Object call(String method, Map<String, String> p) {
        if (method.equals(GameServer.refused)) {
            return fail("503", "Refused");
        }
        if (!today().equals(boardDay)) {
            // The first call of a new day: the board as the last day ended becomes yesterday's.
            yesterdayBoard = board(true);
            boardDay = today();
        }
        switch (method) {
            case "getRemoteConfig":
                return adConfig();
            case "getAdConfig":
                return map("data", map("info", map("can_withdraw", true)), "error_code", 0, "message", "");
            case "getToken":
                return ok(newToken(p.get("phoneId")));
            case "dayLive":
            case "postAdEvent":
                return "ok";
            case "postSuggest":
                return ok(map());
            case "oneWayCallback":
                if (byToken.containsKey(p.get("token"))) {
                    byToken.get(p.get("token")).videoUnused = true;
                    byToken.get(p.get("token")).daily.merge("videos:" + today(), 1, Integer::sum);
                }
                return map("isValid", byToken.containsKey(p.get("token")));
            default:
                break;
        }
        User u = byToken.get(p.get("token"));
        if (u == null) {
            return fail("401", "Invalid token");
        }
        switch (method) {
            case "login":
                if (p.get("country") != null && !p.get("country").isEmpty()) {
                    u.country = p.get("country");
                }
                return ok(map("coin", (int) u.coin, "coin24", 100, "coin24_time", coin24Left(u),
                        "score", OFFER_WITHDRAW_COINS, "method", "PAYPAL", "info", info(u)));
            case "heartBeat":
                // Each later beat of the same run (its token) is one beat's minutes more online today.
                if (p.get("token").equals(u.beatToken)) {
                    u.daily.merge("online:" + today(), HEARTBEAT_MINUTES, Integer::sum);
                }
                u.beatToken = p.get("token");
                return ok(map());
            case "clearNotice":
            case "resetTurntable":
                return ok(map());
            case "getUserCoin":
                return ok(map("coin", u.coin, "info", withdrawTiers(u), "amazon_card", list(CARD_AMOUNTS),
                        "withdraw_method", withdrawMethods()));
            case "refreshCoin":
                return ok(map("coin", u.coin));
            case "getLimitAd":
                return map("is_success", true, "data", map("limit", 100, "count", 0));
            case "getBpRedBags":
                return ok(bpRedBags(u));
            case "reportBpRedBag":
                return reportBp(u, p.get("id"));
            case "getTurntableResult":
                return ok(map("res", random.nextInt(8)));
            case "getOnlineSignStatus":
                return ok(onlineSign(u));
            case "addLp":
                u.lpCount++;
                return ok(map("info", info(u)));
            case "getLpCoin":
                return lpCoin(u);
            case "getNewLpList":
                return ok(map("list", Arrays.asList(10, 20, 50, 100, 200, 500)));
            case "getRobotList":
                return ok(map("data", Arrays.asList(map("username", "Robin"), map("username", "Maya"),
                        map("username", "Leo"), map("username", "Nora"))));
            case "getMsgList":
                return map("is_success", true, "data", Arrays.asList(
                        map("user_id", "1001", "amount", "5", "nick_name", "Maya", "avatar_url", ""),
                        map("user_id", "1002", "amount", "10", "nick_name", "Leo", "avatar_url", "")));
            case "getRedBagConfig":
                return ok(map("config", map("countdown_time", ONLINE_BAG_SECONDS, "info_url", "", "switch_point", 1,
                        "tryout_open", false, "withdraw_limit", 1, "withdraw_su_limit", 1)));
            case "getRedBagList":
                return ok(redBagList());
            case "receiveRedBag":
                return receiveRedBag(u, p.get("type"), p.containsKey("red_id") ? p.get("red_id") : p.get("m_id"), "bd".equals(p.get("vv")));
            case "receiveDailyTaskRedBag":
                return receiveRedBag(u, "daily", p.get("m_id"), false);
            case "receiveGetIntoRedBag":
                return receiveGetInto(u);
            case "collectPiggyBank":
                if (u.piggyWallet <= 0) {
                    return fail("4002", "The piggy bank is empty");
                }
                u.coin += u.piggyWallet;
                u.piggyWallet = 0;
                return ok(map("info", info(u)));
            case "receiveCoin24":
                if (System.currentTimeMillis() < u.coin24At) {
                    return fail("1000", "Come back later");
                }
                u.coin += 100;
                u.coin24At = System.currentTimeMillis() + COIN24_WAIT_MILLIS;
                return ok(map("coin", 100));
            case "withdraw":
                return withdraw(u, p, true);
            case "withdrawWithMethod":
                return withdraw(u, p, false);
            case "exchangeCard":
                return exchangeCard(u, p, false);
            case "lpkWithdraw":
                return exchangeCard(u, p, true);
            case "superDoubleWithdraw":
            case "trialWithdraw":
                return offerWithdraw(u, "trialWithdraw".equals(method));
            case "getWithdrawHistory":
                // withdraws_type "1" lists the invite reward's withdrawals, "2" the coins'.
                List<Map<String, Object>> history = new ArrayList<>();
                for (Map<String, Object> w : u.withdrawals) {
                    if (p.get("withdraws_type") == null || p.get("withdraws_type").equals(w.get("withdraws_type"))) {
                        history.add(w);
                    }
                }
                return ok(map("withdraw_list", history));
            case "getInviteRewardMoney":
                return ok(map("invite_reward_money", u.inviteRewardMoney, "withdraw_method", withdrawMethods(),
                        "amount_list", Arrays.asList(map("amount", 1.0), map("amount", 5.0)),
                        "amazon_card", list(CARD_AMOUNTS)));
            case "inviteWithdraw":
                return inviteWithdraw(u, p);
            case "bindInviteCode":
                return bindInviteCode(u, p.get("inviteCode"));
            case "checkInputCode":
                return ok(map("open_invitation", u.boundInviteCode == null, "invitation_placeholder", (double) BIND_COIN / COIN_MULTIPLE));
            case "getInviteInfo":
                return ok(map("about", "Invite friends and earn rewards", "invite_code", u.inviteCode,
                        "invite_reward_money", u.inviteRewardMoney, "url", "https://invite.example/" + u.inviteCode,
                        "reward_config", map("reward_content", Collections.singletonList(map("content", "Friend signs up",
                                        "money", String.valueOf((int) (INVITE_REWARD * COIN_MULTIPLE)))),
                                "reward_rule", "Each friend who enters your code earns you " + (int) (INVITE_REWARD * COIN_MULTIPLE)
                                        + " coins; the friend gets " + BIND_COIN + " coins", "reward_total_money", String.valueOf(INVITE_REWARD))));
            case "getInvitePage":
                return ok(map("data", map("amount", u.inviteRewardMoney, "link", "https://invite.example/" + u.inviteCode,
                        "subUser", subUsers(u))));
            case "getInviteTxList":
                return ok(map("data", Arrays.asList(map("amount", 10000), map("amount", 50000))));
            case "getExtraData":
                return ok(friends(u));
            case "bindAccount":
                u.username = p.get("nick_name");
                u.loginType = p.get("login_type");
                return ok(map("username", u.username, "login_type", p.get("login_type"), "id", u.userId,
                        "head_img_url", u.headImgUrl, "login_id", p.get("login_id")));
            case "getNewStart":
                if (u.limitStartedAt == 0) {
                    u.limitStartedAt = System.currentTimeMillis();
                }
                return ok(map("count_down", limitCountdown(u)));
            case "getNewLimit":
                return ok(map("process", u.limitProcess, "status", u.limitStatus, "is_start", u.limitStartedAt == 0 ? 0 : 1,
                        "count_down", limitCountdown(u), "num", u.limitSpins,
                        "lp", map("1", LIMIT_PRIZES[0], "2", LIMIT_PRIZES[1], "3", LIMIT_PRIZES[2], "4", LIMIT_PRIZES[3], "6", LIMIT_PRIZES[5])));
            case "getLimitTurntable":
                return limitSpin(u);
            case "getRankList":
                return ok(rankList(u, p.get("type")));
            case "getGameList":
                return ok(Arrays.asList(
                        map("name", "Bubble Pop", "type", "1", "gameImg", "", "remark", "Pop the bubbles", "coin", GAME_COIN,
                                "num", 3, "coverImg", "", "playUrl", "https://games.example/bubble"),
                        map("name", "Fruit Match", "type", "1", "gameImg", "", "remark", "Match three", "coin", GAME_COIN,
                                "num", 3, "coverImg", "", "playUrl", "https://games.example/fruit")));
            case "getRedBagAmount":
                // The level is passed: the user moves on to the next one.
                u.level++;
                u.todayLevel++;
                return ok(map("info", info(u), "score", LEVEL_COIN));
            case "getDownloadInfo":
            case "getDownloadInstall":
                return map("is_success", true, "data", map("game_name", "Word Quest", "link", "https://games.example/word-quest.apk",
                        "package_name", "com.example.wordquest"));
            default:
                return null;
        }
    }

    private String newToken(String phoneId) {
        String key = phoneId == null ? "" : phoneId;
        User u = byPhone.get(key);
        if (u == null) {
            u = new User();
            u.userId = String.valueOf(100000 + byPhone.size());
            u.phoneId = key;
            u.username = "Player" + u.userId;
            u.inviteCode = "W" + u.userId;
            u.coin = GameServer.newUserCoin;
            byPhone.put(key, u);
        }
        // Earlier tokens stay valid: the start screen and the home each ask for one, and their replies may cross.
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u.token;
    }

    private Map<String, Object> info(User u) {
        signDayRollover(u);
        return map("user_id", u.userId, "username", u.username, "head_img_url", u.headImgUrl, "phoneId", u.phoneId,
                "login_type", u.loginType, "country", u.country, "source", u.boundInviteCode == null ? "1" : "2",
                "is_open_country", GameServer.openCountry,
                "is_new_user", today().equals(u.firstDay), "can_withdraw", true, "coin", u.coin, "score", u.coin / COIN_MULTIPLE,
                "coin_multiple", COIN_MULTIPLE, "invite_reward_money", u.inviteRewardMoney,
                "piggy_wallet", u.piggyWallet, "piggy_score", (float) u.piggyWallet / COIN_MULTIPLE,
                "level", u.level, "today_level", u.todayLevel, "sign_days", u.signDays,
                "last_sign", u.lastSignAt, "sign7coin2", signVideos(),
                "lp_count", u.lpCount, "video_coin", 0, "withdraw_count", u.withdrawals.size(), "withdraw_su_able", true,
                "super_witdraw_day_eject", 3, "announce_content", GameServer.announcement, "level_activities", levelAwards(u),
                "limit_withdraw_data", map("status", u.limitStatus, "limit", 1.0f, "money", LIMIT_MONEY, "process", u.limitProcess),
                "mission_config", map("mission", tasks(u, false), "mission_daily", tasks(u, true)),
                "alp_count", u.lpTotal, "tlp_count", u.lpToday, "today_watch_video_count", u.daily.getOrDefault("videos:" + today(), 0));
    }

    /** The award tiers, each with the levels done of its span (start of end). */
    private List<Map<String, Object>> levelAwards(User u) {
        List<Map<String, Object>> tiers = new ArrayList<>();
        int from = 0;
        for (int[] tier : LEVEL_AWARDS) {
            int done = Math.max(0, Math.min(u.level, tier[0]) - from);
            tiers.add(map("lv", tier[0], "activities", tier[1], "start", done, "end", tier[0] - from));
            from = tier[0];
        }
        return tiers;
    }

    /** Days 1 to 6 of the sign-in: the coins and the videos to watch first. */
    private Map<String, Object> signVideos() {
        Map<String, Object> days = new LinkedHashMap<>();
        for (int i = 1; i <= 6; i++) {
            days.put(String.valueOf(i), map("coin", SIGN_COINS[i - 1], "video", i == 1 ? 2 : 3));
        }
        return days;
    }

    /**
     * Level tasks "1".."49": pass level n. Daily tasks "1".."7": sign in, spin the wheel 3 times,
     * watch 5 videos, pass 1, 3, 5 and 10 levels today. Status 1 under way, 2 reached, 3 claimed.
     */
    private Map<String, Object> tasks(User u, boolean daily) {
        Map<String, Object> tasks = new LinkedHashMap<>();
        for (int i = 1; i <= (daily ? 7 : 49); i++) {
            String name = daily ? DAILY_TASKS[Math.min(i, 4) - 1] : "level";
            int count = daily ? DAILY_COUNTS[i - 1] : i;
            tasks.put(String.valueOf(i), map("name", name, "count", count, "score", BAG_COIN,
                    "status", taskStatus(u, daily, i)));
        }
        return tasks;
    }

    static final String[] DAILY_TASKS = {"sign", "lp", "watch_video", "level"};
    static final int[] DAILY_COUNTS = {1, 3, 5, 1, 3, 5, 10};

    private boolean taskReached(User u, String type, String id) {
        int n;
        try {
            n = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return false;
        }
        boolean daily = "daily".equals(type);
        return n >= 1 && n <= (daily ? 7 : 49) && taskStatus(u, daily, n) == 2;
    }

    private int taskStatus(User u, boolean daily, int i) {
        if (u.claimed.contains((daily ? "daily:" : "mission:") + i + ":" + today())) {
            return 3;
        }
        int count = daily ? DAILY_COUNTS[i - 1] : i;
        int done = !daily ? u.level : i == 1 ? (today().equals(u.lastSignDay) ? 1 : 0) : i == 2 ? u.lpToday
                : i == 3 ? u.daily.getOrDefault("videos:" + today(), 0) : u.todayLevel;
        return done >= count ? 2 : 1;
    }

    /** A sign-in streak broken by a missed day starts again. */
    private void signDayRollover(User u) {
        if (!u.lastSignDay.isEmpty() && !u.lastSignDay.equals(today())
                && !u.lastSignDay.equals(LocalDate.now(GameServer.clock).minusDays(1).toString())) {
            u.signDays = 0;
        }
    }

    private Object receiveRedBag(User u, String type, String id, boolean doubled) {
        if (type == null) {
            return fail("4000", "Missing red bag type");
        }
        boolean once = !Arrays.asList("sec", "bubble", "wxgroup", "double_reward", "limit_withdraw").contains(type);
        String key = type + ":" + id + ":" + today();
        if (once && u.claimed.contains(key)) {
            return fail("4001", "This red bag has been claimed");
        }
        if (("mission".equals(type) || "daily".equals(type)) && !taskReached(u, type, id)) {
            return fail("4012", "This task is not done yet");
        }
        if ("limit_withdraw".equals(type)) {
            if (u.limitStartedAt == 0 || u.limitStatus != 1) {
                return fail("4014", "The offer is not open");
            }
            // Each video moves the offer a quarter on; full, it turns into spins of the wheel.
            u.limitProcess = Math.min(100f, u.limitProcess + 25f);
            if (u.limitProcess >= 100f) {
                u.limitStatus = 2;
            }
        } else if ("sec".equals(type)) {
            // One online red bag per countdown: the client counts the next one down from this claim.
            if (GameServer.clock.millis() < u.secNextAt) {
                return fail("4016", "The next online red bag is not ready yet");
            }
            u.secNextAt = GameServer.clock.millis() + ONLINE_BAG_SECONDS * 1000;
        } else if ("sign7".equals(type)) {
            if (today().equals(u.lastSignDay)) {
                return fail("4001", "Already signed in today");
            }
            signDayRollover(u);
            u.signDays++;
            u.lastSignDay = today();
            u.lastSignAt = System.currentTimeMillis() / 1000;
        } else if ("free".equals(type)) {
            int index = parseIndex(id);
            if (index < 0 || (System.currentTimeMillis() < u.bpReadyAt[index] && !u.bpOpened[index])) {
                return fail("4011", "Watch a video to open this red bag");
            }
            u.bpOpened[index] = false;
            u.bpReadyAt[index] = System.currentTimeMillis() + BP_WAIT_SECONDS * 1000;
        } else if ("online".equals(type)) {
            int slot = parseIndex(id);
            if (slot < 0 || slot >= ONLINE_MINUTES.length) {
                return fail("4000", "Unknown red bag");
            }
            if (u.daily.getOrDefault("online:" + today(), 0) < ONLINE_MINUTES[slot]) {
                return fail("4016", "Stay online a little longer for this red bag");
            }
        }
        if (once) {
            u.claimed.add(key);
        }
        double reward = "double_reward".equals(type) ? u.lastCredit : bagCoins(u, type, id) * (doubled ? 2 : 1);
        u.coin += reward;
        u.lastCredit = "double_reward".equals(type) ? 0 : reward;
        return ok(map("info", info(u)));
    }

    /** The coins a bag pays, as announced for it; a sign-in pays the day just signed. */
    private int bagCoins(User u, String type, String id) {
        int n = parseIndex(id) + 1;
        switch (type) {
            case "sign7":
                return SIGN_COINS[Math.min(u.signDays, SIGN_COINS.length) - 1];
            case "online":
                return ONLINE_COINS[n - 1];
            case "level":
                return LEVEL_COIN;
            case "sec":
                return SEC_COIN;
            case "free":
                // The bag's announced range.
                return FREE_COINS[0] + random.nextInt(FREE_COINS[1] - FREE_COINS[0] + 1);
            case "lp":
                return n >= 1 && n <= LP_PRIZES.length ? LP_PRIZES[n - 1] : 0;
            default:
                return BAG_COIN;
        }
    }

    /** The reward after a web game: once for each rewarded video watched. */
    private Object receiveGetInto(User u) {
        if (!u.videoUnused) {
            return fail("4011", "Watch a video first");
        }
        u.videoUnused = false;
        u.coin += GAME_COIN;
        u.lastCredit = GAME_COIN;
        return ok(map("coin", GAME_COIN));
    }

    private Object reportBp(User u, String id) {
        int index = parseIndex(id);
        if (index < 0) {
            return fail("4000", "Unknown red bag");
        }
        // A due bag that is opened (its record deleted) can still be claimed once.
        u.bpOpened[index] = System.currentTimeMillis() >= u.bpReadyAt[index];
        u.bpReadyAt[index] = System.currentTimeMillis() + BP_WAIT_SECONDS * 1000;
        return ok(map());
    }

    private int parseIndex(String redId) {
        try {
            int i = Integer.parseInt(redId) - 1;
            return i >= 0 && i < 10 ? i : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Map<String, Object> bpRedBags(User u) {
        Map<String, Object> bags = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            long left = Math.max(0, (u.bpReadyAt[i] - now + 999) / 1000);
            bags.put(String.valueOf(i + 1), map("red_id", i + 1, "countdown", left));
        }
        return bags;
    }

    private Map<String, Object> onlineSign(User u) {
        Map<String, Object> sign = new LinkedHashMap<>();
        for (int i = 1; i <= 5; i++) {
            boolean claimed = u.claimed.contains("online:" + i + ":" + today());
            sign.put(String.valueOf(i), map("red_id", i, "status", claimed ? 2 : 1));
        }
        return sign;
    }

    private Object lpCoin(User u) {
        // One spin for each video the wheel plays first.
        u.lpTotal++;
        u.lpToday++;
        int prize = LP_PRIZES[random.nextInt(LP_PRIZES.length)];
        u.coin += prize;
        return ok(map("coin", prize, "total_coin", (int) u.coin));
    }

    private Object withdraw(User u, Map<String, String> p, boolean flat) {
        double amount;
        try {
            amount = Double.parseDouble(p.get("amount"));
        } catch (RuntimeException e) {
            return fail("3000", "Invalid amount");
        }
        // "withdraw" (flat) pays out the invite reward, "withdrawWithMethod" the coins.
        double cost = amount * COIN_MULTIPLE;
        if (amount <= 0 || (flat ? amount > u.inviteRewardMoney : cost > u.coin)) {
            return fail("3048", "Not enough balance");
        }
        if (u.withdrawals.size() >= 10 || (!flat && withdrawCount(u, amount) >= 1)) {
            return fail("3049", "Withdrawal limit reached");
        }
        if (flat) {
            u.inviteRewardMoney -= amount;
        } else {
            u.coin -= cost;
        }
        u.withdrawals.add(record(p.get("method"), amount, p.containsKey("account") ? p.get("account") : p.get("payeeAccount"), null, flat));
        return ok(flat ? info(u) : map("info", info(u)), "Withdrawal submitted");
    }

    /** A gift card paid from the coins ("exchangeCard") or from the invite reward ("lpkWithdraw"). */
    private Object exchangeCard(User u, Map<String, String> p, boolean invite) {
        double amount;
        try {
            amount = Double.parseDouble(p.get("amount"));
        } catch (RuntimeException e) {
            return fail("3000", "Invalid amount");
        }
        double cost = amount * COIN_MULTIPLE;
        if (amount <= 0 || (invite ? amount > u.inviteRewardMoney : cost > u.coin)) {
            return fail("3048", "Not enough balance");
        }
        if (invite) {
            u.inviteRewardMoney -= amount;
        } else {
            u.coin -= cost;
        }
        String card = UUID.randomUUID().toString().substring(0, 16).toUpperCase();
        u.withdrawals.add(record("Amazon", amount, p.get("payeeAccount"), card, invite));
        return ok(map("info", info(u), "card", card), "Gift card sent");
    }

    private Object inviteWithdraw(User u, Map<String, String> p) {
        double amount;
        try {
            amount = Double.parseDouble(p.get("amount"));
        } catch (RuntimeException e) {
            return fail("3000", "Invalid amount");
        }
        if (amount <= 0 || amount > u.inviteRewardMoney) {
            return fail("3048", "Not enough invite reward");
        }
        u.inviteRewardMoney -= amount;
        u.withdrawals.add(record("PAYPAL", amount, "", null, true));
        return ok(map("amount", u.inviteRewardMoney), "Withdrawal submitted");
    }

    /**
     * The super red bag's withdrawal (once a day) or the download trial's (once): paid from the coins and
     * recorded as the other withdrawals.
     */
    private Object offerWithdraw(User u, boolean trial) {
        String offer = trial ? "trial" : "super:" + today();
        if (u.claimed.contains(offer)) {
            return fail("3049", "This offer has been withdrawn");
        }
        if (u.coin < OFFER_WITHDRAW_COINS) {
            return fail("3048", "Not enough balance");
        }
        u.claimed.add(offer);
        u.coin -= OFFER_WITHDRAW_COINS;
        u.withdrawals.add(record("PAYPAL", (double) OFFER_WITHDRAW_COINS / COIN_MULTIPLE, "", null, false));
        return trial ? ok(map(), "Trial withdrawal submitted") : ok(map("info", info(u)), "Withdrawal submitted");
    }

    private Map<String, Object> record(String method, double amount, String account, String card, boolean invite) {
        return map("method", method == null ? "PAYPAL" : method, "created_at", System.currentTimeMillis() / 1000,
                "payeeAccount", account == null ? "" : account, "amount", amount,
                "status", card == null ? "1" : "3", "card", card == null ? "" : card, "error_msg", "",
                "withdraws_type", invite ? "1" : "2");
    }

    private Object bindInviteCode(User u, String code) {
        if (u.boundInviteCode != null) {
            return fail("2002", "An invite code is already bound");
        }
        User inviter = null;
        for (User other : byPhone.values()) {
            if (other != u && other.inviteCode.equalsIgnoreCase(code == null ? "" : code.trim())) {
                inviter = other;
            }
        }
        if (inviter == null) {
            return fail("2001", "Invalid invite code");
        }
        u.boundInviteCode = inviter.inviteCode;
        inviter.invited.add(u);
        inviter.inviteRewardMoney += INVITE_REWARD;
        u.coin += BIND_COIN;
        return ok(map("coin", u.coin, "invite_reward_money", u.inviteRewardMoney, "source", "2",
                "father_info", map("id", inviter.userId, "username", inviter.username, "head_img_url", inviter.headImgUrl)));
    }

    private List<Object> subUsers(User u) {
        List<Object> subs = new ArrayList<>();
        for (User friend : u.invited) {
            subs.add(map("amount", (float) INVITE_REWARD, "head_img_url", friend.headImgUrl, "id", friend.userId, "username", friend.username));
        }
        return subs;
    }

    private Map<String, Object> friends(User u) {
        Map<String, Object> friends = new LinkedHashMap<>();
        for (User friend : u.invited) {
            friends.put(friend.userId, map("username", friend.username, "head_img_url", friend.headImgUrl,
                    "reward", Collections.singletonList(map("amount", INVITE_REWARD, "content", "Signed up", "status", "1"))));
        }
        return friends;
    }

    /**
     * Type "1": today's board; type "2": yesterday's, as it stood when the day ended (before the
     * stand-in's first day, the other players' standings). user_num is the caller's place, 0 when
     * off the board; time is the seconds left today.
     */
    private Map<String, Object> rankList(User u, String type) {
        List<Map<String, Object>> rank = "2".equals(type) ? yesterdayBoard : board(true);
        int userNum = 0;
        for (Map<String, Object> r : rank) {
            userNum = u.userId.equals(r.get("user_id")) ? (int) r.get("num") : userNum;
        }
        long secondsLeft = LocalDate.now(GameServer.clock).plusDays(1).atStartOfDay(GameServer.clock.getZone()).toEpochSecond()
                - GameServer.clock.millis() / 1000;
        return map("coin", u.coin, "rank", rank, "time", secondsLeft, "user_num", userNum, "type", type);
    }

    /** The players who earned coins (with users) and the other players of the board, top 99. */
    private List<Map<String, Object>> board(boolean withUsers) {
        List<User> users = new ArrayList<>(BOARD_PLAYERS);
        if (withUsers) {
            for (User other : byPhone.values()) {
                if (other.coin > 0) {
                    users.add(other);
                }
            }
        }
        users.sort((a, b) -> Double.compare(b.coin, a.coin));
        List<Map<String, Object>> rank = new ArrayList<>();
        for (int i = 0; i < users.size() && i < 99; i++) {
            User r = users.get(i);
            rank.add(map("coin", r.coin, "head_img_url", r.headImgUrl, "num", i + 1, "user_id", r.userId, "username", r.username));
        }
        return rank;
    }

    private static final List<User> BOARD_PLAYERS = Arrays.asList(boardPlayer("900001", "Lucky Star", 9000),
            boardPlayer("900002", "Word Hunter", 6000), boardPlayer("900003", "Daily Player", 3000));

    private static User boardPlayer(String id, String name, double coin) {
        User p = new User();
        p.userId = id;
        p.username = name;
        p.coin = coin;
        return p;
    }

    private long coin24Left(User u) {
        return Math.max(0, (u.coin24At - System.currentTimeMillis()) / 1000);
    }

    /** Milliseconds left of the offer (LimitDialog counts them down as they come). */
    private long limitCountdown(User u) {
        if (u.limitStartedAt == 0) {
            return 0;
        }
        return Math.max(0, u.limitStartedAt + LIMIT_WAIT_MILLIS - System.currentTimeMillis());
    }

    /**
     * One spin of the full offer's wheel: cell 5 gives the spin back, the others their prize in
     * coins; num is the spins left before that. With none left the offer asks for invites (status 3).
     */
    private Object limitSpin(User u) {
        if (u.limitStatus != 2 || u.limitSpins <= 0) {
            return fail("4015", "No spins left");
        }
        int id = 1 + random.nextInt(6);
        int num = --u.limitSpins;
        u.coin += LIMIT_PRIZES[id - 1] * COIN_MULTIPLE;
        if (id == 5) {
            u.limitSpins++;
        } else if (u.limitSpins == 0) {
            u.limitStatus = 3;
        }
        return ok(map("id", id, "num", num, "process", u.limitProcess, "status", u.limitStatus));
    }

    private List<Object> withdrawTiers(User u) {
        List<Object> tiers = new ArrayList<>();
        // Each amount can be withdrawn once; the balance is the client's to check.
        for (double amount : WITHDRAW_AMOUNTS) {
            int count = withdrawCount(u, amount);
            tiers.add(map("amount", amount, "withdraw_count", count, "count_limit", 1, "result", count < 1,
                    "msg", count < 1 ? "" : "This amount has been withdrawn"));
        }
        return tiers;
    }

    private int withdrawCount(User u, double amount) {
        int count = 0;
        for (Map<String, Object> w : u.withdrawals) {
            count += !"Amazon".equals(w.get("method")) && (double) w.get("amount") == amount ? 1 : 0;
        }
        return count;
    }

    private Map<String, Object> withdrawMethods() {
        return map("PAYPAL", map("method", "PAYPAL", "method_id", "1", "open", "1",
                "fields", map("account", map("type", "text", "txt", "PayPal account", "account_id", ""))),
                "BankTransfer", map("method", "BankTransfer", "method_id", "2", "open", "1",
                "fields", map("bank", map("type", "select", "txt", "Bank", "account_id", "",
                                "data", "[{\"code\":\"FB\",\"name\":\"First Bank\"},{\"code\":\"SB\",\"name\":\"Second Bank\"}]"),
                        "payeeAccount", map("type", "text", "txt", "Account number", "account_id", ""))));
    }

    private Map<String, Object> redBagList() {
        Map<String, Object> free = new LinkedHashMap<>();
        for (int i = 1; i <= 10; i++) {
            free.put(String.valueOf(i), Arrays.asList(FREE_COINS[0], FREE_COINS[1]));
        }
        return map("list", map("free", free, "level", map("1", LEVEL_COIN), "sec", map("1", SEC_COIN),
                "lp", map("1", 10, "2", 20, "3", 50, "4", 100, "5", "200", "6", "500"),
                "online", numbered(ONLINE_COINS), "sign7", numbered(SIGN_COINS)));
    }

    /** {"1": values[0], "2": values[1], ...} */
    private static Map<String, Object> numbered(int[] values) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < values.length; i++) {
            m.put(String.valueOf(i + 1), values[i]);
        }
        return m;
    }

    private Map<String, Object> adConfig() {
        return map("maxClickNum", 0, "maxDownloadNum", 0, "limit3_SingleToastClickNum", 0, "limit3_SingleMaxClickNum", 0,
                "limit4_ShowNum", 0, "limit4_ToastClickNum", 0, "limit4_MaxClickNum", 0,
                "limit5_ShowNum", 0, "limit5_ToastClickPercent", 0, "limit5_MaxClickPercent", 0);
    }

    private static List<Double> list(double[] values) {
        List<Double> l = new ArrayList<>();
        for (double v : values) {
            l.add(v);
        }
        return l;
    }
}
