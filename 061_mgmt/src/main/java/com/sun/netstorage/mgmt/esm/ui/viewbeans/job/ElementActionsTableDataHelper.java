/*
 * Builds the element actions table of one job as a map from row ids to maps of column values.
 * createTableData fills the inherited tableMap, either with three stub rows or from the job
 * service's details for the job. putRow gives each row the id "row" followed by the number of rows
 * already in the table.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.job;

import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobDetails;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Supplies the element actions table of one job: a row for each element the job acts on, with
 * the job's action (its name) and run state on that element.
 */
public class ElementActionsTableDataHelper extends JobDetailsTableDataHelper {

    public static final String ELEMENT_COLUMN = "Element";
    public static final String ACTION_COLUMN = "Action";
    public static final String RUN_STATE_COLUMN = "RunState";

    public ElementActionsTableDataHelper(String jobId, Locale locale, String userName,
                                         boolean stubData) {
        super(jobId, locale, userName, stubData);
    }

    /**
     * Each call replaces tableMap, so rows from an earlier call never remain.
     */
    protected void createTableData() {
        tableMap = new LinkedHashMap();
        // Stub mode makes three made-up rows and never calls the job service.
        if (stubData) {
            for (int r = 0; r < 3; ++r) {
                putRow("Element " + r, "Action " + r, "Running");
            }
            return;
        }
        try {
            // The service interface class is looked up by name once and cached in
            // ssmJobServiceClass for later calls.
            SSMJobService jobService = (SSMJobService) ServiceLocator.getService(
                ssmJobServiceClass == null
                ? ssmJobServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService")
                : ssmJobServiceClass);
            JobDetails detail = jobService.getJobDetails(new EsmContextInfo(userName), jobId, locale);
            jobName = detail.getJobName();
            String[] elementNames = detail.getElementNames();
            // A null element list leaves the table with no rows.
            for (int n = 0; elementNames != null && n < elementNames.length; ++n) {
                // Every element gets the same action and run state, because both come from the job
                // as a whole, not from the element.
                putRow(elementNames[n], jobName, detail.getJobStatusDisplay());
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new RemoteServiceException(t);
        }
    }

    private void putRow(String element, String action, String runState) {
        Map rowMap = new HashMap();
        rowMap.put(ELEMENT_COLUMN, element);
        rowMap.put(ACTION_COLUMN, action);
        rowMap.put(RUN_STATE_COLUMN, runState);
        // Ids follow the count: the first row is row0 and the third is row2, and the LinkedHashMap
        // keeps them in the order they were put.
        tableMap.put("row" + tableMap.size(), rowMap);
    }
}
