package com.zalnetia.profit.money.entitys;

import java.util.List;

/**
 * Robot users sent by the server, shown in the invite notices.
 */
public class RobotEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
