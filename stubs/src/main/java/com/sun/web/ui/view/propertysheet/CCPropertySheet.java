/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A sheet of labelled properties (tables among them).
 */
package com.sun.web.ui.view.propertysheet;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCModelBase;
import com.sun.web.ui.model.CCPropertySheetModel;

public class CCPropertySheet extends RequestHandlingViewBase {

    private CCPropertySheetModel model;

    public CCPropertySheet(View parent, CCPropertySheetModel model, String name) {
        super(parent, name);
        this.model = model;
        if (model instanceof CCModelBase) {
            ((CCModelBase) model).registerChildren(this);
        }
    }

    /** The fields inside show the values of the component's model. */
    public Model getDefaultModel() {
        return model != null ? model : super.getDefaultModel();
    }

    /**
     * A field of the sheet: the view's own child where the view around the sheet registers it
     * (drawn and posted under the view's name); else one the sheet makes from its model.
     */
    protected View createChild(String name) {
        if (getParent() instanceof ContainerViewBase
            && ((ContainerViewBase) getParent()).getChildType(name) != null) {
            return ((ContainerViewBase) getParent()).getChild(name);
        }
        if (model instanceof CCModelBase && ((CCModelBase) model).isChildSupported(name)) {
            return ((CCModelBase) model).createChild(this, name);
        }
        return super.createChild(name);
    }

    public CCPropertySheetModel getModel() {
        return model;
    }

    public void setModel(CCPropertySheetModel model) {
        this.model = model;
    }
}
