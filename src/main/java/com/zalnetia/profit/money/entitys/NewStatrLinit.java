/*
 * Wraps a single countdown value, set by the constructor and changeable afterwards with
 * setCount_down.
 */
package com.zalnetia.profit.money.entitys;

public class NewStatrLinit {
    private long count_down;

    public NewStatrLinit(long count_down) {
        this.count_down = count_down;
    }

    public long getCount_down() {
        return count_down;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }
}
