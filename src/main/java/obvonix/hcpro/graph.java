package obvonix.hcpro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

/**
 * Shows graphView over plot_y, titled with the result and the input varied ("graph_title").
 */
public class graph extends AppCompatActivity {

    /**
     * The 11 points graphView draws: the first result at 50 % to 150 % of the input varied. They
     * stay boxed, since graphView finds its extremes among these same objects.
     */
    static Double[] plot_y = new Double[11];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);

        if (start.setting_fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Toolbar graph_tb = (Toolbar) findViewById(R.id.graph_tb);
        setSupportActionBar(graph_tb);
        getSupportActionBar().setTitle(getIntent().getStringExtra("graph_title"));
    }
}
