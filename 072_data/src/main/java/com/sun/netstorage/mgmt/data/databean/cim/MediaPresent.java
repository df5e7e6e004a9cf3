package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * This is the Data bean type for the CIM class CIM_MediaPresent.
 */
public class MediaPresent extends Dependency {
    public MediaPresent(Delphi delphi) {
        this("CIM_MediaPresent", delphi);
    }

    public MediaPresent() {
        this("CIM_MediaPresent", null);
    }

    /**
     * Antecedent and Dependent are registered in that order as the two key names, matching the
     * navigation properties below.
     */
    protected MediaPresent(String cimClassName, Delphi delphi) {
        super(cimClassName, delphi);
        // setup key naming
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

/* ****************************************************
 * CIM_MediaPresent property accessor methods
 * ****************************************************
 */

    /**
     * gets value of property ESMClassName.
     * @return value of property
     */
    public java.lang.String getESMClassName() {
        return (java.lang.String)getProperty("ESMClassName");
    }

    /**
     * sets value of property ESMClassName.
     * @param value - java.lang.String
     */
    public void setESMClassName(java.lang.String value)
        throws DelphiException {

        setProperty("ESMClassName", value);
    }

    /**
     * gets value of property ESMObjectPath.
     * @return value of property
     */
    public java.lang.String getESMObjectPath() {
        return (java.lang.String)getProperty("ESMObjectPath");
    }

    /**
     * sets value of property ESMObjectPath.
     * @param value - java.lang.String
     */
    public void setESMObjectPath(java.lang.String value)
        throws DelphiException {

        setProperty("ESMObjectPath", value);
    }

    /**
     * gets value of property FixedMedia.
     * @return value of property
     */
    public java.lang.Boolean getFixedMedia() {
        return (java.lang.Boolean)getProperty("FixedMedia");
    }

    /**
     * sets value of property FixedMedia.
     * @param value - java.lang.Boolean
     */
    public void setFixedMedia(java.lang.Boolean value)
        throws DelphiException {

        setProperty("FixedMedia", value);
    }

    /**
     * gets value of property UpdateTime.
     * @return value of property
     */
    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    /**
     * sets value of property UpdateTime.
     * @param value - java.util.Date
     */
    public void setUpdateTime(java.util.Date value)
        throws DelphiException {

        setProperty("UpdateTime", value);
    }

/* ****************************************************
 * CIM_MediaPresent navigation property accessor methods
 * ****************************************************
 */

    /**
     * gets value of navigation property Antecedent.
     * @return value of property
     */
    public Object getAntecedent() {
        // The return type is declared as Object, but the cast means a stored value that is not a
        // MediaAccessDevice throws ClassCastException here.
        return (MediaAccessDevice)getProperty("Antecedent");
    }

    /**
     * sets value of navigation property Antecedent.
     * @param value - MediaAccessDevice
     */
    public void setAntecedent(MediaAccessDevice value) {
        setProperty("Antecedent", value);
    }

    /**
     * gets value of navigation property Dependent.
     * @return value of property
     */
    public Object getDependent() {
        // The cast to StorageExtent fails on any stored value of another type. A null value is
        // returned as null.
        return (StorageExtent)getProperty("Dependent");
    }

    /**
     * sets value of navigation property Dependent.
     * @param value - StorageExtent
     */
    public void setDependent(StorageExtent value) {
        setProperty("Dependent", value);
    }

}
