package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;

import java.util.ArrayList;

/**
 * Interface for Enterprise 1  mirror objects
*/
public interface MirroredVolumeEnt1Interface
    extends MirroredVolumeInterface, StorageVolumeEnt1Interface
{
    /**
     * Method to retreive the MirroredVolume Resilver Priority
     * @return the resilver priority
    */
    public int getResilverPriority()
    throws ConfigMgmtException;

	/**
	 * method to retreive the IsolationPolicy
	 * @return the isolation policy
	 */
    public int getIsolationPolicy()
    throws ConfigMgmtException;

    /**
     * Method to retreive the Mirror Logs.
     *
     * @return pointer to ArrayList of Mirror Logs.
     *
     * @exception ConfigMgmtException unable to process the request.
     */
    public ArrayList getLogVDisks()
    throws ConfigMgmtException;

    /**
     * Method to retrieve the list of pools used to create snapshots of this volume
     *
     * @return pointer to ArrayList of pools used for the snapshots of this volume.
     *
     * @exception ConfigMgmtException unable to process the request.
     */
    public ArrayList getLogPools()
    throws ConfigMgmtException;


	/**
	 * Method to retreive the snapcomponent
	 * @return the snapshot component
	 */
    public MirrorComponentEnt1Interface getSnapshotComponent()
    throws ConfigMgmtException;

	/**
	 * Method set the snapcomponent
	 * @param snap set the snapshot component
	 */
    public void setSnapshotComponent(Object snap)
    throws ConfigMgmtException;

	/**
	 * method to set the resilverpriority
	 * @param pri the resilver priority
	 */
    public void setResilverPriority(int pri)
    throws ConfigMgmtException;

    /**
     * To store possible values for property : RESILVER_PRIORITY.
    */
    public final static int RESILVER_PRIORITY_HIGH = 64;
    /**
     * Lower numbers mean higher priority here: HIGH is 64, MEDIUM 128, LOW 192, so the values step
     * by 64.
     */
    public final static int RESILVER_PRIORITY_MEDIUM = 128;
    /**
     * These values differ from RESILVER_PRIORITY_HIGH and RESILVER_PRIORITY_LOW in
     * MirroredVolumeInterface (0 and 1); this interface's constants hide those, so an unqualified
     * name resolves to the Enterprise 1 numbers.
     */
    public final static int RESILVER_PRIORITY_LOW = 192;
    /**
     * To store possible values for property : ISOLATION_POLICY.
    */
    public final static int ISOLATION_POLICY_ON = 1;
    /**
     * The isolation policy is a 1/0 int flag, not a boolean.
     */
    public final static int ISOLATION_POLICY_OFF = 0;


}
