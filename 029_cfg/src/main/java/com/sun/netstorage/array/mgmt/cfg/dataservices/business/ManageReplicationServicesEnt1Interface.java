package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

/**
 * Enterprise 1 version of interface for managing Replication services.
 */
public interface ManageReplicationServicesEnt1Interface extends
    ManageReplicationServicesInterface {

	/**
	 * delete the replicationSets of interest
	 * @param reps the collection of replicationSets
	 * @return the method call status
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public MethodCallStatus delete(Object reps)
		throws ConfigMgmtException;

	/**
	 * resync the replicationSets of interest
	 * @param reps the collection of replicationSets
	 * @return the method call status
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public MethodCallStatus resync(Object reps)
		throws ConfigMgmtException;

	/**
	 * resync the replicationSets of interest
	 * @param reps the collection of replicationSets
	 * @param async to indicate whether the operation should be asynch or not
	 * @return the method call status
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public MethodCallStatus resync(Object reps, boolean async)
		throws ConfigMgmtException;

	/**
	 * scoreboard the replicationSets of interest
	 * @param reps the collection of replicationSets
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void scoreboard(Object reps)
		throws ConfigMgmtException;

	/**
	 * scoreboard the replicationSets of interest
	 * @param reps the collection of replicationSets
	 * @param yes true is say yes to scoreboard else not
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void scoreboard(Object reps, boolean yes)
		throws ConfigMgmtException;

	/**
	 * role reverse the replicationSets of interest
	 * @param reps the collection of replicationSets
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void roleReverse(Object reps)
		throws ConfigMgmtException;

	/**
	 * method to get all the replicationSets
	 * @return the list of all replicationSets
	 * @throws ConfigMgmtException exception in retreiving config data
	 */
	public List getReplicationSetList()
		throws ConfigMgmtException;

	/**
	 * method to get replicationSet given the key for it
	 * @param coll the key
	 * @return the replicationSetEnt1Interface object
	 * @throws ConfigMgmtException exception in retreiving config data
	 */
	public ReplicationSetEnt1Interface getReplicationSetByKey(Collection coll)
		throws ConfigMgmtException;

	/**
	 * method to get replicationGroup given the key for it
	 * @param coll the key
	 * @return the replicationGroupEnt1Interface object
	 * @throws ConfigMgmtException exception in retreiving config data
	 */
	public ReplicationGroupEnt1Interface getReplicationGroupByKey(Collection coll)
		throws ConfigMgmtException;

	/**
	 * method to get replicationSet given name of the set and group
	 * @param group name of the replicationGroup
	 * @param repset name of the replicationSet
	 * @return the replicationSetEnt1Interface object
	 * @throws ConfigMgmtException exception in retreiving config data
	 */
	public ReplicationSetEnt1Interface getReplicationSetByName (String group,
		String repset)
		throws ConfigMgmtException;


	/**
	 * method to get replicationGroup given the name of it
	 * @param group name of the replicationGroup
	 * @param primary accessory string unused value
	 * @return the replicationGroupEnt1Interface object
	 * @throws ConfigMgmtException exception in retreiving config data
	 */
	public ReplicationGroupEnt1Interface getReplicationGroupByName (String group,
		String primary)
		throws ConfigMgmtException;

	/**
	 * method to get all the replicationGroups
	 * @return the list of all replicationGroups
	 * @throws ConfigMgmtException exception in retreiving config data
	 */
	public List getReplicationGroupList()
		throws ConfigMgmtException;

	/**
	 * method to get the replicationSets to which a volume belongs
	 * @param coll the key of the volume
	 * @return the list of replicationSets
	 * @throws ConfigMgmtException exception in retreiving config data
	 */
	public List getReplicationSetListByVolume(Collection coll)
		throws ConfigMgmtException;

	/**
	 * method to get the available replicationGroups for including a volume
	 * @param coll the volume key of the volume
	 * @param repset the list of replicationSets
	 * @return codes the list of replicationSets
	 * @throws ConfigMgmtException exception in retreiving config data
	 */
	public List getAvailableReplicationGroups(Collection coll, String repset)
		throws ConfigMgmtException;

	/**
	 * method to get the available replicationGroups for including a volume
	 * @param vol the volume of the primary volume
	 * @param arrayid the array ID in interest
	 * @return codes the list of replicationSets
	 * @throws ConfigMgmtException exception in retreiving config data
	 */
	public List getAvailableReplicationGroups(StorageVolumeEnt1Interface vol,
		String arrayid)
		throws ConfigMgmtException;


	/**
	 * method to create a replicationparameters value object
	 * @param role the role
	 * @param syncmode the replication mode
	 * @param autosync autosync flag
	 * @param snapbeforesync snap before sync
	 * @param snapwithprimary snap with primary
	 * @param qwritecount count for write queue
	 * @param qtimecount count for time queue
	 * @param qblockcount count for block queue
	 * @param qaction action for the queue
	 * @param qcount count on the size of queue
	 * @param priority priority
	 * @return the parameters object
	 */
	public ReplicationParametersEnt1Interface createReplicationParameters(
		int role,
		int syncmode,
		boolean autosync,
		boolean snapbeforesync,
		boolean snapwithprimary,
		int qwritecount,
		int qtimecount,
		BigInteger qblockcount,
		int qaction,
		BigInteger qcount,
		int priority);

	/**
	 * delete the replicationSets of interest
	 * @param coll the collection of replicationSets
	 * @return the method call status
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public MethodCallStatus deleteReplicationGroup(Object coll)
		throws ConfigMgmtException;


	/**
	 * resync the replicationSets of interest. is there to allow invoking
	 * from the generic rep group operations
	 * @param coll the collection of replicationSets
	 * @return the method call status
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public MethodCallStatus resyncReplicationGroup(Object coll)
		throws ConfigMgmtException;

	/**
	 * resync the replicationSets of interest. is there to allow invoking
	 * from the generic rep group operations
	 * @param coll the collection of replicationSets
	 * @param async need to do async call
	 * @return the method call status
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public MethodCallStatus resyncReplicationGroup(Object coll, boolean async)
		throws ConfigMgmtException;

	/**
	 * scoreboard the replicationSets of interest.
	 * is there to allow invoking from the generic rep group operations
	 * @param coll the collection of replicationSets
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void scoreboardReplicationGroup(Object coll)
		throws ConfigMgmtException;

	/**
	 * scoreboard the replicationSets of interest.
	 * is there to allow invoking from the generic rep group operations
	 * @param coll the collection of replicationSets
	 * @param yes is to say yes to scoreboard
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void scoreboardReplicationGroup(Object coll, boolean yes)
		throws ConfigMgmtException;

	/**
	 * role reverse the replicationSets of interest.
	 * is there to allow invoking from the generic rep group operations
	 * @param coll the collection of replicationSets
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void roleReverseReplicationGroup(Object coll)
		throws ConfigMgmtException;

	/**
	 * method to enable replication on a port given the port name and parameters
	 * this method is to be used to set all the generic replication properties
	 * on a replicated port. These properties typically will be used to
	 * establish the replication cluster
	 * @param port name
	 * @param props parameters to set the attributes
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void enableReplicationPort(Object port, Properties props)
		throws ConfigMgmtException;

	/**
	 * method to disable replication on a port given the port name
	 * @param port name
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void disableReplicationPort(Object port)
		throws ConfigMgmtException;

	/**
	 * method to add replciation links for a port. Call is typically
	 * issued when adding new arrays to an existing replication cluster
	 * @param port name
	 * @param links the url of the link in interest
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void addReplicationLinks(Object port, List links)
		throws ConfigMgmtException;

	/**
	 * method to remove replication links for a port. Call is typically
	 * issued when removing arrays from an existing replication cluster
	 * @param port name of the port
	 * @param links the url of the link in interest
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public void removeReplicationLinks(Object port, List links)
		throws ConfigMgmtException;

	/**
	 * method to create a replication link value object from the ip
	 * @param port local clustered port
	 * @param remoteport remote port
	 * @return instance of replication link for the ip
	 * @throws ConfigMgmtException exception in retreiving data
	 */
	public ReplicationLinkEnt1Interface createReplicationLink(String port,
		String remoteport)
	    throws ConfigMgmtException;


    /**
     * Returns a list of replications sets for a given virtual disk.
     * @param vDiskName the virtual disk name of interest.
     * @return the list of replication sets for a given virtual disk.
     * @throws ConfigMgmtException unable to process the request.
     * @throws ItemNotFoundException unable to locate the virtual disk of interest.
     */
    public List getItemsByVDisk(String vDiskName)
    	throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Returns a list of replications sets for a given array.
     * @param arrayId the array id in question.
     * @return the list of replications for a given array.
     * @throws ConfigMgmtException unable to process the request.
     * @throws ItemNotFoundException unable to locate the array of interest.
     */
    public List getItemsByArray(String arrayId)
    	throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Returns a list of replications sets for a given tray.
     * @param arrayId the array id in question.
     * @param trayId the tray id in question.
     * @return the list of replications sets for a given tray.
     * @throws ConfigMgmtException unable to process the request.
     * @throws ItemNotFoundException unable to process the request.
     */
    public List getItemsByTray(String arrayId, String trayId)
    	throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Returns a list of replications sets for a given disk.
     * @param arrayId the array id in question.
     * @param trayId the tray id in question.
     * @param diskId the disk id in question.
     * @return the list of replications sets for a given disk.
     * @throws ConfigMgmtException unable to process the request.
     * @throws ItemNotFoundException unable to process the request.
     */
    public List getItemsByDisk(String arrayId, String trayId, int diskId)
    	throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Checks if a virtual disk belongs to a replication set
     * @param vDiskName item to test
     * @return true if the vdisk is a component of one or more replication sets
     * @throws ConfigMgmtException unable to process the request
     * @throws ItemNotFoundException unable to locate the virtual disk of interest
     */

    public boolean doesVDiskHaveRepSets(String vDiskName)
    throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Checks if an array has replicated volumes that are
     * part of replications sets
     * @param arrayId the array id in question
     * @return true if there are any replicated volumes in replication sets
     * @throws ConfigMgmtException unable to process the request
     * @throws ItemNotFoundException unable to locate the array of interest
     */

    public boolean doesArrayHaveRepSets(String arrayId)
    throws ConfigMgmtException, ItemNotFoundException;


	/**
	 * Checks if a tray has replicated volumes that are
	 * part of replications sets
	 * @param arrayId the array id in question.
	 * @param trayId the tray id in question.
	 * @return true if there are any replicated volumes that are
	 *                 part of a replication set
	 * @throws ConfigMgmtException unable to process the request.
	 * @throws ItemNotFoundException unable to process the request.
	 */

    public boolean doesTrayHaveRepSets(String arrayId, String trayId)
    throws ConfigMgmtException, ItemNotFoundException;

	/**
	 *  Checks if a disk has replicated volumes that are
	 * part of replications sets
	 * @param arrayId the array id in question.
	 * @param trayId the tray id in question.
	 * @param slot the disk slot in question.
	 * @return true if there are any replicated volumes that are
	 *                 part of a replication set
	 * @throws ConfigMgmtException unable to process the request.
	 * @throws ItemNotFoundException unable to process the request.
	 */

    public boolean doesDiskHaveRepSets(String arrayId, String trayId, int slot)
    throws ConfigMgmtException, ItemNotFoundException;

    /**
     * The property type keys used by replication.enablePort  */

    public interface EnableRepProps {

        /**
         * VALID for creating or editing a replication port.
         * The local port IP address(string).
         */
        public static final String LOCAL_ADDRESS = "LocalAddress";

        /**
         * VALID for creating or editing a replication port.
         * The network mask(string).
         */
        public static final String NETWORK_MASK = "NetworkMask";

        /**
         * VALID for creating or editing a replication port.
         * The default gateway(string).
         */
        public static final String DEFAULT_GATEWAY = "DefaultGateway";

        /**
         * VALID for creating or editing a replication port.
         * The window size(integer).
         */
        public static final String WND_SIZE = "WindowSize";

        /**
         * VALID for creating or editing a replication port.
         * The ip address for the remote link(string)
         * If a port is being created, there must be at least one IP address
         * defined using this option.  Links can be added using this option,
         * but editing links is not allowed, only deleting.
         */
        public static final String LINKS = "Links";

    }

    /**
     * The property type keys used by various api
     */

    public interface CreateProps {
        /**
         * key for the local Volume of Interest property type
         */
        public static final String LOCAL_VOLUME = "LOCALVOLUME";

        /**
         * key for the remote Volume unique identifier of interest property type
         */
        public static final String REMOTE_VOLUME_WWN = "REMOVEVOLUMEWWN";

        /**
         * key for the remote port unique identifier of interest property type
         */
        public static final String REMOTE_PEER_WWN = "REMOTEPEERWWN";

        /**
         * key for the data pool to create the bitmap in of interest
         * property type
         */
        public static final String BITMAP_POOL = "BITMAPPOOL";

        /**
         * key for the replication group of interest property type
         */
        public static final String REPLICATION_GROUP = "REPLICATIONGROUP";

        /**
         * key for the replication parameters of interest property type
         */
        public static final String REPLICATION_PARAMS = "REPLICATIONPARAMS";

        /**
         * key for the storage volume to hold the queue of interest
         * property type
         */
        public static final String ASYNC_QUEUE = "ASYNCQUEUE";

        /**
         * key for the replication group name of interest property type
         */
        public static final String REPLICATION_GROUP_NAME = "GROUPNAME";

        /**
         * key for the replication group description of interest property type
         */
        public static final String REPLICATION_GROUP_DESC = "GROUPDESCRIPTION";
    }

    /**
     * The property type keys used to modifies replication.
     */

    public interface ModifyProps {

	/**
	 * replication group name
	 */
        public static final String GRPNAME = "NAME";


        /**
         * description for the replication group
         */
        public static final String GRPDESCRIPTION = "DESCRIPTION";

        /**
         * replication mode
         */
        public static final String MODE = "MODE";

        /**
         * replication role
         */
        public static final String ROLE = "ROLE";

        /**
         * need to snap the volume before replication
         */
        public static final String SNAPBEFORESYNC = "SNAPBEFORESYNC";

        /**
         * need to snap the volume on secondary always
         */
        public static final String SNAPSECONDARY = "SNAPSECONDARY";

        /**
         * need autosync
         */
        public static final String AUTOSYNC = "AUTOSYNC";

        /**
         * priority for replication set
         */
        public static final String PRIORITY = "PRIORITY";

        /**
         * diskset for async queue
         */
        public static final String ASYNC_QUEUE = "ASYNCQUEUE";

        /**
         * queue size
         */
        public static final String QUEUESIZE = "QUEUESIZE";

        /**
         * queue action
         */
        public static final String QUEUEACTION = "QUEUEACTION";

        /**
         * block count in queue
         */
        public static final String QUEUEBLOCKCOUNT = "QUEUEBLOCKCOUNT";

        /**
         * time count in queue before flush
         */
        public static final String QUEUETIME = "QUEUETIME";

        /**
         * write count in queue before flush
         */
        public static final String QUEUEWRITES = "QUEUEWRITES";

        /**
         * replication group name
         */
        public static final String REPGROUP = "REPGROUP";

        /**
         * replication set
         */
        public static final String REPSET = "REPSET";
    }

}
