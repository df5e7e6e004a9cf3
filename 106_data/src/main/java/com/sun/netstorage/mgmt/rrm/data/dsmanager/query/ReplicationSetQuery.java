package com.sun.netstorage.mgmt.rrm.data.dsmanager.query;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import java.util.Collection;
import java.util.Vector;

import javax.jdo.JDOException;
import javax.jdo.Query;

/**
 * ReplicationSetQuery
 */
@SuppressWarnings({"ForLoopThatDoesntUseLoopVariable","unchecked"})
public class ReplicationSetQuery extends DataStoreHelper {
    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    /**
     * Default Constructor
     *
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     */
    public ReplicationSetQuery()
            throws
            RRMDatastoreException {
    } // constructor ReplicationSetQuery()

    /**
     * getReplicationSets
     *
     * retrieve the set of ReplicationSet instances filtered
     * according to the parameters
     *
     * @param deviceId java.lang.String
     * @param volumeName java.lang.String
     * @param setIndex int
     * @return java.util.Vector
     */
    public Vector getReplicationSets(String deviceId,
            String volumeName,
            int setIndex)
            throws
            RRMDatastoreException {
        // A null device id or volume name gives null, not an empty Vector, and no transaction is
        // started.
        if ((null == deviceId) ||
                (null == volumeName)) {
            return null;
        }

        try {
            //$JL-EXC$ - re-thrown following rollbackTransaction()
            super.ensureTransaction();

            Query query =
                    super.getQuery(ReplicationSet.class);


            // set the ordering condition:
            //   by replicating role

            StringBuffer orderingCondition =
                    new StringBuffer();
            // Sorting by replicating role ascending groups the matching sets by role before they
            // are returned.
            orderingCondition.append("replicationConfiguration.replicatingRole ").
                    append("ascending");
            query.setOrdering(orderingCondition.toString());



            StringBuffer filterCondition =
                    new StringBuffer();

            // The set index is appended as a literal int, while the two strings go in as declared
            // parameters so their contents are not parsed as filter text.
            filterCondition.append("(deviceId == deviceIdParam").
                    append(" || ").
                    append("replicationConfiguration.replicationPeer == deviceIdParam").
                    append(") && (setIndex == ").
                    append(setIndex).
                    append(") && (localVolume.name == volumeNameParam").
                    append(" || ").
                    append("remoteVolume.name == volumeNameParam").
                    append(")");

            // The order of names here must match the argument order given to execute below.
            query.declareParameters("String deviceIdParam, String volumeNameParam");
            query.setFilter(filterCondition.toString());

            Collection repSets =
                    (Collection) query.execute(deviceId, volumeName);

            // The results are copied into a Vector before closeAll, because closing the query can
            // release the collection it returned.
            Vector v = new Vector(repSets);

            query.closeAll();

            return v;

        } catch (JDOException jdoe) {
            // Rolling back before wrapping the error leaves the helper with no half-open
            // transaction for the next call.
            super.rollbackTransaction();

            RRMDatastoreException rrmEx =
                    new RRMDatastoreException
                    ("rrm.datastore.query." +
                    "setsbydevidvolnamesetnum." +
                    "failed.e", jdoe);

            rrmEx.addArg(deviceId);
            rrmEx.addArg(volumeName);
            // The args are added in the same order as the parameters, device id, volume name, then
            // set index, to fill in the message for the key.
            rrmEx.addArg((new Integer(setIndex)).toString());

            rrmEx.logNTrace(ReplicationSetQuery.class);

            throw rrmEx;
        }
    } // getReplicationSets

