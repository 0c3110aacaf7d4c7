/*
 * Main screen of the calculator: it lists every equation and reference table under five tabs,
 * opens the matching screen when an entry is tapped, and owns the app-wide settings. onCreate
 * loads the saved settings from the "setting" preferences into static fields, which any class in
 * the package can read without an instance of this activity. The settings dialog in main_setting
 * rewrites the same fields and keys. The drawer, the options menu and three floating buttons lead
 * to the search, calculator, converter, report, about and quick-start screens. A quick-start
 * dialog appears once for each newly installed version code.
 */
package obvonix.hcpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * Activity behind the main screen; it is registered as the navigation drawer's listener, so drawer
 * taps arrive in onNavigationItemSelected.
 */
public class start extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    final static String h_calc_version = "pro";
    static String eq_report_text = "";
    final Context context = this;
    static boolean setting_unit; // true : SI , false : USCS
    static boolean setting_angle; // true : Degree , false : Radian
    static int setting_dp; // decimal places
    static int setting_solver_step; // 0,1,2
    /**
     * Position of the chosen entry in the search-engine spinner, saved as a plain index, so
     * reordering the spinner's entries changes what a saved value means.
     */
    static int setting_search_engine;
    static boolean setting_fullscreen;
    /**
     * Format pattern built from setting_dp, for example "%,.5f" when setting_dp is 5; it groups
     * thousands and rounds to that many decimals, so 1234.5 formats as "1,234.50000".
     */
    static String dp_format;
    /**
     * Step size that matches setting_solver_step: 0 gives 1E-4, 1 gives 1E-5 and 2 gives 1E-6; it
     * is set in onCreate and again when the settings dialog is confirmed.
     */
    static Double solver_step_value;
    static boolean setting_search_button;
    static String eq_id_backup;
    /**
     * Scratch fields that all five list click handlers overwrite on every tap, so they hold only
     * the most recent selection.
     */
    Intent intent;
    String eq_id;
    SharedPreferences setting;
    /**
     * Editor kept as a field so the settings dialog's OK handler can write through it without
     * reopening the preferences.
     */
    SharedPreferences.Editor editor;

    /**
     * Entries for the "general" tab. Each label is also the id passed to the next screen, so
     * renaming an entry changes what gets opened. A label that begins with "ref :" opens the
     * reference screen rather than the equation screen.
     */
    static final String[] lv0_menu = {
            "flow section property : circular",
            "flow section property : rectangular",
            "flow section property : trapezoidal",
            "flow section property : triangular",
            "flow section property : parabolic",
            "hydraulic radius",
            "hydraulic diameter",

            "reynolds number : dynamic viscosity",
            "reynolds number : kinematic viscosity",
            "froude number",
            "weber number",
            "mach number",
            "euler number",

            "continuity equation : velocity",
            "continuity equation : discharge",

            "bernoulli equation : pressure",
            "bernoulli equation : velocity",
            "bernoulli equation : elevation",

            "ref : properties of water : specific weight",
            "ref : properties of water : density",
            "ref : properties of water : dynamic viscosity",
            "ref : properties of water : kinematic viscosity",
            "ref : properties of water : surface tension",
            "ref : properties of water : modulus of elasticity",
            "ref : properties of water : vapor pressure",
            "ref : properties of water : enthalpy of vaporization",
            "ref : properties of water : specific heat",
            "ref : properties of water : thermal conductivity",
            "ref : properties of water : prandtl number",
            "ref : properties of water : volume expansion coefficient",
            "ref : properties of water : sound speed",
            "ref : properties of water : bulk modulus",

            "ref : specific gravity",
            "ref : roughness height",
            "ref : modulus of elasticity of material"
    };

    /**
     * Entries for the "open channel" tab; they follow the same label-as-id and "ref :" prefix
     * rules as lv0_menu.
     */
    static final String[] lv1_menu = {
            "hydraulic mean depth",

            "manning formula",
            "manning formula : circular",
            "manning formula : rectangular",
            "manning formula : trapezoidal",
            "manning formula : triangular",
            "manning formula : parabolic",
            "ref : manning roughness coefficient",
            "normal depth : circular",
            "normal depth : rectangular",
            "normal depth : trapezoidal",
            "normal depth : triangular",
            "normal depth : parabolic",

            "kutter formula",
            "kutter formula : circular",
            "kutter formula : rectangular",
            "kutter formula : trapezoidal",
            "kutter formula : triangular",
            "kutter formula : parabolic",

            "critical depth : circular",
            "critical depth : rectangular",
            "critical depth : trapezoidal",
            "critical depth : triangular",
            "critical depth : parabolic",

            "hydraulic jump"
    };
    /**
     * Entries for the "pipe flow" tab; a few labels contain en dashes, and those dashes are part
     * of the id that is passed on.
     */
    static final String[] lv2_menu = {
            "entry length",

            "hazen–williams equation : discharge",
            "hazen–williams equation : head",
            "ref : hazen–williams roughness coefficient",

            "darcy–weisbach equation : discharge",
            "darcy–weisbach equation : head",
            "darcy friction factor : laminar flow",
            "darcy friction factor : turbulent flow : colebrook–white equation",
            "darcy friction factor : turbulent flow : swamee–jain equation",
            "darcy friction factor : turbulent flow : alternatively",

            "minor loss : entrance",
            "minor loss : submerged discharge",
            "minor loss : sudden contraction",
            "minor loss : sudden expansion",
            "minor loss : gradual contraction",
            "minor loss : gradual expansion",
            "minor loss : bending",
            "minor loss : elbow",
            "ref : elbow loss coefficient",
            "minor loss : valve",
            "ref : valve loss coefficient",

            "discharge in parallel pipes",
            "equivalent length of pipe",

            "water hammer : wave travel time",
            "water hammer : speed of pressure wave : rigid pipe",
            "water hammer : speed of pressure wave : elastic pipe",
            "water hammer : sudden closure",
            "water hammer : gradual closure",

            "obstruction flowmeter : orifice",
            "obstruction flowmeter : nozzle",
            "obstruction flowmeter : venturi",

    };

    /**
     * Entries for the "weir/pump" tab; the "ref :" entries among them go to the reference screen.
     */
    static final String[] lv3_menu = {
            "weir : rectangular : full width : discharge",
            "weir : rectangular : full width : head",
            "weir : rectangular : side contractions : discharge",
            "weir : rectangular : side contractions : head",
            "weir : rectangular : francis formula : discharge",
            "weir : rectangular : francis formula : head",
            "weir : cipoletti : discharge",
            "weir : cipoletti : head",
            "weir : triangular : discharge",
            "weir : triangular : head",
            "weir : triangular : kindsvater-shen equation : discharge",
            "weir : triangular : kindsvater-shen equation : head",
            "weir : broad crested : discharge",
            "weir : broad crested : head",

            "side overflow weir : discharge",
            "side overflow weir : head",

            "orifice : velocity",
            "orifice : head",

            "large rectangular orifice : free discharge",
            "large rectangular orifice : submerged",
            "large rectangular orifice : partially submerged",

            "time to empty tank",
            "ref : orifice discharge coefficient",

            "underflow gates",

            "pump : pressure to head",
            "pump : mass flow to volumetric flow",
            "pump : net positive suction head : head",
            "pump : net positive suction head : pressure",
            "pump : head",
            "pump : power",
            "pump : torque",
            "pump : temperature rise",
            "pump : specific speed at BEP"
    };
    /**
     * Entries for the "hydrology" tab; the time-of-concentration methods alternate with their "ref
     * :" coefficient tables.
     */
    static final String[] lv4_menu = {
            "rational method : peak discharge",
            "ref : runoff coefficient",
            "time of concentration : US FAA",
            "time of concentration : kinematic wave",
            "ref : manning overland flow roughness coefficient",
            "time of concentration : kerby",
            "ref : kerby retardance coefficient",
            "time of concentration : kirpich",
            "ref : kirpich adjustment factor",
            "time of concentration : izzard",
            "ref : izzard retardance factor"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the whole screen, restores the saved settings and applies them, then checks
        // whether the quick-start dialog is due for this install.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //엑션바 글자색 설정
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        //엑션바 폰트사이즈
        toolbar.setTitleTextAppearance(this, R.style.TextAppearance_AppCompat_Title);

        // Kept in a local because the same button is shown or hidden further down, once the
        // search-button setting has been read.
        final FloatingActionButton fab_search = (FloatingActionButton) findViewById(R.id.fab_search);
        fab_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(start.this, search.class);
                startActivity(intent);
            }
        });

        final FloatingActionButton fab_calc = (FloatingActionButton) findViewById(R.id.fab_calc);
        fab_calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(start.this, simple_calculator.class);
                startActivity(intent);
            }
        });

        final FloatingActionButton fab_conv = (FloatingActionButton) findViewById(R.id.fab_conv);
        fab_conv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the converter's shared input with "1" before launch, so the converter
                // opens with a unit value rather than whatever was left from an earlier use.
                equation.converter_input_value = "1";
                Intent intent = new Intent(start.this, simple_converter.class);
                startActivity(intent);
            }
        });


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer; syncState below makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

