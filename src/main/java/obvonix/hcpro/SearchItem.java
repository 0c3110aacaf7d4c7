package obvonix.hcpro;

/**
 * One row of search: an equation or reference table label.
 */
public class SearchItem {
    String title;

    SearchItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
