/*
 * Supplies test T4 arrays from a static list shared by every instance, so arrays added through one
 * manager are seen by all others. `init` creates the list if none exists and seeds it only while
 * it is empty. With a null or empty filter it adds 8 arrays; otherwise it adds 35 arrays with
 * read-ahead and recovery values swapped. `createT4` appends to the shared list, and `getT4ByName`
 * and `getT4ByIP` also append before returning the first element. `getPossibleDuplicateArrays`
 * keeps the targets in a different cluster that the source reports as duplicate candidates.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Test implementation of T4 array management backed by a shared list. */
public class ManageT4s implements ManageT4sInterface {

    /** t4List */
    private static ArrayList t4List;
    /** context */
    private ConfigContext   context;
    /** filter */
    private SearchFilter     filter;

    public ManageT4s() {
        // Construction only traces. The shared list is left as it is.
        Trace.constructor(this);
    }

    /**
     * setter
     * @param list t4List
     */
    public void setT4List(ArrayList list) {
        // Replaces the list for every instance. A non-empty list makes the next `init` skip
        // seeding, and null makes it start a new empty list.
        t4List = list;
    }

    //*********************************************************************
    /**
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ConfigObject
     */
    public void init(ConfigContext ctx, SearchFilter mysearchFilter)
        throws ConfigMgmtException {

        final String METHOD = "init";
        Trace.methodBegin(this, METHOD);
        context         = ctx;
        filter          = mysearchFilter;
        // The list is created lazily, so a list set by `setT4List` or left by another instance is
        // kept.
        if (t4List == null) {
            t4List = new ArrayList();
        }

        // test cases for default testing
        if ((t4List.size() == 0) && (filter == null || filter.isEmpty())) {
             // Adds 8 arrays, "suenc167-1" to "suenc167-8", each with read-ahead mode 1 and disk
             // recovery rate 8.
             for (int i=1; i<9; i++) {
                 this.createT4( "suenc167-"+i,
                     "suenc167-"+i+" T4Description", 16384,
                     "auto",
                     1,
                     8,
                     "mpxio");
             }
        // test cases for scoped testing
        } else if (t4List.size() == 0) {
            // Adds 35 arrays, "suenc167-1" to "suenc167-35", with read-ahead mode 8 and recovery
            // rate 1. If the list already has items, neither branch runs.
            for (int i=1; i<36; i++) {
                this.createT4( "suenc167-"+i,
                     "suenc167-"+i+" T4Description", 16384,
                     "auto",
                     8,
                     1,
                     "mpxio");
            }
        }

        Trace.verbose(this, METHOD,
            "number of T4 in list: "+ t4List.size());
    }

    //*********************************************************************
    /**
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.ConfigObject
     */
    public List getItemList() throws ConfigMgmtException {
        // Returns the shared static list itself, so it also reflects arrays that other instances
        // add.
        return (List)t4List;
    }

    //*********************************************************************
    /**
     * @see ManageT4s
     */
    public T4Interface getT4ByName(String arrayName)
    throws ConfigMgmtException{
        // Each call appends a new array named after the argument, so the shared list grows with
        // every lookup. The element returned is the one at index 0.
        createT4(arrayName, "suenc167- T4Description",
            16384, "auto",
            8,
            1,
            "mpxio");
        return (T4Interface) t4List.get(0);
    }

    //*********************************************************************
    /**
     * @see ManageT4s
     */
    public T4Interface getT4ByIP(String ip) throws ConfigMgmtException {
        // The IP is used as the name of the appended array, and the result is again element 0.
        createT4(ip, "suenc167- T4Description", 16384,
            "auto",
            8,
            1,
            "mpxio");
        return (T4Interface) t4List.get(0);
    }

    //*********************************************************************
    /**
     * @see ManageT4s
     */
    public void createT4(String name, String desc, int blocksize,
            String cachemode, int readaheadmode, int diskRecoveryRate,
            String failoverMode)
        throws ConfigMgmtException {

        final String METHOD = "createT4";
        Trace.methodBegin(this, METHOD);

        T4 t = new T4();
        // Uses the context stored by `init`. Before `init` or `setT4List`, the static list may
        // still be null, and the `add` below would then throw.
        t.init(context);
        t.setName(name);
        t.setDescription(desc);
        t.setBlockSize(blocksize);
        t.setCacheMode(cachemode);
        t.setReadaheadMode(readaheadmode);
        t.setDiskReconRate(diskRecoveryRate);
        t.setFailoverMode(failoverMode);

        // The array joins the shared list and becomes visible to every instance.
        t4List.add(t);
    }

    //**************************************************************************
    public boolean areAllArraysHealthy() throws ConfigMgmtException {
        Trace.methodBegin(this, "arrAllArraysHealthy");
        // Reports healthy without checking any array.
        return true;
    }

    //**************************************************************************
    public List getPossibleDuplicateArrays(T4Interface source,
            List targets)
            throws ConfigMgmtException
    {
        String METHOD = "getPossibleDuplicateArrays";
        Trace.methodBegin(this, METHOD);
        ArrayList returnList = new ArrayList();

        // Null arguments yield an empty list instead of an exception.
        if ((source == null) || (targets == null)) {
            Trace.verbose(this, METHOD, "Received null arguments, returning.");
            return returnList;
        }

        Iterator i = targets.iterator();

        while (i.hasNext()) {
            // Each target must be a `T4Interface`; any other element throws `ClassCastException`
            // at this cast.
            T4Interface destinationCandidate = (T4Interface)i.next();

            //
            // if the destination candidate is the source or is in the same
            // cluster as he source, then may return false positives.
            //
            if ( (!source.getClusterName().equals(
                destinationCandidate.getClusterName()) ) &&
                source.isDuplicateCandidate(destinationCandidate) ) {
                // Reached only when the cluster names differ and the source's
                // `isDuplicateCandidate` check accepts the target, so the source and its cluster
                // peers are left out.
                Trace.verbose(this, METHOD,
                    "Found candidate for destination: "
                    + destinationCandidate.getName());
                returnList.add(destinationCandidate);
            }
        }

        // Holds the accepted targets in their original order. It is empty when none pass.
        return returnList;
    }

    public T4Interface getByKey(java.util.Collection key)
        throws ConfigMgmtException {
        // The key is ignored, and the first array in the shared list is returned.
        return (T4Interface) t4List.get(0);
    }
}
