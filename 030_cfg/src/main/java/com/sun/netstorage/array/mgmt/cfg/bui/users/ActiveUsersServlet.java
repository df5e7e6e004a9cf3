/*
 * Servlet entry point for the active users module. It installs a ViewBeanManager tied to this
 * servlet's package on each request context, and it reports a module URL, using a relative default
 * when the base class supplies none.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.users;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.web.common.ConsoleServletBase;

/**
 * ActiveUsers Servlet class.
 * This class provides a servlet interface for the ActiveUsers dynamic
 * module.
 *
 */
public class ActiveUsersServlet extends ConsoleServletBase {
    public static final String DEFAULT_MODULE_URL = "../activeusers";
    /**
     * Computed once when the class loads, from this servlet's own fully qualified class name; the
     * Class object is cached in activeUsersServletClass.
     */
    public static String PACKAGE_NAME = getPackageName((ActiveUsersServlet.activeUsersServletClass == null ? (ActiveUsersServlet.activeUsersServletClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.users.ActiveUsersServlet")) : ActiveUsersServlet.activeUsersServletClass).getName());
    
    protected void initializeRequestContext(RequestContext rq) {
        super.initializeRequestContext(rq);
        // The base initialization runs first, so this manager is the one installed last. The cast
        // requires the context to be a RequestContextImpl.
        ViewBeanManager vbm = new ViewBeanManager(rq, PACKAGE_NAME);
        ((RequestContextImpl)rq).setViewBeanManager(vbm);
    }
    
    public String getModuleURL() {
        return (super.getModuleURL() != null) ? super.getModuleURL() :
            DEFAULT_MODULE_URL;
    }

    /**
     * used by for class instantiation
     */
    static Class activeUsersServletClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
