package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * This class represents the StorEdge_RM_ArrayHistory class in the Delphi
 * Schema.
 *
 */
public class RM_ArrayHistory extends RM_History
{
    /**
     * Data bean for the StorEdge_RM_ArrayHistory schema class, holding the recorded history of one
     * array.
     */
    protected RM_ArrayHistory (String beanName, Delphi delphi)
    {
        super(beanName, delphi);
    }

    /**
     * Create an instance of RM_ArrayHistory that is already connected to a
     * <code>Delphi</code> session
     *
     * @param delphi    <code>Delphi</code> session
     */
    public RM_ArrayHistory (Delphi delphi)
    {
        this("StorEdge_RM_ArrayHistory", delphi);
    }

    /**
     * Create an instance of RM_ArrayHistory that is not connected to a
     * {@link com.sun.netstorage.mgmt.data.databean.Delphi}
     * session. Use this constructor to force authentication when invoking a
     * method on the bean instance.
     */
    public RM_ArrayHistory ()
    {
        this("StorEdge_RM_ArrayHistory", null);
    }

    // Initialization block
    {
        // One history record is identified by three parts: the array's object path, its
        // consolidation type and the last scan time. Scans of the same array at different times
        // are therefore kept as separate records.
        keyNames.add("ArrayESMOP");
        keyNames.add("ConsolidationType");
        keyNames.add("LastScanTime");
        keyNamesInitialized = true;
        // The key list is fixed here, so the base bean never works it out on its own.
        m_BeanVersion = "0.49";
    }

    /**
     * ESM Object Path of the Array, typically the ESM Object Path of the Logical Storage Volume Array MAX.
     * <br>
     * label.ArrayESMOP: Associated ESM Object Path
     * <br>
     * desc.ArrayESMOP: ESM Object Path of the Array, typically the ESM Object Path of the Logical Storage Volume Array
     * @return String Value of property ArrayESMOP
     */
    public String getArrayESMOP ()
    {
        return (String)getProperty("ArrayESMOP");
    }

        public void setArrayESMOP (String ArrayESMOP) throws DelphiException
        {
        setProperty("ArrayESMOP", ArrayESMOP);
    }

    /**
     * Array Consolidation Type Designates if the Array is from a Volume Consolidation MAX.
     * <br>
     * label.ConsolidationType: Associated Consolidation Type
     * <br>
     * desc.ConsolidationType: Array Consolidation Type Designates if the Array is from a Volume Consolidation
     * @return String Value of property ConsolidationType
     */
    public String getConsolidationType ()
    {
        return (String)getProperty("ConsolidationType");
    }

        public void setConsolidationType (String ConsolidationType) throws DelphiException
        {
        setProperty("ConsolidationType", ConsolidationType);
    }

    /**
     * ESM Class Name MAX.
     * <br>
     * label.ESMClassName: ESM Class Name
     * @return String Value of property ESMClassName
     */
    public String getESMClassName ()
    {
        return (String)getProperty("ESMClassName");
    }

        public void setESMClassName (String ESMClassName) throws DelphiException
        {
        setProperty("ESMClassName", ESMClassName);
    }

    /**
     * ESM Object Path MAX.
     * <br>
     * label.ESMObjectPath: ESM Object Path
     * @return String Value of property ESMObjectPath
     */
    public String getESMObjectPath ()
    {
        return (String)getProperty("ESMObjectPath");
    }

        public void setESMObjectPath (String ESMObjectPath) throws DelphiException
        {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * Flag to indicate if the volumes in the consolidation set have been migrated
     * <br>
     * label.IsConsolidated: Associated Consolidation State
     * <br>
     * desc.IsConsolidated: Flag to indicate if the volumes in the consolidation set have been migrated
     * @return Boolean Value of property IsConsolidated
     */
    public Boolean getIsConsolidated ()
    {
        // Returns null when no IsConsolidated value has been set, so callers must not unbox the
        // result directly.
        return (Boolean)getProperty("IsConsolidated");
    }

        public void setIsConsolidated (Boolean IsConsolidated) throws DelphiException
        {
        setProperty("IsConsolidated", IsConsolidated);
    }

    /**
     * Last Time Array Scanned MAX.
     * <br>
     * label.LastScanTime: Last Scan Time
     * @return Date Value of property LastScanTime
     */
    public Date getLastScanTime ()
    {
        // LastScanTime is part of the key, so changing it on an existing bean refers to a
        // different history record.
        return (Date)getProperty("LastScanTime");
    }

        public void setLastScanTime (Date LastScanTime) throws DelphiException
        {
        setProperty("LastScanTime", LastScanTime);
    }

    /**
     * Last update time MAX.
     * <br>
     * label.UpdateTime: Last Update Time
     * @return Date Value of property UpdateTime
     */
    public Date getUpdateTime ()
    {
        return (Date)getProperty("UpdateTime");
    }

        public void setUpdateTime (Date UpdateTime) throws DelphiException
        {
        setProperty("UpdateTime", UpdateTime);
    }

}
