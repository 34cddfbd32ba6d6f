package unnamed;

import android.app.Activity;
import android.view.View;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.GroupBean;
import com.zalnetia.profit.money.entitys.MessageBean;
import com.zalnetia.profit.money.entitys.RobotEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Data of the red bag group chats (types 1 to 3): new and changed messages are posted as
 * addMsgTypeN / updateMsgTypeN events with the message as value; the server's robots send a red
 * bag now and then. Also keeps the install channel and finds where the coins of a red bag fly to.
 */
public class DataManager {
    /** At most one robot red bag per this many milliseconds. */
    private static final long ROBOT_INTERVAL = 60 * 1000L;

    private static DataManager instance;

    public String channel;
    /** The groups of types 1 to 3 with their messages since the app started, also while the chat page is not shown. */
    private final List<GroupBean> groups = new ArrayList<>();
    private final List<String> robotNames = new ArrayList<>();
    private final Random random = new Random();
    private long lastRobotTime;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** The money badge (hbRl) of the screen in front, or null when it has none. */
    public View getTargetView() {
        Activity activity = AppState.currentActivity;
        return activity == null ? null : activity.findViewById(R.id.hbRl);
    }

    /** The three groups, in type order, made on first use. */
    public List<GroupBean> getGroups() {
        if (groups.isEmpty()) {
            String[] names = MyApplication.getAppContext().getResources().getStringArray(R.array.chat_group_name);
            int[] avatars = {R.mipmap.logo, R.mipmap.hb_chou_ico, R.mipmap.su_redbag};
            for (int i = 0; i < names.length; i++) {
                GroupBean group = new GroupBean();
                group.setType(i + 1);
                group.setName(names[i]);
                group.setAvatar_id(avatars[i]);
                group.setMsgList(new ArrayList<>());
                groups.add(group);
            }
        }
        return groups;
    }

    public GroupBean getGroup(int type) {
        return getGroups().get(type - 1);
    }

    public void addMessageToType1(MessageBean bean) {
        getGroup(1).getMsgList().add(bean);
        EventBus.getDefault().post(new EventMessage(EventMessage.EventType.addMsgType1, bean));
    }

    public void addMessageToType2(MessageBean bean) {
        getGroup(2).getMsgList().add(bean);
        EventBus.getDefault().post(new EventMessage(EventMessage.EventType.addMsgType2, bean));
    }

    public void addMessageToType3(MessageBean bean) {
        getGroup(3).getMsgList().add(bean);
        EventBus.getDefault().post(new EventMessage(EventMessage.EventType.addMsgType3, bean));
    }

    /** Tells the chat of the given type that the message changed (e.g. its red bag was taken). */
    public void updateMessage(int chatType, MessageBean bean) {
        EventMessage.EventType type;
        if (chatType == 2) {
            type = EventMessage.EventType.updateMsgType2;
        } else if (chatType == 3) {
            type = EventMessage.EventType.updateMsgType3;
        } else {
            type = EventMessage.EventType.updateMsgType1;
        }
        EventBus.getDefault().post(new EventMessage(type, bean));
    }

    /** Takes the robots' names from AppState.robotEntity. */
    public void parseRobots() {
        robotNames.clear();
        if (AppState.robotEntity != null && AppState.robotEntity.getData() != null) {
            for (RobotEntity.DataBean robot : AppState.robotEntity.getData()) {
                if (robot != null && robot.getUsername() != null) {
                    robotNames.add(robot.getUsername());
                }
            }
        }
    }

    /** A random robot sends a red bag to a random group, at most once per ROBOT_INTERVAL. */
    public void refresh() {
        long now = System.currentTimeMillis();
        if (robotNames.isEmpty() || now - lastRobotTime < ROBOT_INTERVAL) {
            return;
        }
        lastRobotTime = now;
        MessageBean bean = new MessageBean();
        bean.setUser_name(robotNames.get(random.nextInt(robotNames.size())));
        bean.setUser_avatar_id(R.mipmap.head_df_icon);
        bean.setTime(now);
        bean.setMsg_type(1);
        bean.setOwn(false);
        bean.setMsg(MyApplication.getAppContext().getString(R.string.chat_red_bag));
        int chatType = random.nextInt(3) + 1;
        if (chatType == 1) {
            addMessageToType1(bean);
        } else if (chatType == 2) {
            addMessageToType2(bean);
        } else {
            addMessageToType3(bean);
        }
    }
}
