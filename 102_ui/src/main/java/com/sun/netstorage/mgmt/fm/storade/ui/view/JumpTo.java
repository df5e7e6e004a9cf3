/*
 * A JATO view that keeps the JumpToModel passed to its constructor and returns it from getModel.
 * It adds no children or display behaviour of its own.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ViewBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.JumpToModel;

public class JumpTo extends ViewBase {
    
    private JumpToModel model;
    public static final String sccs_id =
    "@(#)JumpTo.java	1.2 03/17/03 SMI";
    
    public JumpTo(ContainerView   parent,
                  JumpToModel     model,
                  String          name) {
        super(parent, name);
        this.model = model;
    }
    
    public JumpToModel getModel() {
        return model;
    }
}
