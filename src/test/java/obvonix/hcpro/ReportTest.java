/*
 * Checks the report screen that shows and edits the shared start.eq_report_text. It covers
 * editing, sharing through a chooser, clearing behind a confirm dialog, saving to and loading from
 * ec_report.txt in external storage, resetting the text size, and the message shown when saving
 * fails. The first test reaches the screen through a reference table's report button; the second
 * opens it directly.
 */
package obvonix.hcpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * -2 and -1 are the AlertDialog negative and positive button ids. Idling the main looper lets
     * the click's posted work finish before the caller asserts.
     */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tableReportIsShownEditedSharedAndCleared() {
        start.eq_report_text = "";
        reference r = ReferenceTest.open("ref : orifice discharge coefficient");
        ReferenceTest.report(r);
        report rep = Robolectric.buildActivity(report.class, shadowOf(r).getNextStartedActivity()).setup().get();
        EditText body = rep.findViewById(R.id.report_et_report);
        // The body shows the shared text, and an edit writes straight back to start.eq_report_text
        // without any save step.
        assertEquals(start.eq_report_text, body.getText().toString());
        body.setText("Q = 1.2\n");
        assertEquals("Q = 1.2\n", start.eq_report_text);

        // The button row is the third child of the body's parent: child 1 shares and child 0
        // clears.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) body.getParent()).getChildAt(2);
        buttons.getChildAt(1).performClick();
        Intent chooser = shadowOf(rep).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Q = 1.2\n", send.getStringExtra(Intent.EXTRA_TEXT));

        buttons.getChildAt(0).performClick();
        // Declining the clear dialog leaves the text as it was.
        answer(-2);
        assertEquals("Q = 1.2\n", start.eq_report_text);
        buttons.getChildAt(0).performClick();
        // Confirming the clear dialog empties the shared text.
        answer(-1);
        assertEquals("", start.eq_report_text);
    }

    @Test
    public void saveWritesFileLoadReadsItBackAndTextSizeResets() throws Exception {
        start.eq_report_text = "a\nb";
        report rep = Robolectric.buildActivity(report.class).setup().get();
        EditText body = rep.findViewById(R.id.report_et_report);
        shadowOf(rep).clickMenuItem(R.id.report_save);
        // Saving writes the text as UTF-8 to ec_report.txt at the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "ec_report.txt");
        assertEquals("a\nb", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        body.setText("other");
        shadowOf(rep).clickMenuItem(R.id.report_load);
        // Loading replaces the edited "other" with the file's lines, each ending in a newline, so
        // "a\nb" comes back as "a\nb\n".
        assertEquals("a\nb\n", start.eq_report_text);

        float size = body.getTextSize();
        ZoomEditText.mScaleFactor = 2f;
        body.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 2);
        // The text-size item restores the original pixel size and sets ZoomEditText.mScaleFactor
        // back to 1.
        shadowOf(rep).clickMenuItem(R.id.report_textsize_setting);
        assertEquals(size, body.getTextSize(), 0.01);
        assertEquals(1f, ZoomEditText.mScaleFactor, 0f);

        file.delete();
        // With the storage directory removed, the next save cannot write and takes its failure
        // path.
        assertTrue(Environment.getExternalStorageDirectory().delete());   // storage gone
        shadowOf(rep).clickMenuItem(R.id.report_save);
        // The snackbar is posted, so the looper must run before its text view exists in the
        // window.
        shadowOf(Looper.getMainLooper()).idle();
        TextView said = rep.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("REPORT SAVE FAILED", said.getText().toString());
    }
}
