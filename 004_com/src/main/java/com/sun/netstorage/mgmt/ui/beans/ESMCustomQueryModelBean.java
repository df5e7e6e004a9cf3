/*
 * Backs a custom view editor whose table lists the columns of one query, one row per column name.
 * getSummaryTableLayout first settles the inherited uid. It uses the UID kept in the context under
 * customViewId, else one built from the first selected row for an existing view, else a new query
 * from createNewCustomQuery, which stores its UID under customViewId. The table has a single
 * sortable ColumnName column, filled from getQueryColumns by getRows, getPageNumber and
 * getNumRows. The other methods save, delete or rename the query and read or set its description
 * and default flag, through getQueryCriteria and dataHelper keyed by whatever uid holds.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.TableProviderException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/*
 * ESMCustomQueryModelBean.java
 *
 * Contains all the methods and services vendable for custom reports
 */

public class ESMCustomQueryModelBean extends ESMDataHelperModelBean {

    private boolean reportNameChanged = true;
    /**
     Constructor
    *
    */
    public ESMCustomQueryModelBean(FrameworkContext ctx)
    throws TableProviderException {
        super(ctx);

    }


    public TableLayout getSummaryTableLayout() throws ModelBeanException {

        /* Get the report name and UID, if it's there (we should
           have re-run the getSummaryTableLayout */
        uid = (UID)getPresentationTierContext().get("customViewId");

        if(uid == null) {
            // If the session UID is not there, the user is attempting to
            // edit an existing view
            Vector selectedRows =  getPresentationTierContext().getSelectedRowIdList();
            // A non-null selection means an existing view is being edited, and its first row id
            // goes into the UID. Unlike createNewCustomQuery, this UID is not stored under
            // customViewId, so each call rebuilds it from the selection.
            if(selectedRows != null) {
                System.out.println("*** Returned value: " + selectedRows.get(0).toString());
                // only the first selected item is used
                uid = new UID(
                    getPresentationTierContext().getSessionID(),
                    getPresentationTierContext().getCurrentPageName(),
                    2,
                    selectedRows.get(0).toString());

            } else {
                uid = createNewCustomQuery();
            }
        }

        //now set up the summary layout
        HashMap[] configDataMap = new HashMap[1];
        // Metadata for the single column, in the keys processSummaryTableLayout receives. The name
        // and label are both ColumnName, and the column is left-aligned, sortable and visible, and
        // not chartable, linkable or trendable; DATATYPE 9 is passed as given.
        configDataMap[0] = new HashMap();
        configDataMap[0].put("NAME", "ColumnName");
        configDataMap[0].put("DISPLAYNAME", "ColumnName");
        configDataMap[0].put("ALIGNMENT", "left");
        configDataMap[0].put("ISCHARTABLE", "F");
        configDataMap[0].put("IS_ENCRYPTED", "F");
        configDataMap[0].put("DATATYPE", new Integer(9));
        configDataMap[0].put("ISLINKABLE", "F");
        configDataMap[0].put("ISSORTABLE", "T");
        configDataMap[0].put("ISTRENDABLE", "F");
        configDataMap[0].put("ISVISIBLE", new Boolean(true));

        return processSummaryTableLayout(configDataMap);
    }

    /**
     * Gets the rows for the table
     * <p>
     * The business logic retrieves reports based on configuration parameters
     * set by the user.
     *
     * @return Page of rows for the table
     * @exception ModelBeanException error retrieving data
     */
    public Page getRows(int start, int numRows)
    throws ModelBeanException {
        RM_UIQuery qc = (RM_UIQuery)getQueryCriteria();
        Page page = new Page(1);

        System.out.println("***** Hitting getRows");

        try {
            // Column ids come in the table layout's order, and each one is turned into its column
            // object for the page.
            Collection collection = tableLayout.getColumnOrder();
            Object [] columns = getQueryColumns().toArray();
            ArrayList newList = new ArrayList();
            String colName;
            //some hard coded labeling has to be done for the columns right now
            for (Iterator i = collection.iterator(); i.hasNext(); ) {
                newList.add(tableLayout.getTableColumnByID((TableColumnID)i.next()));
            }

            page.setColumns(newList);

            // Each query column becomes one row whose ColumnName and ROW_ID are both the column's
            // text. For example, three query columns give three rows keyed by their own names.
            for (int i = 0; i < columns.length; i++) {
                page.appendRow();
                colName = columns[i].toString();

                System.out.println("Colname: " + colName);
                // Place in row
                page.setValue("ColumnName",colName);
                page.setValue("ROW_ID", colName);
            }

        } catch (Exception e) {
            // Any failure in building the page is logged and rethrown as a TableProviderException
            // carrying the cause.
            if (tracer.isSevere()) {
                tracer.severeESM(this,
                         "Error getting rows  for layout " + reportName, e);
            }
            System.err.println("Error getting page number  for layout " +
                        reportName + ":" + ": " + e.getMessage());
            throw new TableProviderException(e);
        }

        return page;
    }

