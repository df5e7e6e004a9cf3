package com.sun.netstorage.mgmt.esm.ui.viewbeans.discovery;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.mgmt.esm.ui.common.AppServletBase;

/**
 * Discovery servlet
 * ViewBean servlet for the discovery module
 */
public class DiscoveryServlet extends AppServletBase {

    /**
     * Default URL of the module, relative to the esm directory
     */
    public static final String DEFAULT_MODULE_URL = "../discovery";

    /**
     * The package name, to be used by the ViewBeanManager
     */
    public static String PACKAGE_NAME =
        ApplicationServletBase.getPackageName(DiscoveryServlet.class.getName());

    /**
     * sccs_id
     */
    static final public String sccs_id = "@(#)DiscoveryServlet.java\t1.2 04/07/03 SMI";

    /**
     * onInit to setup ViewBeanManager with package PACKAGE name for main page
     * @param requestContext requestContext for a page
     *
     */
    protected void initializeRequestContext(RequestContext requestContext) {
        // The base setup runs first, and the manager installed next replaces any it set, so view
        // beans resolve under PACKAGE_NAME. The cast requires the context to be a
        // RequestContextImpl.
        super.initializeRequestContext(requestContext);
        ViewBeanManager viewBeanManager = new ViewBeanManager(requestContext, PACKAGE_NAME);
        ((RequestContextImpl)requestContext).setViewBeanManager(viewBeanManager);

    }

    /**
     * Get the module url
     * @return String the module url
     */
    public String getModuleURL() {
        // Falls back to DEFAULT_MODULE_URL only when the base returns null.
        String result = super.getModuleURL() != null ?
                        super.getModuleURL() :
                        DEFAULT_MODULE_URL;
        return result;
    }
}
