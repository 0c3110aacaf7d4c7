/*
 * Exercises the search screen that lists 135 equation and table ids. It covers opening it from the
 * start screen, case-insensitive keyword filtering, the sort toggle, and what happens on a row
 * click: "ref :" rows open the reference screen and other rows open the equation screen, both for
 * a result. A RESULT_OK reply is handed back up unchanged and the screen finishes; a cancel keeps
 * it open.
 */
package obvonix.hcpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static search open(Intent intent) {
        return Robolectric.buildActivity(search.class, intent).setup().get();
    }

    static ListView list(search s) {
        return s.findViewById(R.id.search_lv_equationList);
    }

    static String row(search s, int i) {
        return ((TextView) list(s).getAdapter().getView(i, null, list(s)).findViewById(R.id.search_item_title)).getText().toString();
    }

    @Test
    public void findsTableFromStartAndPassesResultUp() {
        start st = Robolectric.buildActivity(start.class).setup().get();
        st.findViewById(R.id.fab_search).performClick();
        search s = open(shadowOf(st).getNextStartedActivity());
        // The list starts with all 135 ids, ordered case-insensitively ascending, which the loop
        // checks pair by pair.
        assertEquals(135, list(s).getCount());
        for (int i = 1; i < 135; i++)
            assertTrue(String.CASE_INSENSITIVE_ORDER.compare(row(s, i - 1), row(s, i)) <= 0);
        ((EditText) s.findViewById(R.id.search_et_keyword)).setText("Kirpich Adj");
        // "Kirpich Adj" matches the lower-case id, so filtering ignores case.
        assertEquals(1, list(s).getCount());
        list(s).performItemClick(null, 0, 0);
        // The row starts the reference screen for a result, passing the id in "eq_id".
        IntentForResult next = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(reference.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("ref : kirpich adjustment factor", next.intent.getStringExtra("eq_id"));
        Intent value = new Intent().putExtra("reference_value_return", "0.4");
        shadowOf(s).receiveResult(next.intent, Activity.RESULT_OK, value);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // assertSame shows the reply intent itself is passed on as this screen's result, not a
        // copy.
        assertSame(value, shadowOf(s).getResultIntent());
        assertTrue(s.isFinishing());
    }

    @Test
    public void callerKeywordFiltersAndEquationRowOpensEquation() {
        search s = open(new Intent().putExtra("search_keyword", "MANNING"));
        assertEquals("MANNING", ((EditText) s.findViewById(R.id.search_et_keyword)).getText().toString());
        // A "search_keyword" extra is put into the keyword box and filters the list at once, to 8
        // rows for "MANNING".
        assertEquals(8, list(s).getCount());
        list(s).performItemClick(null, 0, 0);
        IntentForResult next = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(equation.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("manning formula", next.intent.getStringExtra("eq_id"));
        shadowOf(s).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        // A cancelled reply leaves the search open.
        assertFalse(s.isFinishing());
    }

    @Test
    public void sortTogglesAndEmptyKeywordListsAll() {
        search s = open(new Intent());
        // The first sort click gives descending order and the second gives ascending again.
        shadowOf(s).clickMenuItem(R.id.eq_sort);
        assertEquals("weir : triangular : kindsvater-shen equation : head", row(s, 0));
        shadowOf(s).clickMenuItem(R.id.eq_sort);
        assertEquals("bernoulli equation : elevation", row(s, 0));
        EditText keyword = s.findViewById(R.id.search_et_keyword);
        keyword.setText("weir : triangular");
        // Clearing the keyword brings back all 135 rows.
        assertEquals(4, list(s).getCount());
        keyword.setText("");
        assertEquals(135, list(s).getCount());
    }
}
