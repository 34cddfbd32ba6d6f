/*
 * Holds a user-account payload as plain Serializable fields: the outer object carries a few
 * integer counters, a method string and a nested InfoBean, and InfoBean in turn nests sign-in day
 * rewards and level ranges. Nearly every member is a bare getter/setter pair, so values go in
 * through the setters or Gson field binding and come out unchanged. The exceptions are getScore,
 * getSign_days and getLast_sign, which transform the stored value on read, and
 * Sign7coin2Bean.getVideoList, which builds and caches a list. The one ordering effect is that the
 * cached video list snapshots the day fields at its first call.
 */
package com.zalnetia.profit.money.entitys;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CoinUtil;

/**
 * The outer coin and score are int here, while InfoBean keeps its own coin and score as double, so
 * the two levels hold separate values that nothing in this class keeps in step.
 */
public class UserInfoBean implements Serializable {
    private int coin;
    private int coin24;
    private long coin24_time;
    private int score;
    private String method;
    /**
     * Null until setInfo is called or the data fills it, so chained calls such as
     * getInfo().getScore() throw NullPointerException in that state.
     */
    private InfoBean info;

    public int getCoin() {
        return coin;
    }

    public int getCoin24() {
        return coin24;
    }

    public long getCoin24_time() {
        return coin24_time;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getMethod() {
        return method;
    }

    public int getScore() {
        return score;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCoin24(int coin24) {
        this.coin24 = coin24;
    }

    public void setCoin24_time(long coin24_time) {
        this.coin24_time = coin24_time;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Mixes primitives, which default to 0 or false, with boxed Integer and Boolean fields, which
     * stay null unless set. The exceptions are wx_bind, ad_req_status and withdraw_su_able, which
     * start as false, true and false. Auto-unboxing the result of an unset Integer getter throws
     * NullPointerException.
     */
    public static class InfoBean implements Serializable {
        private Boolean wx_bind = false;
        private Boolean ad_req_status=true;
        private Boolean withdraw_su_able = false;
        private Integer withdraw_super_day;

        @Override
        public String toString() {
            // Prints one field per line for logging. The values are the raw fields, so score
            // appears before CoinUtil.scale, sign_days before the modulo 7 and last_sign in
            // seconds, unlike what their getters return. Unset Integer and String fields print as
            // null. coin, country, source, is_new_user, can_withdraw, sign7coin2 and
            // level_activities are not included.
            return "InfoBean{" +
                    "\nreg_time='" + reg_time + '\'' +
                    "\nlast_login=" + last_login +
                    "\nphoneId='" + phoneId + '\'' +
                    "\nuser_id='" + user_id + '\'' +
                    "\nusername='" + username + '\'' +
                    "\nwx_bind=" + wx_bind +
                    "\nhead_img_url='" + head_img_url + '\'' +
                    "\nscore='" + score + '\'' +
                    "\npiggy_score=" + piggy_score +
                    "\npiggy_wallet='" + piggy_wallet + '\'' +
                    "\nlevel='" + level + '\'' +
                    "\ntoday_level=" + today_level +
                    "\nsign_days='" + sign_days + '\'' +
                    "\nlast_sign='" + last_sign + '\'' +
                    "\nvideo_coin='" + video_coin + '\'' +
                    "\nwatch_video_count='" + watch_video_count + '\'' +
                    "\ntoday_watch_video_count=" + today_watch_video_count +
                    "\nlp_count='" + lp_count + '\'' +
                    "\ntlp_count='" + tlp_count + '\'' +
                    "\nalp_count='" + alp_count + '\'' +
                    "\ndtime=" + dtime +
                    "\nlimit_withdraw_count='" + limit_withdraw_count + '\'' +
                    "\nwithdraw_count='" + withdraw_count + '\'' +
                    "\nwithdraw_count_su='" + withdraw_count_su + '\'' +
                    "\nwithdraw_su_able=" + withdraw_su_able +
                    "\nlimit_withdraw_data=" + limit_withdraw_data +
                    "\nmission_config=" + mission_config +
                    "\nad_req_status=" + ad_req_status +
                    "\nsu_processing=" + su_processing +
                    "\n}";
        }

        public Boolean getAd_req_status() {
            return ad_req_status;
        }

        public int getSuper_witdraw_day_eject() {
            return super_witdraw_day_eject;
        }

        public void setSuper_witdraw_day_eject(int super_witdraw_day_eject) {
            this.super_witdraw_day_eject = super_witdraw_day_eject;
        }

        private int super_witdraw_day_eject ;

        public void setAd_req_status(Boolean ad_req_status) {
            this.ad_req_status = ad_req_status;
        }

        public float getSu_processing() {
            return su_processing;
        }

        public void setSu_processing(float su_processing) {
            this.su_processing = su_processing;
        }

        private float su_processing = 0;

        private int new_user_withdraw_count = 0 ;

        public int getNew_user_withdraw_count() {
            return new_user_withdraw_count;
        }

        public void setNew_user_withdraw_count(int new_user_withdraw_count) {
            this.new_user_withdraw_count = new_user_withdraw_count;
        }

        /**
         * Returns the boxed Boolean as is, so after setWithdraw_su_able(null) it returns null, and
         * using that result directly in an if condition throws NullPointerException.
         */
        public Boolean isWithdraw_su_able() {
            return withdraw_su_able;
        }

        public void setWithdraw_su_able(Boolean withdraw_su_able) {
            this.withdraw_su_able = withdraw_su_able;
        }

        public Integer getWithdraw_super_day() {
            return withdraw_super_day;
        }

        public void setWithdraw_super_day(Integer withdraw_super_day) {
            this.withdraw_super_day = withdraw_super_day;
        }

        private Integer withdraw_count_su;
        private String source;

        public Sign7coin2Bean getSign7coin2() {
            return sign7coin2;
        }

        public void setSign7coin2(Sign7coin2Bean sign7coin2) {
            this.sign7coin2 = sign7coin2;
        }

        public boolean isIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(boolean is_new_user) {
            this.is_new_user = is_new_user;
        }

        private boolean is_new_user;
        private boolean can_withdraw;

        private MissionConfigBean mission_config;

        public MissionConfigBean getMission_config() {
            return mission_config;
        }

        public void setMission_config(MissionConfigBean mission_config) {
            this.mission_config = mission_config;
        }

        private Sign7coin2Bean sign7coin2;
        private Integer dtime;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public Integer getDtime() {
            return dtime;
        }

        public void setDtime(Integer dtime) {
            this.dtime = dtime;
        }

        /**
         * Kept as a String while withdraw_count and withdraw_count_su are Integer, so comparing a
         * count against this limit needs a parse first, and the caller has to deal with an unset
         * or non-numeric value.
         */
        private String limit_withdraw_count;
        private Integer withdraw_count;

        private boolean is_open_country;

        public boolean isIs_open_country() {
            return is_open_country;
        }

        public void setIs_open_country(boolean is_open_country) {
            this.is_open_country = is_open_country;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        private String country;

        public String getLimit_withdraw_count() {
            return limit_withdraw_count;
        }

        public void setLimit_withdraw_count(String limit_withdraw_count) {
            this.limit_withdraw_count = limit_withdraw_count;
        }

        public Integer getWithdraw_count() {
            return withdraw_count;
        }

        public void setWithdraw_count(Integer withdraw_count) {
            this.withdraw_count = withdraw_count;
        }

        public Integer getWithdraw_count_su() {
            return withdraw_count_su;
        }

        public void setWithdraw_count_su(Integer withdraw_count_su) {
            this.withdraw_count_su = withdraw_count_su;
        }






        private LimitWithdrawDataBean limit_withdraw_data;
        public LimitWithdrawDataBean getLimit_withdraw_data() {
            return limit_withdraw_data;
        }
        public void setLimit_withdraw_data(LimitWithdrawDataBean limit_withdraw_data) {
            this.limit_withdraw_data = limit_withdraw_data;
        }

        private int pop_inset_screen;

        public int getPop_inset_screen() {
            return pop_inset_screen;
        }

        public void setPop_inset_screen(int pop_inset_screen) {
            this.pop_inset_screen = pop_inset_screen;
        }

        public int getCoin_multiple() {
            return coin_multiple;
        }

        public void setCoin_multiple(int coin_multiple) {
            this.coin_multiple = coin_multiple;
        }

        private int coin_multiple;


        public int getAd_reveal_num() {
            return ad_reveal_num;
        }

        public void setAd_reveal_num(int ad_reveal_num) {
            this.ad_reveal_num = ad_reveal_num;
        }

        /**
         * ad_reveal_num and ad_click_num both start at 0 and change only through their setters;
         * nothing in this class increments them.
         */
        private int ad_reveal_num= 0;

        public int getAd_click_num() {
            return ad_click_num;
        }

        public void setAd_click_num(int ad_click_num) {
            this.ad_click_num = ad_click_num;
        }

        private int ad_click_num = 0;



        public boolean isCan_withdraw() {
            return can_withdraw;
        }

        public void setCan_withdraw(boolean can_withdraw) {
            this.can_withdraw = can_withdraw;
        }

        /**
         * Starts as an empty string rather than null, so it can be shown or measured without a
         * null check unless a null is set explicitly.
         */
        private String announce_content = "";

        public String getAnnounce_content() {
            return announce_content;
        }

        public void setAnnounce_content(String announce_content) {
            this.announce_content = announce_content;
        }

        private String reg_time;
        /**
         * last_login is an Integer and is returned exactly as stored, unlike last_sign, whose
         * getter multiplies by 1000.
         */
        private Integer last_login;
        private String phoneId;
        private String user_id;
        private String username;
        private String head_img_url;

        private String login_type;

        public String getLogin_type() {
            return login_type;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        private double invite_reward_money;
        private double coin;
        private float piggy_score;
        private Integer piggy_wallet;
        private double score;
        private Integer level;
        private Integer today_level;
        private Integer sign_days;
        private long last_sign;
        private Integer video_coin;
        private Integer watch_video_count;
        private Integer today_watch_video_count;
        private Integer lp_count;
        private Integer tlp_count;
        private Integer alp_count;
        private List<LevelActivitiesBean> level_activities;

        /**
         * Defaults to true, as ad_req_status does; the other boolean flags here start as false.
         */
        private boolean isTx = true;

        public boolean isTx() {
            return isTx;
        }

        public void setTx(boolean tx) {
            isTx = tx;
        }

        public double getInvite_reward_money() {
            return invite_reward_money;
        }

        public void setInvite_reward_money(double invite_reward_money) {
            this.invite_reward_money = invite_reward_money;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public Integer getLast_login() {
            return last_login;
        }

        public void setLast_login(Integer last_login) {
            this.last_login = last_login;
        }

        public String getPhoneId() {
            return phoneId;
        }

        public void setPhoneId(String phoneId) {
            this.phoneId = phoneId;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Like isWithdraw_su_able, returns the boxed value, which is false by default but null
         * after setWx_bind(null).
         */
        public Boolean isWx_bind() {
            return wx_bind;
        }

        public void setWx_bind(Boolean wx_bind) {
            this.wx_bind = wx_bind;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public float getPiggy_score() {
            return piggy_score;
        }

        public void setPiggy_score(float piggy_score) {
            this.piggy_score = piggy_score;
        }

        public Integer getPiggy_wallet() {
            return piggy_wallet;
        }

        public void setPiggy_wallet(Integer piggy_wallet) {
            this.piggy_wallet = piggy_wallet;
        }

        /**
         * The getter runs the stored value through CoinUtil.scale, while setScore stores its
         * argument untouched. Code that needs the raw stored score can't get it through this
         * getter, and toString shows the raw value.
         */
        public double getScore() {
            return CoinUtil.scale(score);
        }

        public void setScore(double score) {
            this.score = score;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Integer getToday_level() {
            return today_level;
        }

        public void setToday_level(Integer today_level) {
            this.today_level = today_level;
        }

        /**
         * Wraps the stored count into a 0 to 6 cycle for non-negative input: 9 gives 2, and 7 and
         * 14 give 0. A negative count keeps its sign (-3 gives -3). If sign_days was never set,
         * unboxing throws NullPointerException before the modulo runs.
         */
        public Integer getSign_days() {
            return sign_days % 7;
        }

        public void setSign_days(Integer sign_days) {
            this.sign_days = sign_days;
        }

        // stored in seconds, returned in milliseconds
        public long getLast_sign() {
            // For example, a stored 1700 becomes 1700000. Since the setter takes seconds, passing
            // this getter's result back into setLast_sign multiplies by 1000 a second time.
            return last_sign * 1000;
        }

        public void setLast_sign(long last_sign) {
            this.last_sign = last_sign;
        }

        public Integer getVideo_coin() {
            return video_coin;
        }

        public void setVideo_coin(Integer video_coin) {
            this.video_coin = video_coin;
        }

        public Integer getWatch_video_count() {
            return watch_video_count;
        }

        public void setWatch_video_count(Integer watch_video_count) {
            this.watch_video_count = watch_video_count;
        }

        public Integer getToday_watch_video_count() {
            return today_watch_video_count;
        }

        public void setToday_watch_video_count(Integer today_watch_video_count) {
            this.today_watch_video_count = today_watch_video_count;
        }

        public Integer getLp_count() {
            return lp_count;
        }

        public void setLp_count(Integer lp_count) {
            this.lp_count = lp_count;
        }

        public Integer getTlp_count() {
            return tlp_count;
        }

        public void setTlp_count(Integer tlp_count) {
            this.tlp_count = tlp_count;
        }

        public Integer getAlp_count() {
            return alp_count;
        }

        public void setAlp_count(Integer alp_count) {
            this.alp_count = alp_count;
        }

        /**
         * Returns the stored list itself, or null if none was set; the setter keeps the caller's
         * list reference, so later changes to that list show up here.
         */
        public List<LevelActivitiesBean> getLevel_activities() {
            return level_activities;
        }

        public void setLevel_activities(List<LevelActivitiesBean> level_activities) {
            this.level_activities = level_activities;
        }

        public static class Sign7coin2Bean implements Serializable {
            @SerializedName("1")
            private SignVideoBean day1Video;
            @SerializedName("2")
            private SignVideoBean day2Video;
            @SerializedName("3")
            private SignVideoBean day3Video;
            @SerializedName("4")
            private SignVideoBean day4Video;
            @SerializedName("5")
            private SignVideoBean day5Video;
            @SerializedName("6")
            private SignVideoBean day6Video;

            /**
             * Cache for getVideoList; null means the list has not been built yet.
             */
            private List<SignVideoBean> videoList = null;

            public List<SignVideoBean> getVideoList() {
                // Built once only: on the first call the six day fields are copied in order, day1
                // at index 0 through day6 at index 5. Later setDayNVideo calls do not reach an
                // already built list. Days missing from the data go in as null entries, so the
                // list still has six elements when built.
                if (videoList == null) {
                    videoList = new ArrayList<>();
                    videoList.add(day1Video);
                    videoList.add(day2Video);
                    videoList.add(day3Video);
                    videoList.add(day4Video);
                    videoList.add(day5Video);
                    videoList.add(day6Video);
                }
                // Returns the cached list itself, so a caller that modifies it changes what every
                // later call sees.
                return videoList;
            }

            public SignVideoBean getDay1Video() {
                return day1Video;
            }

            public void setDay1Video(SignVideoBean day1Video) {
                this.day1Video = day1Video;
            }

            public SignVideoBean getDay2Video() {
                return day2Video;
            }

            public void setDay2Video(SignVideoBean day2Video) {
                this.day2Video = day2Video;
            }

            public SignVideoBean getDay3Video() {
                return day3Video;
            }

            public void setDay3Video(SignVideoBean day3Video) {
                this.day3Video = day3Video;
            }

            public SignVideoBean getDay4Video() {
                return day4Video;
            }

            public void setDay4Video(SignVideoBean day4Video) {
                this.day4Video = day4Video;
            }

            public SignVideoBean getDay5Video() {
                return day5Video;
            }

            public void setDay5Video(SignVideoBean day5Video) {
                this.day5Video = day5Video;
            }

            public SignVideoBean getDay6Video() {
                return day6Video;
            }

            public void setDay6Video(SignVideoBean day6Video) {
                this.day6Video = day6Video;
            }

            /**
             * Both values are plain ints and read 0 until set.
             */
            public static class SignVideoBean implements Serializable {
                private int coin;
                private int video;

                public int getCoin() {
                    return coin;
                }

                public void setCoin(int coin) {
                    this.coin = coin;
                }

                public int getVideo() {
                    return video;
                }

                public void setVideo(int video) {
                    this.video = video;
                }
            }
        }

        /**
         * Stores start, end, lv and activities as given; nothing here checks that start does not
         * exceed end.
         */
        public static class LevelActivitiesBean implements Serializable {
            private int end;
            private int start;
            private int lv;
            private int activities;

            public int getEnd() {
                return end;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public int getActivities() {
                return activities;
            }

            public void setActivities(int activities) {
                this.activities = activities;
            }
        }
    }
}
