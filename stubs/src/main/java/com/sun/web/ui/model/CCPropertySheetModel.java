/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a property sheet: the properties named in its XML, which of them
 * are visible, and the models of the tables and choosers inside it (whose children it makes too).
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

public class CCPropertySheetModel extends CCModelBase {

    private final Set hidden = new HashSet();
    private final Map models = new HashMap();

    public CCPropertySheetModel() {
    }

    public CCPropertySheetModel(InputStream xml) {
        super(xml);
    }

    public CCPropertySheetModel(String xml) {
        super(xml);
    }

    public CCPropertySheetModel(ServletContext context, String xmlFile) {
        super(context, xmlFile);
    }

    /** The sheet's fields show and take the model's values, in whichever view they are made. */
    protected boolean bindsAllChildren() {
        return true;
    }

    public boolean isVisible(String name) {
        return !hidden.contains(name);
    }

    public void setVisible(String name, boolean visible) {
        if (visible) {
            hidden.remove(name);
        } else {
            hidden.add(name);
        }
    }

    /**
     * A table of the sheet shows the model that the page set for it, with the selection that the
     * table's attribute in the document gives where the model sets none.
     */
    public View createChild(View parent, String name) {
        if (getModel(name) instanceof CCActionTableModel
            && ((CCActionTableModel) getModel(name)).getSelectionType() == null) {
            ((CCActionTableModel) getModel(name)).setSelectionType(getAttribute(name, "selectionType"));
        }
        if (getModel(name) instanceof CCActionTableModelInterface) {
            return new CCActionTable(parent, (CCActionTableModelInterface) getModel(name), name);
        }
        if (!super.isChildSupported(name) && tableOf(name) != null) {
            return tableOf(name).createChild(parent, name);
        }
        return super.createChild(parent, name);
    }

    /**
     * The children of the tables in the sheet (a row's link) are the view's too: the view handles
     * their commands and reads their values.
     */
    public void registerChildren(com.iplanet.jato.view.ContainerViewBase view) {
        super.registerChildren(view);
        for (java.util.Iterator i = models.values().iterator();
             !(view instanceof com.sun.web.ui.view.propertysheet.CCPropertySheet) && i.hasNext();) {
            Object table = i.next();
            if (table instanceof CCModelBase) {
                ((CCModelBase) table).registerChildren(view);
            }
        }
    }

    public boolean isChildSupported(String name) {
        return super.isChildSupported(name) || tableOf(name) != null;
    }

    private CCModelBase tableOf(String child) {
        for (java.util.Iterator i = models.values().iterator(); i.hasNext();) {
            Object table = i.next();
            if (table instanceof CCModelBase && ((CCModelBase) table).isChildSupported(child)) {
                return (CCModelBase) table;
            }
        }
        return null;
    }

    public Model getModel(String name) {
        return (Model) models.get(name);
    }

    public void setModel(String name, Model model) {
        models.put(name, model);
    }
}
