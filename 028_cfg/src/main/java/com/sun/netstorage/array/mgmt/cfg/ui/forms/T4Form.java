package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Form of the array pages (SystemAction): the array's settings, the sub report shown (pools,
 * volumes or trays) and what a save of the settings affects.
 */
public class T4Form extends ActionForm {
    private int configType; // the configuration of the array type (the repository's config integer)
    private boolean allUnhealthy; // whether every registered array needs attention
    private int formType; // 0: the express settings, 1: the custom settings
    private int subReportFilter; // the sub report shown: 0 pools, 1 volumes, others trays
    private String name; // the array's name
    private String description; // the array's description
    private int blockSize; // the array's block (segment) size
    private int readaheadMode; // the array's read-ahead mode
    private int diskReconRate; // the disk reconstruction rate
    private String failoverMode; // the failover mode
    private String cacheMode; // the cache mode
    private int arrayHotSparePoolSize; // the number of hot spares of the array
    private String diskScrubbing; // "enabled" or "disabled"
    private boolean diskScrubbingChanging; // whether the save turns disk scrubbing on or off
    private boolean readAheadChanging; // whether the save changes the read-ahead mode
    private boolean destructiveSave; // whether the save changes the block size (destroys the data)
    private int preferredSpeed; // the fibre channel port's preferred speed
    private int topology; // the fibre channel port's topology
    private List trays; // the array's trays
    private List affectedPools; // the pools a save affects
    private List affectedPoolObjects; // the affected pools with the profiles to choose from (AffectedPool)
    private List affectedVolumes; // the volumes a save affects

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public boolean getAllUnhealthy() {
        return allUnhealthy;
    }

    public void setAllUnhealthy(boolean allUnhealthy) {
        this.allUnhealthy = allUnhealthy;
    }

    public int getFormType() {
        return formType;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public int getSubReportFilter() {
        return subReportFilter;
    }

    public void setSubReportFilter(int subReportFilter) {
        this.subReportFilter = subReportFilter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public int getReadaheadMode() {
        return readaheadMode;
    }

    public void setReadaheadMode(int readaheadMode) {
        this.readaheadMode = readaheadMode;
    }

    public int getDiskReconRate() {
        return diskReconRate;
    }

    public void setDiskReconRate(int diskReconRate) {
        this.diskReconRate = diskReconRate;
    }

    public String getFailoverMode() {
        return failoverMode;
    }

    public void setFailoverMode(String failoverMode) {
        this.failoverMode = failoverMode;
    }

    public String getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(String cacheMode) {
        this.cacheMode = cacheMode;
    }

    public int getArrayHotSparePoolSize() {
        return arrayHotSparePoolSize;
    }

    public void setArrayHotSparePoolSize(int arrayHotSparePoolSize) {
        this.arrayHotSparePoolSize = arrayHotSparePoolSize;
    }

    public String getDiskScrubbing() {
        return diskScrubbing;
    }

    public void setDiskScrubbing(String diskScrubbing) {
        this.diskScrubbing = diskScrubbing;
    }

    public boolean isDiskScrubbingChanging() {
        return diskScrubbingChanging;
    }

    public void setDiskScrubbingChanging(boolean diskScrubbingChanging) {
        this.diskScrubbingChanging = diskScrubbingChanging;
    }

    public boolean isReadAheadChanging() {
        return readAheadChanging;
    }

    public void setReadAheadChanging(boolean readAheadChanging) {
        this.readAheadChanging = readAheadChanging;
    }

    public boolean getDestructiveSave() {
        return destructiveSave;
    }

    public void setDestructiveSave(boolean destructiveSave) {
        this.destructiveSave = destructiveSave;
    }

    public int getPreferredSpeed() {
        return preferredSpeed;
    }

    public void setPreferredSpeed(int preferredSpeed) {
        this.preferredSpeed = preferredSpeed;
    }

    public int getTopology() {
        return topology;
    }

    public void setTopology(int topology) {
        this.topology = topology;
    }

    public List getTrays() {
        return trays;
    }

    public void setTrays(List trays) {
        this.trays = trays;
    }

    public List getAffectedPools() {
        return affectedPools;
    }

    public void setAffectedPools(List affectedPools) {
        this.affectedPools = affectedPools;
    }

    public List getAffectedPoolObjects() {
        return affectedPoolObjects;
    }

    public void setAffectedPoolObjects(List affectedPoolObjects) {
        this.affectedPoolObjects = affectedPoolObjects;
    }

    public List getAffectedVolumes() {
        return affectedVolumes;
    }

    public void setAffectedVolumes(List affectedVolumes) {
        this.affectedVolumes = affectedVolumes;
    }
}
