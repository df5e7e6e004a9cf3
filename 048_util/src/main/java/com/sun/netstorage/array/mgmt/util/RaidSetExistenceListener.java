package com.sun.netstorage.array.mgmt.util;

import javax.wbem.cim.CIMObjectPath;

/**
 * Is told about the raid sets that an array creates for it
 * (se6120.internal.CreateRaidSets reports to it; dsp.mgmt.se6920.DspJobCreateLuns
 * implements it to follow the LUN jobs of its raid sets).
 */
public interface RaidSetExistenceListener {

    /**
     * The number of raid sets to expect, given before any of them is reported.
     * @param numberOfJobs number of raid sets
     * @throws Exception if raid sets were already reported
     */
    public void setNumRaidSets(int numberOfJobs) throws Exception;

    /**
     * A raid set was created.
     * @param lunWwn the WWN of its LUN
     * @param jobId the path of the job that created it
     * @throws Exception upon error
     */
    public void addRaidSet(String lunWwn, CIMObjectPath jobId) throws Exception;

    /**
     * A raid set could not be created.
     * @param errorCode the error code
     * @param context list of bad disks if available, else null
     * @throws Exception upon error
     */
    public void addFailedRaidSet(int errorCode, Object context) throws Exception;
}
