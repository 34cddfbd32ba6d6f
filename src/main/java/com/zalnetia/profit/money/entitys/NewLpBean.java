/*
 * Holds two coin amounts, coin and total_coin, as primitive ints that read 0 when the JSON lacks
 * their keys.
 */
package com.zalnetia.profit.money.entitys;

public class NewLpBean  {
    private int coin;
    private int total_coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(int total_coin) {
        this.total_coin = total_coin;
    }

}
