/*
 * Runs the pipe-flow catalogue through EquationChecks.check in the same bar-separated form as the
 * open-channel test: equation id, unit system, comma-separated inputs and expected outputs to four
 * significant figures. The parallel-pipe rows expect two outputs each. The ids use en dashes, as
 * in "hazen–williams", so the strings must keep those characters exactly.
 */
package obvonix.hcpro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner gives the checks an Android environment on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PipeFlowEquationTest {

    /**
     * Traces: the first entry-length row gives 0.05 × 1500 × 0.05 = 3.750. The second gives 1.359
     * × 100000^(1/4) × 0.1 = 1.359 × 17.78 × 0.1 = 2.417. Laminar friction factor is 64 / 1500 =
     * 0.04267 and 64 / 800 = 0.08000. For the first Darcy–Weisbach head row, 0.05 over an area of
     * π × 0.2² / 4 = 0.03142 gives a speed of 1.592, and 0.02 × 100 / 0.2 × 1.592² / (2 × 9.81) =
     * 1.291.
     */
    @Test
    public void pipeFlowTabMeetsTheCatalogue() {
        // More traces: entrance loss 0.5 × 2² / 19.62 = 0.1019 and submerged discharge 2² / 19.62
        // = 0.2039. Sudden expansion gives (1 − (0.1 / 0.2)²)² × 3² / 19.62 = 0.5625 × 0.4587 =
        // 0.2580. Equivalent length is 0.9 × 0.1 / 0.02 = 4.500. Wave travel time is 2 × 1000 /
        // 1200 = 1.667, and rigid-pipe speed is √(2.2e9 / 998) = 1485. Sudden closure gives 998 ×
        // 1200 × 2 = 2,395,200, which is listed as 2395. Two identical parallel pipes split 0.1
        // into 0.05000 each.
        EquationChecks.check(
                "entry length|SI|1500,0.05|3.750",
                "entry length|SI|100000,0.1|2.417",
                "hazen–williams equation : discharge|SI|130,0.3,1000,5|0.08728",
                "hazen–williams equation : discharge|SI|100,0.15,500,10|0.02293",
                "hazen–williams equation : discharge|US|130,1,3000,15|3.214",
                "hazen–williams equation : head|SI|130,0.3,1000,0.1|6.420",
                "hazen–williams equation : head|SI|100,0.15,500,0.02|7.746",
                "hazen–williams equation : head|US|130,1,3000,3|13.20",
                "darcy–weisbach equation : discharge|SI|0.02,100,0.2,2|0.06223",
                "darcy–weisbach equation : discharge|SI|0.03,500,0.1,10|0.008982",
                "darcy–weisbach equation : discharge|US|0.02,300,0.5,6|1.114",
                "darcy–weisbach equation : head|SI|0.02,100,0.2,0.05|1.291",
                "darcy–weisbach equation : head|SI|0.03,500,0.1,0.01|12.39",
                "darcy–weisbach equation : head|US|0.02,300,0.5,1|4.833",
                "darcy friction factor : laminar flow|SI|1500|0.04267",
                "darcy friction factor : laminar flow|SI|800|0.08000",
                "darcy friction factor : turbulent flow : colebrook–white equation|SI|4.5e-5,0.1,100000|0.02012",
                "darcy friction factor : turbulent flow : colebrook–white equation|SI|0.00026,0.3,500000|0.01963",
                "darcy friction factor : turbulent flow : colebrook–white equation|US|0.00015,1,2e6|0.01359",
                "darcy friction factor : turbulent flow : swamee–jain equation|SI|4.5e-5,0.1,100000|0.02020",
                "darcy friction factor : turbulent flow : swamee–jain equation|SI|0.00026,0.3,500000|0.01975",
                "darcy friction factor : turbulent flow : alternatively|SI|4.5e-5,0.1,100000|0.01986",
                "darcy friction factor : turbulent flow : alternatively|SI|0.00026,0.3,500000|0.01958",
                "minor loss : entrance|SI|0.5,2|0.1019",
                "minor loss : entrance|SI|0.04,3|0.01835",
                "minor loss : entrance|US|0.5,8|0.4969",
                "minor loss : submerged discharge|SI|2|0.2039",
                "minor loss : submerged discharge|SI|3.5|0.6244",
                "minor loss : sudden contraction|SI|0.2,0.1,3|0.1720",
                "minor loss : sudden contraction|SI|0.3,0.2,2.5|0.08849",
                "minor loss : sudden expansion|SI|0.1,0.2,3|0.2580",
                "minor loss : sudden expansion|SI|0.2,0.3,2.5|0.09832",
                "minor loss : gradual contraction|SI|0.2,0.1,30,3|0.07123",
                "minor loss : gradual contraction|SI|0.3,0.2,60,2.5|0.06257",
                "minor loss : gradual expansion|SI|0.1,0.2,20,3|0.1165",
                "minor loss : gradual expansion|SI|0.2,0.3,60,2.5|0.09832",
                "minor loss : bending|SI|0.2,0.4,90,2|0.02965",
                "minor loss : bending|SI|0.1,0.15,45,3|0.03910",
                "minor loss : elbow|SI|0.9,2|0.1835",
                "minor loss : elbow|SI|0.3,3|0.1376",
                "minor loss : valve|SI|0.15,2|0.03058",
                "minor loss : valve|SI|10,1.5|1.147",
                "discharge in parallel pipes|SI|0.3,0.02,500,0.3,0.025,400,0.2|0.2201,0.07988",
                "discharge in parallel pipes|SI|0.1,0.018,1000,0.2,0.018,1000,0.2|0.05000,0.05000",
                "equivalent length of pipe|SI|0.9,0.1,0.02|4.500",
                "equivalent length of pipe|SI|10,0.3,0.015|200.0",
                "water hammer : wave travel time|SI|1000,1200|1.667",
                "water hammer : wave travel time|SI|2500,950|5.263",
                "water hammer : speed of pressure wave : rigid pipe|SI|2.2e9,998|1485",
                "water hammer : speed of pressure wave : rigid pipe|SI|2.07e9,1000|1439",
                "water hammer : speed of pressure wave : rigid pipe|US|320000,62.4|4874",
                "water hammer : speed of pressure wave : elastic pipe|SI|2.2e9,998,0.5,0.01,2.07e11|1200",
                "water hammer : speed of pressure wave : elastic pipe|SI|2.2e9,998,0.2,0.012,3e9|408.3",
                "water hammer : speed of pressure wave : elastic pipe|US|320000,62.4,2,0.03,3e7|3726",
                "water hammer : sudden closure|SI|998,1200,2|2395",
                "water hammer : sudden closure|SI|1000,400,1.5|600.0",
                "water hammer : sudden closure|US|62.4,4000,6|323.2",
                "water hammer : gradual closure|SI|998,1000,2,10|399.2",
                "water hammer : gradual closure|SI|1000,500,1.5,5|300.0",
                "obstruction flowmeter : orifice|SI|0.61,0.2,0.1,20,998|0.03133",
                "obstruction flowmeter : orifice|SI|0.6,0.1,0.05,5,1000|0.003848",
                "obstruction flowmeter : orifice|US|0.61,0.5,0.25,3,62.4|0.6527",
                "obstruction flowmeter : nozzle|SI|0.96,0.15,0.09,15,998|0.03589",
                "obstruction flowmeter : nozzle|SI|0.97,0.3,0.2,8,1000|0.1361",
                "obstruction flowmeter : venturi|SI|0.98,0.3,0.15,25,998|0.1266",
                "obstruction flowmeter : venturi|SI|0.98,0.1,0.06,10,1000|0.01328"
        );
    }
}
