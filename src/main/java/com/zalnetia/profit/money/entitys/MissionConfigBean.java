/*
 * Maps a JSON object with two parts, "mission" and "mission_daily", onto Java objects. Each part
 * keys its tasks by the strings "1", "2" and so on, and Gson's SerializedName puts each numbered
 * key into its own TaskBean field. MissionBean holds tasks keyed "1" to "49" and MissionDailyBean
 * holds tasks keyed "1" to "7". Each can flatten its fields into an ordered list with getTaskList,
 * which is built on the first call and then cached. getRedPointCount walks that list to count
 * tasks whose status equals 2. All classes implement Serializable, so the whole tree can go
 * through Java serialization.
 */
package com.zalnetia.profit.money.entitys;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder. Both parts stay null when the JSON has no matching key, so callers must check
 * them before calling getTaskList or getRedPointCount.
 */
public class MissionConfigBean implements Serializable {
    /**
     * Filled from the JSON key "mission", matched by field name because it carries no
     * SerializedName.
     */
    private MissionBean mission;
    /**
     * Filled from the JSON key "mission_daily". Gson matches the key to the field name, so
     * renaming this field breaks parsing, while renaming the getter or setter does not.
     */
    private MissionDailyBean mission_daily;

    public MissionBean getMission() {
        return mission;
    }

    public void setMission(MissionBean mission) {
        this.mission = mission;
    }

    /**
     * The accessor keeps the underscore of its field. Gson reads and writes fields directly rather
     * than through these methods, so their names have no effect on parsing.
     */
    public MissionDailyBean getMission_daily() {
        return mission_daily;
    }

    public void setMission_daily(MissionDailyBean mission_daily) {
        this.mission_daily = mission_daily;
    }

    /**
     * Forty-nine numbered slots map the numeric string keys one to one onto fields. A key missing
     * from the JSON leaves its field null, and Gson ignores any key above "49" because no field
     * matches it.
     */
    public static class MissionBean implements Serializable {
        /**
         * Each SerializedName value is the JSON key for the field below it, and the number in the
         * key matches the number in the field name. getTaskList relies on this match to put task N
         * at list index N-1.
         */
        @SerializedName("1")
        private TaskBean missionTask1;
        @SerializedName("2")
        private TaskBean missionTask2;
        @SerializedName("3")
        private TaskBean missionTask3;
        @SerializedName("4")
        private TaskBean missionTask4;
        @SerializedName("5")
        private TaskBean missionTask5;
        @SerializedName("6")
        private TaskBean missionTask6;
        @SerializedName("7")
        private TaskBean missionTask7;
        @SerializedName("8")
        private TaskBean missionTask8;
        @SerializedName("9")
        private TaskBean missionTask9;
        @SerializedName("10")
        private TaskBean missionTask10;
        @SerializedName("11")
        private TaskBean missionTask11;
        @SerializedName("12")
        private TaskBean missionTask12;
        @SerializedName("13")
        private TaskBean missionTask13;
        @SerializedName("14")
        private TaskBean missionTask14;
        @SerializedName("15")
        private TaskBean missionTask15;
        @SerializedName("16")
        private TaskBean missionTask16;
        @SerializedName("17")
        private TaskBean missionTask17;
        @SerializedName("18")
        private TaskBean missionTask18;
        @SerializedName("19")
        private TaskBean missionTask19;
        @SerializedName("20")
        private TaskBean missionTask20;
        @SerializedName("21")
        private TaskBean missionTask21;
        @SerializedName("22")
        private TaskBean missionTask22;
        @SerializedName("23")
        private TaskBean missionTask23;
        @SerializedName("24")
        private TaskBean missionTask24;
        @SerializedName("25")
        private TaskBean missionTask25;
        @SerializedName("26")
        private TaskBean missionTask26;
        @SerializedName("27")
        private TaskBean missionTask27;
        @SerializedName("28")
        private TaskBean missionTask28;
        @SerializedName("29")
        private TaskBean missionTask29;
        @SerializedName("30")
        private TaskBean missionTask30;
        @SerializedName("31")
        private TaskBean missionTask31;
        @SerializedName("32")
        private TaskBean missionTask32;
        @SerializedName("33")
        private TaskBean missionTask33;
        @SerializedName("34")
        private TaskBean missionTask34;
        @SerializedName("35")
        private TaskBean missionTask35;
        @SerializedName("36")
        private TaskBean missionTask36;
        @SerializedName("37")
        private TaskBean missionTask37;
        @SerializedName("38")
        private TaskBean missionTask38;
        @SerializedName("39")
        private TaskBean missionTask39;
        @SerializedName("40")
        private TaskBean missionTask40;
        @SerializedName("41")
        private TaskBean missionTask41;
        @SerializedName("42")
        private TaskBean missionTask42;
        @SerializedName("43")
        private TaskBean missionTask43;
        @SerializedName("44")
        private TaskBean missionTask44;
        @SerializedName("45")
        private TaskBean missionTask45;
        @SerializedName("46")
        private TaskBean missionTask46;
        @SerializedName("47")
        private TaskBean missionTask47;
        @SerializedName("48")
        private TaskBean missionTask48;
        @SerializedName("49")
        private TaskBean missionTask49;

