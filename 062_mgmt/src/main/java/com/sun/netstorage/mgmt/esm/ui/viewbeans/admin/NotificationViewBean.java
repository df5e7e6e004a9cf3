/*
 * Runs an admin page that shows and saves global settings for the email, SNMP and SRS notifiers
 * through a NotificationService. Both beginDisplay and performAction work through the helper
 * field, and only getListeners assigns it: getListeners looks up the service, wraps it in a
 * NotificationDataHelper, and registers init listeners for the page title, the jump links and each
 * field. beginDisplay reads each notifier's enabled flag and global properties through the helper
 * to fill the fields. On submit, prepareModelInSourceView copies the posted values into the
 * request context. performAction then reads those values back to enable or disable each notifier
 * and write its properties, checking the numeric SRS fields with isValidNumber. Service failures
 * are shown as inline alerts instead of propagating.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.CheckBoxInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCCheckBox;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * View bean for Notification page.
 */
public final class NotificationViewBean
        extends UIMastHeadViewBeanBase
        implements AdminConstants {
    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------
    /** default page name - NotificationViewBean */
    public static final String PAGE_NAME = "Notification";

    /** default page url = /jsp/admin/Notification.jsp" */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/Notification.jsp";

    /////////////////////////////
    // View Bean Child 'names' //
    /////////////////////////////

    /** page title = "Notification" */
    public static final String CHILD_PAGE_TITLE = "Notification";

    /** "Notification.Save" */
    public static final String CHILD_PAGE_BUTTON_SAVE = "Notification.Save";

    /** "Notification.Reset" */
    public static final String CHILD_PAGE_BUTTON_RESET = "Notification.Reset";

    /** "JumpTo" */
    public static final String CHILD_LINK_JUMPTO = "JumpTo";


    //--------------------------------------------------------------------------
    // Children Names:  Use descriptive names for Child Views
    //--------------------------------------------------------------------------
    /** Email */
    public static final String CHILD_EMAIL = "Email";

    /** SNMP */
    public static final String CHILD_SNMP = "SNMP";

    /** NetConnect */
    public static final String CHILD_NETCONNECT = "NetConnect";

    /** SRS */
    public static final String CHILD_SRS = "SRS";

    /** Apex */
    public static final String CHILD_APEX = "Apex";

    /** "email.enable" */
    public static final String CHILD_EMAIL_ENABLE = "email.enable";

    /** "email.smtp.label" */
    public static final String CHILD_EMAIL_SMTP_LABEL = "email.smtp.label";

    /** "email.smtp" */
    public static final String CHILD_EMAIL_SMTP = "email.smtp";

    /** "snmp.enable" */
    public static final String CHILD_SNMP_ENABLE = "snmp.enable";

    /** "netconnect.enable" */
    public static final String CHILD_NETCONNECT_ENABLE = "netconnect.enable";

    /** "netconnect.dir.label" */
    public static final String CHILD_NETCONNECT_DIR_LABEL =
        "netconnect.dir.label";

    /** "netconnect.dir" */
    public static final String CHILD_NETCONNECT_DIR = "netconnect.dir";

    /** "netconnect.ver.label" */
    public static final String CHILD_NETCONNECT_VER_LABEL =
        "netconnect.ver.label";

    /** "netconnect.ver" */
    public static final String CHILD_NETCONNECT_VER = "netconnect.ver";

    /** "srs.enable" */
    public static final String CHILD_SRS_ENABLE =
        "srs.enable";

    /** "srs.server.label" */
    public static final String CHILD_SRS_SERVER_LABEL =
        "srs.server.label";

    /** "srs.server" */
    public static final String CHILD_SRS_SERVER =
        "srs.server";

    /** "srs.port.label" */
    public static final String CHILD_SRS_PORT_LABEL =
        "srs.port.label";

    /** "srs.port" */
    public static final String CHILD_SRS_PORT =
        "srs.port";

    /** "srs.resource.label" */
    public static final String CHILD_SRS_RESOURCE_LABEL =
        "srs.resource.label";

    /** "srs.resource" */
    public static final String CHILD_SRS_RESOURCE =
        "srs.resource";

    /** "srs.retry.label" */
    public static final String CHILD_SRS_RETRY_LABEL =
        "srs.retry.label";

    /** "srs.retry" */
    public static final String CHILD_SRS_RETRY =
        "srs.retry";

    /** "srs.heartbeat.label" */
    public static final String CHILD_SRS_HEARTBEAT_LABEL =
        "srs.heartbeat.label";

    /** "srs.heartbeat" */
    public static final String CHILD_SRS_HEARTBEAT =
        "srs.heartbeat";


    /** "apex.enable" */
    public static final String CHILD_APEX_ENABLE = "apex.enable";


    static final String EMAIL_SMTP_LABEL =
        "admin.notification.email.smtp.label";
    static final String NETCONNECT_DIR_LABEL =
        "admin.notification.netconnect.dir.label";
    static final String NETCONNECT_VER_LABEL =
        "admin.notification.netconnect.ver.label";
    /**
     * Resource keys used as option labels in NETCONNECT_VER_OPTS, paired with the values "v2" and
     * "v3".
     */
    static final String NETCONNECT_VER2 = "netconnect.ver.2";
    static final String NETCONNECT_VER3 = "netconnect.ver.3";

    static final String SRS_SERVER_LABEL =
        "admin.notification.srs.server.label";
    static final String SRS_PORT_LABEL =
        "admin.notification.srs.port.label";
    static final String SRS_RESOURCE_LABEL =
        "admin.notification.srs.resource.label";
    static final String SRS_RETRY_LABEL =
        "admin.notification.srs.retry.label";
    static final String SRS_HEARTBEAT_LABEL =
        "admin.notification.srs.heartbeat.label";


    /**
     * Path of the XML spec that createModel loads through the servlet context.
     */
    static String PAGE_TITLE_SPEC = "/jsp/admin/NotificationPageTitle.xml";


    static final String EMAIL_TITLE =
        "admin.notification.email.title";
    static final String SNMP_TITLE =
        "admin.notification.snmp.title";
    static final String NETCONNECT_TITLE =
        "admin.notification.netconnect.title";
    static final String SRS_TITLE =
        "admin.notification.srs.title";
    static final String APEX_TITLE =
        "admin.notification.apex.title";

    /**
     * Resource keys for the inline alerts raised by the report methods below: an error title with
     * one message for failed reads and one for failed writes.
     */
    static final String NOTIFICATION_ERROR_TITLE =
        "admin.notification.error.title";
    static final String NOTIFICATION_ERROR_RETRIEVAL_MSG =
        "admin.notification.error.retrieval.msg";
    static final String NOTIFICATION_ERROR_SETTING_MSG =
        "admin.notification.error.setting.msg";

    static final String NOTIFICATION_WARN_MISSING_TITLE =
        "admin.notification.warn.missing.title";
    static final String NOTIFICATION_WARN_MISSING_ENTRY_MSG =
        "admin.notification.warn.missing.entry.msg";

    /**
     * The invalid-entry warning title shares one title key, with a separate message for each
     * numeric SRS field.
     */
    static final String NOTIFICATION_WARN_INVALID_TITLE =
        "admin.notification.warn.invalid.title";
    public static final String NOTIFICATION_WARN_INVALID_PORT_MSG =
        "admin.notification.warn.invalid.port.msg";
    public static final String NOTIFICATION_WARN_INVALID_RETRY_MSG =
        "admin.notification.warn.invalid.retry.msg";
    public static final String NOTIFICATION_WARN_INVALID_HEARTBEAT_MSG =
        "admin.notification.warn.invalid.heartbeat.msg";

    /**
     * Codes passed to reportInvalidEntryWarning to choose the message. INVALID_PORT's value 1 is
     * also the lower limit that performAction gives isValidNumber for all three SRS numbers, so
     * zero or negative entries are rejected.
     */
    static final int INVALID_PORT = 1;
    static final int INVALID_RETRY_INTERVAL = 2;
    static final int INVALID_HEARTBEAT_INTERVAL = 3;

    // hashmap for JumpTo links
    static final Map  JUMPTO_MAP;
    static {
        // A LinkedHashMap keeps insertion order, so JumpToListener gets the links as email, SNMP,
        // SRS; each key is a title resource key and each value a child name.
        JUMPTO_MAP = new LinkedHashMap();
        JUMPTO_MAP.put(EMAIL_TITLE, CHILD_EMAIL);
        JUMPTO_MAP.put(SNMP_TITLE, CHILD_SNMP);
        JUMPTO_MAP.put(SRS_TITLE, CHILD_SRS);
    }

    /**
     * used when displaying the select options for drop down menu
     * for netconnect version selection
     */
    static OptionList NETCONNECT_VER_OPTS =
        new OptionList(new String[] {
                           NETCONNECT_VER2
                           , NETCONNECT_VER3
                       }
        , new String[] {
                           "v2"
                           , "v3"
                       });

    // Email notifier service use property of "MailHost" to hold the smtp
    // server info
    /** MailHost */
    public static final String EMAIL_SMTP_SERVER = "MailHost";
    /** installDir */
    public static final String NETCONNECT_INSTALLATION_DIR = "installDir";
    /** version */
    public static final String NETCONNECT_VERSION = "version";
    /** srs field - "server" */
    public static final String SRS_SERVER = "server";
    /** srs field - "port" */
    public static final String SRS_PORT = "port";
    /** srs field - "resource" */
    public static final String SRS_RESOURCE = "resource";
    /** srs field - "retryInterval" */
    public static final String SRS_RETRY = "retryInterval";
    /** srs field - "heartbeatInterval" */
    public static final String SRS_HEARTBEAT = "heartbeatInterval";

    /**
     * Field names that prepareModelInSourceView copies from the request and performAction reads
     * back. A field left out of this list would reach performAction as null.
     */
    static final String [] NOTIFICATION_ENTRIES =
        new String [] {
            CHILD_EMAIL_ENABLE
            , CHILD_EMAIL_SMTP
            , CHILD_SNMP_ENABLE
            , CHILD_SRS_ENABLE
            , CHILD_SRS_SERVER
            , CHILD_SRS_PORT
            , CHILD_SRS_RESOURCE
            , CHILD_SRS_RETRY
            , CHILD_SRS_HEARTBEAT
    };

    /**
     * Assigned in getListeners and used by beginDisplay and performAction; it stays null until
     * getListeners has run.
     */
    NotificationDataHelper helper = null;
    static final String sccs_id = "@(#)NotificationViewBean.java 1.14\t " +
        "03/07/10 SMI";

    //--------------------------------------------------------------------------
    // Construction
    //--------------------------------------------------------------------------
    /**
     * Constructs a NotificationViewBean object.
     */
    public NotificationViewBean() {
        /*
         * Calls the super class constructor passing the page name and
         * the default display url.
         */
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * create and return the page title model
     *
     * @return CCPageTitleModel for this view instance
     */
    CCPageTitleModel
    createModel() {
        // The servlet context of the current request is needed to load the title spec file.
        RequestContext trc = RequestManager.getRequestContext();

            CCPageTitleModel m
                = new CCPageTitleModel(trc.getServletContext(),
                                          PAGE_TITLE_SPEC);
            // The button values are resource keys, not display text.
            m.setValue(CHILD_PAGE_BUTTON_SAVE, "button.save");
            m.setValue(CHILD_PAGE_BUTTON_RESET, "button.reset");
            return m;
    }

    /**
     * Returns the "listener" instances that provide initialization
     * data (text/models/etc.) for the views of this page, keyed by view name.
     *
     * @return the views' listeners
     */
    protected final Map getListeners() {
        Map listeners = new HashMap();

        NotificationService svc = null;
        try {
            // If the lookup fails, an alert is shown and svc stays null; the helper below is still
            // built with it.
            svc = (NotificationService) ServiceLocator.getService(
                      NotificationService.class);
        } catch (ServiceException se) {
            reportServiceException(se);
        }

        // Built anew on each call, replacing any earlier helper, with the locale of the current
        // request.
        helper =
            new NotificationDataHelper(this, svc, getRequestContext()
                .getRequest().getLocale());

        // The title model carries the Save and Reset buttons; performAction compares its action
        // against the Save button's child name.
        CCPageTitleModel model = createModel();
        listeners.put(CHILD_PAGE_TITLE,
                      new PageTitleInitListener(model));

        listeners.put(CHILD_LINK_JUMPTO, new JumpToListener(JUMPTO_MAP));

        // email
        listeners.put(CHILD_EMAIL_ENABLE,
            new CheckBoxInitListener("true", "false", false));
        // Label children get a resource key. The matching text fields start with no value because
        // beginDisplay fills them from the service.
        listeners.put(CHILD_EMAIL_SMTP_LABEL,
            new LabelInitListener(EMAIL_SMTP_LABEL));
        listeners.put(CHILD_EMAIL_SMTP,
            new TextInitListener(null));

        // SNMP
        listeners.put(CHILD_SNMP_ENABLE,
            new CheckBoxInitListener("true", "false", false));

        // SRS
        listeners.put(CHILD_SRS_ENABLE,
            new CheckBoxInitListener("true", "false", false));
        listeners.put(CHILD_SRS_SERVER_LABEL,
            new LabelInitListener(SRS_SERVER_LABEL));
        listeners.put(CHILD_SRS_SERVER,
            new TextInitListener(null));
        listeners.put(CHILD_SRS_PORT_LABEL,
            new LabelInitListener(SRS_PORT_LABEL));
        listeners.put(CHILD_SRS_PORT,
            new TextInitListener(null));
        listeners.put(CHILD_SRS_RESOURCE_LABEL,
            new LabelInitListener(SRS_RESOURCE_LABEL));
        listeners.put(CHILD_SRS_RESOURCE,
            new TextInitListener(null));
        listeners.put(CHILD_SRS_RETRY_LABEL,
            new LabelInitListener(SRS_RETRY_LABEL));
        listeners.put(CHILD_SRS_RETRY,
            new TextInitListener(null));
        listeners.put(CHILD_SRS_HEARTBEAT_LABEL,
            new LabelInitListener(SRS_HEARTBEAT_LABEL));
        listeners.put(CHILD_SRS_HEARTBEAT,
            new TextInitListener(null));

        return listeners;
    }

    //--------------------------------------------------------------------------
    // View (page display) methods
    //--------------------------------------------------------------------------

    /**
     * beginDisplay()
     * Populates the page fields with the current notifier settings.
     */
    public final void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
        try {
            // populate the email notification application entries
            CCCheckBox email = (CCCheckBox) getChild(CHILD_EMAIL_ENABLE);
            // Clears the checkbox's held state before setting it, so the box shows the notifier's
            // current flag from the service.
            email.resetStateData();
            email.setChecked(helper.isNotifierEnabled("email"));
            // The email notifier keeps its SMTP server in the "MailHost" property.
            setDisplayFieldValue(CHILD_EMAIL_SMTP,
                helper.getGlobalProperty("email", EMAIL_SMTP_SERVER));

            // populate the snmp notification application
            CCCheckBox snmp = (CCCheckBox) getChild(CHILD_SNMP_ENABLE);
            snmp.resetStateData();
            snmp.setChecked(helper.isNotifierEnabled("snmp"));

            // populate the srs notification application
            CCCheckBox srs = (CCCheckBox) getChild(CHILD_SRS_ENABLE);
            srs.resetStateData();
            srs.setChecked(helper.isNotifierEnabled("srs"));
            // All five SRS fields come from this one properties fetch. A key absent from it gives
            // a null field value.
            Properties srsp = helper.getGlobalProperties("srs");
            setDisplayFieldValue(CHILD_SRS_SERVER,
                srsp.getProperty(SRS_SERVER));
            setDisplayFieldValue(CHILD_SRS_PORT,
                srsp.getProperty(SRS_PORT));
            setDisplayFieldValue(CHILD_SRS_RESOURCE,
                srsp.getProperty(SRS_RESOURCE));
            setDisplayFieldValue(CHILD_SRS_RETRY,
                srsp.getProperty(SRS_RETRY));
            setDisplayFieldValue(CHILD_SRS_HEARTBEAT,
                srsp.getProperty(SRS_HEARTBEAT));

        } catch (RemoteException re) {
            // Either exception stops the remaining fields from being filled. Fields already set
            // keep their values, and an error alert is shown.
            reportRetrievalError(re);
        } catch (ContractSpecificationException ce) {
            reportRetrievalError(ce);
        }
    }

    /**
     * prepareModelInSourceView()
     * Saves the submitted values of the notification entries temporarily
     * in the request context so the page state is kept for performAction().
     * @param qcn String
     */
    protected final void prepareModelInSourceView(String qcn) {
        // Debug output follows the page's debugging setting before the qualified command name is
        // logged.
        AdminConstants.DEBUG.setFlag(isDebuggingOn());
        AdminConstants.DEBUG.debug("(" + qcn + ")");
        if (isDebuggingOn()) {
            snoopParameters();
        }

        HttpServletRequest req = getRequestContext().getRequest();
        // Posted names carry the page name as a prefix. For example, the email checkbox arrives as
        // "Notification.email.enable" and is stored under "email.enable".
        String prefix = PAGE_NAME + ".";
        for (int i = 0; i < NOTIFICATION_ENTRIES.length; i++) {
            String val =
                req.getParameter(prefix + NOTIFICATION_ENTRIES[i]);
            // An unchecked checkbox sends no parameter, so null is stored here; performAction
            // treats any value other than "true" as disabled.
            setUIRequestContextValue(NOTIFICATION_ENTRIES[i], val);
        }
    }

    /**
     * performAction()
     * Saves the notifier settings when the save button was pressed.
     *
     * @param action operation
     */
    protected final void performAction(String action) {

        // This check only runs when assertions are enabled in the JVM.
        assert action != null : "Action supplied to performAction is null";

        if (isDebuggingOn()) {
            AdminConstants.DEBUG.setFlag(true);
            AdminConstants.DEBUG.debug("(" + action + ")");
            snoopParameters();
        }

        HttpServletRequest req = getHttpRequest();
        // When this parameter is "true", the request came from breadcrumb navigation and nothing
        // is saved.
        String fromBC = (String) req.getParameter("esm.fromBC");

        // perform action only when it's not from breadcrumb.
        if (CHILD_PAGE_BUTTON_SAVE.equals(action)
            && !"true".equals(fromBC)) {
            // Steps run in the order email, SNMP, SRS. An exception skips the rest, while changes
            // already sent to the service stay in effect.
            try {
                // email
                String emailEnable =
                    (String) getUIRequestContextValue(CHILD_EMAIL_ENABLE);
                if ("true".equals(emailEnable)) {
                    helper.enableNotifier("email");
                } else {
                    helper.disableNotifier("email");
                }

                String smtp =
                    (String) getUIRequestContextValue(CHILD_EMAIL_SMTP);
                // An absent or empty SMTP value is saved as "localhost".
                if (smtp == null || "".equals(smtp)) {
                    smtp = "localhost";
                }

                // The existing properties are read first and only MailHost is replaced, so the
                // other email properties are written back unchanged.
                Properties props = helper.getGlobalProperties("email");
                props.setProperty(EMAIL_SMTP_SERVER, smtp);
                helper.setGlobalProperties("email", props);

                // snmp
                String snmpEnable =
                    (String) getUIRequestContextValue(CHILD_SNMP_ENABLE);
                if ("true".equals(snmpEnable)) {
                    helper.enableNotifier("snmp");
                } else {
                    helper.disableNotifier("snmp");
                }

                // srs
                String srsEnable =
                    (String) getUIRequestContextValue(CHILD_SRS_ENABLE);
                if ("true".equals(srsEnable)) {
                    helper.enableNotifier("srs");
                } else {
                    helper.disableNotifier("srs");
                }

                // Fetched fresh for SRS. A numeric field that fails its check keeps its stored
                // value, because props already holds that value.
                props = helper.getGlobalProperties("srs");
                props.setProperty(SRS_SERVER,
                    (String) getUIRequestContextValue(CHILD_SRS_SERVER));
                String port = (String)getUIRequestContextValue(
                    CHILD_SRS_PORT);
                // For example, "8080" parses to 8080, which is at least 1, so it is stored. "0",
                // "-5" or "abc" raise the port warning instead.
                if (isValidNumber(port, INVALID_PORT)) {
                    props.setProperty(SRS_PORT, port);
                } else {
                    reportInvalidEntryWarning(INVALID_PORT);
                }
                props.setProperty(SRS_RESOURCE,
                    (String) getUIRequestContextValue(CHILD_SRS_RESOURCE));
                String retry = (String)getUIRequestContextValue(
                    CHILD_SRS_RETRY);
                // Retry and heartbeat use the same lower limit of 1 as the port, but each raises
                // its own warning message.
                if (isValidNumber(retry, INVALID_PORT)) {
                    props.setProperty(SRS_RETRY, retry);
                } else {
                    reportInvalidEntryWarning(INVALID_RETRY_INTERVAL);
                }
                String heartbeat =
                    (String)getUIRequestContextValue(CHILD_SRS_HEARTBEAT);
                if (isValidNumber(heartbeat, INVALID_PORT)) {
                    props.setProperty(SRS_HEARTBEAT, heartbeat);
                } else {
                    reportInvalidEntryWarning(INVALID_HEARTBEAT_INTERVAL);
                }
                // Written back even when some fields were rejected, so the valid fields from the
                // same submit are still saved.
                helper.setGlobalProperties("srs", props);
            } catch (ContractSpecificationException ce) {
                // A failed write shows the setting-error alert.
                reportSettingError(ce);
            } catch (RemoteException re) {
                reportSettingError(re);
            }
        }
    }


    //--------------------------------------------------------------------------
    // Error/Warning reporting methods
    //--------------------------------------------------------------------------
    /**
     * report error to user and trace in stderr
     *
     * @param se Exception
     */
    private void reportServiceException(Exception se) {
        // Shows a service-not-found alert, then logs the message and traces the exception.
        setInlineAlert("error", "admin.error.svc_not_found.title", null,
            "admin.error.svc_not_found.msg", null);
        error("Notification Service Not Found", se.getLocalizedMessage());
        trace("Lookup Notification Service Failed", se);
    }

    /**
     * report error to user and trace in stderr
     *
     * @param e Exception
     */
    private void reportRetrievalError(Exception e) {
        // Shows the retrieval alert and also logs and traces the cause.
        setInlineAlert("error", NOTIFICATION_ERROR_TITLE, null,
            NOTIFICATION_ERROR_RETRIEVAL_MSG, null);
        error("Failed to retrieve global settings of notifiers",
            e.getLocalizedMessage());
        trace("Failed to retrieve global settings of notifiers", e);
    }

    /**
     * report error to user
     *
     * @param e Exception
     */
    private void reportSettingError(Exception e) {
        setInlineAlert("error", NOTIFICATION_ERROR_TITLE, null,
            NOTIFICATION_ERROR_SETTING_MSG, null);
    }

    /**
     * report an invalid entry warning to user
     *
     * @param type int
     */
    private void reportInvalidEntryWarning(int type) {
        // Each case ends with break, so one call raises at most one warning; a code with no case
        // raises none.
        switch (type) {
            case INVALID_PORT:
                setInlineAlert("warning", NOTIFICATION_WARN_INVALID_TITLE,
                    null, NOTIFICATION_WARN_INVALID_PORT_MSG, null);
            break;
            case INVALID_RETRY_INTERVAL:
                setInlineAlert("warning", NOTIFICATION_WARN_INVALID_TITLE,
                    null, NOTIFICATION_WARN_INVALID_RETRY_MSG, null);
            break;
            case INVALID_HEARTBEAT_INTERVAL:
                setInlineAlert("warning", NOTIFICATION_WARN_INVALID_TITLE,
                    null, NOTIFICATION_WARN_INVALID_HEARTBEAT_MSG, null);
            break;
        }
    }

    /**
     * isValidNumber: test whether given int is valid based on a low
     * limit.
     *
     * @return true if str is an integer not below limit
     */
    public static boolean isValidNumber(String str, int limit) {
        boolean valid = true;
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text
            // and for values outside int range, so all of these return false.
            int number = Integer.parseInt(str);
            // The limit is inclusive: with limit 1, "1" is valid and "0" is not.
            if (number < limit) {
                valid = false;
            }
        } catch (NumberFormatException ne) {
            valid = false;
        }
        return valid;
    }
}
