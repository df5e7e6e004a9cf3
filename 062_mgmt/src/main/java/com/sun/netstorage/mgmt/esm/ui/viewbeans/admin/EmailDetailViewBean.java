/*
 * Backs the page for adding or editing one email notification subscription: recipient, addresses,
 * pager flag, device, severity and alarm or event topics. getListeners looks up the notification
 * service, builds the EmailDataHelper and creates the init listeners for every child.
 * performAction records the requested action in three instance flags, and beginDisplay reads those
 * flags to decide whether to show what the user submitted, a stored contract or new defaults.
 * prepareModelInSourceView copies the submitted form into the request context and, on Ok, either
 * saves through the helper or forwards back to the page when an entry is missing. beginDisplay and
 * prepareModelInSourceView use the helper, so getListeners must have run first.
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
import com.sun.netstorage.mgmt.esm.logic.notification.api.email.EmailNotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.CCDropDownMenuInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.HiddenFieldInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RadioButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.SelectableListInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.StringUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCSelectableList;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The viewbean for the Email Notification Detail page.
 */
public final class EmailDetailViewBean
    extends UIMastHeadViewBeanBase
    implements AdminConstants {
    // The page name for this viewbean
    public static final String PAGE_NAME = "EmailDetail";

    // The default display URL.
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/EmailDetail.jsp";

    // Page child names
    public static final String CHILD_PAGE_TITLE = EmailDetailViewBean.PAGE_NAME;
    /**
     * Button names are the page title name plus a suffix, giving "EmailDetail.Ok",
     * "EmailDetail.Cancel" and "EmailDetail.Reset"; performAction compares its action against the
     * same literal strings.
     */
    public static final String CHILD_PAGE_BUTTON_OK = CHILD_PAGE_TITLE+
                                                      ".Ok";
    public static final String CHILD_PAGE_BUTTON_CANCEL = CHILD_PAGE_TITLE+
                                                      ".Cancel";
    public static final String CHILD_PAGE_BUTTON_RESET = CHILD_PAGE_TITLE+
                                                      ".Reset";
    /**
     * getListeners uses this name both as the child name and as the static text the child shows.
     */
    public static final String CHILD_REQUIRED_LABEL = "Required.Label";
    public static final String CHILD_REQUIRED_VALUE = "Required.Value";
    /**
     * Hidden field that carries the id of the contract being edited; empty or null means a new
     * subscription.
     */
    public static final String CHILD_SUBSCRIPTION_CONTRACTID =
                        "subscription.contractid";
    public static final String CHILD_SUBSCRIPTION_RECIPIENT_LABEL =
                        "subscription.recipient.label";
    public static final String CHILD_SUBSCRIPTION_RECIPIENT =
                        "subscription.recipient";
    public static final String CHILD_SUBSCRIPTION_EMAIL_LABEL =
                        "subscription.email.label";
    public static final String CHILD_SUBSCRIPTION_EMAIL =
                        "subscription.email";
    public static final String CHILD_SUBSCRIPTION_PAGER_LABEL =
                        "subscription.pager.label";
    public static final String CHILD_SUBSCRIPTION_PAGER =
                        "subscription.pager";
    public static final String CHILD_SUBSCRIPTION_PAGER_INFO =
                        "subscription.pager.info";
    public static final String CHILD_SUBSCRIPTION_ALARMME =
                        "subscription.alarmme";
    public static final String CHILD_ALARM_DEVICES_LABEL =
                        "alarm.devices.label";
    public static final String CHILD_ALARM_DEVICES =
                        "alarm.devices";
    public static final String CHILD_ALARM_SEVERITIES_LABEL =
                        "alarm.severities.label";
    public static final String CHILD_ALARM_SEVERITIES =
                        "alarm.severities";
    public static final String CHILD_ALARM_TOPICS_LABEL =
                        "alarm.topics.label";
    public static final String CHILD_ALARM_TOPICS =
                        "alarm.topics";
    public static final String CHILD_ALARM_TOPICS_WARN =
                        "alarm.topics.warn";
    public static final String CHILD_MULTISELECTION_INST =
                        "multiselection.inst";


    // The page title .xml
    static final String PAGE_TITLE_SPEC =
        "/jsp/admin/EmailDetailPageTitle.xml";

    // Display fields
    static final String SUBSCRIPTION_RECIPIENT_LABEL =
                        "subscription.recipient";
    static final String SUBSCRIPTION_EMAIL_LABEL =
                        "subscription.email";
    static final String SUBSCRIPTION_PAGER_LABEL =
                        "subscription.pager";
    static final String SUBSCRIPTION_PAGER_INFO_TEXT =
                        "subscription.pager.info.text";
    static final String SUBSCRIPTION_ALARMME =
                        "subscription.alarmme";
    static final String ALARM_DEVICES_LABEL =
                        "subscription.alarm.devices";
    static final String ALARM_SEVERITIES_LABEL =
                        "subscription.alarm.severities";
    static final String ALARM_TOPICS_LABEL =
                        "subscription.alarm.topics";
    static final String ALARM_TOPICS_WARN =
                        "subscription.alarm.topics.warn";
    static final String MULTISELECTION_INST_TEXT =
                        "multiselection.inst.text";

    /**
     * Message keys for the inline alerts raised in beginDisplay, reportRetrievalError and
     * reportSaveError.
     */
    static final String EMAIL_WARN_MISSING_ENTRY_TITLE =
                        "admin.email.warn.missing.entry.title";
    static final String EMAIL_WARN_MISSING_ENTRY_MSG =
                        "admin.email.warn.missing.entry.msg";
    static final String EMAIL_WARN_MISSING_TOPIC_MSG =
                        "admin.email.warn.missing.topic.msg";
    static final String EMAIL_ERROR_TITLE =
                        "admin.email.error.title";
    static final String EMAIL_ERROR_RETRIEVAL_MSG =
                        "admin.email.error.retrieval.msg";
    public static final String EMAIL_ERROR_ADD_MSG =
                        "admin.email.error.add.msg";
    static final String EMAIL_ERROR_MODIFY_MSG =
                        "admin.email.error.modify.msg";
    public static final String EMAIL_ERROR_EXIST_MSG =
                        "admin.email.error.exist.msg";
    static final String EMAIL_ERROR_SUBSCRIPTION_NOTFOUND_MSG =
                        "admin.email.error.subscription.notfound.msg";
    /**
     * Suffixes of the single-valued request parameters that prepareModelInSourceView copies, each
     * read as "EmailDetail." plus the entry. The three label constants hold the same strings as
     * the recipient, email and pager field names, so they double as parameter suffixes, e.g.
     * "EmailDetail.subscription.email". Topics are left out because that field sends several
     * values.
     */
    static final String [] SUBSCRIPTION_ENTRIES = new String []
                                {
                                SUBSCRIPTION_RECIPIENT_LABEL,
                                SUBSCRIPTION_EMAIL_LABEL,
                                SUBSCRIPTION_PAGER_LABEL,
                                CHILD_ALARM_DEVICES,
                                CHILD_ALARM_SEVERITIES,
                                CHILD_SUBSCRIPTION_CONTRACTID
                                };

    /**
     * The labels are message keys and the values are what is stored; a new subscription starts at
     * PAGER_NO_VALUE.
     */
    static final String PAGER_YES_LABEL = "subscription.pager.yes";
    static final String PAGER_NO_LABEL  = "subscription.pager.no";
    static final String PAGER_YES_VALUE = "yes";
    static final String PAGER_NO_VALUE  = "no";
    static final OptionList PAGER_OPTS =
        new OptionList(
            new String [] {PAGER_YES_LABEL, PAGER_NO_LABEL},
            new String [] {PAGER_YES_VALUE, PAGER_NO_VALUE});

    /**
     * "all" is the default device and severity. "none" is the value of both "none" topic options
     * and is dropped whenever the selected topics are counted.
     */
    static final String ALARM_DEVICE_ALL_VALUE = "all";
    static final String ALARM_SEVERITY_ALL_VALUE = "all";
    static final String ALARM_TOPIC_NONE_VALUE = "none";

    /**
     * SUBSCRIBER_MODIFY is the action from the subscriber table's Modify button, and
     * SUBSCRIPTION_SAVE is the qcn that prepareModelInSourceView treats as a save.
     */
    static final String SUBSCRIBER_MODIFY = "EmailSubscriberTable.Modify.selected";
    static final String SUBSCRIPTION_SAVE = "EmailDetail.EmailDetail.Ok";
    /**
     * These keys name both the request context values and the display fields that beginDisplay
     * sets.
     */
    static final String SUBSCRIPTION_RECIPIENT = "subscription.recipient";
    static final String SUBSCRIPTION_EMAIL = "subscription.email";
    static final String SUBSCRIPTION_PAGER = "subscription.pager";
    static final String SUBSCRIPTION_DEVICES = "alarm.devices";
    static final String SUBSCRIPTION_SEVERITIES = "alarm.severities";
    static final String SUBSCRIPTION_TOPICS = "alarm.topics";
    static final String SUBSCRIPTION_CONTRACTID = "subscription.contractid";

    // Bundle describing the alarm and event topics.
    final static String EMAIL_TOPICS_BUNDLE =
        "com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailTopics";

    // dynamically built from the bundle, sorted
    static String[] ALARM_TOPICS = null;

    static {
        // Static initializers run in textual order, so this block must stay above
        // ALARM_TOPIC_ALL_VAL; otherwise that field would be built from the array while it is
        // still null.
        ALARM_TOPICS = TopicAnalyzer.getAllAlarmTopicOptions(
            EMAIL_TOPICS_BUNDLE);
        // Sorting before the concatenation below fixes the order of the "all" value, e.g. topics
        // {"b", "a"} become {"a", "b"} and the value "a|b".
        Arrays.sort(ALARM_TOPICS);
    }
    /** The "All Alarm Topics" entry.
     */
    final static String ALARM_TOPIC_ALL_VAL =
        StringUtil.concatenate(ALARM_TOPICS, "|");

    /** An sorted array of all the event topics.
     */
    static String [] EVENT_TOPICS = null;

    /** The "All Event Topics" entry.
     */
    final static String EVENT_TOPIC_ALL_VAL;

    static {
        // Same steps as for the alarm topics. EVENT_TOPIC_ALL_VAL is a blank final, so it must be
        // assigned here, after the sort.
        EVENT_TOPICS = TopicAnalyzer.getAllEventTopicOptions(
            EMAIL_TOPICS_BUNDLE);
        Arrays.sort(EVENT_TOPICS);
        // Topics inside one "all" value are joined with "|", while separate selections are later
        // joined with ",", so the two separators stay apart.
        EVENT_TOPIC_ALL_VAL =
            StringUtil.concatenate(EVENT_TOPICS, "|");
    }

    /**
     * Rebuilt on every getListeners call; beginDisplay uses it to load a contract and
     * prepareModelInSourceView uses it to save one.
     */
    EmailDataHelper helper = null;

    /**
     * Cleared by performAction on Ok. While true, beginDisplay does not use the submitted values.
     */
    boolean completeEntries = true;
    /**
     * Set by performAction on Reset so that beginDisplay reloads the contract named by the hidden
     * id.
     */
    boolean resetEntries = false;
    /**
     * Set by performAction only when exactly one subscriber row is selected, so that beginDisplay
     * loads that row's contract.
     */
    boolean modifyEntries = false;
    
    
    /**
     * Class ID.
     */
    static final String sccs_id=
        "@(#)EmailDetailViewBean.java 1.29\t 03/10/09 SMI";

    /**
     * Class constructor.
     */
    public EmailDetailViewBean() {
        // Registers the page name and the JSP that renders it.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Creates the init listeners for the children of this page.
     *
     * @return The new map
     */
    protected final Map getListeners() {
        // LinkedHashMap keeps the listeners in the order they are put below.
        Map listeners = new LinkedHashMap();

        // look up the notification service
        NotificationService svc = null;
        // The Class object is loaded once through classForName and cached in the static
        // notificationServiceClass. If the lookup fails, svc stays null and the page still builds,
        // with an error alert.
        try {
            svc = (NotificationService)
                ServiceLocator.getService(notificationServiceClass == null ?
                                          notificationServiceClass =
                                          classForName("com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService"):
                                          notificationServiceClass);
        } catch (ServiceException se) {
            reportServiceException(se);
        }

        // get the locale once per request
        Locale loc = getHttpRequest().getLocale();

        // The helper gets the request locale and possibly a null service when the lookup above
        // failed.
        helper = new EmailDataHelper(this, svc, loc);

        // The page title model is rebuilt here on every call and bound to this request's
        // listener.
        CCPageTitleModel model = new CCPageTitleModel(
            RequestManager.getRequestContext().
            getServletContext(), PAGE_TITLE_SPEC);
        // Button values are message keys, not display text.
        model.setValue(CHILD_PAGE_BUTTON_OK, "button.ok");
        model.setValue(CHILD_PAGE_BUTTON_RESET, "button.reset");
        model.setValue(CHILD_PAGE_BUTTON_CANCEL, "button.cancel");
        listeners.put(CHILD_PAGE_TITLE,
                      new PageTitleInitListener(model));
        // This text is localized here with the request locale, while the other static texts below
        // are given their keys unchanged.
        listeners.put(CHILD_ALARM_TOPICS_WARN,
                      new StaticTextInitListener(
                          LocalizeUtil.getLocalizedString(
                              ALARM_TOPICS_WARN, loc)));
        listeners.put(CHILD_REQUIRED_LABEL,
                      new StaticTextInitListener(
                          CHILD_REQUIRED_LABEL));
        // The hidden id, recipient and email start empty; beginDisplay fills them on each display.
        listeners.put(CHILD_SUBSCRIPTION_CONTRACTID,
                      new HiddenFieldInitListener(null));
        listeners.put(CHILD_SUBSCRIPTION_RECIPIENT_LABEL,
                      new LabelInitListener(SUBSCRIPTION_RECIPIENT_LABEL));
        listeners.put(CHILD_SUBSCRIPTION_RECIPIENT,
                      new TextInitListener(null));
        listeners.put(CHILD_SUBSCRIPTION_EMAIL_LABEL,
                      new LabelInitListener(SUBSCRIPTION_EMAIL_LABEL));
        listeners.put(CHILD_SUBSCRIPTION_EMAIL,
                      new TextInitListener(null));
        listeners.put(CHILD_SUBSCRIPTION_PAGER_LABEL,
                      new LabelInitListener(SUBSCRIPTION_PAGER_LABEL));
        // The radio group has no initial selection; beginDisplay sets either "no" or the stored
        // pager flag.
        listeners.put(CHILD_SUBSCRIPTION_PAGER,
                      new RadioButtonInitListener(
                          null, PAGER_OPTS));
        listeners.put(CHILD_SUBSCRIPTION_PAGER_INFO,
                      new StaticTextInitListener(
                          SUBSCRIPTION_PAGER_INFO_TEXT));
        listeners.put(CHILD_SUBSCRIPTION_ALARMME,
                      new LabelInitListener(SUBSCRIPTION_ALARMME));
        listeners.put(CHILD_ALARM_DEVICES_LABEL,
                      new LabelInitListener(ALARM_DEVICES_LABEL));
        // The device and severity menus get newly built option lists on every call.
        listeners.put(CHILD_ALARM_DEVICES,
                      new CCDropDownMenuInitListener(
                          getDeviceOpts()));
        listeners.put(CHILD_ALARM_SEVERITIES_LABEL,
                      new LabelInitListener(ALARM_SEVERITIES_LABEL));
        listeners.put(CHILD_ALARM_SEVERITIES,
                      new CCDropDownMenuInitListener(
                          getSeverityOpts()));
        listeners.put(CHILD_ALARM_TOPICS_LABEL,
                      new LabelInitListener(ALARM_TOPICS_LABEL));
        // The list offers "none" and "all" entries for alarms and for events, plus each sorted
        // topic; beginDisplay chooses the selection.
        listeners.put(CHILD_ALARM_TOPICS,
                      new SelectableListInitListener(
                          null, getEmailTopicOptions()));
        listeners.put(CHILD_MULTISELECTION_INST,
                      new StaticTextInitListener(
                          MULTISELECTION_INST_TEXT));

        return listeners;
    }

    /**
     * Fills the page fields from the submitted entries, from the selected
     * or reset contract, or with the defaults for a new subscription.
     *
     * @param event The display event.
     */
    public final void beginDisplay(DisplayEvent event) {
        // The base class display runs first, then the fields are filled.
        super.beginDisplay(event);

        try {
            // All values start as null; each branch below assigns what it needs before the fields
            // are set.
            String recipient = null;
            String addr = null;
            String pager = null;
            String device = null;
            String severity = null;

            String topics = null;
            String contractId = null;

            String topicList[] = null;

            HttpServletRequest req = getHttpRequest();
            Locale loc = req.getLocale();
            LocalizeUtil.getCharSet(loc);

            // completeEntries is cleared only by performAction on Ok, so this branch runs when a
            // save was attempted and the page is shown again with what the user typed (plus a
            // warning where an entry is missing).
            if (!completeEntries) {
                recipient = getUIRequestContextValue(
                    SUBSCRIPTION_RECIPIENT);
                addr = getUIRequestContextValue(
                    SUBSCRIPTION_EMAIL);
                pager = getUIRequestContextValue(
                    SUBSCRIPTION_PAGER);
                device = getUIRequestContextValue(
                    SUBSCRIPTION_DEVICES);
                severity = getUIRequestContextValue(
                    SUBSCRIPTION_SEVERITIES);
                topics  = getUIRequestContextValue(
                    SUBSCRIPTION_TOPICS);

                contractId = getUIRequestContextValue(
                    SUBSCRIPTION_CONTRACTID);

                // prepareModelInSourceView stored the selections joined with ",", so tokenizing
                // restores them, e.g. "none,a|b" gives {"none", "a|b"}, and only "a|b" is kept in
                // l.
                topicList  = StringUtil.tokenize(topics, ",");

                ArrayList l = new ArrayList();
                // The null check guards against a null result from tokenize.
                for (int i= 0; topicList != null && i < topicList.length; i++) {
                    if (!ALARM_TOPIC_NONE_VALUE.equals(topicList[i])) {
                        l.add(topicList[i]);
                    }
                }
                // With no real topic left, both "all" entries are reselected and the warning names
                // the missing topic; a missing recipient or address gets the generic missing-entry
                // warning; a saved entry shows its values without one.
                if (l.size() == 0) {
                    // When at least one real topic remains, topicList keeps the tokens exactly as
                    // submitted, including any "none", so the list shows what the user selected.
                    // Otherwise both "all" entries are selected instead.
                    topicList = new String[] {
                        ALARM_TOPIC_ALL_VAL, EVENT_TOPIC_ALL_VAL
                        };
                    setInlineAlert("warning",
                                   EMAIL_WARN_MISSING_ENTRY_TITLE,
                                   null,
                                   EMAIL_WARN_MISSING_TOPIC_MSG,
                                   null);
                } else if (recipient == null || "".equals(recipient) || addr == null || "".equals(addr)) {
                    setInlineAlert("warning",
                                   EMAIL_WARN_MISSING_ENTRY_TITLE,
                                   null,
                                   EMAIL_WARN_MISSING_ENTRY_MSG,
                                   null);
                }
            } else if (!modifyEntries && !resetEntries) {
                    // No Ok, Reset or valid Modify happened, so the page shows a blank new
                    // subscription.
                    recipient = null;
                    addr = null;
                    pager = PAGER_NO_VALUE;
                    device = ALARM_DEVICE_ALL_VALUE;
                    severity = ALARM_SEVERITY_ALL_VALUE;
                    topicList = new String[] {
                        ALARM_TOPIC_ALL_VAL, EVENT_TOPIC_ALL_VAL
                        };
                    contractId = null;
            } else {
                // the table will have the contractId
                if (modifyEntries) {
                    // The selected row id of the subscriber table is the contract id; only the
                    // first one is used.
                    String[] rowIds = getUIContextSelectedRows();
                    contractId = (rowIds != null && rowIds.length > 0) ?
                        rowIds[0] : null;
                } else if (resetEntries) {
                    // Reset reloads the stored contract by the hidden id from the form, which
                    // drops the user's edits.
                    contractId = getUIRequestContextValue(
                        SUBSCRIPTION_CONTRACTID);
                }

                // cid stays 0 unless the id parses. A null, empty or non-numeric id makes
                // Long.parseLong throw NumberFormatException, which is caught here.
                long cid = 0;
                try {
                    if (contractId != null || !"".equals(contractId)) {
                        cid = Long.parseLong(contractId);
                    }
                } catch (NumberFormatException nfe) {
                }


                ContractSpecification contract = null;
                // Only a positive id is looked up; zero, or a contract the helper does not return,
                // falls through to the defaults below.
                if (cid > 0) {
                    contract = helper.getContract(cid);
                }
                // handle the failure cases;
                // show the page with the default selections

                if (contract != null) {
                    NotifierSpecification ns = contract.
                        getNotifierSpecification();
                    // The cast requires the contract's notifier to be an
                    // EmailNotifierSpecification; any other type throws ClassCastException, which
                    // this method does not catch.
                    EmailNotifierSpecification ens =
                        (EmailNotifierSpecification) ns;
                    recipient = ens.getDescription();

                    String [] addrs = ens.getTo();
                    // Addresses are joined for the single text field, e.g. {"p", "q"} becomes "p,
                    // q"; a null or empty array becomes "".
                    addr = ( addrs == null || addrs.length == 0) ? "" :
                        StringUtil.concatenate(addrs, ", ");

                    pager = ens.getIsPager();

                    SelectorSpecification ss = contract.
                        getSelectorSpecification();
                    String criteria = ss.getCriteria();
                    trace("Criteria to display",
                          "criteria = "+criteria);

                    // A device is shown only when the criteria name exactly one device key; zero
                    // keys, several keys or null all show "all".
                    String [] devs = CriteriaParser.getDeviceKeys(criteria);
                    if (devs != null && devs.length == 1) {
                        device = devs[0];
                    } else {
                        device = ALARM_DEVICE_ALL_VALUE;
                    }
                    severity =
                        CriteriaParser.getSeverityKey(criteria);

                    String [] tp =  ss.getTopics();
                    // The stored topics are mapped back to option values. If nothing maps, both
                    // "all" entries are selected so the list is never empty.
                    topicList = TopicAnalyzer.assembleOptions(tp,
                                                              EMAIL_TOPICS_BUNDLE);
                    if (topicList == null || topicList.length == 0) {
                        topicList = new String[] {
                            ALARM_TOPIC_ALL_VAL, EVENT_TOPIC_ALL_VAL
                            };
                    }
                } else {
                    // no contract found; show a new page
                    recipient = null;
                    // contractId is left as it was read, so the hidden field still carries that id
                    // even though the fields show defaults.
                    addr = null;
                    pager = PAGER_NO_VALUE;
                    device = ALARM_DEVICE_ALL_VALUE;
                    severity = ALARM_SEVERITY_ALL_VALUE;
                    topicList = new String[] {
                        ALARM_TOPIC_ALL_VAL, EVENT_TOPIC_ALL_VAL
                        };
                }
            }

            // Builds a dump of every value about to be displayed, one per line, for the trace
            // below.
            String ts = "recipient = "+recipient+"\n"+
                "address = "+addr+"\n"+
                "pager = "+pager+"\n"+
                "device = "+device+"\n"+
                "severity = "+severity+"\n";
            for (int x = 0; topicList != null && x < topicList.length; x++) {
                ts += "topic["+x+"] = "+topicList[x]+"\n";
            }
            ts += "contractId = "+contractId;

            trace("Display the following", ts);

            // The field names are the SUBSCRIPTION_* keys, which equal the child names registered
            // in getListeners.
            setDisplayFieldValue(SUBSCRIPTION_CONTRACTID,  contractId);
            setDisplayFieldValue(SUBSCRIPTION_RECIPIENT,  recipient);
            setDisplayFieldValue(SUBSCRIPTION_EMAIL,  addr);
            setDisplayFieldValue(SUBSCRIPTION_PAGER,  pager);
            setDisplayFieldValue(SUBSCRIPTION_DEVICES,  device);
            setDisplayFieldValue(SUBSCRIPTION_SEVERITIES,  severity);

            CCSelectableList top = (CCSelectableList)
                getChild(CHILD_ALARM_TOPICS);
            // Clears any earlier selection state so that only topicList is shown as selected.
            top.resetStateData();
            top.setValues(topicList);
        } catch (RemoteException re) {
            // A RemoteException from loading the contract leaves the fields unset and shows the
            // retrieval error alert.
            reportRetrievalError(re);
        }
    }

    /**
     * Copies the submitted entries into the request context and, when OK
     * was pressed, saves the subscription or redisplays the page if
     * entries are missing.
     *
     * @param qcn    The name of event that triggered Ok.
     */
    protected final void prepareModelInSourceView(String qcn) {
        // Syncs the debug flag on every call, so debug output follows the current setting.
        DEBUG.setFlag(isDebuggingOn());
        DEBUG.debug("("+qcn+")");

        if (isDebuggingOn()) {
            snoopParameters();
        }

        // Form fields arrive prefixed with the page name and a dot, e.g.
        // "EmailDetail.subscription.recipient".
        String EMAILDETAIL_PAGE = CHILD_PAGE_TITLE+".";
        HttpServletRequest req =
            getRequestContext().getRequest();

        // Each value is trimmed, so an all-blank entry becomes "" and fails the empty checks
        // below; a missing parameter is stored as null.
        for (int i = 0; i < SUBSCRIPTION_ENTRIES.length; i++) {
            String val = req.getParameter(EMAILDETAIL_PAGE+
                                          SUBSCRIPTION_ENTRIES[i]);
            if (val != null) {
                val = val.trim();
            }
            setUIRequestContextValue(SUBSCRIPTION_ENTRIES[i], val);
        }

        // The topic list sends one parameter per selection, joined with ",", e.g. {"none", "a|b"}
        // becomes "none,a|b"; no selection stores "".
        String[] vals = req.getParameterValues(
            EMAILDETAIL_PAGE+SUBSCRIPTION_TOPICS);
        String topics = (vals == null || vals.length == 0) ? "" :
            StringUtil.concatenate(vals, ",");

        setUIRequestContextValue(SUBSCRIPTION_TOPICS, topics);

        // Only the Ok submission saves; other submissions just record the entries.
        if (SUBSCRIPTION_SAVE.equals(qcn)) {
            Locale loc = req.getLocale();
            LocalizeUtil.getCharSet(loc);

            // The values are read back from the request context filled just above, so these are
            // the trimmed entries.
            String recipient = getUIRequestContextValue(
                SUBSCRIPTION_RECIPIENT);
            String addr = getUIRequestContextValue(
                SUBSCRIPTION_EMAIL);
            String pager = getUIRequestContextValue(
                SUBSCRIPTION_PAGER);
            String device = getUIRequestContextValue(
                SUBSCRIPTION_DEVICES);
            String severity = getUIRequestContextValue(
                SUBSCRIPTION_SEVERITIES);

            topics  = getUIRequestContextValue(
                SUBSCRIPTION_TOPICS);

            String contractId = getUIRequestContextValue(
                SUBSCRIPTION_CONTRACTID);

            // Same filter as in beginDisplay: goodTopics is true only if at least one selection
            // other than "none" was made, e.g. "none,none" gives false.
            String[] tp = StringUtil.tokenize(topics, ",");
            ArrayList l = new ArrayList();
            for (int i= 0; tp != null && i < tp.length; i++) {
                if (!ALARM_TOPIC_NONE_VALUE.equals(tp[i])) {
                    l.add(tp[i]);
                }
            }
            boolean goodTopics = (l.size() > 0);

            // Any missing entry forwards back to the detail JSP without saving; beginDisplay then
            // shows the submitted values and a warning when completeEntries has been cleared.
            if (recipient == null ||
                "".equals(recipient) ||
                addr == null ||
                "".equals(addr) ||
                !goodTopics) {
                try {
                    HttpServletResponse res = getHttpResponse();
                    String path = DEFAULT_DISPLAY_URL;
                    RequestDispatcher dispatcher =
                        req.getRequestDispatcher(path);
                    dispatcher.forward(req, res);
                } catch (Exception e) {
                    // Any failure to forward turns into an error alert instead of propagating.
                    setErrorAlert("Servlet Error on forwarding to Email "+
                                  "Subscription Detail Page", e);
                }
            } else {
                try {
                    trace("Save an Email Subscription Requested.",
                          "Subscription("+contractId+", "+
                          recipient+", "+addr+
                          ", "+pager+", "+device+", "+severity+
                          ", "+topics+")");
                    // A null or empty contractId is handled as a new subscription and any other id
                    // as a change to that contract; reportSaveError uses the same rule to pick its
                    // message.
                    helper.saveSubscription(contractId,
                                            recipient,
                                            addr,
                                            pager,
                                            device,
                                            severity,
                                            topics);

                    trace("Email Subscription Saved.",
                          "If the contractId was not specified, a "+
                          "new contract has been created. Otherwise, "+
                          "the specified contract has been updated.");
                } catch (ContractSpecificationException ce) {
                    // Both failure types go to the same reporter, which picks the add or modify
                    // message from contractId.
                    reportSaveError(contractId, ce);
                } catch (RemoteException re) {
                    reportSaveError(contractId, re);
                }
            }
        }
    }

    /**
     * Records which action was requested so that beginDisplay can fill
     * the page accordingly.
     *
     * @param action    The event which needs to be performed
     */
    protected final void performAction(String action) {
        // Only checked when assertions are enabled; with them off, a null action matches no branch
        // below.
        assert action != null : "Action supplied to performAction is null";

        if (isDebuggingOn()) {
            DEBUG.setFlag(true);
            DEBUG.debug("("+action+")");
            snoopParameters();
        }

        // These literals equal CHILD_PAGE_BUTTON_OK and CHILD_PAGE_BUTTON_RESET.
        if ("EmailDetail.Ok".equals(action)) {
            completeEntries = false;
        } else if ("EmailDetail.Reset".equals(action)) {
            resetEntries = true;
        } else if (SUBSCRIBER_MODIFY.equals(action)) {
            // Modify needs exactly one selected row; with zero rows or several, the request is
            // forwarded back to the email notification page instead.
            String[] rowIds = getUIContextSelectedRows();
            if (rowIds != null && rowIds.length == 1) {
                modifyEntries = true;
            } else {
                try {
                HttpServletRequest req = getHttpRequest();
                HttpServletResponse res = getHttpResponse();
                String path = "/jsp/admin/Email.jsp";
                RequestDispatcher dispatcher = req.getRequestDispatcher(path);
                dispatcher.forward(req, res);
            } catch (Exception e) {
                setErrorAlert("Servlet Error on forwarding to Email "+
                              "Notification Page", e);
            }
            // Kept false on this path so that beginDisplay does not try to load a contract.
            modifyEntries = false;
            }
        }
    }

    /**
     * Builds the options in this order: alarm "none", alarm "all", the sorted alarm topics, then
     * event "none", event "all" and the sorted event topics. Both "none" options share one value,
     * so they are filtered alike. Each topic uses the same string for label and value.
     */
    OptionList getEmailTopicOptions() {
        OptionList list = new OptionList();

        String[] opts = ALARM_TOPICS;
        list.add(new CCOption("alarm.topic.none",
                              ALARM_TOPIC_NONE_VALUE,
                              null, null));
        list.add(new CCOption("alarm.topic.all",
                              ALARM_TOPIC_ALL_VAL,
                              null, null));
        for (int i = 0; opts != null && i < opts.length; i++) {
            list.add(new CCOption(opts[i], opts[i], null, null));
        }

        opts = EVENT_TOPICS;
        list.add(new CCOption("event.topic.none",
                              ALARM_TOPIC_NONE_VALUE,
                              null, null));
        list.add(new CCOption("event.topic.all",
                              EVENT_TOPIC_ALL_VAL,
                              null, null));
        for (int i = 0; opts != null && i < opts.length; i++) {
            list.add(new CCOption(opts[i], opts[i], null, null));
        }

        return list;
    }

    /**
     * Shows the service-not-found alert and logs the failure, both as an error message and as a
     * trace with the exception.
     */
    void reportServiceException(ServiceException se) {
        setInlineAlert(
            "error",
            "admin.error.svc_not_found.title",
            null,
            "admin.error.svc_not_found.msg",
            null);
        error("Notification Service Not Found",
              se.getLocalizedMessage());
        trace("Lookup Notification Service Failed", se);
    }

    /**
     * Shows the retrieval error alert and logs the RemoteException as an error and as a trace.
     */
    void reportRetrievalError(RemoteException e) {
        setInlineAlert(
            "error",
                          EMAIL_ERROR_TITLE,
            null,
                          EMAIL_ERROR_RETRIEVAL_MSG,
            null);
        error("Failed to retrieve Email notification subscription",
              e.getLocalizedMessage());
        trace("Failed to retrieve Email notification subscription",
              e);
    }

    void reportSaveError(String contractId, Exception e) {
        // An empty contractId means the save was an add. Only then is the error number checked,
        // and 0 is used when the exception carries none.
        if (contractId == null || "".equals(contractId)) {
            int errorNo = 0;
            if (e instanceof ContractSpecificationException) {
                errorNo = ((ContractSpecificationException)e).getErrorNo();
            }

            // 103: the contract already exists
            if (errorNo == 103) {
                saveInlineAlert(
                    "error",
                    EMAIL_ERROR_TITLE,
                    null,
                    EMAIL_ERROR_EXIST_MSG,
                    null);
            } else {
                saveInlineAlert(
                    "error",
                    EMAIL_ERROR_TITLE,
                    null,
                    EMAIL_ERROR_ADD_MSG,
                    null);
            }
            error("Failed to add Email notification subscription",
                  e.getLocalizedMessage());
            trace("Failed to add Email notification subscription",
                  e);
        } else {
            // A save with an id was a modify, so every failure gets the modify message whatever
            // its error number.
            saveInlineAlert(
                "error",
                EMAIL_ERROR_TITLE,
                null,
                EMAIL_ERROR_MODIFY_MSG,
                null);
            error("Failed to modify Email notification subscription",
                  e.getLocalizedMessage());
            trace("Failed to modify Email notification subscription",
                  e);
        }
    }

    /**
     * Logs the failure only; no alert is shown.
     */
    void reportEncodingError(UnsupportedEncodingException e) {
        error("Encoding Failure", e.getLocalizedMessage());
        trace("Encoding Failute", e);
    }

    /**
     * Four severity options in rising order; each value equals its label key, so the submitted
     * severity is the key itself.
     */
    OptionList getSeverityOpts() {
        OptionList aso =  new OptionList();
        aso.add(new CCOption("alarm.severity.minor", "alarm.severity.minor",
                    null, null));
        aso.add(new CCOption("alarm.severity.major", "alarm.severity.major",
                    null, null));
        aso.add(new CCOption("alarm.severity.critical", "alarm.severity.critical",
                    null, null));
        aso.add(new CCOption("alarm.severity.down", "alarm.severity.down",
                    null, null));

        return aso;
    }

    /**
     * Device options whose values equal their label keys; the first, "alarm.device.all", leads the
     * list.
     */
    OptionList getDeviceOpts() {
        OptionList ado = new OptionList();
        ado.add(new CCOption("alarm.device.all", "alarm.device.all",
                    null, null));
        ado.add(new CCOption("alarm.device.host", "alarm.device.host",
                    null, null));
        ado.add(new CCOption("alarm.device.3510", "alarm.device.3510",
                    null, null));
        ado.add(new CCOption("alarm.device.rack", "alarm.device.rack",
                    null, null));
        ado.add(new CCOption("alarm.device.switch", "alarm.device.switch",
                    null, null));
        ado.add(new CCOption("alarm.device.t3", "alarm.device.t3",
                    null, null));
        ado.add(new CCOption("alarm.device.6120", "alarm.device.6120",
                    null, null));
        ado.add(new CCOption("alarm.device.9900", "alarm.device.9900",
                    null, null));
        return ado;
    }

    /**
     * A convenient wrapper around Class.forName().
     *
     * @param className The name of the class to load.
     * @return The loaded class.
     */
    static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into an Error so the call can sit inside the
        // conditional expression in getListeners, whose catch handles only ServiceException.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Cached NotificationService class, assigned on the first getListeners call and shared by all
     * instances because it is static.
     */
    static Class notificationServiceClass;

}
