/*
 * Acts as the JATO servlet for the alarms module. For each request it installs a ViewBeanManager
 * scoped to this class's package, so view bean lookups resolve to the classes here. It also
 * supplies the module URL, falling back to a relative default.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.array.mgmt.cfg.bui.init.AppServletBase;

public class AlarmsServlet extends AppServletBase
{

    public final static String DEFAULT_MODULE_URL = "../alarms";
    /**
     * The package name is computed during class initialization from the servlet's own class name,
     * which is loaded through loadClass and cached in alarmsServletClass.
     */
    public static String PACKAGE_NAME =
	getPackageName(
	    (AlarmsServlet.alarmsServletClass == null ?
		AlarmsServlet.alarmsServletClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsServlet")
		: AlarmsServlet.alarmsServletClass).getName());

    public AlarmsServlet() {
    }

    protected void initializeRequestContext(RequestContext requestcontext) {
	super.initializeRequestContext(requestcontext);
	// The manager is created after the superclass setup, and the cast requires the context to be a
	// RequestContextImpl.
	ViewBeanManager viewbeanmanager = new ViewBeanManager(requestcontext, PACKAGE_NAME);
	((RequestContextImpl)requestcontext).setViewBeanManager(viewbeanmanager);
    }

    public String getModuleURL() {
	// The "../alarms" default applies only when the superclass returns null; an empty string is
	// kept as is.
	String s = super.getModuleURL() != null ? super.getModuleURL() : DEFAULT_MODULE_URL;
	return s;
    }
    static Class alarmsServletClass;

    static Class loadClass(String s) {
	try {
	    return Class.forName(s);
	}
	catch(ClassNotFoundException classnotfoundexception) {
	    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	}
    }
}
