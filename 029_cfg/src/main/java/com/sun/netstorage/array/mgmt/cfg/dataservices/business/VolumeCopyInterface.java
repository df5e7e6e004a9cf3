/*
 * Declares getters for a volume copy managed object: the array it belongs to, its source and
 * target volumes by reference, WWN and name, and its progress, timing, priority, status and
 * handle.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

public interface VolumeCopyInterface
    extends CoreManagedObjectInterface
{
/**
 * As an interface field, this string is implicitly static and final, so every implementer shares
 * it as a constant.
 */
public static String
    sccs_id = "@(#)VolumeCopyInterface.java 1.2    04/06/08 SMI";

    public String getArrayWwn();
    public String getArrayType();
    public long getCopyCompleteTime();
    public long getCopyStartTime();
    public long getPercentComplete();
    public long getTimeToCompletion();
    public int getHandle();
    public boolean isIdleTargetWriteProt();
    public int getPriority();
    public String getSourceVolumeRef();
    public String getSourceVolumeWwn();
    public int getStatus();
    public String getTargetVolumeRef();
    public  String getTargetVolumeWwn();
    public String getVolumeCopyRef();
    public String getVolumeCopyWwn();
    public String getController();

	public String getSourceVolumeName();
	public String getTargetVolumeName();

} // VolumeCopyInterface
