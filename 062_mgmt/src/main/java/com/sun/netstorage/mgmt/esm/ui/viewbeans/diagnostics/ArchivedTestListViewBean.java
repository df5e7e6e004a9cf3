package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.HiddenField;
import com.sun.netstorage.mgmt.esm.ui.common.DiagnosticTestServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKLargeActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKLargeActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 *  ArchivedTestListViewBean
 *  It shows the list of the archived diagnostic tests.
 *
 *  $Revision: 1.7 $
 */
public class ArchivedTestListViewBean extends UIMastHeadViewBeanBase {

    /** Definition of page name */
    public static final String PAGE_NAME = "ArchivedTestList";

    /** Definition of page url */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/diagnostics/ArchivedTestList.jsp";

    /**
     * Holds the page number as a string, starting at "1".
     */
    private String currentPage = "1";
    // Properties of table VPD
    private Properties tableProperties = new Properties();
    private DiagnosticsDataHelper dataHelper = new DiagnosticsDataHelper();

    // definition child names
    public static final String CHILD_ARCHIVEDTESTLIST_TABLE =
        "ArchivedTestListTable";   // Table
    public static final String CHILD_CURRENTPAGE =
         "currentPage";

    // Maximum rows shown in the table
    public static final int MAX_ROWS = 25;

    /**
     * Built from the request context that is current when the view bean is created, so an instance
     * must be constructed while a request is in progress.
     */
    private RKLargeActionTableModel archivedTestListModel =
        new RKLargeActionTableModel(
            RequestManager.getRequestContext().getServletContext(),
            "/jsp/diagnostics/ArchivedTestListTable.xml");

    /** Revision control */
    public static final String sccs_id =
        "@(#)ArchivedTestListViewBean.java\t1.7 08/15/03 SMI";

