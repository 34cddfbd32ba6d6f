package unnamed;

/**
 * An event on the default EventBus: its kind and an optional value. EventMessage is the same
 * event (a subclass), so a subscriber of BusEvent hears every EventMessage too.
 * <p>
 * There is one set of kinds, EventMessage.EventType. BusEventType holds the names MainActivity and
 * the game pages wait under, each pointing at the kind it is posted as.
 */
public class BusEvent {

    public interface BusEventType {
        EventMessage.EventType PLAY_ANIM = EventMessage.EventType.PLAY_ANIM;
        EventMessage.EventType USER_INFO_UPDATED = EventMessage.EventType.USER_INFO_UPDATED;
        EventMessage.EventType STOP_TIMER = EventMessage.EventType.STOP_TIMER;
        EventMessage.EventType START_TIMER = EventMessage.EventType.START_TIMER;
        EventMessage.EventType HISTORY_REFRESH = EventMessage.EventType.HISTORY_REFRESH;
        EventMessage.EventType HISTORY_UPDATED = EventMessage.EventType.HISTORY_UPDATED;
        /** The last dialog closed: a level award may show. */
        EventMessage.EventType CHECK_LEVEL_AWARD = EventMessage.EventType.PLAY_ANIM;
        /** The super red bag's days left changed. */
        EventMessage.EventType UPDATE_RED_BAG = EventMessage.EventType.SUPER_DAY_NUM_CHANGED;

        /** The user's coins and wallet changed with the user info. */
        EventMessage.EventType TYPE_REFRESH_COIN = EventMessage.EventType.USER_INFO_UPDATED;
        /** The last dialog closed: a pending coin animation may play. */
        EventMessage.EventType TYPE_GET_REDBAG = EventMessage.EventType.PLAY_ANIM;
        EventMessage.EventType TYPE_LOGIN_SUCCESS = EventMessage.EventType.LOGIN_SUCCESS;
        /** The download game is known: its red bag dialog may open. */
        EventMessage.EventType TYPE_TOKEN_ADD = EventMessage.EventType.DOWNLOAD_INFO_LOADED;
        EventMessage.EventType TYPE_AUTO_VERIFY_SUCCESS = EventMessage.EventType.AUTO_VERIFY_SUCCESS;
        EventMessage.EventType TYPE_UPDATE_REFER_NUM = EventMessage.EventType.UPDATE_REFER_NUM;
        EventMessage.EventType TYPE_GET_ADMOB_GAME_GET = EventMessage.EventType.GET_ADMOB_GAME_GET;
        EventMessage.EventType TYPE_REFRESH_AD_SWITCH = EventMessage.EventType.REFRESH_AD_SWITCH;
        /** The income messages were loaded. */
        EventMessage.EventType TYPE_REFRESH_HOME_TAB = EventMessage.EventType.MSG_LIST_LOADED;
        EventMessage.EventType TYPE_LOGOUT = EventMessage.EventType.LOGIN_CHANGED;
        EventMessage.EventType TYPE_GUIDE = EventMessage.EventType.GUIDE;
        EventMessage.EventType TYPE_GUIDE_01 = EventMessage.EventType.GUIDE_01;
        EventMessage.EventType TYPE_RANK_BUBBLE_PLAY_ANIM = EventMessage.EventType.RANK_BUBBLE_PLAY_ANIM;
        EventMessage.EventType TYPE_GET_PIG_IN_SUCCESS = EventMessage.EventType.PIGGY_BANK_COLLECTED;
        /** Loading progress in percent, an Integer value. */
        EventMessage.EventType TYPE_REFRESH_TASK_NUM = EventMessage.EventType.LOADING_PROGRESS;
        /** The 24-hour coins were claimed: their float goes. */
        EventMessage.EventType TYPE_REMOVE_HOME_TIPS = EventMessage.EventType.COIN24_RECEIVED;
        EventMessage.EventType TYPE_GET_ADMOB_GAME_GIVEUP = EventMessage.EventType.GET_ADMOB_GAME_GIVEUP;
        /** A web game ended: its play reward may be claimed. */
        EventMessage.EventType TYPE_GET_PLAY_GAME_GET = EventMessage.EventType.GAME_END;
        /** The slot screen sends the player to the games page for more spins (value 1). */
        EventMessage.EventType TYPE_GO_BALANCE = EventMessage.EventType.SHOW_SPIN;
        EventMessage.EventType TYPE_REDBAG_RIGHT_AWAY_VIDEO = EventMessage.EventType.REDBAG_RIGHT_AWAY_VIDEO;
    }

    private final EventMessage.EventType type;
    private final Object data;

    public BusEvent(EventMessage.EventType type) {
        this(type, null);
    }

    protected BusEvent(EventMessage.EventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EventMessage.EventType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
