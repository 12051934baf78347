/**
 * Annotates the package com.weather.pangea.mapbox.layer.vector itself with
 * ParametersAndReturnsNonnull.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.mapbox.layer.vector;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
