package com.zalnetia.profit.money.entitys;

import java.util.List;

/**
 * Robot users of the groupUser.json asset, with their avatar URL.
 */
public class RobotBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String username;

        public String getImg() {
            return img;
        }

        public String getUsername() {
            return username;
        }
    }
}
