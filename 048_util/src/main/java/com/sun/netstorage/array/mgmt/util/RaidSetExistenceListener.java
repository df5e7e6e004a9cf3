package com.sun.netstorage.array.mgmt.util;

import javax.wbem.cim.CIMObjectPath;

/**
 * Told by a raid set creation (se6120 CreateRaidSets) how many raid sets it makes, and of each
 * one as it comes into existence or fails.
 */
public interface RaidSetExistenceListener {

    /**
     * Set the number of raid sets to expect; called before any is added or fails
     * @param numberOfJobs number of raid sets
     * @throws Exception if raid sets have already been added
     */
    public void setNumRaidSets(int numberOfJobs) throws Exception;

    /**
     * A raid set exists
     * @param lunWwn the WWN of its LUN
     * @param jobId the path of the array job that made it
     * @throws Exception upon error
     */
    public void addRaidSet(String lunWwn, CIMObjectPath jobId) throws Exception;

    /**
     * A raid set could not be made
     * @param errorCode the error code
     * @param context list of bad disks if available
     * @throws Exception upon error
     */
    public void addFailedRaidSet(int errorCode, Object context) throws Exception;
}