        /**
         * Plain accessors follow for all 49 slots. A setter changes only its own field, not a list
         * that getTaskList has already built.
         */
        public TaskBean getMissionTask1() {
            return missionTask1;
        }

        public void setMissionTask1(TaskBean missionTask1) {
            this.missionTask1 = missionTask1;
        }

        public TaskBean getMissionTask2() {
            return missionTask2;
        }

        public void setMissionTask2(TaskBean missionTask2) {
            this.missionTask2 = missionTask2;
        }

        public TaskBean getMissionTask3() {
            return missionTask3;
        }

        public void setMissionTask3(TaskBean missionTask3) {
            this.missionTask3 = missionTask3;
        }

        public TaskBean getMissionTask4() {
            return missionTask4;
        }

        public void setMissionTask4(TaskBean missionTask4) {
            this.missionTask4 = missionTask4;
        }

        public TaskBean getMissionTask5() {
            return missionTask5;
        }

        public void setMissionTask5(TaskBean missionTask5) {
            this.missionTask5 = missionTask5;
        }

        public TaskBean getMissionTask6() {
            return missionTask6;
        }

        public void setMissionTask6(TaskBean missionTask6) {
            this.missionTask6 = missionTask6;
        }

        public TaskBean getMissionTask7() {
            return missionTask7;
        }

        public void setMissionTask7(TaskBean missionTask7) {
            this.missionTask7 = missionTask7;
        }

        public TaskBean getMissionTask8() {
            return missionTask8;
        }

        public void setMissionTask8(TaskBean missionTask8) {
            this.missionTask8 = missionTask8;
        }

        public TaskBean getMissionTask9() {
            return missionTask9;
        }

        public void setMissionTask9(TaskBean missionTask9) {
            this.missionTask9 = missionTask9;
        }

        public TaskBean getMissionTask10() {
            return missionTask10;
        }

        public void setMissionTask10(TaskBean missionTask10) {
            this.missionTask10 = missionTask10;
        }

        public TaskBean getMissionTask11() {
            return missionTask11;
        }

        public void setMissionTask11(TaskBean missionTask11) {
            this.missionTask11 = missionTask11;
        }

        public TaskBean getMissionTask12() {
            return missionTask12;
        }

        public void setMissionTask12(TaskBean missionTask12) {
            this.missionTask12 = missionTask12;
        }

        public TaskBean getMissionTask13() {
            return missionTask13;
        }

        public void setMissionTask13(TaskBean missionTask13) {
            this.missionTask13 = missionTask13;
        }

        public TaskBean getMissionTask14() {
            return missionTask14;
        }

        public void setMissionTask14(TaskBean missionTask14) {
            this.missionTask14 = missionTask14;
        }

        public TaskBean getMissionTask15() {
            return missionTask15;
        }

        public void setMissionTask15(TaskBean missionTask15) {
            this.missionTask15 = missionTask15;
        }

        public TaskBean getMissionTask16() {
            return missionTask16;
        }

        public void setMissionTask16(TaskBean missionTask16) {
            this.missionTask16 = missionTask16;
        }

        public TaskBean getMissionTask17() {
            return missionTask17;
        }

        public void setMissionTask17(TaskBean missionTask17) {
            this.missionTask17 = missionTask17;
        }

        public TaskBean getMissionTask18() {
            return missionTask18;
        }

        public void setMissionTask18(TaskBean missionTask18) {
            this.missionTask18 = missionTask18;
        }

        public TaskBean getMissionTask19() {
            return missionTask19;
        }

