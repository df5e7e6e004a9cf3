/*
 * Sets up the servlet for the admin module. Each request context gets a view-bean manager bound to
 * this class's package, so page names resolve to view beans in that package. The module URL falls
 * back to a relative default when the base class returns none. The package name is computed once,
 * when the class loads, by loading this class reflectively by its fully qualified name.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.array.mgmt.cfg.bui.init.AppServletBase;

/**
 * <p>Title:AdminServlet </p>
 * <p>Description: Servlet class for Admin Module. Responsible for starting up
 * the Admin Module.</p>
 */
public class AdminServlet extends AppServletBase {
    //--------------------------------------------------------------------------
    //	CONSTANTS                                                          
    //--------------------------------------------------------------------------
    public static final String DEFAULT_MODULE_URL = "../admin";

    /**
     * Set during static initialization. If loadClass fails it throws NoClassDefFoundError, so this
     * class fails to initialize.
     */
    public static String PACKAGE_NAME =
            getPackageName(loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui.admin.AdminServlet").
            getName());;

    //--------------------------------------------------------------------------
    //	PUBLIC CLASS METHODS                                               
    //--------------------------------------------------------------------------

    protected void initializeRequestContext(RequestContext requestContext) {
        super.initializeRequestContext(requestContext);
        // The cast assumes the framework passes a RequestContextImpl; any other RequestContext
        // type fails with ClassCastException.
        ViewBeanManager vbmgr = new ViewBeanManager(requestContext, PACKAGE_NAME);
        ((RequestContextImpl)requestContext).setViewBeanManager(vbmgr);
    } 

    /**
     * getModuleURL:Returns the path where the module (application) is rooted.
     *
     * @return String module URL.
     */
    
    public String getModuleURL() {
        // Any non-null base value is used as is, even an empty one; only null yields "../admin".
        String url = (super.getModuleURL() != null) ?
                super.getModuleURL() : DEFAULT_MODULE_URL;
        return url;
    }    
   
    //--------------------------------------------------------------------------
    //	PRIVATE METHODS                                                    
    //--------------------------------------------------------------------------
    private static Class loadClass(String className) {

        Class retClass = null;

        try {
            retClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an Error because this method runs inside a
            // static initializer, which cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }

        return retClass;
    }
    //--------------------------------------------------------------------------
}
