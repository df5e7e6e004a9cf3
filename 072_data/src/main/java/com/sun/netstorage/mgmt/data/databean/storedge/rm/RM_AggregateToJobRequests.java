package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;

/**
 * Association bean StorEdge_RM_AggregateToJobRequests between an RM_AggregateJobRequest and the RM_JobRequest it aggregates (role "AggregatedRequest"); no key names are set here, so they are read from the metadata (dd_class_properties).
 */
public class RM_AggregateToJobRequests extends BaseDataBean {

    public RM_AggregateToJobRequests(Delphi delphi) {
        this("StorEdge_RM_AggregateToJobRequests", delphi);
    }

    public RM_AggregateToJobRequests() {
        this("StorEdge_RM_AggregateToJobRequests", null);
    }

    protected RM_AggregateToJobRequests(String className, Delphi delphi) {
        super(className, delphi);
    }
}
