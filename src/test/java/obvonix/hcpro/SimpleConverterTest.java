/*
 * Exercises the simple unit converter reached from the start screen's converter button. It checks
 * the number of units in each of the 15 categories, a conversion with 6 decimal places, the
 * three-step sort, returning a row's value, clearing, and appending the list to the shared report.
 * The spinner helper idles the main looper so selection listeners have run before the list is
 * read.
 */
package obvonix.hcpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleConverterTest {
    simple_converter conv;
    ListView list;

    @Before
    public void openFromStart() {
        start home = Robolectric.buildActivity(start.class).setup().get();
        home.findViewById(R.id.fab_conv).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Six decimal places is why 5 km shows as 16,404.199475 ft.
        start.setting_dp = 6;
        start.eq_report_text = "";
        conv = Robolectric.buildActivity(simple_converter.class, next).setup().get();
        list = conv.findViewById(R.id.converter_lv_conv_item);
    }

    void select(int spinner, int position) {
        ((Spinner) conv.findViewById(spinner)).setSelection(position);
        // Spinner selection callbacks are posted, so the looper must run before the list reflects
        // the new category or unit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ConverterItem row(int i) {
        return (ConverterItem) list.getAdapter().getItem(i);
    }

    @Test
    public void convertsEveryCategory() {
        // Unit counts per category in spinner order. Both the list and the from-unit spinner must
        // match each count.
        int[] units = {11, 11, 18, 12, 12, 12, 12, 10, 17, 10, 14, 14, 19, 13, 4};
        Spinner from = conv.findViewById(R.id.converter_spn_unit_from);
        for (int c = 0; c < units.length; c++) {
            select(R.id.converter_spn_unit, c);
            assertEquals(units[c], list.getAdapter().getCount());
            assertEquals(units[c], from.getAdapter().getCount());
            // The row of the selected from unit always reads "1" right after a category change.
            assertEquals("1", row(from.getSelectedItemPosition()).getValue());
        }
        select(R.id.converter_spn_unit, 0);
        select(R.id.converter_spn_unit_from, 0);
        ((EditText) conv.findViewById(R.id.converter_et_input)).setText("5");
        assertEquals("foot (ft)", row(9).getUnit());
        // Category 0 with unit 0 (kilometer) and input 5 gives 5 × 3280.839895 = 16,404.199475 ft,
        // grouped and rounded to 6 places.
        assertEquals("16,404.199475", row(9).getValue());
        assertEquals("5", row(0).getValue());
        ((EditText) conv.findViewById(R.id.converter_et_input)).setText("5 ");
        // A trailing space in the input leaves the result unchanged.
        assertEquals("16,404.199475", row(9).getValue());
    }

    @Test
    public void listActions() {
        assertEquals("kilometer (km)", row(0).getUnit());
        // Sorting cycles ascending (angstrom first), descending (yard first), then back to the
        // original order (kilometer first).
        shadowOf(conv).clickMenuItem(R.id.converter_menu_sort);
        assertEquals("angstrom (Å)", row(0).getUnit());
        shadowOf(conv).clickMenuItem(R.id.converter_menu_sort);
        assertEquals("yard (yd)", row(0).getUnit());
        shadowOf(conv).clickMenuItem(R.id.converter_menu_sort);
        assertEquals("kilometer (km)", row(0).getUnit());

        shadowOf(conv).clickMenuItem(R.id.converter_menu_sort);   // ascending: angstrom, centimeter, foot ...
        list.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(conv).getResultCode());
        // The returned value for foot is 3.2808398950131 with 13 decimals, so it is not rounded to
        // the 6-place display.
        assertEquals("3.2808398950131", shadowOf(conv).getResultIntent().getStringExtra("reference_value_return"));

        shadowOf(conv).clickMenuItem(R.id.converter_menu_clear);
        assertEquals("", ((EditText) conv.findViewById(R.id.converter_et_input)).getText().toString());
        // Clearing empties the input and every row then reads 0.
        assertEquals("0", row(1).getValue());
        ((android.view.ViewGroup) list.getParent()).getChildAt(4).performClick();
        assertTrue(start.eq_report_text.startsWith("[ Simple CONV ]\n"));
        assertTrue(start.eq_report_text.contains("- 0 meter (m)\n"));
        assertEquals(report.class.getName(), shadowOf(conv).getNextStartedActivity().getComponent().getClassName());
    }
}