//        ListView 첫번째 탭 'general' 에 대한 설정. 5개 ListView : lv0, lv1, lv2, lv3, lv4


        final ArrayAdapter adapter_0 = new ArrayAdapter(this, R.layout.card_equation_hydraulic, R.id.card_table_label, lv0_menu);
        // Each of the five lists uses the card row layout and fills its card_table_label text view
        // with the plain string from its menu array.
        ListView lv0 = (ListView) findViewById(R.id.lv0);
        lv0.setAdapter(adapter_0);

        //        ListView 두번째 탭  'open channel' 에 대한 설정

        final ArrayAdapter adapter_1 = new ArrayAdapter(this, R.layout.card_equation_hydraulic, R.id.card_table_label, lv1_menu);
        ListView lv1 = (ListView) findViewById(R.id.lv1);
        lv1.setAdapter(adapter_1);

        //        ListView 세번째 탭  'pipe flow' 에 대한 설정

        final ArrayAdapter adapter_2 = new ArrayAdapter(this, R.layout.card_equation_hydraulic, R.id.card_table_label, lv2_menu);
        ListView lv2 = (ListView) findViewById(R.id.lv2);
        lv2.setAdapter(adapter_2);

        //        ListView 네번째 탭  'weir / pump' 에 대한 설정

        final ArrayAdapter adapter_3 = new ArrayAdapter(this, R.layout.card_equation_hydraulic, R.id.card_table_label, lv3_menu);
        ListView lv3 = (ListView) findViewById(R.id.lv3);
        lv3.setAdapter(adapter_3);

        //        ListView 다섯번째 탭  'hydrology' 에 대한 설정

        final ArrayAdapter adapter_4 = new ArrayAdapter(this, R.layout.card_equation_hydraulic, R.id.card_table_label, lv4_menu);
        ListView lv4 = (ListView) findViewById(R.id.lv4);
        lv4.setAdapter(adapter_4);


