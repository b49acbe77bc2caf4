// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): BusRouteResult.
package com.amap.api.services.route;

/**
 * Answer of a bus route search; only the type is used, as a listener parameter.
 */
public class BusRouteResult extends RouteResult {
}
