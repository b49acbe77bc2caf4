// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): WalkStep.
package com.amap.api.services.route;

/**
 * One walk step.
 */
public class WalkStep extends RouteStep {
}
