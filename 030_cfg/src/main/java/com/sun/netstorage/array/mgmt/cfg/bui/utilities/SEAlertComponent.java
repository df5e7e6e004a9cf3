package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.view.alert.CCAlertInline;

import javax.servlet.http.HttpServletRequest;

/**
 * ViewBean delegate class for handling Alert in the BUI(JATO) Framework.
 * Just a collection of static methods to display various inline Alert.
 *
 *<pre>
 * Usage:<BR>
 *      // example
 *      SEAlertComponent.error(SaveBaseContextView, alert_msg, alert_details); <BR>
 *
 *</pre>
 *
 *
 */
public class SEAlertComponent{
    /**
     * Holds the Class used as the trace source, loaded lazily on first use.
     */
    static Class cachedClass;

    /**
     * Display INFO alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param msg - Alert message.
     * @param details - Details about the alert message.
     */
    public static void info(CoreViewBean targetView,
        String msg,
        String details) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent")) : cachedClass), "info");
        setAlertValue(targetView, msg, details, "info");
    }

    /**
     * Display INFO alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param msg - Alert message.
     * @param params - parameters substituted into the message.
     * @param details - Details about the alert message.
     */
    public static void info(CoreViewBean targetView,
        String msg,
        String params[],
        String details) {
        setAlertValue(targetView, msg, params, details, "info");
    }

    /**
     * Display WARNING alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param msg - Alert message.
     * @param details - Details about the alert message.
     */
    public static void warning(CoreViewBean targetView,
        String msg,
        String details) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent")) : cachedClass), "warning");
        setAlertValue(targetView, msg, details, "warning");
    }

    /**
     * Display HELP alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param msg - Alert message.
     * @param details - Details about the alert message.
     */
    public static void help(CoreViewBean targetView,
        String msg,
        String details) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent")) : cachedClass), "help");
        setAlertValue(targetView, msg, details, "help");
    }

    /**
     * Display ERROR alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param ex - Exception to report
     */
    public static void error(CoreViewBean targetView, Exception ex) {
       // The generic error summary key is used when the caller gives no message of its own.
       error(targetView, "se6x20ui.error.error", ex);
    }

    /**
     * Display ERROR alert inline. This will also set errorRequest flag.
     * @param targetView - the target(current) view bean for the page
     * @param  msg - internationalized summary msg for the error
     * @param  ex - Exception handled from the model layer
     */
    public static void error(CoreViewBean targetView,
                             String msg,
                             Exception ex) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent")) : cachedClass), "error (Exception)");
        // get request, and set flag if possible.
        HttpServletRequest httprq = RequestManager.getRequest();
        // RequestManager may have no current request, in which case the flag is skipped rather
        // than failing.
        if (httprq != null) {
            httprq.setAttribute("ErrorRequest", Boolean.TRUE);
        }
        setAlertValue(targetView, msg , SEExceptionHelper.exceptionHelper(ex), "error");
    }

    /**
     * Display ERROR alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param msg - Alert message.
     * @param details - Details about the alert message.
     */
    public static void error(CoreViewBean targetView,
                             String msg,
                             String details) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent")) : cachedClass), "error (msg & details)");
        setAlertValue(targetView, msg, details, "error");
    }

    /**
     * Display ERROR alert inline.
     * @param targetView - the target(current) view bean for the page
     * @param msg - Alert message.
     * @param params - parameters substituted into the message.
     * @param details - Details about the alert message.
     */
    public static void error(CoreViewBean targetView,
                             String msg,
                             String params[],
                             String details) {
        Trace.methodBegin((cachedClass == null ? (cachedClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent")) : cachedClass), "error (msg & details)");
        setAlertValue(targetView, msg, params, details, "error");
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
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent")) : cachedClass), "underConstruction");
        warning(targetView,
            featureName + " is not implemented,",
            "This feature is under construction.");
    }

    /**
     * Return whether or not the current request is an error request
     * @param viewBean
     */
    public static boolean isErrorRequest(CoreViewBean viewBean) {
        // With no current request the call is reported as not an error request.
        HttpServletRequest httprq = RequestManager.getRequest();
        if (httprq != null) {
            Boolean val = (Boolean)httprq.getAttribute("ErrorRequest");
            if ((val != null) && (val.equals(Boolean.TRUE))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * This is the internal method which actually sets the value for the
     * Inline Alert component.
     * @param msg - Alert message.
     * @param details - Details about the alert message.
     * @param alertType - INFO | WARNING | HELP | ERROR
     */
    private static void setAlertValue(CoreViewBean targetView,
        String summaryMsg,
        String detailsMsg,
        String alertType) {

        // Passing null params makes the summary be resolved without parameter substitution.
        setAlertValue(targetView, summaryMsg, null, detailsMsg, alertType);
    }

    /**
     * This is the internal method which actually sets the value for the
     * Inline Alert component.
     * @param msg - Alert message.
     * @param params - parameters substituted into the message.
     * @param details - Details about the alert message.
     * @param alertType - INFO | WARNING | HELP | ERROR
     */
    private static void setAlertValue(CoreViewBean targetView,
        String summaryMsg,
        String params[],
        String detailsMsg,
        String alertType) {
        
        //get the alert obj
        CCAlertInline alert = targetView.getAlert();

        //set type of alert
        alert.setValue(alertType);

        //set summary msg
        if (summaryMsg == null) {
            summaryMsg = new String("NULL");
        } else if ("".equals(summaryMsg)) {
        	if ("info".equals(alertType)) {
        		summaryMsg = "general.information";
        	} else if ("warning".equals(alertType)) {
        		summaryMsg = "general.caution";
        	} else if ("help".equals(alertType)) {
        		summaryMsg = "general.help";
        	} else if ("error".equals(alertType)) {
        		summaryMsg = "general.error";
        	}
        	summaryMsg = UIUtil.getBUIString(summaryMsg);	
        } else {
        	// A null or empty params array resolves the key as is; otherwise params fill the
        	// message placeholders.
        	if (params == null || params.length == 0) {
        		summaryMsg = UIUtil.getBUIString(summaryMsg);
        	} else {
        		summaryMsg = UIUtil.getBUIString(summaryMsg, params);
        	}
        }
        alert.setSummary(summaryMsg);

        //set details msg
        detailsMsg = UIUtil.getBUIString(detailsMsg);
        alert.setDetail(detailsMsg);
    }
    
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
