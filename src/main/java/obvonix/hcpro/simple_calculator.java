/*
 * Runs a button-driven calculator screen. Each button handler appends its token to the expression,
 * stores a snapshot in a history list and shows it, and a watcher on the expression view
 * re-evaluates the latest snapshot through Calculator.Calculate as a live preview. EXE moves the
 * formatted answer into the scrolling log and resets the expression, BACK steps back one snapshot,
 * and 2ndF swaps the labels and inserted text of the buttons for a single press. Angle unit and
 * decimal places live in static fields of start and are saved to the "setting" preferences from
 * the options dialog.
 */
package obvonix.hcpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class simple_calculator extends AppCompatActivity {

    /**
     * True while the first button set is active. Each handler except cal_btn_20 calls
     * second_function when this is false, so the second set lasts for one press only. EXE pressed
     * on an empty expression is the one case that leaves it false.
     */
    boolean cal_status=true;

    /**
     * Parallel arrays indexed by button number: the _t arrays hold the button labels and the _v
     * arrays hold the text appended to the expression. Index 22 (BACK) is the same in both sets
     * and is never relabeled.
     */
    final String[] first_t={"\u3220","0",".","EXE","1","2","3","+","4","5","6","-","7","8","9","×","^","(",")","÷","2ndF","H-CALC","BACK","AC"};
    final String[] first_v={"\u3220","0",".","EXE","1","2","3","+","4","5","6","-","7","8","9","×","^","(",")","÷","2ndF","H-CALC","BACK","AC"};
    final String[] second_t={"\u3220","π","ｅ","EXE","asin","acos","atan","sqrt","sinh","cosh","tanh","exp","sin","cos","tan","log","!","(",")","abs","2ndF","Ans","BACK","Report"};
    /**
     * Differs from second_t by the "(" after each function name, so pressing "sin" appends "sin("
     * and the user then closes the bracket.
     */
    final String[] second_v={"\u3220","π","ｅ","EXE","asin(","acos(","atan(","sqrt(","sinh(","cosh(","tanh(","exp(","sin(","cos(","tan(","log(","!","(",")","abs(","2ndF","Ans","BACK","Report"};
    /**
     * Point at either the first or the second pair; only second_function reassigns them, apart
     * from the initial choice in onCreate.
     */
    String[] main_t;
    String[] main_v;

    String cal_text;
    /**
     * Every edit appends a full copy of cal_text, and BACK pops the newest one. Index 0 is always
     * "" because BACK never removes the last remaining entry. The newest entry is what the watcher
     * and EXE evaluate.
     */
    List<String> cal_history;
    String ans;

    Intent ref_intent;
    int REQUEST_CODE;
    TextView history, procedure, result, angle;
    Button secondF_button;

    DecimalFormat cal_df;
    Intent intent;
    SharedPreferences setting;
    SharedPreferences.Editor editor;

    int digit_num=0;
    /**
     * Together with digitNumber, this caps a run of consecutive digits at 15 (see digitNumber).
     */
    int digit_num_max=16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_calculator);

        // Reads the screen mode from a static flag in start, so it applies each time the activity
        // is created.
        if(start.setting_fullscreen){//full-screen
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Toolbar calculator_toolbar=(Toolbar) findViewById(R.id.simple_calculator_tb);
        setSupportActionBar(calculator_toolbar);

        history=(TextView)findViewById(R.id.cal_tv_history);
        procedure=(TextView)findViewById(R.id.cal_tv_procedure);
        result=(TextView)findViewById(R.id.cal_tv_result);
        angle=(TextView)findViewById(R.id.cal_tv_angle);

        history.setMovementMethod(new ScrollingMovementMethod());

        main_t=first_t;
        main_v=first_v;
        cal_text="";
        cal_history=new ArrayList<>();
        cal_history.add(cal_text);
        ans="";

        // English symbols fix "." as the decimal mark and "," as the grouping mark whatever the
        // device locale is. cal_okay and onActivityResult rely on this when they strip commas.
        DecimalFormatSymbols symbol = new DecimalFormatSymbols(Locale.ENGLISH);
        cal_df = new DecimalFormat("#,###.######", symbol);

        // Each '#' after the point allows one fraction digit and drops trailing zeros. For
        // example, setting_dp 2 formats 1234.5 as "1,234.5" and 3 as "3". A value outside 0–10
        // keeps the six-place pattern set above.
        switch (start.setting_dp){
            case 0:
                cal_df.applyPattern("#,###");
                break;
            case 1:
                cal_df.applyPattern("#,###.#");
                break;
            case 2:
                cal_df.applyPattern("#,###.##");
                break;
            case 3:
                cal_df.applyPattern("#,###.###");
                break;
            case 4:
                cal_df.applyPattern("#,###.####");
                break;
            case 5:
                cal_df.applyPattern("#,###.#####");
                break;
            case 6:
                cal_df.applyPattern("#,###.######");
                break;
            case 7:
                cal_df.applyPattern("#,###.#######");
                break;
            case 8:
                cal_df.applyPattern("#,###.########");
                break;
            case 9:
                cal_df.applyPattern("#,###.#########");
                break;
            case 10:
                cal_df.applyPattern("#,###.##########");
                break;
        }

        if (start.setting_angle){
            angle.setText("[DEG]");
        }else{
            angle.setText("[RAD]");
        }

        secondF_button=(Button)findViewById(R.id.cal_btn_20);
        setting = getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = setting.edit();

        // Gives a live preview: every change to the expression view re-evaluates the expression
        // and fills the result view.
        procedure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // Evaluates the newest history snapshot, not the view's text s, so handlers
                    // must add the snapshot before calling procedure.setText.
                    BigDecimal cal_ans=Calculator.Calculate(cal_history.get(cal_history.size()-1));
                    String tmp_string=cal_df.format(cal_ans).replace("-","\u3220");
                    result.setText(tmp_string);
                }catch (Exception e){
                    // Any expression the evaluator rejects, such as an unfinished one, shows "..."
                    // instead of clearing the last preview.
                    result.setText("...");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.calculator_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens a dialog that edits the angle unit and the decimal places. The controls start from
        // the current static settings and are read back only when OK is pressed.
        if(item.getItemId()==R.id.calculator_setting){
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.dia_setting_calculator, null);
            AlertDialog.Builder dia_builder=new AlertDialog.Builder(this);
            dia_builder.setTitle("CALC SETTING");
            RadioButton deg_rbn=(RadioButton)view.findViewById(R.id.rbtn_angle_deg);
            RadioButton rad_rbn=(RadioButton)view.findViewById(R.id.rbtn_angle_rad);
            deg_rbn.setChecked(start.setting_angle);
            rad_rbn.setChecked(!start.setting_angle);

            SeekBar sb=(SeekBar)view.findViewById(R.id.sb_decimal_places);
            sb.setProgress(start.setting_dp);
            TextView dp_text=(TextView)view.findViewById(R.id.main_setting_title3);
            dp_text.setText("❚ Decimal Places : "+start.setting_dp);
            // Updates only the label while dragging; the setting itself changes in the OK handler.
            sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    TextView dp_text=(TextView)view.findViewById(R.id.main_setting_title3);
                    dp_text.setText("❚ Decimal Places : "+progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            dia_builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,int which){
                    RadioButton deg_check=(RadioButton)view.findViewById(R.id.rbtn_angle_deg);
                    start.setting_angle=deg_check.isChecked();

                    if(start.setting_angle){
                        angle.setText("[DEG]");
                    }else{
                        angle.setText("[RAD]");
                    }

                    SeekBar dp=(SeekBar)view.findViewById(R.id.sb_decimal_places);
                    start.setting_dp=dp.getProgress();
                    // Also stores the setting as a String.format pattern, e.g. 3 gives "%,.3f".
                    start.dp_format="%,."+start.setting_dp+"f";

                    // Same mapping as in onCreate. The shown result keeps its old format until the
                    // next change to the expression re-runs the watcher.
                    switch (start.setting_dp){
                        case 0:
                            cal_df.applyPattern("#,###");
                            break;
                        case 1:
                            cal_df.applyPattern("#,###.#");
                            break;
                        case 2:
                            cal_df.applyPattern("#,###.##");
                            break;
                        case 3:
                            cal_df.applyPattern("#,###.###");
                            break;
                        case 4:
                            cal_df.applyPattern("#,###.####");
                            break;
                        case 5:
                            cal_df.applyPattern("#,###.#####");
                            break;
                        case 6:
                            cal_df.applyPattern("#,###.######");
                            break;
                        case 7:
                            cal_df.applyPattern("#,###.#######");
                            break;
                        case 8:
                            cal_df.applyPattern("#,###.########");
                            break;
                        case 9:
                            cal_df.applyPattern("#,###.#########");
                            break;
                        case 10:
                            cal_df.applyPattern("#,###.##########");
                            break;
                    }

                    // Persists both settings under fixed keys. commit writes synchronously before
                    // the dialog closes.
                    editor.putBoolean("SETTING_ANGLE",start.setting_angle);
                    editor.putInt("SETTING_DP",start.setting_dp);
                    editor.commit();
                    dialog.dismiss();
                }
            });
            // A null listener makes CANCEL just close the dialog, leaving every setting unchanged.
            dia_builder.setNegativeButton("CANCEL",null);
            dia_builder.setView(view);
            dia_builder.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //.....First (Second) Functions
    public void cal_btn_0(View v){
        cal_text+=main_v[0];
        cal_history.add(cal_text);
        procedure.setText(cal_history.get(cal_history.size()-1));

        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_1(View v){
        // In the second set this same guard also blocks the function button at this position once
        // 15 digits trail the expression.
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[1];
            cal_history.add(cal_text);
            procedure.setText(cal_history.get(cal_history.size() - 1));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_2(View v){
        cal_text+=main_v[2];
        cal_history.add(cal_text);
        procedure.setText(cal_history.get(cal_history.size()-1));
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_3(View v){
        try{
            // An empty expression does nothing, and in that case the 2ndF state is not reset
            // either.
            if(!cal_text.equals("")){
                BigDecimal cal_ans =Calculator.Calculate(cal_history.get(cal_history.size()-1));
                // The stored expression becomes the formatted answer with grouping commas, and it
                // is cleared again a few lines below.
                cal_text=cal_df.format(cal_ans);
                cal_text=cal_text.replace("-","\u3220");
                result.setText(cal_text);
                history.append("\n> "+cal_history.get(cal_history.size()-1)+"=");
                history.append(cal_text);

                scrollBottom(history);//TextView Scroll Bottom

                // Runs before the history is cleared, so the watcher re-evaluates the finished
                // expression and the result view keeps the answer. If the list were cleared first,
                // the watcher would evaluate "".
                procedure.setText("");
                cal_history.clear();
                cal_history.add("");

                ans= cal_text;
                cal_text="";
                if(!cal_status){
                    second_function();
                }
            }
        }catch (Exception e){
            // The expression and its history are kept, so the user can correct the input with
            // BACK.
            history.append("\n> Syntax error");
            scrollBottom(history);//TextView Scroll Bottom
            if(!cal_status){
                second_function();
            }
        }
    }
    public void cal_btn_4(View v){
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[4];
            cal_history.add(cal_text);
            procedure.setText(cal_history.get(cal_history.size() - 1));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_5(View v){
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[5];
            cal_history.add(cal_text);
            procedure.setText(cal_history.get(cal_history.size() - 1));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_6(View v){
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[6];
            cal_history.add(cal_text);
            procedure.setText(cal_history.get(cal_history.size() - 1));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_7(View v){
        // On an empty expression an operator continues from the last answer. For example, with ans
        // "12", pressing + gives "12+". The label check skips this in the second set, where this
        // button appends "sqrt(".
        if(cal_text.equals("")&&main_v[7].equals("+")){
            cal_text+=ans;
        }
        cal_text+=main_v[7];
        cal_history.add(cal_text);
        procedure.setText(cal_history.get(cal_history.size()-1));
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_8(View v){
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[8];
            cal_history.add(cal_text);
            procedure.setText((cal_history.get(cal_history.size() - 1)));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_9(View v){
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[9];
            cal_history.add(cal_text);
            procedure.setText((cal_history.get(cal_history.size() - 1)));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_10(View v){
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[10];
            cal_history.add(cal_text);
            procedure.setText((cal_history.get(cal_history.size() - 1)));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_11(View v){
        if(cal_text.equals("")&&main_v[11].equals("-")){
            cal_text+=ans;
        }
        cal_text+=main_v[11];
        cal_history.add(cal_text);
        procedure.setText((cal_history.get(cal_history.size()-1)));
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_12(View v){
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[12];
            cal_history.add(cal_text);
            procedure.setText((cal_history.get(cal_history.size() - 1)));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_13(View v){
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[13];
            cal_history.add(cal_text);
            procedure.setText((cal_history.get(cal_history.size() - 1)));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_14(View v){
        if(digitNumber(cal_text)<digit_num_max) {
            cal_text += main_v[14];
            cal_history.add(cal_text);
            procedure.setText((cal_history.get(cal_history.size() - 1)));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_15(View v){
        if(cal_text.equals("")&&main_v[15].equals("×")){
            cal_text+=ans;
        }
        cal_text+=main_v[15];
        cal_history.add(cal_text);
        procedure.setText((cal_history.get(cal_history.size()-1)));
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_16(View v){
        if(cal_text.equals("")&&main_v[16].equals("^")){
            cal_text+=ans;
        }
        cal_text+=main_v[16];
        cal_history.add(cal_text);
        procedure.setText(cal_history.get(cal_history.size()-1));
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_17(View v){
        cal_text+=main_v[17];
        cal_history.add(cal_text);
        procedure.setText(cal_history.get(cal_history.size()-1));
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_18(View v){
        cal_text+=main_v[18];
        cal_history.add(cal_text);
        procedure.setText(cal_history.get(cal_history.size()-1));
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_19(View v){
        if(cal_text.equals("")&&main_v[19].equals("÷")){
            cal_text+=ans;
        }
        cal_text+=main_v[19];
        cal_history.add(cal_text);
        procedure.setText(cal_history.get(cal_history.size()-1));
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_20(View v){
        second_function();
    }
    public void cal_btn_21(View v){
        if(cal_status){
            REQUEST_CODE=3;
            // The first set opens the search activity for a value, which onActivityResult appends.
            // The second set appends the last answer instead.
            ref_intent=new Intent(getApplicationContext(),search.class);
            startActivityForResult(ref_intent,REQUEST_CODE);
        }else{
            cal_text+=ans;
            cal_history.add(cal_text);
            procedure.setText(cal_history.get(cal_history.size()-1));
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_22(View v){
        // Steps back to the previous snapshot. For example, history ["", "1", "12"] becomes ["",
        // "1"], and cal_text becomes "1".
        if(cal_history.size()>1){
            cal_history.remove(cal_history.size()-1);
            cal_text=cal_history.get(cal_history.size()-1);
            procedure.setText(cal_text);
        }

        // Runs after the watcher fired on the setText above, so the preview it wrote is cleared
        // once only the empty starting entry remains.
        if(cal_history.size()==1){
            procedure.setText("");
            result.setText("");
        }
        if(!cal_status){
            second_function();
        }
    }
    public void cal_btn_23(View v){
        // AC resets the expression to a single empty snapshot; result is cleared last for the same
        // watcher reason as in BACK. The second set's Report adds the whole log to the shared
        // report text and opens the report screen.
        if(cal_status){
            cal_text="";
            cal_history.clear();
            cal_history.add(cal_text);
            procedure.setText((cal_history.get(cal_history.size()-1)));
            result.setText("");
            history.append("\n> Clear");
            scrollBottom(history);//TextView Scroll Bottom
        }else{
            start.eq_report_text+="[ Simple CALC ]";
            start.eq_report_text+=history.getText().toString()+"\n\n";
            startActivity(new Intent(this,report.class));
        }
        if(!cal_status){
            second_function();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(resultCode==RESULT_OK){
            String ref=intent.getStringExtra("reference_value_return");
            cal_text+=ref.replace(",","");
            cal_history.add(cal_text);
            procedure.setText(cal_history.get(cal_history.size()-1));
        }
    }
    //TextView Scroll Bottom
    private void scrollBottom(TextView sc) {
        final TextView sView = sc;
        Layout layout = sView.getLayout();
        // getLineTop(lineCount) is the bottom of the last line, i.e. the full text height. With 10
        // lines of 40 px in a 300 px view, it scrolls to 100. Shorter text scrolls back to 0.
        int scrollAmount = layout.getLineTop(
                sView.getLineCount()) - sView.getHeight();
        if (scrollAmount > 0) {
            sView.scrollTo(0, scrollAmount);
        } else {
            sView.scrollTo(0, 0);
        }
    }

    public void angle_unit(View v){
        // Changes only the static setting and the label; unlike the settings dialog, it does not
        // write to the preferences.
        start.setting_angle=!start.setting_angle;
            if(start.setting_angle){
                angle.setText("[DEG]");
            }else{
                angle.setText("[RAD]");
            }
    }//[ANGLE]
    public void second_function(){
        // Flips the set, repoints main_t/main_v and colors the 2ndF label to show which set is
        // active.
        cal_status=!cal_status;
        if(cal_status){
            main_t=first_t;
            main_v=first_v;
            secondF_button.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            main_t=second_t;
            main_v=second_v;
            secondF_button.setTextColor(Color.parseColor("#F44336"));
        }
        // Buttons are looked up by the resource names cal_btn_0 to cal_btn_21 and cal_btn_23.
        // Index 22 is skipped because its label is the same in both sets.
        for(int i=0;i<22;i++) {
            final Button btn = (Button) findViewById(getResources().getIdentifier("cal_btn_" + i, "id", "obvonix.hcpro"));
            btn.setText(main_t[i]);
        }

        final Button btn = (Button) findViewById(getResources().getIdentifier("cal_btn_23", "id", "obvonix.hcpro"));
        btn.setText(main_t[23]);
    }//[2ndF]

    /**
     * Returns the displayed result, with "-" in place of the shown \u3220, to the caller only if it
     * parses as a number once the commas are removed. Any other text, such as "...", falls back to
     * a plain back press.
     */
    public void cal_okay(View v){
        intent=new Intent();
        String ok=result.getText().toString().replace("\u3220","-");
        if(isStringDouble(ok.replace(",",""))){
            // Only the check strips the commas; the returned text keeps its grouping commas.
            intent.putExtra("reference_value_return",ok);
            setResult(RESULT_OK,intent);
            finish();
        }else{
            super.onBackPressed();
        }
    }//[H-CALC]
    public static boolean isStringDouble(String s) {
        try {
            // For a single character, only the digits 0–9 parse, which digitNumber depends on.
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //入力した数字のケタ数カウント
    public static int digitNumber(String text){
        // The ">" never parses, so the backward scan always stops at the start of the text.
        text=">"+text;
        String tmp_text;
        int i=0;
        do{
            tmp_text=text.substring(text.length()-i-1,text.length()-i);
            i++;
        }while(isStringDouble(tmp_text));
        // Returns the length of the trailing digit run plus one, because the character that stops
        // the loop is also counted. For example, "12+345" gives 4, "1.5" gives 2, and "" gives 1.
        // With the limit of 16, at most 15 consecutive digits can be typed.
        return i;
    }

}
