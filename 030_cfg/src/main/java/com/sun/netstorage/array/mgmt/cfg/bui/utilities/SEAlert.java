package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.view.alert.CCAlertInline;

import javax.servlet.http.HttpServletRequest;

/**
 * ViewBean delegate class for handling Alert in the BUI(JATO) Framework.
 * Just a collection of static methods to display various inline Alert.
 *
 *<pre>
 * Usage:<BR>
 *      // example
 *      SEAlert.error(SaveBaseContextView, alert_msg, alert_details); <BR>
 *
 *</pre>
 *
 *
 */
public class SEAlert {
    /**
     * Holds the Class used as the trace source, loaded lazily on first use so the lookup happens
     * once.
     */
    static Class cachedClass;
    /**
     * Display INFO alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param String msg - Alert message.
     * @param String details - Details about the alert message.
     */
    public static void info(CoreViewBean targetView,
        String msg,
        String details) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : cachedClass), "info");
        setAlertValue(targetView, msg, details, "info");
    }

    /**
     * Display WARNING alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param String msg - Alert message.
     * @param String details - Details about the alert message.
     */
    public static void warning(CoreViewBean targetView,
        String msg,
        String details) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : cachedClass), "warning");
        setAlertValue(targetView, msg, details, "warning");
    }

    /**
     * Display HELP alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param String msg - Alert message.
     * @param String details - Details about the alert message.
     */
    public static void help(CoreViewBean targetView,
        String msg,
        String details) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : cachedClass), "help");
        setAlertValue(targetView, msg, details, "help");
    }

    /**
     * Display ERROR alert inline. This will also set errorRequest flag.
     * @param targetView - the target(current) view bean for the page
     * @param ConfigMgmtException cex
     */
    public static void error(CoreViewBean targetView, ConfigMgmtException cex) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : cachedClass), "error (ConfigMgmtException)");
        // get request, and set flag
        RequestContext rq =
            targetView.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        // The ErrorRequest attribute is set before the alert forwards, so isErrorRequest can see
        // it during the same request.
        httprq.setAttribute("ErrorRequest", Boolean.TRUE);

        // Without an embedded exception the details say so; otherwise they combine the cause's
        // message with its toString form.
        Exception e = cex.getEmbededException();
        if (e == null) {
            Trace.error((cachedClass == null ? (cachedClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : cachedClass), "error",
                "Embeded exception is null");
            setAlertValue(targetView, cex.getExceptionMsg(),
                "Not embeded exception", "error");
        } else {
            setAlertValue(targetView, cex.getExceptionMsg(),
                e.getMessage() + ": " + e.toString(), "error");
        }
    }

    /**
     * Display ERROR alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param String msg - Alert message.
     * @param String details - Details about the alert message.
     */
    public static void error(CoreViewBean targetView,
        String msg,
        String details) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : cachedClass), "error (msg & details)");
        setAlertValue(targetView, msg, details, "error");
    }

    /**
     * Display WARNING alert inline.
     * INFO alert for work in progress messages
     * @param targetView - the target(current) view bean for the page
     * @param featureName the notimplmented feature
     */
    public static void underConstruction(CoreViewBean targetView,
        String featureName) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : cachedClass), "underConstruction");
        warning(targetView,
            featureName + " is not implemented,",
            "This feature is under construction.");
    }

    /**
     * Return whether or not the current request is an error request
     * @param viewBean
     */
    public static boolean isErrorRequest(CoreViewBean viewBean) {
        RequestContext rq =
            viewBean.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        // Anything other than a Boolean TRUE under ErrorRequest, including a missing attribute,
        // counts as a normal request.
        Boolean val = (Boolean)httprq.getAttribute("ErrorRequest");
        if ((val != null) && (val.equals(Boolean.TRUE))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This is the internal method which actually sets the value for the
     * Inline Alert component.
     * @param String msg - Alert message.
     * @param String details - Details about the alert message.
     * @param String alertType - INFO | WARNING | HELP | ERROR
     */
    private static void setAlertValue(CoreViewBean targetView,
        String summaryMsg,
        String detailsMsg,
        String alertType) {

        RequestContext rq =
            targetView.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        //get the alert obj
        CCAlertInline alert = targetView.getAlert();

        //set type of alert
        alert.setValue(alertType);

        //set summary msg
        if (summaryMsg == null) {
            // A null summary is shown as the literal text NULL rather than passed to the alert.
            summaryMsg = new String("NULL");
        }
        alert.setSummary(summaryMsg);

        //set details msg
        alert.setDetail(detailsMsg);

        //Present the alert again
        targetView.forwardTo(rq);
    }
    
	static Class classForName(String className) {
   		try {
       		return Class.forName(className);
   		} catch (ClassNotFoundException e) {
       		// A missing class is turned into an Error, so callers need no checked exception
       		// handling.
       		throw new NoClassDefFoundError(e.getMessage());
   		}
    }
}
