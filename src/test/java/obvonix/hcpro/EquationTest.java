/*
 * Exercises the equation screen end to end under Robolectric. It opens the screen from the start
 * list and fills inputs by typing or through the reference, search, calculator and converter
 * screens. It then sends the result to the report and the graph, and back up through search to the
 * calculator. The other tests show that a non-numeric input or a zero divisor gives "...", that OK
 * then cancels, that angles are labelled in radians when the angle setting is off, and that an
 * input with two tables asks which one to open.
 */
package obvonix.hcpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EquationTest {

    /**
     * Must appear in start.lv0_menu, since the start list row is found by its index there.
     */
    private static final String RE = "reynolds number : dynamic viscosity";
    private equation screen;

    @Before
    public void openFromStart() {
        start.setting_unit = true;
        start.setting_angle = true;
        start.dp_format = "%,.5f";
        start.solver_step_value = 1E-6;
        // Cleared so the later report assertion sees only the text this test adds.
        start.eq_report_text = "";
        // Opening through the start list means the screen receives the intent that start itself
        // sends.
        start main = Robolectric.buildActivity(start.class).setup().get();
        int row = Arrays.asList(start.lv0_menu).indexOf(RE);
        ((ListView) main.findViewById(R.id.lv0)).performItemClick(null, row, row);
        screen = Robolectric.buildActivity(equation.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Rows of equation_ll follow input order, so row i matches input_et[i].
     */
    private View inputRow(int i) {
        return ((LinearLayout) screen.findViewById(R.id.equation_ll)).getChildAt(i);
    }

    /** Taps one of an input's buttons and answers the screen it opens with a value. */
    private Intent answer(int input, int button, String value) {
        inputRow(input).findViewById(button).performClick();
        // If the button starts no activity for result, opened is null and the next line throws.
        IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        // Returns the value under reference_value_return with RESULT_OK, as the opened screen
        // would. The opened intent is handed back so the caller can check where the button led.
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("reference_value_return", value));
        return opened.intent;
    }

    @Test
    public void inputsTakeValuesAndTheResultGoesToReportGraphAndBackThroughSearch() {
        assertEquals(RE, screen.getSupportActionBar().getTitle());
        assertEquals("ρ — density [kg/m³]", ((TextView) inputRow(0).findViewById(R.id.input_label)).getText().toString());
        assertEquals("...", screen.output_tv[0].getText().toString());

        Intent table = answer(0, R.id.input_ref, "998.0");
        assertEquals(reference.class.getName(), table.getComponent().getClassName());
        assertEquals("ref : properties of water : density", table.getStringExtra("eq_id"));
        // For velocity the ref button opens search keyed by the input's name instead of a table.
        Intent search_for = answer(1, R.id.input_ref, "2");
        assertEquals("velocity", search_for.getStringExtra("search_keyword"));
        assertEquals(simple_calculator.class.getName(), answer(2, R.id.input_calc, "0.1").getComponent().getClassName());
        // Typed first so the next line shows that opening the converter stores the field's current
        // text, 0.002, while the returned 0.001 replaces the field.
        screen.input_et[3].setText("0.002");
        assertEquals(simple_converter.class.getName(), answer(3, R.id.input_conv, "0.001").getComponent().getClassName());
        assertEquals("0.002", equation.converter_input_value);
        assertEquals("0.001", screen.input_et[3].getText().toString());
        // Re = ρVL/μ = 998 × 2 × 0.1 / 0.001 = 199,600, shown with the %,.5f grouping and five
        // decimals set in openFromStart.
        assertEquals("199,600.00000", screen.output_tv[0].getText().toString().trim());

        shadowOf(screen).clickMenuItem(R.id.equation_menu_report);
        // Inputs are reported as they were entered (998.0 stays 998.0), with their units. The
        // result is reported in the screen's formatted form.
        assertEquals("[ REYNOLDS NUMBER : DYNAMIC VISCOSITY ]\n❚ INPUT\n- density : 998.0 kg/m³\n- velocity : 2 m/s\n"
                + "- characteristic length : 0.1 m\n- dynamic viscosity : 0.001 kg/m·s\n❚ OUTPUT\n"
                + "- reynolds number : 199,600.00000 \n\n", start.eq_report_text);
        assertEquals(report.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        shadowOf(screen).clickMenuItem(R.id.equation_menu_graph);
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 varies the second input, velocity, as the graph title below confirms. Re is
        // linear in V, so 50 %, 100 % and 150 % of 2 m/s give 99,800, 199,600 and 299,400.
        shadowOf(choice).clickOnItem(1);
        assertEquals(11, graph.plot_y.length);
        assertEquals(99800, graph.plot_y[0], 1E-6);
        assertEquals(199600, graph.plot_y[5], 1E-6);
        assertEquals(299400, graph.plot_y[10], 1E-6);
        graph plot = Robolectric.buildActivity(graph.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Re — reynolds number vs V — velocity", plot.getSupportActionBar().getTitle());

        // simple_calculator's H-CALC opens search, search opens this equation, OK hands the result up.
        simple_calculator calc = Robolectric.buildActivity(simple_calculator.class).setup().get();
        calc.findViewById(R.id.cal_btn_21).performClick();
        IntentForResult to_search = shadowOf(calc).getNextStartedActivityForResult();
        search list = Robolectric.buildActivity(search.class, to_search.intent).setup().get();
        ListView rows = list.findViewById(R.id.search_lv_equationList);
        // The row is found by its SearchItem title, not by a fixed position.
        for (int i = 0; i < rows.getCount(); i++) {
            if (((SearchItem) rows.getItemAtPosition(i)).getTitle().equals(RE)) {
                rows.performItemClick(null, i, i);
            }
        }
        IntentForResult to_equation = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RE, to_equation.intent.getStringExtra("eq_id"));
        // A finite result makes OK finish with RESULT_OK and a result intent. That intent is
        // passed to search, and search's own result is passed on to the calculator.
        screen.findViewById(R.id.equation_btn_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(list).receiveResult(to_equation.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        shadowOf(calc).receiveResult(to_search.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The calculator gets the value without grouping commas, unlike the screen's
        // 199,600.00000.
        assertEquals("199600.00000", ((TextView) calc.findViewById(R.id.cal_tv_procedure)).getText().toString());
    }

    @Test
    public void aNonNumericInputOrAnInfiniteResultShowsDotsAndOkOnlyGoesBack() {
        String[] typed = {"998", "2", "0.1", "0"};
        for (int i = 0; i < typed.length; i++) {
            screen.input_et[i].setText(typed[i]);
        }
        // Viscosity 0 puts zero in the divisor of ρVL/μ, so no finite Re exists and "..." shows.
        assertEquals("...", screen.output_tv[0].getText().toString());
        // A lone - is not a number, so the result stays "...".
        screen.input_et[3].setText("-");
        assertEquals("...", screen.output_tv[0].getText().toString());
        // With no valid result, OK finishes with RESULT_CANCELED instead of returning a value.
        screen.findViewById(R.id.equation_btn_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void anglesAreTypedInTheSettingsUnitAndTwoTablesOfferAChoice() {
        // With the angle setting false the notch angle is typed in radians, so π/2 is a 90° notch.
        // The discharge is checked within 5E-6.
        start.setting_angle = false;
        screen = Robolectric.buildActivity(equation.class, new Intent().putExtra("eq_id", "weir : triangular : discharge")).setup().get();
        assertEquals("θ — notch angle [rad]", ((TextView) inputRow(1).findViewById(R.id.input_label)).getText().toString());
        String[] typed = {"0.58", String.valueOf(Math.PI / 2), "0.2"};
        for (int i = 0; i < typed.length; i++) {
            screen.input_et[i].setText(typed[i]);
        }
        assertEquals(0.02451, screen.output_value[0], 5E-6);

        screen = Robolectric.buildActivity(equation.class, new Intent().putExtra("eq_id", "minor loss : elbow")).setup().get();
        inputRow(0).findViewById(R.id.input_ref).performClick();
        // This input has two tables, so its ref button opens a choice dialog first. Item 1 leads
        // to the fitting loss coefficient table.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("ref : fitting loss coefficient", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("eq_id"));
    }
}
