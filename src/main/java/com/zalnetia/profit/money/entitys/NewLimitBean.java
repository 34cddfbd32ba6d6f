/*
 * Holds progress, status, a start flag, a countdown and a count, plus an LpBean that maps the JSON
 * keys "1", "2", "3", "4" and "6" to doubles and can return them as a five-entry list. The
 * constructor sets only progress, countdown and start flag. status and num start at 0, and lp
 * stays null until its setter runs.
 */
package com.zalnetia.profit.money.entitys;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewLimitBean {
    /**
     * Stored as a double although the constructor takes an int, so values passed through the
     * constructor are whole numbers, while setProcess accepts fractions.
     */
    private double process;
    private int status;
    private int is_start;
    private long count_down;

    private int num;


    private LpBean lp;

    /**
     * process is widened from int to double on assignment, so for example 40 is stored as 40.0.
     */
    public NewLimitBean(int process, long count_down,int is_start){
        this.process=process;
        this.count_down=count_down;
        this.is_start=is_start;
    }

    public double getProcess() {
        return process;
    }

    public void setProcess(double process) {
        this.process = process;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getCount_down() {
        return count_down;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public int getIs_start() {
        return is_start;
    }

    public void setIs_start(int is_start) {
        this.is_start = is_start;
    }

    public LpBean getLp() {
        return lp;
    }

    public void setLp(LpBean lp) {
        this.lp = lp;
    }

    /**
     * No field matches key "5", so Gson drops any value under that key.
     */
    public static class LpBean {
        private List<Double> lpBeanList = null;
        /**
         * Primitive doubles, so a key missing from the JSON leaves 0.0, which getLpBeanList cannot
         * tell apart from a real zero.
         */
        @SerializedName("1")
        private double lpValue1;
        @SerializedName("2")
        private double lpValue2;
        @SerializedName("3")
        private double lpValue3;
        @SerializedName("4")
        private double lpValue4;
        @SerializedName("6")
        private double lpValue6;

        /**
         * Built once and cached, boxing each double into a Double. Index 4 holds key "6", not "5".
         * Example: {"1":0.5,"6":2.0} gives [0.5, 0.0, 0.0, 0.0, 2.0]. Setters called after the
         * first call do not change the returned list.
         */
        public List<Double> getLpBeanList() {
            if (lpBeanList == null) {
                lpBeanList = new ArrayList<>();
                lpBeanList.add(lpValue1);
                lpBeanList.add(lpValue2);
                lpBeanList.add(lpValue3);
                lpBeanList.add(lpValue4);
                lpBeanList.add(lpValue6);
            }
            return lpBeanList;
        }

        public double getLpValue1() {
            return lpValue1;
        }

        public void setLpValue1(double lpValue1) {
            this.lpValue1 = lpValue1;
        }

        public double getLpValue2() {
            return lpValue2;
        }

        public void setLpValue2(double lpValue2) {
            this.lpValue2 = lpValue2;
        }

        public double getLpValue3() {
            return lpValue3;
        }

        public void setLpValue3(double lpValue3) {
            this.lpValue3 = lpValue3;
        }

        public double getLpValue4() {
            return lpValue4;
        }

        public void setLpValue4(double lpValue4) {
            this.lpValue4 = lpValue4;
        }

        public double getLpValue6() {
            return lpValue6;
        }

        public void setLpValue6(double lpValue6) {
            this.lpValue6 = lpValue6;
        }
    }
}
