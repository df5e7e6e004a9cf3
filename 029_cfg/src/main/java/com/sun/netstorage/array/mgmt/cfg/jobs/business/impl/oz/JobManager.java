package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.ManageStorageJobsFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.ManageStorageJobsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageRaidGroups;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * The job manager of the console's pages over the device-protocol arrays: the jobs running on the
 * arrays, as the array type's job manager (ManageStorageJobsFactory) lists them, each a Job. An
 * array keeps no start time of a job: a job starts when the console first lists it. The arrays keep
 * no finished jobs and the console starts no jobs of its own on them.
 */
public class JobManager implements JobManagerInterface {

    private ConfigContext context;
    private SearchFilter filter;
    private boolean showAllJobs = true;

    /** When each running job (array:id) was first listed; a job that ended is dropped. */
    private static final Map FIRST_SEEN = Collections.synchronizedMap(new HashMap());

    public void init(ConfigContext cfgCtx, SearchFilter searchFilters) throws ConfigMgmtException {
        context = cfgCtx;
        filter = searchFilters;
    }

    public boolean getShowAllJobs() {
        return showAllJobs;
    }

    public void setShowAllJobs(boolean b) {
        showAllJobs = b;
    }

    public List getItemList() throws ConfigMgmtException {
        List jobs = new ArrayList();
        Map seen = new HashMap();
        Iterator scopes = ManageRaidGroups.arrayScopes(context, null).values().iterator();
        while (scopes.hasNext()) {
            ManageStorageJobsInterface manager =
                ManageStorageJobsFactory.getManager(context, (Scope) scopes.next(), filter);
            for (Iterator i = manager.getItemList().iterator(); i.hasNext();) {
                StorageJob job = (StorageJob) i.next();
                String id = job.getKey().get(ManageStorageJobs.KeyMap.ARRAY) + ":" + job.getName();
                Date start = (Date) FIRST_SEEN.get(id);
                seen.put(id, start == null ? new Date() : start);
                jobs.add(new Job(job, manager, (Date) seen.get(id)));
            }
        }
        synchronized (FIRST_SEEN) {
            FIRST_SEEN.keySet().retainAll(seen.keySet());
            FIRST_SEEN.putAll(seen);
        }
        return jobs;
    }

    public List getCompletedList() {
        return new ArrayList();
    }

    public void reload() throws ConfigMgmtException {
    }

    public void setJobTypeName(String jobType) {
    }

    public com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface get(CIMInstance jobType,
        String id) throws ConfigMgmtException {
        throw unsupported("get");
    }

    public com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface get(CIMObjectPath oid,
        String id) throws ConfigMgmtException {
        throw unsupported("get");
    }

    public com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface getItemByUniqueID(
        String uniqueId) throws ConfigMgmtException {
        throw unsupported("getItemByUniqueID");
    }

    public MethodCallStatus createUIJob(String name, String description, String notify,
        Vector tasks) throws ConfigMgmtException {
        throw unsupported("createUIJob");
    }

    private static ConfigMgmtException unsupported(String what) {
        return new ConfigMgmtException("unsupported.configuration.request",
            what + " is not offered by the arrays of the device protocol");
    }
}
