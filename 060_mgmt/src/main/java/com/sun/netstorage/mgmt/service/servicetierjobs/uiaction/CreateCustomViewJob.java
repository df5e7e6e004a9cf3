package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.QueryEngine;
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

/**
 * CreateCustomViewJob job to create a custom view by cloning an existing
 * view of the asset type.
 */
public class CreateCustomViewJob
    extends UIDbJob
    implements UIActionConstants
{
    String         UIAssetType;
    String         viewName;
    String         viewDescription;
    Boolean        defaultFlag;
    String         columns[];
    HashMap        filters[];
    HashMap        sortInfo[];

    // the calculated values the UI sends: its dates, comma separated TO_DATE('<date>', 'mm/dd/yyyy')
    // expressions, each quote within a date doubled
    static final String DATES_SQL = "TO_DATE\\('(?:[^']|'')*+', 'mm/dd/yyyy'\\)(?:,TO_DATE\\('(?:[^']|'')*+', 'mm/dd/yyyy'\\))*+";

    /**
     * Standard constructor, calls base class.
     *
     * @param name             the name to set for the job. Display purposes
     * @param description      the description of the job.  Display purposes
     * @param priority         the priority of the job
     * @param resultService    the remote service to send results back
     * @param agentIDs         Array of agent identifier strings
     * @param owner            user name submitting job
     * @param parentContext    Context of parent job
     * @param params           Job parameters
     * @throws ESMException if anything fails
     */
    public CreateCustomViewJob(String name, String description,
        int priority, MiddleTierJobService resultService,
        String agentIDs[], String owner, String parentContext,Map params)
        throws ESMException
    {
        super(name, description, priority, resultService, agentIDs, owner,
            parentContext, params);

        //retreive all our arugments
        UIAssetType = (String) params.get("esmNavAssetType");
        viewName = (String) params.get("viewName");
        viewDescription =
            (String) params.get("viewDescription");
        defaultFlag =
            (Boolean) params.get("defaultFlag");
        columns = (String[]) params.get("columns");
        sortInfo = (HashMap[])
            params.get("sortInfo");
        filters = (HashMap[])
            params.get("filters");

    }

    private String genKeyName(String base) {
      StringBuffer key = new StringBuffer("VIEW_");
      key.append(System.currentTimeMillis());
      return key.toString();
    }

    public ESMResult execute(Delphi delphi) throws ESMException
    {
        QueryManager qm = new QueryManager(delphi);
        RM_UIQuery q = qm.makeViewLike(UIAssetType,
            genKeyName(viewName), columns);

        //    set the date fields
        Date nowTime = new Date();

        q.setDisplayName(viewName);
        q.setDescription(viewDescription);
        q.setOwner("CreateCustomView");
        q.setCreated(nowTime);
        q.setModified(nowTime);

        q.setDefaultQuery(defaultFlag);
        q.setFactoryReport(Boolean.FALSE);

        // set the filters
        String filterConjunction = "AND";
        for (int i=0; i<filters.length; i++) {
            String filterColumn = (String) filters[i].get("filterColumn");
            String filterOperator = (String) filters[i].get("filterOperator");
            String filterValue = (String) filters[i].get("filterComparator");

            // calculated values (the UI's dates alone) are added as RM_Filter beans carrying the SQL
            if (filterValue.startsWith("calc:")) {
                String calculation = filterValue.substring("calc:".length());
                if (!calculation.matches(DATES_SQL)) {
                    throw new ESMException(ESMResult.FAILED);
                }
                RM_Filter f = new RM_Filter(delphi);
                f.setFQAttributeName("YMCA." + filterColumn);
                f.setCalculationSQL(calculation);
                f.setOperator(filterOperator);
                f.setConjunction(filterConjunction);
                f.setCriteriaName("filter name not used");
                f.setOrdinal(new Integer(i));
                f.setFilterType(new Integer(0));
                q.addFilter(f);
            } else {
                q.addFilter("YMCA." + filterColumn, i, filterOperator,
                    new String[] {filterValue}, filterConjunction, "filter name not used", 0);
            }
        }

        // set the sort information
        for (int i=0; i<sortInfo.length; i++) {
            Object sortColumn = sortInfo[i].get("sortColumn");
            Object o = sortInfo[i].get("sortOrder");
            String sortOrder = o.toString();
            q.addSort("YMCA." + sortColumn, i, sortOrder.charAt(0));
        }

        q.putInstance();
        // generate the view
        QueryEngine.executeQuery(q, 3, "", false, 10, 0);
        delphi.commitTransaction();
        return ESMResult.SUCCESS;
    }

}
