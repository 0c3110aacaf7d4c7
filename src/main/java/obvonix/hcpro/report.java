/*
 * Shows the shared report text from start.eq_report_text in an editable field, and a TextWatcher
 * copies every edit back into that static value. The options menu saves the text as UTF-8 to
 * ec_report.txt at the external storage root, loads it back into the field, or resets the zoomed
 * text size. Layout buttons call report_clear and report_share_button_click. Save and share read
 * the static value, while load and clear write the field; the watcher carries those field changes
 * back, so both stay consistent.
 */
package obvonix.hcpro;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class report extends AppCompatActivity {

    final Context context = this;
    EditText report_body;

    /**
     * Text size in pixels as first set up, before any pinch zoom; the size-reset menu item
     * restores it.
     */
    private float defaultSize;
    SharedPreferences setting;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        //Android 6+ permission setting
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 has no handler in this class. Saving is attempted whether or not the
            // permission is granted, and a failed write says so in the snackbar.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);

        }

        //full screen setting
        if (start.setting_fullscreen) {
            // Fullscreen follows the app-wide start.setting_fullscreen flag, applied each time the
            // activity is created.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //toolbar를 actionbar로 지정
        Toolbar report_toolbar = (Toolbar) findViewById(R.id.report_tb);
        setSupportActionBar(report_toolbar);

        //preference 파일 만들기
        setting = getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = setting.edit();

        //문자열 출력 설정
        report_body = (EditText) findViewById(R.id.report_et_report);
        // The text is filled before the watcher is attached, so this first fill does not write
        // back to the static value.
        report_body.setText(start.eq_report_text);
        //액션바 메뉴에서 보고서 텍스트 크기 변경을 위한 지역 변수 넣기
        defaultSize = report_body.getTextSize();

        if ("pro".equals("pro")) {
            //EditText UI 설정
            report_body.setFocusable(true);
            report_body.setClickable(true);
        } else {
            //free
            report_body.setFocusable(false);
            report_body.setClickable(false);
        }


        //전역 변수에 저장
        report_body.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole field on each change, so typing, load and clear all reach
                // start.eq_report_text, which save and share read.
                start.eq_report_text = report_body.getText().toString();
            }
        });
    }

    //TOOLBAR ACTIONBAR
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.report_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //액션바의 id
        int id = item.getItemId();

        //view로 snackbar 생성
        View view = this.getWindow().getDecorView().getRootView();

        switch (id) {
            case R.id.report_save:
                // report_save returns false only when an IOException reached its catch, for
                // example a FileNotFoundException when external storage cannot be written.
                boolean saved = report_save();//모든 보고서 텍스트를 파일로 저장

                Snackbar.make(view, saved ? "REPORT SAVE" : "REPORT SAVE FAILED", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                break;
            case R.id.report_load:
                boolean loaded = report_load(); //모든 보고서 텍스트 로드

                Snackbar.make(view, loaded ? "REPORT LOAD" : "REPORT LOAD FAILED", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                break;
            case R.id.report_textsize_setting:
                //텍스트 사이즈 초기화
                ZoomEditText.mScaleFactor = 1.0F;
                report_body.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize * ZoomEditText.mScaleFactor);

                Snackbar.make(view, "REPORT TEXT SIZE INITIALIZE", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                break;
            default:
                break;
        }
        // Handled items still fall through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }

    //리포트 초기화//
    public void report_clear(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder
                .setMessage("Report will be initialized.")
                .setCancelable(true)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //delete 동작
                                report_body.setText("");   //리포트 텍스트 뷰 삭제
                            }
                        });
        builder.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
            /* 삭제되지 않음 */
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //프로 버전만 공유 버튼 클릭시 어플 공유 기능 사용
    public void report_share_button_click(View view) {
        if ("pro".equals("pro")) {
            report_share();    //리포트 텍스트 뷰 공유
        } else {
            pro_version_guide();
        }
    }

    /**
     * Shares the static copy of the text, not the field, as plain text with a fixed subject
     * through a system chooser.
     */
    private void report_share() {
        String report_text = start.eq_report_text;
        //공유 코드
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Hydraulic CALC Report");
        share.putExtra(Intent.EXTRA_TEXT, report_text);
        startActivity(Intent.createChooser(share, "REPORT SHARE"));
    }

    private void pro_version_guide() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("MESSAGE");
        builder
                .setMessage("Sharing of calculation results is supported by professional version.")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        builder.setNeutralButton("PLAY STORE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Uri uri = Uri.parse("market://details?id=obvonix.hcpro");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private boolean report_save() {

        // FileOutputStream opens without append, so each save replaces the whole file.
        String path = Environment.getExternalStorageDirectory().toString() + "/ec_report.txt";
        String buf_str = start.eq_report_text;
        try {
            //BufferedWriter for performance
            FileOutputStream fileos = new FileOutputStream(path);
            BufferedWriter buf = new BufferedWriter(new OutputStreamWriter(fileos, "UTF8"));
            buf.write(buf_str);
            buf.close();
            fileos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean report_load() {
        String path = Environment.getExternalStorageDirectory().toString() + "/ec_report.txt";

        try {
            StringBuffer buffer = new StringBuffer();

            FileInputStream fileis = new FileInputStream(path);
            BufferedReader bufReader = new BufferedReader((new InputStreamReader(fileis, "UTF-8")));

            // readLine strips each line ending, and every line is rejoined with \n. Windows line
            // endings therefore become \n, and a file without a final newline gains one.
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line + "\n");
            }
            bufReader.close();
            // The field is replaced only after the whole file has been read, so an IOException
            // leaves its text unchanged. setText fires the watcher, which updates
            // start.eq_report_text.
            report_body.setText(buffer.toString());
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
