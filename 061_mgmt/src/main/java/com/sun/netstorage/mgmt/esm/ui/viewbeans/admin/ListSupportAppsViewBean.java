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
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * ListSupportAppsViewBean.java The default page and action handler for the
 * ListSupportApplications page. Uses SAP_DATA_HELPER to fetch
 * support application summaries.
 */
public final class ListSupportAppsViewBean extends SupportAppsViewBean
        implements SupportAppConstants {

    // Constants
    public static final String PAGE_NAME = "ListSupportApps";

    public static final String DEFAULT_DISPLAY_URL = 
        "/jsp/admin/ListSupportApps.jsp";

    // List Support Applications page title
    public static final String CHILD_PAGE_TITLE = "ListSupportApps";

    public static final String CHILD_ACTION_TABLE =
        "ListSupportAppsTable";

    public static final String CHILD_NEW_BUTTON = 
        "new.sap";

    // Page Title
    static String PAGE_TITLE_SPEC = "/jsp/admin/BasePageTitle.xml";

    // set by handleRequest when no row is selected
    private String targetPage;

    // SCCS_ID
    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    /**
     * ListSupportAppsViewBean constructor comment.
     */
    public ListSupportAppsViewBean() {

        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

    }

    /**
     * returns the report for this table 
     */
    protected ReportType getReportType() {

        return ReportType.SAP_SUMMARY;

    }

    /**
     * Call back method for this view to register the 
     * list of all CCEventListeners associated with its
     * children
     */
    protected final java.util.Map getListeners() {

        Map listeners = new HashMap();

        // init page title
        CCPageTitleModel model = 
            new CCPageTitleModel(RequestManager.getRequestContext()
                                 .getServletContext(), PAGE_TITLE_SPEC);

        listeners.put(CHILD_PAGE_TITLE, 
                      new PageTitleInitListener(model));
                       

        // Include the generic table xml here
        listeners.put(CHILD_ACTION_TABLE, 
                      new GenericTableInitListener(
                          RequestManager.getRequestContext()
                                            .getServletContext(), 
                          "/xml/table/ListSupportAppsTable.xml", 
                          SAP_DATA_HELPER));

        // New button primarily used in the global actions
        // menu (no necessarily table rows seclected)
        listeners.put(CHILD_NEW_BUTTON, 
                      new ButtonInitListener());

        return listeners;
    }

    /**
     * Overrided to specify if the page forward should be interrupted and be
     * redirected to some other page.
     *
     * @param request instance of the servlet reqeust 
     * @param determinant the logical URL
     * @return the string that has be set to the redirect to URL in the
     * response
     */
    protected String setTargetPage(HttpServletRequest request, 
                                   String determinant) {

        if (targetPage != null) {
            return targetPage;
        }

        return determinant;

    }

    /**
     * ListSupportAppsViewBean.handleRequest
     *
     * Handles the table command (new, edit or remove) chosen by the user.
     *
     * @param invokedView the invoked child view.
     */
    protected void handleRequest(String invokedView) {

        String action = getUIContextAction();
        String command = ActionDescriptor.getCommand(action);

        // Get the SUPPORT APP name from the selected row
        String appName = null;

        if (command != null && !"new".equals(command)) {
            try {

                appName = getUIContextSelectedRows()[0];
                // this will only ever have one value

            } catch (ArrayIndexOutOfBoundsException aioobe) {

                // no selected row
                targetPage = "ListSupportApps";
                saveInfoAlertInfo(UIViewBeanBase.getLocalizedMessage(
                                           "null.selectedRow", 
                                           new String[]{command}));
                return;

            }
            
        }

        // Condition on command
        if ("remove".equals(command)) {

            try {

                SAP_DATA_HELPER.delete(appName);

                saveInfoAlertInfo(UIViewBeanBase.getLocalizedMessage(
                                            "success.supportApp.delete", 
                                            new String[]{
                                            UIViewBeanBase
                                            .getLocalizedMessage(appName)}));

            } catch(RemoteServiceException ase) {

                saveErrorAlertInfo(UIViewBeanBase.getLocalizedMessage(
                                            "failure.supportApp.delete", 
                                            new String[]{
                                            UIViewBeanBase
                                            .getLocalizedMessage(appName)}), 
                                            ase);

            } catch (ApplicationErrorException aee) {

                saveErrorAlertInfo(UIViewBeanBase.getLocalizedMessage(
                                            "failure.supportApp.delete", 
                                            new String[]{
                                            UIViewBeanBase
                                            .getLocalizedMessage(appName)}), 
                                            aee);

            } catch (ThreadDeath td) {

                // ThreadDeath must be rethrown
                throw td;

            } catch (Throwable t) {

                saveErrorAlertInfo(UIViewBeanBase.getLocalizedMessage(
                                            "failure.supportApp.delete", 
                                            new String[]{
                                            UIViewBeanBase
                                            .getLocalizedMessage(appName)}), 
                                            t);

            }
            
            

        } else if ("edit".equals(command)) {

            // set the context attributes
            setUIRequestContextValue("returnPage", "ListSupportApps");

        } else if ("new".equals(command)) {

            // set the context attributes
            setUIRequestContextValue("returnPage", "ListSupportApps");

        }

    } // end of handleRequest() method

    /**
     * Initialize the page model
     */
    protected void beginUIDisplay(String action) {

        // initialize additional supported apps if not created
        SupportAppsDefaults.initSupportApps();
        
        // fetch the support application summaries
        SAP_DATA_HELPER.fetchSapSummaries();

        displayAlertInfo();

        // ask for confirmation before removing via ExtraHTML

        String removeTarget = "remove.sap";

        String removeButtonName = CHILD_ACTION_TABLE 
            + "." + removeTarget + "." + "selected";

        String noun = "support.application";
        CCButton child = (CCButton)getChild(removeButtonName);
        child.setExtraHtml(Javascript.getConfirmDeleteHtml(noun, getLocale()));

    } // end of beginUIDisplay() method

} // end of ListSupportApps class
