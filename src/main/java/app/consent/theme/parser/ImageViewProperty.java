/*
 * Carries the content description for an image view, which toString prints alongside a fixed color
 * entry.
 */
package app.consent.theme.parser;

public class ImageViewProperty {

    public String contentDescription;

    @Override
    public final String toString() {
        return "ImageViewProperty{" +
                "color='" + null + '\'' +
                ", contentDescription='" + contentDescription + '\'' +
                '}';
    }
}
