package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.StringUtil;
import com.sun.web.ui.model.CCPageTitleModel;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides the information displayed on SNMP subscription page.
 */

public final class SNMPViewBean extends UIMastHeadViewBeanBase
    implements AdminConstants{
    // page name for back navigation. 
    public static final String PAGE_NAME = "SNMP";

    // Default JSP
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/SNMP.jsp";

    // Child views   
    public static final String CHILD_PAGE_TITLE = "Snmp";
    public static final String CHILD_SNMP_SUBSCRIBER_TABLE = 
        "SnmpSubscriberTable";

    /**
     * Page title specification file for this page
     */
    static String PAGE_TITLE_SPEC = 
        "/jsp/admin/BasePageTitle.xml";

    /**
     * SNMP Subscribers Table spec.
     */
    static String SNMP_SUBSCRIBER_TABLE_SPEC = 
        "/jsp/admin/SNMPSubscriberTable.xml";

    /**
     * ================== keys for message resources mapping ==================
     */

    final static String SNMP_ERROR_TITLE = 
        "admin.snmp.error.title";

    /**
     * Inline message if any error occurs when trying to retrieve SNMP
     * subscribers information.
     */
    final static String SNMP_ERROR_RETRIEVAL_MSG = 
        "admin.snmp.error.retrieval.msg";


   /**
     * Inline message if any error occurs when trying to delete SNMP
     * subscribers information.
     */
    final static String SNMP_ERROR_DELETE_MSG = 
        "admin.snmp.error.delete.msg";
   
    /**
     * Inline warning message if no subscriber is selected when applicable
     */
    final static String SNMP_WARN_SUBSCRIBER_UNSELECTED_TITLE = 
        "admin.snmp.warn.subscription.unselected.title";

    /**
     * Inline warning message if no subscriber is selected when applicable
     */
    final static String SNMP_WARN_SUBSCRIBER_UNSELECTED_MSG = 
        "admin.snmp.warn.subscription.unselected.msg";

    /**
     * Inline warning message if clicked on an invalid subscriber entry
     * (like ESM_0)
     */
    final static String SNMP_WARN_MISSING_ENTRY_TITLE = 
    "admin.snmp.warn.missing.entry.title";

    /**
    * Inline warning message if clicked on an invalid subscriber entry
    */
    final static String SNMP_WARN_MISSING_ENTRY_MSG = 
        "admin.snmp.warn.missing.entry.msg";

    /**
     * Inline warning message if more than one subscriber is selected when
     * modify button selected
     */
    final static String SNMP_WARN_MULTISELECTION_NOTALLOWED_TITLE = 
        "admin.snmp.warn.multiselection.notallowed.title";

    /**
     * Inline warning message if more than one subscriber is selected when
     * modify button selected
     */
    final static String SNMP_WARN_MULTISELECTION_NOTALLOWED_MSG = 
        "admin.snmp.warn.multiselection.notallowed.msg";

    final static String SUBSCRIBER_DELETE = "SnmpSubscriberTable.Delete.selected";
    final static String SUBSCRIBER_MODIFY = "SnmpSubscriberTable.Modify.selected";
    final static List ACTION = new ArrayList();

    static {
        // the button name is a composite of the following form:
        // component name.event name.(button name/image name).
        ACTION.add(SUBSCRIBER_DELETE);
        ACTION.add(SUBSCRIBER_MODIFY);
    }

    // ivars
    boolean subscriberUnselected = false;
    boolean tooManySubscribers = false;
    SNMPDataHelper helper = null;


    /**
     * SCCS version id.
     */
    static final String sccs_id =
        "@(#)SNMPViewBean.java 1.16	 03/06/12 SMI";

    /**
     * Constructor.
     */
    public SNMPViewBean () {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Binds the listeners (initializers) to the children component. This will
     * be executed every time after the passed model in the page</>Menu.xml file
     * has been processed. The models for the children views have been
     * initialized at this stage. Please do not override any of the child
     * fields programmatically, the framework will handle that.
     *
     * @return Map of listeners created
     */
    protected final Map getListeners() {
        Map listeners = new HashMap();
        NotificationService svc = null;

        // look up the notification service
        try {
            // Resolves the service class once and caches it in the static field, so later calls
            // reuse the loaded Class; lookupClass throws NoClassDefFoundError rather than a
            // checked exception if the class is absent.
            svc =
                (NotificationService)
                    ServiceLocator.getService(notificationServiceClass == null ?
                        (notificationServiceClass = lookupClass(
                            "com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService")) :
                        notificationServiceClass);
        } catch (ServiceException se) {
           // When the lookup fails, svc stays null and the helper below is still built with it;
           // the page then shows the service-not-found alert instead of aborting getListeners.
           reportServiceException(se);
        }

        // The helper is replaced on every getListeners call, so the table data below and the later
        // populateData calls use the helper from the most recent call.
        this.helper = new SNMPDataHelper(this,
                                         svc,
                                         getRequestContext().getRequest().getLocale());

        // The listener is bound to this request's own model.
        CCPageTitleModel model = new CCPageTitleModel(
                RequestManager.getRequestContext().
                        getServletContext(), PAGE_TITLE_SPEC);

        listeners.put(CHILD_PAGE_TITLE, new PageTitleInitListener(model));
        // The table listener receives the subscriber list taken from the helper at this point; the
        // list is read here, before populateData runs in beginUIDisplay.
        listeners.put(CHILD_SNMP_SUBSCRIBER_TABLE, new GenericTableInitListener(
	        	    RequestManager.getRequestContext().
                                getServletContext(), SNMP_SUBSCRIBER_TABLE_SPEC, helper.getSnmpSubscribers()));

        return listeners;
    }

    /**
     * Called there's a page operation request such as refreshing the page. Set
     * up the proper debugging flag and prints request.
     */
    public final void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);

        // initialize the static DEBUG flag for this bean         
        DEBUG.setFlag(isDebuggingOn());
        
        if (isDebuggingOn()) {
            snoopParameters();
        }

        // These flags are set only by the Delete and Modify handling in beginUIDisplay, which must
        // run before this method for the warnings to show.
        if (subscriberUnselected) {
            setInlineAlert("warning", SNMP_WARN_SUBSCRIBER_UNSELECTED_TITLE, null,
                SNMP_WARN_SUBSCRIBER_UNSELECTED_MSG, null);
        }
        // Set when Modify has more than one selected row; a single selection does not raise the
        // multi-selection warning.
        if (tooManySubscribers) {
            setInlineAlert("warning", SNMP_WARN_MULTISELECTION_NOTALLOWED_TITLE, null,
                SNMP_WARN_MULTISELECTION_NOTALLOWED_MSG, null);
        }
       
    }

    /**
     * This method is called when a request is made on not on a specific view
     * Button or Hyperlink action. It will be loading the Data into the View beans.
     *
     * @param action The button action indication
     */
    protected final void beginUIDisplay(String action) {
        assert action != null : "Action supplied to beginUIDisplay is null";
        
        // initialize the static DEBUG flag for this bean
        if (UIViewBeanBase.isDebuggingOn()) {
            DEBUG.setFlag(true);
            DEBUG.debug("("+action+")");
            snoopParameters();
        }
        // get data from request

        HttpServletRequest req = UIViewBeanBase.getHttpRequest();
        String fromBC = req.getParameter("esm.fromBC");
        // A request marked esm.fromBC as "true" skips the button handling even if the action names
        // a button, so the page only reloads its data.
        if (ACTION.contains(action) && !"true".equals(fromBC)) {
            // Determine which button was clicked
            if (SUBSCRIBER_DELETE.equals(action)) {
                // check if no subscriber is selected
                String[] rowIds = getUIContextSelectedRows();
                // no subscribers?
                if (rowIds == null || rowIds.length == 0) {
                    this.subscriberUnselected = true;
                } else {
                    // The joined row IDs serve only the trace message; for rows "3" and "7" it
                    // reads "3, 7".
                    String rid = StringUtil.concatenate(rowIds, ", ");
                    trace("Delete SNMP Subscriptions Requested.", "Contracts with IDs " +
                            rid + " are about to be removed.");
                    // Each row is removed on its own, so a bad ID or a failed removal is reported
                    // and the loop goes on with the remaining rows.
                    for (int i = 0; i < rowIds.length; i++) {
                    	try {
                            // Row IDs are expected to be numeric contract IDs; a non-numeric row
                            // is logged and skipped without an inline alert.
                            long contractId = Long.parseLong(rowIds[i]);
                            helper.removeSubscription(contractId);
                        } catch (NumberFormatException e) {
                            // this cannot be
                            error("Invalid Type of Contract ID", "Contract ID represented in " +
                                "SNMP subscriber table is not in number format.");
                        } catch (ContractSpecificationException ce) {
                             reportDeleteError(ce);
                        } catch (RemoteException re) {
                             reportDeleteError(re);
                        }
                    }
                    // This trace is logged even when some removals above failed.
                    trace("SNMP Subscriptions Deleted.", "Specified contracts have been removed.");
                }
            } else if (SUBSCRIBER_MODIFY.equals(action)) {
                // check if no subscriber is selected
                String[] rowIds = getUIContextSelectedRows();
                // no subscribers?
                if (rowIds == null || rowIds.length == 0) {
                    this.subscriberUnselected = true;
                } else if (rowIds.length > 1) {
                    // more than one selection: raise the multi-selection warning
                    this.tooManySubscribers = true;
                }
            }
            // Reloads after the button handling so the table reflects any deleted subscriptions.
            populateData();
       // Populate the data if no button is pressed.
        } else {
            populateData();
        }
    }

    /**
     * Populate the data
     */
    void populateData() {
        try {
            // If the service lookup failed, helper holds a null service; what happens then depends
            // on SNMPDataHelper.
            helper.populateData();
        } catch (ContractSpecificationException ce) {
            reportRetrievalError(ce);
        } catch (RemoteException re) {
            reportRetrievalError(re);
        }
    }

    /**
     * Report service locating error
     * @param se service exception
     */
    void reportServiceException(ServiceException se) {
        // Every report method sets an inline alert and then logs; a later alert in the same
        // request may replace an earlier one, depending on setInlineAlert.
        setInlineAlert("error", "admin.error.svc_not_found.title",
            null, "admin.error.svc_not_found.msg",
            null);
        error("Notification Service Not Found",
            se.getLocalizedMessage());
        trace("Lookup Notification Service Failed", se);
    }

    /**
     * Report subscription retrieval error.
     * @param e exception
     */
    void reportRetrievalError(Exception e) {
        setInlineAlert("error", SNMP_ERROR_TITLE, null,
            SNMP_ERROR_RETRIEVAL_MSG, null);
        error("Failed to retrieve SNMP notification subscription",
            e.getLocalizedMessage());
        trace("Failed to retrieve SNMP notification subscription", e);
    }

    /**
     * Report subscription deletion error
     * @param e exception
     */
    void reportDeleteError(Exception e) {
        setInlineAlert("error", SNMP_ERROR_TITLE, null,
            SNMP_ERROR_DELETE_MSG, null);
        error("Failed to delete SNMP notification subscription",
            e.getLocalizedMessage());
        trace("Failed to delete SNMP notification subscription", e);
    }

      /**
     * Loads the named class, failing with <code>NoClassDefFoundError</code>
     * if it cannot be found.
     */
    static Class lookupClass(String className) {
        try {
            // Uses the class loader of this class for the lookup, as the single-argument
            // Class.forName does.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * snmpViewBeanClass is declared next to notificationServiceClass but is never assigned in this
     * class.
     */
    static Class notificationServiceClass, snmpViewBeanClass;
}
