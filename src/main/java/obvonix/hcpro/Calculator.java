package obvonix.hcpro;

import java.math.BigDecimal;

public class Calculator {
    // Placeholder until the expression evaluator is written.
    static BigDecimal Calculate(String expression) {
        throw new UnsupportedOperationException(expression);
    }
}
