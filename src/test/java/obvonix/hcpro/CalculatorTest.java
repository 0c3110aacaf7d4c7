/*
 * Pins down Calculator.Calculate on the calculator's own notation: ㈠ and - as signs, × and ÷, π
 * and ｅ, thousands commas and exponent forms. Each test hands check a flat list of expression and
 * expected-value pairs under a chosen angle setting. The last test expects every unfinished or
 * impossible expression to throw.
 */
package obvonix.hcpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CalculatorTest {

    /**
     * Sets the shared start.setting_angle before any case, because trig results depend on it.
     * Cases alternate an expression and its expected double, so an odd-length list runs out of
     * bounds at its last pair. The expression is also the assertion message, and values match
     * within 1e-9.
     */
    static void check(boolean degrees, Object... cases) {
        start.setting_angle = degrees;
        for (int i = 0; i < cases.length; i += 2) {
            String e = (String) cases[i];
            assertEquals(e, (double) cases[i + 1], Calculator.Calculate(e).doubleValue(), 1e-9);
        }
    }

    @Test
    public void precedenceSignsAndGrouping() {
        // Power binds tighter than × and from the right (2^3^2 = 2^9 = 512), and factorial comes
        // before power (2+3!^2 = 2+36). A leading ㈠ or - applies before the power, so both ㈠2^2
        // and -2^2 give 4.
        check(true,
                "12+3×4", 24.0, "2×3^2", 18.0, "2^3^2", 512.0, "(1+2)×3", 9.0, "7-2-1", 4.0,
                "8÷4÷2", 1.0, "1÷3×3", 1.0, "0.1+0.2", 0.3, "3!×2", 12.0, "2+3!^2", 38.0, "0!", 1.0,
                "㈠2^2", 4.0, "3-㈠2", 5.0, "㈠(1+2)×2", -6.0, "2^㈠1", 0.5, "㈠㈠4", 4.0,
                "1,234.5+1", 1235.5, "㈠1,000×2", -2000.0, "π", Math.PI, "ｅ", Math.E, "2×π", 2 * Math.PI,
                "3-2", 1.0, "2×㈠3", -6.0, "2×-3", -6.0, "3--2", 5.0, "-2^2", 4.0, "-1234.50000×2", -2469.0,
                "1.307E-03×2", 0.002614, "1.0E9×2", 2e9, "2.01E+09", 2.01e9);
    }

    @Test
    public void functionsInBothAngleUnits() {
        check(true, "sin(30)", 0.5, "cos(60)", 0.5, "tan(45)", 1.0, "asin(0.5)", 30.0, "acos(0)", 90.0,
                "atan(1)", 45.0, "sin(㈠90)", -1.0);
        check(false, "sin(π÷6)", 0.5, "cos(π)", -1.0, "tan(0)", 0.0, "asin(1)", Math.PI / 2,
                "acos(1)", 0.0, "atan(1)", Math.PI / 4);
        check(false, "sqrt(16)", 4.0, "sinh(0)", 0.0, "cosh(0)", 1.0, "tanh(0)", 0.0, "exp(1)", Math.E,
                "log(ｅ)", 1.0, "log(exp(2))", 2.0, "abs(㈠3)", 3.0, "sqrt(9)+asin(0)", 3.0);
    }

    @Test
    public void unfinishedOrImpossibleExpressionsThrow() {
        // Catching Exception lets any failure kind pass. fail raises an AssertionError, which is
        // an Error, so it escapes the catch when Calculate returns normally.
        for (String e : new String[]{"", "12+", "(1+2", "1+2)", "sin(30", "×2", "2-", "1E", "1E-", "E3",
                "1.2.3", "㈠", "171!", "(㈠1)!", "2.5!", "1÷0", "sqrt(㈠1)", "log(0)", "asin(2)", "2π", "Ans"}) {
            try {
                Calculator.Calculate(e);
                fail(e);
            } catch (Exception expected) {
            }
        }
    }
}
