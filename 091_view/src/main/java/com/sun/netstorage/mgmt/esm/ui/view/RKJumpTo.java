package com.sun.netstorage.mgmt.esm.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ViewBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;

/**
 * The "jump to" list of a page: a view that holds the RKJumpToModel of the jumps and hands it to
 * the tag that shows them.
 */
public class RKJumpTo extends ViewBase {
    public static final String sccs_id = "@(#)RKJumpTo.java";

    private RKJumpToModel model;

    public RKJumpTo(ContainerView parent, RKJumpToModel model, String name) {
        super(parent, name);
        this.model = model;
    }

    public RKJumpToModel getModel() {
        return model;
    }
}
