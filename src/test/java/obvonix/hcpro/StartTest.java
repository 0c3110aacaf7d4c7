/*
 * Robolectric tests drive the start activity through its tab lists, floating buttons, toolbar,
 * navigation drawer and settings dialog. Each test checks which screen an action starts, or which
 * static settings fields and stored preferences change. Every test begins with a freshly set-up
 * activity from open(), and tapRow and openSettings wrap the shared click-then-inspect steps.
 * Settings live in static fields of start, so they survive from one activity to the next. For that
 * reason the settings test rebuilds the activity to check that values come back from the "setting"
 * preferences.
 */
package obvonix.hcpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The activity under test, rebuilt before every test and replaced partway through the settings
     * test.
     */
    private start activity;

    @Before
    public void open() {
        // setup() carries the activity to the resumed, visible state, so a dialog shown at launch,
        // such as Quick Start, already exists when a test body starts.
        activity = Robolectric.buildActivity(start.class).setup().get();
    }

    /**
     * Clicks one row of the given list and returns the intent that the click started.
     */
    private Intent tapRow(int list, int row) {
        ListView lv = activity.findViewById(list);
        lv.performItemClick(null, row, row);
        // getNextStartedActivity removes the oldest recorded intent, so each call consumes one
        // started screen and a later call never sees it again.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsListTheMenusAndRowsOpenTheirScreens() {
        TabHost tabHost = activity.findViewById(R.id.eq_TabHost);
        String[] labels = {"general", "open channel", "pipe flow", "weir/pump", "hydrology"};
        int[] lists = {R.id.lv0, R.id.lv1, R.id.lv2, R.id.lv3, R.id.lv4};
        // Expected row counts per tab, in the same order as labels and lists; index i also forms
        // the tab tag, e.g. "Tab Spec 2" for pipe flow with 31 rows.
        int[] counts = {35, 25, 31, 33, 11};
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], shadowOf(shadowOf(tabHost).getSpecByTag("Tab Spec " + i)).getIndicatorLabel());
            assertEquals(counts[i], ((ListView) activity.findViewById(lists[i])).getAdapter().getCount());
        }
        // Row 0 of the pipe-flow list opens the equation screen, while row 1 of the hydrology list
        // opens the reference screen with an id prefixed "ref : ".
        Intent eq = tapRow(R.id.lv2, 0);
        assertEquals(equation.class.getName(), eq.getComponent().getClassName());
        assertEquals("entry length", eq.getStringExtra("eq_id"));
        Intent ref = tapRow(R.id.lv4, 1);
        assertEquals(reference.class.getName(), ref.getComponent().getClassName());
        assertEquals("ref : runoff coefficient", ref.getStringExtra("eq_id"));
    }

    @Test
    public void floatingButtonsStartTheirScreens() {
        // Set to something other than "1" so that the check after the clicks shows one of the
        // three buttons reset converter_input_value.
        equation.converter_input_value = "42";
        int[] buttons = {R.id.fab_search, R.id.fab_calc, R.id.fab_conv};
        Class<?>[] screens = {search.class, simple_calculator.class, simple_converter.class};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("1", equation.converter_input_value);
        ArrayList<View> report_button = new ArrayList<>();
        // The report button is found by its text within the toolbar; get(0) throws if no view
        // carries "REPORT".
        activity.findViewById(R.id.toolbar).findViewsWithText(report_button, "REPORT", View.FIND_VIEWS_WITH_TEXT);
        report_button.get(0).performClick();
        assertEquals(report.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsDoWhatTheySayAndCloseTheDrawer() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        int[] items = {R.id.nav_search, R.id.nav_report, R.id.nav_calculator, R.id.nav_converter};
        Class<?>[] screens = {search.class, report.class, simple_calculator.class, simple_converter.class};
        for (int i = 0; i < items.length; i++) {
            // Opening without animation puts the drawer fully open before each item is chosen, so
            // the close check below measures that item's effect.
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction(items[i], 0);
            for (int t = 0; t < 20; t++) { // the drawer slides shut as it is drawn
                // Twenty steps of 50 ms give the closing slide one second of looper time, and
                // computeScroll moves the drawer's scroller on after each step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                drawer.computeScroll();
            }
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // These two items start outside intents, a market link and a send action, and are checked
        // without reopening the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_pro, 0);
        assertEquals("market://details?id=obvonix.hcpro", shadowOf(activity).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_contact, 0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Hydraulic CALC", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Each item should show a dialog whose title or message text contains the matching entry
        // of shown.
        int[] dialogs = {R.id.nav_setting, R.id.nav_about, R.id.nav_quick_start};
        String[] shown = {"SETTING", "Version 2.30", "Quick Start"};
        for (int i = 0; i < 3; i++) {
            nav.getMenu().performIdentifierAction(dialogs[i], 0);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertTrue(dialogText().contains(shown[i]));
        }
    }

    /**
     * Joins the latest dialog's title with the text of its custom view when that view is a
     * TextView; any other view adds nothing, so "SETTING" with a layout view gives "SETTING ".
     */
    private static String dialogText() {
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        View view = dialog.getView();
        return dialog.getTitle() + " " + (view instanceof TextView ? ((TextView) view).getText() : "");
    }

    private AlertDialog openSettings() {
        // Clicking the action_settings menu item shows the settings dialog, which is then taken as
        // the latest dialog recorded.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void settingsOkSavesAndAppliesThemAndCancelChangesNothing() {
        AlertDialog dialog = openSettings();
        // Defaults on a fresh run are SI units, 5 decimal places and position 1 in the
        // trial-and-error step spinner.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rbtn_unit_si)).isChecked());
        assertEquals(5, ((SeekBar) dialog.findViewById(R.id.sb_decimal_places)).getProgress());
        assertEquals(1, ((Spinner) dialog.findViewById(R.id.spn_trial_error_method_step)).getSelectedItemPosition());

        ((RadioButton) dialog.findViewById(R.id.rbtn_unit_uscs)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.rbtn_angle_rad)).setChecked(true);
        ((SeekBar) dialog.findViewById(R.id.sb_decimal_places)).setProgress(3);
        ((Spinner) dialog.findViewById(R.id.spn_trial_error_method_step)).setSelection(2);
        ((Spinner) dialog.findViewById(R.id.spn_search_engine)).setSelection(4);
        ((Switch) dialog.findViewById(R.id.sw_fullscreen)).setChecked(false);
        ((Switch) dialog.findViewById(R.id.sw_searchbutton)).setChecked(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs work posted by the OK handler, so window flags and button visibility are
        // applied before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(start.setting_unit);
        assertFalse(start.setting_angle);
        // Three decimal places become the format "%,.3f", and step position 2 becomes 1E-6.
        assertEquals("%,.3f", start.dp_format);
        assertEquals(1E-6, start.solver_step_value, 0);
        assertEquals(4, start.setting_search_engine);
        // A zero result after masking means the fullscreen flag was cleared by switching
        // sw_fullscreen off.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.fab_search).getVisibility());
        SharedPreferences saved = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        assertEquals(3, saved.getInt("SETTING_DP", -1));
        assertFalse(saved.getBoolean("SETTING_SEARCH_BUTTON", true));

        // Stale values are planted so the rebuilt activity must reload them from the stored
        // preferences; the leftover statics alone cannot satisfy the checks that follow.
        start.setting_unit = true;
        start.dp_format = null;
        activity = Robolectric.buildActivity(start.class).setup().get();
        assertFalse(start.setting_unit);
        assertEquals("%,.3f", start.dp_format);
        // With the search-button setting saved as off, the reloaded activity also hides fab_calc.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.fab_calc).getVisibility());

        dialog = openSettings();
        // The dialog reopens showing the saved USCS choice rather than the default.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rbtn_unit_uscs)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.rbtn_unit_si)).setChecked(true);
        ((SeekBar) dialog.findViewById(R.id.sb_decimal_places)).setProgress(8);
        // Cancel leaves units and decimal places as saved, both in the static fields and in the
        // stored preferences.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(start.setting_unit);
        assertEquals(3, start.setting_dp);
        assertEquals(3, saved.getInt("SETTING_DP", -1));
    }

    @Test
    public void quickStartShowsOnTheFirstLaunchOfAVersionOnly() {
        // This dialog was shown by the launch in open(), the first launch in a fresh test
        // environment.
        assertTrue(dialogText().contains("Quick Start"));
        // Clearing the record lets the null check below prove that the second launch showed no
        // dialog at all.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(start.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        SharedPreferences ver = RuntimeEnvironment.getApplication().getSharedPreferences("VER", 0);
        // The launch stores version 230 under "VER", which is what stops Quick Start from showing
        // again.
        assertEquals(230, ver.getInt("version", 0));
    }
}
