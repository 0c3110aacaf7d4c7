/*
 * Drives the reference-table screen under Robolectric, both from the start screen's list rows and
 * from intents carrying an "eq_id". It checks filtering, the sort cycle, returning a picked value,
 * appending to the shared report text, row rendering and row counts in both unit settings. The
 * static helpers are shared with ReportTest. The tests assign the static fields start.setting_unit
 * and start.eq_report_text and do not restore them, so later tests see those values.
 */
package obvonix.hcpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReferenceTest {

    /**
     * setup() takes the activity through create, start and resume, so its list is filled before
     * the caller reads it.
     */
    static reference open(Intent intent) {
        return Robolectric.buildActivity(reference.class, intent).setup().get();
    }

    static reference open(String id) {
        return open(new Intent().putExtra("eq_id", id));
    }

    /**
     * Setting the keyword text is what triggers the filter; no other call is needed before reading
     * the list.
     */
    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.reference_et_keyword)).setText(text);
    }

    /**
     * The report button is taken to be the last child of reference_ll. If the layout adds a child
     * after it, this helper clicks the wrong view.
     */
    static void report(reference r) {
        ViewGroup root = r.findViewById(R.id.reference_ll);
        root.getChildAt(root.getChildCount() - 1).performClick();
    }

    /**
     * Joins item values with single spaces, giving for example "6.00 7.00 10.00 15.00", so the row
     * order can be compared as one string.
     */
    static String values(reference r) {
        String out = "";
        for (ReferenceItem item : r.itemList) out += " " + item.getValue();
        return out.trim();
    }

    /** Rows of the tables start's "ref :" rows open, then of the three only equations open. */
    static String counts(start s) {
        String out = "";
        // getNextStartedActivity pops the intents in launch order. Reading it right after each
        // click therefore pairs every count with the row just clicked. The five start lists plus
        // the three direct ids give the 30 numbers the unit test expects.
        for (int lv : new int[] {R.id.lv0, R.id.lv1, R.id.lv2, R.id.lv3, R.id.lv4}) {
            ListView list = s.findViewById(lv);
            for (int i = 0; i < list.getCount(); i++)
                if (((String) list.getItemAtPosition(i)).startsWith("ref :")) {
                    list.performItemClick(null, i, i);
                    out += open(shadowOf(s).getNextStartedActivity()).itemList.size() + " ";
                }
        }
        for (String t : new String[] {"francis number of end contractions", "entrance loss coefficient", "fitting loss coefficient"})
            out += open("ref : " + t).itemList.size() + " ";
        return out.trim();
    }

    @Test
    public void startRowOpensTableThatFiltersAndReturnsValue() {
        start s = Robolectric.buildActivity(start.class).setup().get();
        ListView lv1 = s.findViewById(R.id.lv1);
        lv1.performItemClick(null, 7, 7);
        // The screen is built from the intent the start row launched, so the title and table come
        // from that row's extras.
        ActivityController<reference> screen = Robolectric.buildActivity(reference.class, shadowOf(s).getNextStartedActivity()).setup();
        type(screen.get(), "GLASS");
        reference r = screen.recreate().get();   // a rotation: the whole list again
        assertEquals("manning roughness coefficient", r.getSupportActionBar().getTitle());
        ListView rows = r.findViewById(R.id.reference_lv);
        // 46 rows after recreate shows that the "GLASS" typed before it did not survive. Typing it
        // again narrows the list to a single row.
        assertEquals(46, rows.getCount());
        type(r, "GLASS");
        assertEquals(1, rows.getCount());
        rows.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        // Clicking a row returns its value as the "reference_value_return" extra with RESULT_OK
        // and finishes the screen.
        assertEquals("0.01", shadowOf(r).getResultIntent().getStringExtra("reference_value_return"));
        assertTrue(r.isFinishing());
    }

    @Test
    public void everyTableOpensWithAllRowsInSiAndUscs() {
        start s = Robolectric.buildActivity(start.class).setup().get();
        // The first lists differ between the settings (40 versus 41, 14 versus 19), while the
        // later tables hold the same sizes in both.
        start.setting_unit = true;
        assertEquals("40 40 40 40 14 14 40 39 39 39 39 36 12 4 27 17 11 46 47 16 37 4 27 21 6 4 5 3 9 27", counts(s));
        start.setting_unit = false;
        assertEquals("41 41 41 41 19 19 41 40 40 40 40 38 14 4 27 17 11 46 47 16 37 4 27 21 6 4 5 3 9 27", counts(s));
    }

    @Test
    public void sortCyclesAndFilterResetsIt() {
        reference r = open("ref : valve loss coefficient");
        type(r, "water meter");
        // Four clicks go ascending, descending, back to the table's own order (7, 15, 10, 6), then
        // ascending again.
        for (String expected : new String[] {"6.00 7.00 10.00 15.00", "15.00 10.00 7.00 6.00", "7.00 15.00 10.00 6.00", "6.00 7.00 10.00 15.00"}) {
            shadowOf(r).clickMenuItem(R.id.reference_menu_sort);
            assertEquals(expected, values(r));
        }
        // "Water Meter" matches the same four rows, so matching ignores case. The new text also
        // puts the rows back in table order, and the next sort click starts the cycle again at
        // ascending.
        type(r, "Water Meter");
        assertEquals("7.00 15.00 10.00 6.00", values(r));
        shadowOf(r).clickMenuItem(R.id.reference_menu_sort);
        assertEquals("6.00 7.00 10.00 15.00", values(r));
        type(r, "");
        // An empty keyword lists all 37 rows of the valve table.
        assertEquals(37, r.itemList.size());
    }

    @Test
    public void reportButtonAppendsListedRowsAndOpensReport() {
        // The report text already holds "x\n", which shows that the table is appended rather than
        // replacing what is there.
        start.eq_report_text = "x\n";
        reference r = open("ref : kirpich adjustment factor");
        type(r, "overland flow on");
        report(r);
        // Only the rows left by the filter are written: an upper-case bracketed title, one "-
        // title : value " line per row, and a closing blank line.
        assertEquals("x\n[ REF : KIRPICH ADJUSTMENT FACTOR ]\n- Overland flow on concrete or asphalt surfaces : 0.4 \n"
                + "- Overland flow on bare soil or roadside ditches : 1.0 \n\n", start.eq_report_text);
        assertEquals(report.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowShowsTitleValueWithUnitAndBarOutOf1000() {
        start.setting_unit = true;
        ListView list = open("ref : properties of water : volume expansion coefficient").findViewById(R.id.reference_lv);
        String shown = "";
        // Rows 0, 1 and 35 cover the lowest, a middle and the highest value of the table.
        for (int i : new int[] {0, 1, 35}) {
            View row = list.getAdapter().getView(i, null, list);
            ProgressBar bar = row.findViewById(R.id.reference_item_bar);
            shown += ((TextView) row.findViewById(R.id.reference_item_title)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.reference_item_value)).getText() + " | " + bar.getProgress() + "/" + bar.getMax() + "\n";
        }
        // The bar scales each value against 1000: 0.015 / 2.950 × 1000 = 5.08 shows as 5, the
        // largest value fills 1000, and the negative first value shows as 0.
        assertEquals("0.01°C | -0.068E-03 (1/K) | 0/1000\n5°C | 0.015E-03 (1/K) | 5/1000\n300°C | 2.950E-03 (1/K) | 1000/1000\n", shown);
    }
}
