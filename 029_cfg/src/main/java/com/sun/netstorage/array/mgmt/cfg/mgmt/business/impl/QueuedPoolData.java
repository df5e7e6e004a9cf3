/*
 * Collects the storage extents reserved by create-pool jobs that are still active on this array.
 * The constructor runs the whole query once through process(). process() lists create-pool jobs
 * whose InstanceID starts with the cluster name and a colon, keeps the active ones that carry
 * extents and a parsable tray, and records one QueuedPool per job. Results are read by pool index,
 * from 0 to getNumQueuedPools() minus 1, or as one combined extent list, and nothing refreshes
 * them after construction.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class QueuedPoolData {

    /**
     * One accepted job: its pool name, the profile pool name (empty unless looked up), the job's
     * reserved extents, and the zero-based tray derived from the first extent.
     */
    private class QueuedPool {
        String poolName;
        String profilePoolName;
        List pooldisks;
        int trayId;

        public QueuedPool(String name, String profilePool, List disks, int trayId) {
            Trace.constructor(this);
            this.poolName = name;
            this.profilePoolName = profilePool;
            this.pooldisks = disks;
            this.trayId = trayId;
        }
    }

    private ConfigContext context;
    private T4Interface t4;
    /**
     * QueuedPool entries in the order the job manager returned the jobs; allDisks holds the
     * extents of every entry concatenated in that same order, with no duplicates removed.
     */
    private List pools;
    private List allDisks;

    /**
     * A ConfigMgmtException from the job query, or a null where a value is required, propagates
     * out of the constructor, so no partly filled object is returned.
     */
    public QueuedPoolData(ConfigContext ctx, T4Interface t4i)
        throws ConfigMgmtException {
        Trace.constructor(this);
        t4 = t4i;
        context = ctx;
        process();
    }

    /**
     * Fills pools and allDisks from the job manager. Any NullPointerException raised inside the
     * try, for example from a job lacking the StoragePoolName property, is logged and rethrown as
     * ConfigMgmtException with key NULL_VALUE_RETURNED.
     */
    private void process() throws ConfigMgmtException {
        final String METHOD = "process";
        Trace.methodBegin(this, "process");
        pools = new ArrayList();
        allDisks = new ArrayList();
        try {
            // Get any CreateStoragePool jobs in progress
            SearchFilter onlyMyJobs = new SearchFilter("InstanceID",
                    Pattern.compile(new StringBuffer()
                    .append("^").append(t4.getClusterName())
                    .append(":").toString()));
            // The filter built above anchors the InstanceID pattern at the start, so for cluster
            // name c1 only IDs beginning "c1:" match; the job type limits the list to create-pool
            // jobs.
            JobManagerInterface jm = new JobManager();
            jm.setJobTypeName("SunStorEdge_6120CreateStoragePoolJob");
            jm.init(context, onlyMyJobs);

            List allJobs = jm.getItemList();

            // get the array create pool jobs
            Iterator jobIter = allJobs.iterator();
            JobInterface jobObj = null;
            CIMInstance job = null;
            CIMProperty prop = null;
            CIMValue val = null;

            Trace.verbose(this, METHOD, "Parse list of Create Pool jobs to " +
                "find reserved extents");
            while (jobIter.hasNext()) {
                jobObj = (JobInterface) jobIter.next();

                job = jobObj.getInstance();

                Trace.verbose(this, METHOD,
                        new StringBuffer()
                        .append("Found job [").append(jobObj.getId())
                        .append("] ").append("with status [")
                        .append(jobObj.getStatusKey())
                        .append("]").toString());

                // if the job can be canceled, run through and add all
                // of the reserved extents
                if (jobObj.isActive()) {
                    // A fresh list per job, so one job's extents never carry over into the next
                    // job's entry.
                    ArrayList result = new ArrayList();

                    prop = job.getProperty("StorageExtents");
                    if (prop != null) {
                        val = prop.getValue();
                        if (val != null) {
                            // The StorageExtents value is cast to a Vector; its elements are later
                            // read as DeviceID strings by getTrayId.
                            Vector vals = (Vector) val.getValue();
                            if (vals != null) {
                                Trace.verbose(this, METHOD, new StringBuffer()
                                        .append("Job [")
                                        .append(jobObj.getId())
                                        .append("] has reserved [")
                                        .append(vals.size())
                                        .append("] storage extents")
                                        .toString());
                                result.addAll(vals);
                            } else {
                                Trace.verbose(this, METHOD,
                                    "StorageExtents property has null value");
                            }
                        } else {
                            Trace.verbose(this, METHOD, "had null val");
                        }
                        //
                        // If we have any disks reserved in the case of this
                        // StoragePool, get the name from the Pool property
                        // and add to the list.
                        //
                        String poolName = (String) job
                            .getProperty("StoragePoolName")
                            .getValue().getValue();
                        //
                        // Get the tray and add the data no matter what.
                        //
                        if (result.size() > 0) {
                            // A job is recorded only when it reserved at least one extent and its
                            // first extent yields a tray of 0 or more; otherwise it gets no entry
                            // and adds nothing to allDisks.
                            int trayId = getTrayId(result);
                            if (trayId > -1) {
                                // Stays empty unless the repository's configuration integer is
                                // below 4 and the lookup below succeeds.
                                String profilePoolName = "";
                                //
                                // look up profile name for this pool on
                                // older configurations
                                //
                                if (com.sun.netstorage.array.mgmt.cfg.core
                                    .ini.Repository.getRepository()
                                    .getConfigInteger()
                                        < 4) {
                                    try {
                                        // A missing SourceProfilePoolKey property, or a null pool
                                        // from getByKey, raises NullPointerException, which is
                                        // caught below and leaves the name empty instead of
                                        // failing the whole scan.
                                        String profilePoolKey = (String) job
                                            .getProperty(
                                                "SourceProfilePoolKey")
                                            .getValue().getValue();
                                        if (profilePoolKey != null) {
                                            Vector key = new Vector();
                                            key.add(new CIMProperty(
                                                "InstanceID", new CIMValue(
                                                    profilePoolKey)));
                                            ManageStoragePoolsInterface msp =
                                                ManageStoragePoolsFactory.
                                                    getManager();
                                            msp.init(context, null);
                                            StoragePoolInterface pool =
                                                msp.getByKey(key);
                                            profilePoolName = pool.getName();
                                        }
                                    } catch (NullPointerException npe) {
                                        Trace.verbose(this, METHOD,
                                            "SourceProfilePoolKey value" +
                                            " not set.");
                                    } catch (ConfigMgmtException cme) {
                                        Trace.verbose(this, METHOD, cme);
                                        profilePoolName = "";
                                    }
                                }
                                Trace.verbose(this, METHOD,
                                    new StringBuffer().append(
                                    "profilePoolName = ").
                                    append(profilePoolName).toString());
                                // result is stored by reference, so this entry and
                                // getStorageExtents for it share the same list.
                                QueuedPool qp =
                                    new QueuedPool(poolName, profilePoolName,
                                                   result, trayId);
                                pools.add(qp);
                                allDisks.addAll(result);
                            }
                        }
                    } else {
                        Trace.verbose(this, METHOD, "had null prop");
                    }
                } else {
                    Trace.verbose(this, METHOD,
                            new StringBuffer()
                            .append("Skip completed or aborted job [")
                            .append(jobObj.getId()).append("]").toString());
                }
            }
        } catch (NullPointerException ne) {
            Trace.verbose(this, "CreateStoragePoolJob object returned from" +
                " StorageConfigService! association is null!!", ne);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "Null value returned error.", ne);
        }
    }

    // Tray id is the zero-based tray number parsed from the first disk's DeviceID
    private int getTrayId(List disks) {
        int forReturn = -1;
        if ((disks != null) && (disks.size() > 0)) {
            String disk = (String)disks.get(0);
            // The pattern needs DeviceID= followed by one or more non-word characters, a u, digits
            // and a d. For an extent containing DeviceID="u2d5" the digits are 2, so the method
            // returns 1. Only the first match in the first extent is used.
            Pattern patt = Pattern.compile("DeviceID=\\W+u(\\d+)d");
            Matcher match = patt.matcher(disk);
            if (match.find()) {
                try {
                    forReturn = Integer.parseInt(match.group(1));
                    // Tray numbers in DeviceID count from 1, so this makes them zero-based. A tray
                    // of u0 becomes -1, which process() treats as having no tray, so it skips the
                    // job.
                    forReturn--;
                } catch (NumberFormatException nfe) {
                    // The digits always match, so parseInt fails only on int overflow; forReturn
                    // then keeps -1 because the assignment never happens.
                    Trace.verbose(this, "Failed to parse tray number.", nfe);
                    //
                    // ignore
                    //
                }
            }
        }
        Trace.verbose(this, "getTrayId",
            new StringBuffer().append("Will return trayid: ")
            .append(forReturn).toString());
        return forReturn;
    }

    /**
     * The index must lie in 0 to getNumQueuedPools() minus 1, or List.get throws
     * IndexOutOfBoundsException; the same holds for the other per-pool getters below.
     */
    public int getTrayId(int poolIndex) throws IndexOutOfBoundsException {
        return ((QueuedPool) pools.get(poolIndex)).trayId;
    }

    public int getNumQueuedPools() {
        // pools is set in process() during construction, so this 0 branch is only a guard.
        if (pools != null) {
            return pools.size();
        } else {
            return 0;
        }
    }

    public int getNumDisks(int poolIndex) throws IndexOutOfBoundsException {
        return ((QueuedPool) pools.get(poolIndex)).pooldisks.size();
    }

    public String getPoolName(int poolIndex) throws IndexOutOfBoundsException {
        return ((QueuedPool) pools.get(poolIndex)).poolName;
    }

    public String getProfilePoolName(int poolIndex)
        throws IndexOutOfBoundsException {
        return ((QueuedPool) pools.get(poolIndex)).profilePoolName;
    }

    public List getStorageExtents(int poolIndex) throws IndexOutOfBoundsException {
        // Returns the stored list itself rather than a copy. Changes made by the caller alter this
        // object's data but do not reach allDisks, which copied the elements.
        return ((QueuedPool) pools.get(poolIndex)).pooldisks;
    }

    public List getAllStorageExtents() {
        // Extents of every recorded job in job order; empty, not null, when no active job
        // qualified.
        return allDisks;
    }

}
