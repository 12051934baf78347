// Stand-in for the TWC Pangea map SDK's Anchor: which point of a marker icon sits on its position.
package com.weather.pangea.model.overlay;

public enum Anchor {
    CENTER, BOTTOM
}
