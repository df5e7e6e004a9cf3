/*
 * Lets a user start a support application on an X display they type in, and reports the outcome as
 * an alert. When the page is shown, performAction takes appName and assetID from the request
 * parameters, or failing that from the request context. It stores them as page session attributes
 * and refills the display field from the value last kept in the HTTP session. When Ok is pressed,
 * prepareModelInSourceView reads those attributes back and launches by Identity if the asset ID
 * can be rebuilt, or by name otherwise. It then passes appName, and assetID on the Identity path
 * only, through the request context, and saves the display for the next visit.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * View bean responsible for launching UNIX applications.
 */
public final class LaunchUnixAppViewBean extends SupportAppsViewBean {

    /**
     * The name of this page.
     */
    public static final String PAGE_NAME = "LaunchUnixApp";

    /**
     * The URL of this page.
     */
    public static final String PAGE_URL = "/esm/admin/" + PAGE_NAME;

    /**
     * The JSP URL which will render the UI representation of this page.
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/" + PAGE_NAME + ".jsp";

    /**
     * Child components for the label and the input of the value of
     * the DISPLAY environment variable.
     */
    public static final String CHILD_EDIT_DISPLAY = "EditDisplay";
    /**
     * The browser submits this field as the request parameter "LaunchUnixApp.EditDisplayInput",
     * which prepareModelInSourceView reads.
     */
    public static final String CHILD_EDIT_DISPLAY_INPUT = "EditDisplayInput";

    // TRINKETS
    private static final String LAUNCH_UNIX_APP_BROWSER_TITLE =
        "browser.title.LaunchUnixApp";

    /**
     * Formatted with the localized application name as its single argument to build the visible
     * page title.
     */
    private static final String LAUNCH_UNIX_APP_PAGE_TITLE =
        "page.title.LaunchUnixApp";

    /**
     * Formatted with the localized application name, this message is the summary line of every
     * error alert raised by either launch method.
     */
    private static final String FAILED_TO_LAUNCH_SUPPORT_APP_TRINKET =
        "failure.supportApp.launch";

    /**
     * Takes two arguments: the localized application name and the display it was launched on.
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
     * Receives the display value as both of its two arguments.
     */
    private static final String PROBLEM_WITH_XHOST_TRINKET =
        "failure.xhost";

    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    // Constructor
    public LaunchUnixAppViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    // Getting the listeners
    protected final Map getListeners() {
        Map listeners = new HashMap();
        // The title bar carries OkButton and CloseButton; prepareModelInSourceView acts only when
        // the qualified name is "LaunchUnixApp.OkButton".
        listeners.put("PageTitle",
            new PageTitleInitListener(createPageTitleModel(
                "/xml/pagetitle/okClose.xml",
                new String[]{"OkButton", "CloseButton"})));
        listeners.put(CHILD_EDIT_DISPLAY,
            new StaticTextInitListener("EditDisplay.text"));
        // The input starts empty; performAction overwrites it with the session's "sapDisplay"
        // value when one exists.
        listeners.put(CHILD_EDIT_DISPLAY_INPUT,
            new TextInitListener(""));
        return listeners;
    }

    /**
     * Calls the appropriate method of SupportAppDataHelper to launch the
     * selected application remotely.
     *
     * @param qualifiedChildName The qualified name of the child (button).
     */
    protected final void prepareModelInSourceView(
        final String qualifiedChildName) {

        // On pressing the Ok button
        if ((PAGE_NAME + "." + "OkButton").equals(qualifiedChildName)) {
            HttpServletRequest httpRequest =
                getRequestContext().getRequest();
            // This is null if the field was not submitted, and the null value is passed unchanged
            // to the launch helper.
            String display = httpRequest.getParameter(
                PAGE_NAME + "." + CHILD_EDIT_DISPLAY_INPUT);
            // These page session attributes were set by performAction when the page was rendered,
            // so they name the application the page was opened for.
            String assetID = (String)getPageSessionAttribute("assetID");
            String appName = (String)getPageSessionAttribute("appName");
            Identity id = null;
            // A null or empty asset ID skips reconstitution. Any exception from reconstitute is
            // swallowed, so a bad ID quietly falls back to launching by name.
            if ((assetID != null) && (assetID.length() > 0)) {
                try {
                    id = Identity.reconstitute(assetID);
                } catch (Exception ex) {
                    id = null;
                }
            }
            if (id != null) {
                launchSupportApp(id, display);
                // The asset ID is forwarded only on the Identity path, so the next render targets
                // the same asset; the by-name path leaves it unset.
                setUIRequestContextValue("assetID", assetID);
            } else {
                launchSupportApp(appName, display);
            }
            setUIRequestContextValue("appName", appName);
            // Kept in the HTTP session rather than the page session, so it outlives this page
            // instance and prefills the display field on later visits.
            getSession().setAttribute("sapDisplay", display);
        }
    }

