/*
 * Carries the details of a replication group pair as one serializable value: identity, name and
 * description fields for a primary and a secondary side, plus counts, mode, snapshot flags,
 * priority, queue settings and a state code for the pair. Each field is reached through a plain
 * getter and setter with no checks, so the object holds whatever a caller last set. print renders
 * most fields as one semicolon-separated line, and merged, primaryOnly and secondaryOnly classify
 * the pair by which of the two group ids is present.
 */
package com.sun.netstorage.mgmt.rrm.data.views;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Implements Serializable so the whole pair can be written as one object; every field type used
 * here (String, BigInteger and primitives) is itself serializable.
 */
public class GroupVO implements Serializable {
   /**
    * The two group key fields have accessors but are left out of the print output, so two objects
    * that differ only in their keys print identically.
    */
   private String primaryGroupKey;
   private String primaryDeviceId;
   private String primaryDeviceName;
   /**
    * The two group id fields are the only inputs to merged, primaryOnly and secondaryOnly; null
    * and the empty string both count as absent there.
    */
   private String primaryGroupId;
   private String primaryGroupName;
   private String primaryGroupDescription;
   private String secondaryGroupKey;
   private String secondaryDeviceId;
   private String secondaryDeviceName;
   private String secondaryGroupId;
   private String secondaryGroupName;
   private String secondaryGroupDescription;
   /**
    * The int, long and boolean fields start at 0 or false when never set, so print shows 0 or
    * false for them, never null, while unset String and BigInteger fields print as the word null.
    */
   private int setCount;
   private int replicatingMode;
   private boolean autoSynchronize;
   private boolean snapshotRequest;
   private boolean snapshotAccept;
   private int replicationPriority;
   private String queuePoolName;
   /**
    * Kept as BigInteger rather than long, so it is the only numeric field here that can be null.
    */
   private BigInteger queueSize;
   private long queueBlockCount;
   private long queueTime;
   private int queueAction;
   private long queueWrites;
   private int state;
   /**
    * Declared last but printed right after each side's description, so each side's domain name
    * closes that side's block of the print output.
    */
   private String primaryDomainName;
   private String secondaryDomainName;

   public String getPrimaryGroupKey() {
       return primaryGroupKey;
   }

   public void setPrimaryGroupKey(String primaryGroupKey) {
       this.primaryGroupKey = primaryGroupKey;
   }

   public String getPrimaryDeviceId() {
       return primaryDeviceId;
   }

   public void setPrimaryDeviceId(String primaryDeviceId) {
       this.primaryDeviceId = primaryDeviceId;
   }

   public String getPrimaryDeviceName() {
       return primaryDeviceName;
   }

   public void setPrimaryDeviceName(String primaryDeviceName) {
       this.primaryDeviceName = primaryDeviceName;
   }

   public String getPrimaryGroupName() {
       return primaryGroupName;
   }

   public void setPrimaryGroupName(String primaryGroupName) {
       this.primaryGroupName = primaryGroupName;
   }

   public String getPrimaryGroupDescription() {
       return primaryGroupDescription;
   }

   public void setPrimaryGroupDescription(String primaryGroupDescription) {
       this.primaryGroupDescription = primaryGroupDescription;
   }

   public String getSecondaryGroupKey() {
       return secondaryGroupKey;
   }

   public void setSecondaryGroupKey(String secondaryGroupKey) {
       this.secondaryGroupKey = secondaryGroupKey;
   }

   public String getSecondaryDeviceId() {
       return secondaryDeviceId;
   }

   public void setSecondaryDeviceId(String secondaryDeviceId) {
       this.secondaryDeviceId = secondaryDeviceId;
   }

   public String getSecondaryDeviceName() {
       return secondaryDeviceName;
   }

   public void setSecondaryDeviceName(String secondaryDeviceName) {
       this.secondaryDeviceName = secondaryDeviceName;
   }

   public String getSecondaryGroupName() {
       return secondaryGroupName;
   }

   public void setSecondaryGroupName(String secondaryGroupName) {
       this.secondaryGroupName = secondaryGroupName;
   }

   public String getSecondaryGroupDescription() {
       return secondaryGroupDescription;
   }

   public void setSecondaryGroupDescription(String secondaryGroupDescription) {
       this.secondaryGroupDescription = secondaryGroupDescription;
   }

   public int getSetCount() {
       return setCount;
   }

   public void setSetCount(int setCount) {
       this.setCount = setCount;
   }

   public int getReplicatingMode() {
       return replicatingMode;
   }

   public void setReplicatingMode(int replicatingMode) {
       this.replicatingMode = replicatingMode;
   }

   public boolean isAutoSynchronize() {
       return autoSynchronize;
   }

   public void setAutoSynchronize(boolean autoSynchronize) {
       this.autoSynchronize = autoSynchronize;
   }

   public String getPrimaryGroupId() {
       return primaryGroupId;
   }

   public void setPrimaryGroupId(String primaryGroupId) {
       this.primaryGroupId = primaryGroupId;
   }

   public String getSecondaryGroupId() {
       return secondaryGroupId;
   }

   public void setSecondaryGroupId(String secondaryGroupId) {
       this.secondaryGroupId = secondaryGroupId;
   }

