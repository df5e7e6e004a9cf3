package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.iplanet.jato.view.ViewBean;
import com.sun.netstorage.mgmt.ui.framework.FrameworkServletBase;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>FrameworkPageRendererServlet</code> provides rendering functionality to
 * display all the jsps
 */
public class FrameworkPageRendererServlet
	extends FrameworkServletBase {

    public static final String DEFAULT_MODULE_URL = "../renderer";
    /* Page bean package name  */
    public static String PACKAGE_NAME = ApplicationServletBase.getPackageName(
            (FrameworkPageRendererServlet.rendererServletClass == null ? (FrameworkPageRendererServlet.rendererServletClass = classForName("com.sun.netstorage.mgmt.ui.framework.renderer.FrameworkPageRendererServlet")) : FrameworkPageRendererServlet.rendererServletClass)
            .getName()
    );

    /**
     * Initializes the request context for the current request and sets up
     * its <code>ViewBeanManager</code> for this package.
     */
    protected void initializeRequestContext(RequestContext rc) {
        super.initializeRequestContext(rc);
        // Each request gets its own manager bound to this package, so view bean names resolve to
        // classes here.
        ViewBeanManager vbManager = new ViewBeanManager(rc, PACKAGE_NAME);
        ((RequestContextImpl)rc).setViewBeanManager(vbManager);
    }


    /**
     * Returns the module URL of the base class, or
     * <code>DEFAULT_MODULE_URL</code> when it has none.
     */
    public String getModuleURL() {
	    String baseUrl = super.getModuleURL();
		// A null base URL falls back to the relative renderer path.
		return ((baseUrl != null) ? baseUrl : DEFAULT_MODULE_URL);
    }

    /**
     * Uncaught exception handler. Display the proper error page with formatted
     * error message.
     *
     * @param rc     the request context
     * @param uncaughtException    the <code>Exception</code> thrown
     */
   protected void onUncaughtException(RequestContext rc, Exception uncaughtException)
        throws IOException {
		// The failure is reported twice: through the tracer and through the shared logger.
		final ESMTracer tracer = new ESMTracer(this.getClass().getName());
		final Logger logger = LogUtil.getLogger();
		tracer.exceptionESM(this, Level.SEVERE,
            	"onUncaughtException", uncaughtException);

	    logger.log(Level.SEVERE, this.getClass().getName(), uncaughtException);
		// A fresh manager is created because the request's existing one may be in an unusable
		// state after the failure.
		ViewBeanManager vbManager =  new ViewBeanManager(rc, PACKAGE_NAME);
		final ViewBean errorVB = vbManager.getViewBean((errorViewBeanClass == null ? (errorViewBeanClass = classForName("com.sun.netstorage.mgmt.ui.framework.renderer.FrameworkPageErrorViewBean")) : errorViewBeanClass));

        ((RequestContextImpl)rc).setViewBeanManager(vbManager);

		// The cast relies on the manager returning an instance of the class passed to getViewBean.
		CCAlertInline alert =  (((FrameworkPageErrorViewBean)errorVB).getAlert());
		alert.setValue("error");
		// The summary is a message key, while the detail is the raw exception text.
		alert.setSummary("esm.framework.uncaughtexception");
        alert.setDetail(uncaughtException.toString());
		// The response may already be committed; forward only if it isn't.
        if (!rc.getResponse().isCommitted()) {
            // Forwarding after the response is committed would fail, so in that case the error is
            // only traced and the client sees whatever was already sent.
            errorVB.forwardTo(rc);
        } else {
            tracer.log(Level.SEVERE,"onUncaughtException - "
            		+ "couldnt forward to error page, already commited.");
        }
    }


     private static Class classForName(String name)
     {
	 try
	 { 
	    return Class.forName(name);
	}
	catch (ClassNotFoundException e) {
	  throw new NoClassDefFoundError(e.getMessage());
	}	 
     }

 


  // --- Variable declarations -----------------------------------------------
  private static Class rendererServletClass;
  private static Class errorViewBeanClass;



}