//        프로그램의 주요 설정 부분인 setting 가져오기 및 default 값 부여하기

        setting = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Every read below passes a default, so a first run with empty preferences starts with SI
        // units, degrees, 5 decimals, solver step index 1, search engine 0, fullscreen on and the
        // floating buttons visible.
        editor = setting.edit();
        setting_unit = setting.getBoolean("SETTING_UNIT", true); // true = SI , false = USCS
        setting_angle = setting.getBoolean("SETTING_ANGLE", true); // true = Degree , false = Radian
        setting_dp = setting.getInt("SETTING_DP", 5); // default = 5 decimal place
        // The format is rebuilt from the loaded decimal count here, and again whenever the dialog
        // saves a new one.
        dp_format = "%,." + setting_dp + "f";


        setting_solver_step = setting.getInt("SETTING_SOLVER_STEP", 1); // default = 1E-5

        // Maps the stored spinner index to a step size, with the same mapping as the OK handler in
        // main_setting; with the default index 1 the step is 1E-5.
        switch (setting_solver_step) {
            case 0:
                solver_step_value = 1E-4;
                break;
            case 1:
                solver_step_value = 1E-5;
                break;
            case 2:
                solver_step_value = 1E-6;
                break;
        }

        setting_search_engine = setting.getInt("SETTING_SEARCH_ENGINE", 0); // default = 0
        setting_fullscreen = setting.getBoolean("SETTING_FULLSCREEN", true); // default = true

        // The fullscreen flag is set or cleared explicitly in both cases, so the window always
        // matches the saved value.
        if (setting_fullscreen == true) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setting_search_button = setting.getBoolean("SETTING_SEARCH_BUTTON", true); // default = true

        // The three floating buttons share one setting and are always shown or hidden together.
        if (setting_search_button == true) {
            fab_search.show();
            fab_calc.show();
            fab_conv.show();
        } else {
            fab_search.hide();
            fab_calc.hide();
            fab_conv.hide();
        }


