/*
 * Turns map touch results, layer time data, errors and retry streams into the values various
 * layers need, using one class that implements both the RxJava Function and Predicate and picks
 * its behaviour by an integer kind fixed at construction. Most touch handling comes in pairs of a
 * test kind and the apply kind one above it, such as 1 and 2 for choropleth long touches or 10 and
 * 11 for geo image touches, where the filter checks for the non-null value the mapper then reads.
 * Kind 4 builds a second instance of kind 6 to reuse its request time mapping.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.event.GeoImageLongTouchEvent;
import com.weather.pangea.event.GeoImageTouchEvent;
import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.layer.data.AbstractDataLayer;
import com.weather.pangea.layer.data.AnimationTimes;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.layer.data.managed.TileRequester;
import com.weather.pangea.layer.data.map.MapDataLayer;
import com.weather.pangea.layer.grid.DefaultDataGridLayerBuilder;
import com.weather.pangea.layer.image.DataGeoImageLayer;
import com.weather.pangea.layer.internal.ProductInfoRefresher;
import com.weather.pangea.mapbox.layer.vector.DataVectorLayer;
import com.weather.pangea.mapbox.layer.vector.SimpleVectorLayer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDistinct;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Combined mapper and filter for layer events and data; the behaviour is selected by {@link #kind}.
 */
public final class ChoroplethEventMapper implements Function, Predicate {

    /**
     * Set at construction and never changed; apply and test each switch on it, and any value a
     * switch does not list falls to that switch's default, the SimpleVectorLayer secondary long
     * touch handling.
     */
    public final int kind;

    public ChoroplethEventMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Maps one item by kind; the input must be the type the chosen case casts to, or the cast
     * throws ClassCastException. Kinds 0 and 2 rewrap a touch result as a choropleth event, and
     * kinds 11 and 13 as a geo image event, each keeping the original touch event.
     */
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                {
                    MapTouchedResultEvent event = (MapTouchedResultEvent) o;
                    return new ChoroplethTouchedEvent(event.getChoroplethRegion(), event.getTouchEvent());
                }
            case 2:
                {
                    MapLongTouchedResultEvent event = (MapLongTouchedResultEvent) o;
                    return new ChoroplethLongTouchedEvent(event.getChoroplethRegion(), event.getTouchEvent());
                }
            case 3:
                return AbstractDataLayer.handleError((Throwable) o);
            case 4:
                {
                    // Distinct tile request times of all download units
                    Observable iterable = Observable.fromIterable(((LayerTimeInfo) o).getDownloadUnits());
                    // Kind 6 reads each unit's tile request time, so this stream carries one time
                    // per download unit, duplicates included.
                    ChoroplethEventMapper requestTimeMapper = new ChoroplethEventMapper(6);
                    ObservableMap map = new ObservableMap(iterable, requestTimeMapper);
                    // The hash set records the times already seen, so repeats are dropped by
                    // equals and hashCode: units with times 100, 100 and 200 give 100 then 200.
                    Callable callable = Functions.createHashSet();
                    ObjectHelper.requireNonNull(callable, "collectionSupplier is null");
                    return new ObservableDistinct(map, callable).p();
                }
            case 5:
                {
                    LayerTimeInfo info = (LayerTimeInfo) o;
                    // The same time info is passed as both of the first two arguments, with null
                    // for the third.
                    return new AnimationTimes(info, info, null);
                }
            case 6:
                return ((TileDownloadUnit) o).getTileRequestTime();
            case 7:
                return TileRequester.mapTiles((Collection) o);
            case 8:
                return MapDataLayer.mapData(o);
            case 9:
                return DefaultDataGridLayerBuilder.fromMap((Map) o);
            case 11:
                {
                    MapTouchedResultEvent event = (MapTouchedResultEvent) o;
                    return new GeoImageTouchEvent(event.getGeoImage(), event.getTouchEvent());
                }
            case 13:
                {
                    MapLongTouchedResultEvent event = (MapLongTouchedResultEvent) o;
                    return new GeoImageLongTouchEvent(event.getGeoImage(), event.getTouchEvent());
                }
            case 15:
                return DataGeoImageLayer.mapLongTouch((MapLongTouchedResultEvent) o);
            case 17:
                return DataGeoImageLayer.mapTouch((MapTouchedResultEvent) o);
            case 18:
                return ProductInfoRefresher.handleError((Throwable) o);
            case 19:
                return ProductInfoRefresher.handleRetries((Flowable) o);
            case 21:
                return DataVectorLayer.mapTouch((MapTouchedResultEvent) o);
            case 23:
                return DataVectorLayer.mapLongTouch((MapLongTouchedResultEvent) o);
            case 25:
                return DataVectorLayer.mapSecondaryLongTouch((MapLongTouchedResultEvent) o);
            case 27:
                return DataVectorLayer.mapSecondaryTouch((MapTouchedResultEvent) o);
            default:
                return SimpleVectorLayer.mapSecondaryLongTouch((MapLongTouchedResultEvent) o);
        }
    }

    /**
     * Filters one item by kind; kinds 1, 10 and 12 keep touch results that carry a choropleth
     * region or geo image, and the other listed kinds delegate to the owning layer's accepts
     * methods.
     */
    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 1:
                return ((MapLongTouchedResultEvent) o).getChoroplethRegion() != null;
            case 10:
                return ((MapTouchedResultEvent) o).getGeoImage() != null;
            case 12:
                return ((MapLongTouchedResultEvent) o).getGeoImage() != null;
            case 14:
                return DataGeoImageLayer.acceptsLongTouch((MapLongTouchedResultEvent) o);
            case 16:
                return DataGeoImageLayer.acceptsTouch((MapTouchedResultEvent) o);
            case 20:
                return DataVectorLayer.acceptsTouch((MapTouchedResultEvent) o);
            case 22:
                return DataVectorLayer.acceptsLongTouch((MapLongTouchedResultEvent) o);
            case 24:
                return DataVectorLayer.acceptsSecondaryLongTouch((MapLongTouchedResultEvent) o);
            case 26:
                return DataVectorLayer.acceptsSecondaryTouch((MapTouchedResultEvent) o);
            default:
                // Any unlisted kind, including apply-only kinds such as 0, lands here and must
                // receive a MapLongTouchedResultEvent.
                return SimpleVectorLayer.acceptsSecondaryLongTouch((MapLongTouchedResultEvent) o);
        }
    }
}
