/*
 * Callbacks to change the title for a map layer and to hide a fragment.
 */
package com.lorvotro.gxlinmu.impl;

import com.lorvotro.mapview.enums.LayerEnum;

public interface TileListener {
    void changeTitle(LayerEnum layerEnum);

    void hideFragment();
}
