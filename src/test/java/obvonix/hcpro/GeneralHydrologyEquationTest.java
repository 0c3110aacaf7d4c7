/*
 * Checks the general and hydrology tabs' equations against worked catalogue values, one row per
 * case, through EquationChecks. Most equations have an SI and a US row, so constants that depend
 * on the unit setting are covered too.
 */
package obvonix.hcpro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric is needed because EquationChecks builds real equation activities.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralHydrologyEquationTest {

    /**
     * Dimensionless rows can be checked by hand. Re = 998.2 × 2 × 0.1 / 0.001002 ≈ 1.992e5. Fr = 2
     * / √(9.81 × 0.5) = 0.9030 in SI and 6 / √(32.2 × 2) = 0.7477 in US, so gravity follows the
     * unit setting.
     */
    @Test
    public void generalTabMeetsTheCatalogue() {
        // Flow-section rows list area, wetted perimeter, hydraulic radius, top width and hydraulic
        // depth. A circle of diameter 1 filled to 0.5 gives π/8 = 0.3927, π/2 = 1.571, 0.25, 1 and
        // 0.3927. Filled to its full 1.2 it has top width 0, so depth A/T has no finite value and
        // "-" expects "...". Trapezoid 3, 1.5, 2 gives A = (3 + 2 × 1.5) × 1.5 = 9 and P = 3 + 2 ×
        // 1.5 × √5 = 9.708.
        EquationChecks.check(
                "flow section property : circular|SI|1,0.5|0.3927,1.571,0.2500,1.000,0.3927",
                "flow section property : circular|SI|0.6,0.45|0.2275,1.257,0.1810,0.5196,0.4378",
                "flow section property : circular|US|3,1|2.063,3.693,0.5585,2.828,0.7292",
                "flow section property : circular|SI|1.2,1.2|1.131,3.770,0.3000,0,-",
                "flow section property : rectangular|SI|2,1|2.000,4.000,0.5000,2.000,1.000",
                "flow section property : rectangular|SI|3.5,1.2|4.200,5.900,0.7119,3.500,1.200",
                "flow section property : trapezoidal|SI|3,1.5,2|9.000,9.708,0.9271,9.000,1.000",
                "flow section property : trapezoidal|SI|1.2,0.8,1.5|1.920,4.084,0.4701,3.600,0.5333",
                "flow section property : triangular|SI|1.5,0.8|0.9600,2.884,0.3328,2.400,0.4000",
                "flow section property : triangular|SI|3,0.4|0.4800,2.530,0.1897,2.400,0.2000",
                "flow section property : parabolic|SI|4,1|2.667,4.667,0.5714,4.000,0.6667",
                "flow section property : parabolic|SI|2.5,0.5|0.8333,2.767,0.3012,2.500,0.3333",
                "hydraulic radius|SI|2,4|0.5000",
                "hydraulic radius|SI|12.5,9.7|1.289",
                "hydraulic diameter|SI|0.06,1|0.2400",
                "hydraulic diameter|SI|2,6|1.333",
                "reynolds number : dynamic viscosity|SI|998.2,2,0.1,0.001002|1.992e5",
                "reynolds number : dynamic viscosity|SI|1000,0.05,0.02,0.001|1000",
                "reynolds number : dynamic viscosity|US|62.3,5,0.5,0.0006556|2.376e5",
                "reynolds number : kinematic viscosity|SI|1.5,0.25,1.004e-6|3.735e5",
                "reynolds number : kinematic viscosity|SI|0.1,0.01,1e-6|1000",
                "reynolds number : kinematic viscosity|US|4,1,1.083e-5|3.693e5",
                "froude number|SI|2,0.5|0.9030",
                "froude number|SI|4.5,0.3|2.623",
                "froude number|US|6,2|0.7477",
                "weber number|SI|998,2,0.01,0.0728|548.4",
                "weber number|SI|1000,0.5,0.003,0.072|10.42",
                "weber number|US|62.4,3,0.05,0.00499|174.9",
                "mach number|SI|300,1482|0.2024",
                "mach number|SI|50,1497|0.03340",
                "euler number|SI|50,1000,5|2.000",
                "euler number|SI|12.5,998,3|1.392",
                "euler number|US|5,62.4,10|3.712",
                "continuity equation : velocity|SI|0.05,2,0.02|5.000",
                "continuity equation : velocity|SI|0.785,1.2,0.196|4.806",
                "continuity equation : discharge|SI|0.05,2|0.1000",
                "continuity equation : discharge|SI|3.2,1.75|5.600",
                "bernoulli equation : pressure|SI|200,2,0,5,3,9.79|160.2",
                "bernoulli equation : pressure|SI|101.3,0.5,10,4,2,9.81|171.9",
                "bernoulli equation : pressure|US|30,6,0,12,10,62.4|24.94",
                "bernoulli equation : velocity|SI|150,1.5,2,100,0,9.81|11.89",
                "bernoulli equation : velocity|SI|300,1,0,250,1,9.79|9.032",
                "bernoulli equation : velocity|US|40,3,0,30,5,62.4|34.25",
                "bernoulli equation : elevation|SI|250,3,0,180,4,9.81|6.779",
                "bernoulli equation : elevation|SI|120,2,5,150,1,9.79|2.089"
        );
    }

    /**
     * Every hydrology row gives a single result, so only output_tv[0] is compared.
     */
    @Test
    public void hydrologyTabMeetsTheCatalogue() {
        // The rational-method rows fit Q = C·i·A/360 in SI, with 0.5 × 50 × 10 / 360 = 0.6944. In
        // US they fit Q = C·i·A, with 0.5 × 2 × 25 = 25.00.
        EquationChecks.check(
                "rational method : peak discharge|SI|0.5,50,10|0.6944",
                "rational method : peak discharge|SI|0.9,100,2.5|0.6250",
                "rational method : peak discharge|US|0.5,2,25|25.00",
                "time of concentration : US FAA|SI|0.3,100,2|20.70",
                "time of concentration : US FAA|SI|0.8,60,1|7.576",
                "time of concentration : US FAA|US|0.3,300,2|19.80",
                "time of concentration : kinematic wave|SI|0.24,50,50,0.01|25.86",
                "time of concentration : kinematic wave|SI|0.011,30,100,0.02|1.843",
                "time of concentration : kinematic wave|US|0.24,150,2,0.01|24.35",
                "time of concentration : kerby|SI|0.4,100,0.01|23.72",
                "time of concentration : kerby|SI|0.1,200,0.02|14.60",
                "time of concentration : kerby|US|0.4,300,0.01|22.75",
                "time of concentration : kirpich|SI|1000,0.01,1|23.41",
                "time of concentration : kirpich|SI|3000,0.005,0.4|28.49",
                "time of concentration : kirpich|US|3000,0.01,1|21.85",
                "time of concentration : izzard|SI|50,0.012,50,0.01|8.878",
                "time of concentration : izzard|SI|25,0.007,100,0.02|8.100",
                "time of concentration : izzard|US|2,0.012,150,0.01|8.541"
        );
    }
}
