package com.sun.netstorage.array.mgmt.cfg.bui.users;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.web.ui.model.CCActionTableModel;

/**
 * ActiveUsers TiledView
 *
 */
public class ActiveUsersTiledView extends SETiledView {
    /**
     * Sole constructor for objects of this class.
     *
     * @param parent element's parent view
     * @param model table model
     * @param name child default name
     */
    public ActiveUsersTiledView(View parent,
                            CCActionTableModel model, String name) {
        // Adds nothing to SETiledView; a distinct class lets the container view register and build
        // this child under its own name.
        super(parent, model, name);
    }

}
