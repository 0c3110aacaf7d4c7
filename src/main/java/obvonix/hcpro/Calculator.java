package obvonix.hcpro;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Evaluates what simple_calculator's keypad writes. "\u3220" is the sign of a negative number and
 * binds to the operand right after it, so "\u32202^2" is 4; a "-" where an operand begins is that
 * sign too, and between two operands subtracts. A number may end in an exponent, as "1.307E-03"
 * (values handed back by H-CALC). + - × ÷ stay in BigDecimal; ^, ! and the functions go through
 * double. Any expression it cannot finish throws.
 */
public class Calculator {

    static final String[] FUNCTIONS = {"asin(", "acos(", "atan(", "sqrt(", "sinh(", "cosh(", "tanh(",
            "exp(", "sin(", "cos(", "tan(", "log(", "abs("};

    private final String s;
    private int pos;

    private Calculator(String expression) {
        s = expression.replace(",", "");
    }

    static BigDecimal Calculate(String expression) {
        Calculator c = new Calculator(expression);
        BigDecimal value = c.sum();
        if (c.pos != c.s.length()) {
            throw new IllegalArgumentException("Unexpected '" + c.s.charAt(c.pos) + "' at " + c.pos);
        }
        return value;
    }

    private boolean eat(char ch) {
        if (pos < s.length() && s.charAt(pos) == ch) {
            pos++;
            return true;
        }
        return false;
    }

    // sum := product (('+' | '-') product)*
    private BigDecimal sum() {
        BigDecimal value = product();
        while (true) {
            if (eat('+')) value = value.add(product());
            else if (eat('-')) value = value.subtract(product());
            else return value;
        }
    }

    // product := power (('×' | '÷') power)*
    private BigDecimal product() {
        BigDecimal value = power();
        while (true) {
            if (eat('×')) value = value.multiply(power());
            else if (eat('÷')) value = value.divide(power(), MathContext.DECIMAL128);
            else return value;
        }
    }

    // power := signed ('^' power)?   (right-associative)
    private BigDecimal power() {
        BigDecimal base = signed();
        if (eat('^')) {
            return real(Math.pow(base.doubleValue(), power().doubleValue()));
        }
        return base;
    }

    // signed := ('\u3220' | '-') signed | primary '!'*
    private BigDecimal signed() {
        if (eat('\u3220') || eat('-')) {
            return signed().negate();
        }
        BigDecimal value = primary();
        while (eat('!')) {
            value = factorial(value);
        }
        return value;
    }

    private BigDecimal primary() {
        if (eat('(')) {
            return closed(sum());
        }
        if (eat('π')) return BigDecimal.valueOf(Math.PI);
        if (eat('ｅ')) return BigDecimal.valueOf(Math.E);
        for (String f : FUNCTIONS) {
            if (s.startsWith(f, pos)) {
                pos += f.length();
                return function(f, closed(sum()).doubleValue());
            }
        }
        int begin = pos;
        while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
            pos++;
        }
        if (pos > begin && eat('E')) {
            if (!eat('+')) eat('-');
            while (pos < s.length() && Character.isDigit(s.charAt(pos))) pos++;
        }
        if (begin == pos) {
            throw new IllegalArgumentException(pos < s.length() ? "Unexpected '" + s.charAt(pos) + "'" : "Unfinished expression");
        }
        return new BigDecimal(s.substring(begin, pos));
    }

    private BigDecimal closed(BigDecimal value) {
        if (!eat(')')) {
            throw new IllegalArgumentException("Missing ')'");
        }
        return value;
    }

    private static BigDecimal function(String f, double x) {
        double toRad = start.setting_angle ? Math.PI / 180 : 1;
        switch (f) {
            case "asin(": return real(Math.asin(x) / toRad);
            case "acos(": return real(Math.acos(x) / toRad);
            case "atan(": return real(Math.atan(x) / toRad);
            case "sqrt(": return real(Math.sqrt(x));
            case "sinh(": return real(Math.sinh(x));
            case "cosh(": return real(Math.cosh(x));
            case "tanh(": return real(Math.tanh(x));
            case "exp(": return real(Math.exp(x));
            case "sin(": return real(Math.sin(x * toRad));
            case "cos(": return real(Math.cos(x * toRad));
            case "tan(": return real(Math.tan(x * toRad));
            case "log(": return real(Math.log(x));
            default: return real(Math.abs(x));
        }
    }

    // n! for a whole n >= 0, as far as a double reaches (170!)
    private static BigDecimal factorial(BigDecimal n) {
        if (n.signum() < 0 || n.stripTrailingZeros().scale() > 0 || n.compareTo(BigDecimal.valueOf(170)) > 0) {
            throw new ArithmeticException("No factorial of " + n.toPlainString());
        }
        BigDecimal value = BigDecimal.ONE;
        for (int i = 2; i <= n.intValue(); i++) {
            value = value.multiply(BigDecimal.valueOf(i));
        }
        return value;
    }

    // NaN and the infinities have no BigDecimal: valueOf throws NumberFormatException on them.
    private static BigDecimal real(double d) {
        return BigDecimal.valueOf(d);
    }
}