    /**
     * Returns the whole list as one page by asking getRows for as many rows as there are query
     * columns.
     */
    public Page getPageNumber(int pageNumber) throws ModelBeanException {
        System.out.println("***** Hitting getPageNumber");

        // Do the default impl and return
        return getRows(0, getQueryColumns().size());
    }

    /**
     * The count equals the number of query columns, matching the rows getRows builds.
     */
    public int getNumRows() throws ModelBeanException {
        System.out.println("***** Hitting getPageSize");
        return getQueryColumns().size();
    }


    /**
     * Builds a UID with an empty name for this session and page, and labels it (Test Report) when
     * it carries no report name. It then has the data helper create the query and stores the UID
     * under customViewId.
     */
    public UID createNewCustomQuery() throws TableProviderException {
        uid =
        new UID(
            getPresentationTierContext().getSessionID(),
            getPresentationTierContext().getCurrentPageName(),
            2,
            "");
        if (uid.getReportName() == null)  {
            uid.setReportName("(Test Report)");
        }

        // Create the new Query
        try {
            // If creation fails, the error is logged and rethrown before the put below, so
            // customViewId stays unset.
            dataHelper.createNewQuery(uid);
        } catch (Exception e) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Unable to create new custom query", e);
            }
            throw new TableProviderException(e);
        }
        // Stored once the query is created, so later getSummaryTableLayout calls reuse this UID.
        getPresentationTierContext().put("customViewId",uid);
        return uid;
    }

    /**
     * A query with no columns is refused. The TableProviderException thrown for that case is
     * caught by the same handler, logged and wrapped once more.
     */
    public void saveCustomQuery() throws ModelBeanException {

        RM_UIQuery qc = (RM_UIQuery)getQueryCriteria();

        try {
            // if no columns were selected then do not save
            if(qc.getColumns().length == 0) {
                throw new TableProviderException("At least one column must be selected before saving this query.");
            }
            dataHelper.saveQuery(uid);
        } catch (Exception e) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Unable to save custom query", e);
            }
            throw new TableProviderException(e);
        }
    }

    /**
     * Deletes the query of the current uid; an ESMException is logged and replaced by a
     * TableProviderException that carries no cause.
     */
    public void deleteCustomQuery() throws ModelBeanException {
        RM_UIQuery qc = (RM_UIQuery)getQueryCriteria();
        try {
            // Now delete it
            dataHelper.deleteQuery(uid);
        } catch (ESMException e) {
            if (tracer.isSevere()) {
                tracer.severeESM(this,
                         "Unable to delete custom query", e);
            }
            throw new TableProviderException();
        }
    }

    public String getViewDescription() throws ModelBeanException {
        System.out.println("***** Hitting getViewDescription");
        // Reads the description straight from the query criteria of the current uid.
        RM_UIQuery qc = (RM_UIQuery)getQueryCriteria();
        return qc.getDescription();
    }

    /**
     * A setter failure is wrapped as a TableProviderException without logging.
     */
    public void setViewDescription(String desc) throws ModelBeanException {
        RM_UIQuery qc = (RM_UIQuery)getQueryCriteria();
        try {
            qc.setDescription(desc);
        } catch (Exception e) {
            throw new TableProviderException(e);
        }
    }

    /**
     * The factory and default flags are read from the same query criteria as the description.
     */
    public boolean getIsFactory() throws ModelBeanException {
        RM_UIQuery qc = (RM_UIQuery)getQueryCriteria();
        return qc.getFactoryReport();
    }

    public boolean getViewDefault() throws ModelBeanException {
        RM_UIQuery qc = (RM_UIQuery)getQueryCriteria();
        return qc.getDefaultQuery();
    }

    public void setViewDefault(boolean isDefault) throws ModelBeanException {
        RM_UIQuery qc = (RM_UIQuery)getQueryCriteria();
        try {
            // The default flag is passed to the criteria boxed as a Boolean.
            qc.setDefaultQuery(new Boolean(isDefault));
        } catch (Exception e) {
            throw new TableProviderException(e);
        }
    }

    public ArrayList getViewType() {
        return null;
    }

    /**
     * Report name and view name are one value: both go through dataHelper.setQueryName for the
     * current uid.
     */
    public void setReportName(String name) throws ModelBeanException {
        setViewName(name);
    }

    public void setViewName(String name) throws ModelBeanException {
        RM_UIQuery qc = (RM_UIQuery)getQueryCriteria();
        try {
            dataHelper.setQueryName(uid, name);
            // reportNameChanged is set only after the rename succeeds; a failure is logged with
            // the attempted name and rethrown.
            reportNameChanged = true;
        } catch (Exception e) {
            if (tracer.isSevere()) {
                tracer.severeESM(this,
                "Error setting report name to " + name, e);
            }
            throw new TableProviderException(e);
        }
    }

}
