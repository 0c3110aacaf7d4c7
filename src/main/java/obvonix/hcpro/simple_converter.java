/*
 * A unit converter screen: the user picks a category and a source unit, types a value, and sees
 * that value converted into every unit of the category. unit_item_change loads three parallel
 * tables for the chosen category (names, per-base factors and to-base factors) and refills the
 * source-unit spinner. simple_unit_converter then rebuilds the result list from those tables, the
 * typed text and the decimal-place setting. The list can be sorted from the menu, a row can be
 * tapped to return its unformatted value to the caller, and a text report of the current results
 * can be appended to a shared buffer.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class simple_converter extends AppCompatActivity {

    /**
     * spn_unit selects the category and spn_unit_from selects the source unit; spn_unit_from is
     * only assigned inside unit_item_change, so it stays null until that method has run.
     */
    Spinner spn_unit, spn_unit_from;
    EditText input_value;
    /**
     * Names of the units in the current category, in table order; unit_value and unit_value_r hold
     * the matching factors at the same indices.
     */
    String[] unit_name;
    DecimalFormat conv_df;
    /**
     * Scratch values reused by each run of simple_unit_converter: the parsed input, the current
     * target factor, the source unit's to-base factor and the exact product.
     */
    BigDecimal unit_input_value, unit_item_value, unit_base_value, unit_conv_value;
    ListView conv_item_listview;
    /**
     * Unformatted results, indexed like unit_name and not like the possibly sorted itemList, which
     * is why a list click maps the row back by unit name before reading this array.
     */
    Double[] conv_value;
    String[] conv_value_text;
    Intent intent;
    /**
     * Index of the source unit preselected when a category is loaded; unit_item_change sets it in
     * every case.
     */
    int conv_item_default;
    /**
     * Stays null until onCreateOptionsMenu runs, so any use of it must be guarded by
     * sort_icon_change.
     */
    Menu mMenu;

    /**
     * Spinner positions of this array are the case numbers in unit_item_change, so the order here
     * must match those cases one for one.
     */
    final String[] unit_item = {"Length and Distance", "Area", "Volume",
            "Flow Rate", "Weight and Mass", "Pressure", "Density", "Time", "Velocity",
            "Acceleration", "Force", "Power", "Torque", "Dynamic Viscosity",
            "Kinematic Viscosity"};
    /**
     * Rows shown in the list, one per unit; sorting reorders this list in place, and
     * simple_unit_converter clears and refills it in unit_name order.
     */
    ArrayList<ConverterItem> itemList = new ArrayList<>();
    ConverterAdapter converter_adapter;

    int sort_order = 0;
    // 0 = asc, 1 = dsc, 2 = reset

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_converter);

        // Applies the fullscreen preference held in the start class each time the screen is
        // created.
        if (start.setting_fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Toolbar simple_converter_tb = findViewById(R.id.simple_converter_tb);
        setSupportActionBar(simple_converter_tb);

        spn_unit = findViewById(R.id.converter_spn_unit);
        ArrayAdapter unit_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, unit_item);
        unit_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_unit.setAdapter(unit_adapter);

        input_value = findViewById(R.id.converter_et_input);
        // The input starts with the text held in equation.converter_input_value.
        input_value.setText(equation.converter_input_value);

        // Order matters: unit_item_change must run first because it fills unit_name and the factor
        // tables and assigns spn_unit_from. The conversion run then assigns conv_item_listview,
        // which the click listener below depends on.
        unit_item_change();
        simple_unit_converter();

        input_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, rebuilds the whole result list from
                // the current text.
                simple_unit_converter();
            }
        });

        // Registered on the view itself, so it survives the adapter swaps made by
        // unit_item_change; a new source unit reruns the conversion.
        spn_unit_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                simple_unit_converter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Loads the new category's tables and resets the source-unit spinner;
                // unit_item_change does not itself rebuild the result list.
                unit_item_change();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // conv_item_listview is set by simple_unit_converter, so this must come after the first
        // conversion run in onCreate.
        conv_item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {

                // the list may be sorted, so look up the clicked unit's original index
                int index = position;
                // Unit names are looked up with the first match winning. If no name matches, index
                // keeps the row position.
                String clicked_unit = itemList.get(position).getUnit();
                for (int i = 0; i < unit_name.length; i++) {
                    if (unit_name[i].equals(clicked_unit)) {
                        index = i;
                        break;
                    }
                }

                intent = new Intent();
                String reference_value_return;
                // A product too large for a double becomes Infinity after doubleValue, and NaN
                // also fails this test. Both are returned as "0.0" with RESULT_CANCELED rather
                // than as a number.
                if (conv_value[index] < Double.MAX_VALUE) {
                    reference_value_return = conv_value[index].toString();
                    setResult(RESULT_OK, intent);
                } else {
                    reference_value_return = "0.0";
                    setResult(RESULT_CANCELED, intent);
                }
                // The caller reads the value under the key "reference_value_return", as the
                // full-precision double text rather than the rounded list text.
                intent.putExtra("reference_value_return", reference_value_return);
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.converter_menu, menu);
        mMenu = menu;
        // From now on mMenu is non-null, so simple_unit_converter may reset the sort icon.
        sort_icon_change = true;
        return true;
    }

    /**
     * Guards every mMenu access in simple_unit_converter, which first runs from onCreate before
     * the menu exists.
     */
    private boolean sort_icon_change = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each tap advances a three-step cycle: ascending, descending, then back to table order;
        // the icon set in each step shows the next action.
        if (id ==R.id.converter_menu_sort) {
            switch (sort_order) {
                case 0:
                    Comparator<ConverterItem> asc = new Comparator<ConverterItem>() {
                        @Override
                        public int compare(ConverterItem o1, ConverterItem o2) {
                            // Orders by String.compareTo on the unit names, which is
                            // case-sensitive. For example, in Power "BTU / hour" sorts before
                            // "calories / second" because uppercase letters compare lower than
                            // lowercase ones.
                            return o1.getUnit().compareTo(o2.getUnit()) < 0 ? -1 : o1.getUnit().compareTo(o2.getUnit()) == 0 ? 0 : 1;
                        }
                    };
                    Collections.sort(itemList, asc);
                    converter_adapter.notifyDataSetChanged();
                    item.setIcon(R.drawable.ic_baseline_sort_reverse_black_24px);
                    Snackbar.make(getWindow().getDecorView().getRootView(), "SORT ASCENDING ORDER", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                    break;
                case 1:
                    Comparator<ConverterItem> dsc = new Comparator<ConverterItem>() {
                        @Override
                        public int compare(ConverterItem o1, ConverterItem o2) {
                            // Reverses the signs of the ascending comparison to give descending
                            // order by unit name.
                            return o1.getUnit().compareTo(o2.getUnit()) < 0 ? 1 : o1.getUnit().compareTo(o2.getUnit()) == 0 ? 0 : -1;
                        }
                    };
                    Collections.sort(itemList, dsc);
                    converter_adapter.notifyDataSetChanged();
                    item.setIcon(R.drawable.ic_baseline_sort_reset_black_24px);
                    Snackbar.make(getWindow().getDecorView().getRootView(), "SORT DESCENDING ORDER", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                    break;
                case 2:
                    // A rebuild refills itemList in unit_name order, which is how the reset
                    // restores the original order.
                    simple_unit_converter();
                    converter_adapter.notifyDataSetChanged();
                    item.setIcon(R.drawable.ic_baseline_sort_black_24px);
                    Snackbar.make(getWindow().getDecorView().getRootView(), "SORT RESET", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                    // simple_unit_converter() resets sort_order, restore it so it wraps to 0 below
                    sort_order = 2;
                    break;
            }

            // The steps 0, 1 and 2 wrap back to 0 here.
            sort_order++;
            if (sort_order==3)
            {
                sort_order = 0;
            }
            return true;
        }else if(id== R.id.converter_menu_clear){
            // Clearing the text fires the TextWatcher, so the list is rebuilt with an input of 0.
            input_value.setText(null);
            Snackbar.make(getWindow().getDecorView().getRootView(), "INPUT CLEAR", Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Chooses the category by the position of spn_unit and loads unit_name, unit_value and
     * unit_value_r as parallel arrays of equal length. A mismatch would make simple_unit_converter
     * index past an array. It then gives spn_unit_from a new adapter over the names and selects
     * conv_item_default. A position with no case leaves the previous tables in place.
     */
    public void unit_item_change() {

        switch (spn_unit.getSelectedItemPosition()) {

            case 0:
                //Length and Distance
                unit_name = new String[]{"kilometer (km)", "meter (m)", "centimeter (cm)",
                        "millimeter (mm)", "micrometer (μm)", "nanometer (nm)", "angstrom (Å)",
                        "mile (mi)", "yard (yd)", "foot (ft)", "inch (in)"};

                // Each entry gives how many of that unit make one base unit, where the base is the
                // entry that is "1" in both tables (here meter); for example 1 m is
                // 1.0936132983377 yd.
                unit_value = new String[]{"0.001", "1", "100", "1000", "1000000", "1000000000",
                        "10000000000", "0.00062137119223733", "1.0936132983377",
                        "3.2808398950131", "39.370078740157"};

                // Each entry gives how many base units make one of that unit; for example 1 mi is
                // 1609.344 m. A conversion multiplies the source unit's entry here by the target
                // unit's entry in unit_value.
                unit_value_r = new String[]{"1000", "1", "0.01", "0.001", "0.000001",
                        "0.000000001", "0.0000000001", "1609.344", "0.9144", "0.3048", "0.0254"};

                // Meter, the base unit of this table, is preselected.
                conv_item_default = 1;
                break;

            case 1:
                // "Area"
                unit_name = new String[]{"sq. kilometer (km²)", "hectare (ha)", "are (a)",
                        "sq. meter (m²)", "sq. centimeter (cm²)", "sq. millimeter (mm²)",
                        "sq. mile", "acre", "sq. yard (yd²)", "sq. foot (ft²)","sq. inch (in²)"};

                unit_value = new String[]{"0.000001", "0.0001", "0.01", "1", "10000", "1000000",
                        "0.00000038610215854245", "0.00024710538146717", "1.1959900463011", "10.76391041671", "1550.0031000062"};

                unit_value_r = new String[]{"1000000", "10000", "100", "1", "0.0001", "0.000001",
                        "2589988.110336", "4046.8564224", "0.83612736", "0.09290304", "0.00064516"};

                conv_item_default = 3;
                break;

            case 2:
                // "Volume"
                //m3, cm3, mm3 ,Liter, Milliliter, yd3, ft3, in3, US Fluid Ounce, UK fluid ounce, US pint, UK pint, US quart, UK quart, US gallon, UK gallon, US Barrel, UK Barrel

                unit_name = new String[]{"cubic meter (m³)", "cubic centimeter (cc, cm³)", "cubic millimeter (mm³)",
                        "liter (l)", "milliliter (ml)","cubic yard (yd³)", "cubic foot (ft³, cu ft)",
                        "cubic inch (in³, cu in)", "fluid ounce (US) (fl oz)", "fluid ounce (UK) (fl oz)",
                        "pint (US) (pt)", "pint (UK) (pt)", "quart (US) (qt)", "quart (UK) (qt)",
                        "gallon (US) (gal)", "gallon (UK) (gal)", "barrel (US) (bl)", "barrel (UK) (bl)"};

                unit_value = new String[]{"1", "1000000", "1000000000", "1000", "1000000",
                        "1.30795061931439", "35.3146667214886", "61023.7440947323","33814.022701843",
                        "35195.079727854", "2113.37641886519", "1759.7539863927", "1056.68820943259",
                        "879.876993196351", "264.172052358148", "219.969248299088", "8.38641436057614",
                        "6.11025689719688"};

                unit_value_r = new String[]{"1", "0.000001", "0.000000001", "0.001", "0.000001", "0.764554857984",
                        "0.028316846592", "0.000016387064", "0.0000295735295625", "0.0000284130625",
                        "0.000473176473", "0.00056826125", "0.000946352946", "0.0011365225", "0.003785411784",
                        "0.00454609", "0.119240471196", "0.16365924"};

                conv_item_default = 0;
                break;

            case 3:
                //"Flow Rate":
                unit_name = new String[]{"cubic metre / day (m³/d)", "cubic metre / hour (m³/hr)",
                        "cubic metre / minute (m³/min)", "cubic metre / second (m³/s)", "cubic foot / minute (CFM, ft³/min)",
                        "cubic foot / second (ft³/s)", "cubic inch / minute (in³/min)", "cubic inch / second (in³/s)",
                        "gallon (US) / day (GPD)", "gallon (US) / hour (GPH)", "gallon (US) / minute (GPM)",
                        "litre / minute (LPM)"};

                unit_value = new String[]{"86400", "3600", "60", "1", "2118.88000328932", "35.3146667214886",
                        "3661424.69037071", "61023.7448395118", "22824465.3283747", "951019.388790814", "15850.3231414889",
                        "60000"};

                unit_value_r = new String[]{"0.0000115740740740741", "0.000277777777777778", "0.0166666666666667",
                        "1", "0.0004719474432", "0.028316846592", "0.00000027311773", "0.0000163870638",
                        "0.00000004381263638", "0.000001051503273", "0.0000630901964", "0.0000166666666666667"};

                conv_item_default = 3;
                break;


            case 4:
                //"Weight and Mass

                unit_name = new String[]{"tonne (t)", "kilogram (kg)", "gram (g)", "milligram (mg)",
                        "microgram (μg)", "newton (Earth)","stone", "pound (lb)", "ounce (oz)",
                        "grain (gr)", "ton (US, short)", "ton (UK, long)"};

                unit_value = new String[]{"0.001", "1", "1000", "1000000", "1000000000", "9.80665",
                        "0.15747304441777", "2.2046226218488", "35.2739619495804", "15432.3583529414", "0.00110231131092439",
                        "0.000984206527611061"};

                unit_value_r = new String[]{"1000", "1", "0.001", "0.000001", "0.000000001",
                        "0.101971621297793", "6.35029318", "0.45359237", "0.028349523125", "0.00006479891", "907.18474",
                        "1016.0469088"};

                conv_item_default = 1;
                break;


            case 5:
                //"Pressure

                unit_name = new String[]{"kilopascal (kPa)", "hectopascal (hPa)", "pascal (Pa)",
                        "bar (b)", "millibar", "kilogram / sq. meter (kgf/m²)", "kilogram / sq. cm (kgf/cm²)",
                        "pounds / sq. foot (psf)", "pounds / sq. inch (psi)", "atmosphere (atm)",
                        "millimeter of mercury (mmHg) ", "torr (Torr)"};

                unit_value = new String[]{"0.001", "0.01", "1", "0.00001", "0.01", "0.101971621297793",
                        "0.0000101971621297793", "0.0208854337883712", "0.000145037743897283",
                        "0.00000986923266716013", "0.00750061505043414", "0.00750061505043414"};

                unit_value_r = new String[]{"1000", "100", "1", "100000", "100", "9.80665", "98066.5",
                        "47.88026", "6894.757", "101325", "133.3224", "133.3224"};

                conv_item_default = 2;
                break;

            case 6:
                // "Density"

                unit_name = new String[]{"gram / millilitre (g/ml)", "kilogram / cubic metre (kg/m³)",
                        "kilogram / litre (kg/l)", "ounce / cubic foot (oz/ft³)", "ounce / cubic inch (oz/in³)",
                        "ounce / gallon (UK) (oz/gal)", "ounce / gallon (US) (oz/gal)",
                        "pound / cubic foot (lb/ft³)", "pound / cubic inch (lb/in³)",
                        "pound / gallon (UK) (lb/gal)", "pound / gallon (US) (lb/gal)",
                        "slug / cubic foot (slug/ft³)"};

                unit_value = new String[]{"0.001", "1", "0.001", "0.998847369091116", "0.000578036672130878",
                        "0.160358605690782", "0.133526471237766", "0.0624279605915783", "0.0000361272920003488",
                        "0.0100224128552721", "0.00834540445319611", "0.0019403203319541"};

                unit_value_r = new String[]{"1000", "1", "1000", "1.001153961", "1729.994044", "6.236023291",
                        "7.489151707", "16.01846337", "27679.90471", "99.77637266",
                        "119.8264273", "515.3788184"};

                conv_item_default = 1;
                break;

            case 7:
                //"Time
                unit_name = new String[]{"year", "month", "week", "day", "hour", "minute", "second",
                        "millisecond", "microsecond", "nanosecond"};

                // The base of this table is day, the entry that is "1" in both arrays. For
                // example, 1 hour to minutes is 1 × 0.0416666666666667 × 1440 =
                // 60.00000000000000048, shown as 60.
                unit_value = new String[]{"0.00273972602739726", "0.0333333333333333",
                        "0.142857142857143", "1", "24", "1440", "86400", "86400000",
                        "86400000000", "86400000000000"};

                unit_value_r = new String[]{"365", "30", "7", "1", "0.0416666666666667",
                        "0.000694444444444444", "0.0000115740740740741", "0.0000000115740740740741",
                        "0.0000000000115740740740741", "0.0000000000000115740740740741"};

                // Here the preselected unit, second, differs from the table's base unit, day.
                conv_item_default = 6;
                break;


            case 8:
                //"Velocity"

                unit_name = new String[]{"kilometer / hour (km/h)", "kilometer / minute (km/min)",
                        "kilometer / second (km/s)", "meter / hour (m/h)", "meter / minute (m/min)",
                        "meter / second (m/s)", "centimeter / second (cm/s)", "mile / hour (mph)",
                        "mile / minute (mpm)", "mile / second (mps)", "yard / second",
                        "foot / hour (ft/h)", "foot / minute (ft/min)", "foot / second (ft/s)",
                        "inch / hour (in/h)", "inch / minute (in/min)", "inch / second (in/s)"};

                unit_value = new String[]{"3.6", "0.06", "0.001", "3600", "60", "1", "100",
                        "2.2369362920544", "0.03728227153424", "0.000621371192237333",
                        "1.09361329833771", "11811.0236220472", "196.850393700787",
                        "3.28083989501312", "141732.283464567", "2362.20472440945",
                        "39.3700787401575"};

                unit_value_r = new String[]{"0.277777777777778", "16.6666666666667", "1000",
                        "0.000277777777777778", "0.0166666666666667", "1", "0.01", "0.44704", "26.8224", "1609.344",
                        "0.9144", "0.0000846666666666667", "0.00508", "0.3048",
                        "0.00000705555555555556", "0.000423333333333333", "0.0254"};

                conv_item_default = 5;
                break;


            case 9:
                // "Acceleration"

                unit_name = new String[]{"kilometer / sq. hour (km/h²)", "kilometer / hour second(km/h-s)",
                        "meter / sq. second (m/s²)", "centimeter / sq. second (cm/s²)",
                        "standard gravity (grav)", "mile / hour minute(mi/h-min)",
                        "mile / hour second (mi/hr-s)", "mile / sq. second (mi/s²)",
                        "foot / sq. second (ft/s²)", "inch / sq. second (in/s²)"};

                unit_value = new String[]{"12960", "3.6", "1", "100", "0.1019716213",
                        "134.21617752", "2.2369362921", "0.00062137119224", "3.280839895",
                        "39.37007874"};

                unit_value_r = new String[]{"0.0000771604938271605", "0.277777777777778", "1",
                        "0.01", "9.80665", "0.00745066666684787", "0.44704",
                        "1609.3439999931", "0.3048", "0.0254"};

                conv_item_default = 2;
                break;


            case 10:
                //"Force"
                unit_name = new String[]{"sthène (sn)", "kilonewton (kN)", "newton (N)",
                        "millinewton (mN)", "ton-force (metric) (tnf)", "kilogram-force (kgf)",
                        "gram-force", "dyne (dyn)", "joule / meter (J/m)", "pound-force (lbf)",
                        "ounce-force (ozf)", "poundal (pdl)", "ton-force (short) (tnf)",
                        "ton-force (long) (tnf)"};

                unit_value = new String[]{"0.001", "0.001", "1", "1000", "0.000101971621297793",
                        "0.101971621297793", "101.971621297793", "100000", "1", "0.224808943099711",
                        "3.59694308959537", "7.23301385120989", "0.000112404471549855",
                        "0.000100361135312371"};

                unit_value_r = new String[]{"1000", "1000", "1", "0.001", "9806.65", "9.80665",
                        "0.00980665", "0.00001", "1", "4.4482216152605", "0.278013850953781",
                        "0.138254954376", "8896.443230521", "9964.01641818352"};

                conv_item_default = 2;
                break;


            case 11:
                //"Power"

                unit_name = new String[]{"megawatt (MW)", "kilowatt (kW)", "watt (joules/s) (W)",
                        "milliwatt (mW)", "horsepower (hp, electrical)", "horsepower (hp, mechanical)",
                        "horsepower (hp, metric)", "BTU / hour", "BTU / minute", "BTU / second",
                        "kilocalorie (Calorie) / second", "calories / second", "foot pound / second (ft-lbf/s)",
                        "erg / second"};

                unit_value = new String[]{"0.000001", "0.001", "1", "1000", "0.00134048257372654",
                        "0.00134102208959503", "0.0013596216173039", "3.41214245012301",
                        "0.0568690278990352", "0.000947817120313317", "0.000238845896627496",
                        "0.238845896627496", "0.737562149277266", "10000000"};

                unit_value_r = new String[]{"1000000", "1000", "1", "0.001", "746", "745.69987158227",
                        "735.49875", "0.293071", "17.584264", "1055.05585262", "4186.8",
                        "4.1868", "1.3558179483314", "0.0000001"};

                conv_item_default = 2;
                break;


            case 12:
                //"Torque";

                unit_name = new String[]{"kilogram-force meter", "kilogram-force centimeter",
                        "kilogram-force milimeter", "gram-force meter", "gram-force centimeter",
                        "gram-force milimeter", "newton meter", "newton centimeter",
                        "newton milimeter", "kilonewton meter", "milinewton meter",
                        "dyne meter", "dyne centimeter", "dyne milimeter", "ounce-force foot",
                        "ounce-force inch", "pound-force foot", "pound-force inch",
                        "poundal foot"};

                unit_value = new String[]{"0.101971621297793", "10.1971621297793",
                        "101.971621297793", "101.971621297793", "10197.1621297793",
                        "101971.621297793", "1", "100", "1000", "0.001", "1000", "100000",
                        "10000000", "100000000", "11.800994356505", "141.61193227806",
                        "0.737562149277266", "8.85074579132724", "23.7303604042319"};

                unit_value_r = new String[]{"9.80665", "0.0980665", "0.00980665", "0.00980665",
                        "0.0000980665", "0.00000980665", "1", "0.01", "0.001", "1000", "0.001",
                        "0.00001", "0.0000001", "0.00000001", "0.084738622", "0.00706155183333326",
                        "1.3558179483314", "0.112984829027616", "0.0421401100938048"};

                conv_item_default = 6;
                break;


            case 13:
                //"Dynamic Viscosity

                unit_name = new String[]{"kilogram / metre second (kg/m-s)", "gram / centimeter second (g/cm-s)",
                        "newton second / sq. metre (N-s/m²)", "pascal-second (Pa·s)", "poise (P)",
                        "centipoise (cP)", "pound-force second / sq. inch (lbf-s/in²)",
                        "pound-force second / sq. foot (lbf-s/ft²)", "pound / foot second (lb/ft-s)",
                        "pound / foot hour (lb/ft-h)", "slug / foot second (slug/ft-s)",
                        "poundal second / sq. foot", "dyne second / sq. centimetre (dyn-s/cm²)"};

                unit_value = new String[]{"1", "10", "1", "1", "10", "1000", "0.000145037743897283",
                        "0.0208854337883712", "0.671968949658774", "2419.0881537495", "0.0208854342332",
                        "0.671968949658774", "10"};

                unit_value_r = new String[]{"1", "0.1", "1", "1", "0.1", "0.001", "6894.757",
                        "47.88026", "1.488164", "0.0004133789", "47.8802589802215",
                        "1.488164", "0.1"};

                conv_item_default = 0;
                break;


            case 14:
                //"Kinematic Viscosity

                unit_name = new String[]{"centistokes", "stokes", "sq. foot / second (ft²/s)",
                        "sq. metre / second (m²/s)"};

                unit_value = new String[]{"1000000", "10000", "10.7639104167097", "1"};

                unit_value_r = new String[]{"0.000001", "0.0001", "0.09290304", "1"};

                conv_item_default = 3;
                break;
        }
        // The view is looked up again and given a new adapter each time, so the old name list is
        // dropped with the category.
        spn_unit_from = findViewById(R.id.converter_spn_unit_from);
        ArrayAdapter unit_from_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, unit_name);
        unit_from_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_unit_from.setAdapter(unit_from_adapter);
        // Preselects the category's default source unit; the result list is not rebuilt from here.
        spn_unit_from.setSelection(conv_item_default);

    }

    String[] unit_value;
    String[] unit_value_r;

    /**
     * Rebuilds the whole result list: it resets the sort state, builds a formatter from the
     * decimal-place setting, parses the input, and for each unit multiplies input × source to-base
     * factor × target factor in BigDecimal. The result is stored as a double in conv_value and as
     * formatted text in a new adapter. Example: 2 km to cm is 2 × 1000 × 100 = 200000, shown as
     * "200,000".
     */
    public void simple_unit_converter() {

        itemList.clear();

        // Any rebuild brings back the original unit order, so the sort cycle restarts at ascending
        // and the icon shows ascending. Typing, or changing the unit or category, therefore drops an
        // active sort.
        if (sort_icon_change) {
            // Runs only after the menu exists, since mMenu is null before that.
            mMenu.findItem(R.id.converter_menu_sort).setIcon(R.drawable.ic_baseline_sort_black_24px);
            sort_order = 0;
        }

        // Sized to the current category so both arrays share index positions with unit_name.
        conv_value = new Double[unit_name.length];
        conv_value_text = new String[unit_name.length];
        // English symbols fix the grouping mark as ',' and the decimal mark as '.' whatever the
        // device locale.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
        conv_df = new DecimalFormat("#,###.######", dfs);

        // start.setting_dp gives the largest number of decimals shown, 0 to 10; any other value
        // keeps the six-decimal pattern above. For example, 1234.56789 with setting 2 shows
        // "1,234.57", and with setting 0 shows "1,235".
        switch (start.setting_dp) {

            case 0:
                conv_df.applyPattern("#,###");
                break;
            case 1:
                conv_df.applyPattern("#,###.#");
                break;
            case 2:
                conv_df.applyPattern("#,###.##");
                break;
            case 3:
                conv_df.applyPattern("#,###.###");
                break;
            case 4:
                conv_df.applyPattern("#,###.####");
                break;
            case 5:
                conv_df.applyPattern("#,###.#####");
                break;
            case 6:
                conv_df.applyPattern("#,###.######");
                break;
            case 7:
                conv_df.applyPattern("#,###.#######");
                break;
            case 8:
                conv_df.applyPattern("#,###.########");
                break;
            case 9:
                conv_df.applyPattern("#,###.#########");
                break;
            case 10:
                conv_df.applyPattern("#,###.##########");
                break;
        }

        // The to-base factor of the selected source unit is taken as exact decimal text, so the
        // multiplication below keeps every digit of the table.
        unit_base_value = new BigDecimal(unit_value_r[spn_unit_from.getSelectedItemPosition()]);
        String S_input_value = input_value.getText().toString();//get input from user

        // Empty input, or input that Double.parseDouble or BigDecimal rejects, counts as 0, so
        // every result becomes 0 instead of an error. Spaces around a number are dropped.
        if (S_input_value != null && isStringDouble(S_input_value) && S_input_value.trim().length() != 0) {
            try {
                unit_input_value = new BigDecimal(S_input_value.trim());
            } catch (NumberFormatException e) {
                unit_input_value = new BigDecimal("0");
            }
        } else {
            unit_input_value = new BigDecimal("0");
        }

        // A fresh adapter over the same itemList is attached on every rebuild, so
        // converter_adapter always refers to the one currently shown.
        converter_adapter = new ConverterAdapter(itemList);
        conv_item_listview = findViewById(R.id.converter_lv_conv_item);
        conv_item_listview.setAdapter(converter_adapter);

        for (int i = 0; i < conv_value.length; i++)
        {
            // The target factor is parsed from text each pass; the multiplication is exact, and
            // precision is lost only in the conversion to double.
            unit_item_value = new BigDecimal(unit_value[i]);
            unit_conv_value = unit_input_value.multiply(unit_base_value.multiply(unit_item_value));
            // BigDecimal.doubleValue yields Infinity when the product exceeds the double range;
            // the list click handler tests for that.
            conv_value[i] = unit_conv_value.doubleValue();
            // The list shows text rounded to the chosen decimals, while conv_value keeps the
            // unrounded double.
            converter_adapter.addItem(conv_df.format(conv_value[i]), unit_name[i]);
        }
        converter_adapter.notifyDataSetChanged();
    }

    /**
     * Accepts anything Double.parseDouble accepts, which includes forms that BigDecimal rejects,
     * such as "NaN", "Infinity" or "1d". Such input passes here and then falls back to 0 in the
     * catch in simple_unit_converter, while "1e3" passes both and becomes 1000.
     */
    public static boolean isStringDouble(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Appends a plain-text block for this conversion to the shared start.eq_report_text buffer,
     * then opens the report screen. Existing buffer text is kept, so repeated calls accumulate
     * blocks.
     */
    public void converter_create_report(View view) {

        start.eq_report_text = start.eq_report_text + "[ Simple CONV ]\n";
        start.eq_report_text = start.eq_report_text + "❚ INPUT\n";
        start.eq_report_text = start.eq_report_text + "- " + spn_unit.getSelectedItem() + "\n";
        // The input is written as typed, not as parsed, so text that converted as 0 still appears
        // in its original form.
        start.eq_report_text = start.eq_report_text + "- " + input_value.getText() + " " + spn_unit_from.getSelectedItem() + "\n";
        start.eq_report_text = start.eq_report_text + "❚ OUTPUT" + "\n";

        // Rows are written in the list's current order, sorted or not, with the rounded values
        // shown on screen.
        for (int i = 0; i < itemList.size(); i++) {
            start.eq_report_text = start.eq_report_text + "- "
                    + itemList.get(i).getValue() + " "
                    + itemList.get(i).getUnit() + "\n";
        }
        start.eq_report_text = start.eq_report_text + "\n";
        // Opens the report screen after the buffer has been updated.
        startActivity(new Intent(simple_converter.this, report.class));
    }
}
