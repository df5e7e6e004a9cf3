/*
 * Edits a saved custom UI view by rebuilding it from the form values the UI puts in the job's
 * parameter map. The constructor copies those values into fields. execute loads the stored view to
 * find which query template it came from. It optionally clears the default mark on its sibling
 * views, then builds a fresh query for the chosen columns and attaches filters and sort keys in
 * array order. Finally it writes the view, commits, and flushes two metadata caches.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EditCustomViewJob extends UIDbJob implements UIActionConstants {

    String assetType;
    String viewName;
    String displayName;
    String viewDescription;
    Boolean defaultFlag;
    String[] columns;
    HashMap[] filters;
    HashMap[] sortInfo;

    public EditCustomViewJob(
            String jobID,
            String jobName,
            int priority,
            MiddleTierJobService mtjs,
            String[] args,
            String username,
            String password,
            Map params) throws ESMException {
        super(jobID, jobName, priority, mtjs, args, username, password,params);

        assetType = (String) params.get("esmNavAssetType");

        viewName = (String) params.get("viewName");
        displayName = (String) params.get("displayName");
        viewDescription = (String) params.get("viewDescription");
        // May be null. execute treats null like false when deciding whether to clear sibling
        // defaults, but still passes it unchanged to setDefaultQuery.
        defaultFlag = (Boolean) params.get("defaultFlag");
        // These casts throw ClassCastException if the map holds other types. filters and sortInfo
        // must be non-null arrays, because execute loops over both without a null check; empty
        // arrays just add no filters or sorts.
        columns = (String[]) params.get("columns");
        sortInfo = (HashMap[]) params.get("sortInfo");
        filters = (HashMap[]) params.get("filters");
    }

    /**
     * Marks every report returned by getSiblingReports for the given name as not default. execute
     * calls it with the template name derived from the stored view, not with the assetType field.
     */
    protected void clearDefaultFlag(String assetType, Delphi delphi) throws ESMException {
        QueryManager queryManager = new QueryManager(delphi);
        HashMap[] siblingReports = queryManager.getSiblingReports(assetType);
        RM_UIQuery query = new RM_UIQuery(delphi);
        for (int i = 0; i < siblingReports.length; i++) {
            // One RM_UIQuery bean is reused: each pass renames it to the sibling's "value" entry
            // and writes defaultQuery false for that name only.
            query.setName((String) (siblingReports[i]).get("value"));
            query.setDefaultQuery(new Boolean(false));
            query.updateInstance();
        }
    }

    public ESMResult execute(Delphi delphi) throws ESMException {
        QueryManager queryManager = new QueryManager(delphi);
        RM_UIQuery query = null;
        query = new RM_UIQuery(delphi);
        query.setName(viewName);
        // Loads the existing view so its first source can be read. The view must already exist and
        // have at least one source, or the next line cannot index [0].
        query.getInstance();
        // Maps the source object's name back to the template name that makeViewLike and
        // getSiblingReports expect.
        String queryName = queryManager.getUIActionConstantFromQuery(query.getSources()[0].getObjectName());

        // Boolean.TRUE.equals is null-safe, so a missing flag skips the clearing step instead of
        // throwing.
        if (Boolean.TRUE.equals(defaultFlag)) {
            clearDefaultFlag(queryName, delphi);
        }
        // Replaces the loaded bean with a new query built from the template and the selected
        // columns. The name is then set back to viewName so updateInstance targets the same view.
        query = queryManager.makeViewLike(queryName, viewName, columns);
        query.setName(viewName);
        query.setDisplayName(displayName);
        query.setDescription(viewDescription);
        query.setModified(new Date());
        query.setDefaultQuery(defaultFlag);
        query.setFactoryReport(Boolean.FALSE);

        // The loop index becomes each filter's ordinal, so filters keep the order of the submitted
        // array; every filter is joined with AND.
        for (int i=0; i<filters.length; i++) {
            String filterColumn = (String)(filters[i]).get("filterColumn");
            String filterOperator = (String)(filters[i]).get("filterOperator");
            String filterComparator = (String)(filters[i]).get("filterComparator");
            // A plain comparator becomes a one-element value array. filterComparator must not be
            // null, or startsWith throws.
            if (!filterComparator.startsWith("calc:")) {
                query.addFilter("YMCA."+filterColumn,
                            i,
                            filterOperator,
                            new String[] {filterComparator},
                            "AND",
                            "filter name not used",
                            0);
            } else {
                // Drops the five-character "calc:" prefix, so "calc:X" leaves "X" as the
                // calculation SQL.
                filterComparator = filterComparator.substring(new String("calc:").length());
                // A calculated comparator must match the DATES_SQL pattern shared with
                // CreateCustomViewJob. If it does not, the job throws FAILED before the
                // updateInstance and commit below run.
                if (!filterComparator.matches(CreateCustomViewJob.DATES_SQL)) {
                    throw new ESMException(ESMResult.FAILED);
                }
                RM_Filter filter = new RM_Filter(delphi);
                filter.setFQAttributeName("YMCA."+filterColumn);
                filter.setCalculationSQL(filterComparator);
                filter.setOperator(filterOperator);
                filter.setConjunction("AND");
                filter.setCriteriaName("filter name not used");
                filter.setOrdinal( new Integer(i));
                filter.setFilterType(new Integer(0));
                query.addFilter(filter);
            }
        }
        for (int i=0; i<sortInfo.length; i++) {
            // Only the first character of sortOrder is passed, so "DESC" becomes 'D'. A missing
            // sortOrder or an empty string throws.
            query.addSort("YMCA."+sortInfo[i].get("sortColumn"),
                            i,
                            sortInfo[i].get("sortOrder").toString().charAt(0));
        }
        // Write and commit first, then flush both caches so later reads rebuild them from the
        // committed view instead of serving the old definition.
        query.updateInstance();
        delphi.commitTransaction();
        MetaDataCache.flushCache();
        CriteriaCache.flushCache();
        return ESMResult.SUCCESS;
    }

}
