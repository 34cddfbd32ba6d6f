package unnamed;

/**
 * The event most screens post and hear (a BusEvent). EventType lists every kind of event; Type
 * holds the names SpellApiClient posts under, each pointing at the kind the screens wait for.
 */
public class EventMessage extends BusEvent {

    public enum EventType {
        // User, login and invites.
        USER_INFO_UPDATED, LOGIN_SUCCESS, BIND_SUCCESS, LOGIN_CHANGED, LOGIN_CLOSED, login_fb_result,
        INVITE_INFO_LOADED, INVITE_TX_LOADED,
        // Loading and server data.
        LOADING_PROGRESS, MSG_LIST_LOADED, RED_BAG_CONFIG_LOADED, DOWNLOAD_INFO_LOADED, DOWNLOAD_PROGRESS,
        COIN24_RECEIVED, COIN24_FAILED, WITHDRAW_AVAILABLE, REFRESH,
        // Game pages.
        PLAY_ANIM, STOP_TIMER, START_TIMER, HISTORY_REFRESH, HISTORY_UPDATED, CHECK_LEVEL_AWARD,
        SUPER_DAY_NUM_CHANGED, LEVEL_GUIDE, REFRESH_BP_COUNTDOWN, REFRESH_REDBAG,
        BUBBLE_DONE, BUBBLE_REWARD_DONE, BALLOON_CLICK, BALLOON_CLICKED, BALLOON_REWARD_DONE,
        GAME_START, GAME_END, SHOW_SPIN, SHOW_AD,
        // Dialogs.
        RED_BAG_CLOSED, ONLINE_RED_BAG_RECEIVED, PIGGY_BANK_COLLECTED, GIVE_UP,
        LUCK_PAN_FINISHED, LIMIT_PROGRESS_UPDATED, LIMIT_TURNTABLE_RESULT,
        // Home screen.
        AUTO_VERIFY_SUCCESS, UPDATE_REFER_NUM, GET_ADMOB_GAME_GET, GET_ADMOB_GAME_GIVEUP, REFRESH_AD_SWITCH,
        GUIDE, GUIDE_01, RANK_BUBBLE_PLAY_ANIM, GO_BALANCE, REDBAG_RIGHT_AWAY_VIDEO,
        // Red bag group chat; the value is the MessageBean.
        addMsgType1, addMsgType2, addMsgType3, updateMsgType1, updateMsgType2, updateMsgType3,
        showAdDialog, dismissDialogs
    }

    public interface Type {
        /** Loading progress in percent, an Integer value. */
        EventType LOADING_PROGRESS = EventType.LOADING_PROGRESS;
        EventType USER_INFO_CHANGED = EventType.USER_INFO_UPDATED;
        EventType MSG_LIST_LOADED = EventType.MSG_LIST_LOADED;
        EventType RED_BAG_CONFIG_LOADED = EventType.RED_BAG_CONFIG_LOADED;
        EventType INVITE_INFO_LOADED = EventType.INVITE_INFO_LOADED;
        /** The value is the InviteTxListEntity, or none when the load failed. */
        EventType INVITE_TX_LIST_LOADED = EventType.INVITE_TX_LOADED;
        /** A Google or Facebook account was bound: the user is logged in. */
        EventType ACCOUNT_BOUND = EventType.LOGIN_SUCCESS;
        EventType COIN24_FAILED = EventType.COIN24_FAILED;
        EventType DOWNLOAD_INFO_LOADED = EventType.DOWNLOAD_INFO_LOADED;
        EventType WITHDRAW_AVAILABLE = EventType.WITHDRAW_AVAILABLE;
        EventType REFRESH = EventType.REFRESH;
    }

    public EventMessage(EventType type) {
        super(type);
    }

    public EventMessage(EventType type, Object data) {
        super(type, data);
    }
}
