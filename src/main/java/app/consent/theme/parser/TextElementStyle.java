/*
 * Holds one styled text element: its text, alignment, colour and a nested FontStyle. isShown is
 * true only when showText equals "true" ignoring case, so a null or blank flag hides it, unlike
 * LogoVisibility.
 */
package app.consent.theme.parser;

public class TextElementStyle {
    public String text;
    public FontStyle fontProperty = new FontStyle();
    public String showText;
    public String textAlignment;
    public String textColor;
    public int textStyle;

    public final boolean isShown() {
        return String.valueOf(true).equalsIgnoreCase(showText);
    }

    @Override
    public final String toString() {
        return "TextProperty{fontProperty=" + fontProperty +
                ", textAlignment='" + textAlignment + '\'' +
                ", textColor='" + textColor + '\'' +
                ", showText='" + showText + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
