/*
 * Plain data holder with one nested record: the outer class keeps two double amounts and a source
 * string alongside a single FatherInfoBean, and the nested class keeps a long flat set of String
 * properties for one account. Nothing here computes or validates anything; each getter returns its
 * stored field as is and each setter overwrites it. An unset double reads 0.0, and an unset string
 * or nested object reads null. Because FatherInfoBean is static, it can be built and filled
 * without an outer instance and then handed to setFather_info.
 */
package com.zalnetia.profit.money.entitys;

public class BindYQMBean {
    /**
     * A primitive double, so a missing value cannot be told apart from a real zero. FatherInfoBean
     * also has a coin field, but as a String, so the two cannot be used interchangeably without
     * parsing.
     */
    private double coin;
    /**
     * The single nested record, null until setFather_info is called. Check getFather_info for null
     * before calling any of its getters.
     */
    private FatherInfoBean father_info;
    /**
     * Same name as FatherInfoBean.invite_reward_money, but typed double here and String there.
     * Comparing the two means parsing the inner text, for example with Double.parseDouble, which
     * throws NumberFormatException on text that is not a number and NullPointerException on null.
     */
    private double invite_reward_money;
    /**
     * Free text at this level. FatherInfoBean keeps its own separate source string, and setting
     * one never changes the other.
     */
    private String source;

    public double getCoin() {
        return coin;
    }

    public FatherInfoBean getFather_info() {
        return father_info;
    }

    public double getInvite_reward_money() {
        return invite_reward_money;
    }