//        TAB 설정부분



        final TabHost tabHost = (TabHost) findViewById(R.id.eq_TabHost);
        // setup() must run before tabs are added, because this TabHost is looked up by id and not
        // hosted by a TabActivity.
        tabHost.setup();

        TabHost.TabSpec specs;

        // Tab 1 /////////////////////////////////////////////////

        specs = tabHost.newTabSpec("Tab Spec 0");
        // Each tab shows one layout container (tab0 to tab4); the indicator is the label shown on
        // the tab.
        specs.setContent(R.id.tab0);
        specs.setIndicator("general");
        tabHost.addTab(specs);

        // Tab 2 /////////////////////////////////////////////////

        specs = tabHost.newTabSpec("Tab Spec 1");
        specs.setContent(R.id.tab1);
        specs.setIndicator("open channel");
        tabHost.addTab(specs);

        // Tab 3 /////////////////////////////////////////////////

        specs = tabHost.newTabSpec("Tab Spec 2");
        specs.setContent(R.id.tab2);
        specs.setIndicator("pipe flow");
        tabHost.addTab(specs);

        // Tab 4 /////////////////////////////////////////////////

        specs = tabHost.newTabSpec("Tab Spec 3");
        specs.setContent(R.id.tab3);
        specs.setIndicator("weir/pump");
        tabHost.addTab(specs);

        // Tab 5 /////////////////////////////////////////////////

        specs = tabHost.newTabSpec("Tab Spec 4");
        specs.setContent(R.id.tab4);
        specs.setIndicator("hydrology");
        tabHost.addTab(specs);

        //ListView 안 Item 을 클릭했을 때 Method 설정 및 Intent 생성
        lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped label itself becomes the id for the next screen; for example "froude
                // number" goes to the equation screen with eq_id "froude number".
                eq_id = (String) adapterView.getItemAtPosition(i);

                // Routes on the first five characters. Every label in these arrays is longer than
                // five characters, so substring does not go out of range. "ref : roughness height"
                // starts with "ref :" and opens the reference screen.
                if (eq_id.substring(0, 5).equals("ref :")) {
                    intent = new Intent(getApplicationContext(), reference.class);
                } else {
                    intent = new Intent(getApplicationContext(), equation.class);
                }
                // Both target screens get the same "eq_id" extra, so they are expected to look up
                // content by the full label string.
                intent.putExtra("eq_id", eq_id);
                startActivity(intent);
            }
        });

        // Same routing as lv0's handler, applied to the open-channel list.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                eq_id = (String) adapterView.getItemAtPosition(i);

                if (eq_id.substring(0, 5).equals("ref :")) {
                    intent = new Intent(getApplicationContext(), reference.class);
                } else {
                    intent = new Intent(getApplicationContext(), equation.class);
                }
                intent.putExtra("eq_id", eq_id);
                startActivity(intent);
            }
        });

        // Same routing as lv0's handler, applied to the pipe-flow list.
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                eq_id = (String) adapterView.getItemAtPosition(i);

                if (eq_id.substring(0, 5).equals("ref :")) {
                    intent = new Intent(getApplicationContext(), reference.class);
                } else {
                    intent = new Intent(getApplicationContext(), equation.class);
                }
                intent.putExtra("eq_id", eq_id);
                startActivity(intent);
            }
        });

        // Same routing as lv0's handler, applied to the weir/pump list.
        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                eq_id = (String) adapterView.getItemAtPosition(i);

                if (eq_id.substring(0, 5).equals("ref :")) {
                    intent = new Intent(getApplicationContext(), reference.class);
                } else {
                    intent = new Intent(getApplicationContext(), equation.class);
                }
                intent.putExtra("eq_id", eq_id);
                startActivity(intent);
            }
        });

        // Same routing as lv0's handler, applied to the hydrology list.
        lv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                eq_id = (String) adapterView.getItemAtPosition(i);

                if (eq_id.substring(0, 5).equals("ref :")) {
                    intent = new Intent(getApplicationContext(), reference.class);
                } else {
                    intent = new Intent(getApplicationContext(), equation.class);
                }
                intent.putExtra("eq_id", eq_id);
                startActivity(intent);
            }
        });



