/*
 * Holds a login record: username, id, login id and avatar URL as strings, plus a login type as an
 * int.
 */
package com.zalnetia.profit.money.entitys;

public class OutLoginBean {
    private String username;
    /**
     * Primitive, so 0 when unset. The meaning of each value is not defined in this class.
     */
    private int login_type;
    private String id;
    private String head_img_url;
    private String login_id;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }
}
