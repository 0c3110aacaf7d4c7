/*
 * Drives one equation activity per catalogue row and compares what it shows with the row's
 * expected results. Each row resets the shared start settings, builds the screen for the row's
 * eq_id under Robolectric and types the inputs. It then reads each result's text and compares it
 * at four significant figures.
 */
package obvonix.hcpro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;

import org.robolectric.Robolectric;

/**
 * Runs the catalogue's worked checks through the equation screen: "eq_id|SI or US|inputs|results",
 * results to 4 significant figures, "-" for a result shown as "...".
 */
final class EquationChecks {

    /**
     * The settings are static and shared by every screen and test, so they are set again for each
     * row before its screen is built.
     */
    static void check(String... rows) {
        for (String row : rows) {
            String[] part = row.split("\\|");
            start.setting_unit = part[1].equals("SI");
            start.setting_angle = true;
            start.solver_step_value = 1E-6;
            start.dp_format = "%.8e";
            equation screen = Robolectric.buildActivity(equation.class,
                    new Intent().putExtra("eq_id", part[0])).setup().get();
            String[] in = part[2].split(",");
            // A row with a missing or extra input fails here instead of leaving a field blank or
            // unset.
            assertEquals(row, in.length, screen.input_et.length);
            for (int i = 0; i < in.length; i++) {
                ((EditText) screen.input_et[i]).setText(in[i]);
            }
            String[] out = part[3].split(",");
            for (int i = 0; i < out.length; i++) {
                // Only the text before the first space is kept, which drops anything shown after
                // the number.
                String shown = screen.output_tv[i].getText().toString().split(" ")[0];
                if (out[i].equals("-")) {
                    assertEquals(row, "...", shown);
                } else {
                    BigDecimal expected = new BigDecimal(out[i]);
                    // compareTo ignores scale, so 1.99201597e+05, rounded to 1.992E+5, equals the
                    // row's 1.992e5, where equals would not.
                    BigDecimal actual = new BigDecimal(shown).round(new MathContext(4));
                    assertEquals(row + " result " + i + " = " + shown, 0, expected.compareTo(actual));
                }
            }
        }
    }
}
