/*
 * Static helpers that fill the inline alert of an SEViewBeanBase with a type, summary and detail,
 * then forward that view for the current request. Every public display method traces its entry
 * through Trace.methodBegin and funnels into setAlertValue, passing one of the alert types info,
 * warning, help or error. The ConfigMgmtException variant of error also flags the servlet request
 * with an ErrorRequest attribute, which isErrorRequest later reads for the same request.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.view.alert.CCAlertInline;

import javax.servlet.http.HttpServletRequest;

/**
 * A static class with static method on how to set the Alert component in ViewBean.
 *
 */
public class SEAlert {
    /**
     * Lazily filled Class reference for SEAlert, used as the trace source; the ternary at each
     * trace call loads it once through class$ and reuses it afterwards.
     */
    static Class class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert;

    /**
     *  Display an information message to the user in the targetView.
     */
    public static void info(SEViewBeanBase targetView,
                            String msg, String details) {
        Trace.methodBegin(class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert = class$("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert, "info");
        setAlertValue(targetView, msg, details, "info");
    }

    /**
     *  Display an warning message to the user in the targetView.
     */
    public static void warning(SEViewBeanBase targetView,
                               String msg, String details) {
        Trace.methodBegin(class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert = class$("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert, "warning");
        setAlertValue(targetView, msg, details, "warning");

    }

    /**
     *  Display an help message to the user in the targetView.
     */
    public static void help(SEViewBeanBase targetView,
                               String msg, String details) {
        Trace.methodBegin(class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert = class$("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert, "help");
        setAlertValue(targetView, msg, details, "help");

    }

    /**
     *  Display an error message to the user in the targetView.
     */
    public static void error(SEViewBeanBase targetView,
                                ConfigMgmtException cex) {
        Trace.methodBegin(class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert = class$("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert, "error (ConfigMgmtException)");

        RequestContext rq = targetView.getRequestContext();
        // The request attribute set below lives only for this HTTP request, so isErrorRequest sees
        // it only while the same request is being handled.
        HttpServletRequest httprq = rq.getRequest();

        //Mark this as an error request.
        httprq.setAttribute("ErrorRequest", Boolean.TRUE);

        // The summary always comes from getExceptionMsg; only the detail line depends on whether a
        // wrapped exception is present.
        Exception e =  cex.getEmbededException();
        if (e == null) {
            Trace.error(class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert = class$("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert, "error", "Embeded exception is null");
            setAlertValue(targetView, cex.getExceptionMsg(), "Not embeded exception", "error");
        } else {
            // Detail joins the wrapped message and toString, e.g. an IOException with message disk
            // full gives "disk full: java.io.IOException: disk full"; a null message yields "null:
            // " followed by the class name.
            setAlertValue(targetView, cex.getExceptionMsg(), e.getMessage() + ": " + e.toString(), "error");

        }
    }

    /**
     *  Display an error message to the user in the targetView.
     */
    public static void error(SEViewBeanBase targetView,
                               String msg, String details) {
        Trace.methodBegin(class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert = class$("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert, "error (msg & details)");

        // Unlike the exception overload, this one does not set ErrorRequest, so isErrorRequest
        // stays false unless some other call set it.
        setAlertValue(targetView, msg, details, "error");

    }

    /**
     * Display an a warning message to the user indicating that the specified feature in the targetView
     * is under construction and cannot be invoked.
     */
    public static void underConstruction(SEViewBeanBase targetView, String feature) {
        Trace.methodBegin(class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert = class$("com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlert")) : class$com$sun$netstorage$array$mgmt$cfg$bui$utilities$SEAlert, "underConstruction");

        // Delegates to warning, so two methodBegin traces are written, one for each method.
        warning(targetView,
                    feature + " is not implemented,",
                    "This feature is under construction.");

    }


    /**
     *  Tell whether the input viewBean is in error.
     */
    public static boolean isErrorRequest(SEViewBeanBase viewBean) {
        RequestContext rq = viewBean.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        // A missing attribute reads as false; the cast assumes whatever is stored under
        // ErrorRequest is a Boolean.
        Boolean val = (Boolean)httprq.getAttribute("ErrorRequest");
        if (val == null)
            return false;
        if (val.equals(Boolean.TRUE))
            return true;
        else
            return false;
    }


    private static void setAlertValue(SEViewBeanBase targetView, String summaryMsg,
                        String detailsMsg,String alertType) {
        RequestContext rq = targetView.getRequestContext();
        rq.getRequest();

        CCAlertInline alert = targetView.getAlert();
        alert.setValue(alertType);
        // A null summary is shown as the literal text NULL, while a null detail is passed to the
        // alert unchanged.
        if (summaryMsg == null) {
            summaryMsg = new String("NULL");
        }
        alert.setSummary(summaryMsg);
        alert.setDetail(detailsMsg);
        // Forwarding here renders the target view, so each public display method ends by sending
        // that page for the current request.
        targetView.forwardTo(rq);

    }

     /**
      * Resolves a class by name for the cached trace fields, turning ClassNotFoundException into
      * NoClassDefFoundError, which is unchecked and so needs no throws clause at the call sites.
      */
     static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }
}
