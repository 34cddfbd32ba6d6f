package com.zalnetia.profit.money.entitys;

import java.util.List;

/**
 * Prize list of the lucky pan.
 */
public class NewLPListBean {
    private List<Integer> list;

    public List<Integer> getList() {
        return list;
    }
}