    /**
     * By name
     */
    private void launchSupportApp(final String appName,
                                  final String display) {

        // The helper returns 0 for success and a negative code for a failure. Codes not listed
        // below, such as -3, fall to the default generic "failure.application" message.
        int result = SAP_DATA_HELPER.launch(appName, display);
        // The application name doubles as a message key, so the alert shows its localized form.
        String localizedAppName = getLocalizedMessage(appName);
        String failedToLaunch = getLocalizedMessage(
            FAILED_TO_LAUNCH_SUPPORT_APP_TRINKET,
            new String[] {localizedAppName});

        // For example, result -2 with display "host:0" saves an error whose detail is the xhost
        // message with "host:0" in both placeholders, under the failed-to-launch summary.
        switch(result) {
        case 0:
            saveInfoAlertInfo(getLocalizedMessage(
                LAUNCHED_SUPPORT_APP_TRINKET,
                    new String[]{localizedAppName, display}));
            break;
        case -1:
            saveErrorAlertInfo(
                failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    SUPPORT_APP_NOT_FOUND_TRINKET)));
            break;
        case -2:
            // Something wrong with xhost
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    PROBLEM_WITH_XHOST_TRINKET,
                    new String [] {display, display})));
            break;
        case -4: // Unknown application
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    UNKNOWN_SUPPORT_APP_TRINKET)));
            break;
        case -5: // Display value was null
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    DISPLAY_VALUE_NULL_TRINKET)));
            break;
        case -6: // Not installed
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    SUPPORT_APP_NOT_INSTALLED_TRINKET)));
            break;
        default:
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    "failure.application")));
             break;
        }
    }

    /**
     * By Identity
     */
    private void launchSupportApp(Identity assetID, final String display) {
        int result = SAP_DATA_HELPER.launch(assetID, display);
        // Unlike the by-name variant, the name shown in the alerts comes from the assignment
        // recorded for the asset, not from the page session.
        String appName = SAP_DATA_HELPER.getAssignment(
            assetID).getAppName();
        String localizedAppName = getLocalizedMessage(appName);
        String failedToLaunch = getLocalizedMessage(
            FAILED_TO_LAUNCH_SUPPORT_APP_TRINKET,
            new String[] {localizedAppName});

        // Uses the same code-to-message mapping as the by-name launch, so a change to one switch
        // must be copied to the other.
        switch(result) {
        case 0:
            saveInfoAlertInfo(getLocalizedMessage(
                LAUNCHED_SUPPORT_APP_TRINKET,
                    new String[]{localizedAppName, display}));
            break;
        case -1:
            saveErrorAlertInfo(
                failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    SUPPORT_APP_NOT_FOUND_TRINKET)));
            break;
        case -2:
            // Something wrong with xhost
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    PROBLEM_WITH_XHOST_TRINKET,
                    new String [] {display, display})));
            break;
        case -4: // Unknown application
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    UNKNOWN_SUPPORT_APP_TRINKET)));
            break;
        case -5: // Display value was null
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    DISPLAY_VALUE_NULL_TRINKET)));
            break;
        case -6: // Not installed
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    SUPPORT_APP_NOT_INSTALLED_TRINKET)));
            break;
        default:
            saveErrorAlertInfo(failedToLaunch,
                new IllegalArgumentException(getLocalizedMessage(
                    "failure.application")));
             break;
        }
    }

    /**
     * When the page is actually true to its word and navigates to its
     * url, this method will be called.  Here we set some page session
     * attributes and do some appropriate UI manipulation.
     */
    protected void performAction(final String exception) {

        // Shows any alert that a launch saved while handling the previous Ok request.
        displayAlertInfo();

        // Pick the application's name from the request parameters,
        // falling back to the request context
        String appName = getHttpRequest().getParameter("appName");
        // An empty parameter counts as missing, so a value forwarded through the request context
        // after a launch is used instead.
        if ((appName == null) || "".equals(appName)) {
            appName =
                getUIRequestContextValue("appName");
        }
        setPageSessionAttribute("appName", appName);
        String assetID = getHttpRequest().getParameter("assetID");
        if ((assetID == null) || "".equals(assetID)) {
            assetID =
                getUIRequestContextValue("assetID");
        }

        // This may be null; prepareModelInSourceView then launches by name.
        setPageSessionAttribute("assetID", assetID);

        // This is the display saved by the last Ok press in this HTTP session; when there is none,
        // the field keeps its empty initial value.
        String display = (String)getSession().getAttribute("sapDisplay");
        if (display != null) {
            CCTextField displayInputField =
                (CCTextField)getChild(CHILD_EDIT_DISPLAY_INPUT);
            displayInputField.setValue(display);
        }

        // Set the title of the page
        String localizedMsg = LAUNCH_UNIX_APP_PAGE_TITLE;
        // Internationalize the application name
        String localizedAppName = getLocalizedMessage(appName);
        // For example, an appName key that localizes to "Terminal" is placed into the page title
        // message's single placeholder.
        String pageTitleText =
            getLocalizedMessage(localizedMsg,
                new String[] {localizedAppName});
        setPageStaticTitle(LAUNCH_UNIX_APP_BROWSER_TITLE);
        setPageTitleText(pageTitleText);
        CCButton child = (CCButton)getChild("OkButton");
    }
}
