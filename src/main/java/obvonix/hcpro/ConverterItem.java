package obvonix.hcpro;

/**
 * One row of the unit converter: the formatted value and its unit.
 */
public class ConverterItem {
    String value;
    String unit;

    ConverterItem(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
