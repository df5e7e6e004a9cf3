/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A table of rows of its model.
 */
package com.sun.web.ui.view.table;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.DatasetModel;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.TiledView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewInvocation;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCModelBase;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class CCActionTable extends RequestHandlingViewBase implements TiledView {

    private CCActionTableModelInterface model;

    /** The table's own field of its pagination controls: the page number to go to. */
    public static final String CHILD_PAGINATION_PAGE_TEXTFIELD = "PaginationPageTextField";

    /** The table's link to another page of its rows: the page number to go to. */
    public static final String CHILD_PAGINATION_HREF = "PaginationHref";

    public CCActionTable(View parent, CCActionTableModelInterface model, String name) {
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

    protected View createChild(String name) {
        // a wizard window of the table's actions is the view around's, which makes it with its wizard
        if (model instanceof CCModelBase && String.valueOf(((CCModelBase) model).getTagClass(name)).endsWith(".CCWizardWindowTag")
            && getParent() instanceof com.iplanet.jato.view.ContainerViewBase
            && ((com.iplanet.jato.view.ContainerViewBase) getParent()).childExists(name)) {
            return ((ContainerView) getParent()).getChild(name);
        }
        if (model instanceof CCModelBase && ((CCModelBase) model).isChildSupported(name)) {
            View child = ((CCModelBase) model).createChild(this, name);
            // the table's actions (a menu) keep their own values, not a row's of the table's model
            if (!((CCModelBase) model).isColumnChild(name) && child instanceof DisplayFieldImpl) {
                ((DisplayFieldImpl) child).setModel(null);
            }
            return child;
        }
        // a child that the model registered on the table (a row's link) the model makes
        if (model instanceof CCModelBase && getChildType(name) != null) {
            return ((CCModelBase) model).createChild(this, name);
        }
        if (name.equals(CHILD_PAGINATION_HREF)) {
            com.sun.web.ui.view.html.CCHref href = new com.sun.web.ui.view.html.CCHref(this, name, null);
            href.setModel(null);
            return href;
        }
        if (name.equals(CHILD_PAGINATION_PAGE_TEXTFIELD)) {
            return new com.sun.web.ui.view.html.CCTextField(this, name, null);
        }
        return super.createChild(name);
    }

    public CCActionTableModelInterface getModel() {
        return model;
    }

    public void setModel(CCActionTableModelInterface model) {
        this.model = model;
    }

    private ContainerView tiledView;

    /** The view whose tiles are the table's rows (by default the table's model's children). */
    public ContainerView getTiledView() {
        return tiledView;
    }

    public void setTiledView(ContainerView view) {
        tiledView = view;
    }

    /** A row's command goes to the view of the rows where that view has its handler. */
    public void handleRequest(Object requestInvocation) throws Exception {
        String child = ((ViewInvocation) requestInvocation).getChildName();
        if (tiledView instanceof RequestHandlingViewBase && child.length() > 0) {
            String handler = "handle" + Character.toUpperCase(child.charAt(0)) + child.substring(1) + "Request";
            Method[] methods = tiledView.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals(handler)) {
                    ((RequestHandlingViewBase) tiledView).handleRequest(requestInvocation);
                    return;
                }
            }
        }
        // a row's link or an action that the view around the table handles gives that view's field
        // of its name the link's value, and its fields of the table's actions theirs (a menu's choice)
        if (child.indexOf('.') < 0 && getChild(child) instanceof DisplayField) {
            copyToParent(child, true);
            String[] names = model instanceof CCModelBase ? ((CCModelBase) model).getChildNames() : new String[0];
            for (int i = 0; i < names.length; i++) {
                if (!((CCModelBase) model).isColumnChild(names[i]) && !names[i].equals(child)) {
                    copyToParent(names[i], false);
                }
            }
        }
        super.handleRequest(requestInvocation);
    }

    private void copyToParent(String name, boolean always) {
        try {
            View own = getChild(name);
            if (!(getParent() instanceof ContainerView) || !(own instanceof DisplayField)
                || !always && ((DisplayField) own).getValue() == null) {
                return;
            }
            View field = ((ContainerView) getParent()).getChild(name);
            if (field instanceof DisplayField) {
                ((DisplayField) field).setValue(((DisplayField) own).getValue());
            }
        } catch (IllegalArgumentException e) {
            // the view around has no field of that name
        }
    }

    /** What the table keeps between requests: its page and its selected rows. */
    public Map getStateData() throws ModelControlException {
        Map state = new HashMap();
        if (model != null) {
            state.put("page", new Integer(model.getPage()));
            state.put("selected", model.getSelectedRows());
        }
        return state;
    }

    /**
     * Takes back the page kept in the page session and the rows the posted form selects: each
     * ticked box TABLE.SelectionCheckboxN (value true) or the radio button TABLE.SelectionRadiobutton
     * (the row as its value), as the table draws them.
     */
    public void restoreStateData() throws ModelControlException {
        ViewBean viewBean = getParentViewBean();
        Object state = viewBean == null ? null : viewBean.getPageSessionAttribute(getQualifiedName() + ".state");
        if (state instanceof Map && model != null) {
            Integer page = (Integer) ((Map) state).get("page");
            if (page != null) {
                model.setPage(page.intValue());
            }
        }
        HttpServletRequest request = RequestManager.getRequest();
        if (request == null || !(model instanceof CCActionTableModel)) {
            return;
        }
        String box = getQualifiedName() + ".SelectionCheckbox";
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            String value = request.getParameter(name);
            try {
                if (name.startsWith(box) && "true".equals(value)) {
                    ((CCActionTableModel) model).setRowSelected(Integer.parseInt(name.substring(box.length())), true);
                } else if (name.equals(getQualifiedName() + ".SelectionRadiobutton")) {
                    ((CCActionTableModel) model).setRowSelected(Integer.parseInt(value), true);
                }
            } catch (NumberFormatException e) {
                // not a row of this table
            }
        }
    }

    /** Goes to the page that the paging link carries. */
    public void handlePaginationHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        Object page = event.getSource() instanceof DisplayField ? ((DisplayField) event.getSource()).getValue() : null;
        if (page != null && model != null) {
            model.setPage(Integer.parseInt(page.toString().trim()));
        }
        getParentViewBean().forwardTo(getRequestContext());
    }

    // the rows of the table are the tiles of its model

    public DatasetModel getPrimaryModel() {
        return model;
    }

    public boolean nextTile() throws ModelControlException {
        return model != null && model.next();
    }

    public void resetTileIndex() throws ModelControlException {
        if (model != null) {
            model.beforeFirst();
        }
    }

    public int getTileIndex() {
        try {
            return model == null ? -1 : model.getLocation();
        } catch (ModelControlException e) {
            return -1;
        }
    }

    public void setTileIndex(int index) throws ModelControlException {
        if (model != null) {
            model.setLocation(index);
        }
    }
}
