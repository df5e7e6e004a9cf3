/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a property sheet: the properties named in its XML, which of them
 * are visible, and the models of the tables and choosers inside it (whose children it makes too).
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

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

    /** A field is shown unless it, the property that holds it, or that property's section is hidden. */
    public boolean isVisible(String name) {
        Node section = getPropertyElement(name) == null ? null : getPropertyElement(name).getParentNode();
        return !hidden.contains(name) && !hidden.contains(getPropertyName(name))
            && !(section instanceof Element && hidden.contains(((Element) section).getAttribute("name")));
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
            View field = tableOf(name).createChild(parent, name);
            ((DisplayFieldImpl) field).setModel(null);
            return field;
        }
        return super.createChild(parent, name);
    }

    /** A field of a row of a table of the sheet (a row's link) is the view's too: it takes the clicked row's value. */
    public boolean isChildSupported(String name) {
        return super.isChildSupported(name) || tableOf(name) != null;
    }

    private CCModelBase tableOf(String name) {
        for (Iterator i = models.values().iterator(); i.hasNext();) {
            Object model = i.next();
            if (model instanceof CCModelBase && ((CCModelBase) model).isColumnChild(name)) {
                return (CCModelBase) model;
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
