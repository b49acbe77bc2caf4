// Stand-in for osmbonuspack (JitPack only, not served): KmlFolder.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;

/**
 * A folder of features. Its overlay is a {@link FolderOverlay} that holds the Polygons and
 * Polylines of its placemarks directly (a multi-geometry adds one item per part).
 */
public class KmlFolder extends KmlFeature {
    public ArrayList<KmlFeature> mItems = new ArrayList<>();

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        FolderOverlay folderOverlay = map != null ? new FolderOverlay(map.getContext()) : new FolderOverlay();
        if (mName != null) {
            folderOverlay.setName(mName);
        }
        for (KmlFeature item : mItems) {
            if (item instanceof KmlPlacemark) {
                for (Overlay overlay : ((KmlPlacemark) item).buildOverlays(map, styler)) {
                    folderOverlay.add(overlay);
                }
            } else {
                Overlay overlay = item.buildOverlay(map, defaultStyle, styler, kmlDocument);
                if (overlay != null) {
                    folderOverlay.add(overlay);
                }
            }
        }
        if (styler != null) {
            styler.onFeature(folderOverlay, this);
        }
        return folderOverlay;
    }
}
