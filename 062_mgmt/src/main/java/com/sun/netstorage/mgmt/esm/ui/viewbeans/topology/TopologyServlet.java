package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.mgmt.esm.ui.common.AppServletBase;

public class TopologyServlet extends AppServletBase {
    // The default module url if none is configured.
    public static final String DEFAULT_MODULE_URL = "../topology";

    @SuppressWarnings("unused")
    private static final String sccs_id =
            "@(#)TopologyServlet.java 1.3  03/05/18 XYZ";

    // Request under this package.
    public static String PACKAGE_NAME = ApplicationServletBase
            .getPackageName(TopologyServlet.class.getName());

    /**
     * Overrides the superclass method. Sets this ViewBeanManager for the
     * request context.
     *
     * @param rc
     *            The request context.
     */
    protected void initializeRequestContext(RequestContext rc) {
        // Base initialization runs first. After that, the view bean manager is replaced by one
        // scoped to this package.
        super.initializeRequestContext(rc);
        // The cast below assumes the context is a RequestContextImpl.
        ViewBeanManager vbm = new ViewBeanManager(rc, PACKAGE_NAME);
        ((RequestContextImpl)rc).setViewBeanManager(vbm);
    }



    /* Overrides parent's method */
    public String getModuleURL() {
        // When no module URL is configured, "../topology" is used.
        String result = super.getModuleURL() != null
                        ? super.getModuleURL()
                        : DEFAULT_MODULE_URL;
        return result;
    }
}
