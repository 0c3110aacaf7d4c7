package obvonix.hcpro;

import android.support.v7.app.AppCompatActivity;

public class graph extends AppCompatActivity {

    /**
     * The 11 points graphView draws: the first output at 50 % to 150 % of the input varied.
     */
    static Double[] plot_y = new Double[11];
}
