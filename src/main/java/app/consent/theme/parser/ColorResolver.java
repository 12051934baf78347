/*
 * Picks darkColor when themeMode is 11 and lightColor for any other mode, returning an empty
 * string when the picked colour is blank.
 */
package app.consent.theme.parser;

import app.consent.core.StringUtils;

public class ColorResolver {
    public static String selectColor(int themeMode, String lightColor, String darkColor) {
        return themeMode == 11 ?
                (StringUtils.isBlank(darkColor) ? "" : darkColor) :
                (StringUtils.isBlank(lightColor) ? "" : lightColor);
    }
}
