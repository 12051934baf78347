// Stand-in for the TWC Pangea map SDK's IconBuilder: makes a marker Icon from a drawable.
package com.weather.pangea.model.overlay;

import android.graphics.drawable.Drawable;

public final class IconBuilder {
    private final Drawable drawable;
    private Anchor anchor = Anchor.BOTTOM;

    public IconBuilder(Drawable drawable) {
        this.drawable = drawable;
    }

    public IconBuilder setAnchor(Anchor anchor) {
        this.anchor = anchor;
        return this;
    }

    public Icon build() {
        return new Icon(drawable, anchor);
    }
}
