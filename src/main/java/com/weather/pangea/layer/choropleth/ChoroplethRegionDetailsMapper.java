/*
 * Builds the details of one choropleth region from its bounds by looking up the region by feature
 * id in the handler's regions. Each requested feature id whose value can be extracted from the
 * region's features is copied into a map, which forms the result together with the region and the
 * bounds.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.util.NullableFunction;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChoroplethRegionDetailsMapper implements NullableFunction {

    public final ChoroplethFeatureHandler featureHandler;
    public final List<String> featureIds;

    public ChoroplethRegionDetailsMapper(ChoroplethFeatureHandler featureHandler, List<String> featureIds) {
        this.featureHandler = featureHandler;
        this.featureIds = featureIds;
    }

    @Override
    public Object apply(Object o) {
        ChoroplethRegionBounds regionBounds = (ChoroplethRegionBounds) o;
        String featureId = regionBounds.getRegionFeatureId();
        ChoroplethRegion region = (ChoroplethRegion) featureHandler.regions.get(featureId);
        if (region == null) {
            // Unknown regions get an empty region without features
            region = new ChoroplethRegion(featureId, Collections.EMPTY_LIST, 0, false, Collections.EMPTY_LIST);
        }
        // Holds at most one entry per requested id, so a repeated id keeps a single key.
        Map<String, Number> requestedValues
            = new HashMap<String, Number>(featureIds.size());

        for (String feature : featureIds) {
            Double convertedValue = ChoroplethConverter.extractValue(region.getFeatures(), feature);
            // Ids with no extracted value are left out, so the map can be smaller than featureIds,
            // or empty.
            if (convertedValue != null) {
                requestedValues.put(feature, convertedValue);
            }
        }

        return new ChoroplethRegionDetails(region, requestedValues, regionBounds.getBounds());
    }
}
