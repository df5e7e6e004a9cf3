package com.sun.netstorage.mgmt.esm.ui.viewbeans.job;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.mgmt.esm.ui.common.AppServletBase;

/**
 * ViewBean servlet for the job module (the pages linked as /esm/job/...): its view beans
 * are found in this package.
 */
public class JobServlet extends AppServletBase {

    /**
     * Default URL of the module, relative to the esm directory
     */
    public static final String DEFAULT_MODULE_URL = "../job";

    /**
     * The package name, to be used by the ViewBeanManager
     */
    public static String PACKAGE_NAME =
        ApplicationServletBase.getPackageName(JobServlet.class.getName());

    static final public String sccs_id = "@(#)JobServlet.java";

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
