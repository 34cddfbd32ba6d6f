/*
 * Serializable record of one chat message: an avatar string and int id, a user name, the text, an
 * int msg_type, the isGet, isOwn and isAtYour flags, and a long time. Every field is also public,
 * so code can read or write it directly as well as through the accessors.
 */
package com.zalnetia.profit.money.entitys;

import java.io.Serializable;

public class MessageBean implements Serializable{

    /**
     * Because these fields are public, direct assignments skip the setters, but both routes write
     * the same storage and so always agree.
     */
    public String user_avatar;
    public int user_avatar_id;
    public String user_name;
    public String msg;
    public int msg_type;
    public boolean isGet;
    public boolean isOwn;
    public long time;
    /**
     * Set to false explicitly, the same default a boolean field gets anyway, so a new message is
     * not flagged until setAtYour(true) runs.
     */
    public boolean isAtYour=false;//是否提醒我

    public String getMsg() {
        return msg;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public long getTime() {
        return time;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getUser_avatar_id() {
        return user_avatar_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isAtYour() {
        return isAtYour;
    }

    public boolean isGet() {
        return isGet;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public void setAtYour(boolean atYour) {
        isAtYour = atYour;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_avatar_id(int user_avatar_id) {
        this.user_avatar_id = user_avatar_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    /**
     * Omits isAtYour, so two messages that differ only in that flag print the same text.
     */
    @Override
    public String toString() {
        return "MessageBean{" +"user_avatar='" + user_avatar + '\'' +", user_avatar_id=" + user_avatar_id +", user_name='" + user_name + '\'' +", msg='" + msg + '\'' +", msg_type=" + msg_type +", isGet=" + isGet +", isOwn=" + isOwn +", time=" + time +'}';
    }
}
