// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): RideRouteResult.
package com.amap.api.services.route;

/**
 * Answer of a ride route search; only the type is used, as a listener parameter.
 */
public class RideRouteResult extends RouteResult {
}
