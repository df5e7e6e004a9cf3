/*
 * Drives a page for creating or editing one SNMP notification subscription, made up of a recipient
 * description, a destination host, a port, an alarm severity and a hidden contract id.
 * getListeners looks up the NotificationService, wraps it in an SNMPDataHelper and registers init
 * listeners for the title, labels, text fields and severity menu. performAction turns the clicked
 * button or table action into state flags, and beginDisplay reads those flags to show submitted
 * values, defaults or an existing contract fetched through the helper. prepareModelInSourceView
 * copies trimmed request parameters into the UI request context and, on OK, validates them and
 * saves through the helper, reporting failures as inline alerts.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.snmp.SnmpNotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.CCDropDownMenuInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.HiddenFieldInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCOption;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ViewBean for the SNMP Subscription Detail Page
 *
 */
public final class SNMPDetailViewBean extends UIMastHeadViewBeanBase
    implements AdminConstants {
    // Page definition.
    // Name of the Primary View.
    public static final String PAGE_NAME = "SNMPDetail";

    // Default display url.
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/SNMPDetail.jsp";

    // Child display objects on the page.
    public static final String CHILD_PAGE_TITLE = "SnmpDetail";
    /**
     * The OK, Reset and Cancel names are both page title model keys and the action strings that
     * performAction compares against.
     */
    public static final String CHILD_PAGE_BUTTON_OK = "SnmpDetail.Ok";
    public static final String CHILD_PAGE_BUTTON_RESET = "SnmpDetail.Reset";
    public static final String CHILD_PAGE_BUTTON_CANCEL = "SnmpDetail.Cancel";
    public static final String CHILD_REQUIRED_LABEL = "Required.Label";
    public static final String CHILD_REQUIRED_VALUE = "Required.Value";

    /**
     * The hidden contract id field carries the id of the subscription being edited between
     * requests, and it is empty for a new one.
     */
    public static final String CHILD_SUBSCRIPTION_CONTRACTID =
        "subscription.contractid";
    public static final String CHILD_SUBSCRIPTION_RECIPIENT_LABEL =
        "subscription.recipient.label";
    public static final String CHILD_SUBSCRIPTION_RECIPIENT =
        "subscription.recipient";
    public static final String CHILD_SUBSCRIPTION_HOST_LABEL =
        "subscription.host.label";
    public static final String CHILD_SUBSCRIPTION_HOST =
        "subscription.host";
    public static final String CHILD_SUBSCRIPTION_PORT_LABEL =
        "subscription.port.label";
    public static final String CHILD_SUBSCRIPTION_PORT =
        "subscription.port";
    public static final String CHILD_ALARM_SEVERITIES_LABEL =
        "alarm.severities.label";
    public static final String CHILD_ALARM_SEVERITIES =
        "alarm.severities";

    /* Page title XML specification */
    static String PAGE_TITLE_SPEC = "/jsp/admin/SNMPDetailPageTitle.xml";

    // Keys for retrieving UI labels from localized property file.
    static final String SUBSCRIPTION_RECIPIENT_LABEL =
        "subscription.recipient";
    /**
     * These values are resource keys handed to LabelInitListener for the label text, not child
     * names.
     */
    static final String SUBSCRIPTION_HOST_LABEL =
        "subscription.host";
    static final String SUBSCRIPTION_PORT_LABEL =
        "subscription.port";
    static final String ALARM_SEVERITIES_LABEL =
        "subscription.alarm.severities";

    /*
     * Resource keys for error and warning messages
     */
    public static final String SNMP_ERROR_TITLE = "admin.snmp.error.title";
    public static final String SNMP_ERROR_RETRIEVAL_MSG =
        "admin.snmp.error.retrieval.msg";
    public static final String SNMP_ERROR_ADD_MSG =
        "admin.snmp.error.add.msg";
    public static final String SNMP_ERROR_MODIFY_MSG =
        "admin.snmp.error.modify.msg";
    public static final String SNMP_ERROR_EXIST_MSG =
        "admin.snmp.error.exist.msg";
    public static final String SNMP_ERROR_SUBSCRIPTION_NOTFOUND_MSG =
        "admin.snmp.error.subscription.notfound.msg";
    public static final String SNMP_ERROR_SUBSCRIPTION_UNKNOWNHOST_MSG =
        "admin.snmp.error.subscription.unknownhost.msg";
    public static final String SNMP_ERROR_SUBSCRIPTION_INVALIDPORT_MSG =
        "admin.snmp.error.subscription.invalidport.msg";
    public static final String SNMP_WARN_SUBSCRIBER_UNSELECTED_TITLE =
        "admin.snmp.warn.subscription.unselected.title";
    public static final String SNMP_WARN_SUBSCRIBER_UNSELECTED_MSG =
        "admin.snmp.warn.subscription.unselected.msg";
    public static final String SNMP_WARN_MISSING_ENTRY_TITLE =
        "admin.snmp.warn.missing.entry.title";
    public static final String SNMP_WARN_MISSING_ENTRY_MSG =
        "admin.snmp.warn.missing.entry.msg";
    public static final String SNMP_WARN_MULTISELECTION_NOTALLOWED_TITLE =
        "admin.snmp.warn.multiselection.notallowed.title";
    public static final String SNMP_WARN_MULTISELECTION_NOTALLOWED_MSG =
        "admin.snmp.warn.multiselection.notallowed.msg";

    /*
     * Constants
     */
    static final String ALARM_SEVERITY_ALL_VALUE = "all";
    /**
     * SUBSCRIBER_MODIFY is the action name of the Modify button on the subscriber table, which is
     * handled in performAction.
     */
    static final String SUBSCRIBER_MODIFY =
        "SnmpSubscriberTable.Modify.selected";

    // Qualified name of the OK button
    static final String SUBSCRIPTION_SAVE = "SNMPDetail.SnmpDetail.Ok";

    // names of the entry fields
    static final String SUBSCRIPTION_RECIPIENT = "subscription.recipient";
    /**
     * These strings match the CHILD_SUBSCRIPTION_* names, so setDisplayFieldValue and the request
     * parameter lookups address the same children that getListeners registers.
     */
    static final String SUBSCRIPTION_HOST = "subscription.host";
    static final String SUBSCRIPTION_PORT = "subscription.port";
    static final String SUBSCRIPTION_SEVERITIES = "alarm.severities";
    static final String SUBSCRIPTION_CONTRACTID = "subscription.contractid";

    // convenient utility array of entry fields used in this class.
    static final String[] SUBSCRIPTION_ENTRIES = {
        SUBSCRIPTION_RECIPIENT,
        SUBSCRIPTION_HOST,
        SUBSCRIPTION_PORT,
        SUBSCRIPTION_SEVERITIES,
        SUBSCRIPTION_CONTRACTID
    };

    // Helper for server side support.
    SNMPDataHelper helper = null;

    // states of the subscription entry
    boolean completeEntries = true;
    /**
     * performAction sets these flags and beginDisplay reads them, so an action must be handled
     * before display for its branch to be taken. With no action, completeEntries true and the
     * other two false give a blank new entry.
     */
    boolean resetEntries    = false;
    boolean modifyEntries   = false;

    static final String
        sccs_id = "@(#)SNMPDetailViewBean.java 1.17\t 03/10/09 SMI";

    /**
     * Constructor function
     */
    public SNMPDetailViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * register the init listeners for the different fields on the page
     */
    protected final Map getListeners() {
        // A LinkedHashMap keeps the listeners in the order they are put.
        Map listeners = new LinkedHashMap();

        // Construct a reference to the Server Side Logic
        NotificationService svc = null;

        try {
            // The NotificationService Class object is loaded once through classForName and cached
            // in the static field, and later calls reuse the cached value.
            svc = (NotificationService)
                ServiceLocator.getService(notificationServiceClass
                        == null
                        ? (notificationServiceClass =
                classForName("com.sun.netstorage.mgmt.esm.logic."
                    + "notification.api.NotificationService"))
                 : notificationServiceClass);

        } catch (ServiceException se) {
            // If the lookup fails, svc stays null and the helper below is still built with it;
            // only an alert and log entries record the failure.
            reportServiceException(se);
        }

        // The helper is rebuilt each time the listeners are gathered, using the request locale,
        // and beginDisplay and prepareModelInSourceView use whatever helper was set last.
        helper = new SNMPDataHelper(this, svc,
            getRequestContext().getRequest().getLocale());

        // Construct the Page Title
        CCPageTitleModel model = new CCPageTitleModel(
            RequestManager.getRequestContext().
                getServletContext(), PAGE_TITLE_SPEC);

        // Set the Button Tags to Localized Strings.
        model.setValue(CHILD_PAGE_BUTTON_OK, "button.ok");
        // These values are resource keys for the button labels, not literal text.
        model.setValue(CHILD_PAGE_BUTTON_RESET, "button.reset");
        model.setValue(CHILD_PAGE_BUTTON_CANCEL, "button.cancel");

        // Add readily initialized listeners
        listeners.put(CHILD_PAGE_TITLE, new PageTitleInitListener(
            model));
        listeners.put(CHILD_REQUIRED_LABEL, new StaticTextInitListener(
            CHILD_REQUIRED_LABEL));
        // The hidden contract id and the three text fields start with a null value, and
        // beginDisplay fills them in later.
        listeners.put(CHILD_SUBSCRIPTION_CONTRACTID,
            new HiddenFieldInitListener(null));

        // Call register functions for more complex display objects
        listeners.put(CHILD_SUBSCRIPTION_RECIPIENT_LABEL,
            new LabelInitListener(SUBSCRIPTION_RECIPIENT_LABEL));
        listeners.put(CHILD_SUBSCRIPTION_RECIPIENT,
            new TextInitListener(null));
        listeners.put(CHILD_SUBSCRIPTION_HOST_LABEL,
            new LabelInitListener(SUBSCRIPTION_HOST_LABEL));
        listeners.put(CHILD_SUBSCRIPTION_HOST,
            new TextInitListener(null));
        listeners.put(CHILD_SUBSCRIPTION_PORT_LABEL,
            new LabelInitListener(SUBSCRIPTION_PORT_LABEL));
        listeners.put(CHILD_SUBSCRIPTION_PORT,
            new TextInitListener(null));
        listeners.put(CHILD_ALARM_SEVERITIES_LABEL,
            new LabelInitListener(ALARM_SEVERITIES_LABEL));
        // The severity menu gets its four options from getSeverityOpts.
        listeners.put(CHILD_ALARM_SEVERITIES,
            new CCDropDownMenuInitListener(getSeverityOpts()));

        return listeners;
    }

    /**
     * Populates page for display.
     */
    public final void beginDisplay(DisplayEvent event) {
        // The base class display runs first, and then the field values below override whatever
        // defaults the children received.
        super.beginDisplay(event);

        // obtain entries from selected table row as default values
        try {
            String recipient = null;
            String hostname = null;
            String port = null;
            String severity = null;
            String contractId = null;

            Locale loc = getHttpRequest().getLocale();
            LocalizeUtil.getCharSet(loc);

            // Populate page from previously saved values only if
            // we know it's not a brand new set of entries
            if (!completeEntries) {
                // After OK, the values that prepareModelInSourceView stored in the UI request
                // context are shown again, so a rejected entry redisplays what the user typed.
                recipient = getUIRequestContextValue(SUBSCRIPTION_RECIPIENT);
                hostname  = getUIRequestContextValue(SUBSCRIPTION_HOST);
                port      = getUIRequestContextValue(SUBSCRIPTION_PORT);
                severity  = getUIRequestContextValue(SUBSCRIPTION_SEVERITIES);
                contractId =
                    getUIRequestContextValue(SUBSCRIPTION_CONTRACTID);
            } else {
                // Don't bother to retrieve an existing subscription
                // if it's a brand new one
                if ((!modifyEntries) && (!resetEntries)) {
                    // A brand new subscription opens with empty fields and the severity set to the
                    // "all" value.
                    recipient = null;
                    hostname  = null;
                    port      = null;
                    severity  = ALARM_SEVERITY_ALL_VALUE;
                    contractId = null;
                } else {
                    if (modifyEntries) {
                        // the number of selected rows has been checked
                        // in performAction
                        String[] rowIds = getUIContextSelectedRows();
                        // Modify takes the first selected row id as the contract id. For example,
                        // selected rows {"17"} give contractId "17".
                        contractId =
                            (rowIds != null && rowIds.length > 0)
                                ? rowIds[0] : null;
                    } else if (resetEntries) {
                        // Reset reloads the contract named by the hidden field, so an edited
                        // subscription returns to its saved values.
                        contractId =
                            getUIRequestContextValue(SUBSCRIPTION_CONTRACTID);
                    }

                    long cid = 0;
                    try {
                        if (contractId != null || !"".equals(contractId)) {
                            // A contract id that fails to parse is caught below and leaves cid at
                            // 0, so no contract is fetched and the defaults are shown instead.
                            cid = Long.parseLong(contractId);
                        }
                    } catch (NumberFormatException nfe) {}

                    ContractSpecification contract = null;

                    if (cid > 0) {
                        // Only positive ids are looked up. For example, "17" gives cid 17 and then
                        // helper.getContract(17); id 0 or a negative id skips the lookup.
                        contract = helper.getContract(cid);
                    }

                    if (contract != null) {
                        NotifierSpecification ns =
                            contract.getNotifierSpecification();

                        // The cast requires the contract's notifier to be an SNMP notifier, and a
                        // different type would throw ClassCastException here.
                        SnmpNotifierSpecification sns =
                            (SnmpNotifierSpecification)ns;

                        recipient = sns.getSnmpDescription();
                        hostname = sns.getDestinationAddress().getHostName();
                        // The int port is turned into text for the field, so 162 becomes "162".
                        port = "" + sns.getDestinationPort();

                        SelectorSpecification ss =
                            contract.getSelectorSpecification();
                        // CriteriaParser converts the selector's criteria into the severity key
                        // that the drop-down shows as its selection.
                        severity =
                            CriteriaParser.getSeverityKey(ss.getCriteria());
                    } else {
                        // A missing contract falls back to the same values as a brand new entry,
                        // but the contract id found above is kept in the hidden field.
                        recipient = null;
                        hostname  = null;
                        port      = null;
                        severity  = ALARM_SEVERITY_ALL_VALUE;
                    }
                }
            }

            // The values are written to the children only when no RemoteException occurred, so
            // after a failed lookup the fields keep what the base display gave them.
            setDisplayFieldValue(SUBSCRIPTION_CONTRACTID, contractId);
            setDisplayFieldValue(SUBSCRIPTION_RECIPIENT, recipient);
            setDisplayFieldValue(SUBSCRIPTION_HOST, hostname);
            setDisplayFieldValue(SUBSCRIPTION_PORT, port);
            setDisplayFieldValue(SUBSCRIPTION_SEVERITIES, severity);
        } catch (RemoteException e) {
            // A remote failure while fetching the contract becomes an error alert rather than an
            // exception from display.
            reportRetrievalError(e);
        }
    }

    /**
     * This method receives control when a button is clicked.
     *
     * We need to do the following steps:
     * 1) do input validation
     * 2) add or modify the subscription data
     *
     * If in Source View, change uiContext to next qualified by
     * name of the view and other attributes.
     *
     * This method also receives control when LOAD_MODEL_ACTION is fired
     * indicating we are in SOURCE_VIEW
     */
    protected final void prepareModelInSourceView(String qcn) {
        if (UIViewBeanBase.isDebuggingOn()) {
            AdminConstants.DEBUG.setFlag(true);
            AdminConstants.DEBUG.debug(
                new StringBuffer().append("(").append(qcn)
                    .append(")").toString());
            // In debug mode the action name is logged and the request parameters are dumped before
            // any processing.
            snoopParameters();
        }

        // Request parameters are named with the page prefix, so the host field arrives as
        // "SNMPDetail.subscription.host".
        final String SNMPDETAIL_PAGE = PAGE_NAME + ".";
        HttpServletRequest req = getHttpRequest();

        // parameter must be trimmed to avoid creating entities
        // that are not visible in user interface.
        for (int i = 0; i < SUBSCRIPTION_ENTRIES.length; i++) {
            String val = req.getParameter(SNMPDETAIL_PAGE
                + SUBSCRIPTION_ENTRIES[i]);

            if (val != null) {
                // Trimming turns " host1 " into "host1", and input that is only blanks becomes ""
                // so the required check below rejects it. A missing parameter stays null.
                val = val.trim();
            }

            // Every entry is stored for every action, not just for OK, so beginDisplay can
            // redisplay the submitted values after an OK.
            setUIRequestContextValue(SUBSCRIPTION_ENTRIES[i], val);
        }

        // Only the fully qualified OK button name triggers validation and saving, and other
        // qualified names only copy the parameters.
        if (SUBSCRIPTION_SAVE.equals(qcn)) {
            String recipient = getUIRequestContextValue(SUBSCRIPTION_RECIPIENT);
            String hostname  = getUIRequestContextValue(SUBSCRIPTION_HOST);
            String port      = getUIRequestContextValue(SUBSCRIPTION_PORT);
            String severity  = getUIRequestContextValue(SUBSCRIPTION_SEVERITIES);
            String contractId = getUIRequestContextValue(SUBSCRIPTION_CONTRACTID);

            // required entries must be initialized for checking
            String[] params =
                { recipient, hostname, port, severity};

            // check to see if the required entries have been filled in
            boolean complete = true;

            for (int i = 0; i < params.length; i++) {
                // Any null or empty required value stops the check at the first gap. For example,
                // a blank port marks the entry incomplete even when the other three are filled in.
                if (params[i] == null || "".equals(params[i])) {
                    complete = false;
                    break;
                }
            }

            if (!complete) {
                // give warning - entries not complete - not saved
                saveInlineAlert("warning",
                    SNMP_WARN_MISSING_ENTRY_TITLE, null,
                    SNMP_WARN_MISSING_ENTRY_MSG, null);

                // An incomplete entry is not saved, and the request is forwarded back to the
                // detail page with a warning.
                forwardToSNMPDetail();
                return;
            }

            // save the subscription entries
            try {
                // parseInt throws NumberFormatException for text such as "abc" or for values past
                // the int range such as "9999999999". Values in range like 70000 pass this step.
                int portInt = Integer.parseInt(port);

                trace("Save an SNMP Subscription Requested.",
                    new StringBuffer().append("Subscription(")
                        .append(contractId).append(", ")
                        .append(recipient).append(", ")
                        .append(hostname).append(", ")
                        .append(portInt).append(", ")
                        .append(severity).append(")").toString());

                // An empty or null contractId adds a new subscription, and any other id modifies
                // that contract, as the trace text below states.
                helper.saveSubscription(contractId,
                    recipient, hostname, portInt, severity);

                trace("SNMP Subscription Saved.",
                    "If the contractId was not specified, a new contract"
                    + " has been created. Otherwise, the specified"
                    + " contract has been updated.");
            } catch (ContractSpecificationException ce) {
                // Add or modify failures produce an error alert chosen by reportSaveError, and
                // unlike invalid input they do not forward to the detail page.
                reportSaveError(contractId, ce);
            } catch (RemoteException re) {
                reportSaveError(contractId, re);
            } catch (NumberFormatException ne) {
                // NumberFormatException must be caught before IllegalArgumentException because it
                // is a subclass, and Java rejects the reverse order. Both produce the invalid port
                // alert.
                reportInvalidEntryError(ne);
                forwardToSNMPDetail();
            } catch (IllegalArgumentException iae) {
                reportInvalidEntryError(iae);
                forwardToSNMPDetail();
            } catch (UnknownHostException ue) {
                // A host name that cannot be resolved gets the unknown host alert, and the page is
                // shown again so the user can correct it.
                reportInvalidEntryError(ue);
                forwardToSNMPDetail();
            }
        }
    }

    /**
     * Overrides the performAction in the super class to perform
     * the specific action.
     *
     * @param action action performed in the particular instance
     */
    protected final void performAction(String action) {
        // The assert only fires when assertions are enabled, and otherwise a null action just
        // matches no branch.
        assert action != null
            : "Action supplied to performAction is null";

        if (UIViewBeanBase.isDebuggingOn()) {
            AdminConstants.DEBUG.setFlag(true);
            AdminConstants.DEBUG.debug(
                new StringBuffer().append("(").append(action)
                    .append(")").toString());
            snoopParameters();
        }

        // OK sets completeEntries false so that beginDisplay shows the submitted values instead of
        // reloading or clearing them.
        if (CHILD_PAGE_BUTTON_OK.equals(action)) {
            // wants to add a set of new subscription entries
            completeEntries = false;
        } else if (CHILD_PAGE_BUTTON_RESET.equals(action)) {
            // wants to reset the displayed changes
            // i.e. load the old values for a modify session or
            // set values to default for a new subscription set
            resetEntries = true;
        } else if (SUBSCRIBER_MODIFY.equals(action)) {
            // wants to modify an existing set of subscription entries
            String[] rowIds = getUIContextSelectedRows();

            // A modify needs exactly one selected row, so none or several rows both send the user
            // back to the subscriber list page.
            if (rowIds == null || rowIds.length != 1) {
                // exactly one row must be selected for a modification
                try {
                    HttpServletRequest req = getHttpRequest();
                    HttpServletResponse res = getHttpResponse();

                    // go back to SNMP main page to make sure user actually
                    // selected a row
                    String path = "/jsp/admin/SNMP.jsp";
                    RequestDispatcher dispatcher =
                        req.getRequestDispatcher(path);
                    // The forward hands the response to the list page. A failure becomes an error
                    // alert, and the early return keeps modifyEntries false.
                    dispatcher.forward(req, res);
                } catch (Exception e) {
                    setErrorAlert("Servlet Error on forwarding to"
                        + " SNMP Notification Page", e);
                }
                return;
            }

            // beginDisplay later reads the selected row id, which is known to be a single row at
            // this point.
            modifyEntries = true;
        }
    }

    // default next page after an error condition
    void forwardToSNMPDetail() {
        // This is the same JSP as DEFAULT_DISPLAY_URL, so the user stays on the detail page and
        // the saved alerts and context values are shown there.
        try {
            HttpServletRequest req = getHttpRequest();
            HttpServletResponse res = getHttpResponse();

            // go back to the SNMP subscription detail page
            String path = "/jsp/admin/SNMPDetail.jsp";
            RequestDispatcher dispatcher = req.getRequestDispatcher(path);
            dispatcher.forward(req, res);
        } catch (Exception e) {
            // A forwarding failure is reported as an error alert instead of being thrown to the
            // caller.
            setErrorAlert("Servlet Error on forwarding to"
                + " SNMP Subscription Detail Page", e);
        }
    }

    void reportServiceException(Exception se) {
        // The inline alert is shown to the user, while error and trace record the service lookup
        // failure in the logs.
        saveInlineAlert("error",
                    "admin.error.svc_not_found.title", null,
                    "admin.error.svc_not_found.msg", null);

        error("Notification Service Not Found",
            se.getLocalizedMessage());
        trace("Lookup Notification Service Failed", se);
    }

    void reportRetrievalError(RemoteException e) {
        // This only reports the failure, and the caller decides what is displayed afterwards.
        saveInlineAlert("error",
                    SNMP_ERROR_TITLE, null,
                    SNMP_ERROR_RETRIEVAL_MSG, null);
        error("Failed to retrieve SNMP notification subscription",
            e.getLocalizedMessage());
        trace("Failed to retrieve SNMP notification subscription", e);
    }

    void reportSaveError(String contractId, Exception e) {
        // An empty or null contract id means an add failed, and any other id means a modify
        // failed.
        if (contractId == null || "".equals(contractId)) {
            int errorNo = 0;
            if (e instanceof ContractSpecificationException) {
                // Only ContractSpecificationException carries an error number, and other
                // exceptions keep errorNo at 0.
                errorNo =
                    ((ContractSpecificationException)e).getErrorNo();
            }

            // add subscription entry; 103 means the contract already exists
            if (errorNo == 103) {
                // For example, an add with contractId "" that fails with error number 103 shows
                // the already exists message. A RemoteException with contractId "" keeps errorNo 0
                // and shows the generic add message.
                saveInlineAlert("error", SNMP_ERROR_TITLE, null,
                    SNMP_ERROR_EXIST_MSG, null);
            } else {
                saveInlineAlert("error", SNMP_ERROR_TITLE, null,
                    SNMP_ERROR_ADD_MSG, null);
            }

            error("Failed to add SNMP notification subscription",
                e.getLocalizedMessage());
            trace("Failed to add SNMP notification subscription", e);
        } else {
            // modify subscription entry
            saveInlineAlert("error", SNMP_ERROR_TITLE, null,
                SNMP_ERROR_MODIFY_MSG, null);

            // Modify failures use a single message whatever the exception type or error number, so
            // contractId "42" always gives the modify error.
            error("Failed to modify SNMP notification subscription",
                e.getLocalizedMessage());
            trace("Failed to modify SNMP notification subscription", e);
        }
    }

    void reportInvalidEntryError(Exception e) {
        // NumberFormatException is itself an IllegalArgumentException, so this branch covers every
        // parse failure and every other illegal argument with the invalid port message.
        if ((e instanceof NumberFormatException)
            || (e instanceof IllegalArgumentException)) {
            // give out different message if the exception raised in
            // dealing with the port.
            saveInlineAlert("error", SNMP_ERROR_TITLE, null,
                SNMP_ERROR_SUBSCRIPTION_INVALIDPORT_MSG, null);

            trace("Invalid Data",
                "Port number is not specified in"
                + " the valid type or the value range.",
                e);
        } else if (e instanceof UnknownHostException) {
            // give out different message if the exception raised in
            // dealing with recipient host.
            saveInlineAlert("error", SNMP_ERROR_TITLE, null,
                SNMP_ERROR_SUBSCRIPTION_UNKNOWNHOST_MSG, null);

            // Only these two kinds of exception produce an alert, and any other exception passed
            // in is ignored silently.
            trace("Unknown Host",
                "DNS lookup failed to find the specified host", e);
        }
    }

    void reportEncodingError(UnsupportedEncodingException e) {
        error("Encoding Failure", e.getLocalizedMessage());
        trace("Encoding Failute", e);
    }

    /*
     * Return the Severity dropdown's options
     */
    OptionList getSeverityOpts() {
        // Each option uses the same resource key as its label and its value, so the severity
        // stored from the form is the key string, such as "alarm.severity.major".
        OptionList aso = new OptionList();
        aso.add(new CCOption("alarm.severity.minor",
            "alarm.severity.minor", null, null));
        aso.add(new CCOption("alarm.severity.major",
            "alarm.severity.major", null, null));
        aso.add(new CCOption("alarm.severity.critical",
            "alarm.severity.critical", null, null));
        aso.add(new CCOption("alarm.severity.down",
            "alarm.severity.down", null, null));

        return aso;
    }

    /**
     * Class loader helper
     *
     * @param className class to load
     * @return instance of the Class object
     */
    static Class classForName(String className) {
        try {
            // The checked ClassNotFoundException becomes NoClassDefFoundError, an Error that
            // callers such as getListeners need not catch. A missing class therefore stops the
            // request instead of being reported as a ServiceException.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // cached Class used for the notification service lookup
    static Class notificationServiceClass;
}
