// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): GeocodeResult.
package com.amap.api.services.geocoder;

/**
 * Result of a forward geocode. The project never asks for one, so it only appears as the
 * parameter type of {@link GeocodeSearch.OnGeocodeSearchListener#onGeocodeSearched}.
 */
public class GeocodeResult {
}
