/*
 * Describes a link: its URL, title, styled text and accessibility action description, with
 * getActionDescription falling back to "activate" whenever no description is set; ThemeMerger
 * merges the text style.
 */
package app.consent.theme.parser;

public class LinkStyle {
    public String url;
    public TextElementStyle linkTextProperty = new TextElementStyle();
    public String actionDescription;
    public String linkTitle;

    public final String getActionDescription() {
        return actionDescription != null ? actionDescription : "activate";
    }

    @Override
    public final String toString() {

        return "LinkProperty" + "{" +
                "linkTextProperty=" + linkTextProperty +
                ", " + "url=" + url +
                "actionDescription=" + actionDescription +
                '}';
    }
}
