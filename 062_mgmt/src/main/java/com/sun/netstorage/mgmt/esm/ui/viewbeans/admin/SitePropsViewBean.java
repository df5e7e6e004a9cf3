/*
 * Shows and saves the site contact information through an administration service. getListeners
 * looks up that service, keeps a SitePropsDataHelper built from it and the request locale in the
 * helper field, and registers init listeners for the page title and each label and text field.
 * beginDisplay then reads a ContactInformation through the helper and fills the value fields. On
 * submit, prepareModelInSourceView copies each posted field into the UI request context, and
 * performAction reads those values back, warns when a required one is blank, and stores them
 * through the same helper. Both beginDisplay and performAction rely on getListeners having set
 * helper first.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.LabelInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;

import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 *  This View Bean manages Site Properties Page.
 */

public final class SitePropsViewBean
        extends UIMastHeadViewBeanBase
        implements AdminConstants  {

    /**
     * Passed to the superclass with the JSP URL, and also used as the prefix of posted parameter
     * names in prepareModelInSourceView, so "Contact.Value" arrives as "SiteProps.Contact.Value".
     */
    public static final String PAGE_NAME = "SiteProps";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/SiteProps.jsp";

    /**
     * Key under which getListeners registers the page title listener.
     */
    public static final String CHILD_PAGE_TITLE = "SiteProps";

    // button
    public static final String CHILD_PAGE_BUTTON_SAVE = "SiteProps.Save";
    /**
     * createModel sets both button keys on the title model, but performAction only acts on the
     * Save key; any other action, Reset included, returns without storing.
     */
    public static final String CHILD_PAGE_BUTTON_RESET = "SiteProps.Reset";

    // Property sheet
    public static final String CHILD_PROPERTY_SHEET = "Props";

    // Required label - as a child of property sheet
    public static final String CHILD_REQUIRED_LABEL = "Required.Label";
    public static final String CHILD_REQUIRED_VALUE = "Required.Value";

    // contact name
    public static final String CHILD_CONTACT_LABEL = "Contact.Label";
    public static final String CHILD_CONTACT_VALUE = "Contact.Value";

    // customer name
    public static final String CHILD_CUSTOMER_LABEL = "Customer.Label";
    public static final String CHILD_CUSTOMER_VALUE = "Customer.Value";

    // site name
    public static final String CHILD_NAME_LABEL = "Name.Label";
    public static final String CHILD_NAME_VALUE = "Name.Value";

    // site address
    public static final String CHILD_ADDR_LABEL = "Addr.Label";
    public static final String CHILD_ADDR_VALUE = "Addr.Value";

    // city
    public static final String CHILD_CITY_LABEL = "City.Label";
    public static final String CHILD_CITY_VALUE = "City.Value";

    // state
    public static final String CHILD_STATE_LABEL = "State.Label";
    public static final String CHILD_STATE_VALUE = "State.Value";

    // zip code
    public static final String CHILD_ZIP_LABEL = "Zip.Label";
    public static final String CHILD_ZIP_VALUE = "Zip.Value";

    // country
    public static final String CHILD_COUNTRY_LABEL = "Country.Label";
    public static final String CHILD_COUNTRY_VALUE = "Country.Value";

    // primary contact email
    public static final String CHILD_EMAIL_LABEL = "Email.Label";
    public static final String CHILD_EMAIL_VALUE = "Email.Value";

    // administrator contact email
    public static final String CHILD_ADMIN_EMAIL_LABEL = "AdminEmail.Label";
    public static final String CHILD_ADMIN_EMAIL_VALUE = "AdminEmail.Value";


    /**
     * Resource path that createModel passes, with the servlet context, to the CCPageTitleModel
     * constructor.
     */
    static String PAGE_TITLE_SPEC = "/jsp/admin/SitePropsPageTitle.xml";
    static String PROPERTY_SHEET_SPEC = "/jsp/admin/SitePropsPropSheet.xml";

    /**
     * Bundle keys for the error alerts: reportRetrievalError uses the retrieval message and
     * reportStoreError the store message, both under this title.
     */
    final static String SITEPROPS_ERROR_TITLE =
        "admin.siteprops.error.title";
    final static String SITEPROPS_ERROR_RETRIEVAL_MSG =
        "admin.siteprops.error.retrieval.msg";
    final static String SITEPROPS_ERROR_STORE_MSG =
        "admin.siteprops.error.store.msg";

    /**
     * Bundle keys for the warning that performAction shows when a required field is blank; the
     * values are still stored after it.
     */
    final static String SITEPROPS_WARN_TITLE =
        "admin.siteprops.warn.title";
    final static String SITEPROPS_WARN_MISSING_ENTRY_MSG =
        "admin.siteprops.warn.missing.entry.msg";

    /** Helper that operates with the Admin Service */
    SitePropsDataHelper helper = null;


    /** Keys of the fields that must be filled in. */
    final static String[] NEED_COMPLETE_ENTRIES = {
        CHILD_CONTACT_VALUE,
        CHILD_CUSTOMER_VALUE,
        CHILD_NAME_VALUE,
        CHILD_ADDR_VALUE,
        CHILD_CITY_VALUE,
        CHILD_STATE_VALUE,
        CHILD_ZIP_VALUE,
        CHILD_COUNTRY_VALUE,
        CHILD_EMAIL_VALUE
    };

    /** Keys of the fields that the page manages. */
    final static String[] SITEPROPS_ENTRIES = {
        CHILD_CONTACT_VALUE,
        CHILD_CUSTOMER_VALUE,
        CHILD_NAME_VALUE,
        CHILD_ADDR_VALUE,
        CHILD_CITY_VALUE,
        CHILD_STATE_VALUE,
        CHILD_ZIP_VALUE,
        CHILD_COUNTRY_VALUE,
        CHILD_EMAIL_VALUE,
        CHILD_ADMIN_EMAIL_VALUE
    };

    static final String sccs_id =
    "@(#)SitePropsViewBean.java 1.13\t 03/07/07 SMI";

    /**
     *  Constructor.
     */
    public SitePropsViewBean() {
        // The superclass receives the page name and the JSP that renders the page.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * create new CCPageTitleModel
     */
    CCPageTitleModel createModel() {
        // Create a new model for the page title component.
        // Use the constructor that specifies the resource
        // that contains the model definition.
        CCPageTitleModel ptModel =
        new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            PAGE_TITLE_SPEC);

        // Configure the common action buttons and their labels.
        ptModel.setValue(CHILD_PAGE_BUTTON_SAVE, "button.save");
        ptModel.setValue(CHILD_PAGE_BUTTON_RESET, "button.reset");

        // A new model is built on each call, so no title state is shared between requests.
        return ptModel;
    }

    /**
     * This method returns the listeners for all child components managed by
     * SitePropsViewBean.
     */
    protected final Map getListeners() {
        // LinkedHashMap keeps the listeners in the order they are put below.
        Map listeners = new LinkedHashMap();

        // Find the Administration Service
        AdministrationService svc = null;
        try {
            // The service is found by its interface class; if the lookup throws, an error alert is
            // raised, svc stays null, and the helper is still built with that null service.
            svc = (AdministrationService) ServiceLocator.getService(
                AdministrationService.class);
        } catch (ServiceException se) {
            reportServiceException(se);
        }
        // Replaced on every call, so helper always carries the locale of the current request.
        helper = new SitePropsDataHelper(this, svc,
            getRequestContext().getRequest().getLocale());

        // The listener is bound to this request's own model.
        CCPageTitleModel ptModel = createModel();
        listeners.put(CHILD_PAGE_TITLE,
            new PageTitleInitListener(ptModel));

        // Child View from property sheet
        listeners.put(CHILD_REQUIRED_LABEL,
                new StaticTextInitListener(CHILD_REQUIRED_LABEL));
        listeners.put(CHILD_CONTACT_LABEL,
                new LabelInitListener(CHILD_CONTACT_LABEL));
        // Every value field starts with a TextInitListener given null; the shown values are set
        // later in beginDisplay from the stored contact information.
        listeners.put(CHILD_CONTACT_VALUE,
                new TextInitListener(null));
        listeners.put(CHILD_CUSTOMER_LABEL,
                new LabelInitListener(CHILD_CUSTOMER_LABEL));
        listeners.put(CHILD_CUSTOMER_VALUE,
                new TextInitListener(null));
        listeners.put(CHILD_NAME_LABEL,
                new LabelInitListener(CHILD_NAME_LABEL));
        listeners.put(CHILD_NAME_VALUE,
                new TextInitListener(null));
        listeners.put(CHILD_ADDR_LABEL,
                new LabelInitListener(CHILD_ADDR_LABEL));
        listeners.put(CHILD_ADDR_VALUE,
                new TextInitListener(null));
        listeners.put(CHILD_CITY_LABEL,
                new LabelInitListener(CHILD_CITY_LABEL));
        listeners.put(CHILD_CITY_VALUE,
                new TextInitListener(null));
        listeners.put(CHILD_STATE_LABEL,
                new LabelInitListener(CHILD_STATE_LABEL));
        listeners.put(CHILD_STATE_VALUE,
                new TextInitListener(null));
        listeners.put(CHILD_ZIP_LABEL,
                new LabelInitListener(CHILD_ZIP_LABEL));
        listeners.put(CHILD_ZIP_VALUE,
                new TextInitListener(null));
        listeners.put(CHILD_COUNTRY_LABEL,
                new LabelInitListener(CHILD_COUNTRY_LABEL));
        listeners.put(CHILD_COUNTRY_VALUE,
                new TextInitListener(null));
        listeners.put(CHILD_EMAIL_LABEL,
                new LabelInitListener(CHILD_EMAIL_LABEL));
        listeners.put(CHILD_EMAIL_VALUE,
                new TextInitListener(null));
        listeners.put(CHILD_ADMIN_EMAIL_LABEL,
                new LabelInitListener(CHILD_ADMIN_EMAIL_LABEL));
        listeners.put(CHILD_ADMIN_EMAIL_VALUE,
                new TextInitListener(null));

        // Holds one title listener, one static text listener, ten label listeners and ten text
        // listeners.
        return listeners;
    }

    /**
     * Before the view bean is displayed, do something. If an exception is
     * thrown, report the details.
     *
     * @param event object represents the display event fired by the view
     *        bean.
     */
    public final void beginDisplay(DisplayEvent event) {
        // The superclass display setup runs before the fields are filled.
        super.beginDisplay(event);

        // Now lets try to set the site contact information.
        try {
            // read the site contact information
            ContactInformation info =
                helper.getSiteProperties();
            // A null result is reported like a failed read, using a locally built exception, and
            // the early return leaves all value fields as they are.
            if (info == null) {
                reportRetrievalError(new Exception(
                "Administration Service failed to retrieve the site contact information."));
                return;
            }

            // Each of the ten value fields gets its matching ContactInformation property; the
            // order matches SITEPROPS_ENTRIES.
            setDisplayFieldValue(CHILD_CONTACT_VALUE, info.getContact());
            setDisplayFieldValue(CHILD_CUSTOMER_VALUE, info.getCustomer());
            setDisplayFieldValue(CHILD_NAME_VALUE, info.getSiteName());
            setDisplayFieldValue(CHILD_ADDR_VALUE, info.getSiteAddress());
            setDisplayFieldValue(CHILD_CITY_VALUE, info.getCity());
            setDisplayFieldValue(CHILD_STATE_VALUE, info.getState());
            setDisplayFieldValue(CHILD_ZIP_VALUE, info.getZip());
            setDisplayFieldValue(CHILD_COUNTRY_VALUE, info.getCountry());
            setDisplayFieldValue(CHILD_EMAIL_VALUE, info.getEmail());
            setDisplayFieldValue(CHILD_ADMIN_EMAIL_VALUE, info.getAdminEmail());
        } catch (AdministrationException ae) {
            // Read failures are reported as an inline alert and logged, not rethrown, so the page
            // still renders.
            reportRetrievalError(ae);
        } catch (RemoteException re) {
            reportRetrievalError(re);
        }
    }



    //--------------------------------------------------------------------------
    protected final void prepareModelInSourceView(String qcn) {
        // The debug flag follows isDebuggingOn on each call, so turning debugging off also
        // silences DEBUG here.
        DEBUG.setFlag(isDebuggingOn());
        DEBUG.debug("(" + qcn + ")");

        if (isDebuggingOn()) {
            snoopParameters();
        }
        HttpServletRequest req = getRequestContext().getRequest();
        // Posted names are the page name, a dot, and the field key, e.g. "SiteProps.Zip.Value".
        String prefix = PAGE_NAME + ".";
        String val = null;

        for (int i = 0; i < SITEPROPS_ENTRIES.length; i++) {
            val = req.getParameter(new StringBuffer()
                .append(prefix).append(SITEPROPS_ENTRIES[i]).toString());
            // A field missing from the request stores null under its key; performAction later
            // turns that null into an empty string.
            setUIRequestContextValue(SITEPROPS_ENTRIES[i], val);
        }
    }

    /**
     * Executes commands
     */
    protected final void performAction(String action) {
        // Checked only when assertions are enabled; otherwise a null action falls through to the
        // equals test below and returns.
        assert (action != null) : (
            "Action supplied to performAction is null");

        if (isDebuggingOn()) {
            DEBUG.setFlag(true);
            DEBUG.debug("(" + action + ")");
            snoopParameters();
        }

        HttpServletRequest req = getHttpRequest();
        // Don't save when the request is flagged with esm.fromBC=true.
        String fromBC = req.getParameter("esm.fromBC");
        
        // Stores only for the Save action, and skips even that when the request carries
        // esm.fromBC=true.
        if (!CHILD_PAGE_BUTTON_SAVE.equals(action)
                || "true".equals(fromBC)) {
            return;
        }

        try {
            ContactInformation info =
                new ContactInformation();
            // The scan stops at the first required field that is null or empty; the admin email is
            // not in NEED_COMPLETE_ENTRIES, so leaving it blank never sets complete to false.
            boolean complete = true;
            String prop = null;
            for (int i = 0; i < NEED_COMPLETE_ENTRIES.length; i++) {
                prop = getUIRequestContextValue(NEED_COMPLETE_ENTRIES[i]);
                if (prop == null || "".equals(prop)) {
                    complete = false;
                    break;
                }
            }

            // Each field, required or not, is copied with null replaced by "", so the stored
            // object never holds a null property.
            prop = getUIRequestContextValue(CHILD_CONTACT_VALUE);
            info.setContact(prop == null ? "" : prop);
            prop = getUIRequestContextValue(CHILD_CUSTOMER_VALUE);
            info.setCustomer(prop == null ? "" : prop);
            prop = getUIRequestContextValue(CHILD_NAME_VALUE);
            info.setSiteName(prop == null ? "" : prop);
            prop = getUIRequestContextValue(CHILD_ADDR_VALUE);
            info.setSiteAddress(prop == null ? "" : prop);
            prop = getUIRequestContextValue(CHILD_CITY_VALUE);
            info.setCity(prop == null ? "" : prop);
            prop = getUIRequestContextValue(CHILD_STATE_VALUE);
            info.setState(prop == null ? "" : prop);
            prop = getUIRequestContextValue(CHILD_ZIP_VALUE);
            info.setZip(prop == null ? "" : prop);
            prop = getUIRequestContextValue(CHILD_COUNTRY_VALUE);
            info.setCountry(prop == null ? "" : prop);
            prop = getUIRequestContextValue(CHILD_EMAIL_VALUE);
            info.setEmail(prop == null ? "" : prop);
            prop = getUIRequestContextValue(CHILD_ADMIN_EMAIL_VALUE);
            info.setAdminEmail(prop == null ? "" : prop);

            // An incomplete form only adds a warning; the partial information is still passed to
            // setSiteProperties below.
            if (!complete) {
                setInlineAlert("warning",
                    SITEPROPS_WARN_TITLE,
                    null,
                    SITEPROPS_WARN_MISSING_ENTRY_MSG, null);

            }
            // If beginDisplay runs later in this same request, it reads the values stored here.
            helper.setSiteProperties(info);
        } catch (AdministrationException ae) {
            // Store failures give the error alert and log entries instead of the warning path, and
            // are not rethrown.
            reportStoreError(ae);
        } catch (RemoteException re) {
            reportStoreError(re);
        }
    }


    /**
     * Shows the service-not-found alert and logs both the localized message and the stack trace.
     */
    void reportServiceException(ServiceException se) {
        setInlineAlert("error",
            "admin.error.svc_not_found.title",
            null,
            "admin.error.svc_not_found.msg", null);

        error("Administration Service Not Found", se.getLocalizedMessage());
        trace("Lookup Administration Service Failed", se);
    }

    /**
     * Shared by the null-result case and the two exception types in beginDisplay; each gets the
     * same alert and log lines.
     */
    void reportRetrievalError(Exception e) {
        setInlineAlert("error",
            SITEPROPS_ERROR_TITLE,
            null,
            SITEPROPS_ERROR_RETRIEVAL_MSG, null);

        error("Failed to retrieve site contact information", e.getLocalizedMessage());
        trace("Failed to retrieve site contact information", e);
    }

    /**
     * Mirrors reportRetrievalError but uses the store message, for failures in performAction.
     */
    void reportStoreError(Exception e) {
        setInlineAlert("error",
            SITEPROPS_ERROR_TITLE,
            null,
            SITEPROPS_ERROR_STORE_MSG, null);

        error("Failed to store site contact information", e.getLocalizedMessage());
        trace("Failed to store site contact information", e);
    }
}
