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
 * Passive ViewBean representing the logoff application page.
 *
 */
public class LogoffViewBean extends ViewBeanBase {
    /**
     * Definitions of all ViewBean "child" objects.
     */
    public static final String CHILD_MASTHEAD = "Masthead";
    /**
     * Child names are the keys shared by registerChildren and createChild.
     */
    public static final String CHILD_ALERT = "Alert";

    /**
     * ViewBean/JSP runtime artifacts.
     */
    private static final String PAGE_NAME = "Logoff";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/login/Logoff.jsp";

    /* Class types */
    static Class ccPrimaryMastheadClass;
    static Class ccAlertInlineClass;

    /**
     * allocating components used.
     *
     */
    public LogoffViewBean() {
        // The display URL and child registration must be set at construction, before the framework
        // asks createChild for any child.
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChildren();
    }

    /**
     * Register children.
     */
    protected void registerChildren() {
        // Each child class is looked up once and cached in a static field.
        registerChild(CHILD_MASTHEAD, (ccPrimaryMastheadClass ==
                                       null) ? (ccPrimaryMastheadClass = classForName(
                                                   "com.sun.web.ui.view.masthead.CCPrimaryMasthead")) : ccPrimaryMastheadClass);
        registerChild(CHILD_ALERT, (ccAlertInlineClass ==
                                    null) ? (ccAlertInlineClass = classForName(
                                                "com.sun.web.ui.view.alert.CCAlertInline")) : ccAlertInlineClass);
    }

    /**
     * Child factory: creates the masthead and the inline alert.
     */
    protected View createChild(String name) {
        // Only the two registered names are accepted; any other name throws
        // IllegalArgumentException.
        if (name.equals(CHILD_MASTHEAD)) {
            CCPrimaryMasthead child = UIUtil.mastheadCreate(this, name);
            return child;
        } else if (name.equals(CHILD_ALERT)) {
            // The inline alert is created with a null model.
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        } else {
            throw new IllegalArgumentException("Invalid child name [" + name +
                                               "]");
        }
    }

    /**
     * Set the initial state for the child components contained by this view
     * bean. If an error was passed through in the request from some other
     * viewbean, then display that error.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        Trace.methodBegin(this, "beginDisplay");
        HttpServletRequest httprq = getRequestContext().getRequest();

        CCAlertInline alert = (CCAlertInline) getChild(CHILD_ALERT);


        // Both attributes are set by AppServletBase. "AlertType" is null when the page is reached
        // through onUncaughtException.
        String message = (String) httprq.getAttribute("ErrorRequest");
        String type = (String) httprq.getAttribute("AlertType");
        // Without a message the alert is left in its default state. Any message is also written to
        // the error trace.
        if (message != null) {
            Trace.error(this, "beginDisplay",
                        "Error getting the HttpServletRequest handle.");
            Trace.error(this, "beginDisplay",
                        "HttpServletRequest error message: " + message);
            alert.setValue(type);
            alert.setSummary(message);
        }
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
