/*
 * A JATO view that keeps the SimplePropertySheetModel passed to its constructor and returns it
 * from getModel. It adds no children and no display behaviour of its own.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ViewBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.SimplePropertySheetModel;

public class SimplePropertySheet extends ViewBase {
    
    private SimplePropertySheetModel model;
    public static final String sccs_id =
    "@(#)SimplePropertySheet.java	1.2 04/07/03 SMI";
    
    public SimplePropertySheet(ContainerView               parent,
                  SimplePropertySheetModel model,
                  String          name) {
        super(parent, name);
        this.model = model;
    }
    
    public SimplePropertySheetModel getModel() {
        return model;
    }
}
