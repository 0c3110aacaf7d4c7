/*
 * Runs the open-channel catalogue through EquationChecks.check, one string per case. Each string
 * uses bars to separate an equation id, a unit system (SI or US), the comma-separated inputs and
 * the expected outputs. Outputs are written to four significant figures. The hydraulic jump rows
 * expect two outputs, and one circular normal-depth row expects "-" in place of a number.
 */
package obvonix.hcpro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner gives the checks an Android environment on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenChannelEquationTest {

    /**
     * Worked rows: hydraulic mean depth with 10.5 and 7 gives 10.5 / 7 = 1.500. The first SI
     * Manning row gives (1 / 0.013) × 0.5^(2/3) × 0.001^(1/2) = 76.92 × 0.6300 × 0.03162 = 1.532.
     * The US row with 1.5 in place of 0.5 expects 4.737, which is what a factor of 1.486 in place
     * of 1 yields.
     */
    @Test
    public void openChannelTabMeetsTheCatalogue() {
        // More traces: rectangular critical depth 5,2 gives (2.5² / 9.81)^(1/3) = 0.8605, where
        // 2.5 = 5 / 2. The first hydraulic jump row's first output is 0.3 / 2 × (√(1 + 8 × 3.498²)
        // − 1) = 1.341, with 3.498 = 6 / √(9.81 × 0.3). The circular normal-depth row with 0.9
        // keeps the other inputs of the 0.3 row but expects "-".
        EquationChecks.check(
                "hydraulic mean depth|SI|10.5,7|1.500",
                "hydraulic mean depth|SI|0.3927,1|0.3927",
                "manning formula|SI|0.013,0.5,0.001|1.532",
                "manning formula|SI|0.03,1.2,0.0005|0.8417",
                "manning formula|US|0.013,1.5,0.001|4.737",
                "manning formula : circular|SI|0.013,0.001,1,0.5|0.3791",
                "manning formula : circular|SI|0.015,0.002,0.6,0.45|0.2170",
                "manning formula : rectangular|SI|0.013,0.001,2,1|3.065",
                "manning formula : rectangular|SI|0.025,0.0004,5,1.8|7.422",
                "manning formula : rectangular|US|0.013,0.001,6,3|85.26",
                "manning formula : trapezoidal|SI|0.025,0.0005,3,1.5,2|7.653",
                "manning formula : trapezoidal|SI|0.015,0.001,1.2,0.8,1.5|2.447",
                "manning formula : triangular|SI|0.015,0.002,1.5,0.8|1.375",
                "manning formula : triangular|SI|0.03,0.01,3,0.4|0.5283",
                "manning formula : parabolic|SI|0.025,0.001,4,1|2.323",
                "manning formula : parabolic|SI|0.035,0.003,2.5,0.5|0.5860",
                "normal depth : circular|SI|0.3,0.013,0.001,1|0.4372",
                "normal depth : circular|SI|0.05,0.015,0.005,0.3|0.2112",
                "normal depth : circular|SI|0.9,0.013,0.001,1|-",
                "normal depth : rectangular|SI|5,0.013,0.001,2|1.456",
                "normal depth : rectangular|SI|10,0.025,0.0004,5|2.238",
                "normal depth : rectangular|US|100,0.013,0.001,6|3.384",
                "normal depth : trapezoidal|SI|10,0.025,0.0005,3,2|1.708",
                "normal depth : trapezoidal|SI|1.5,0.015,0.001,1.2,1.5|0.6260",
                "normal depth : trapezoidal|US|300,0.025,0.0005,10,2|5.154",
                "normal depth : triangular|SI|1,0.015,0.002,1.5|0.7100",
                "normal depth : triangular|SI|0.2,0.03,0.01,3|0.2779",
                "normal depth : parabolic|SI|3,0.025,0.001,4,1|1.132",
                "normal depth : parabolic|SI|0.5,0.035,0.003,2.5,0.5|0.4637",
                "kutter formula|SI|0.013,0.5,0.001|1.563",
                "kutter formula|SI|0.03,1.2,0.0005|0.8490",
                "kutter formula|US|0.013,1.5,0.001|4.835",
                "kutter formula : circular|SI|0.013,0.001,1,0.5|0.3846",
                "kutter formula : circular|SI|0.015,0.002,0.6,0.45|0.2129",
                "kutter formula : rectangular|SI|0.013,0.001,2,1|3.127",
                "kutter formula : rectangular|SI|0.025,0.0004,5,1.8|7.433",
                "kutter formula : rectangular|US|0.013,0.001,6,3|87.04",
                "kutter formula : trapezoidal|SI|0.025,0.0005,3,1.5,2|7.634",
                "kutter formula : trapezoidal|SI|0.015,0.001,1.2,0.8,1.5|2.470",
                "kutter formula : triangular|SI|0.015,0.002,1.5,0.8|1.384",
                "kutter formula : triangular|SI|0.03,0.01,3,0.4|0.4552",
                "kutter formula : parabolic|SI|0.025,0.001,4,1|2.271",
                "kutter formula : parabolic|SI|0.035,0.003,2.5,0.5|0.5220",
                "critical depth : circular|SI|0.5,1|0.3988",
                "critical depth : circular|SI|0.05,0.3|0.1732",
                "critical depth : rectangular|SI|5,2|0.8605",
                "critical depth : rectangular|SI|10,5|0.7415",
                "critical depth : rectangular|US|100,6|2.051",
                "critical depth : trapezoidal|SI|10,3,2|0.8555",
                "critical depth : trapezoidal|SI|1.5,1.2,1.5|0.4466",
                "critical depth : trapezoidal|US|300,10,2|2.542",
                "critical depth : triangular|SI|1,1.5|0.6186",
                "critical depth : triangular|SI|0.2,3|0.2463",
                "critical depth : parabolic|SI|3,4,1|0.6633",
                "critical depth : parabolic|SI|0.5,2.5,0.5|0.2880",
                "hydraulic jump|SI|0.3,6|1.341,0.7017",
                "hydraulic jump|SI|0.5,4|1.051,0.07971",
                "hydraulic jump|US|1,20|4.509,2.396"
        );
    }
}
