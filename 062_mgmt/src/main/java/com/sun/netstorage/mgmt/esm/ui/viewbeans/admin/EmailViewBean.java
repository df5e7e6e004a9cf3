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

public final class EmailViewBean extends UIMastHeadViewBeanBase
    implements AdminConstants {

    // for the page itself
    public static final String PAGE_NAME = "Email";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/Email.jsp";
    public static final String CHILD_PAGE_TITLE = "Email";
    public static final String CHILD_EMAIL_SUBSCRIBER_TABLE =
        "EmailSubscriberTable";
    static final String PAGE_TITLE_SPEC = "/jsp/admin/BasePageTitle.xml";
    static final String EMAIL_SUBSCRIBER_TABLE_SPEC =
        "/jsp/admin/EmailSubscriberTable.xml";

    // what to display when the subscriptions can not be retrieved
    static final String EMAIL_ERROR_TITLE = "admin.email.error.title";
    static final String EMAIL_ERROR_RETRIEVAL_MSG =
        "admin.email.error.retrieval.msg";

    static final String EMAIL_ERROR_DELETE_MSG =
        "admin.email.error.delete.msg";

    static final String EMAIL_WARN_SUBSCRIBER_UNSELECTED_TITLE =
        "admin.email.warn.subscription.unselected.title";

    static final String EMAIL_WARN_SUBSCRIBER_UNSELECTED_MSG =
        "admin.email.warn.subscription.unselected.msg";

    static final String EMAIL_WARN_MISSING_ENTRY_TITLE =
        "admin.email.warn.missing.entry.title";

    static final String EMAIL_WARN_MISSING_ENTRY_MSG =
        "admin.email.warn.missing.entry.msg";

    static final String EMAIL_WARN_MULTISELECTION_NOTALLOWED_TITLE =
        "admin.email.warn.multiselection.notallowed.title";

    static final String EMAIL_WARN_MULTISELECTION_NOTALLOWED_MSG =
        "admin.email.warn.multiselection.notallowed.msg";

    // for the email subscription table
    static final String SUBSCRIBER_DELETE = 
        "EmailSubscriberTable.Delete.selected";
    static final String SUBSCRIBER_MODIFY = 
        "EmailSubscriberTable.Modify.selected";
    /**
     * Only these two table actions are handled on their own; any other action just reloads the
     * data.
     */
    static final List ACTION = new ArrayList();
    static {
        ACTION.add(SUBSCRIBER_DELETE);
        ACTION.add(SUBSCRIBER_MODIFY);
    }

    // warning flags set by the table actions
    boolean subscriberUnselected = false;
    /**
     * Set when Modify is pressed with more than one row selected, so beginDisplay shows the
     * multiselection warning.
     */
    boolean tooManySubscribers = false;

    // a reference to the helper
    EmailDataHelper helper = null;

	static final String sccs_id = "@(#)EmailViewBean.java 1.18" +
            "    03/06/12 SMI";

    //---------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------
    public EmailViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    //---------------------------------------------------------------------
    // EventProcessor
    //---------------------------------------------------------------------
    /**
     * This method registers a set of initialization listeners of JATO event
     * being triggered with the right capability and its correspond model.
     */
    protected final Map getListeners() {
        // Runs before the table is built, so the helper and its subscriber table exist before the
        // listeners take them.
        Map listeners = new HashMap();
        NotificationService svc = null;

        try {
            svc = (NotificationService)ServiceLocator.getService(NotificationService.class);
        } catch (ServiceException se) {
            // On lookup failure svc stays null and the helper is still created; its methods then
            // return null, false or nothing.
            reportServiceException(se);
        }
        helper = new EmailDataHelper(this, svc,
            getRequestContext().getRequest().getLocale());

        // The listener is bound to this request's own title model.
        CCPageTitleModel model = new CCPageTitleModel(
            RequestManager.getRequestContext().
                getServletContext(),
            PAGE_TITLE_SPEC);
        listeners.put(CHILD_PAGE_TITLE,
            new PageTitleInitListener(model));
        listeners.put(CHILD_EMAIL_SUBSCRIBER_TABLE,
            new GenericTableInitListener(RequestManager.getRequestContext().
                getServletContext(), EMAIL_SUBSCRIBER_TABLE_SPEC,
                helper.getEmailSubscribers()));

        return listeners;
    }


    //---------------------------------------------------------------------
    // ViewCallback
    //---------------------------------------------------------------------

    /**
     * Preparing the page for displaying. Warnings are issued when an action
     * was requested without a selected row or with multiple selections.
     */
    public final void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);

        // Both flags are checked on their own, so each set flag adds its own alert.
        if (subscriberUnselected) {
            setInlineAlert("warning",
                "admin.email.warn.subscription.unselected.title",
                null,
                "admin.email.warn.subscription.unselected.msg",
                null);
        }

        if (tooManySubscribers) {
            setInlineAlert("warning",
                "admin.email.warn.multiselection.notallowed.title",
                null,
                "admin.email.warn.multiselection.notallowed.msg",
                null);
        }
    }

    /**
     * This methods performs the following subtasks:
     *  <li> figure out which button is clicked.
     *  <li> click Modify button with multiple selected rows in the Email subscriber
     *  table to raise the multiselection warning.
     *  <li> click Delete button to remove an alarm Subscription from selected
     *  row in email subscriber table
     *  <li> reload the subscriber data for the current Page.
     *
     */
    protected final void performAction(String action) {

        assert(action != null):
            "Action supplied to performAction is null";

        if (UIViewBeanBase.isDebuggingOn()) {
            DEBUG.setFlag(true);
            DEBUG.debug("("+action+")");
            snoopParameters();
        }

        HttpServletRequest req = getHttpRequest();
        String fromBC = req.getParameter("esm.fromBC");

        // When esm.fromBC is "true" the table actions are skipped and only the data is reloaded.
        if (ACTION.contains(action) && !"true".equals(fromBC)) {
            if (SUBSCRIBER_DELETE.equals(action)) {
                String[] rowIds = getUIContextSelectedRows();
                if (rowIds == null || rowIds.length == 0) {
                    // the Delete button is being clicked with
                    // <b>NO</b> selected row
                    subscriberUnselected = true;
                } else {
                    // delete specified rows
                    String rid = StringUtil.concatenate(rowIds, ", ");
                    trace("Delete Email Subscriptions Requested.",
                        "Contracts with IDs " + rid + " are about to be "
                        + "removed.");
                    // Each row is removed on its own; a bad ID or failed removal is reported and
                    // the loop goes on with the next row.
                    for (int i = 0; i < rowIds.length; i++) {
                        try {
                            long contractId = Long.parseLong(rowIds[i]);
                            // The result is ignored, so IDs of other notifier kinds or unknown
                            // contracts pass without notice.
                            helper.removeSubscription(contractId);
                        } catch (NumberFormatException e) {
                            // error condition
                            error("Invalid Type of Contract ID",
                                "Contract ID represented in Email subscriber "
                                + "table is not in number format.");
                        } catch (ContractSpecificationException ce) {
                            reportDeleteError(ce);
                        } catch (RemoteException re) {
                            reportDeleteError(re);
                        }
                    }
                    // This trace is written even when some removals failed.
                    trace("Email Subscriptions Deleted.",
                        "Specified contracts have been removed.");
                }
            } else if (SUBSCRIBER_MODIFY.equals(action)) {
                String[] rowIds = getUIContextSelectedRows();
                if (rowIds == null || rowIds.length == 0) {
                    // the Modify button is being clicked with
                    // <b>NO</b> selected row
                    subscriberUnselected = true;
                } else if (rowIds.length > 1) {
                    // Only a selection of more than one row sets this flag.
                    tooManySubscribers = true;
                }
            }
            // Reload after the action so the table shows the state after the deletions.
            populateData();
        } else {
            populateData();
        }
    }

    /**
     * Retrieves email subscription data and update the data model
     * for the Resource Table.
     */
    void populateData() {
        try {
            // Errors are shown as an inline alert and logged instead of passed on, so the page
            // still renders.
            helper.populateData();
        } catch (ContractSpecificationException ce) {
            reportRetrievalError(ce);
        } catch (RemoteException re) {
            reportRetrievalError(re);
        }
    }

    /**
     * This method reports service not found to user/admin and write exception
     * dump to log.
     */
    void reportServiceException(ServiceException se) {
        // UI action
        setInlineAlert("error", "admin.error.svc_not_found.title", null,
            "admin.error.svc_not_found.msg", null);

        error("Notification Service Not Found",
            se.getLocalizedMessage());

        trace("Lookup Notification Service Failed", se);
    }

    /**
     * If retrieval is not successful, we got an exception. In such case, this
     * method displays a helpful warning dialog to indicate the retrieval
     * failure.
     */
    void reportRetrievalError(Exception e) {
        setInlineAlert("error",
            EMAIL_ERROR_TITLE,
            null,
            EMAIL_ERROR_RETRIEVAL_MSG,
            null);

        error("Failed to retrieve Email notification subscription",
            e.getLocalizedMessage());

        trace("Failed to retrieve Email notification subscription", e);
    }

    /**
     * Reports the failure to delete an e-mail subscription to the user
     * and the log.
     */
    void reportDeleteError(Exception e) {
        setInlineAlert("error",
            EMAIL_ERROR_TITLE,
            null,
            EMAIL_ERROR_DELETE_MSG,
            null);

        error("Failed to delete Email notification subscription",
            e.getLocalizedMessage());

        trace("Failed to delete Email notification subscription", e);
    }
}
