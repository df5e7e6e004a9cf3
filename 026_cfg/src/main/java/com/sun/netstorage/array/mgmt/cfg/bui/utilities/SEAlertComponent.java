package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.web.ui.view.alert.CCAlertInline;

import javax.servlet.http.HttpServletRequest;

/**
 * A class with static method on how to set the Alert component in ViewBean.
 */
public class SEAlertComponent {

    /**
     *  Display an information message to the user in the targetView.
     */
    public static void info(SEViewBeanBase targetView,
                            String msg, String details) {
        // Unlike SEAlert, these methods do not trace and do not forward; the caller must forward
        // the view itself.
        setAlertValue(targetView, msg, details, "info");
    }

    /**
     *  Display an warning message to the user in the targetView.
     */
    public static void warning(SEViewBeanBase targetView,
                               String msg, String details) {
        setAlertValue(targetView, msg, details, "warning");

    }

    /**
     *  Display an help message to the user in the targetView.
     */
    public static void help(SEViewBeanBase targetView,
                               String msg, String details) {
        setAlertValue(targetView, msg, details, "help");

    }

    /**
     *  Display an error message to the user in the targetView.
     */
    public static void error(SEViewBeanBase targetView,
                                Exception ex) {

        // Uses a resource key as the summary; setAlertValue turns it into text through
        // UIUtil.getBUIString.
        error(targetView, "se6x20ui.error.error", ex);
    }

    /**
     *  Display an error message to the user in the targetView.
     */
    public static void error(SEViewBeanBase targetView,
                                String msg, Exception ex) {

        RequestContext rq = targetView.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        //Mark this as an error request.
        httprq.setAttribute("ErrorRequest", Boolean.TRUE);

        // Only the exception overloads mark the request as an error, so isErrorRequest is true
        // only after they run.
        setAlertValue(targetView, msg,
                SEExceptionHelper.exceptionHelper(ex),
                "error" );

    }

    /**
     *  Display an error message to the user in the targetView.
     */
    public static void error(SEViewBeanBase targetView,
                               String msg, String details) {
        setAlertValue(targetView, msg, details, "error");

    }


    /**
     * Display an a warning message to the user indicating that the specified feature in the targetView
     * is under construction and cannot be invoked.
     */
    public static void underConstruction(SEViewBeanBase targetView, String feature) {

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
        Boolean val = (Boolean)httprq.getAttribute("ErrorRequest");
        if (val == null)
            return false;
        if (val.equals(Boolean.TRUE))
            return true;
        else
            return false;

    }


    /**
     * Summary and details are treated as resource keys and translated, so callers pass keys rather
     * than display text.
     */
    private static void setAlertValue(SEViewBeanBase targetView, String summaryMsg,
                        String detailsMsg,String alertType) {

        RequestContext rq = targetView.getRequestContext();
        rq.getRequest();

        CCAlertInline alert = targetView.getAlert();
        alert.setValue(alertType);
        // A null summary is shown as "NULL" without translation; any other summary is translated.
        if (summaryMsg == null) {
            summaryMsg = new String("NULL");
        } else {
            summaryMsg = UIUtil.getBUIString(summaryMsg);
        }
        alert.setSummary(summaryMsg);
        alert.setDetail(UIUtil.getBUIString(detailsMsg));
    }


}