    /**
     * Convenience method for retrieving ReplicationSet instances
     *
     * Returns all primary sets for which the device is either the
     * source or the target, and then all secondary sets for which
     * the device is either the source or the target, instances
     * will be collated according to the key of the volume node
     *
     * @param deviceId java.lang.String
     * @return java.util.Vector
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     *
     */
    public Vector getRepSetsForDeviceSortedByVolumes (String deviceId)
            throws
            RRMDatastoreException {

        try {

            //$JL-EXC$ - re-thrown following rollbackTransaction()
            super.ensureTransaction();

            StringBuffer importDecl =
                    new StringBuffer("import com");
            importDecl.append(".sun.netstorage.mgmt.rrm").
                    append(".shared.constants").
                    append(".DataConstants");

            // create the query
            Query query = super.getQuery(ReplicationSet.class);
            // The import lets the filter name DataConstants role constants without the full
            // package path.
            query.declareImports(importDecl.toString());

            StringBuffer ordering = new StringBuffer();
            // order by local volume first
            ordering.append("localVolume.key ascending, ");
            // now by remote volume
            ordering.append("remoteVolume.key ascending");

            query.setOrdering(ordering.toString());

            StringBuffer filter = new StringBuffer();
            filter.append("replicationConfiguration.replicatingRole").
                    append(" == ").
                    append("DataConstants.RRM_REPLICATION_ROLE_PRIMARY");

            // if the device id was null, then return
            // all ReplicationSet instances
            if (null != deviceId) {
                // The parameter is declared once here; the second query reuses the same Query
                // object and so the same declaration.
                query.declareParameters("String deviceIdParam");
                filter.append(" && ").
                        append("(deviceId == ").
                        append("deviceIdParam").
                        append(" || ").
                        append("replicationConfiguration.replicationPeer == ").
                        append("deviceIdParam").
                        append(")");
            }

            query.setFilter(filter.toString());

            // With no device id the filter is role only, so every primary set is returned.
            Collection primarySets =
                    (Collection) ((null != deviceId) ?
                            query.execute(deviceId) : query.execute());

            Vector primaryRepSets = new Vector(primarySets);

            filter = new StringBuffer();
            filter.append("replicationConfiguration.replicatingRole").
                    append(" == ").
                    append("DataConstants.RRM_REPLICATION_ROLE_SECONDARY");

            // if the device id was null, then return
            // all ReplicationSet instances
            if (null != deviceId) {
                // This text has no space before "&&", unlike the primary filter; the query
                // language does not need whitespace there.
                filter.append("&& ").
                        append("(deviceId == ").
                        append("deviceIdParam").
                        append(" || ").
                        append("replicationConfiguration.replicationPeer == ").
                        append("deviceIdParam").
                        append(")");
            }

            query.setFilter(filter.toString());

            // change the order now
            ordering = new StringBuffer();
            // Secondaries are sorted remote key first so that their remote key lines up with the
            // primary's local key in the merge below.
            ordering.append("remoteVolume.key ascending, ");
            ordering.append("localVolume.key ascending");

            query.setOrdering(ordering.toString());

            Collection secondarySets =
                    (Collection) ((null != deviceId) ?
                            query.execute(deviceId) : query.execute());

            Vector secondaryRepSets = new Vector(secondarySets);


            // Closing only after both executes is needed because the single Query object serves
            // both passes; the Vectors already hold copies.
            query.closeAll();

            Vector repSets = new Vector();

            // Now, interleave the primary and secondary sets
            // for now, doing a mini merge sort
            int pCnt = 0;
            int sCnt = 0;
            // This merges the two sorted lists on the pair (local, remote) for primaries and
            // (remote, local) for secondaries. For example, primary (A,B) against secondary with
            // remote A and local B counts as equal, so both are pushed with the primary first.
            for (;
                    pCnt < primaryRepSets.size() && sCnt < secondaryRepSets.size();) {

                // Any null volume key makes compareTo throw a NullPointerException, which the
                // JDOException handler does not catch.
                String pLocal = ((ReplicationSet) primaryRepSets.get(pCnt)).
                        getLocalVolumeKey();

                String sRemote = ((ReplicationSet) secondaryRepSets.get(sCnt)).
                        getRemoteVolumeKey();

                String pRemote = ((ReplicationSet) primaryRepSets.get(pCnt)).
                        getRemoteVolumeKey();

                String sLocal = ((ReplicationSet) secondaryRepSets.get(sCnt)).
                        getLocalVolumeKey();

                // comparing the local primary volume
                // keys against the remote secondary
                // volume keys
                if (0 > pLocal.compareTo(sRemote)) {
                    // the pLocal is "earlier" than the sRemote,
                    // so add it to repSets and increment
                    // the index for the local primary sets
                    repSets.add(primaryRepSets.get(pCnt));
                    pCnt++;

                } else if (0 == pLocal.compareTo(sRemote)) {
                    // When the first keys tie, the second keys decide, and the smaller goes first,
                    // so the merged order stays ascending.
                    if (0 == pRemote.compareTo(sLocal)) {
                        // they are equal, so push both
                        repSets.add(primaryRepSets.get(pCnt));
                        repSets.add(secondaryRepSets.get(sCnt));
                        pCnt++;
                        sCnt++;

                    } else if (0 > pRemote.compareTo(sLocal)) {
                        // pLocal  and SRemote vol are equal,
                        // pRemote < sLocal, so push primary
                        repSets.add(primaryRepSets.get(pCnt));
                        // increment the index for the local primary sets
                        pCnt++;
                    } else {
                        // pLocal and sRemote vol are equal
                        // pRemote > sLocal so push secondary
                        repSets.add(secondaryRepSets.get(sCnt));
                        // increment the index for the secondary sets
                        sCnt++;
                    }

                } else {
                    // the sRemote volume key was "earlier" (smaller)
                    // than the pLocal volume key, so push the secondary
                    // and increment the sCnt index
                    repSets.add(secondaryRepSets.get(sCnt));
                    sCnt++;
                }
            }

            // push any remaining Primary Rep Sets
            for (; pCnt < primaryRepSets.size(); pCnt++) {
                // At most one of these tail loops adds anything, since the merge loop ends only
                // when one list is used up.
                repSets.add(primaryRepSets.get(pCnt));
            }

            // push any remaining secondary Rep Sets
            for (; sCnt < secondaryRepSets.size(); sCnt++) {
                repSets.add(secondaryRepSets.get(sCnt));
            }


            return repSets;

        } catch (JDOException jdoe) {
            super.rollbackTransaction();

            RRMDatastoreException rrmEx =
                    new RRMDatastoreException
                    ("rrm.datastore.query." +
                    "setssortbyvol." +
                    "failed.e", jdoe);

            rrmEx.logNTrace(ReplicationSetQuery.class);

            throw rrmEx;
        }
    }

