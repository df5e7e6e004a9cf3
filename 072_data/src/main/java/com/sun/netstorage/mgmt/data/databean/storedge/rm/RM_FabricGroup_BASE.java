package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * This is base class for all generated StorEdge_RM_FabricGroup objects.
 * It contains constants and methods for accessing and manipulating
 * the StorEdge_RM_FabricGroup class.
 *
 * 
 */
public class RM_FabricGroup_BASE extends RM_AbstractGroup {


    /**
     * Constructor.
     *
     * This constructor will create a new intance of type StorEdge_RM_FabricGroup
     */
    public RM_FabricGroup_BASE(Delphi delphi) {
        // The class name string selects the StorEdge_RM_FabricGroup type, and subclasses pass
        // their own name through the protected constructor instead.
        this("StorEdge_RM_FabricGroup", delphi);
    }

    /**
     * Constructor.
     *
     * This constructor will create a new intance of type StorEdge_RM_FabricGroup
     */
    public RM_FabricGroup_BASE() {
        this("StorEdge_RM_FabricGroup", null);
    }


    /**
     * Constructor - this is only called by subclasses.
     *
     */
    protected RM_FabricGroup_BASE(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added, so the identity key comes entirely from RM_AbstractGroup.
        keyNamesInitialized = true;
    
        // This is a per-class bean version string, and the same value is set in each generated
        // bean.
        m_BeanVersion = "0.49";
    }





    /**
     * Get ESM Class required to for invoking CIM operation
     *
     * @return String ESM Class required to for invoking CIM operation
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }


    /**
     * Set ESM Class required to for invoking CIM operation
     *
     * @param esmClassName - ESM Class required to for invoking CIM operation
     *
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }



    /**
     * Get ESM Object path required to for invoking CIM operation
     *
     * @return String ESM Object path required to for invoking CIM operation
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }


    /**
     * Set ESM Object path required to for invoking CIM operation
     *
     * @param esmObjectPath - ESM Object path required to for invoking CIM operation
     *
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }



    /**
     * Get time of last update of this instance
     *
     * @return Date time of last update of this instance
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }


    /**
     * Set time of last update of this instance
     *
     * @param updateTime - time of last update of this instance
     *
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }



}
