/*
 * Configures the topology module's servlet so that each request's view beans are looked up in this
 * class's package, and supplies a fallback module URL.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.array.mgmt.cfg.bui.init.AppServletBase;

public class TopologyServlet extends AppServletBase {
    public static final String DEFAULT_MODULE_URL = "../topology";
    public static String PACKAGE_NAME;
    static Class topologyServletClass;

    protected void initializeRequestContext(RequestContext requestContext)
    {
        super.initializeRequestContext(requestContext);
        // PACKAGE_NAME is already set by the static initializer, which runs when the class loads
        // and so before any request reaches this method.
        ViewBeanManager viewBeanManager = new ViewBeanManager(requestContext, PACKAGE_NAME);
        ((RequestContextImpl) requestContext).setViewBeanManager(viewBeanManager);
    }

    public String getModuleURL() {
        // A null URL from the superclass falls back to "../topology".
        String theModuleURL = (super.getModuleURL()!= null) ? super.getModuleURL() : DEFAULT_MODULE_URL;
        return theModuleURL;
    }
    
    static
    {
        // Derives the package name from this class's fully qualified name through getPackageName,
        // loading the class via classForName and caching it in topologyServletClass.
        PACKAGE_NAME = getPackageName(((topologyServletClass == null) ? (topologyServletClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.TopologyServlet")) : topologyServletClass).getName()); 
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
