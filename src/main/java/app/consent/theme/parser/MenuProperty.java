/*
 * Plain holder for menu colours as six strings: a fill colour and a text colour for each of the
 * normal, focus and active states, with no logic beyond printing them.
 */
package app.consent.theme.parser;

public class MenuProperty {
    public String menuColor;
    public String menuTextColor;
    public String focusColor;
    public String focusTextColor;
    public String activeColor;
    public String activeTextColor;

    @Override
    public final String toString() {
        return "TextProperty{" +
                "menuColor=" + menuColor +
                ", menuTextColor='" + menuTextColor + '\'' +
                ", focusColor='" + focusColor + '\'' +
                ", focusTextColor='" + focusTextColor + '\'' +
                ", activeColor='" + activeColor + '\'' +
                ", activeTextColor='" + activeTextColor + '\'' +
                '}';
    }
}
