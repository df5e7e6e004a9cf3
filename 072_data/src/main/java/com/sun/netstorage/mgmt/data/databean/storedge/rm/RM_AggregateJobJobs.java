package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;

/**
 * Association bean StorEdge_RM_AggregateJobJobs between an RM_AggregateJob and the RM_Job it aggregates (role "Aggregated"); no key names are set here, so they are read from the metadata (dd_class_properties).
 */
public class RM_AggregateJobJobs extends BaseDataBean {

    public RM_AggregateJobJobs(Delphi delphi) {
        this("StorEdge_RM_AggregateJobJobs", delphi);
    }

    public RM_AggregateJobJobs() {
        this("StorEdge_RM_AggregateJobJobs", null);
    }

    protected RM_AggregateJobJobs(String className, Delphi delphi) {
        super(className, delphi);
    }
}
