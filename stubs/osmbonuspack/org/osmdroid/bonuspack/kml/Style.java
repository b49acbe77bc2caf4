// Stand-in for osmbonuspack (JitPack only, not served): Style.
package org.osmdroid.bonuspack.kml;

/**
 * A KML style. Callers only pass null as the default style of
 * {@link KmlFolder#buildOverlay}, so it carries nothing.
 */
public class Style {
}
