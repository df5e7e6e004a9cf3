/*
 * Provides a paged, sortable report table whose rows come from the data helper. The layout call
 * builds a UID from the session, the current page, the report type and the report name, then sets
 * the page size and query on that UID. So setReportName and setReportType must be called before
 * getSummaryTableLayout for those values to take effect.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.OutOfBoundsException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.TableProviderException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PagingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SortingTableProvider;

public class ESMReportModelBean extends ESMDataHelperModelBean implements PagingTableProvider, SortingTableProvider {
    /**
     * Used when setReportType is never called.
     */
    protected int reportType = 2;

    public ESMReportModelBean(FrameworkContext ctx)
        throws TableProviderException {
        super(ctx);
    }

    public TableLayout getSummaryTableLayout() throws ModelBeanException {
         try {
            // With reportName still unset, the UID and query are built from whatever the inherited
            // field holds.
            uid = new UID(getPresentationTierContext().getSessionID(), getPresentationTierContext().getCurrentPageName(), reportType, reportName);
            // Pages hold 25 rows each.
            dataHelper.setPageSize(uid, 25);
            dataHelper.setQueryName(uid, reportName);
            tableLayout = processSummaryTableLayout(dataHelper.getConfigData(uid));
        } catch (InvalidUIDException idue) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Error getting table layout", idue);
            }
            throw new TableProviderException(idue);
        } catch (OutOfBoundsException oob) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Error setting the page size", oob);
            }
            throw new TableProviderException(oob);
        } catch (DelphiException de) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Delphi Error while getting table layout", de);
            }
            throw new TableProviderException(de);
        }

        return tableLayout;
    }

    public String getKeyColumn() {
        return keyColumn;
    }

    public void setKeyColumn(String str) {
        keyColumn = str;
    }

    public void setReportName(String name) throws TableProviderException {
        reportName = name;
    }

    public void setReportType(String type) {
        // A non-numeric value such as "abc" throws NumberFormatException, and reportType keeps its
        // old value.
        reportType = Integer.parseInt(type);
    }
}
