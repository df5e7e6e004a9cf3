/*
 * Runs one of four maintenance actions on a storage element and reports the outcome in an inline
 * alert. The action name comes from the "action" request parameter, or else from the page session.
 * beginDisplay copies that name and the file properties into the page session, so later button
 * requests can recover them, then labels the title and Save button for the action. The Save
 * handler reads deviceID and fruID from the file properties, calls Setter, and turns a null
 * result, an ERROR element or a success into an alert before redisplaying the page. Cancel
 * redirects to the ServiceFile report with the same properties.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is used to set action on a storage element
 * or execute some maintenace action
 */
public class SEActionViewBean extends ServiceViewBeanBase {

    /*-----------------------------------------------------------------------*
     * Constants, variables and initializations
     *-----------------------------------------------------------------------*/
    public static final String PAGE_NAME = "SEAction";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/SEAction.jsp";

    public static final String CHILD_PAGETITLE = "PageTitle";
    public static final String CHILD_ALERT = "Alert";
    public static final String CHILD_BACK_TO_ADVISOR = "BackToAdvisor";
    public static final String CHILD_BACK_TO_ADVISOR_TEXT = "BackToAdvisorText";

    /**
     * Values matched against the action name from getAction. A name matching none of them leaves
     * the title unchanged and makes Save only redisplay the page.
     */
    public static final String ACTION_LOCATESETRAY = "LocateSETray";
    public static final String ACTION_UNLOCATESETRAY = "UnlocateSETray";
    public static final String ACTION_CLEARFAILOVERFLAG = "ClearFailoverFlag";
    public static final String ACTION_RESTOREUSBCONFIG = "RestoreUSBConfig";

    private CCPageTitleModel pageTitleModel = null;


    /*-----------------------------------------------------------------------*
     * Main constructor
     *-----------------------------------------------------------------------*/
    public SEActionViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        // Must be built before registerChildren runs, because registerChildren calls
        // pageTitleModel.registerChildren and would throw a NullPointerException on a null model.
        pageTitleModel = new CCPageTitleModel(
                            RequestManager.getRequestContext().
                                getServletContext(),
                                "/xml/pagetitle/SEActionPageTitle.xml");