    public String getSource() {
        return source;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    /**
     * Stores the reference it is given, so later changes made through that same FatherInfoBean
     * object show up through getFather_info. Passing null clears it.
     */
    public void setFather_info(FatherInfoBean father_info) {
        this.father_info = father_info;
    }

    public void setInvite_reward_money(double invite_reward_money) {
        this.invite_reward_money = invite_reward_money;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Every field is a String, including ones whose names suggest numbers, flags or times. The
     * class imposes no format and performs no conversion: whatever text is set comes back
     * unchanged, and a field that was never set reads null.
     */
    public static class FatherInfoBean {
        /**
         * Numeric-looking values such as amount, coin, score, level, sign_days, video_coin and
         * watch_video_count stay as text. A caller doing arithmetic must parse them and handle
         * null or blank input itself.
         */
        private String amount;
        private String coin;
        private String country;
        /**
         * Time-like fields such as end_time, frozen_time, last_login, last_sign, reg_time,
         * start_time and wx_bind_time have no fixed format here. Any ordering or comparison of
         * them depends entirely on how the caller parses them.
         */
        private String end_time;
        private String forefather_id;
        private String forefather_name;
        /**
         * Flag-like fields such as frozen, is_logined and robot are Strings rather than booleans.
         * A check therefore has to compare text, and this code defines no set of allowed values.
         */
        private String frozen;
        private String frozen_time;
        private String head_img_url;
        private String id;
        private String imei;
        private String invite_code;
        private String invite_reward_money;
        private String is_logined;
        private String lang;
        private String last_login;
        private String last_sign;
        private String level;
        private String login_id;
        private String login_ip;
        private String login_type;
        private String oaid;
        /**
         * old_country and old_lang are stored beside country and lang as independent fields;
         * setting one pair never touches the other.
         */
        private String old_country;
        private String old_lang;
        private String openid;
        private String phone;
        /**
         * The only camelCase field name in this class, matched by getPhoneId and setPhoneId,
         * whereas every other field here uses snake_case or a single lowercase word.
         */
        private String phoneId;
        private String reg_ip;
        private String reg_platform;
        private String reg_time;
        private String robot;
        private String score;
        private String sign_days;
        private String source;
        private String start_time;
        private String status;
        private String token;
        private String type;
        private String unionid;
        private String username;
        private String version;
        private String video_coin;
        private String watch_video_count;
        private String wechat;
        private String wx_bind_time;

        public String getAmount() {
            return amount;
        }

        /**
         * Returns a String, whereas the outer BindYQMBean.getCoin returns a double for a field
         * with the same name.
         */
        public String getCoin() {
            return coin;
        }

        public String getCountry() {
            return country;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getForefather_id() {
            return forefather_id;
        }

        public String getForefather_name() {
            return forefather_name;
        }

        public String getFrozen() {
            return frozen;
        }

        public String getFrozen_time() {
            return frozen_time;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getId() {
            return id;
        }

        public String getImei() {
            return imei;
        }

        public String getInvite_code() {
            return invite_code;
        }

        /**
         * Returns the raw text. For a numeric form, use the outer getInvite_reward_money or parse
         * this value.
         */
        public String getInvite_reward_money() {
            return invite_reward_money;
        }

        public String getIs_logined() {
            return is_logined;
        }

        public String getLang() {
            return lang;
        }

        public String getLast_login() {
            return last_login;
        }

        public String getLast_sign() {
            return last_sign;
        }

        public String getLevel() {
            return level;
        }

        public String getLogin_id() {
            return login_id;
        }

        public String getLogin_ip() {
            return login_ip;
        }

        public String getLogin_type() {
            return login_type;
        }

        public String getOaid() {
            return oaid;
        }

        public String getOld_country() {
            return old_country;
        }

        public String getOld_lang() {
            return old_lang;
        }

        public String getOpenid() {
            return openid;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneId() {
            return phoneId;
        }

        public String getReg_ip() {
            return reg_ip;
        }

        public String getReg_platform() {
            return reg_platform;
        }

        public String getReg_time() {
            return reg_time;
        }

        public String getRobot() {
            return robot;
        }

        public String getScore() {
            return score;
        }

        public String getSign_days() {
            return sign_days;
        }

        public String getSource() {
            return source;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public String getType() {
            return type;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getUsername() {
            return username;
        }

        public String getVersion() {
            return version;
        }

        public String getVideo_coin() {
            return video_coin;
        }

        public String getWatch_video_count() {
            return watch_video_count;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWx_bind_time() {
            return wx_bind_time;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setForefather_id(String forefather_id) {
            this.forefather_id = forefather_id;
        }

        public void setForefather_name(String forefather_name) {
            this.forefather_name = forefather_name;
        }

        public void setFrozen(String frozen) {
            this.frozen = frozen;
        }

        public void setFrozen_time(String frozen_time) {
            this.frozen_time = frozen_time;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public void setInvite_reward_money(String invite_reward_money) {
            this.invite_reward_money = invite_reward_money;
        }

        public void setIs_logined(String is_logined) {
            this.is_logined = is_logined;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLast_login(String last_login) {
            this.last_login = last_login;
        }

        public void setLast_sign(String last_sign) {
            this.last_sign = last_sign;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLogin_id(String login_id) {
            this.login_id = login_id;
        }

        public void setLogin_ip(String login_ip) {
            this.login_ip = login_ip;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public void setOld_country(String old_country) {
            this.old_country = old_country;
        }

        public void setOld_lang(String old_lang) {
            this.old_lang = old_lang;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneId(String phoneId) {
            this.phoneId = phoneId;
        }

        public void setReg_ip(String reg_ip) {
            this.reg_ip = reg_ip;
        }

        public void setReg_platform(String reg_platform) {
            this.reg_platform = reg_platform;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public void setRobot(String robot) {
            this.robot = robot;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSign_days(String sign_days) {
            this.sign_days = sign_days;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVideo_coin(String video_coin) {
            this.video_coin = video_coin;
        }

        public void setWatch_video_count(String watch_video_count) {
            this.watch_video_count = watch_video_count;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public void setWx_bind_time(String wx_bind_time) {
            this.wx_bind_time = wx_bind_time;
        }
    }
}