//        새 버전이 처음 실행되면 quick start 안내를 띄움

        SharedPreferences myPrefs = getSharedPreferences("VER", Context.MODE_PRIVATE);
        // Compares the installed version code with the last one saved in the "VER" preferences. If
        // the package lookup throws, the exception is swallowed and the dialog is skipped.
        try {
            int newestVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // A missing value reads as 0, so a first install always has a lower stored version and
            // shows the dialog.
            int lastVersion = myPrefs.getInt("version", 0);
            if (lastVersion < newestVersion) {

                // The dialog is shown before the new version is saved, so it appears once for each
                // version increase and not again on later launches of the same version.
                quick_start();

                // Save
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("version", newestVersion);
                // commit writes synchronously, so the saved version is on disk before onCreate
                // returns.
                editor.commit();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer and only leaves the activity when the drawer is
        // already closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start, menu);
        // Returning true makes the inflated menu visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();

        // Only the settings item is handled here; any other item falls through to the superclass.
        if (id == R.id.action_settings) {
            main_setting();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the settings dialog, preset from the static fields. Nothing is stored until OK is
     * pressed; CANCEL closes the dialog and leaves the fields and preferences untouched.
     */
    public void main_setting() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the AlertDialog supplies the container when setView is
        // applied.
        final View settingsView = layoutInflater.inflate(R.layout.dia_setting, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("SETTING");

//        라디오버튼 기본 설정 default (unit & angle 설정)

        final RadioButton rbtn_unit1 = (RadioButton) settingsView.findViewById(R.id.rbtn_unit_si);
        final RadioButton rbtn_unit2 = (RadioButton) settingsView.findViewById(R.id.rbtn_unit_uscs);
        // The two buttons in each pair are set to opposite states, so exactly one shows as checked
        // whatever the current value is.
        rbtn_unit1.setChecked(setting_unit);
        rbtn_unit2.setChecked(!setting_unit);

        final RadioButton rbtn_angle1 = (RadioButton) settingsView.findViewById(R.id.rbtn_angle_deg);
        final RadioButton rbtn_angle2 = (RadioButton) settingsView.findViewById(R.id.rbtn_angle_rad);
        rbtn_angle1.setChecked(setting_angle);
        rbtn_angle2.setChecked(!setting_angle);

//             디폴트 seekbar value 설정

        SeekBar sb_decimal_places = (SeekBar) settingsView.findViewById(R.id.sb_decimal_places);

        // The seek bar's progress is the decimal count itself; moving it changes only the label
        // below until OK reads the final progress.
        sb_decimal_places.setProgress(setting_dp);

        final TextView tv = (TextView) settingsView.findViewById(R.id.main_setting_title3);

        tv.setText("❚ Decimal Places : " + setting_dp);

        // Keeps the label in step with the bar while dragging, for example showing "Decimal Places
        // : 3" as soon as progress reaches 3.
        sb_decimal_places.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tv.setText("❚ Decimal Places : " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

//            default solver step 설정

        Spinner spn_solver_step = (Spinner) settingsView.findViewById(R.id.spn_trial_error_method_step);
        // Spinner positions line up with the 0, 1, 2 solver step codes, so the spinner's entries
        // must stay in the order 1E-4, 1E-5, 1E-6.
        spn_solver_step.setSelection(setting_solver_step);

//            default search_engine 설정

        Spinner spn_search_engine = (Spinner) settingsView.findViewById(R.id.spn_search_engine);
        // Preselects the saved search engine by its stored position.
        spn_search_engine.setSelection(setting_search_engine);

//            default fullscreen 설정

        final Switch sw_fullscreen = (Switch) settingsView.findViewById(R.id.sw_fullscreen);
        // The two switches start from the current settings, so pressing OK without changes writes
        // back the same values.
        sw_fullscreen.setChecked(setting_fullscreen);

//            default search button 설정

        final Switch sw_search_button = (Switch) settingsView.findViewById(R.id.sw_searchbutton);
        sw_search_button.setChecked(setting_search_button);

//            OK 버튼 누를 시

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Only the first button of each pair is read; true means SI and degrees, matching
                // the defaults used in onCreate.
                setting_unit = rbtn_unit1.isChecked();
                setting_angle = rbtn_angle1.isChecked();
                // The bar is looked up again from the dialog view; it is the same widget that was
                // preset above.
                setting_dp = ((SeekBar) settingsView.findViewById(R.id.sb_decimal_places)).getProgress();

                // The format is rebuilt at once so the new precision applies from now on without
                // restarting.
                dp_format = "%,." + setting_dp + "f";

                Spinner spn_solver_step = (Spinner) settingsView.findViewById(R.id.spn_trial_error_method_step);
                // The selected position becomes the stored code, then the switch below turns it
                // into the step value, just as onCreate does.
                setting_solver_step = spn_solver_step.getSelectedItemPosition();

                switch (setting_solver_step) {
                    case 0:
                        solver_step_value = 1E-4;
                        break;
                    case 1:
                        solver_step_value = 1E-5;
                        break;
                    case 2:
                        solver_step_value = 1E-6;
                        break;
                }

                Spinner spn_search_engine = (Spinner) settingsView.findViewById(R.id.spn_search_engine);
                setting_search_engine = spn_search_engine.getSelectedItemPosition();

                // The fullscreen change is applied to this window right away, not only on the next
                // launch.
                setting_fullscreen = sw_fullscreen.isChecked();

                if (setting_fullscreen == true) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                setting_search_button = sw_search_button.isChecked();
                // The buttons are looked up again on the activity because the locals from onCreate
                // are out of reach in this handler.
                final FloatingActionButton fab_search = (FloatingActionButton) findViewById(R.id.fab_search);
                final FloatingActionButton fab_calc = (FloatingActionButton) findViewById(R.id.fab_calc);
                final FloatingActionButton fab_conv = (FloatingActionButton) findViewById(R.id.fab_conv);

                if (setting_search_button == true) {
                    fab_search.show();
                    fab_calc.show();
                    fab_conv.show();
                } else {
                    fab_search.hide();
                    fab_calc.hide();
                    fab_conv.hide();
                }

                // The same keys that onCreate reads, so these values are restored on the next
                // launch.
                editor.putBoolean("SETTING_UNIT", setting_unit);
                editor.putBoolean("SETTING_ANGLE", setting_angle);
                editor.putInt("SETTING_DP", setting_dp);
                editor.putInt("SETTING_SOLVER_STEP", setting_solver_step);
                editor.putInt("SETTING_SEARCH_ENGINE", setting_search_engine);
                editor.putBoolean("SETTING_FULLSCREEN", setting_fullscreen);
                editor.putBoolean("SETTING_SEARCH_BUTTON", setting_search_button);
                // commit is synchronous, so the preferences are saved before the dialog closes.
                editor.commit();

                dialog.dismiss();
            }
        });

        // A null listener makes CANCEL simply close the dialog.
        builder.setNegativeButton("CANCEL", null);
        builder.setView(settingsView);
        builder.show();
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer item either starts an activity or opens a dialog; the converter entry seeds
        // its input with "1", as the floating button does.
        if (id == R.id.nav_search) {
            Intent intent = new Intent(this, search.class);
            startActivity(intent);
        } else if (id == R.id.nav_report) {
            Intent intent = new Intent(this, report.class);
            startActivity(intent);
        } else if (id == R.id.nav_calculator) {
            Intent intent = new Intent(this, simple_calculator.class);
            startActivity(intent);
        } else if (id == R.id.nav_converter) {
            equation.converter_input_value = "1";
            Intent intent = new Intent(this, simple_converter.class);
            startActivity(intent);
        } else if (id == R.id.nav_setting) {
            main_setting();
        } else if (id == R.id.nav_about) {
            about();
        } else if (id == R.id.nav_quick_start) {
            quick_start();
        } else if (id == R.id.nav_pro) {
            go_pro_version();
        } else if (id == R.id.nav_contact) {
            contact();
        }

        // The drawer is closed after every selection, and returning true marks the item as handled
        // and selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows the about layout in a dialog without a title and with a single OK button that closes
     * it.
     */
    private void about() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setView(getLayoutInflater().inflate(R.layout.about_dialog_layout, null));
        // The no-title feature is requested before show because window features have to be set
        // before the dialog's content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Same dialog setup as about(), but with the quick-start layout; onCreate calls it on a
     * version change and the drawer calls it on demand.
     */
    private void quick_start() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setView(getLayoutInflater().inflate(R.layout.quick_start_dialog_layout, null));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    private void update_info() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("UPDATE");
        builder.setMessage("Hydraulic CALC" + "\n" +
                "Version Information : " + "2.30" + "\n\n" +
                "❚ Simple CONV(built-in unit converter)" + "\n" +
                "  New Release. Try it !!" + "\n" + "  (tab the '<' button in the input window)" + "\n\n" +
                "❚ Reference window Update.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Opens the app's store page through the market URI scheme with an ACTION_VIEW intent.
     */
    private void go_pro_version() {
        Uri uri = Uri.parse("market://details?id=obvonix.hcpro");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * Builds a plain-text send intent with a fixed recipient, subject and body, and leaves the
     * choice of mail app to the system.
     */
    private void contact() {
        Intent email = new Intent(android.content.Intent.ACTION_SEND);
        email.setType("text/plain");
        email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hydraulic CALC");
        email.putExtra(android.content.Intent.EXTRA_TEXT, "Please send me any opinions, bug reports or suggestions about Hydraulic CALC.\n\nThose will be reflected in the following updates.\n\nThanks.\n\n====================");
        startActivity(email);
    }



    /**
     * Takes a View so its signature matches what the framework requires for handlers named in a
     * layout's onClick attribute; it opens the report screen.
     */
    public void report(View v) {
        Intent intent = new Intent(this, report.class);
        startActivity(intent);
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }
}
