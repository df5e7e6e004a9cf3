/*
 * Lets the user enter an X display and launch a named support application there. beginUIDisplay
 * shows saved alerts and resolves appName from the request parameter, falling back to the UI
 * request context. It stores appName in the page session, pre-fills the display field from the
 * HTTP session and sets the titles. On OK, handleRequest reads the typed display and the
 * page-session appName, launches through SAP_DATA_HELPER and saves a result alert. It then
 * forwards appName in the request context and keeps the display in the session, so the next render
 * can rebuild the form.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * View Bean for the LaunchUnixApp page (a page for launching
 * a support application).
 */
public final class LaunchUnixAppViewBean extends SupportAppsViewBean {
    /**
     * Default Constructor
     */
    public LaunchUnixAppViewBean() {
        // Passes this class's own PAGE_NAME and DEFAULT_DISPLAY_URL constants.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Returns the listeners associated with this view bean.
     *
     * @return map the view bean listener map.
     */
    protected final Map getListeners()
    {
        // Plain HashMap: registration order of the three children is not kept.
        Map listeners = new HashMap();

        // Title.
        listeners.put("PageTitle", new PageTitleInitListener(
                          createPageTitleModel(
                              "/xml/pagetitle/okClose.xml",
                              new String [] {"OkButton", "CloseButton"})));

        // static text label for the display input
        listeners.put(CHILD_EDIT_DISPLAY, new StaticTextInitListener(
                          "EditDisplay.text"));

        // child text field with default value to be empty
        listeners.put(CHILD_EDIT_DISPLAY_INPUT, new TextInitListener(""));

        return listeners;
    }

    /**
     * Handles the OK button: launches the support application on the
     * entered display.
     *
     * @param invokedView the invoked child view.
     */
    protected final void handleRequest(String invokedView) {
        // Only the OK button is handled; any other invoked view leaves state untouched.
        if ("LaunchUnixApp.OkButton".equals(invokedView)) {
            // Handle Ok Button
            HttpServletRequest request =
                (HttpServletRequest)getRequestContext().getRequest();
            // The parameter name is page name plus child name, matching CHILD_EDIT_DISPLAY_INPUT
            // on this page.
            String display = request.getParameter(
                                 "LaunchUnixApp.EditDisplayInput");

            // Read from the page session, where beginUIDisplay stored it during the render that
            // produced this form.
            String appName = (String)getPageSessionAttribute("appName");
            launchSupportApp(appName, display);
            // Lets the next beginUIDisplay recover appName when the request carries no appName
            // parameter.
            setUIRequestContextValue("appName", appName);
            // Keeps the last display in the HTTP session so later renders pre-fill the field with
            // it.
            getSession().setAttribute("sapDisplay", display);
        }
   }

    /**
     * launchSupportApp
     * Launches a support application on the given display and saves
     * an alert describing the result.
     */
    private void launchSupportApp(String appName, String display) {
        // Returns an int code: 0 means launched, -1 to -6 select a failure message, and other
        // values save no alert.
        int supportAppRC = SAP_DATA_HELPER.launch(
                               appName, display);

        // The application name itself is used as a message key to get its display name.
        String localizedAppName = UIViewBeanBase.getLocalizedMessage(appName);

        // Common prefix for every failure alert, with the localized app name as its only argument.
        String failedToLaunch = UIViewBeanBase.getLocalizedMessage(
            FAILED_TO_LAUNCH_SUPPORT_APP_TRINKET,
            new String[]{localizedAppName});

        // Failure text is built as prefix + " -- " + detail, for example "<failed msg> -- <not
        // installed msg>".
        String delimiter = " -- ";
        String detail;
        switch (supportAppRC) {
        case -6:
            // Each failure wraps its detail text in an IllegalArgumentException passed along with
            // the alert.
            detail = UIViewBeanBase.getLocalizedMessage(
                        SUPPORT_APP_NOT_INSTALLED_TRINKET);
            saveErrorAlertInfo(failedToLaunch + delimiter + detail,
                               new IllegalArgumentException(detail));
            break;
        case -5:
            detail = UIViewBeanBase.getLocalizedMessage(
                        DISPLAY_VALUE_NULL_TRINKET);
            saveErrorAlertInfo(failedToLaunch + delimiter + detail,
                               new IllegalArgumentException(detail));
            break;
        case -4:
            detail = UIViewBeanBase.getLocalizedMessage(
                         UNKNOWN_SUPPORT_APP_TRINKET);
            saveErrorAlertInfo(failedToLaunch + delimiter + detail,
                               new IllegalArgumentException(detail));
            break;
        case -3:
            detail = UIViewBeanBase.getLocalizedMessage(
                         PROBLEM_LAUNCHING_APP_TRINKET);
            saveErrorAlertInfo(failedToLaunch + delimiter + detail,
                               new IllegalArgumentException(detail));
            break;
        case -2:
            // The entered display is substituted for both placeholders of the xhost message.
            detail = UIViewBeanBase.getLocalizedMessage(
                         PROBLEM_WITH_XHOST_TRINKET,
                         new String[]{display, display});
            saveErrorAlertInfo(failedToLaunch + delimiter + detail,
                               new IllegalArgumentException(detail));
            break;
        case -1:
            detail = UIViewBeanBase.getLocalizedMessage(
                         SUPPORT_APP_NOT_FOUND_TRINKET);
            saveErrorAlertInfo(failedToLaunch + delimiter + detail,
                               new IllegalArgumentException(detail));
            break;
        case 0:
            // Success is saved as an info alert naming the localized app and the display.
            saveInfoAlertInfo(UIViewBeanBase.getLocalizedMessage(
                                  LAUNCHED_SUPPORT_APP_TRINKET,
                                  new String[]{localizedAppName, display}));
            break;
        default:
            // Unlisted codes save no alert, so the next render shows no result.
            break;
        } // end of switch
    } // end of method

    protected void beginUIDisplay(String action) {
        // Shows any alert saved by launchSupportApp during the preceding request.
        displayAlertInfo();

        // A non-empty request parameter takes precedence; otherwise the value forwarded by
        // handleRequest is used.
        String appName = UIViewBeanBase.getHttpRequest().getParameter("appName");
        if (appName == null || appName.length() == 0) {
            appName = getUIRequestContextValue("appName");
        }

        // save to the pageSession the appName's value
        setPageSessionAttribute("appName", appName);

        // The field is set only when a display was saved earlier in this session; otherwise it
        // keeps its empty default.
        String display = (String)getSession().getAttribute("sapDisplay");
        if (display != null) {
            CCTextField displayInputField =
                (CCTextField)getChild(CHILD_EDIT_DISPLAY_INPUT);

            displayInputField.setValue(display);
        }
        // Set Title.
        String localizedMsg = LAUNCH_UNIX_APP_PAGE_TITLE;

        // The resolved appName is localized and substituted into the page title message.
        String localizedAppName = UIViewBeanBase.getLocalizedMessage(appName);
        String pageTitleText =
            UIViewBeanBase.getLocalizedMessage(
                localizedMsg, new String[] {localizedAppName});

        setPageStaticTitle(LAUNCH_UNIX_APP_BROWSER_TITLE);
        setPageTitleText(pageTitleText);

        CCButton child = (CCButton)getChild("OkButton");
    }         
    
    public static final String PAGE_NAME = "LaunchUnixApp";
    public static final String PAGE_URL = "/esm/admin/LaunchUnixApp";
    /**
     * JSP passed to the superclass constructor.
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/LaunchUnixApp.jsp";

    /**
     * Static text child displaying the label for the display value
     * entered by the user.
     */
    public static final String CHILD_EDIT_DISPLAY = "EditDisplay";

    /**
     * Text field child in which the user enters the display on which
     * the support application is launched.
     */
    public static final String CHILD_EDIT_DISPLAY_INPUT = "EditDisplayInput";

    /**
     * Message key for the browser window title, passed to setPageStaticTitle.
     */
    private static final String LAUNCH_UNIX_APP_BROWSER_TITLE =
        "browser.title.LaunchUnixApp";

    // page title containing the localized application name
    private static final String LAUNCH_UNIX_APP_PAGE_TITLE =
        "page.title.LaunchUnixApp";

    /**
     * Message key with one argument, the localized application name.
     */
    private static final String FAILED_TO_LAUNCH_SUPPORT_APP_TRINKET =
        "failure.supportApp.launch";

    /**
     * Message key with two arguments: localized application name and display.
     */
    private static final String LAUNCHED_SUPPORT_APP_TRINKET =
        "success.supportApp.launch";

    private static final String UNKNOWN_SUPPORT_APP_TRINKET =
        "failure.supportApp.unknown";

    private static final String DISPLAY_VALUE_NULL_TRINKET =
        "failure.supportApp.null.display";

    private static final String SUPPORT_APP_NOT_FOUND_TRINKET =
        "failure.supportApp.notFound";

    private static final String SUPPORT_APP_NOT_INSTALLED_TRINKET =
        "failure.supportApp.notInstalled";

    /**
     * Message key with two arguments, both filled with the entered display.
     */
    private static final String PROBLEM_WITH_XHOST_TRINKET =
        "failure.xhost";

    private static final String PROBLEM_LAUNCHING_APP_TRINKET =
        "failure.appErr";


    /** SCCS_ID */
    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

} // end of LaunchUnixApp View Bean
