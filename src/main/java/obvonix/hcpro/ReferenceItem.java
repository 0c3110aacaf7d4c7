package obvonix.hcpro;

/**
 * One row of a reference table: its title, the value as written, the table's unit and the length
 * of its bar out of 1000.
 */
public class ReferenceItem {
    String title;
    String value;
    String unit;
    int graph_value;

    ReferenceItem(String title, String value, String unit, int graph_value) {
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.graph_value = graph_value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
