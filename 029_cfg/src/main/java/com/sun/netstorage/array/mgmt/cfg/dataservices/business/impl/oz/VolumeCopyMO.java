/*
 * Holds the state of one volume copy, from a source volume to a target volume, in plain fields
 * read through public getters. Apart from setArrayWwn, every setter is protected, so only
 * subclasses and classes in this package can fill in copy progress, status and volume details. The
 * array type is a fixed class constant rather than a field. Nested interfaces give the integer
 * codes for priority and status.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.VolumeCopyInterface;

/*
 * Represents a volume copy from a source volume to a target volume.
 */
public class VolumeCopyMO
    extends CoreManagedObject
    implements VolumeCopyInterface
{

    /**
     * Shared by every instance and returned by getArrayType regardless of which array the WWN
     * names.
     */
    static final String arrayType = "StorEdge 6130";

    public VolumeCopyMO() {
    }

    String myWwn;
    /**
     * Priority starts at PRIORITY_0, the lowest numeric code, until setMyPriority changes it.
     */
    int myPriority = VolumeCopyPriority.PRIORITY_0;
    /**
     * Times, progress and the completion estimate all start at 0, and this class does not fix
     * their units.
     */
    long myCopyCompleteTime = 0;
    long myCopyStartTime = 0;
    long myPercentComplete = 0;
    long myTimeToCompletion = 0;
    boolean myIdleTargetWriteProt = false;
    /**
     * Source and target each carry a reference, a WWN and a name, all null until their protected
     * setters run.
     */
    String mySourceVolumeRef = null;
    String mySourceVolumeWwn = null;
    String mySourceVolumeName = null;
    String myTargetVolumeRef = null;
    String myTargetVolumeWwn = null;
    String myTargetVolumeName = null;
    /**
     * Status defaults to 0, which matches none of the VolumeCopyStatus codes (1 to 5), so a
     * freshly built object reports no known status until setStatus runs.
     */
    int myStatus = 0;
    int myHandle = 0; // Handle is an id to the entire copy relation
    String myVolumeCopyRef = null;
    String myVolumeCopyWwn = null;
    String myController = null;

    public String getArrayWwn() {
        return myWwn;
    }

    public String getArrayType() {
        return arrayType;
    }

    public long getCopyCompleteTime() {
        return myCopyCompleteTime;
    }

    public long getPercentComplete() {
        return myPercentComplete;
    }

    public long getTimeToCompletion() {
        return myTimeToCompletion;
    }

    public long getCopyStartTime() {
        return myCopyStartTime;
    }

    public int getHandle() {
        return myHandle;
    }

    public boolean isIdleTargetWriteProt() {
        return myIdleTargetWriteProt;
    }

    public int getPriority() {
        return myPriority;
    }

    public String getSourceVolumeRef() {
        return mySourceVolumeRef;
    }

    public String getSourceVolumeWwn() {
        return mySourceVolumeWwn;
    }

    public int getStatus() {
        return myStatus;
    }

    public String getTargetVolumeRef() {
        return myTargetVolumeRef;
    }

    public String getTargetVolumeWwn() {
        return myTargetVolumeWwn;
    }

    public String getVolumeCopyRef() {
        return myVolumeCopyRef;
    }

    public String getVolumeCopyWwn() {
        return myVolumeCopyWwn;
    }

    public String getController() {
        return myController;
    }

    public String getSourceVolumeName() {
        return mySourceVolumeName;
    }

    public String getTargetVolumeName() {
        return myTargetVolumeName;
    }

    // setters

    public void setArrayWwn(String wwn) {
        // The only public setter; myWwn has no initializer, so getArrayWwn returns null until this
        // is called.
        myWwn = wwn;
    }

    protected void setMyCopyCompleteTime(long copyCompleteTime) {
        myCopyCompleteTime = copyCompleteTime;
    }

    protected void setMyCopyStartTime(long copyStartTime) {
        myCopyStartTime = copyStartTime;
    }

    protected void setMyPercentComplete(long copyPercentComplete) {
        myPercentComplete = copyPercentComplete;
    }

    /**
     * Writes myTimeToCompletion, which getTimeToCompletion reads back.
     */
    protected void setMyCopyTimeToCompletion(long copyTimeToCompletion) {
        myTimeToCompletion = copyTimeToCompletion;
    }

    protected void setMyHandle(int handle) {
        myHandle = handle;
    }

    protected void setMyIdleTargetWriteProt(boolean idleTargetWriteProt) {
        myIdleTargetWriteProt = idleTargetWriteProt;
    }

    /**
     * Stores any int without checking it against VolumeCopyPriority.
     */
    protected void setMyPriority(int priority) {
        myPriority = priority;
    }

    protected void setSourceVolumeRef(String sourceVolumeRef) {
        mySourceVolumeRef = sourceVolumeRef;
    }

    protected void setSourceVolumeWwn(String sourceVolumeWwn) {
        mySourceVolumeWwn = sourceVolumeWwn;
    }

    /**
     * Any int is stored as it is, so values outside VolumeCopyStatus, such as 0, are kept
     * unchanged.
     */
    protected void setStatus(int status) {
        myStatus = status;
    }

    protected void setTargetVolumeRef(String targetVolumeRef) {
        myTargetVolumeRef = targetVolumeRef;
    }

    protected void setTargetVolumeWwn(String targetVolumeWwn) {
        myTargetVolumeWwn = targetVolumeWwn;
    }

    protected void setVolumeCopyRef(String volumeCopyRef) {
        myVolumeCopyRef = volumeCopyRef;
    }

    protected void setVolumeCopyWwn(String volumeCopyWwn) {
        myVolumeCopyWwn = volumeCopyWwn;
    }

    protected void setController(String controller) {
        myController = controller;
    }

    protected void setSourceVolumeName(String sourceVolumeName) {
        mySourceVolumeName = sourceVolumeName;
    }

    protected void setTargetVolumeName(String targetVolumeName) {
        myTargetVolumeName = targetVolumeName;
    }

    private static final String sccs_id = "@(#)VolumeCopyMO.java 1.3    04/06/09 SMI";

    public interface VolumeCopyPriority {
        int PRIORITY_0 = 0;
        int PRIORITY_1 = 1;
        int PRIORITY_2 = 2;
        int PRIORITY_3 = 3;
        int PRIORITY_4 = 4;
    };

    /**
     * Status codes start at 1, unlike the priority codes, which start at 0.
     */
    public interface VolumeCopyStatus {
        int COPY_IN_PROGRESS = 1;
        int COPY_COMPLETE = 2;
        int COPY_HALTED = 3;
        int COPY_FAILED = 4;
        int COPY_PENDING = 5;
    };
}
