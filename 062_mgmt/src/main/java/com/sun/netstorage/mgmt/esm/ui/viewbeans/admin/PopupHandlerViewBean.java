/*
 * Handles links followed from popup windows. Each handler builds the main window's URL from the
 * request, adds a parameter named after the link with the value "true", and redirects the response
 * there. The three links are plain HREF children that the constructor registers and createChild
 * builds on demand.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.sun.netstorage.mgmt.esm.ui.util.RefreshUtil;

import java.io.IOException;

import javax.servlet.ServletException;

public class PopupHandlerViewBean extends ViewBeanBase {
    //--- Constants ----------------------------------------------------------
    /**
     * Default page name.
     */
    public static final String PAGE_NAME = "PopupHandler";

    //--- View bean child names ----------------------------------------------
    /**
     * link signalling that discovery was started
     */
    public static final String CHILD_DISCOVERYSTARTED = "DiscoveryStarted";

     /**
      * link signalling that the scope was changed
      */
    public static final String CHILD_SCOPECHANGED = "ScopeChanged";

    /**
     * link signalling that preferences were changed
     */
   public static final String CHILD_PREFERENCECHANGED = "PreferenceChanged";

    //--- sccs_id tag --------------------------------------------------------
    public static final String sccs_id = "@(#)PopupHandlerViewBean.java\t1.8" +
        " 08/26/03 SMI";

    public PopupHandlerViewBean() {
        super(PAGE_NAME);
        // Registers the child names and types before any child is requested.
        registerChildren();
    }

    /**
     * register child views
     */
    protected void registerChildren() {
        registerChild(CHILD_DISCOVERYSTARTED, HREF.class);
        registerChild(CHILD_SCOPECHANGED, HREF.class);
        registerChild(CHILD_PREFERENCECHANGED, HREF.class);
    }

    /**
     * createChild
     *
     * @param name view name
     * @return corresponding view
     */

    public View createChild(String name) {
        View child = null;
        // Only the three registered link names produce a child; any other name returns null.
        if (CHILD_DISCOVERYSTARTED.equals(name) ||
            CHILD_PREFERENCECHANGED.equals(name) ||
            CHILD_SCOPECHANGED.equals(name)) {
            child = new HREF(this, name, null);
        } else {
            child = null;
        }
        return child;
    }

    /**
     * Invoked for the DiscoveryStarted link, because the handler's name follows the
     * handle-childname-Request pattern.
     */
    public void handleDiscoveryStartedRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

        RequestContext requestContext = event.getRequestContext();
        // The main window's URL is derived from the popup's request.
        String url = RefreshUtil.getMainWindowURL(requestContext.getRequest());

        // append parameter
        url = RefreshUtil.appendParameterToURL(url, CHILD_DISCOVERYSTARTED, "true");

        // redirect the main window
        System.out.println("Refresh main window with URL " + url);
        // The redirect target is the main window URL with DiscoveryStarted=true appended.
        requestContext.getResponse().sendRedirect(url);
    }

    /**
     * Same steps as the discovery handler, but flags ScopeChanged.
     */
    public void handleScopeChangedRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

        RequestContext requestContext = event.getRequestContext();
        String url = RefreshUtil.getMainWindowURL(requestContext.getRequest());

        // append parameter
        url = RefreshUtil.appendParameterToURL(url, CHILD_SCOPECHANGED, "true");

        // redirect the main window
        System.out.println("Refresh main window with URL " + url);
        requestContext.getResponse().sendRedirect(url);
    }

    /**
     * Same steps again, but flags PreferenceChanged.
     */
    public void handlePreferenceChangedRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

        RequestContext requestContext = event.getRequestContext();
        String url = RefreshUtil.getMainWindowURL(requestContext.getRequest());

        // append parameter
        url = RefreshUtil.appendParameterToURL(url, CHILD_PREFERENCECHANGED, "true");

        // redirect the main window
        System.out.println("Refresh main window with URL " + url);
        requestContext.getResponse().sendRedirect(url);
    }

}
