/*
 * Servlet for the jobs module. At class initialization it derives its package name from its own
 * class name. For each request it installs a ViewBeanManager bound to that package, so page beans
 * are resolved within this package. The module URL falls back to a relative default when the base
 * supplies none.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.array.mgmt.cfg.bui.init.AppServletBase;

public class JobsServlet extends AppServletBase {

    ///////////////////////////////////////////////////////////////////////////
    // public static vars
    ///////////////////////////////////////////////////////////////////////////

    public static final String DEFAULT_MODULE_URL = "../jobs";
    /**
     * Static initialization runs this expression, which assigns jobsServletClass on the way;
     * because that field has no initializer, the assigned value is not reset afterwards.
     */
    public static String PACKAGE_NAME = getPackageName(
        (JobsServlet.jobsServletClass == null ?
            (JobsServlet.jobsServletClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsServlet")) : JobsServlet.jobsServletClass).getName());

    ///////////////////////////////////////////////////////////////////////////
    // methods
    ///////////////////////////////////////////////////////////////////////////
    protected void initializeRequestContext(RequestContext requestContext){

        // The base sets up the context first; the ViewBeanManager installed afterwards replaces
        // whatever manager the context held with one scoped to PACKAGE_NAME.
        super.initializeRequestContext(requestContext);

        ViewBeanManager viewBeanManager = new
        ViewBeanManager(requestContext, PACKAGE_NAME);

        ((RequestContextImpl)requestContext).setViewBeanManager(
        viewBeanManager);
    }

    public String getModuleURL() {
        // The base URL is used when it is not null, otherwise DEFAULT_MODULE_URL.
        String result = (super.getModuleURL() != null) ?
            super.getModuleURL() : DEFAULT_MODULE_URL;
        return result;
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, so the lookup can be used inside
     * a static initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class jobsServletClass;
}
