// Stand-in for osmbonuspack (JitPack only, not served): KmlFeature.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * Base of the features of a {@link KmlDocument}: folders and placemarks.
 */
public abstract class KmlFeature {
    /** The feature's name ("name" property of a GeoJSON feature), or null. */
    public String mName;

    /** Called with each overlay built from a feature, to style it. */
    public interface Styler {
        void onFeature(Overlay overlay, KmlFeature kmlFeature);
    }

    /** Builds the osmdroid overlay of this feature. */
    public abstract Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument);
}
