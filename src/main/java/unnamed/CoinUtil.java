package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Coin and money arithmetic done in BigDecimal, so that sums such as 0.1 + 0.2 come out exact.
 * A money amount becomes coins by multiply(amount, coin_multiple) and coins become money by
 * divide(coins, coin_multiple, scale).
 */
public class CoinUtil {

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * Divides a by b, rounded half up to scale decimals. A divisor of 0 gives 0.
     */
    public static double divide(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounds a money value half up to two decimals, e.g. 1.005 gives 1.01.
     */
    public static double scale(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
