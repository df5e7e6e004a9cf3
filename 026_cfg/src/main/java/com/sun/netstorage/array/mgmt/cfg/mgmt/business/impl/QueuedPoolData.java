/*
 * Builds, once at construction, a snapshot of the active Create Storage Pool jobs whose InstanceID
 * begins with this array's cluster name and a colon, and exposes each job's pool name, profile,
 * reserved storage extents and tray through index-based accessors. The constructor runs process(),
 * which fills two lists that every accessor reads: pools, with one QueuedPool per kept job, and
 * allDisks, with all of their extents joined together. A job is kept only if it is active, its
 * StorageExtents value is non-empty and its first extent yields a tray number of zero or more.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobManager;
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

/**
 * The QueuedPoolData class looks in the task queue to determine if
 * any storage pools are currently being created, and collects the
 * disks reserved by those pools.
 */
public class QueuedPoolData {
    private ConfigContext context  = null;
    private T4Interface    t4      = null;
    /**
     * QueuedPool entries in the order the job manager lists the jobs; every poolIndex argument
     * below is a position in this list.
     */
    private List           pools   = null;
    /**
     * Extents of all kept pools appended one after another, so an extent named by two jobs appears
     * twice.
     */
    private List           allDisks = null;

    /**
     * Data structure of a queued storage pool.
     */
    private class QueuedPool {
        String    poolName;
        String    profileName;
        List      pooldisks;
        /**
         * Zero-based tray taken from the first extent; a stored value is never negative, because
         * process() drops jobs whose tray comes out as -1.
         */
        int       trayId;

        /**
         * Assign those values.
         */
        public QueuedPool(String pn, String pfn, List pd, int ti) {
            Trace.constructor(this);

            poolName = pn;
            profileName = pfn;
            pooldisks = pd;
            trayId = ti;
        }
    }

    /**
     * Collect the queued pool data so that it can be queried.
     */
    public QueuedPoolData(ConfigContext ctx,
                          T4Interface inT4)
        throws ConfigMgmtException {

        Trace.constructor(this);
        this.t4 = inT4;
        this.context = ctx;

        // Data is read only here, so a fresh instance is needed to see jobs queued after
        // construction.
        process();
    }

    /**
     * Reads the active Create Pool jobs of this array and records
     * the pools and the storage extents they have reserved.
     */
    private void process()
       throws ConfigMgmtException {
        final String METHOD = "process";
        Trace.methodBegin(this, METHOD);

        // Created before the search so that the accessors return empty lists rather than null when
        // no job qualifies.
        pools = new ArrayList();
        allDisks = new ArrayList();

        try {
            /*
             * Searches for the Create Pool jobs.
             */
            SearchFilter onlyMyJobs =
                new SearchFilter("InstanceID",
                  Pattern.compile(new StringBuffer().
                      append("^").append(t4.getClusterName()).
                      append(":").toString()));

            // The job type is set before init, which receives the context and the InstanceID
            // filter. For a cluster named X, the anchored pattern matches only IDs that start with
            // "X:".
            JobManagerInterface jm = new JobManager();
            jm.setJobTypeName("SunStorEdge_6120CreateStoragePoolJob");
            jm.init(context, onlyMyJobs);

            List allJobs = jm.getItemList();
            Iterator jobIter = allJobs.iterator();

            Trace.verbose(this, METHOD,
                          "Parse list of Create Pool jobs to find reserved extents");

            while (jobIter.hasNext()) {
                JobInterface jobObj = (JobInterface)jobIter.next();
                CIMInstance job = jobObj.getInstance();
                Trace.verbose(this, METHOD,
                    new StringBuffer().
                    append("Found job [").append(jobObj.getId()).append("] ").
                    append("with status [").
                        append(jobObj.getStatusKey()).
                        append("]").toString());

                /*
                 * If the job is active and the task has assigned disks to
                 * the job, then collect the disks and include them in the
                 * data structure.
                 */
                if (jobObj.isActive()) {
                    // Collects this job's extents; it stays empty when the property value or its
                    // inner vector is null, and the job is then skipped below.
                    ArrayList result =
                        new ArrayList();

                    CIMProperty prop =
                        job.getProperty("StorageExtents");

                    if (prop != null) {
                        CIMValue val = prop.getValue();
                        if (val != null) {
                            // The cast assumes the CIM value holds a Vector of extent references.
                            Vector vals = (Vector) val.getValue();

                            /**
                             * Collect the pool details and add
                             * the data structure to the pools list
                             * so that it can be queried.
                             */
                            if (vals != null) {
                                Trace.verbose(this, METHOD,
                                    new StringBuffer().
                                    append("Job [").append(jobObj.getId()).
                                    append("] has reserved [").
                                        append(vals.size()).
                                        append("] storage extents").
                                        toString());
                                result.addAll(vals);
                            } else {
                                Trace.verbose(this, METHOD,
                                    "StorageExtents property has null value");
                            }
                        } else {
                            Trace.verbose(this, METHOD, "had null val");
                        }
                            
                        // These lookups are not guarded, so a job lacking either property raises
                        // NullPointerException, which the catch below reports as
                        // ConfigMgmtException.
                        String poolName = (String)job.getProperty("StoragePoolName").getValue().getValue();
                        String profileName = (String)job.getProperty("Profile").getValue().getValue();

                        if (result.size() > 0) {
                            int trayId = getTrayId(result);

                            // A first extent that gives tray "u0" also ends up here as -1 and is
                            // dropped along with the unparsable cases.
                            if (trayId > -1) {
                                QueuedPool qp = new QueuedPool(poolName, profileName, result, trayId);
                                pools.add(qp);
                                // pooldisks and the entries appended here are the same extent
                                // objects; only the list holding them is separate.
                                allDisks.addAll(result);
                            }
                        }
                    } else {
                        Trace.verbose(this, METHOD, "had null prop");
                    }
                } else {
		     Trace.verbose(this, METHOD,
                         new StringBuffer().
                         append("Skip completed or aborted job [").
                         append(jobObj.getId()).append("]").toString());
                }
            } /** For each job */
        } catch (NullPointerException ne) {
            Trace.verbose(this, "CreateStoragePoolJob object returned from StorageConfigService! association is null!!", ne);
            // Any null met while reading jobs ends construction with the NULL_VALUE_RETURNED key,
            // so entries already added are never seen by a caller.
            throw new ConfigMgmtException(
		      "NULL_VALUE_RETURNED",
                      "Null value returned error.", ne);
        }
    }

