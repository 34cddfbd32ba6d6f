package com.zalnetia.profit.money.entitys;

/**
 * Coins granted for coming back from a web game.
 */
public class GameBackBean {
    private double coin;

    public double getCoin() {
        return coin;
    }
}
