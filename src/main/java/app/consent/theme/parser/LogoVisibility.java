/*
 * Holds a logo's show flag, URL and description as strings. getUrl turns a URL that trims to empty
 * into null, and isShown treats the logo as shown unless show equals "false" ignoring case, so a
 * null flag shows it.
 */
package app.consent.theme.parser;

public class LogoVisibility {
    public String show;
    public String url;
    public String contentDescription;

    public final String getUrl() {
        if (url == null) return url;
        return "".equalsIgnoreCase(url.trim()) ? null : url;
    }

    public final boolean isShown() {
        return !String.valueOf(false).equalsIgnoreCase(show);
    }

    @Override
    public final String toString() {
        return "LogoProperty{" +
                "show='" + show + '\'' +
                ", url='" + url + '\'' +
                ", height='" + null + '\'' +
                ", width='" + null + '\'' +
                ", contentDescription='" + contentDescription + '\'' +
                '}';
    }
}
