package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.web.ui.model.CCActionTableModel;

/**
 * TiledView class represting Replication Link Summary table.
 */
public class RepLinksSummaryTiledView extends SETiledView {

    /**
     * Constructor.  Must define the appropriate model associated with
     * the view, as well as the tiled view name.
     *
     * @param parent the parent view.
     * @param model the model for this view.
     * @param name the name for this view.
     */
    public RepLinksSummaryTiledView(View parent, CCActionTableModel model,
    String name) {
        // All tiling behaviour comes from the superclass. The model passed in is the one the
        // action table reads.
        super(parent, model, name);
    }
}
