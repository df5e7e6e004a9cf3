/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A sheet of labelled properties (tables among them).
 */
package com.sun.web.ui.view.propertysheet;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.SelectableGroup;
import com.sun.web.ui.model.CCModelBase;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.table.CCActionTable;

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
     * A field of the sheet; a choice that the page has made for itself (registered by the page
     * from the same model) shows the page's options.
     */
    protected View createChild(String name) {
        if (model instanceof CCModelBase && ((CCModelBase) model).isChildSupported(name)) {
            View child = ((CCModelBase) model).createChild(this, name);
            if (child instanceof SelectableGroup && getParent() instanceof ContainerViewBase
                && ((ContainerViewBase) getParent()).getChildType(name) != null) {
                View own = ((ContainerViewBase) getParent()).getChild(name);
                if (own instanceof SelectableGroup) {
                    ((SelectableGroup) child).setOptions(((SelectableGroup) own).getOptions());
                }
            }
            // a table's rows are the tiles of the view that the page made for it
            if (child instanceof CCActionTable && getParent() instanceof ContainerViewBase
                && ((ContainerViewBase) getParent()).getChildType(name) != null) {
                View own = ((ContainerViewBase) getParent()).getChild(name);
                if (own instanceof CCActionTable) {
                    ((CCActionTable) child).setTiledView(((CCActionTable) own).getTiledView());
                }
            }
            return child;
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
