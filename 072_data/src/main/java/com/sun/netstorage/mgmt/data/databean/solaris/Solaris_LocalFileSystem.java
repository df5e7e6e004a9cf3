package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.LocalFileSystem;
import com.sun.netstorage.mgmt.data.databean.cim.StorageExtent;

import java.math.BigInteger;
import java.util.Date;

/**
 * This class represents the class Solaris_LocalFileSystem
 */
public class Solaris_LocalFileSystem extends LocalFileSystem {

    /**
     * Constructors.
     */
    public Solaris_LocalFileSystem(Delphi delphi) {
        this("Solaris_LocalFileSystem", delphi);
    }

    public Solaris_LocalFileSystem() {
        this("Solaris_LocalFileSystem", null);
    }

    /**
     * Also reached from Solaris_HSFS with that class's name.
     */
    protected Solaris_LocalFileSystem(String className, Delphi delphi) {
        super(className, delphi);
        // No keys are added here; subclasses such as Solaris_HSFS inherit this key set.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Accessors for Property ESMClassName
     * ESM class name for this object (CimClassName, SNMPMIB)
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }
    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /**
     * Accessors for Property ESMObjectPath
     * ESM class path - specifies a host/server path location
     * to the class.
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /**
     * Accessors for Property UpdateTime
     * Last Update time (in DMTF timestamp format) of this
     * object.
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

    /**
     * Accessors for Property UsedSpace
     */
    public BigInteger getUsedSpace() {
        // A BigInteger, so large used-space values do not overflow; null when the value is unset.
        return (BigInteger) getProperty("UsedSpace");
    }
    public void setUsedSpace(BigInteger value) throws DelphiException {
        setProperty("UsedSpace", value);
    }

    /**
     * Accessors for Solaris_LocalFSResidesOnExtent Association
     */
    public Solaris_LocalFSResidesOnExtent[] getSolaris_LocalFSResidesOnExtent(SortProperty[] sort) throws DelphiException {
        // This file system is the Dependent side of Solaris_LocalFSResidesOnExtent.
        DataBean[] result = super.getAssociations("Solaris_LocalFSResidesOnExtent", "Dependent", sort, true, false);
        // Typed copy of the base result; an element of another class throws ClassCastException.
        Solaris_LocalFSResidesOnExtent[] beans = new Solaris_LocalFSResidesOnExtent[result.length];
        for (int i = 0; i < result.length; i++) {
            beans[i] = (Solaris_LocalFSResidesOnExtent) result[i];
        }
        return beans;
    }

    /**
     * Returns the storage extents on the Antecedent side, found through this object as Dependent.
     */
    public StorageExtent[] getInstancesBySolaris_LocalFSResidesOnExtent(SortProperty[] sort) throws DelphiException {
        // The null last argument is passed straight to the base lookup.
        DataBean[] result = super.getInstancesBy("Solaris_LocalFSResidesOnExtent", "Dependent", sort, true, null);
        StorageExtent[] beans = new StorageExtent[result.length];
        for (int i = 0; i < result.length; i++) {
            beans[i] = (StorageExtent) result[i];
        }
        return beans;
    }

    /**
     * Add an instance of Solaris_LocalFSResidesOnExtent association class
     * with this object as the dependent.
     * @param antecedent the storage extent to associate
     * @exception DelphiException
     * @return Solaris_LocalFSResidesOnExtent
     */
    public Solaris_LocalFSResidesOnExtent addInstanceBySolaris_LocalFSResidesOnExtent(StorageExtent antecedent) throws DelphiException {
        // Creates the association with this object as Dependent and the given extent as
        // antecedent.
        return (Solaris_LocalFSResidesOnExtent) super.addInstanceBy("Solaris_LocalFSResidesOnExtent", "Dependent", antecedent);
    }

}
