/*
 * Serializable group record with public fields and accessors: avatar string and id, name, tips,
 * type, last entry time and a list of MessageBean. The two derived getters read only msgList.
 * Serializing a GroupBean also serializes msgList and its elements, so those must be serializable
 * too, or Java throws NotSerializableException.
 */
package com.zalnetia.profit.money.entitys;

import java.io.Serializable;
import java.util.List;

public class GroupBean implements Serializable {

    public String avatar;// 可以为url 群头像

    public int avatar_id;// 群头像

    public long lastIntoTime;// 进群时间

    public List<MessageBean> msgList;

    public String name;//群名称

    public String tips;//群描述

    public int getAvatar_id() {
        return avatar_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    public int type;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_id(int avatar_id) {
        this.avatar_id = avatar_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public List<MessageBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MessageBean> msgList) {
        this.msgList = msgList;
    }

    /**
     * Treats the end of msgList as the most recent message. A null or empty list gives null rather
     * than throwing.
     */
    public MessageBean getLastMsg() {
        if (msgList == null || msgList.isEmpty()) return null;
        return msgList.get(msgList.size() - 1);
    }

    /**
     * Counts entries whose isGet is false. For example, a list whose isGet values are true, false,
     * false gives 2, and a null or empty list gives 0.
     */
    public int getUnreadMsgCount() {// 未读消息数
        if (msgList == null || msgList.isEmpty()) return 0;
        int count = 0;
        for (MessageBean bean : msgList) {
            if (!bean.isGet)
                count++;
        }
        return count;
    }

    public String getTips() {
        return tips;
    }

    public long getLastIntoTime() {
        return lastIntoTime;
    }

    public void setLastIntoTime(long lastIntoTime) {
        this.lastIntoTime = lastIntoTime;
    }

}
