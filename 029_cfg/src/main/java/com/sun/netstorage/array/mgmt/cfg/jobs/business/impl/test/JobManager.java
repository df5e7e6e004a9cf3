/*
 * Fake job manager that serves a small fixed set of sample jobs. The active list holds one new
 * job. The full list reuses the same objects and adds one finished job. Each list is built on
 * first request and cached, so later calls return the same list and job objects. The showAllJobs
 * flag chooses which list getItemList returns, and the lookup methods ignore their arguments.
 */
package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class JobManager implements JobManagerInterface {

    private List itemList;
    private List activeItemList;
    private boolean showAllJobs;
    private String jobClassName = "SunStorEdge_6120ConcreteJob";

    public void setJobTypeName(String name) {
        jobClassName = name;
    }

    public boolean getShowAllJobs() {
        return showAllJobs;
    }

    public void setShowAllJobs(boolean showAll) {
        showAllJobs = showAll;
    }

    /**
     * Reads the flag on every call, so changing showAllJobs switches between the two cached lists
     * without rebuilding them.
     */
    public List getItemList() throws ConfigMgmtException {
        if (getShowAllJobs()) {
            return getAllItemsList();
        }
        return getActiveItemsList();
    }


    public List getCompletedList()
        throws ConfigMgmtException {
            return null;
    }

    private Job sampleInactiveJob() {
        Job job = new Job();
        job.setDescription("Inactive Job");
        job.setEndTime(new Date());
        job.setId("2");
        job.setNotifyEmail("notify@mail.example");
        job.setPercentComplete(100);

        return job;
    }

    /**
     * Builds the active list first, so the first entry here is the same object as in the active
     * list; progress read through one list shows in the other.
     */
    private List getAllItemsList() throws ConfigMgmtException {
        if (null == itemList) {
            itemList = new ArrayList();
            itemList.addAll(getActiveItemsList());
            itemList.add(sampleInactiveJob());
        }
        return itemList;
    }

    private List getActiveItemsList() throws ConfigMgmtException {
        if (null == activeItemList) {
            activeItemList = new ArrayList();
            activeItemList.add(new Job());
        }
        return activeItemList;
    }

    public void init(ConfigContext context, SearchFilter filter)
    throws ConfigMgmtException {
        // Do Nothing
        return;
    }

    public void reload()
    throws ConfigMgmtException {
        // Do Nothing.
        return;
    }

    /**
     * Each call builds a new job, which advances the job class's static instance counter and moves
     * the starting percentage of later jobs.
     */
    public JobInterface get(CIMInstance instance, String arrayName)
    throws ConfigMgmtException {
        return new Job();
    }

    public JobInterface get(CIMObjectPath path, String arrayName)
    throws ConfigMgmtException {
        return new Job();
    }

    public JobInterface getItemByUniqueID(String uniqueID)
    throws ConfigMgmtException {
        return null;
    }

    public MethodCallStatus createUIJob(String name,
                                        String uniqueID,
                                        String step,
                                        Vector tasks)
    throws ConfigMgmtException {
        return null;
    }
}