    /**
     * getRepSetsForGroupInDevice
     *
     * @param deviceId java.lang.String
     * @param groupId java.lang.String
     * @return java.util.Vector
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     *
     */
    public Vector getRepSetsForGroupInDevice(String deviceId,
            String groupId)
            throws RRMDatastoreException {

        // A null device or group id gives null, not an empty Vector, and no transaction is
        // started.
        if ((null == deviceId) ||
                (null == groupId)) {
            return null;
        }

        try {
            //$JL-EXC$ - re-thrown following rollbackTransaction()
            super.ensureTransaction();

            Query query =
                    super.getQuery(ReplicationSet.class);

            StringBuffer filterCondition =
                    new StringBuffer();

            // Both conditions must match here, unlike the OR-on-peer form used in the other
            // queries.
            filterCondition.append("(deviceId == deviceIdParam");

            filterCondition.append(" && ").
                    append("groupId == groupIdParam").
                    append(")");

            query.declareParameters("String deviceIdParam, String groupIdParam");
            query.setFilter(filterCondition.toString());

            Collection repSets =
                    (Collection) query.execute(deviceId, groupId);

            Vector v = new Vector(repSets);

            query.closeAll();

            return v;

        } catch (JDOException jdoe) {
            super.rollbackTransaction();

            RRMDatastoreException rrmEx =
                    new RRMDatastoreException
                    ("rrm.datastore.query." +
                    "setsbydevidgroupid." +
                    "failed.e", jdoe);

            rrmEx.addArg(deviceId);
            rrmEx.addArg(groupId);

            rrmEx.logNTrace(ReplicationSetQuery.class);

            throw rrmEx;
        }
    }


    /**
     * Convenience method...wraps getRepSetsForDeviceSortedByVolumes(null)
     *
     * @return java.util.Vector
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     *
     */
    public Vector getRepSetsSortedByVolumes () throws RRMDatastoreException {
        // Passing null drops the device condition, so every primary and every secondary set is
        // returned, merged.
        return getRepSetsForDeviceSortedByVolumes(null);
    } // getRepSetsSortedByVolumes

    /**
     * finalize method
     * @throws java.lang.Throwable exception
     */
    protected void finalize() throws Throwable {
        super.finalize();
    } // finalize()
}; // ReplicationSetQuery
