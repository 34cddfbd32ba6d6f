/*
 * Plain holder for an id, a num, a float process and an int status, each a primitive that reads 0
 * until its setter runs; the getters return the fields unchanged.
 */
package com.zalnetia.profit.money.entitys;

public class limitTurntableRes {

    private int id;
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(float process) {
        this.process = process;
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    private float process;
    private int status;
}
