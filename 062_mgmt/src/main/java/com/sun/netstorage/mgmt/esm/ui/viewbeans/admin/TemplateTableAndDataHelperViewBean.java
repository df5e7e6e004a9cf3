package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.Javascript;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.view.html.CCButton;

import java.util.HashMap;
import java.util.Map;

/**
 *  View of the Admin TemplateTableAndDataHelper tab
 */
public final class TemplateTableAndDataHelperViewBean
    extends UIMastHeadViewBeanBase {

    //
    // Constants
    //

    public static final String PAGE_NAME = "TemplateTableAndDataHelper";    // NOI18N
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/TemplateTableAndDataHelper.jsp";    // NOI18N

    // Child Names
    /* CHILD VIEW:  TemplateTableAndDataHelperTable*/
    public static final String CHILD_ACTION_TABLE =
        "TemplateTableAndDataHelperTable";    // NOI18N
    public static final String XML_TABLE_FILENAME =
        "/xml/table/TemplateTableAndDataHelperTable.xml";    // NOI18N

    public static final String REMOVE_TARGET =
        "remove.template";    // NOI18N

    /**
     * Child-relative name used with getChild:
     * "TemplateTableAndDataHelperTable.remove.template.selected".
     */
    public static final String REMOVE_BUTTON =
        CHILD_ACTION_TABLE + "." + REMOVE_TARGET + ".selected";    // NOI18N

    /**
     * Fully qualified name, page name first:
     * "TemplateTableAndDataHelper.TemplateTableAndDataHelperTable".
     */
    public static final String FULL_TABLE_NAME =
        TemplateTableAndDataHelperViewBean.PAGE_NAME + "."  // NOI18N
        + TemplateTableAndDataHelperViewBean.CHILD_ACTION_TABLE;    // NOI18N

    public static final String REMOVE_BUTTON_NAME =
        FULL_TABLE_NAME + "." + REMOVE_TARGET
        + ".selected";    // NOI18N


    //@beanInfo:preserve
    static final String sccs_id =
        "@(#)TemplateTableAndDataHelperViewBean.java 1.2     03/09/22 SMI";


    //
    //  Variables
    //

    protected TemplateDataHelper TEMPLATE_DATA_HELPER =
        new TemplateDataHelper(getLocale());

    //
    //  Constructor
    //

    public TemplateTableAndDataHelperViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Override to provide listeners that fire on initial display of a table.
     */
    protected final Map getListeners() {
        // Listen for when the table view is told to set any property values or bind to
        // any model data.  More specifically, an init listener is notified when a view
        // function is invoked (e.g. reset() or restoreState()) after the table
        // is constructed (the Java object constructor call).

        Map listeners =
            new HashMap();
        // The table listener is keyed by the child name and shares TEMPLATE_DATA_HELPER, so rows
        // fetched in performAction are the ones it binds.
        listeners.put(CHILD_ACTION_TABLE,
                      new GenericTableInitListener(
                          RequestManager.getRequestContext().getServletContext(),
                          XML_TABLE_FILENAME, TEMPLATE_DATA_HELPER));
        return listeners;
    }

    protected void performAction(String event) {
        // Load the support application rows for the table
        TEMPLATE_DATA_HELPER.fetchSapSummaries();

        displayAlertInfo();

        // Add delete confirmation HTML
        CCButton child =
            (CCButton)getChild(REMOVE_BUTTON);
        // The remove button gets a delete confirmation prompt built for the current locale.
        child.setExtraHtml(Javascript.getConfirmDeleteHtml("support.application", getLocale()));
    }

    /**
     *  Called by the precom handler for all source views.
     *  Handles all actions that were deferred to this view.
     */
    protected void prepareModelInSourceView(String view) {

        String action = getUIContextAction();
        String event = ActionDescriptor.getCommand(action);
        String appName = null;

        if (null != event) {
            try {
                // No selected row makes index 0 throw; the user gets an info alert naming the
                // command, and the return skips clearUIRequestContext.
                appName = getUIContextSelectedRows()[0];
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                saveInfoAlertInfo(
                    getLocalizedMessage(
                        "null.selectedRow",    // NOI18N
                        new String[] { event }));
                return;
            }
        }

        if ("remove".equals(event)) {    // NOI18N
            try {
                TEMPLATE_DATA_HELPER.delete(appName);

                saveInfoAlertInfo(getLocalizedMessage(
                                      "success.supportApp.delete",    // NOI18N
                                      new String[] {
                                          getLocalizedMessage(appName) }));
            } catch (RemoteServiceException ase) {
                saveErrorAlertInfo(getLocalizedMessage(
                                       "failure.supportApp.delete",    // NOI18N
                                       new String[] {
                                           getLocalizedMessage(appName) }),
                                   ase);

            } catch (ApplicationErrorException aee) {
                saveErrorAlertInfo(getLocalizedMessage(
                                       "failure.supportApp.delete",    // NOI18N
                                       new String[] {
                                           getLocalizedMessage(appName) }),
                                   aee);

            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                // Any other failure is reported as the same delete-failure alert instead of
                // escaping the request.
                saveErrorAlertInfo(getLocalizedMessage(
                                       "failure.supportApp.delete",    // NOI18N
                                       new String[] {
                                           getLocalizedMessage(appName) }),
                                   t);
            }
        }

        // Runs after a remove attempt or when no command is set, so a handled action is not
        // processed again.
        clearUIRequestContext();

    }
}
