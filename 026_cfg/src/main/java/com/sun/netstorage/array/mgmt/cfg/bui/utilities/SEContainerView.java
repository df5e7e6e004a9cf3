package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.ModelManager;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Provides generic, functional implementation of ContainerView interface.
 */

public class SEContainerView
    extends RequestHandlingViewBase {


    /**
     * Empty by default; a subclass must set the table's child name before registerChildren, or the
     * table is registered under "".
     */
    protected String CHILD_ACTION_TABLE = "";

    // For action table filtering
    public static final String CHILD_DOMAINFILTER_MENU = "FilterMenu";
    protected static final String CHILD_DOMAINFILTER_MENU_HREF = "FilterMenuHref";
    protected static final String DOMAINFILTER_SESSION_ATTR = "FilterSession";

    private CCActionTableModel ourModel = null;
    static Class class$com$sun$web$ui$view$table$CCActionTable;
    static Class class$com$sun$web$ui$view$html$CCHref;

    /*
     * Create an instance that will have the given name as a child of
     * the given parent view.
     *
     * @param String name of the ActionTable
     */
    public SEContainerView(View parent, String name) {
        super(parent, name);
    }

    /**
     * Keeps the model for later use by initDomainQuickFilterMenu, so this must run before that
     * method.
     */
    protected void registerChildren(CCActionTableModel model) {
        ourModel = model;

        registerChild(CHILD_ACTION_TABLE, class$com$sun$web$ui$view$table$CCActionTable == null ? (class$com$sun$web$ui$view$table$CCActionTable = class$("com.sun.web.ui.view.table.CCActionTable")) : class$com$sun$web$ui$view$table$CCActionTable);

        // drop down menu is registered by the action table model
        registerChild(CHILD_DOMAINFILTER_MENU_HREF, class$com$sun$web$ui$view$html$CCHref == null ? (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) : class$com$sun$web$ui$view$html$CCHref);

        // The model registers its own children, the filter drop-down among them, after the table
        // and href.
        model.registerChildren(this);
    }

    /**
     * The href and table names are checked before the model, so the model never creates those two
     * children.
     */
    protected View createChild(CCActionTableModel model, String name) {
        // Link for the domain quick filter menu in the containerview
        if (name.equals(CHILD_DOMAINFILTER_MENU_HREF)) {
            CCHref href = new CCHref(this, name, null);

            return href;
        }
        // Check for a table child with this name before asking the model.
        if (name.equals(CHILD_ACTION_TABLE)) {
            View child = new CCActionTable(this, model, name);
 	    // If user doesn't have admin, set the selection type to none in the table 
 	    HttpSession session = getSession();
 	    ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute("UserInfo");
            // Any signed-in user other than "storage" gets a table with no row selection; with no
            // UserInfo in the session selection is left as is.
            if( aui != null && ( !aui.username.equals("storage") ) ) {
 	       model.setSelectionType("none"); 
 	    }
            return child;
        }

        // Buttons from the model are disabled for non-"storage" users, the same rule as the table
        // selection above.
        if (model.isChildSupported(name)) {
            View child = model.createChild(this, name);
            if (child instanceof CCButton ) {
                 CCButton button = (CCButton)child;
                 // If user doesn't have admin and the button is supported, disable the button.
                 HttpSession session = RequestManager.getSession();
                 ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute("UserInfo");
                 if(aui != null && (!aui.username.equals("storage"))) {
                   button.setDisabled(true);
                 }
            }
            return child;
        }

        // A name that is neither known here nor supported by the model is rejected rather than
        // ignored.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /*
     * @return model object for ContainerView's ActionTable component (holds
     * data retrieved from external business logic)
     * @params Class of the model.
     */
    protected Model getContainerModel(Class clz) {

        Trace.methodBegin(this, "getContainerModel");

        RequestContext context = RequestManager.getRequestContext();

        // Returns null when no request context is bound to this thread, so callers must handle a
        // null model.
        if (context == null) {
            Trace.verbose(this, "getContainerModel", "Context is NULL");
            return null;
        }

        ModelManager manager = context.getModelManager();

        // The model is looked up under the table child name, so it is shared with any other lookup
        // that uses the same name.
        return manager.getModel(clz, CHILD_ACTION_TABLE, true, true);

    }

    /*
     * Adds all configured domains to the menu and sets the item (if the filtering is active)
     * which is used to filter the action table data.
     *
     */

    public void initDomainQuickFilterMenu() {
        // Does nothing unless the model supports the filter menu child and that child exists.
        if (!ourModel.isChildSupported(CHILD_DOMAINFILTER_MENU))
           return;

        CCDropDownMenu ddm = (CCDropDownMenu)getChild(CHILD_DOMAINFILTER_MENU);
        if (ddm == null)
           return;

        OptionList itemsList = new OptionList();

        // Get all domains now
        try {
            ManageStorageDomainsInterface domainsManager = ManageStorageDomainsFactory.getManager();
            domainsManager.init(UIUtil.getConfigContext(), null);
            // If loading the domains throws ConfigMgmtException, the error is traced and the menu
            // is set with whatever items were added before it.
            List domains = domainsManager.getItemsBySystem();
            Iterator it = domains.iterator();
            while (it.hasNext()) {
                StorageDomainInterface domain = (StorageDomainInterface)it.next();
                // Get the name of the domain
                String sdName = domain.getName();
                // Translate label
                itemsList.add(UIUtil.getBUIString1Subst("se6920ui.domainfilter.listentry", sdName), sdName);
            }
        } catch (ConfigMgmtException cex) {
            // Trace
            Trace.error(this, "initDomainQuickFilterMenu", cex);
        }

        // Add items to the domain quick filter drop down
        ddm.setOptions(itemsList);

        // Do we have a domain filter that was set before?
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();;
        String domainFilter = (String)session.getAttribute(DOMAINFILTER_SESSION_ATTR);
        // The filter in the session survives across requests, so the table stays filtered until
        // the user picks the all-items entry.
        if (domainFilter == null) {
           // No basic filter
           ourModel.setBasicFilterActive(false);
        } else {
           ourModel.setBasicFilterActive(true);

           // Set the current filter domain name as the
           // basic filter label
           ourModel.setBasicFilterLabel(domainFilter);

           // Set the current domain filter 
           ddm.setValue(domainFilter);
        }

    }

    /**
     * A null name clears the filter from the session; any other value replaces it.
     */
    private void setDomainQuickFilter(String domainName) {
        // Get Request Context
        RequestContext rq = RequestManager.getRequestContext();

        // Get request
        HttpServletRequest httprq = rq.getRequest();

        // Get session
        HttpSession session = httprq.getSession();

        if (domainName == null) {
           // Remove attribute
           session.removeAttribute(DOMAINFILTER_SESSION_ATTR);
        } else {
           // Set the current filtered domain
           session.setAttribute(DOMAINFILTER_SESSION_ATTR, domainName);
        }
    }

    /**
     * Static, so callers outside the view can read the active filter; returns null when none is
     * set.
     */
    public static String getDomainQuickFilter() {
        // Get Request Context
        RequestContext rq = RequestManager.getRequestContext();

        // Get request
        HttpServletRequest httprq = rq.getRequest();

        // Get session
        HttpSession session = httprq.getSession();

        return (String)session.getAttribute(DOMAINFILTER_SESSION_ATTR);
    }

    /*
     * This is the filter menu href action. When active, it saves
     * the current selected domain name (or removes it when unsets the filter)
     *
     */

    public void handleFilterMenuHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {

        // Get the selected domain name from the menu
        String selectedDomain = (String)getDisplayFieldValue(CHILD_DOMAINFILTER_MENU);

        // Set the domain filter
        if (selectedDomain != null) {
            // Check for default
            if (selectedDomain.equals("allItemsOption")) {
                // "allItemsOption" is the drop-down's all-items value and clears the filter; a
                // null selection leaves the stored filter unchanged.
                setDomainQuickFilter(null);
            } else {
                // Set the name of the domain that has been clicked on
                setDomainQuickFilter(selectedDomain);
            }
        }

        // Forward to parent
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Same lazy Class lookup as SEAlert, used to fill the cached table and href class fields.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }
}
