/*
 * Holds the accessibility labels for a filter icon; each field starts as an empty string, so it is
 * null only if a caller assigns null.
 */
package app.consent.theme.parser;

public class FilterIconProperty {
    public String contentDescription = "";
    public String selectedAriaLabel = "";
    public String unselectedAriaLabel = "";

    @Override
    public final String toString() {
        return "FilterIconProperty{" +
                ", contentDescription='" + contentDescription + '\'' +
                ", selectedARIALabelStatus='" + selectedAriaLabel + '\'' +
                ", unselectedARIALabelStatus='" + unselectedAriaLabel + '\'' +
                '}';
    }
}
