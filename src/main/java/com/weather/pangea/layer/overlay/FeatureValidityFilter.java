package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * A {@link Predicate} that filters {@link com.weather.pangea.model.feature.Feature}s to
 * determine if they are valid at a given time. A feature without a valid time is always valid.
 */
public final class FeatureValidityFilter implements Predicate, Function {

    public final FeatureTiledLayerProcessor processor;
    public final long targetTime;

    public FeatureValidityFilter(FeatureTiledLayerProcessor processor, long targetTime) {
        this.processor = processor;
        this.targetTime = targetTime;
    }

    /**
     * Overrides set on the validator take precedence over the feature's own forward and backward
     * ranges.
     */
    @Override
    public boolean test(Object o) {
        Feature feature = (Feature) o;
        FeatureValidator featureValidator = processor.featureValidator;
        Long validFrom = null;
        Long validTo = null;

        Long validTime = feature.getValidTime();
        if (validTime != null) {
            long validForward = featureValidator.validForward == null
                ? feature.getValidForward()
                : featureValidator.validForward;
            long validBackward = featureValidator.validBackward == null
                ? feature.getValidBackward()
                : featureValidator.validBackward;
            // A value of -1 leaves the valid range unbounded in that direction
            validFrom = validBackward == -1 ? Long.MIN_VALUE : validTime - validBackward;
            validTo = validForward == -1 ? Long.MAX_VALUE : validTime + validForward;
        }

        // validFrom and validTo are only unboxed when validTime is non-null, which is exactly when
        // both have been assigned.
        return validTime == null
            || targetTime >= validFrom && targetTime <= validTo;
    }

    @Override
    public Object apply(Object o) {
        List features = (List) o;
        return processor.featureResolver.resolve(targetTime, features);
    }
}
