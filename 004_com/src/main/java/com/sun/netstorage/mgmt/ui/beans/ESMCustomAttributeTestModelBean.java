package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.OutOfBoundsException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.TableProviderException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PagingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SortingTableProvider;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.util.Map;

/**
 * Table shown in the custom attribute test popup, listing assets of the stored type that match the
 * filters the populate page put in the context.
 */
public class ESMCustomAttributeTestModelBean
extends ESMReportModelBean
implements PagingTableProvider, SortingTableProvider, UIActionConstants {

    /*
     * Constructor
     */
    public ESMCustomAttributeTestModelBean(FrameworkContext ctx)
        throws TableProviderException {
        super(ctx);
    }

    /**
     * Creates a table layout based on the data retrieved from a report
     * metadata.
     *
     * @return Table layout
     * @exception ModelBeanException error getting table layout information
     */
    public TableLayout getSummaryTableLayout()
        throws ModelBeanException {
        try {
            String uidId = "";
            // Both context values are put there by the test branch of
            // ESMCustomAttributePopulateModelBean before the popup opens.
            String assetType = (String)ctx.get("assetType");
            uid = new UID(getPresentationTierContext().getSessionID(),
                getPresentationTierContext().getCurrentPageName(),
                assetType, 2);

            // Set up the QueryCriteria
            Map filterValues[] = (Map[])ctx.get("CustomAttributeTestFilters");
            // a filter names a column of the type's query by its alias: the criteria takes its attribute
            RM_Column[] columns = dataHelper.getQueryCriteria(uid).getColumns();
            // the criteria are kept for the session, page and type: an earlier Test's filters go
            dataHelper.getQueryCriteria(uid).clearFilters();
            // Every filter is joined with AND; the loop index becomes the filter position, so the
            // list order is kept.
            for(int x=0; x < filterValues.length; x++) {
                String column = (String)filterValues[x].get("filterColumn");
                for (int c = 0; c < columns.length; c++) {
                    if (column.equals(columns[c].getColumnAlias())) {
                        column = columns[c].getFQAttributeName();
                    }
                }
                String comparator = (String)filterValues[x].get("filterComparator");
                // a calculated value (a date's) comes as "calc:" and its SQL, as in CreateCustomViewJob
                if (comparator.startsWith("calc:")) {
                    dataHelper.getQueryCriteria(uid).addCalculatedFilter(column, x,
                        (String)filterValues[x].get("filterOperator"), comparator.substring("calc:".length()));
                } else
                // the filter index keeps the filters in order
                dataHelper.getQueryCriteria(uid).addFilter(
                    column,
                    x,
                    (String)filterValues[x].get("filterOperator"),
                    new String[]{comparator},
                    "AND",
                    "filter-name-not-used",
                    0);
            }
            // The popup shows 25 rows per page.
            dataHelper.setPageSize(uid, 25);
            tableLayout = processSummaryTableLayout(
                dataHelper.getConfigData(uid));
        } catch (InvalidUIDException iue) {
            if (tracer.isSevere()) {
                tracer.severeESM(this,
                    "Error getting table layout", iue);
            }
            throw new TableProviderException(iue);
        } catch (OutOfBoundsException oob) {
            if (tracer.isSevere()) {
                tracer.severeESM(this,
                    "Error setting the page size", oob);
            }
            throw new TableProviderException(oob);
        } catch (DelphiException de) {
            if (tracer.isSevere()) {
                tracer.severeESM(this,
                    "Delphi Error while getting table layout", de);
            }
            throw new TableProviderException(de);
        }

        return tableLayout;
    }

}
