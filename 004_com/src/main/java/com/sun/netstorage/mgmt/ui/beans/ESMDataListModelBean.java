package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.TableProviderException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PagingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SortingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.util.Enumeration;
import java.util.Map;

/**
 * List page for a "see more" column, reusing the report machinery with a report name built from
 * the clicked column.
 */
public class ESMDataListModelBean extends ESMReportModelBean implements PagingTableProvider, SortingTableProvider, UIActionConstants {

    /**
     * Construct an unconfigured Model Bean.
     *
     * @param context The FrameworkContext to use
     * @throws TableProviderException
     */
    public ESMDataListModelBean(FrameworkContext context) throws TableProviderException {
        super(context);
    }

    public SubstitutionStringInfo getTitle() {
        return subs("title");
    }

    public String getTitleTag() {
        return FrameworkUtils.translate(subs("titletag"),
            "com.sun.netstorage.mgmt.ui.resources.Resources",
            getPresentationTierContext().getLocale());
    }


    public SubstitutionStringInfo getTableTitle() {
        return subs("tabletitle");
    }

    /**
     * All three title strings share the prefix "esm.popup.list.more." and the same two arguments,
     * e.g. key "title" gives bundle key "esm.popup.list.more.title".
     */
    private SubstitutionStringInfo subs(String key) {
        SubstitutionStringInfo result = new SubstitutionStringInfo();
        result.setBundleKey("esm.popup.list.more." + key);
        result.setTranslateArguments(true);
        // put arguments {:1}=column display, {:2}=asset name at runtime
        result.setArguments(new Object[]{getPresentationTierContext().get("seeMoreColumnDisplay"),
                                         getPresentationTierContext().get("esmNavAssetName")});
        return result;
    }

    /**
     * Override getSummaryTableLayout method so that the nested active rows open in this window (other custom views open in new window by default)
     */
    public TableLayout getSummaryTableLayout() throws ModelBeanException {
        // we want to generate the name from the column clicked on. Need to remove the "HostedByName"
        // postfix if exists since it uses the field on the asset tree schema, but then
        // append "List" to make it look like a custom report name for lookup against delphi

        String column = (String)getPresentationTierContext().get("seeMoreColumn");

        // check if it is asset so we have to prefix the column name with the type
        if (column.equalsIgnoreCase("HostedByName")) {
            // Requires the asset type to start with "esm.common.assettype."; e.g.
            // "esm.common.assettype.host" yields "host", and with the column below gives
            // "HOSTHostedByName".
            String type = ((String)getPresentationTierContext().get("esmNavAssetType")).substring("esm.common.assettype.".length());

            column = type.toUpperCase() + column;
        }

        // The "List" suffix makes the name match a custom report name known to Delphi, e.g.
        // "HOSTHostedByNameList".
        reportName = column + "List";

        // Report type 2 and an empty third field identify this list view in the data helper; uid
        // is the field the inherited machinery reads.
        uid = new UID(getPresentationTierContext().getSessionID(),
                       getPresentationTierContext().getCurrentPageName(),
                       "",
                       2,
                       reportName);

        // The work runs inside the handler's run method, which supplies delphi; tableLayout is
        // assigned there and used after the block.
        new HandleDelphiVoid() {
            public void run() throws Exception {
                // in case we have problems, we need to add a filter for the asset so we can
                // not show results instead of all results
                QueryManager query = new QueryManager(delphi);
                String id = query.getFilterAttributeName((String)getPresentationTierContext().get("esmNavAssetType"));
                String value = (String)getPresentationTierContext().get("esmNavAssetId");
                RM_Filter filter = new RM_Filter(null);
                filter.setName(id);
                filter.setOperator("=");
                filter.setComparator1(value);
                filter.setConjunction("AND");
                // The filter restricts rows to the current asset id, so if the report's own
                // criteria fail the list comes back empty instead of showing every asset.
                filter.setFilterType(new Integer(1));

                // Closing first discards any cached session for this uid so the new filter and
                // page size apply to a fresh query.
                dataHelper.closeSession(uid);
                dataHelper.getQueryCriteria(uid).addFilter(filter);
                dataHelper.setPageSize(uid, 25);
                // we need to let the custom view line up all of the column headers
                Map[] config =  dataHelper.getConfigData(uid);
                tableLayout = processSummaryTableLayout(config);
            }
        };

        // Only linkable columns carry an action, so only their targets are switched.
        Enumeration enumColumns = tableLayout.getTableColumns().elements();
        while (enumColumns.hasMoreElements()) {
            TableColumn tableColumn = (TableColumn) enumColumns.nextElement();
            if (tableColumn.isIsLinkable()) {
                // open up the active element in the same window that the list is shown
                tableColumn.getAction().getTarget().setType(TargetTypeType.CLOSEANDRELOAD);
            }
        }

        return tableLayout;
    }


}
