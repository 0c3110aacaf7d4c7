/*
 * Runs the simple calculator screen under Robolectric by pressing its numbered keys. It checks
 * expression evaluation and the history log, the second-function layer, the angle and
 * decimal-place settings saved to SharedPreferences, and values brought in from search or handed
 * back to the caller and to an equation input. It also checks the contrast of the 2ndF key label.
 * Displayed numbers use grouping commas and ㈠ for a minus sign, while values returned to callers
 * carry a plain "-".
 */
package obvonix.hcpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SimpleCalculatorTest {
    /**
     * Built fresh by openFromStart before each test; the third test replaces it with one opened
     * from an equation input.
     */
    simple_calculator calc;

    @Before
    public void openFromStart() {
        start home = Robolectric.buildActivity(start.class).setup().get();
        home.findViewById(R.id.fab_calc).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // These statics are assigned after start is built and before the calculator, so they are
        // the values the calculator reads: degrees and 6 decimal places.
        start.setting_angle = true;
        start.setting_dp = 6;
        start.eq_report_text = "";
        calc = Robolectric.buildActivity(simple_calculator.class, next).setup().get();
    }

    // Presses cal_btn_N for each N, as the layout binds them (20 is 2ndF).
    void keys(int... buttons) {
        for (int b : buttons) calc.findViewById(calc.getResources().getIdentifier("cal_btn_" + b, "id", "obvonix.hcpro")).performClick();
    }

    String text(int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    @Test
    public void keysEvaluateAndLog() {
        // × binds tighter than +, so 12+3×4 gives 12 + 12 = 24.
        keys(4, 5, 7, 6, 15, 8);                 // 12+3×4
        assertEquals("12+3×4", text(R.id.cal_tv_procedure));
        keys(3);
        assertEquals("24", text(R.id.cal_tv_result));
        assertTrue(text(R.id.cal_tv_history).endsWith("> 12+3×4=24"));
        keys(20, 12, 6, 1, 18, 3);               // 2ndF sin, 30) EXE
        // sin(30) = 0.5 confirms that SETTING_ANGLE true means degrees.
        assertTrue(text(R.id.cal_tv_history).endsWith("> sin(30)=0.5"));
        // cal_btn_4 reads "1" again, so the keys are back on their first layer.
        assertEquals("1", ((TextView) calc.findViewById(R.id.cal_btn_4)).getText().toString());
        keys(0, 5, 15, 20, 21, 3);               // ㈠2×Ans EXE
        // Ans holds 0.5, so ㈠2×0.5 = −1, displayed as "㈠1".
        assertTrue(text(R.id.cal_tv_history).endsWith("=㈠1"));
        keys(4, 7);                              // 1+ : unfinished
        // An unfinished expression shows "..." rather than a value, and EXE on it logs "Syntax
        // error".
        assertEquals("...", text(R.id.cal_tv_result));
        keys(3);
        assertTrue(text(R.id.cal_tv_history).endsWith("> Syntax error"));
        keys(22);                                // BACK
        // BACK drops the trailing "+" and re-evaluates, so both the procedure and the result read
        // "1".
        assertEquals("1", text(R.id.cal_tv_procedure));
        assertEquals("1", text(R.id.cal_tv_result));
        keys(23);                                // AC
        assertEquals("", text(R.id.cal_tv_procedure));
        assertTrue(text(R.id.cal_tv_history).endsWith("> Clear"));

        calc.findViewById(R.id.cal_tv_angle).performClick();
        assertEquals("[RAD]", text(R.id.cal_tv_angle));
        shadowOf(calc).clickMenuItem(R.id.calculator_setting);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.rbtn_angle_deg).performClick();
        ((SeekBar) dialog.findViewById(R.id.sb_decimal_places)).setProgress(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[DEG]", text(R.id.cal_tv_angle));
        SharedPreferences saved = calc.getSharedPreferences("setting", 0);
        assertTrue(saved.getBoolean("SETTING_ANGLE", false));
        assertEquals(2, saved.getInt("SETTING_DP", 0));
        keys(4, 19, 6);                          // 1÷3
        assertEquals("0.33", text(R.id.cal_tv_result));
    }

    @Test
    public void valuesInAndOut() {
        keys(21);                                // H-CALC
        Intent search = shadowOf(calc).getNextStartedActivityForResult().intent;
        assertEquals(obvonix.hcpro.search.class.getName(), search.getComponent().getClassName());
        // The value comes back from search with a grouping comma, which is stripped before it
        // enters the procedure as 1234.5.
        shadowOf(calc).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("reference_value_return", "1,234.5"));
        assertEquals("1234.5", text(R.id.cal_tv_procedure));
        keys(3, 20, 23);                         // EXE, 2ndF Report
        assertEquals("[ Simple CALC ]", start.eq_report_text.substring(0, 15));
        // The report copies the history, where the result is shown grouped as 1,234.5.
        assertTrue(start.eq_report_text.contains("> 1234.5=1,234.5"));
        assertEquals(report.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());

        // The OK view is the third child of the result's parent. It returns the displayed result,
        // comma included.
        View ok = ((ViewGroup) calc.findViewById(R.id.cal_tv_result).getParent()).getChildAt(2);
        ok.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
        assertEquals("1,234.5", shadowOf(calc).getResultIntent().getStringExtra("reference_value_return"));

        // A second calculator with "..." as its result gives RESULT_CANCELED on OK and finishes.
        simple_calculator other = Robolectric.buildActivity(simple_calculator.class).setup().get();
        ((TextView) other.findViewById(R.id.cal_tv_result)).setText("...");
        ((ViewGroup) other.findViewById(R.id.cal_tv_result).getParent()).getChildAt(2).performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }

    @Test
    public void valuesWithAnExponentOrAMinusSignWorkAndANegativeResultGoesBackToAnEquation() {
        start home = Robolectric.buildActivity(start.class).setup().get();   // default settings again
        ((ListView) home.findViewById(R.id.lv0)).performItemClick(null, 0, 0);
        equation screen = Robolectric.buildActivity(equation.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((LinearLayout) screen.findViewById(R.id.equation_ll)).getChildAt(0).findViewById(R.id.input_calc).performClick();
        IntentForResult to_calc = shadowOf(screen).getNextStartedActivityForResult();
        calc = Robolectric.buildActivity(simple_calculator.class, to_calc.intent).setup().get();
        // Each value comes in from search and is doubled: 1.307E-03 × 2 = 0.002614 shows as
        // 0.00261, 1.0E9 × 2 shows grouped, and −1,234.5 × 2 = −2469 shows as ㈠2,469.
        String[] in = {"1.307E-03", "1.0E9", "-1,234.50000"}, out = {"0.00261", "2,000,000,000", "㈠2,469"};
        for (int i = 0; i < in.length; i++) {
            keys(23, 21);                        // AC, H-CALC answered with in[i]
            shadowOf(calc).receiveResult(shadowOf(calc).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("reference_value_return", in[i]));
            keys(15, 5, 3);                      // ×2 EXE
            assertEquals(out[i], text(R.id.cal_tv_result));
            assertTrue(text(R.id.cal_tv_history).endsWith("×2=" + out[i]));
        }
        keys(4, 11, 8, 3);                       // 1-4 EXE
        assertEquals("㈠3", text(R.id.cal_tv_result));
        ((ViewGroup) calc.findViewById(R.id.cal_tv_result).getParent()).getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
        // The result shown as ㈠3 is handed back as "-3" with an ASCII minus.
        assertEquals("-3", shadowOf(calc).getResultIntent().getStringExtra("reference_value_return"));
        shadowOf(screen).receiveResult(to_calc.intent, Activity.RESULT_OK, shadowOf(calc).getResultIntent());
        // The equation screen puts the returned "-3" into its first input field.
        assertEquals("-3", screen.input_et[0].getText().toString());
    }

    // The 2ndF label, white on the first layer and red on the second, stays readable on its key.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theSecondFunctionLabelReadsOnBothLayers() {
        // The native graphics mode and the fixed screen qualifiers give the key a real size and
        // real drawn pixels. Three passes check the first layer, the second layer, and the first
        // layer again.
        Button key = calc.findViewById(R.id.cal_btn_20);
        for (int press = 0; press < 3; press++) {
            Bitmap drawn = Bitmap.createBitmap(key.getWidth(), key.getHeight(), Bitmap.Config.ARGB_8888);
            key.draw(new Canvas(drawn));
            // The pixel at one twentieth of the width and half the height is taken as the key's
            // background, and the text color as the label.
            double a = luminance(drawn.getPixel(key.getWidth() / 20, key.getHeight() / 2)), b = luminance(key.getCurrentTextColor());
            // The ratio is (lighter + 0.05) / (darker + 0.05). White on black gives 1.05 / 0.05 =
            // 21, and the test requires at least 4.5.
            assertTrue("contrast after " + press, (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 4.5);
            keys(20);
        }
    }

    /**
     * Relative luminance of an sRGB color from 0 for black to 1 for white. Each channel is
     * linearized and then weighted, with green counting most.
     */
    static double luminance(int color) {
        double l = 0, weight[] = {0.2126, 0.7152, 0.0722};
        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            double c = rgb[i] / 255.0;
            // Channels at or below 0.03928 are linear (divided by 12.92); brighter ones follow the
            // 2.4 power curve. Pure white gives (1.055 / 1.055)^2.4 = 1 per channel.
            l += weight[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }
}
