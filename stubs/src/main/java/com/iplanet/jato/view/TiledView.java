/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A tiled view repeats its children once per row of its primary model.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.DatasetModel;
import com.iplanet.jato.model.ModelControlException;

public interface TiledView extends ContainerView {

    DatasetModel getPrimaryModel();

    boolean nextTile() throws ModelControlException;

    void resetTileIndex() throws ModelControlException;

    int getTileIndex();

    void setTileIndex(int index) throws ModelControlException;
}
