/*
 * Wraps one string, qd, which getEntity reads from the "qd" key of a JSONObject. getEntity returns
 * null for a null object, and getQd never returns null.
 */
package com.zalnetia.profit.money.entitys;

import android.text.TextUtils;

import org.json.JSONObject;

public class ChannelBean {
    private String qd;

    public ChannelBean(String qd) {
        this.qd = qd;
    }

    public static ChannelBean getEntity(JSONObject object) {
        if (object == null) {
            return null;
        }
        return new ChannelBean(object.optString("qd"));
    }

    public String getQd() {
        return TextUtils.isEmpty(this.qd) ? "" : this.qd;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }
}
