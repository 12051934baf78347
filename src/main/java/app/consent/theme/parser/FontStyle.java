/*
 * Holds font settings as strings; ThemeStyleFactory and ThemeMerger touch only fontSize, while
 * fontTextStyle starts at -1 and the other fields start null.
 */
package app.consent.theme.parser;

public class FontStyle {
    public String typefaceKey;
    public String fontName;
    public String fontSize;
    public int fontTextStyle = -1;

    @Override
    public final String toString() {
        return "FontProperty{" +
                "fontName='" + fontName + '\'' +
                ", fontSize='" + fontSize + '\'' +
                ", fontTextStyle='" + fontTextStyle + '\'' +
                ", typefaceKey='" + typefaceKey + '\'' +
                '}';
    }
}