   /**
    * Builds the line field by field in a fixed order: primary side, secondary side, then
    * ReplicatingMode, SetCount, the snapshot and priority settings, the queue settings and state.
    * Each value is written as Name=value followed by a semicolon, so the result always ends with a
    * semicolon. For example, with only primaryDeviceId set to d1, the output begins
    * PrimaryDeviceId=d1;PrimaryGroupId=null; and later shows SetCount=0;.
    */
   public String print() {
       StringBuffer sb = new StringBuffer();
       // Labels are literal text, capitalized up to SetCount and lower camel case from
       // autoSynchronize on, so renaming a field does not change its label here.
       sb.append("PrimaryDeviceId=").append(primaryDeviceId).
           append(";").
           append("PrimaryGroupId=").append(primaryGroupId).
           append(";").
           append("PrimaryGroupName=").append(primaryGroupName).
           append(";").
           append("PrimaryDeviceName=").append(primaryDeviceName).
           append(";").
           append("PrimaryGroupDescription=").append(primaryGroupDescription).
           append(";").
           append("PrimaryDomainName=").append(primaryDomainName).
           append(";").
           append("SecondaryDeviceId=").append(secondaryDeviceId).
           append(";").
           append("SecondaryDeviceName=").append(secondaryDeviceName).
           append(";").
           append("SecondaryGroupId=").append(secondaryGroupId).
           append(";").
           append("SecondaryGroupName=").append(secondaryGroupName).
           append(";").
           append("SecondaryGroupDescription=").append(secondaryGroupDescription).
           append(";").
           append("SecondaryDomainName=").append(secondaryDomainName).
           append(";").
           append("ReplicatingMode=").append(replicatingMode).
           append(";").
           append("SetCount=").append(setCount).
           append(";").append("autoSynchronize=").append(autoSynchronize).append(";").
           append("snapshotRequest=").append(snapshotRequest).append(";").
           append("snapshotAccept=").append(snapshotAccept).append(";").
           append("replicationPriority=").append(replicationPriority).append(";").
           append("queuePoolName=").append(queuePoolName).append(";").
           append("queueSize=").append(queueSize).append(";").
           append("queueBlockCount=").append(queueBlockCount).append(";").
           append("queueTime=").append(queueTime).append(";").
           append("queueAction=").append(queueAction).append(";").
           append("queueWrites=").append(queueWrites).append(";").
           append("state=").append(state).append(";");
       return sb.toString();
   }

   public boolean isSnapshotRequest() {
       return snapshotRequest;
   }

   public void setSnapshotRequest(boolean snapshotRequest) {
       this.snapshotRequest = snapshotRequest;
   }

   public boolean isSnapshotAccept() {
       return snapshotAccept;
   }

   public void setSnapshotAccept(boolean snapshotAccept) {
       this.snapshotAccept = snapshotAccept;
   }

   public int getReplicationPriority() {
       return replicationPriority;
   }

   public void setReplicationPriority(int replicationPriority) {
       this.replicationPriority = replicationPriority;
   }

   public String getQueuePoolName() {
       return queuePoolName;
   }

   public void setQueuePoolName(String queuePoolName) {
       this.queuePoolName = queuePoolName;
   }

   public BigInteger getQueueSize() {
       return queueSize;
   }

   public void setQueueSize(BigInteger queueSize) {
       this.queueSize = queueSize;
   }

   public long getQueueBlockCount() {
       return queueBlockCount;
   }

   public void setQueueBlockCount(long queueBlockCount) {
       this.queueBlockCount = queueBlockCount;
   }

   public long getQueueTime() {
       return queueTime;
   }

   public void setQueueTime(long queueTime) {
       this.queueTime = queueTime;
   }

   public int getQueueAction() {
       return queueAction;
   }

   public void setQueueAction(int queueAction) {
       this.queueAction = queueAction;
   }

   public long getQueueWrites() {
       return queueWrites;
   }

   public void setQueueWrites(long queueWrites) {
       this.queueWrites = queueWrites;
   }

   public int getState() {
       return state;
   }

   public void setState(int state) {
       this.state = state;
   }

   public String getPrimaryDomainName() {
       return primaryDomainName;
   }

   public void setPrimaryDomainName(String primaryDomainName) {
       this.primaryDomainName = primaryDomainName;
   }

   public String getSecondaryDomainName() {
       return secondaryDomainName;
   }

   public void setSecondaryDomainName(String secondaryDomainName) {
       this.secondaryDomainName = secondaryDomainName;
   }

   /**
    * True only when both ids are non-null and non-empty; comparing against the empty string with
    * equalsIgnoreCase is just an emptiness test, so a blank id such as a single space still counts
    * as present.
    */
   public boolean merged() {
       if ((null != primaryGroupId) && (!"".equalsIgnoreCase(primaryGroupId)) &&
           (null != secondaryGroupId) && (!"".equalsIgnoreCase(secondaryGroupId))) {
           return true;
       } else {
           return false;
       }
   }

   /**
    * True when the primary id is present and the secondary id is null or empty; for example,
    * primary g1 with an empty secondary gives true, while g1 with g2 gives false because that pair
    * is merged.
    */
   public boolean primaryOnly() {
       if ((null != primaryGroupId) && (!"".equalsIgnoreCase(primaryGroupId)) &&
           ((null == secondaryGroupId) || ("".equalsIgnoreCase(secondaryGroupId)))) {
           return true;
       } else {
           return false;
       }
   }

   /**
    * Written as a negation: it returns false if the primary id is present or the secondary id is
    * absent, so it is true only for an absent primary with a present secondary. When both ids are
    * null or empty, merged, primaryOnly and secondaryOnly all return false; otherwise exactly one
    * of the three is true.
    */
   public boolean secondaryOnly() {
       if (((null != primaryGroupId) && (!"".equalsIgnoreCase(primaryGroupId))) ||
           ((null == secondaryGroupId) || ("".equalsIgnoreCase(secondaryGroupId)))) {
           return false;
       } else {
           return true;
       }
   }
}
