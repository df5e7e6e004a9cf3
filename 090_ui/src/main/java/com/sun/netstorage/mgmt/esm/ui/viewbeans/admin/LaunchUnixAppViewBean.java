/*
 * Lets a user enter an X display and launch a non-web support application on it. performAction
 * runs on each display: it takes the app name from the request's appName parameter or, failing
 * that, from the UI request context, keeps it in the page session, prefills the display field from
 * the session and titles the page with the localized app name. When OK is clicked,
 * prepareModelInSourceView reads the typed display and the page-session app name, asks the shared
 * data helper to launch, and turns the returned code into an info or error alert. It then puts the
 * app name in the UI request context and the display in the session, so the next render finds both
 * again.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class LaunchUnixAppViewBean
    extends SupportAppsViewBean {

    // The name of this page
    public static final String PAGE_NAME = "LaunchUnixApp";
    public static final String PAGE_URL = "/esm/admin/" + PAGE_NAME;
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/" + PAGE_NAME + ".jsp";

    // Child CompoundView IDs
    public static final String CHILD_EDIT_DISPLAY = "EditDisplay";
    /**
     * The posted parameter for this field is the page name, a dot and this ID, that is
     * LaunchUnixApp.EditDisplayInput, which is what prepareModelInSourceView reads from the
     * request.
     */
    public static final String CHILD_EDIT_DISPLAY_INPUT = "EditDisplayInput";
    
    // Trinket suffix Strings
    private static final String LAUNCH_UNIX_APP_BROWSER_TITLE = "browser.title." + PAGE_NAME;
    private static final String LAUNCH_UNIX_APP_PAGE_TITLE = "page.title." + PAGE_NAME;
    /**
     * Formatted with the localized app name as its one argument and used as the headline of every
     * error alert in launchSupportApp.
     */
    private static final String FAILED_TO_LAUNCH_SUPPORT_APP_TRINKET = "failure.supportApp.launch";
    /**
     * Formatted with two arguments, the localized app name and the display it was launched on.
     */
    private static final String LAUNCHED_SUPPORT_APP_TRINKET = "success.supportApp.launch";
    
    private static final String UNKNOWN_SUPPORT_APP_TRINKET = "failure.supportApp.unknown";
    private static final String DISPLAY_VALUE_NULL_TRINKET = "failure.supportApp.null.display";
    private static final String SUPPORT_APP_NOT_FOUND_TRINKET = "failure.supportApp.notFound";
    private static final String SUPPORT_APP_NOT_INSTALLED_TRINKET = "failure.supportApp.notInstalled";
    private static final String PROBLEM_WITH_XHOST_TRINKET = "failure.xhost";
    
    static final String sccs_id =
        "%Z%%M% %I%     %E% SMI";

    // ---------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------
    //       Constructor
    // ---------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------

    /** Creates a new instance of LaunchUnixAppViewBean */
    public LaunchUnixAppViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }


    // ---------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------
    //       View Bean methods
    // ---------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------

    // Create the object value model map with elements and listener
    protected final Map getListeners() {

        // Each key is a child name paired with the listener that sets up that child.
        Map listeners = new HashMap();

        // The title model comes from okClose.xml and is given the button names OkButton and
        // CloseButton; the OK button's qualified name is what prepareModelInSourceView tests for.
        listeners.put("PageTitle",
            new PageTitleInitListener(
                createPageTitleModel(
                    "/xml/pagetitle/okClose.xml",
                    new String[] { "OkButton", "CloseButton" })));
                    
        listeners.put(CHILD_EDIT_DISPLAY, new StaticTextInitListener(CHILD_EDIT_DISPLAY + ".text"));

        // The display field starts empty; performAction overwrites it with the last display stored
        // in the session, if there is one.
        listeners.put(CHILD_EDIT_DISPLAY_INPUT, new TextInitListener(""));

        return listeners;
    }

    // Process the OK button click action
    protected final void prepareModelInSourceView(String qualifiedChildName) {

        // The application name.
        String appName;
        // The name of the display
        String display;
        
        // Only the OK button acts; for any other child name this method does nothing. The
        // qualified name is the page name, a dot and the child name, e.g. LaunchUnixApp.OkButton.
        if ((PAGE_NAME + ".OkButton").equals(qualifiedChildName)) {
            // Get the display from the request and save it for later
            HttpServletRequest request = getRequestContext().getRequest();
            // Read straight from the HTTP request and passed to the helper as is, so it is null if
            // the field was not posted.
            display = request.getParameter(PAGE_NAME + '.' + CHILD_EDIT_DISPLAY_INPUT);
            // Put there by performAction when the page was last rendered.
            appName = (String)getPageSessionAttribute("appName");
            launchSupportApp(appName, display);
            // Both values are stored so that performAction, on the next display, can recover the
            // app name when the request carries none and can prefill the display field with what
            // the user typed.
            setUIRequestContextValue("appName", appName);
            getSession().setAttribute("sapDisplay", display);
        }
    }

    private void  launchSupportApp(String appName, String display) {
        // The helper returns an int code; each code handled below picks the detail message for the
        // alert, and any other code, positive or negative, leaves no alert at all.
        int result = SAP_DATA_HELPER.launch(appName, display);
        String localizedAppName = getLocalizedMessage(appName);
        // Shared headline for all the error branches, naming the app.
        String failedToLaunch = getLocalizedMessage(FAILED_TO_LAUNCH_SUPPORT_APP_TRINKET, new String[]{localizedAppName});
        switch(result) {
            case 0:
                // Only a zero result counts as success.
                saveInfoAlertInfo(getLocalizedMessage(LAUNCHED_SUPPORT_APP_TRINKET, new String[]{localizedAppName, display}));
                break;
            case -1:
                saveErrorAlertInfo(failedToLaunch, new IllegalArgumentException(getLocalizedMessage(SUPPORT_APP_NOT_INSTALLED_TRINKET)));
                break;
            case -2:
                saveErrorAlertInfo(failedToLaunch, new IllegalArgumentException(getLocalizedMessage(SUPPORT_APP_NOT_FOUND_TRINKET)));
                break;
            case -3:
                // The display is passed twice, filling both arguments of the xhost message.
                saveErrorAlertInfo(failedToLaunch, new IllegalArgumentException(getLocalizedMessage(PROBLEM_WITH_XHOST_TRINKET, new String[]{display, display})));
                break;
            case -6:
                saveErrorAlertInfo(failedToLaunch, new IllegalArgumentException(getLocalizedMessage(DISPLAY_VALUE_NULL_TRINKET)));
                break;
            case -5:
                saveErrorAlertInfo(failedToLaunch, new IllegalArgumentException(getLocalizedMessage(UNKNOWN_SUPPORT_APP_TRINKET)));
                break;
            default:
                // nothing to do
                break;
        }
    }

    protected void performAction(String action) {
        // display the alert info
        displayAlertInfo();

        // The appName request parameter wins; a missing or empty one falls back to the value
        // prepareModelInSourceView left in the UI request context after an OK click.
        String appName = getHttpRequest().getParameter("appName");
        if(appName == null || appName.length() == 0) {
            appName = getUIRequestContextValue("appName");
        }
        // Kept in the page session so the OK click, handled in a later request, can read it back.
        setPageSessionAttribute("appName", appName); 
        String display = (String)getSession().getAttribute("sapDisplay");
        // Reuses the display from the last launch in this session, so the user need not type it
        // again.
        if (display != null) {
            CCTextField displayInputField = (CCTextField)getChild(CHILD_EDIT_DISPLAY_INPUT);
            displayInputField.setValue(display);
        }
        String localizedMsg = LAUNCH_UNIX_APP_PAGE_TITLE;
        String localizedAppName = getLocalizedMessage(appName);
        // The page title message takes the localized app name as its only argument.
        String pageTitleText = getLocalizedMessage(localizedMsg, new String[]{localizedAppName});

        // Now set the page title
        setPageStaticTitle(LAUNCH_UNIX_APP_BROWSER_TITLE);
        setPageTitleText(pageTitleText);
        CCButton child = (CCButton)getChild("OkButton");

    }
} // class LaunchUnixAppViewBean