        public void setMissionTask19(TaskBean missionTask19) {
            this.missionTask19 = missionTask19;
        }

        public TaskBean getMissionTask20() {
            return missionTask20;
        }

        public void setMissionTask20(TaskBean missionTask20) {
            this.missionTask20 = missionTask20;
        }

        public TaskBean getMissionTask21() {
            return missionTask21;
        }

        public void setMissionTask21(TaskBean missionTask21) {
            this.missionTask21 = missionTask21;
        }

        public TaskBean getMissionTask22() {
            return missionTask22;
        }

        public void setMissionTask22(TaskBean missionTask22) {
            this.missionTask22 = missionTask22;
        }

        public TaskBean getMissionTask23() {
            return missionTask23;
        }

        public void setMissionTask23(TaskBean missionTask23) {
            this.missionTask23 = missionTask23;
        }

        public TaskBean getMissionTask24() {
            return missionTask24;
        }

        public void setMissionTask24(TaskBean missionTask24) {
            this.missionTask24 = missionTask24;
        }

        public TaskBean getMissionTask25() {
            return missionTask25;
        }

        public void setMissionTask25(TaskBean missionTask25) {
            this.missionTask25 = missionTask25;
        }

        public TaskBean getMissionTask26() {
            return missionTask26;
        }

        public void setMissionTask26(TaskBean missionTask26) {
            this.missionTask26 = missionTask26;
        }

        public TaskBean getMissionTask27() {
            return missionTask27;
        }

        public void setMissionTask27(TaskBean missionTask27) {
            this.missionTask27 = missionTask27;
        }

        public TaskBean getMissionTask28() {
            return missionTask28;
        }

        public void setMissionTask28(TaskBean missionTask28) {
            this.missionTask28 = missionTask28;
        }

        public TaskBean getMissionTask29() {
            return missionTask29;
        }

        public void setMissionTask29(TaskBean missionTask29) {
            this.missionTask29 = missionTask29;
        }

        public TaskBean getMissionTask30() {
            return missionTask30;
        }

        public void setMissionTask30(TaskBean missionTask30) {
            this.missionTask30 = missionTask30;
        }

        public TaskBean getMissionTask31() {
            return missionTask31;
        }

        public void setMissionTask31(TaskBean missionTask31) {
            this.missionTask31 = missionTask31;
        }

        public TaskBean getMissionTask32() {
            return missionTask32;
        }

        public void setMissionTask32(TaskBean missionTask32) {
            this.missionTask32 = missionTask32;
        }

        public TaskBean getMissionTask33() {
            return missionTask33;
        }

        public void setMissionTask33(TaskBean missionTask33) {
            this.missionTask33 = missionTask33;
        }

        public TaskBean getMissionTask34() {
            return missionTask34;
        }

        public void setMissionTask34(TaskBean missionTask34) {
            this.missionTask34 = missionTask34;
        }

        public TaskBean getMissionTask35() {
            return missionTask35;
        }

        public void setMissionTask35(TaskBean missionTask35) {
            this.missionTask35 = missionTask35;
        }

        public TaskBean getMissionTask36() {
            return missionTask36;
        }

        public void setMissionTask36(TaskBean missionTask36) {
            this.missionTask36 = missionTask36;
        }

        public TaskBean getMissionTask37() {
            return missionTask37;
        }

        public void setMissionTask37(TaskBean missionTask37) {
            this.missionTask37 = missionTask37;
        }

        public TaskBean getMissionTask38() {
            return missionTask38;
        }

        public void setMissionTask38(TaskBean missionTask38) {
            this.missionTask38 = missionTask38;
        }

        public TaskBean getMissionTask39() {
            return missionTask39;
        }

        public void setMissionTask39(TaskBean missionTask39) {
            this.missionTask39 = missionTask39;
        }

        public TaskBean getMissionTask40() {
            return missionTask40;
        }

        public void setMissionTask40(TaskBean missionTask40) {
            this.missionTask40 = missionTask40;
        }

        public TaskBean getMissionTask41() {
            return missionTask41;
        }

        public void setMissionTask41(TaskBean missionTask41) {
            this.missionTask41 = missionTask41;
        }

        public TaskBean getMissionTask42() {
            return missionTask42;
        }

        public void setMissionTask42(TaskBean missionTask42) {
            this.missionTask42 = missionTask42;
        }

