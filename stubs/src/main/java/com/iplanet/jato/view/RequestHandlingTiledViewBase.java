/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A container that shows its children once per row (tile) of its primary model.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.DatasetModel;
import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;

public class RequestHandlingTiledViewBase extends RequestHandlingViewBase implements TiledView {

    private DatasetModel primaryModel;
    private int tileIndex = -1;
    private int maxDisplayTiles = -1;
    private int shown;

    public RequestHandlingTiledViewBase() {
    }

    public RequestHandlingTiledViewBase(View parent, String name) {
        super(parent, name);
    }

    public DatasetModel getPrimaryModel() {
        if (primaryModel == null) {
            Model model = super.getDefaultModel();
            primaryModel = model instanceof DatasetModel ? (DatasetModel) model : new DefaultModel();
        }
        return primaryModel;
    }

    public void setPrimaryModel(DatasetModel model) {
        primaryModel = model;
        super.setDefaultModel(model);
    }

    public Model getDefaultModel() {
        return getPrimaryModel();
    }

    public void setDefaultModel(Model model) {
        if (model instanceof DatasetModel) {
            primaryModel = (DatasetModel) model;
        }
        super.setDefaultModel(model);
    }

    public boolean nextTile() throws ModelControlException {
        if (maxDisplayTiles >= 0 && shown >= maxDisplayTiles) {
            return false;
        }
        boolean more = getPrimaryModel().next();
        if (more) {
            tileIndex = getPrimaryModel().getLocation();
            shown++;
        }
        return more;
    }

    public void resetTileIndex() throws ModelControlException {
        getPrimaryModel().beforeFirst();
        tileIndex = -1;
        shown = 0;
    }

    public int getTileIndex() {
        return tileIndex;
    }

    public void setTileIndex(int index) throws ModelControlException {
        getPrimaryModel().setLocation(index);
        tileIndex = index;
    }
}
