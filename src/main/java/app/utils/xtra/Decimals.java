package app.utils.xtra;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Fixed-decimal text: two places for money, three for bl and lpl quantities.
 */
public class Decimals {

    public static String get2(double d) {
        // NaN and infinity have no decimal form and show as Java writes them
        return Double.isFinite(d) ? get2(BigDecimal.valueOf(d)) : String.valueOf(d);
    }

    public static String get2(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String get3(double d) {
        return Double.isFinite(d) ? get3(BigDecimal.valueOf(d)) : String.valueOf(d);
    }

    public static String get3(BigDecimal d) {
        return d.setScale(3, RoundingMode.HALF_UP).toPlainString();
    }
}
