package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * This is the Data bean type for the CIM class CIM_MemberOfCollection.
 */
public class MemberOfCollection extends BaseDataBean {
    public MemberOfCollection(Delphi delphi) {
        this("CIM_MemberOfCollection", delphi);
    }

    public MemberOfCollection() {
        this("CIM_MemberOfCollection", null);
    }

    /**
     * Extends BaseDataBean directly. Collection and Member are registered as the key names, in
     * that order.
     */
    protected MemberOfCollection(String cimClassName, Delphi delphi) {
        super(cimClassName, delphi);
        // setup key naming
        keyNames.add("Collection");
        keyNames.add("Member");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

/* ****************************************************
 * CIM_MemberOfCollection property accessor methods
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
 * CIM_MemberOfCollection navigation property accessor methods
 * ****************************************************
 */

    /**
     * gets value of navigation property Collection.
     * @return value of property
     */
    public Object getCollection() {
        // Collection here refers to the CIM bean type in this package, not java.util.Collection,
        // because that interface is not imported.
        return (Collection)getProperty("Collection");
    }

    /**
     * sets value of navigation property Collection.
     * @param value - Collection
     */
    public void setCollection(Collection value) {
        setProperty("Collection", value);
    }

    /**
     * gets value of navigation property Member.
     * @return value of property
     */
    public Object getMember() {
        // Returns Member cast to ManagedElement, so a stored value of any other type throws
        // ClassCastException.
        return (ManagedElement)getProperty("Member");
    }

    /**
     * sets value of navigation property Member.
     * @param value - ManagedElement
     */
    public void setMember(ManagedElement value) {
        setProperty("Member", value);
    }

}
