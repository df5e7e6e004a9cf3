package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCActionTableModel;

/**
 * Tiled view of an action table: one tile per row of its table model. The model registers
 * and creates the children (its columns and their fields).
 */
public class SETiledView extends RequestHandlingTiledViewBase {

    protected CCActionTableModel model = null;

    public SETiledView(View parent, CCActionTableModel model, String name) {
        super(parent, name);
        this.model = model;
        setPrimaryModel(model);
        model.registerChildren(this);
    }

    protected View createChild(String name) {
        return model.createChild(this, name);
    }
}
