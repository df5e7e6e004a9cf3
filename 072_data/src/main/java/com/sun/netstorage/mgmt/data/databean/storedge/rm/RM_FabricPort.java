package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.AdminDomain;
import com.sun.netstorage.mgmt.data.databean.cim.CollectedMSEs;
import com.sun.netstorage.mgmt.data.databean.cim.FCPort;

import java.util.Date;

/**
 * This class models a Fabric to FabricPort relationship - NON-SIS compatible.
 * 
 */
public class RM_FabricPort extends CollectedMSEs {

    /**
     * Constructor.
     *
     * This constructor will create a new intance of type StorEdge_RM_FabricPort
     */
    public RM_FabricPort(Delphi delphi) {
        this("StorEdge_RM_FabricPort", delphi);
    }

    /**
     * Constructor.
     *
     * This constructor will create a new intance of type StorEdge_RM_FabricPort
     */
    public RM_FabricPort() {
        this("StorEdge_RM_FabricPort", null);
    }


    /**
     * Constructor - this is only called by subclasses.
     *
     */
    protected RM_FabricPort(String className, Delphi delphi) {
        super(className, delphi);
        // Collection and Member together form the key, so each fabric and port pair can appear
        // only once.
        keyNames.add("Collection");
        keyNames.add("Member");
        keyNamesInitialized = true;
    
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



    /**
     * Get collection 
     * @return the collection
     * 
     */
    public Object getCollection() {
        // The declared return type is Object, but the cast to AdminDomain makes this throw
        // ClassCastException if another type is stored.
        return (AdminDomain) getProperty("Collection");
    }

    /**
     * Set collection 
     *
     * @param newvar - the collection
     *
     */
    public void setCollection(AdminDomain newvar) {
        // The setter accepts only AdminDomain, which keeps the cast in getCollection valid for
        // values set through this setter.
        setProperty("Collection", newvar);
    }
    
    /**
     * Get member 
     * @return the member
     * 
     */
    public Object getMember() {
        // The cast to FCPort throws ClassCastException if another type is stored under Member.
        return (FCPort) getProperty("Member");
    }

    /**
     * Set member 
     *
     * @param newvar - the member
     *
     */
    public void setMember(FCPort newvar) {
        setProperty("Member", newvar);
    }
}