    /**
     *  Constructor
     */
    public ArchivedTestListViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

    }

    /**
     * The column action values are set again each time a request context is attached, so they are
     * in place before any display.
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        initModel();

    }

    /**
     *   Register child views for this view bean.
     */
    protected void subRegisterChildren() {
        /* child of ArchivedTestListTable */
        registerChild(CHILD_ARCHIVEDTESTLIST_TABLE, RKLargeActionTable.class);

        /* Hidden field */
        registerChild(CHILD_CURRENTPAGE, HiddenField.class);

        /* registerChildren for model */
        archivedTestListModel.registerChildren(this);
    }

    /**
     * Create and return a view object for a given name. This method
     * is delegated from this view bean.
     *
     * <p/> This method must work with subRegisterChildren* methods.
     *
     * @param name of a view object to create
     * @return a view object with a specified name
     */
    protected View subCreateChild(String name) {
        // Children are matched in order: the hidden page field and the table first, then any child
        // the table model supports; an unknown name yields null.
        if (name.equals(CHILD_CURRENTPAGE))  {
            HiddenField child = new HiddenField(this, name, null);
            return child;

        } else if (name.equals(CHILD_ARCHIVEDTESTLIST_TABLE)) {
            RKLargeActionTable child =
                new RKLargeActionTable(this, archivedTestListModel,  name);
            return child;
        } else if (archivedTestListModel.isChildSupported(name)) {
            return archivedTestListModel.createChild(this, name);
        } else {
            return null;
        }
    }

    /**
     * Initialization of model,
     * add all parameters into the table
     */
    private void initModel() {
        // init the table
        archivedTestListModel.setActionValue("testName", "table.header.testName");
        archivedTestListModel.setActionValue("startTime", "table.header.startTime");
        archivedTestListModel.setActionValue("completionTime", "table.header.completionTime");
        archivedTestListModel.setActionValue("userName", "table.header.userName");
    }

    /**
      * Before display , do required check
      *  - populate table data
      * @param   DisplayEvent event
      */
    public void beginDisplay(DisplayEvent event)  {
        super.beginDisplay(event);

        // prepare the properties of table model
        prepareTableProperties();

        // The helper fills this list with row keys; if it throws, the list stays as far as it got
        // and those keys are still set on the model.
        ArrayList keys = new ArrayList();
        HttpServletRequest request = RequestManager.getRequestContext().getRequest();
        Locale locale  = request.getLocale();
        String userName = TestUtil.getLoginUser(request);
        // Set only when population finishes without an exception; the paging values below are
        // applied only in that case.
        boolean noEx = false;

        try {
            // Every failure is reported with the same internal error summary; the page still
            // renders with whatever keys were gathered.
            dataHelper.populateArchivedTestsTableModel(archivedTestListModel, locale, keys, tableProperties, userName);
            noEx = true;
        } catch (IllegalArgumentException iae) {
            setErrorAlert("summary.InternalError", iae);
        } catch (DiagnosticTestServiceException dtse) {
            setErrorAlert("summary.InternalError", dtse);
        } catch (Exception ex) {
            setErrorAlert("summary.InternalError", ex);
        }

        if (UIViewBeanBase.isDebuggingOn())
            System.out.println("get table keys number " + keys.size());

        // The model takes keys as a String array, so the list is copied into one of exactly its
        // size.
        String[] keysArr = new String[keys.size()];
        keys.toArray(keysArr);
        archivedTestListModel.setKeys(keysArr);

        // restore the currentPage value
        setDisplayFieldValue(CHILD_CURRENTPAGE, tableProperties.getProperty("currentPage"));

        // store properties of table to session
        setPageSessionAttribute(PAGE_NAME + "." + CHILD_ARCHIVEDTESTLIST_TABLE + "originalProp", tableProperties);

        // Paging values come from the table properties; each parse that fails keeps its default
        // (start row 1, 25 rows, page 1, 0 records) and the next one is still tried.
        if (noEx) {
            int orignialNumOfRows = archivedTestListModel.getNumRows();
            int startRowIndex = 0;
            // Index of the last row held by the model, zero based; with 10 rows this is 9, and
            // with no rows it is -1.
            int endRowIndex = startRowIndex +orignialNumOfRows -1;
            int startRow = 1;
            int maxRows = 25;
            int currentPageNum = 1;
            int numRows = 0;
            try {
                // The stored start row is zero based and the model's first row is one based, so a
                // stored "25" becomes row 26.
                startRow = (new Integer(tableProperties.getProperty("startRow"))).intValue() + 1;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                maxRows = (new Integer(tableProperties.getProperty("maxRows"))).intValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                currentPageNum = (new Integer(tableProperties.getProperty("currentPage"))).intValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                numRows = (new Integer(tableProperties.getProperty("recordNumber"))).intValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Last row shown, one based: start row 26 with 10 rows gives 36.
            int endRow = startRow + orignialNumOfRows -1;;
            System.out.println(startRowIndex + " " + endRowIndex + " " + startRow + " " + endRow + " " + maxRows + " " + currentPageNum + " " + numRows);

            // set the properties of the table model
            archivedTestListModel.setFirstRowIndex(startRowIndex);
            archivedTestListModel.setLastRowIndex(endRowIndex);
            archivedTestListModel.setFirstRow(startRow);
            archivedTestListModel.setLastRow(endRow);
            archivedTestListModel.setPage(currentPageNum);
            archivedTestListModel.setMaxRows(maxRows);
            archivedTestListModel.setNumRows(numRows);
        }
    }

    /**
      * Initial tableProperties if they are empty
      */
    private void prepareTableProperties() {
        //retrieve the old properties from the session
        Properties originalProps = (Properties) getPageSessionAttribute(PAGE_NAME + "." + CHILD_ARCHIVEDTESTLIST_TABLE + "originalProp");

        // Default sorting is set only when no properties were stored for this page earlier; later
        // displays reuse the stored sort.
        if (originalProps == null) {
            // default sorting field
            tableProperties.setProperty("PrimarySortNameHiddenField",
                    "startTimeStr");
            tableProperties.setProperty("PrimarySortOrderHiddenField",
                    "descending");
            archivedTestListModel.setPrimarySortName("startTimeStr");
            archivedTestListModel.setPrimarySortOrder("descending");
            // default sorting field
            tableProperties.setProperty("SecondarySortNameHiddenField",
                    "userNameStr");
            tableProperties.setProperty("SecondarySortOrderHiddenField",
                    "ascending");
            archivedTestListModel.setSecondarySortName("userNameStr");
            archivedTestListModel.setSecondarySortOrder("ascending");
        }

        // The common table information is read from the request after the defaults, combining the
        // stored properties with this request's values into tableProperties.
        HttpServletRequest request = RequestManager.getRequestContext().getRequest();

        // get common table events
        EventUtil.getCommonTableInfo(request, PAGE_NAME, CHILD_ARCHIVEDTESTLIST_TABLE, originalProps, tableProperties);
    }

}
