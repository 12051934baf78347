/*
 * Holds a banner close button's settings as strings plus a nested ButtonStyle; ThemeMerger fills
 * it from a second style, and toString prints every field except that nested button.
 */
package app.consent.theme.parser;

public class CloseButtonStyle {
    public String text;
    public String showText;
    public String showCloseButton;
    public ButtonStyle buttonProperty = new ButtonStyle();
    public String textColor;
    public String closeButtonColor;

    @Override
    public final String toString() {
        return "CloseButtonProperty{textColor='" + textColor + '\'' +
                ", text='" + text + '\'' +
                ", showText='" + showText + '\'' +
                ", showCloseButton='" + showCloseButton + '\'' +
                ", closeButtonColor='" + closeButtonColor + '\'' +
                '}';
    }
}
