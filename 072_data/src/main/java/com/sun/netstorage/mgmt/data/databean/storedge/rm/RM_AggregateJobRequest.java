package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

/**
 * Bean for StorEdge_RM_AggregateJobRequest, a job request that aggregates other requests (RM_JobRequest's getInstancesByRM_AggregateToJobRequests); its keys are those of RM_JobRequest.
 */
public class RM_AggregateJobRequest extends RM_JobRequest {

    public RM_AggregateJobRequest(Delphi delphi) {
        this("StorEdge_RM_AggregateJobRequest", delphi);
    }

    public RM_AggregateJobRequest() {
        this("StorEdge_RM_AggregateJobRequest", null);
    }

    protected RM_AggregateJobRequest(String className, Delphi delphi) {
        super(className, delphi);
    }
}
