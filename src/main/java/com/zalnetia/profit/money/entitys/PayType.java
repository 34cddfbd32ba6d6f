/*
 * Holds two picker data sets: a list of OneBean entries, each carrying a name and its own list of
 * TwoBean children, and a separate list of string lists. Both nested types answer
 * getPickerViewText with their name, so a picker shows exactly the stored name text.
 */
package com.zalnetia.profit.money.entitys;

import java.util.List;

import unnamed.PickerItem;

public class PayType {

    /**
     * Set only through the constructor or setOne, and the reference is stored as passed rather
     * than copied.
     */
    private List<OneBean> one;

    /**
     * Nothing in this class ties the shape of this list to one; any matching between the two is up
     * to the caller.
     */
    private List<List<String>> two;

    public PayType(List<OneBean> one, List<List<String>> two) {
        this.one = one;
        this.two = two;
    }

    public List<OneBean> getOne() {
        return one;
    }

    public List<List<String>> getTwo() {
        return two;
    }

    public void setOne(List<OneBean> one) {
        this.one = one;
    }

    public void setTwo(List<List<String>> two) {
        this.two = two;
    }

    public static class OneBean implements PickerItem {
        private String name;

        private List<TwoBean> list;

        public OneBean(String name, List<TwoBean> list) {
            this.name = name;
            this.list = list;
        }

        public List<TwoBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns name unchanged, so a null name yields null picker text.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public void setList(List<TwoBean> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class TwoBean implements PickerItem {
            private String name;

            public TwoBean(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
