/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written from its
 * callers. A sheet of labelled properties.
 */
package com.sun.web.ui.view.propertysheet;

import com.sun.web.ui.model.CCPropertySheetModel;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;

public class CCPropertySheet extends RequestHandlingViewBase {

    private CCPropertySheetModel model;

    public CCPropertySheet(View parent, CCPropertySheetModel model, String name) {
        super(parent, name);
        this.model = model;
    }

    public CCPropertySheetModel getModel() {
        return model;
    }

    public void setModel(CCPropertySheetModel model) {
        this.model = model;
    }
}