    /**
     * Returns the zero-based tray id of the first disk in the list,
     * or -1 if it cannot be determined.
     */
    private int getTrayId(List disks) {
        int forReturn = -1;

        if ((disks != null) && (disks.size() > 0)) {
            // Only the first extent is examined, and it must be a String, or the cast fails.
            String disk = (String)disks.get(0);

            // Needs "DeviceID=", at least one non-word character such as a quote, then "u", digits
            // and "d". For example, text containing DeviceID="u3d2" captures "3".
            Pattern patt = Pattern.compile("DeviceID=\\W+u(\\d+)d");
            Matcher match = patt.matcher(disk);

            if (match.find()) {
                try {
                    // If the digits overflow an int, parseInt throws before assigning, so
                    // forReturn keeps -1.
                    forReturn = Integer.parseInt(match.group(1));
                    // Converts the one-based number to zero-based: "u3" gives tray 2, and "u0"
                    // gives -1.
                    forReturn--;
                } catch (NumberFormatException nfe) {
                    Trace.verbose(this, "Failed to parse tray number.", nfe);
                }
            }
        }

        Trace.verbose(this, "getTrayId",
            new StringBuffer().
            append("Will return trayid: ").append(forReturn).toString());

        return forReturn;
    }

    /*
     * ****************************************************************
     * Begin ACCESSORS
     * ****************************************************************
     */
    public int getTrayId(int poolIndex) throws IndexOutOfBoundsException {
        // Each accessor casts the entry at poolIndex; an index below 0 or not below
        // getNumQueuedPools() makes List.get throw IndexOutOfBoundsException.
        return ((QueuedPool)pools.get(poolIndex)).trayId;
    }

    public int getNumQueuedPools() {
        // After construction pools is always set by process(), so the null branch applies only if
        // that assignment never ran.
        if (pools != null) {
            return pools.size();
        } else {
            return 0;
        }
    }

    public int getNumDisks(int poolIndex) throws IndexOutOfBoundsException {
        // Counts extents, not distinct disks, since duplicates in StorageExtents are kept.
        return ((QueuedPool)pools.get(poolIndex)).pooldisks.size();
    }

    public String getPoolName(int poolIndex) throws IndexOutOfBoundsException {
        return ((QueuedPool)pools.get(poolIndex)).poolName;
    }

    public String getProfileName(int poolIndex)
        throws IndexOutOfBoundsException {

        return ((QueuedPool)pools.get(poolIndex)).profileName;
    }

    public List getStorageExtents(int poolIndex)
        throws IndexOutOfBoundsException {

        // Returns the stored list itself, so changes by the caller show in later calls for this
        // pool but not in getAllStorageExtents().
        return ((QueuedPool)pools.get(poolIndex)).pooldisks;
    }

    public List getAllStorageExtents() {
        // Also the stored list, holding the extents of every kept pool in pool order.
        return allDisks;
    }
    /*
     * ****************************************************************
     * End ACCESSORS
     * ****************************************************************
     */
}