        public TaskBean getMissionTask43() {
            return missionTask43;
        }

        public void setMissionTask43(TaskBean missionTask43) {
            this.missionTask43 = missionTask43;
        }

        public TaskBean getMissionTask44() {
            return missionTask44;
        }

        public void setMissionTask44(TaskBean missionTask44) {
            this.missionTask44 = missionTask44;
        }

        public TaskBean getMissionTask45() {
            return missionTask45;
        }

        public void setMissionTask45(TaskBean missionTask45) {
            this.missionTask45 = missionTask45;
        }

        public TaskBean getMissionTask46() {
            return missionTask46;
        }

        public void setMissionTask46(TaskBean missionTask46) {
            this.missionTask46 = missionTask46;
        }

        public TaskBean getMissionTask47() {
            return missionTask47;
        }

        public void setMissionTask47(TaskBean missionTask47) {
            this.missionTask47 = missionTask47;
        }

        public TaskBean getMissionTask48() {
            return missionTask48;
        }

        public void setMissionTask48(TaskBean missionTask48) {
            this.missionTask48 = missionTask48;
        }

        public TaskBean getMissionTask49() {
            return missionTask49;
        }

        public void setMissionTask49(TaskBean missionTask49) {
            this.missionTask49 = missionTask49;
        }

        /**
         * Cache for getTaskList, null until the first call. It is not transient, so once built,
         * Java serialization writes it out along with the task fields.
         */
        private List<TaskBean> taskList = null;

        /**
         * Returns the 49 tasks in key order, from index 0 for key "1" to index 48 for key "49".
         * The list always has 49 entries, because absent tasks are added as null rather than
         * skipped. For example, JSON with only keys "1" and "3" gives tasks at index 0 and 2 and
         * null in the other 47 entries.
         */
        public List<TaskBean> getTaskList() {
            // The list is built only once, and later calls return the same instance. Setters
            // called after the first call are therefore not reflected, and any change made to the
            // returned list is seen by every later caller, including getRedPointCount.
            if (taskList == null) {
                // ArrayList keeps insertion order and accepts the null entries added below.
                taskList = new ArrayList<>();
                // The order of these adds fixes each task's index, so reordering them changes
                // which task a caller gets at a given position.
                taskList.add(missionTask1);
                taskList.add(missionTask2);
                taskList.add(missionTask3);
                taskList.add(missionTask4);
                taskList.add(missionTask5);
                taskList.add(missionTask6);
                taskList.add(missionTask7);
                taskList.add(missionTask8);
                taskList.add(missionTask9);
                taskList.add(missionTask10);
                taskList.add(missionTask11);
                taskList.add(missionTask12);
                taskList.add(missionTask13);
                taskList.add(missionTask14);
                taskList.add(missionTask15);
                taskList.add(missionTask16);
                taskList.add(missionTask17);
                taskList.add(missionTask18);
                taskList.add(missionTask19);
                taskList.add(missionTask20);
                taskList.add(missionTask21);
                taskList.add(missionTask22);
                taskList.add(missionTask23);
                taskList.add(missionTask24);
                taskList.add(missionTask25);
                taskList.add(missionTask26);
                taskList.add(missionTask27);
                taskList.add(missionTask28);
                taskList.add(missionTask29);
                taskList.add(missionTask30);
                taskList.add(missionTask31);
                taskList.add(missionTask32);
                taskList.add(missionTask33);
                taskList.add(missionTask34);
                taskList.add(missionTask35);
                taskList.add(missionTask36);
                taskList.add(missionTask37);
                taskList.add(missionTask38);
                taskList.add(missionTask39);
                taskList.add(missionTask40);
                taskList.add(missionTask41);
                taskList.add(missionTask42);
                taskList.add(missionTask43);
                taskList.add(missionTask44);
                taskList.add(missionTask45);
                taskList.add(missionTask46);
                taskList.add(missionTask47);
                taskList.add(missionTask48);
                taskList.add(missionTask49);
            }
            return taskList;
        }

        // Number of tasks whose status is 2
        public int getRedPointCount() {
            // A null entry, or a task with a null status, is not counted.
            int redCount = 0;
            // The loop variable shares the name taskList with the cached field but holds one
            // TaskBean on each pass. Going through getTaskList builds the cache if it is not built
            // yet. Example: tasks 1 and 5 with status 2, task 3 with status 1 and every other slot
            // absent gives a count of 2.
            for (TaskBean taskList : getTaskList()) {
                // equals compares the Integer values, not object identity.
                if (taskList != null && Integer.valueOf(2).equals(taskList.getStatus())) {
                    redCount++;
                }
            }
            // The result ranges from 0, for an empty or all-null list, up to 49.
            return redCount;
        }
    }


