/*
 * Nested data holder: the top level wraps one DataBean, which carries a float amount, a link
 * string and a list of SubUserBean. Each SubUserBean carries its own float amount plus a
 * head_img_url, id and username. Each getter returns what was last set, with 0.0 for unset floats
 * and null for unset references.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

public class InviteInfoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A float keeps only about seven significant digits, so a value such as 123456.78 is not
         * stored exactly. Totals summed from these fields can drift from what a double would give.
         */
        private float amount;
        private String link;
        /**
         * Null until setSubUser is called, so callers must check it before iterating. The list is
         * held by reference, not copied.
         */
        private List<SubUserBean> subUser;

        public float getAmount() {
            return amount;
        }

        public String getLink() {
            return link;
        }

        public List<SubUserBean> getSubUser() {
            return subUser;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setSubUser(List<SubUserBean> subUser) {
            this.subUser = subUser;
        }

        /**
         * One entry in subUser. The amount here is independent of the DataBean amount, and the
         * code does not require the two to add up.
         */
        public static class SubUserBean {

            private float amount;
            private String head_img_url;
            private String id;
            private String username;

            public float getAmount() {
                return amount;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public void setAmount(float amount) {
                this.amount = amount;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
