/*
 * Models a JSON object whose list key holds six sections named free, level, lp, online, sec and
 * sign7, each decoded by Gson into its own nested class. Inside every section the JSON keys are
 * the digit strings "1", "2" and so on, which @SerializedName binds to fields called value1,
 * value2 and the like, because a Java field name cannot start with a digit. Callers read a section
 * from getList() and then a numbered value from it; any step can return null when the matching key
 * was absent.
 */
package com.zalnetia.profit.money.entitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedBagListEntity {

    /**
     * The outer list field is a single ListBean object, not a collection; it is null when the JSON
     * has no list key, so getList() must be checked before reaching a section.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Groups the six sections; each one is independent, and any of them may be null when its key
     * is missing from the JSON.
     */
    public static class ListBean {
        /**
         * Section fields are named after the JSON keys themselves, so Gson matches them without
         * annotations; renaming a field here would stop that section from being filled.
         */
        private FreeBean free;
        private LevelBean level;
        private LpBean lp;
        private OnlineBean online;
        private SecBean sec;
        private Sign7Bean sign7;

        public FreeBean getFree() {
            return free;
        }

        public LevelBean getLevel() {
            return level;
        }

        public LpBean getLp() {
            return lp;
        }

        public OnlineBean getOnline() {
            return online;
        }

        public SecBean getSec() {
            return sec;
        }

        public Sign7Bean getSign7() {
            return sign7;
        }

        public void setFree(FreeBean free) {
            this.free = free;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public void setLp(LpBean lp) {
            this.lp = lp;
        }

        public void setOnline(OnlineBean online) {
            this.online = online;
        }

        public void setSec(SecBean sec) {
            this.sec = sec;
        }

        public void setSign7(Sign7Bean sign7) {
            this.sign7 = sign7;
        }

        /**
         * Has a single numbered key; value1 is an Integer, so an absent "1" key leaves it null
         * rather than 0.
         */
        public static class LevelBean {

            /**
             * Binds the JSON key "1" to value1; without the annotation Gson would look for a key
             * named value1 instead and leave this field empty.
             */
            @SerializedName("1")
            private Integer value1;

            public Integer getValue1() {
                return value1;
            }

            public void setValue1(Integer value1) {
                this.value1 = value1;
            }
        }

        /**
         * Same shape as LevelBean, with one Integer under the key "1"; the two classes stay
         * separate even though their fields match.
         */
        public static class SecBean {


            @SerializedName("1")
            private Integer value1;

            public Integer getValue1() {
                return value1;
            }

            public void setValue1(Integer value1) {
                this.value1 = value1;
            }
        }

        /**
         * Mixes types across its keys: "1" to "4" decode as Integer and "5" and "6" as String, so
         * a caller must not treat the six values as one uniform series.
         */
        public static class LpBean {

            @SerializedName("1")
            private Integer value1;
            @SerializedName("2")
            private Integer value2;
            @SerializedName("3")
            private Integer value3;
            @SerializedName("4")
            private Integer value4;

            /**
             * From this key on the fields are String; the value5 and value6 getters return the
             * text as Gson read it, or null when the key is missing.
             */
            @SerializedName("5")
            private String value5;
            @SerializedName("6")
            private String value6;

            public Integer getValue1() {
                return value1;
            }

            public Integer getValue2() {
                return value2;
            }

            public Integer getValue3() {
                return value3;
            }

            public Integer getValue4() {
                return value4;
            }

            public String getValue5() {
                return value5;
            }

            public String getValue6() {
                return value6;
            }

            public void setValue1(Integer value1) {
                this.value1 = value1;
            }

            public void setValue2(Integer value2) {
                this.value2 = value2;
            }

            public void setValue3(Integer value3) {
                this.value3 = value3;
            }

            public void setValue4(Integer value4) {
                this.value4 = value4;
            }

            public void setValue5(String value5) {
                this.value5 = value5;
            }

            public void setValue6(String value6) {
                this.value6 = value6;
            }
        }

        /**
         * Holds ten keys, "1" to "10", each decoded into a List<Integer>, so one key maps to a
         * whole array of numbers rather than a single value.
         */
        public static class FreeBean {

            /**
             * Each list is null when its key is absent and empty when the JSON array is empty;
             * callers iterating it need to tell those two cases apart.
             */
            @SerializedName("1")
            private List<Integer> value1;
            @SerializedName("2")
            private List<Integer> value2;
            @SerializedName("3")
            private List<Integer> value3;
            @SerializedName("4")
            private List<Integer> value4;
            @SerializedName("5")
            private List<Integer> value5;
            @SerializedName("6")
            private List<Integer> value6;
            @SerializedName("7")
            private List<Integer> value7;
            @SerializedName("8")
            private List<Integer> value8;
            @SerializedName("9")
            private List<Integer> value9;
            /**
             * The tenth key is the only two-digit one; its annotation string must match the JSON
             * key "10" exactly, since Gson compares key names as text.
             */
            @SerializedName("10")
            private List<Integer> value10;

            public List<Integer> getValue1() {
                return value1;
            }

            /**
             * Getter order does not follow key order, with value10 placed right after value1; the
             * mapping still comes only from the annotations on the fields.
             */
            public List<Integer> getValue10() {
                return value10;
            }

            public List<Integer> getValue2() {
                return value2;
            }

            public List<Integer> getValue3() {
                return value3;
            }

            public List<Integer> getValue4() {
                return value4;
            }

            public List<Integer> getValue5() {
                return value5;
            }

            public List<Integer> getValue6() {
                return value6;
            }

            public List<Integer> getValue7() {
                return value7;
            }

            public List<Integer> getValue8() {
                return value8;
            }

            public List<Integer> getValue9() {
                return value9;
            }

            public void setValue1(List<Integer> value1) {
                this.value1 = value1;
            }

            public void setValue10(List<Integer> value10) {
                this.value10 = value10;
            }

            public void setValue2(List<Integer> value2) {
                this.value2 = value2;
            }

            public void setValue3(List<Integer> value3) {
                this.value3 = value3;
            }

            public void setValue4(List<Integer> value4) {
                this.value4 = value4;
            }

            public void setValue5(List<Integer> value5) {
                this.value5 = value5;
            }

            public void setValue6(List<Integer> value6) {
                this.value6 = value6;
            }

            public void setValue7(List<Integer> value7) {
                this.value7 = value7;
            }

            public void setValue8(List<Integer> value8) {
                this.value8 = value8;
            }

            public void setValue9(List<Integer> value9) {
                this.value9 = value9;
            }
        }

        /**
         * Five Integer values under the keys "1" to "5"; a missing key leaves its field null.
         */
        public static class OnlineBean {

            /**
             * Boxed Integer fields let a caller tell a missing key (null) from a real 0, which a
             * primitive int field could not.
             */
            @SerializedName("1")
            private Integer value1;
            @SerializedName("2")
            private Integer value2;
            @SerializedName("3")
            private Integer value3;
            @SerializedName("4")
            private Integer value4;
            @SerializedName("5")
            private Integer value5;

            public Integer getValue1() {
                return value1;
            }

            public Integer getValue2() {
                return value2;
            }

            public Integer getValue3() {
                return value3;
            }

            public Integer getValue4() {
                return value4;
            }

            public Integer getValue5() {
                return value5;
            }

            public void setValue1(Integer value1) {
                this.value1 = value1;
            }

            public void setValue2(Integer value2) {
                this.value2 = value2;
            }

            public void setValue3(Integer value3) {
                this.value3 = value3;
            }

            public void setValue4(Integer value4) {
                this.value4 = value4;
            }

            public void setValue5(Integer value5) {
                this.value5 = value5;
            }
        }

        /**
         * Seven Integer values under the keys "1" to "7", the largest single-value section here;
         * value7 is the last one, bound to "7".
         */
        public static class Sign7Bean {

            @SerializedName("1")
            private Integer value1;
            @SerializedName("2")
            private Integer value2;
            @SerializedName("3")
            private Integer value3;
            @SerializedName("4")
            private Integer value4;
            @SerializedName("5")
            private Integer value5;
            @SerializedName("6")
            private Integer value6;
            /**
             * A JSON object with keys past "7" still decodes, as Gson skips unknown keys by
             * default, but those values are dropped because no field receives them.
             */
            @SerializedName("7")
            private Integer value7;

            public Integer getValue1() {
                return value1;
            }

            public Integer getValue2() {
                return value2;
            }

            public Integer getValue3() {
                return value3;
            }

            public Integer getValue4() {
                return value4;
            }

            public Integer getValue5() {
                return value5;
            }

            public Integer getValue6() {
                return value6;
            }

            public Integer getValue7() {
                return value7;
            }

            public void setValue1(Integer value1) {
                this.value1 = value1;
            }

            public void setValue2(Integer value2) {
                this.value2 = value2;
            }

            public void setValue3(Integer value3) {
                this.value3 = value3;
            }

            public void setValue4(Integer value4) {
                this.value4 = value4;
            }

            public void setValue5(Integer value5) {
                this.value5 = value5;
            }

            public void setValue6(Integer value6) {
                this.value6 = value6;
            }

            public void setValue7(Integer value7) {
                this.value7 = value7;
            }
        }
    }
}
