package com.sun.netstorage.array.mgmt.cfg.bui.quicksearch;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.array.mgmt.cfg.bui.init.AppServletBase;

/**
 * Servlet class for quick search view beans
 *
 *
 */
public class Servlet extends AppServletBase {

    /**
     * Default URL for QuickSearchModule
     */
    public static final String DEFAULT_MODULE_URL = "../quicksearch";

    /** Package name for View beans */
    public static String PACKAGE_NAME = getPackageName(Servlet.class.getName());

    /** Create a view bean manager in the request context. */
    protected void initializeRequestContext(RequestContext requestContext) {
        // Base initialization runs first, then a view bean manager scoped to this package is
        // installed. The cast requires the context to be a RequestContextImpl.
        super.initializeRequestContext(requestContext);

        // create a view bean manager instance and put it in the request context
        ViewBeanManager viewBeanManager = new ViewBeanManager(requestContext,
                                                              PACKAGE_NAME);

        ((RequestContextImpl)requestContext).setViewBeanManager(viewBeanManager);
    }

    /**
     * Returns the module url (e.g. <code>../quicksearch</code>).
     *
     * @return a <code>String</code> containing the quick search module
     *         url.
     */
    public String getModuleURL() {
        // A module URL from the base class takes precedence; the relative default applies only
        // when that is null.
        return super.getModuleURL() != null? super.getModuleURL() :
                                             DEFAULT_MODULE_URL;
    }
}
