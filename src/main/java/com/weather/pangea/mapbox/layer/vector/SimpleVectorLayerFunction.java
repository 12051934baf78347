/*
 * Adapts touch results for SimpleVectorLayer as an RxJava Predicate and Function in one class,
 * with an integer kind fixed at construction choosing which static layer method runs. Kinds 0 and
 * 1 filter and map plain touches, and kinds 2 and 3 do the same for long touches.
 */
package com.weather.pangea.mapbox.layer.vector;

import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Combined filter and mapper for touch events of a {@link SimpleVectorLayer}; the behaviour is selected by
 * {@link #kind}.
 */
public final class SimpleVectorLayerFunction implements Predicate, Function {

    /**
     * Any kind not listed falls to the secondary touch methods in both apply and test, so kind 4
     * both filters and maps secondary touches.
     */
    public final int kind;

    public SimpleVectorLayerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 1:
                return SimpleVectorLayer.mapTouch((MapTouchedResultEvent) o);
            case 3:
                return SimpleVectorLayer.mapLongTouch((MapLongTouchedResultEvent) o);
            default:
                return SimpleVectorLayer.mapSecondaryTouch((MapTouchedResultEvent) o);
        }
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 0:
                return SimpleVectorLayer.acceptsTouch((MapTouchedResultEvent) o);
            case 2:
                return SimpleVectorLayer.acceptsLongTouch((MapLongTouchedResultEvent) o);
            default:
                return SimpleVectorLayer.acceptsSecondaryTouch((MapTouchedResultEvent) o);
        }
    }
}
