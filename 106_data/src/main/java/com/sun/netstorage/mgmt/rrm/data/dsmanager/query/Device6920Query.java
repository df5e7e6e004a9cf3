package com.sun.netstorage.mgmt.rrm.data.dsmanager.query;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.jdo.JDOException;
import javax.jdo.Query;

/**
 * This class encompasses all of the JDO query operations involving the
 * Device class/table, applicable to the 6920 storage family.
 *
 */
public class Device6920Query extends DeviceQuery {
    /**
     * Constructor for the Device6920Query class.
     * @throws RRMDatastoreException indicating unrecoverable error
	 */
	public Device6920Query() throws RRMDatastoreException {
		// Construction is delegated to DeviceQuery, and from there to DataStoreHelper.
		super();
	}

    /**
     * This method returns the collection of Volume objects that
     * are valid replication volumes for the specified Unity-based
     * device.
     * Excluded are:
     * volumes used as the local volume of replication sets.
     * replication queue volumes of consistency groups in replicating mode 2.
     * volumes with a redundancy value of 1.
     *
     * At the current time the implementation of this API will return
     * the volumes available for a device classified as a 6920 storage
     * family.
     *
     * @param seedDeviceId the identifier of the seed device to use
     *
     * @return Vector a set of Volume instances representing the ones
     * for this device that are NOT excluded as listed above, or an
     * empty vector if the device is not found.
     *
     * @throws RRMDatastoreException for any appropriate exception.
     */
    public Vector getUnityValidReplicationVolumes(String seedDeviceId) throws RRMDatastoreException {
        Vector targetVolumes = new Vector(0);
    	try {
    		super.ensureTransaction();
    		// An unknown seed device id leaves target null, so the method returns an empty vector
    		// instead of failing.
    		Device target = getDeviceByIdentifier(seedDeviceId);
    		if (null != target) {
	    		//this is the full list, will remove from this collection any that are exceptions.
	    		Collection storedVolumes = target.getVolumes();
	    		// storedVolumes is left unchanged and is the candidate set for the queue query
	    		// below; only the copy in targetVolumes is reduced.
	    		targetVolumes.addAll(storedVolumes);
	    		//note that an exception is also the volumes used as part
	    		//of configured replication sets.
	    		Set targetRepSet = target.getReplicationSets();
	    		Iterator setIter = targetRepSet.iterator();
	    		ReplicationSet nextRepSet = null;
	    		Volume nextLocalVol = null;
	    		while (setIter.hasNext()) {
	    			nextRepSet = (ReplicationSet) (setIter.next());
	    			nextLocalVol = nextRepSet.getLocalVolume();
	    			if (null != nextLocalVol)
	    				if (storedVolumes.contains(nextLocalVol))
	    					targetVolumes.remove(nextLocalVol);
	    		}

	    		//another exception are volumes used as queues of
	    		//any preconfigured replication configurations/groups.
	            StringBuffer whereItemsq =
	                new StringBuffer("");
	            StringBuffer queueParams =
	                new StringBuffer("String deviceID");
	            Vector queueValues = new Vector();
	            queueValues.add(seedDeviceId);
	    		Set targetGroups = target.getConsistencyGroups();
	    		Iterator groupIter = targetGroups.iterator();
	    		ConsistencyGroup nextGroup = null;
	    		ReplicationConfiguration replicationConfiguration = null;
	    		ReplicationQueue queue = null;
	    		int groupCount = 0;
	    		while (groupIter.hasNext()) {
	    			nextGroup = (ConsistencyGroup) groupIter.next();
	    			replicationConfiguration = nextGroup.getReplicationConfiguration();
	    			if (null == replicationConfiguration)
	    				continue;
	    			// Only groups whose replicating mode is 2 and that have a replication queue
	    			// contribute queue volumes to the exclusion query.
	    			if (replicationConfiguration.getReplicatingMode() != 2)
	    				continue;
	    			queue = nextGroup.getReplicationQueue();
	    			if (null == queue)
	    				continue;
	    			String nextTVId = queue.getQueueId();
		    		//append the where clauses to describe the
		    		//conditions for selection of volume target as datastore query.
		    		if (0 == groupCount)
		    			whereItemsq.append("key == " +
		    					"queueId" + groupCount);
		    		else
		    			whereItemsq.append(" || " + "key == " +
		    					"queueId" + groupCount);
		    		queueParams.append(", String queueId" + groupCount);
		    		queueValues.add(nextTVId);
		    		groupCount++;
	    		}
				//Now we attempt the datastore query itself.
	    		if (!targetGroups.isEmpty() && 0 < whereItemsq.length()) {
	                Class volumeClass = null;
	                Query volQuery =
	                    super.getQuery(
	                    		(volumeClass == null ?
	                    		loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")
	                            : volumeClass),
	                    		storedVolumes,
                                whereItemsq.toString());
	                volQuery.declareParameters(queueParams.toString());
	                Collection discoveredDeviceVolumes =
	                    (Collection) volQuery.executeWithArray(queueValues.toArray());
	                if (null != discoveredDeviceVolumes)
	                	targetVolumes.removeAll(discoveredDeviceVolumes);
	                volQuery.closeAll();
	    		}
	    		//lastly remove all volumes whose redundancy is 1.
	    		Vector tempSet = new Vector(targetVolumes.size());
	    		tempSet.addAll(targetVolumes);
	    		Volume nextVol = null;
	    		Iterator volIter = tempSet.iterator();
	    		while (volIter.hasNext()) {
	    			nextVol = (Volume) volIter.next();
	    			if (null == nextVol)
	    				continue;
	    			if (1 == nextVol.getRedundancy()) {
	    				targetVolumes.remove(nextVol);
	    			}
	    		} //end while (volIter.hasNext())

    		} //end if (null != target)
        } catch (JDOException de) {
            super.rollbackTransaction();
            RRMDatastoreException writable =
                new RRMDatastoreException(
                		"rrm.datastore.query.avail.volumes.retrieveby.failed.e",
                        de);
            writable.addArg(seedDeviceId);
            Class queryClass = null;
            writable.logNTrace(
                (queryClass == null ?
                loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.Device6920Query")
                : queryClass));
            throw writable;
        }
        return(targetVolumes);
    }

    /**
     *
     * @throws Throwable if any finalize fails
     */
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
