/*
 * Shows one engineering reference table, picked by the "eq_id" string in the launching Intent, as
 * a list that can be searched and sorted, and returns the value of the tapped row to the caller as
 * an activity result. onCreate fills parallel title and value string arrays from a large switch,
 * parses the values to get bar lengths, and loads the rows into a ReferenceAdapter built over
 * itemList. Typing in the search box rebuilds itemList through search_eq. The toolbar sort item
 * cycles through ascending, descending and reset, and reference_create_report appends the rows now
 * in itemList to the shared report text in start. search_eq reads mMenu, which onCreateOptionsMenu
 * sets.
 */
package obvonix.hcpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class reference extends AppCompatActivity {

    /**
     * Holds the launching Intent while onCreate runs. The item click listener later replaces it
     * with the result Intent sent back through setResult.
     */
    Intent intent;
    /**
     * Table key from the caller, in the form "ref : <name>". It selects the switch case in
     * onCreate and, upper-cased, heads this table's section of the report.
     */
    String eq_id;
    /**
     * Options menu saved by onCreateOptionsMenu. It stays null until the menu is created, and
     * search_eq takes the sort item from it.
     */
    Menu mMenu;

    //TOOLBAR: eq_name
    String eq_name_text;

    //LISTVIEW
    ReferenceAdapter adapter;
    private ListView listView;
    /**
     * Search box. Its text is read on every edit and again when a sort reset re-applies the
     * current filter.
     */
    private EditText editSearch;
    LinearLayout reference_ll;

    /**
     * Rows the adapter shows. search_eq clears and refills it, the sort menu reorders it in place,
     * and reference_create_report walks it, so the report records its current filter and order.
     */
    ArrayList<ReferenceItem> itemList = new ArrayList<>();
    /**
     * Built from reference_title in the same order; used only to fill arraylist.
     */
    private List<String> list;
    /**
     * Titles in switch order. search_eq walks it by index and reuses that index on
     * reference_title, reference_value and reference_graph_value, which works only while all of
     * them keep the same order.
     */
    private ArrayList<String> arraylist;
    /**
     * Action the next tap on the sort item performs: 0 sorts ascending, 1 sorts descending, 2
     * restores the filtered order without sorting. search_eq sets it back to 0.
     */
    int sort_order = 0;

    /**
     * Row labels for the chosen table; each index lines up with the same index in reference_value.
     */
    String[] reference_title;
    /**
     * Row values kept as text, so they are shown, reported and returned exactly as written, such
     * as "1.792E-03". They are parsed with Double.parseDouble only for bar lengths and sorting.
     */
    String[] reference_value;
    /**
     * Bar length per row, scaled against the table's largest value so that value maps to about
     * 1000.
     */
    int[] reference_graph_value;
    /**
     * Unit label shared by every row of the table; it is empty for dimensionless coefficients.
     */
    String reference_unit;
    /**
     * Parsed copy of reference_value, used to find the largest value for bar scaling.
     */
    Double[] reference_value_double;

    /**
     * Builds the screen in one pass. It reads eq_id, applies the fullscreen setting, sets the
     * toolbar title, fills the table arrays, computes bar lengths and loads the adapter, and only
     * then attaches the search and click listeners. Because the listeners come last, they only
     * ever see fully filled arrays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference);

        intent = getIntent();
        // The caller must put "eq_id", because the next steps call substring(6) and switch on it,
        // and both need a non-null string of at least six characters. For example, "ref : runoff
        // coefficient" loses its first six characters and the title becomes "runoff coefficient".
        eq_id = intent.getStringExtra("eq_id");

        //CONVERT EQ_ID TO EQ_NAME (strip the "ref : " prefix)
        eq_name_text = eq_id.substring(6);

        // The flag is either added or cleared on every creation, so the window follows the current
        // value of start.setting_fullscreen and does not keep an earlier state.
        if (start.setting_fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Making the toolbar the support action bar lets the options menu with the sort and about
        // items appear in it, with the table name as the title.
        Toolbar reference_tb = (Toolbar) findViewById(R.id.reference_tb);
        setSupportActionBar(reference_tb);
        getSupportActionBar().setTitle(eq_name_text);
        reference_tb.setTitleTextAppearance(this, R.style.TextAppearance_AppCompat_Title);

        // Each case fills reference_title, reference_value and reference_unit for one table. The
        // two arrays must have the same length and matching order, because the code after the
        // switch pairs them by index. If eq_id matches no case, reference_value stays null and the
        // steps after the switch cannot run, so every key a caller sends needs a case here.
        switch(eq_id){
            case "ref : manning roughness coefficient":
                reference_title = new String[] {"Asbestos cement", "Asphalt", "Brass", "Brick", "Canvas", "Cast-iron (new)", "Clay tile", "Concrete - steel forms", "Concrete (Cement) - finished", "Concrete - wooden forms", "Concrete - centrifugally spun", "Copper", "Corrugated metal", "Earth (smooth)", "Earth channel - clean", "Earth channel - gravelly", "Earth channel - weedy", "Earth channel - stony / cobbles", "Floodplains - pasture / farmland", "Floodplains - light brush", "Floodplains - heavy brush", "Floodplains - trees", "Galvanized iron", "Glass", "Gravel(firm)", "Lead", "Masonry", "Metal - corrugated", "Natural streams - clean and straight", "Natural streams - major rivers", "Natural streams - sluggish with deep pools", "Natural channels(very poor condition)", "Plastic", "Polyethylene PE - Corrugated with smooth inner walls (0.009 - 0.015)", "Polyethylene PE - Corrugated with corrugated inner walls (0.018 - 0.025)", "Polyvinyl Chloride PVC - with smooth inner walls (0.009 - 0.011)", "Rubble Masonry", "Steel - Coal-tar enamel", "Steel - smooth", "Steel - New unlined", "Steel - Riveted", "Vitrified Sewer (0.013 - 0.015)", "Wood - planed", "Wood - unplaned", "Wood stove pipe - small diameter (0.011 - 0.012)", "Wood stove pipe - large diameter (0.012 - 0.013)"};
                // Where a title shows a range, the value in the same slot is its midpoint. For
                // example, "Polyethylene PE - Corrugated with corrugated inner walls (0.018 -
                // 0.025)" pairs with "0.0215" and "Vitrified Sewer (0.013 - 0.015)" with "0.014".
                reference_value = new String[] {"0.011", "0.016", "0.011", "0.015", "0.012", "0.012", "0.014", "0.011", "0.012", "0.015", "0.013", "0.011", "0.022", "0.018", "0.022", "0.025", "0.03", "0.035", "0.035", "0.05", "0.075", "0.15", "0.016", "0.01", "0.023", "0.011", "0.025", "0.022", "0.03", "0.035", "0.04", "0.06", "0.009", "0.012", "0.0215", "0.01", "0.017", "0.01", "0.012", "0.011", "0.019", "0.014", "0.012", "0.013", "0.0115", "0.0125"};
                reference_unit = "";
                break;
            case "ref : runoff coefficient":
                reference_title = new String[] {"Lawns(Sandy soil : flat : 2%)", "Lawns(Sandy soil : average : 2 - 7%)", "Lawns(Sandy soil : steep : > 7%)", "Lawns(Clay soil : flat : 2%)", "Lawns(Clay soil : average : 2 - 7%)","Lawns(Clay soil : steep : > 7%)", "Unimproved Areas (forest)", "Business(Downtown Areas)", "Business(Neighborhood Areas)", "Residential(Single-family areas)", "Residential(Multifamily Units : detached)", "Residential(Multifamily Units : attached)", "Residential(Suburban)", "Residential(Apartment Dwelling Areas)", "Industrial(Light Areas)", "Industrial(Heavy Areas)", "Parks : cemeteries", "Playgrounds", "Railroad yard areas", "Streets(Asphaltic and Concrete)", "Streets(Brick)", "Drives : Walks : and Roofs", "Gravel Areas", "Graded or No Plant Cover(Sandy Soil : Flat : 0 - 5%)", "Graded or No Plant Cover(Sandy Soil : Flat : 5 - 10%)", "Graded or No Plant Cover(Clayey Soil : Flat : 0 - 5%)", "Graded or No Plant Cover(Clayey Soil : Average : 5 - 10%)"};
                reference_value = new String[] {"0.1", "0.15", "0.2", "0.17", "0.22", "0.35", "0.15", "0.95", "0.7", "0.5", "0.6", "0.7", "0.4", "0.7", "0.7", "0.8", "0.25", "0.35", "0.4", "0.95", "0.85", "0.95", "0.5", "0.3", "0.4", "0.5", "0.6"};
                reference_unit = "";
                break;
            case "ref : hazen–williams roughness coefficient":
                reference_title = new String[] {"ABS - Acrylonite Butadiene Styrene", "Aluminum (130 - 150)", "Asbestos Cement", "Asphalt Lining (130 - 140)", "Brass (130 - 140)", "Brick sewer (90 - 100)", "Cast-Iron - new unlined  (CIP)", "Cast-Iron 10 years old (107 - 113)", "Cast-Iron 20 years old (89 - 100)", "Cast-Iron 30 years old (75 - 90)", "Cast-Iron 40 years old (64 - 83)", "Cast-Iron, asphalt coated", "Cast-Iron, cement lined", "Cast-Iron, bituminous lined", "Cast-Iron, sea-coated", "Cast-Iron, wrought plain", "Cement lining (130 - 140)", "Concrete (100 - 140)", "Concrete lined, steel forms", "Concrete lined, wooden forms", "Concrete, old (100 - 110)", "Copper (130 - 140)", "Corrugated Metal", "Ductile Iron Pipe  (DIP)", "Ductile Iron, cement lined", "Fiber", "Fiber Glass Pipe - FRP", "Galvanized iron", "Glass", "Lead (130 - 140)", "Metal Pipes - Very to extremely smooth (130 - 140)", "Plastic (130 - 150)", "Polyethylene, PE, PEH", "Polyvinyl chloride, PVC, CPVC", "Smooth Pipes", "Steel new unlined (140 - 150)", "Steel, corrugated", "Steel, welded and seamless", "Steel, interior riveted, no projecting rivets", "Steel, projecting girth and horizontal rivets", "Steel, vitrified, spiral-riveted (90 - 110)", "Steel, welded and seamless", "Tin", "Vitrified Clay", "Wrought iron, plain", "Wooden or Masonry Pipe - Smooth", "Wood Stave (110 - 120)"};
                // Titles with a range carry a value inside that range in the same slot. For
                // example, "Aluminum (130 - 150)" pairs with "140.0", its midpoint.
                reference_value = new String[] {"130.0", "140.0", "140.0", "135.0", "135.0", "95.0", "130.0", "110.0", "95.0", "83.0", "74.0", "100.0", "140.0", "140.0", "120.0", "100.0", "135.0", "120.0", "140.0", "120.0", "105.0", "135.0", "60.0", "140.0", "120.0", "140.0", "150.0", "120.0", "130.0", "135.0", "135.0", "140.0", "140.0", "150.0", "140.0", "145.0", "60.0", "100.0", "110.0", "100.0", "100.0", "100.0", "130.0", "110.0", "100.0", "120.0", "115.0"};
                reference_unit = "";
                break;
            case "ref : francis number of end contractions":
                reference_title = new String[] {"sides of the weir are coincident with the sides of the channel", "one side is suppressed and one is contracted", "both sides of the weir are contracted"};
                // Counts of contracted sides are written as decimals, so they parse and sort like
                // every other table.
                reference_value = new String[] {"0.0", "1.0", "2.0"};
                reference_unit = "";
                break;
            case "ref : entrance loss coefficient":
                reference_title = new String[] {"inward-projecting pipe", "square-edged inlet", "chamfered inlet", "rounded inlet (r/D : 0.00)", "rounded inlet (r/D : 0.02)", "rounded inlet (r/D : 0.04)", "rounded inlet (r/D : 0.06)", "rounded inlet (r/D : 0.10)", "rounded inlet (r/D : >0.15)"};
                reference_value = new String[] {"1.00", "0.50", "0.25", "0.50", "0.28", "0.24", "0.15", "0.09", "0.04"};
                reference_unit = "";
                break;
            case "ref : fitting loss coefficient":
                reference_title = new String[] {"Tee, Flanged, Dividing Line Flow", "Tee, Threaded, Dividing Line Flow", "Tee, Flanged, Dividing Branched Flow", "Tee, Threaded, Dividing Branch Flow", "Union, Threaded", "Elbow, Flanged Regular 90˚", "Elbow, Threaded Regular 90˚", "Elbow, Threaded Regular 45˚", "Elbow, Flanged Long Radius 90˚", "Elbow, Threaded Long Radius 90˚", "Elbow, Flanged Long Radius 45˚", "Return Bend, Flanged 180˚", "Return Bend, Threaded 180˚", "Globe Valve, Fully Open", "Angle Valve, Fully Open", "Gate Valve, Fully Open", "Gate Valve, 1/4 Closed", "Gate Valve, 1/2 Closed", "Gate Valve, 3/4 Closed", "Swing Check Valve, Forward Flow", "Ball Valve, Fully Open", "Ball Valve, 1/3 Closed", "Ball Valve, 2/3 Closed", "Diaphragm Valve, Open", "Diaphragm Valve, Half Open", "Diaphragm Valve, 1/4 Open", "Watermeter"};
                reference_value = new String[] {"0.20", "0.90", "1.00", "2.00", "0.08", "0.30", "1.50", "0.40", "0.20", "0.70", "0.20", "0.20", "1.50", "10.00", "2.00", "0.15", "0.26", "2.10", "17.00", "2.00", "0.05", "5.50", "200.00", "2.30", "4.30", "21.00", "7.00"};
                reference_unit = "";
                break;
            case "ref : properties of water : specific weight":
                // When start.setting_unit is true, this picks the Celsius table in SI units; when
                // false, it picks the Fahrenheit table in US customary units. As in every case
                // here, both branches set all three fields, so the unit label always matches the
                // values shown.
                if(start.setting_unit) {
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C", "320°C", "340°C", "360°C", "374.14°C"};
                    reference_value = new String[]{"9.805", "9.806", "9.804", "9.798", "9.787", "9.777", "9.767", "9.748", "9.729", "9.710", "9.690", "9.662", "9.643", "9.614", "9.586", "9.559", "9.530", "9.494", "9.466", "9.429", "9.394", "9.322", "9.252", "9.165", "9.039", "8.989", "8.899", "8.803", "8.701", "8.595", "8.476", "8.241", "7.980", "7.685", "7.363", "7.000", "6.542", "5.987", "5.181", "3.109"};
                    reference_unit = "kN/m³";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600, 650, 700, 705.44
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F", "650°F", "700°F", "705.44°F"};
                    reference_value = new String[] {"62.41", "62.42", "62.41", "62.36", "62.30", "62.22", "62.12", "62.00", "61.86", "61.71", "61.55", "61.38", "61.19", "60.99", "60.79", "60.57", "60.35", "60.12", "59.87", "59.82", "59.62", "59.36", "59.09", "58.82", "58.53", "58.24", "57.94", "57.63", "57.31", "56.65", "55.95", "55.22", "54.46", "53.65", "51.46", "48.95", "45.96", "42.32", "37.31", "27.28", "19.79"};
                    reference_unit = "lbf/ft³";
                }
                break;
            case "ref : properties of water : density":
                if(start.setting_unit) {
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C", "320°C", "340°C", "360°C", "374.14°C"};
                    reference_value = new String[] {"999.8", "999.9", "999.7", "999.1", "998.0", "997.0", "996.0", "994.0", "992.1", "990.1", "988.1", "985.2", "983.3", "980.4", "977.5", "974.7", "971.8", "968.1", "965.3", "961.5", "957.9", "950.6", "943.4", "934.6", "921.7", "916.6", "907.4", "897.7", "887.3", "876.4", "864.3", "840.3", "813.7", "783.7", "750.8", "713.8", "667.1", "610.5", "528.3", "317.0"};
                    reference_unit = "kg/m³";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600, 650, 700, 705.44
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F", "650°F", "700°F", "705.44°F"};
                    reference_value = new String[] {"62.41", "62.42", "62.41", "62.36", "62.30", "62.22", "62.12", "62.00", "61.86", "61.71", "61.55", "61.38", "61.19", "60.99", "60.79", "60.57", "60.35", "60.12", "59.87", "59.82", "59.62", "59.36", "59.09", "58.82", "58.53", "58.24", "57.94", "57.63", "57.31", "56.65", "55.95", "55.22", "54.46", "53.65", "51.46", "48.95", "45.96", "42.32", "37.31", "27.28", "19.79"};
                    reference_unit = "lbm/ft³";
                }
                break;
            case "ref : properties of water : dynamic viscosity":
                if(start.setting_unit) {
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C", "320°C", "340°C", "360°C", "374.14°C"};
                    // Double.parseDouble accepts E notation, so "1.792E-03" sorts and scales as
                    // 0.001792 while the list still shows the original text.
                    reference_value = new String[] {"1.792E-03", "1.519E-03", "1.307E-03", "1.138E-03", "1.002E-03", "0.891E-03", "0.798E-03", "0.720E-03", "0.653E-03", "0.596E-03", "0.547E-03", "0.504E-03", "0.467E-03", "0.433E-03", "0.404E-03", "0.378E-03", "0.355E-03", "0.333E-03", "0.315E-03", "0.297E-03", "0.282E-03", "0.255E-03", "0.232E-03", "0.213E-03", "0.197E-03", "0.183E-03", "0.170E-03", "0.160E-03", "0.150E-03", "0.142E-03", "0.134E-03", "0.122E-03", "0.111E-03", "0.102E-03", "0.094E-03", "0.086E-03", "0.078E-03", "0.070E-03", "0.060E-03", "0.043E-03"};
                    reference_unit = "kg/m·s";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600, 650, 700, 705.44
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F", "650°F", "700°F", "705.44°F"};
                    reference_value = new String[] {"1.204E-03", "1.038E-03", "8.781E-04", "7.536E-04", "6.556E-04", "5.764E-04", "5.117E-04", "4.578E-04", "4.128E-04", "3.744E-04", "3.417E-04", "3.136E-04", "2.889E-04", "2.675E-04", "2.483E-04", "2.317E-04", "2.169E-04", "2.036E-04", "1.917E-04", "1.894E-04", "1.808E-04", "1.711E-04", "1.625E-04", "1.544E-04", "1.472E-04", "1.406E-04", "1.344E-04", "1.289E-04", "1.236E-04", "1.144E-04", "1.063E-04", "9.972E-05", "9.361E-05", "8.833E-05", "7.722E-05", "6.833E-05", "6.083E-05", "5.389E-05", "4.639E-05", "3.417E-05", "2.897E-05"};
                    reference_unit = "lbm/ft·s";
                }
                break;
            case "ref : properties of water : kinematic viscosity":
                if(start.setting_unit) {
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C", "320°C", "340°C", "360°C", "374.14°C"};
                    reference_value = new String[] {"1.792E-06", "1.519E-06", "1.307E-06", "1.139E-06", "1.004E-06", "8.937E-07", "8.012E-07", "7.243E-07", "6.582E-07", "6.020E-07", "5.536E-07", "5.116E-07", "4.749E-07", "4.417E-07", "4.133E-07", "3.878E-07", "3.653E-07", "3.440E-07", "3.263E-07", "3.089E-07", "2.944E-07", "2.683E-07", "2.459E-07", "2.279E-07", "2.137E-07", "1.997E-07", "1.873E-07", "1.782E-07", "1.691E-07", "1.620E-07", "1.550E-07", "1.452E-07", "1.364E-07", "1.302E-07", "1.252E-07", "1.205E-07", "1.169E-07", "1.147E-07", "1.136E-07", "1.356E-07"};
                    reference_unit = "m²/s";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600, 650, 700, 705.44
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F", "650°F", "700°F", "705.44°F"};
                    reference_value = new String[] {"1.929E-05", "1.663E-05", "1.407E-05", "1.208E-05", "1.052E-05", "9.264E-06", "8.237E-06", "7.384E-06", "6.673E-06", "6.067E-06", "5.552E-06", "5.109E-06", "4.721E-06", "4.386E-06", "4.085E-06", "3.825E-06", "3.594E-06", "3.387E-06", "3.202E-06", "3.166E-06", "3.033E-06", "2.882E-06", "2.750E-06", "2.625E-06", "2.515E-06", "2.414E-06", "2.320E-06", "2.237E-06", "2.157E-06", "2.019E-06", "1.900E-06", "1.806E-06", "1.719E-06", "1.646E-06", "1.501E-06", "1.396E-06", "1.324E-06", "1.273E-06", "1.243E-06", "1.253E-06", "1.464E-06"};
                    reference_unit = "ft²/s";
                }
                break;
            case "ref : properties of water : surface tension":
                if(start.setting_unit) {
                    // This table uses its own temperature steps, and its Fahrenheit branch has a
                    // different row count from the Celsius one. Each branch stays consistent
                    // because its titles and values are set together.
                    reference_title = new String[] {"0˚C", "5˚C", "10˚C", "15˚C", "20˚C", "25˚C", "30˚C", "40˚C", "50˚C", "60˚C", "70˚C", "80˚C", "90˚C", "100˚C"};
                    reference_value = new String[] {"0.0765", "0.0749", "0.0742", "0.0735", "0.0728", "0.0720", "0.0712", "0.0696", "0.0679", "0.0662", "0.0644", "0.0626", "0.0608", "0.0589"};
                    reference_unit = "N/m";
                }else{
                    // 32, 49, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 212
                    reference_title = new String[] {"32˚F", "49˚F", "50˚F", "60˚F", "70˚F", "80˚F", "90˚F", "100˚F", "110˚F", "120˚F", "130˚F", "140˚F", "150˚F", "160˚F", "170˚F", "180˚F", "190˚F", "200˚F", "212˚F"};
                    reference_value = new String[] {"0.00518", "0.00514", "0.00509", "0.00504", "0.00498", "0.00492", "0.00486", "0.00480", "0.00473", "0.00467", "0.00460", "0.00454", "0.00447", "0.00441", "0.00434", "0.00427", "0.00420", "0.00413", "0.00404"};
                    reference_unit = "lbf/ft";
                }
                break;
            case "ref : properties of water : modulus of elasticity":
                if(start.setting_unit) {
                    reference_title = new String[] {"0˚C", "5˚C", "10˚C", "15˚C", "20˚C", "25˚C", "30˚C", "40˚C", "50˚C", "60˚C", "70˚C", "80˚C", "90˚C", "100˚C"};
                    reference_value = new String[] {"1.98E+09", "2.05E+09", "2.10E+09", "2.15E+09", "2.17E+09", "2.22E+09", "2.25E+09", "2.28E+09", "2.29E+09", "2.28E+09", "2.25E+09", "2.20E+09", "2.14E+09", "2.07E+09"};
                    reference_unit = "Pa(N/m²)";
                }else{
                    // 32, 49, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 212
                    reference_title = new String[] {"32˚F", "49˚F", "50˚F", "60˚F", "70˚F", "80˚F", "90˚F", "100˚F", "110˚F", "120˚F", "130˚F", "140˚F", "150˚F", "160˚F", "170˚F", "180˚F", "190˚F", "200˚F", "212˚F"};
                    reference_value = new String[] {"2.87E+05", "2.96E+05", "3.05E+05", "3.13E+05", "3.19E+05", "3.24E+05", "3.28E+05", "3.31E+05", "3.32E+05", "3.32E+05", "3.31E+05", "3.30E+05", "3.28E+05", "3.26E+05", "3.22E+05", "3.18E+05", "3.13E+05", "3.08E+05", "3.00E+05"};
                    reference_unit = "psi(lbf/in²)";
                }
                break;
            case "ref : properties of water : vapor pressure":
                if(start.setting_unit) {
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C", "320°C", "340°C", "360°C", "374.14°C"};
                    reference_value = new String[] {"0.6113", "0.8721", "1.2276", "1.7051", "2.339", "3.169", "4.246", "5.628", "7.384", "9.593", "12.35", "15.76", "19.94", "25.03", "31.19", "38.58", "47.39", "57.83", "70.14", "84.55", "101.33", "143.27", "198.53", "270.1", "361.3", "475.8", "617.8", "791.7", "1002.1", "1254.4", "1553.8", "2318", "3344", "4688", "6412", "8581", "11274", "14586", "18651", "22090"};
                    reference_unit = "kPa";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600, 650, 700, 705.44
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F", "650°F", "700°F", "705.44°F"};
                    reference_value = new String[] {"0.0887", "0.1217", "0.1780", "0.2563", "0.3632", "0.5073", "0.6988", "0.9503", "1.2763", "1.6945", "2.225", "2.892", "3.722", "4.745", "5.996", "7.515", "9.343", "11.530", "14.125", "14.698", "17.19", "20.78", "24.97", "29.82", "35.42", "41.85", "49.18", "57.53", "66.98", "89.60", "117.93", "152.92", "195.60", "241.1", "422.1", "680.0", "1046.7", "1541", "2210", "3090", "3204"};
                    reference_unit = "psia";
                }
                break;
            case "ref : properties of water : enthalpy of vaporization":
                if(start.setting_unit) {
                    // This branch ends at 360°C, one row before the density and viscosity tables
                    // end, and its titles and values still have equal length.
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C", "320°C", "340°C", "360°C"};
                    reference_value = new String[] {"2501", "2490", "2478", "2466", "2454", "2442", "2431", "2419", "2407", "2395", "2383", "2371", "2359", "2346", "2334", "2321", "2309", "2296", "2283", "2270", "2257", "2230", "2203", "2174", "2145", "2114", "2083", "2050", "2015", "1979", "1941", "1859", "1767", "1663", "1544", "1405", "1239", "1028", "720"};
                    reference_unit = "kJ/kg";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600, 650, 700
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F", "650°F", "700°F"};
                    reference_value = new String[] {"1075", "1071", "1065", "1060", "1054", "1048", "1043", "1037", "1031", "1026", "1020", "1014", "1008", "1002", "996", "990", "984", "978", "972", "970", "965", "959", "952", "946", "939", "932", "925", "918", "910", "895", "880", "863", "845", "827", "775", "715", "641", "550", "422", "168"};
                    reference_unit = "Btu/lbm";
                }
                break;
            case "ref : properties of water : specific heat":
                if(start.setting_unit) {
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C", "320°C", "340°C", "360°C"};
                    reference_value = new String[] {"4217", "4205", "4194", "4186", "4182", "4180", "4178", "4178", "4179", "4180", "4181", "4183", "4185", "4187", "4190", "4193", "4197", "4201", "4206", "4212", "4217", "4229", "4244", "4263", "4286", "4311", "4340", "4370", "4410", "4460", "4500", "4610", "4760", "4970", "5280", "5750", "6540", "8240", "14690"};
                    reference_unit = "J/kg·K";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600, 650, 700
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F", "650°F", "700°F"};
                    reference_value = new String[] {"1.010", "1.004", "1.000", "0.999", "0.999", "0.999", "0.999", "0.999", "0.999", "0.999", "0.999", "0.999", "1.000", "1.000", "1.001", "1.002", "1.004", "1.005", "1.007", "1.007", "1.009", "1.011", "1.013", "1.015", "1.018", "1.020", "1.023", "1.026", "1.029", "1.036", "1.044", "1.054", "1.065", "1.078", "1.121", "1.188", "1.298", "1.509", "2.086", "13.800"};
                    reference_unit = "Btu/lbm·R";
                }
                break;
            case "ref : properties of water : thermal conductivity":
                if(start.setting_unit) {
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C", "320°C", "340°C", "360°C"};
                    reference_value = new String[] {"0.561", "0.571", "0.580", "0.589", "0.598", "0.607", "0.615", "0.623", "0.631", "0.637", "0.644", "0.649", "0.654", "0.659", "0.663", "0.667", "0.670", "0.673", "0.675", "0.677", "0.679", "0.682", "0.683", "0.684", "0.683", "0.682", "0.680", "0.677", "0.673", "0.669", "0.663", "0.650", "0.632", "0.609", "0.581", "0.548", "0.509", "0.469", "0.427"};
                    reference_unit = "W/m·K";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600, 650, 700
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F", "650°F", "700°F"};
                    reference_value = new String[] {"0.324", "0.329", "0.335", "0.341", "0.347", "0.352", "0.358", "0.363", "0.367", "0.371", "0.375", "0.378", "0.381", "0.384", "0.386", "0.388", "0.390", "0.391", "0.392", "0.392", "0.393", "0.394", "0.394", "0.395", "0.395", "0.395", "0.395", "0.395", "0.394", "0.393", "0.391", "0.389", "0.385", "0.382", "0.370", "0.352", "0.329", "0.299", "0.267", "0.254"};
                    reference_unit = "Btu/h·ft·R";
                }
                break;
            case "ref : properties of water : prandtl number":
                if(start.setting_unit) {
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C", "320°C", "340°C", "360°C"};
                    reference_value = new String[] {"13.500", "11.200", "9.450", "8.090", "7.010", "6.140", "5.420", "4.830", "4.320", "3.910", "3.550", "3.250", "2.990", "2.750", "2.550", "2.380", "2.220", "2.080", "1.960", "1.850", "1.750", "1.580", "1.440", "1.330", "1.240", "1.160", "1.090", "1.030", "0.983", "0.947", "0.910", "0.865", "0.836", "0.832", "0.854", "0.902", "1.000", "1.230", "2.060"};
                    reference_unit = "";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600, 650, 700
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F", "650°F", "700°F"};
                    reference_value = new String[] {"13.500", "11.400", "9.440", "7.950", "6.790", "5.890", "5.140", "4.540", "4.050", "3.630", "3.280", "2.980", "2.730", "2.510", "2.330", "2.150", "2.010", "1.880", "1.770", "1.750", "1.670", "1.580", "1.500", "1.430", "1.370", "1.310", "1.250", "1.210", "1.160", "1.090", "1.020", "0.973", "0.932", "0.893", "0.842", "0.830", "0.864", "0.979", "1.300", "6.680"};
                    reference_unit = "";
                }
                break;
            case "ref : properties of water : volume expansion coefficient":
                if(start.setting_unit) {
                    reference_title = new String[] {"0.01°C", "5°C", "10°C", "15°C", "20°C", "25°C", "30°C", "35°C", "40°C", "45°C", "50°C", "55°C", "60°C", "65°C", "70°C", "75°C", "80°C", "85°C", "90°C", "95°C", "100°C", "110°C", "120°C", "130°C", "140°C", "150°C", "160°C", "170°C", "180°C", "190°C", "200°C", "220°C", "240°C", "260°C", "280°C", "300°C"};
                    // The first value is negative, so its bar is negative. The largest value is
                    // 2.950E-03, giving a scale of about 338983, and -0.068E-03 times that is
                    // about -23.05, which the int cast turns into -23. An ascending sort puts this
                    // row first.
                    reference_value = new String[] {"-0.068E-03", "0.015E-03", "0.073E-03", "0.138E-03", "0.195E-03", "0.247E-03", "0.294E-03", "0.337E-03", "0.377E-03", "0.415E-03", "0.451E-03", "0.484E-03", "0.517E-03", "0.548E-03", "0.578E-03", "0.607E-03", "0.653E-03", "0.670E-03", "0.702E-03", "0.716E-03", "0.750E-03", "0.798E-03", "0.858E-03", "0.913E-03", "0.970E-03", "1.025E-03", "1.145E-03", "1.178E-03", "1.210E-03", "1.280E-03", "1.350E-03", "1.520E-03", "1.720E-03", "2.000E-03", "2.380E-03", "2.950E-03"};
                    reference_unit = "(1/K)";
                }else{
                    // 32.02°F, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 212, 220, 230, 240, 250, 260, 270, 280, 290, 300, 320, 340, 360, 380, 400, 450, 500, 550, 600
                    reference_title = new String[] {"32.02°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "110°F", "120°F", "130°F", "140°F", "150°F", "160°F", "170°F", "180°F", "190°F", "200°F", "210°F", "212°F", "220°F", "230°F", "240°F", "250°F", "260°F", "270°F", "280°F", "290°F", "300°F", "320°F", "340°F", "360°F", "380°F", "400°F", "450°F", "500°F", "550°F", "600°F"};
                    reference_value = new String[] {"-0.038E-03", "0.003E-03", "0.047E-03", "0.080E-03", "0.115E-03", "0.145E-03", "0.174E-03", "0.200E-03", "0.224E-03", "0.246E-03", "0.267E-03", "0.287E-03", "0.306E-03", "0.325E-03", "0.346E-03", "0.367E-03", "0.382E-03", "0.395E-03", "0.412E-03", "0.417E-03", "0.429E-03", "0.443E-03", "0.462E-03", "0.480E-03", "0.497E-03", "0.514E-03", "0.532E-03", "0.549E-03", "0.566E-03", "0.636E-03", "0.656E-03", "0.681E-03", "0.720E-03", "0.771E-03", "0.912E-03", "1.111E-03", "1.445E-03", "1.885E-03"};
                    reference_unit = "(1/R)";
                }
                break;
            case "ref : roughness height":
                if(start.setting_unit) {
                    reference_title = new String[] {"Asbestos cement", "Brass", "Brick", "Cast-iron (new)", "Concrete : Steel forms", "Concrete : Wooden forms", "Concrete : Centrifugally spun", "Copper", "Corrugated metal", "Galvanized iron", "Glass", "Lead", "Plastic", "Steel : Coal-tar enamel", "Steel : New unlined", "Steel : Riveted", "Wood stave"};
                    reference_value = new String[] {"0.0015E-03", "0.0015E-03", "0.6E-03", "0.26E-03", "0.18E-03", "0.6E-03", "0.36E-03", "0.0015E-03", "0.045", "0.15E-03", "0.0015E-03", "0.0015E-03", "0.0015E-03", "0.0048E-03", "0.045E-03", "0.9E-03", "0.18E-03"};
                    reference_unit = "m";
                }else{
                    reference_title = new String[] {"Asbestos cement", "Brass", "Brick", "Cast-iron (new)", "Concrete : Steel forms", "Concrete : Wooden forms", "Concrete : Centrifugally spun", "Copper", "Corrugated metal", "Galvanized iron", "Glass", "Lead", "Plastic", "Steel : Coal-tar enamel", "Steel : New unlined", "Steel : Riveted", "Wood stave"};
                    reference_value = new String[] {"0.005E-03", "0.005E-03", "0.002", "0.85E-03", "0.0006", "0.002", "0.0012", "0.005E-03", "0.15", "0.5E-03", "0.005E-03", "0.005E-03", "0.005E-03", "0.016E-03", "0.15E-03", "0.003", "0.6E-03"};
                    reference_unit = "ft";
                }
                break;
            case "ref : specific gravity":
                reference_title = new String[] {"Acetylene", "Air(dry)", "Alcohol", "Aluminum", "Brass", "Cadmium", "Chromium", "Copper", "Carbon dioxide", "Carbon monoxide", "Cast iron", "Hydrogen", "Lead", "Mercury", "Nickel", "Nitrogen", "Nylon", "Oxygen", "Paraffin", "Petrol", "PVC", "Rubber", "Steel", "Tin", "Zinc", "Water(4˚C)", "Water(sea)"};
                // Water(4˚C) is written as "1", which parses to 1.0 like the decimal entries.
                reference_value = new String[] {"0.0017", "0.0013", "0.82", "2.72", "8.48", "8.57", "7.03", "8.79", "0.00198", "0.00126", "7.2", "0.00009", "11.35", "13.59", "8.73", "0.00125", "1.12", "0.00143", "0.8", "0.72", "1.36", "0.96", "7.82", "7.28", "7.12", "1", "1.027"};
                reference_unit = "";
                break;
            case "ref : manning overland flow roughness coefficient":
                reference_title = new String[] {"Smooth asphalt pavement", "Smooth impervious surface", "Tar and sand pavement", "Concrete pavement", "Rough impervious surface", "Smooth bare packed soil", "Moderate bare packed soil", "Rough bare packed soil", "Gravel soil", "Mowed poor grass", "Average grass, closely clipped sod", "Pasture", "Timberland", "Dense grass", "Shrubs and bushes", "Land Use(Business)", "Land Use(Semibusiness)", "Land Use(Industrial)", "Land Use(Dense residential)", "Land Use(Suburban residential)", "Land Use(Parks and lawns)"};
                reference_value = new String[] {"0.01", "0.011", "0.012", "0.014", "0.015", "0.017", "0.025", "0.032", "0.025", "0.03", "0.04", "0.04", "0.06", "0.06", "0.08", "0.014", "0.022", "0.02", "0.025", "0.03", "0.04"};
                reference_unit = "";
                break;
            case "ref : kerby retardance coefficient":
                reference_title = new String[] {"Smooth pavements", "Smooth bare packed soil, free of stones", "Poor grass, bare sod", "Average grass", "Deciduous timberland", "Conifer timberland, dense grass"};
                reference_value = new String[] {"0.02", "0.1", "0.3", "0.4", "0.6", "0.8"};
                reference_unit = "";
                break;
            case "ref : kirpich adjustment factor":
                reference_title = new String[] {"Flow in concrete channels", "Overland flow on concrete or asphalt surfaces", "Overland flow on bare soil or roadside ditches", "General overland flow and natural grass channels"};
                reference_value = new String[] {"0.2", "0.4", "1.0", "2.0"};
                reference_unit = "";
                break;
            case "ref : izzard retardance factor":
                reference_title = new String[] {"Smooth asphalt surface", "Concrete pavement", "Tar and gravel pavement", "Closely clipped soil", "Dense blue grass turf"};
                reference_value = new String[] {"0.007", "0.012", "0.017", "0.046", "0.060"};
                reference_unit = "";
                break;
            case "ref : valve loss coefficient":
                reference_title = new String[] {"Coupling", "Union", "Gate Valve : Full Open", "Gate Valve : ¾ Open", "Gate Valve : ½ Open", "Gate Valve : ¼ Open", "Diaphragm Valve : Full Open", "Diaphragm Valve : ¾ Open", "Diaphragm Valve : ½ Open", "Diaphragm Valve : ¼ Open", "Glove Valve, bevel seat : Full Open", "Glove Valve, bevel seat : ½ Open", "Glove Valve, composition seat : Full Open", "Glove Valve, composition seat : ½ Open", "Glove Valve, plug disk : Full Open", "Glove Valve, plug disk : ¾ Open", "Glove Valve, plug disk : ½ Open", "Glove Valve, plug disk : ¼ Open", "Angle Valve : Full Open", "Y or Blowoff Valve : Full open", "Plug Coak : θ=5˚", "Plug Coak : θ=10˚", "Plug Coak : θ=20˚", "Plug Coak : θ=40˚", "Plug Coak : θ=60˚", "Butterfly Valve : θ=5˚", "Butterfly Valve : θ=10˚", "Butterfly Valve : θ=40˚", "Butterfly Valve : θ=60˚", "Check Valve : Swing", "Check Valve : Disk", "Check Valve : Ball", "Foot Valve", "Water Meter : Disk", "Water Meter : Piston", "Water Meter : Rotary(start-shaped disk)", "Water Meter : Turbine Wheel"};
                // Values span 0.04 to 206.00, so most bars are short beside the largest. Coupling
                // gets 0.04 × 1000 / 206 ≈ 0.19, which the int cast truncates to 0.
                reference_value = new String[] {"0.04", "0.04", "0.17", "0.90", "4.50", "24.00", "2.30", "2.60", "4.30", "21.00", "6.40", "9.50", "6.00", "8.50", "9.00", "13.00", "36.00", "112.00", "3.00", "3.00", "0.05", "0.29", "1.56", "17.30", "206.00", "0.24", "0.52", "10.80", "118.00", "2.00", "10.00", "70.00", "15.00", "7.00", "15.00", "10.00", "6.00"};
                reference_unit = "";
                break;
            case "ref : elbow loss coefficient":
                reference_title = new String[] {"Smooth 5˚", "Smooth 10˚", "Smooth 15˚", "Smooth 22.5˚", "Smooth 30˚", "Smooth 45˚", "Smooth 60˚", "Smooth 90˚", "Coarse 5˚", "Coarse 10˚", "Coarse 15˚", "Coarse 22.5˚", "Coarse 30˚", "Coarse 45˚", "Coarse 60˚", "Coarse 90˚"};
                reference_value = new String[] {"0.016", "0.034", "0.042", "0.066", "0.130", "0.236", "0.471", "1.129", "0.024", "0.044", "0.062", "0.154", "0.165", "0.320", "0.687", "1.265"};
                reference_unit = "";
                break;
            case "ref : orifice discharge coefficient":
                reference_title = new String[] {"sharp edge", "square shoulder", "thick-plate square edge", "rounded"};
                reference_value = new String[] {"0.61", "0.61", "0.86", "0.98"};
                reference_unit = "";
                break;
            case "ref : properties of water : sound speed":
                if(start.setting_unit) {
                    reference_title = new String[] {"0°C", "5°C", "10°C", "20°C", "30°C", "40°C", "50°C", "60°C", "70°C", "80°C", "90°C", "100°C"};
                    reference_value = new String[] {"1403", "1427", "1447", "1481", "1507", "1526", "1541", "1552", "1555", "1555", "1550", "1543"};
                    reference_unit = "m/s";
                }else{
                    // 32°F, 40°F, 50°F, 60°F, 70°F, 80°F, 90°F, 100°F, 120°F, 140°F, 160°F, 180°F, 200°F, 212°F
                    reference_title = new String[] {"32°F", "40°F", "50°F", "60°F", "70°F", "80°F", "90°F", "100°F", "120°F", "140°F", "160°F", "180°F", "200°F", "212°F"};
                    reference_value = new String[] {"4603", "4672", "4748", "4814", "4871", "4919", "4960", "4995", "5049", "5091", "5101", "5095", "5089", "5062"};
                    reference_unit = "ft/s";
                }
                break;
            case "ref : properties of water : bulk modulus":
                if(start.setting_unit) {
                    reference_title = new String[] {"0˚C", "20˚C", "50˚C", "90˚C"};
                    // With the largest value 2.29E+09, the other three rows get bars of about 877,
                    // 965 and 925.
                    reference_value = new String[] {"2.01E+09", "2.21E+09", "2.29E+09", "2.12E+09"};
                    reference_unit = "Pa(N/m²)";
                }else{
                    // 32°F, 70°F, 120°F, 200°F
                    reference_title = new String[] {"32˚F", "70˚F", "120˚F", "200˚F"};
                    reference_value = new String[] {"2.92E+05", "3.20E+05", "3.32E+05", "3.08E+05"};
                    reference_unit = "psi(lbf/in²)";
                }
                break;
            case "ref : modulus of elasticity of material":
                if(start.setting_unit) {
                    reference_title = new String[] {"aluminum", "brass, bronze", "cast-iron, gray", "cast-iron, malleable", "concrete, reinforced", "glass", "lead", "lucite", "copper", "rubber, vulcanized", "steel"};
                    reference_value = new String[] {"7.0E+10", "9.0E+10", "1.1E+11", "1.6E+11", "1.6E+11", "7.0E+10", "3.1E+08", "2.8E+08", "9.7E+10", "1.4E+10", "1.9E+11"};
                    reference_unit = "Pa(N/m²)";
                }else{
                    reference_title = new String[] {"aluminum", "brass,bronze", "cast-iron,gray", "cast-iron,malleable", "concrete,reinforced", "glass", "lead", "lucite", "copper", "rubber,vulcanized", "steel"};
                    // Strings such as "10E+06" parse as 1.0E7 even though the part before the
                    // exponent has two digits.
                    reference_value = new String[] {"10E+06", "13E+06", "16E+06", "23E+06", "25E+06", "10E+06", "4.5E+04", "4E+04", "14E+06", "2E+06", "28E+06"};
                    reference_unit = "psi(lbf/in²)";
                }
                break;
        }

        // Every value string must parse as a double, because Double.parseDouble throws
        // NumberFormatException on text it cannot read. One failing entry would stop onCreate
        // before the list is filled.
        reference_value_double = new Double[reference_value.length];
        for(int a=0;a<reference_value.length;a++){
            reference_value_double[a] = Double.parseDouble(reference_value[a]);
        }

        // Both scans start from index 0, so a table needs at least one row. A one-row table skips
        // the loop, and its only value counts as the largest.
        Double tmp_largest_value = reference_value_double[0];
        Double tmp_smallest_value = reference_value_double[0];
        for(int i=1;i<reference_value_double.length;i++){
            if(reference_value_double[i] > tmp_largest_value){
                tmp_largest_value = reference_value_double[i];
            }
            if(reference_value_double[i] < tmp_smallest_value){
                tmp_smallest_value = reference_value_double[i];
            }
        }

        // Scale graph bars so that the largest value maps to 1000
        Double graph_scale = 1000/tmp_largest_value;
        // Bar length is value × 1000 / largest. For the Francis table, with values 0.0, 1.0 and
        // 2.0, the scale is 500 and the bars are 0, 500 and 1000.
        reference_graph_value = new int[reference_value.length];
        for(int b=0;b<reference_value.length;b++){
            // The int cast drops the fraction toward zero, so small values beside a large maximum
            // can reach 0. In the specific gravity table, Hydrogen gets 0.00009 × 1000 / 13.59 ≈
            // 0.0066, which becomes 0.
            reference_graph_value[b] = (int)(graph_scale*reference_value_double[b]);
        }

        editSearch = (EditText) findViewById(R.id.reference_et_keyword);

        reference_ll = (LinearLayout)findViewById(R.id.reference_ll);

        // The adapter gets itemList when it is built. Rows are then added with addItem, and later
        // filtering, sorting and the report all work on itemList.
        adapter = new ReferenceAdapter(itemList);

        listView = (ListView) findViewById(R.id.reference_lv);
        listView.setAdapter(adapter);

        // Rows go in switch order, which is also the order a search edit or a sort reset brings
        // back.
        for(int c=0;c<reference_title.length;c++){
            adapter.addItem(reference_title[c], reference_value[c], reference_unit, reference_graph_value[c]);
        }

        // list and arraylist keep the titles in switch order. The search loop relies on that order
        // to map a matching title back to the row arrays by index.
        list = new ArrayList<>(Arrays.asList(reference_title));
        arraylist = new ArrayList<>();
        arraylist.addAll(list);

        //LISTENER: EDITSEARCH TEXT_CHANGE
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only this callback does any work. Every edit, including deleting text, re-runs
            // search_eq over the full table with the box's current text.
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the box again rather than using s; both hold the text after the edit.
                String text = editSearch.getText().toString();
                search_eq(text);
            }
        });

        // Tapping a row ends this screen and hands the row's value back to the caller.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItemAtPosition goes through the adapter, so position follows the current
                // filtered and sorted order, not switch order.
                ReferenceItem data = (ReferenceItem)parent.getItemAtPosition(position);

                // Return the selected value to the calling activity
                intent = new Intent();

                // The value goes back as its original string, such as "0.013", not as the parsed
                // double, and the unit is not included.
                intent.putExtra("reference_value_return", data.getValue());
                // The result code and Intent go to the activity that started this one for a
                // result, and finish closes this screen right after.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Rebuilds itemList from the full table. An empty query restores every row in switch order.
     * Any other query keeps rows whose title contains it, ignoring case; for example, "iron" in
     * the Hazen–Williams table keeps the Cast-Iron, Ductile Iron, Galvanized iron and Wrought iron
     * rows. Any sort is dropped, so the sort icon and sort_order go back to the unsorted state. It
     * reads mMenu, so it must only run after onCreateOptionsMenu has set it.
     */
    public void search_eq(String charText){
        // Clearing first makes each call independent of earlier filters; without it, rows would
        // pile up on every keystroke.
        itemList.clear();

        // Resetting here means any change to the search text cancels a sort, and the next tap on
        // sort starts again from ascending.
        MenuItem item = mMenu.findItem(R.id.reference_menu_sort);
        item.setIcon(R.drawable.ic_baseline_sort_black_24px);
        sort_order = 0;

        if (charText.length() == 0) {

            for(int i=0;i<reference_title.length;i++){
                adapter.addItem(reference_title[i], reference_value[i], reference_unit, reference_graph_value[i]);
            }

        } else {

            // Index i in arraylist is the same row index in reference_title, reference_value and
            // reference_graph_value, so a match adds the complete row.
            for (int i=0;i<arraylist.size();i++){
                // Both sides are lower-cased, so "CAST" and "cast" match the same titles.
                if (arraylist.get(i).toLowerCase().contains(charText.toLowerCase())) {
                    adapter.addItem(reference_title[i], reference_value[i], reference_unit, reference_graph_value[i]);
                }
            }

        }
        // The adapter redraws from the rebuilt itemList only after this notification.
        adapter.notifyDataSetChanged();
    }


    /**
     * Inflates the sort and about items and keeps the Menu, so search_eq and the sort handler can
     * change the sort icon later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reference_menu, menu);
        mMenu = menu;
        return true;
    }

    /**
     * Handles the toolbar items. The sort item runs a three-step cycle driven by sort_order, and
     * the about item opens a WebDialog for the current table.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.reference_menu_sort:
                // sort_order picks the step this tap performs. After the switch it moves on by one
                // and wraps from 3 to 0, so the taps go ascending, descending, reset, then
                // ascending again.
                switch (sort_order){
                    case 0:
                        // Compares parsed numbers rather than strings, so in the valve table
                        // "9.00" comes before "10.00", although text order would put "10.00"
                        // first.
                        Comparator<ReferenceItem> sort_ascending = new Comparator<ReferenceItem>() {
                            @Override
                            public int compare(ReferenceItem lhs, ReferenceItem rhs) {

                                // Returns -1, 0 or 1 from the numeric comparison, and each call
                                // parses both strings again.
                                return Double.parseDouble(lhs.getValue()) < Double.parseDouble(rhs.getValue()) ? -1 :
                                        (Double.parseDouble(lhs.getValue()) == Double.parseDouble(rhs.getValue()) ? 0 : 1);

                            }
                        };
                        // Sorts itemList in place, so only rows kept by the current search are
                        // ordered. Collections.sort is stable, so rows with equal values keep
                        // their current relative order.
                        Collections.sort(itemList, sort_ascending);
                        adapter.notifyDataSetChanged();
                        // The icon now shows what the next tap will do.
                        item.setIcon(R.drawable.ic_baseline_sort_reverse_black_24px);

                        //SHOW SNACKBAR
                        Snackbar.make(getWindow().getDecorView().getRootView(), "SORT ASCENDING ORDER", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        break;
                    case 1:
                        Comparator<ReferenceItem> sort_descending = new Comparator<ReferenceItem>() {
                            @Override
                            public int compare(ReferenceItem lhs, ReferenceItem rhs) {

                                // Same comparison with the signs swapped, so larger values come
                                // first.
                                return Double.parseDouble(lhs.getValue()) < Double.parseDouble(rhs.getValue()) ? 1 :
                                        (Double.parseDouble(lhs.getValue()) == Double.parseDouble(rhs.getValue()) ? 0 : -1);

                            }
                        };
                        Collections.sort(itemList, sort_descending);
                        adapter.notifyDataSetChanged();
                        item.setIcon(R.drawable.ic_baseline_sort_reset_black_24px);

                        //SHOW SNACKBAR
                        Snackbar.make(getWindow().getDecorView().getRootView(), "SORT DESCENDING ORDER", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        break;
                    case 2:
                        // A reset re-runs the filter with the current search text, which rebuilds
                        // itemList in switch order. search_eq also sets sort_order to 0 and
                        // restores the plain sort icon.
                        String text = editSearch.getText().toString();
                        search_eq(text);
                        // search_eq has just set sort_order to 0. Setting it back to 2 lets the
                        // increment below wrap it to 0; without this line it would end at 1, and
                        // the next tap would sort descending instead of ascending.
                        sort_order = 2;

                        //SHOW SNACKBAR
                        Snackbar.make(getWindow().getDecorView().getRootView(), "SORT RESET", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        break;
                }
                sort_order++;
                // The wrap keeps sort_order between 0 and 2.
                if(sort_order == 3){
                    sort_order = 0;
                }
                return true;
            case R.id.reference_menu_about:
                // Passes the table name without the "ref : " prefix, the same text the toolbar
                // shows.
                Intent intent = new Intent(getApplicationContext(), WebDialog.class);
                intent.putExtra("eq_name_text", eq_name_text);
                startActivity(intent);
                return true;
            default:
                // Items not handled here go to the superclass, whose answer is returned.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Appends this table to the shared report text in start and opens the report screen. Rows come
     * from itemList, so the report holds only the rows left by the current search, in the current
     * sort order. The View parameter fits the signature Android uses for click handlers named in a
     * layout.
     */
    public void reference_create_report(View view){
        // Header example: eq_id "ref : runoff coefficient" becomes "[ REF : RUNOFF COEFFICIENT ]"
        // followed by a newline.
        start.eq_report_text = start.eq_report_text + "[ " + eq_id.toUpperCase() + " ]\n";
        for(int i=0;i<itemList.size();i++){
            // Each row becomes "- title : value unit". For a dimensionless table, the empty unit
            // leaves a trailing space, as in "- Lawns(Sandy soil : flat : 2%) : 0.1 ".
            start.eq_report_text = start.eq_report_text + "- " + itemList.get(i).getTitle() + " : " + itemList.get(i).getValue() + " " + itemList.get(i).getUnit() + "\n";
        }
        // The extra newline leaves a blank line between this section and any text appended later.
        start.eq_report_text = start.eq_report_text + "\n";
        // The report text is fully updated before the report screen starts.
        Intent intent_report = new Intent(reference.this, report.class);
        startActivity(intent_report);
    }

}