    /**
     * Same pattern as MissionBean with seven slots keyed "1" to "7", so getTaskList always returns
     * seven entries, some of which may be null.
     */
    public static class MissionDailyBean implements Serializable {
        /**
         * Key "N" fills dailyTaskN, and getTaskList places that task at index N-1. Keys above "7"
         * match no field and are dropped.
         */
        @SerializedName("1")
        private TaskBean dailyTask1;
        @SerializedName("2")
        private TaskBean dailyTask2;
        @SerializedName("3")
        private TaskBean dailyTask3;
        @SerializedName("4")
        private TaskBean dailyTask4;
        @SerializedName("5")
        private TaskBean dailyTask5;
        @SerializedName("6")
        private TaskBean dailyTask6;
        @SerializedName("7")
        private TaskBean dailyTask7;

        /**
         * Cached result of getTaskList, null until the first call. The same rules as in
         * MissionBean apply: setters called after that call do not change the list, and the field
         * is included in Java serialization once built.
         */
        private List<TaskBean> taskList = null;

        /**
         * Plain accessors for the seven daily slots. Each touches only its own field.
         */
        public TaskBean getDailyTask1() {
            return dailyTask1;
        }

        public void setDailyTask1(TaskBean dailyTask1) {
            this.dailyTask1 = dailyTask1;
        }

        public TaskBean getDailyTask2() {
            return dailyTask2;
        }

        public void setDailyTask2(TaskBean dailyTask2) {
            this.dailyTask2 = dailyTask2;
        }

        public TaskBean getDailyTask3() {
            return dailyTask3;
        }

        public void setDailyTask3(TaskBean dailyTask3) {
            this.dailyTask3 = dailyTask3;
        }

        public TaskBean getDailyTask4() {
            return dailyTask4;
        }

        public void setDailyTask4(TaskBean dailyTask4) {
            this.dailyTask4 = dailyTask4;
        }

        public TaskBean getDailyTask5() {
            return dailyTask5;
        }

        public void setDailyTask5(TaskBean dailyTask5) {
            this.dailyTask5 = dailyTask5;
        }

        public TaskBean getDailyTask6() {
            return dailyTask6;
        }

        public void setDailyTask6(TaskBean dailyTask6) {
            this.dailyTask6 = dailyTask6;
        }

        public TaskBean getDailyTask7() {
            return dailyTask7;
        }

        public void setDailyTask7(TaskBean dailyTask7) {
            this.dailyTask7 = dailyTask7;
        }

        /**
         * Builds the seven-entry list once, in key order from "1" to "7", with null for any key
         * missing from the JSON, and returns the same instance on every later call.
         */
        public List<TaskBean> getTaskList() {
            if (taskList == null) {
                taskList = new ArrayList<>();
                taskList.add(dailyTask1);
                taskList.add(dailyTask2);
                taskList.add(dailyTask3);
                taskList.add(dailyTask4);
                taskList.add(dailyTask5);
                taskList.add(dailyTask6);
                taskList.add(dailyTask7);
            }
            return taskList;
        }

        // Number of tasks whose status is 2
        public int getRedPointCount() {
            // Same rule as MissionBean: a null task or a null status is not counted.
            int redCount = 0;
            // Iterating through getTaskList builds the cache if needed. Example: daily tasks 2 and
            // 7 with status 2, and the rest with status 0 or absent, gives 2. The result ranges
            // from 0 to 7.
            for (TaskBean taskList : getTaskList()) {
                if (taskList != null && Integer.valueOf(2).equals(taskList.getStatus())) {
                    redCount++;
                }
            }
            return redCount;
        }
    }

    /**
     * A single task entry used by both lists. All four fields are boxed, so any of them is null
     * when its key is missing. Callers should compare these values rather than unbox them, as
     * getRedPointCount does.
     */
    public static class TaskBean  implements Serializable {
        private Integer count;
        private String name;
        private Integer score;
        /**
         * The value the red-point counts compare with 2. Other values are stored but not
         * interpreted in this class.
         */
        private Integer status;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