        registerChildren();
    }


    /**
     * Register the page children.
     */
    protected void registerChildren() {

        registerChild(CHILD_PAGETITLE, CCPageTitle.class);
        pageTitleModel.registerChildren(this);
        registerChild(CHILD_ALERT, CCAlertInline.class);
        registerChild(CHILD_BACK_TO_ADVISOR_TEXT, StaticTextField.class);
        registerChild(CHILD_BACK_TO_ADVISOR, CCHref.class);
    }


    /**
     * Create the child view for the given name.
     */
    protected View createChild(String name) {
        // Any name not matched here and not supported by the title model yields null.
        View child = null;
        if (name.equals(CHILD_PAGETITLE)) {
            child = new CCPageTitle(this, pageTitleModel, name);
        } else if (name.equals(CHILD_ALERT)) {
            child = new CCAlertInline(this, name, null);
        } else if (name.equals(CHILD_BACK_TO_ADVISOR_TEXT)) {
            child = new StaticTextField(this, name, null);
        } else if (name.equals(CHILD_BACK_TO_ADVISOR)) {
            child = new CCHref(this, name, null);
        } else if (pageTitleModel.isChildSupported(name)) {
            child = pageTitleModel.createChild(this, name);
        }

        return child;
    }

    /**
     * Set the page title and button labels for the requested action.
     */
    private void initModel() {
        // Each action sets both the Save button label and the title key. Lock and unlock use on
        // and off labels, while the two command actions share the "button.run" label.
        String action = getAction();
        if (ACTION_LOCATESETRAY.equals(action)) {
            pageTitleModel.setValue("PageButtonSave",
            "button.turnOn");
            pageTitleModel.setPageTitleText("page.title.locateSETray");
        } else if (ACTION_UNLOCATESETRAY.equals(action)) {
            pageTitleModel.setValue("PageButtonSave",
            "button.turnOff");
            pageTitleModel.setPageTitleText("page.title.unlocateSETray");
        } else if (ACTION_CLEARFAILOVERFLAG.equals(action)) {
            pageTitleModel.setValue("PageButtonSave",
            "button.run");
            pageTitleModel.setPageTitleText("page.title.clearFailoverFlag");
        } else if (ACTION_RESTOREUSBCONFIG.equals(action)) {
            pageTitleModel.setValue("PageButtonSave",
            "button.run");
            pageTitleModel.setPageTitleText("page.title.restoreUSBConfig");
        }
        // Set for every action, including an unrecognised one, so Cancel always reads as a return
        // to the advisor.
        pageTitleModel.setValue("PageButtonCancel",
        "button.backToAdvisor");
    }


    /*-----------------------------------------------------------------------*
     * Event handlers
     *-----------------------------------------------------------------------*/
    public void beginDisplay(DisplayEvent event) {
        /* keep action and file properties in the page session */
        String action = getAction();
        // The properties are stored even when no action is known, so the Cancel and Save requests
        // can read the device and file details.
        Properties p = getFileProp();
        // A null action is not written, so a name saved by an earlier display stays in the
        // session.
        if (action != null) {
            setPageSessionAttribute("action", action);
        }
        setPageSessionAttribute("FileProp", p);

        // Runs after the session is updated; initModel re-reads the action through getAction.
        initModel();
    }



    /*-----------------------------------------------------------------------*
     * Request handler
     *-----------------------------------------------------------------------*/
    public void handlePageButtonSaveRequest(RequestInvocationEvent event)
        throws IOException {
        Properties p = getFileProp();
        // Both IDs are passed on unchecked; only the two locate actions use fruID.
        String deviceID = p.getProperty("deviceID");
        String fruID = p.getProperty("fruID");

        String action = getAction();
        // Every branch handles the result the same way: null shows "error.internal", a present
        // ERROR shows its text as the summary, and anything else shows the action's info key. For
        // example, "UnlocateSETray" calls locateSETray with false and, on success, shows
        // "info.locateSETray.off".
        if (ACTION_LOCATESETRAY.equals(action)) {
            SEActionResultDocument.SEActionResult result =
                Setter.locateSETray(deviceID, fruID, true);
            if (result == null) {
                /* Alert - Internal error */
                displayAlert("error", "error.internal",
                        null, null, null);
            } else if (result.getERROR() != null) {
                String message = result.getERROR().getStringValue();
                displayAlert("error", message,
                        null, null, null);
            } else {
                displayAlert("info", "info.locateSETray.on",
                        null, null, null);
            }
        } else if (ACTION_UNLOCATESETRAY.equals(action)) {
            SEActionResultDocument.SEActionResult result =
                Setter.locateSETray(deviceID, fruID, false);
            if (result == null) {
                /* Alert - Internal error */
                displayAlert("error", "error.internal",
                        null, null, null);
            } else if (result.getERROR() != null) {
                String message = result.getERROR().getStringValue();
                displayAlert("error", message,
                        null, null, null);
            } else {
                displayAlert("info", "info.locateSETray.off",
                        null, null, null);
            }
        } else if (ACTION_CLEARFAILOVERFLAG.equals(action)) {
            // The command string is passed to Setter together with the device; on success, the
            // result's SEACTION value becomes the alert detail.
            SEActionResultDocument.SEActionResult result =
                Setter.runDSPCommand(deviceID, "redund -c");
            if (result == null) {
                /* Alert - Internal error */
                displayAlert("error", "error.internal",
                        null, null, null);
            } else if (result.getERROR() != null) {
                String message = result.getERROR().getStringValue();
                displayAlert("error", message,
                        null, null, null);
            } else {
                displayAlert("info",
                "info.clearFailoverFlag",
                null, result.getSEACTION(), null);
            }
        } else if (ACTION_RESTOREUSBCONFIG.equals(action)) {
            // Runs a fixed command that takes no device or FRU ID; its SEACTION output is shown as
            // the detail, as in the previous branch.
            SEActionResultDocument.SEActionResult result =
                Setter.runHostCommand("/opt/SUNWsefbru/bin/fbr -fb");
            if (result == null) {
                /* Alert - Internal error */
                displayAlert("error", "error.internal",
                        null, null, null);
            } else if (result.getERROR() != null) {
                String message = result.getERROR().getStringValue();
                displayAlert("error", message,
                        null, null, null);
            } else {
                displayAlert("info", "info.restoreUSBConfig",
                        null, result.getSEACTION(), null);
            }
        }
        // Reached on every path, including an unmatched action, which redisplays the page with no
        // alert set.
        forwardTo(event.getRequestContext());
    }


    /**
     * Redirect back to the service file page.
     */
    public void handlePageButtonCancelRequest(RequestInvocationEvent event)
        throws IOException {
        Properties p = getFileProp();
        // The redirect target is built from the same file properties this page kept in the
        // session.
        String url = buildURL("/reports/ServiceFile", p);
        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        } catch (Exception ex) {
            // A failed redirect is only printed here and is not rethrown to the caller.
            ex.printStackTrace();
        }
    }


    public void handlePageButtonResetRequest(RequestInvocationEvent event)
        throws IOException {
        // Redisplays the page without running any action; beginDisplay then reinitialises the
        // title from the kept action.
        forwardTo(event.getRequestContext());
    }


    /*-----------------------------------------------------------------------*
     * Private part
     *-----------------------------------------------------------------------*/

    /**
     * Display alert
     * @param category category type, e.g. "info"
     * @param summary summary message
     * @param summaryArg if summary contains {#} for substitution
     * @param detail
     * @param detailArg if detail contains {#} for substitution
     */
    private void displayAlert(String category, String summary,
            String[] summaryArg, String detail, String[] detailArg) {
        ((CCAlertInline) getChild(CHILD_ALERT)).setValue(
                category);
        // The summary and detail are each set only when non-null. The argument variant is used
        // only when an argument array is given, so a message that comes from a result ERROR is
        // passed through as plain text.
        if (summary != null) {
            if (summaryArg != null) {
                ((CCAlertInline) getChild(CHILD_ALERT)).setSummary(
                        summary, summaryArg);
            } else {
                ((CCAlertInline) getChild(CHILD_ALERT)).setSummary(
                        summary);
            }
        }
        if (detail != null) {
            if (detailArg != null) {
                ((CCAlertInline) getChild(CHILD_ALERT)).setDetail(
                        detail, detailArg);
            } else {
                ((CCAlertInline) getChild(CHILD_ALERT)).setDetail(detail);
            }
        }
    }


    /**
     * Get requested action from page
     * @return action name
     */
    private String getAction() {
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        String action = request.getParameter("action");
        // The request parameter takes precedence; the session value is used only when the
        // parameter is absent, as on a button postback.
        if (action == null) {
            action = (String) getPageSessionAttribute("action");
        }
        return action;
    }


    /**
     * Device View - Based on the deviceID (formal 00000000:0), get
     * the systemKey
     *
     * @param deviceID
     * @return systemKey
     */
    private String getDeviceKey(String deviceID) {
        if (deviceID == null) return null;

        // Keeps the text after the first colon, so "00000000:0" gives "0"; an ID without a colon
        // is returned unchanged, and null returns null.
        int pos = deviceID.indexOf(":");
        if (pos != -1) {
            return deviceID.substring(pos + 1);
        } else {
            return deviceID;
        }
    }

}
