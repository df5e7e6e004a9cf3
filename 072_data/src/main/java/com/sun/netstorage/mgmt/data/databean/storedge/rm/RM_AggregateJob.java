package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

/**
 * Bean for StorEdge_RM_AggregateJob, a job that aggregates other jobs (RM_Job's getInstancesByRM_AggregateJobJobs); its keys are those of RM_Job.
 */
public class RM_AggregateJob extends RM_Job {

    public RM_AggregateJob(Delphi delphi) {
        this("StorEdge_RM_AggregateJob", delphi);
    }

    public RM_AggregateJob() {
        this("StorEdge_RM_AggregateJob", null);
    }

    protected RM_AggregateJob(String className, Delphi delphi) {
        super(className, delphi);
    }
}
