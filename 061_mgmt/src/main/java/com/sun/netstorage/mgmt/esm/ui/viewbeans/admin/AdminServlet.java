package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.mgmt.esm.ui.common.AppServletBase;

import javax.servlet.ServletException;

/**
 * ESM's application servlet for the admin viewbeans.
 * View beans looked up through this servlet resolve against the
 * package specified by <code>PACKAGE_NAME</code>.
 *
 */


public class AdminServlet extends AppServletBase {

    static final String sccs_id = "@(#)AdminServlet.java 1.13     04/02/12 SMI";

    /**
     * The name of ESM's top level package for viewbeans belonging to this group.
     */
    public static String PACKAGE_NAME =
	ApplicationServletBase.getPackageName(AdminServlet.class.getName());

    /**
     * The default module URL, used when the base class does not
     * provide one.
     */
    public static final String DEFAULT_MODULE_URL = "../admin";

    /**
     * Called on first invocation: hands the support applications the web app's context, from
     * which they cache the management station's host name (WEB-INF/system.properties).
     * @throws ServletException if initialization failed
     */
    public void init() throws ServletException {
        SupportAppsDefaults.initSupportApps(getServletContext());
    }

   /**
    * initializeRequestContext
    * @param rc RequestContext
    */
    protected void initializeRequestContext(RequestContext rc) {
        // The base class sets up the context first; the view bean manager installed next replaces
        // any it set, so this order matters.
        super.initializeRequestContext (rc);

        // Resolving against PACKAGE_NAME lets page names map to view beans in this servlet's
        // package; the cast assumes the container supplies a RequestContextImpl.
        ViewBeanManager vbMgr = new ViewBeanManager (rc, PACKAGE_NAME);
        ((RequestContextImpl) rc).setViewBeanManager (vbMgr);
    }

    public String getModuleURL () {
        // Falls back to the relative "../admin" only when the base class returns null; an empty
        // string from the base is kept as is.
        String ml = super.getModuleURL() != null ? super.getModuleURL() :DEFAULT_MODULE_URL;
        return ml;
    }
}
