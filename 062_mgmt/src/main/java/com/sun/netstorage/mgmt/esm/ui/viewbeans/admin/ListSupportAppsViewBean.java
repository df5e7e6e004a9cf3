package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.ButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.Javascript;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 *  Lists the support applications and lets users remove, edit and
 *  create them.
 *
 *  The JSP page that this viewbean works with can be seen in
 * "/jsp/admin/ListSupportApps.jsp".
 *
 */
public final class ListSupportAppsViewBean extends SupportAppsViewBean
    implements SupportAppConstants {

    /**
     * The name of this page.
     */
    public static final String PAGE_NAME = "ListSupportApps";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/" + PAGE_NAME + ".jsp";

    public static final String CHILD_PAGE_TITLE = "ListSupportApps";
    public static final String CHILD_ACTION_TABLE = "ListSupportAppsTable";

    public static final String CHILD_NEW_BUTTON = "new.sap";

    private String targetPage;

    /**
     * Static field shared by all instances; getListeners builds its own model per call.
     */
    static CCPageTitleModel pageTitleModel = null;
    static String PAGE_TITLE_SPEC = "/jsp/admin/BasePageTitle.xml";

    static final String sccs_id = "%Z%%M% %I%     %E% SMI";


    // CONSTRUCTOR ==========================================================
    /**
     *  Create an instance of this class.
     */
    public ListSupportAppsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }


    // SUPPORT METHODS ======================================================
    /**
     *  Returns the report type of this view bean page.
     *
     *  @return <code>ReportType.SAP_SUMMARY</code>
     */
    protected ReportType getReportType() {
        return ReportType.SAP_SUMMARY;
    }

    /**
     *  Returns the init listeners of the page title, the action table
     *  and the new button.
     *
     *  @return the listeners keyed by child name.
     */
    protected final Map getListeners() {
        Map listeners = new HashMap();
        // The title model is loaded from PAGE_TITLE_SPEC on each call and needs a current request
        // context to reach the servlet context.
        CCPageTitleModel pageTitleModel = new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            PAGE_TITLE_SPEC);
        listeners.put(CHILD_PAGE_TITLE, new PageTitleInitListener(
            pageTitleModel));
        listeners.put(CHILD_ACTION_TABLE, new GenericTableInitListener(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/table/ListSupportAppsTable.xml", SAP_DATA_HELPER));
        listeners.put(CHILD_NEW_BUTTON, new ButtonInitListener());
        return listeners;
    }

    /**
     * <b><i>
     *  DO NOT CALL THIS METHOD, IT IS FROM SUPERCLASS
     * </i></b>
     *
     * Returns the page set after a failed row selection, otherwise the
     * determinant.
     */
    protected String setTargetPage(final HttpServletRequest request,
                                   final String determinant) {
        // targetPage is set only when a row-requiring action had no selection, sending the user
        // back to this list.
        if (this.targetPage != null) {
            return this.targetPage;
        } else {
            return determinant;
        }
    }

    /**
     *  <b><i>DO NOT CALL THIS METHOD, IT IS FROM SUPERCLASS</i></b>
     *
     *  If a new button is pressed, no row is needed.
     *
     *  For the remaining, try to retrieve the selected row.  If
     *  nothing is selected, we point the target back to this
     *  page and display a message.  Otherwise the selected application
     *  is removed, or the return page is set.
     */
    protected void prepareModelInSourceView(final String qualifiedChildName) {

        String action = getUIContextAction();

        // Get the action. The command does not have the .tag attribute.
        String command = ActionDescriptor.getCommand(action);
        // If command = null, we can just go to the next page.
        String appName = null;

        // Every command except "new" works on a selected row; only the first selected row is used.
        if ((command != null) && !("new".equals(command))) {
            try {
                appName = (getUIContextSelectedRows())[0];
            } catch (ArrayIndexOutOfBoundsException e) {
                // An empty selection leaves the user on this page with an info message naming the
                // command.
                targetPage = "ListSupportApps";
                saveInfoAlertInfo(getLocalizedMessage(
                    "null.selectedRow", new String[] {command}));
                return;
            }
        }

        if ("remove".equals(command)) {
            try {
                SAP_DATA_HELPER.delete(appName);
                saveInfoAlertInfo(getLocalizedMessage(
                    "success.supportApp.delete",
                    new String[] { getLocalizedMessage(appName)}));
            } catch (RemoteServiceException ase) {
                saveErrorAlertInfo(getLocalizedMessage(
                    "failure.supportApp.delete",
                    new String[] {getLocalizedMessage(appName)}), ase);
            } catch (ApplicationErrorException aee) {
                saveErrorAlertInfo(getLocalizedMessage(
                    "failure.supportApp.delete",
                    new String[] {getLocalizedMessage(appName)}), aee);
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                saveErrorAlertInfo(getLocalizedMessage(
                    "failure.supportApp.delete",
                    new String[] {getLocalizedMessage(appName)}), t);
            }
        } else if ("edit".equals(command)) {
            // Edit and new only record where to return; navigation itself follows the determinant.
            setUIRequestContextValue("returnPage", "ListSupportApps");

        } else if ("new".equals(command)) {
            setUIRequestContextValue("returnPage", "ListSupportApps");

        }
    }

    /**
     *  <b><i>DO NOT CALL THIS METHOD, IT IS FROM SUPERCLASS</i></b>
     *
     *  Loads the support applications and makes the popup confirmation
     *  box of the remove button appear properly.
     */
    protected void performAction(final String exception) {
        // Setting the application names
        SupportAppsDefaults.initSupportApps();
        // Loading all the SAP objects
        SAP_DATA_HELPER.fetchSapSummaries();

        // Display the result in an alert message block
        displayAlertInfo();

        // Confirm deletion extra html
        String removeTarget = "remove.sap";
        // The child name is built as table name, button target and "selected", e.g.
        // "ListSupportAppsTable.remove.sap.selected"; it must match the table XML or the cast and
        // lookup fail.
        String removeButtonName = CHILD_ACTION_TABLE + "." + removeTarget + "."
            + "selected";
        CCButton child =
            (CCButton)getChild(removeButtonName);
        // Adds the confirmation dialog script so a remove needs the user to confirm first.
        child.setExtraHtml(
            Javascript.getConfirmDeleteHtml("support.application",
                getLocale()));

    }
}
