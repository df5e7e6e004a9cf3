/*
 * Renders the logoff page and shows any error left for it by the page that forwarded here. The
 * constructor registers a masthead child and an inline alert child, and the framework builds them
 * on demand through createChild. Before display, beginDisplay copies the request attributes
 * "ErrorRequest" and "AlertType" into the alert. PrimaryLoginViewBean sets "ErrorRequest" when it
 * refuses an unauthorized user and then forwards to this page. Child classes are looked up by name
 * once and cached in static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.login;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

import javax.servlet.http.HttpServletRequest;

/**
 * The main Logoff workflow ViewBean
 *
 */
public class LogoffViewBean extends ViewBeanBase {
    public static final String CHILD_MASTHEAD = "Masthead";
    public static final String CHILD_ALERT = "Alert";

    //private
    private static final String PAGE_NAME = "Logoff";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/login/Logoff.jsp";

    /**
     * Class objects for the children, filled on first use by registerChildren through classForName
     * so that later instances reuse the lookup.
     */
    static Class mastheadClass;
    static Class alertClass;

    /**
     * Constructor for LogoffViewBean
     */
    public LogoffViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);

        //notify the super class that we have children
        registerChildren();
    }

    /**
     * Register children
     */
    protected void registerChildren() {
        // Each name registered here must also be handled in createChild, because any other name
        // makes createChild throw.
        registerChild(CHILD_MASTHEAD, mastheadClass == null
            ? (mastheadClass = classForName(
                "com.sun.web.ui.view.masthead.CCPrimaryMasthead"))
            : mastheadClass);
        registerChild(CHILD_ALERT, alertClass == null
            ? (alertClass = classForName(
                "com.sun.web.ui.view.alert.CCAlertInline"))
            : alertClass);
    }

    /**
     * Create child
     *
     * @param name name of the child
     * @return View created child
     */
    protected View createChild(String name) {
        // The framework calls this the first time a registered child is requested; names it does
        // not recognise raise IllegalArgumentException.
        if (name.equals(CHILD_MASTHEAD)) {
            CCPrimaryMasthead child =
                UIUtil.mastheadCreate(this, name);
            return child;
        } else if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        } else {
            throw new IllegalArgumentException("Invalid child name [" +
                name + "]");
        }
    }

    /**
     * Fill in alert here if necessary
     *
     * @param event DisplayEvent
     * @exception ModelControlException if model control exception occurs
     */
    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
        Trace.methodBegin(this, "beginDisplay");
        // Both values are request attributes set by the forwarding code; when "ErrorRequest" is
        // absent the alert is left untouched and shows nothing.
        HttpServletRequest httprq = getRequestContext().getRequest();
        CCAlertInline alert = (CCAlertInline)getChild(CHILD_ALERT);
        String message =
            (String)httprq.getAttribute("ErrorRequest");
        String type =
            (String)httprq.getAttribute("AlertType");
        if (message != null) {
            Trace.error(this, "beginDisplay",
                "Error getting the HttpServletRequest handle.");
            // The message is passed through the resource lookup twice: in English for the trace
            // log and localized for the alert summary the user sees.
            Trace.error(this, "beginDisplay",
                "HttpServletRequest error message: " +
                UIUtil.getEnglishBUIString(message));

            // The alert type comes straight from the "AlertType" attribute, so the forwarding code
            // decides how the alert looks.
            alert.setValue(type);
            alert.setSummary(UIUtil.getBUIString(message));
        }
    }

    /**
     * Wraps Class.forName and turns a missing class into NoClassDefFoundError, so the static
     * initialisers in registerChildren need no checked-exception handling.
     */
    static Class classForName(String s) {
           try {
               return Class.forName(s);
           } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
           }
       }

}
