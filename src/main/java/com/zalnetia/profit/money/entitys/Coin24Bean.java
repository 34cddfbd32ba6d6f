package com.zalnetia.profit.money.entitys;

/**
 * Coins granted by the 24-hour coin claim.
 */
public class Coin24Bean {
    private double coin;

    public double getCoin() {
        return coin;
    }
}
