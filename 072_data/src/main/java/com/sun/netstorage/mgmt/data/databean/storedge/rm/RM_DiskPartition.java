package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.DiskPartition;

import java.math.BigInteger;
import java.util.Date;

/**
 * Declaration for RM_DiskPartition. <p>
 * This class models a partition within a Basic Disk.
 *
 * @see com.sun.netstorage.mgmt.data.databean.BaseDataBean
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Logical_Element
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Partition
 *
 */
public class RM_DiskPartition extends DiskPartition {

    //**********************************************************************
    // Constructors/Destructors
    //**********************************************************************

    /**
     * Constructs an empty data bean
     *
     * @param delphi      The Delphi instance to which this
     *                    bean is associated.
     */
    public RM_DiskPartition(Delphi delphi) {
        // Beans built this way publish under the name "StorEdge_RM_DiskPartition".
        this("StorEdge_RM_DiskPartition", delphi);
    }

    /**
     * Constructs an empty data bean without a Delphi instance.
     */
    public RM_DiskPartition() {
        // With a null Delphi, the bean is not tied to any application instance.
        this("StorEdge_RM_DiskPartition", null);
    }

    /**
     * Target constructor
     *
     * @param targetBeanName  The name of the target published
     *                        data bean
     * @param delphi          The application's Delphi instance
     *
     */
    protected RM_DiskPartition(String targetBeanName, Delphi delphi) {
        // The superclass constructor runs before the key is added, so DeviceID is appended after
        // any keys DiskPartition has already registered.
        super(targetBeanName, delphi);
// DeviceID is added as the key of this bean, which is why getDeviceID and setDeviceID identify the
// partition. It must be registered before keyNamesInitialized is set.
keyNames.add("DeviceID");
        // The flag is set only after every key name has been added, so nothing may be added to
        // keyNames after this point.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * The device identifier of this partition; the key of this bean.
     *
     * @return String The device identifier of this partition.
     *
     */
    public String getDeviceID() {
        // This returns null until setDeviceID has been called, and the key value is then missing.
        return (String) getProperty("DeviceID");
    }

    /**
     * The device identifier of this partition; the key of this bean.
     *
     * @param DeviceID The device identifier of this partition.
     *
     */
    public void setDeviceID(String DeviceID)
            throws DelphiException {
        setProperty("DeviceID", DeviceID);
    }

    /**
     * The value in this property is the classname used in the
     * namespace/object format for this instance.  This is part of the
     * namespace/object format for this instance.
     *
     * @return String The classname used in the namespace/object format for
     *                this instance.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
     *
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * The value in this property is the classname used in the
     * namespace/object format for this instance.  This is part of the
     * namespace/object format for this instance.
     *
     * @param ESMClassName The classname used in the namespace/object format for
     *                this instance.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
     *
     */
    public void setESMClassName(String ESMClassName)
            throws DelphiException {
        setProperty("ESMClassName", ESMClassName);
    }

    /**
     * The value in this property is the unique identifier used
     * to access the manageable entity this object is associated with without
     * consideration of transport protocol or port number.  This is part of
     * the namespace/object format for this instance.
     *
     * @return String The unique identifier used to access the manageable entity
     *                this object is associated with without consideration of
     *                transport protocol or port number.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
     *
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * The value in this property is the unique identifier used
     * to access the manageable entity this object is associated with without
     * consideration of transport protocol or port number.  This is part of
     * the namespace/object format for this instance.
     *
     * @param ESMObjectPath The unique identifier used to access the manageable
     *                entity this object is associated with without
     *                consideration of transport protocol or port number.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
     *
     */
    public void setESMObjectPath(String ESMObjectPath)
            throws DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * Total number of bytes in this storage extent.
     *
     * @return BigInteger Total number of bytes in this storage extent.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Memory
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Extent
     *
     */
    public BigInteger getLength() {
        // This is a byte count held as a BigInteger, so sizes beyond the long range are stored
        // unchanged.
        return (BigInteger) getProperty("Length");
    }

    /**
     * Total number of bytes in this storage extent.
     *
     * @param Length Total number of bytes in this storage extent.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Memory
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Extent
     *
     */
    public void setLength(BigInteger Length)
            throws DelphiException {
        setProperty("Length", Length);
    }

    /**
     * For this logical disk partition, the starting byte address on
     * disk.
     *
     * @return BigInteger For this logical disk partition, the starting byte
     *                address on disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Memory
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Extent
     *
     */
    public BigInteger getStartByte() {
        // This is the byte offset of the partition on the disk. The partition ends at StartByte
        // plus Length; for example, a start of 512 and a length of 1024 end before byte 1536.
        return (BigInteger) getProperty("StartByte");
    }

    /**
     * For this logical disk partition, the starting byte address on
     * disk.
     *
     * @param StartByte For this logical disk partition, the starting byte
     *                address on disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Memory
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Extent
     *
     */
    public void setStartByte(BigInteger StartByte)
            throws DelphiException {
        setProperty("StartByte", StartByte);
    }

    /**
     * A timestamp indicating when the object was last updated.
     *
     * @return Date A timestamp indicating when the object was last updated.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
     *
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * A timestamp indicating when the object was last updated.
     *
     * @param UpdateTime A timestamp indicating when the object was last
     *                updated.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
     *
     */
    public void setUpdateTime(Date UpdateTime)
            throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

}
