// Stand-in for the AMap search SDK 7.9.0 (needs AMap's servers): DriveStep.
package com.amap.api.services.route;

/**
 * One drive step.
 */
public class DriveStep extends RouteStep {
}
