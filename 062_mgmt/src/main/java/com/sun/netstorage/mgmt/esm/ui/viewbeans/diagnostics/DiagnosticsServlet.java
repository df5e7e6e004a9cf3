package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.mgmt.esm.ui.common.AppServletBase;

/**
 * ViewBean servlet for the diagnostics module (the pages linked as /esm/diagnostics/...): its view
 * beans are found in this package.
 */
public class DiagnosticsServlet extends AppServletBase {

    /**
     * Default URL of the module, relative to the esm directory
     */
    public static final String DEFAULT_MODULE_URL = "../diagnostics";

    /**
     * The package name, to be used by the ViewBeanManager
     */
    public static String PACKAGE_NAME =
        ApplicationServletBase.getPackageName(DiagnosticsServlet.class.getName());

    protected void initializeRequestContext(RequestContext requestContext) {
        super.initializeRequestContext(requestContext);
        ViewBeanManager viewBeanManager = new ViewBeanManager(requestContext, PACKAGE_NAME);
        ((RequestContextImpl)requestContext).setViewBeanManager(viewBeanManager);
    }

    public String getModuleURL() {
        String result = super.getModuleURL() != null ?
                        super.getModuleURL() :
                        DEFAULT_MODULE_URL;
        return result;
    }
}
