package com.sun.netstorage.array.mgmt.cfg.bui.login;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.web.common.ConsoleServletBase;

public class PrimaryLoginServlet extends ConsoleServletBase {

    // Define the module for Login
    public static final String DEFAULT_MODULE_URL = "../login";
    /**
     * Static initializers run in text order, so this runs before the declaration of
     * primaryLoginServletClass. That field has no initializer, so it keeps the value assigned
     * here.
     */
    public static String PACKAGE_NAME = getPackageName(
                                            (PrimaryLoginServlet.primaryLoginServletClass == null ?
                                             (PrimaryLoginServlet.primaryLoginServletClass =
                                                 classForName("com.sun.netstorage.array.mgmt.cfg." +
                                                              "bui.login.PrimaryLoginServlet")) :
                                             PrimaryLoginServlet.primaryLoginServletClass).getName());


    /**
     * Do not give this field an initializer; it would run after PACKAGE_NAME and reset the cached
     * class to null.
     */
    static Class primaryLoginServletClass;

    /**
     * The base class must initialize first. The cast assumes the context is a RequestContextImpl
     * and throws ClassCastException otherwise.
     */
    protected void initializeRequestContext(RequestContext requestContext) {

        // Let the base class do the work
        // This completes the initialization of RequestContext
        super.initializeRequestContext(requestContext);

        // Create the view bean manager for this package
        ViewBeanManager viewBeanManager = new ViewBeanManager(requestContext,
                PACKAGE_NAME);

        // Install the view bean manager on the request context
        ((RequestContextImpl) requestContext).setViewBeanManager(
            viewBeanManager);
    }

    /**
     * Returns the module URL path of the base class, or
     * `DEFAULT_MODULE_URL' if the base class has none.
     *
     * @return the module URL path
     */
    public String getModuleURL() {
        // When the base class has no module URL, "../login" is used.
        String result = super.getModuleURL() != null ? super.getModuleURL()
                : DEFAULT_MODULE_URL;

        // Return the module URL
        return result;
    }

    /*
     * Get actual class named by the argument.
     *
     * @param clsname the name of the class to be retrieved.
     * @throws NoClassDefFoundError if the named class cannot be found.
     */
    static Class classForName(String clsname) {
        try {
            return Class.forName(clsname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
