package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.SnapShotInterface;

import java.util.Date;

/**
 * Oz specific SnapShot class
 */
public class SnapShotVolume extends
        com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.Volume
        implements  SnapShotInterface,
		    Constants.OZSnapshot,
		    Constants.StorageSize {
    

    private String arrayName;
    private String parentName;
    private String parentKey; // reference      

    private String repositoryName;
    private String repositoryKey; // reference      
    private Date creationDate;

    /**
     * Percentage of the repository in use, not of the snapshot itself.
     */
    private int percentFull; // repository
    private String failureHandling;
    /**
     * Both default to 0 until set; nothing here checks their range.
     */
    private int notifyThreshold = 0;
    private int state = 0;

    // Constructor //////////////////////////////////////////////////

    public SnapShotVolume() {
	super();
    }
    
    public String getArrayName() {
        return arrayName;
    }

    public String getParentName() {
	return this.parentName;
    }

    public String getParentKey() {
	return this.parentKey;
    }

    public String getRepositoryName() {
	return this.repositoryName;
    }

    public String getRepositoryKey() {
	return this.repositoryKey;
    }

    public Date getCreationDate() {
	return this.creationDate;
    }
    
    public int getPercentFull() {
	return this.percentFull;
    }

    public String getFailurePolicy() {
	return this.failureHandling;
    }

    public int getWarningThreshold() {
	return this.notifyThreshold;
    }

    // snapshot volume type
    public int getType() {
	return 2;
    }

    /**
     * Set the name of the array with which the volume is associated.
     *
     * @param String    The arrayName.
     */
    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

    /**
     * Set the name of the volume from which the snap shot is taken.
     *
     * @param String    The name of the volume from which the snap shot is taken.
     */
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
    /**
     * Set the key of the volume from which the snap shot is taken.
     *
     * @param String    The key of the volume from which the snap shot is taken.
     */
    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    /**
     * Set the name of the repository used by the snap shot.
     *
     * @param String    The name of the repository used by the snap shot.
     */
    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }
    /**
     * Set the key for the repository used by the snap shot.
     *
     * @param String    The key of the repository used by the snap shot.
     */
    public void setRepositoryKey(String repositoryKey) {
        this.repositoryKey = repositoryKey;
    }

    /**
     * Sets the date to when this snap shot was created.
     *
     * @param Date  The date to when this snap shot was created.
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setPercentFull(int percentFull) {
	this.percentFull = percentFull;
    }

    /**
     * Stored as given; the policy string is not checked against any set of allowed values.
     */
    public void setFailurePolicy(String val) {
	this.failureHandling = val;
    }

    /**
     * Stored as given; no check that the threshold lies between 0 and 100.
     */
    public void setWarningThreshold(int val) {
	this.notifyThreshold = val;
    }

    public int getState() {
	return this.state;
    }

    public void setState(int state) {
	this.state = state;
    }
}
