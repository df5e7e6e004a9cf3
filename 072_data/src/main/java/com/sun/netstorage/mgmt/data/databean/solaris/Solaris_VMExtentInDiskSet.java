package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ExtentInDiskGroup;

import java.util.Date;

/**
 * Association between an extent and its disk set; Collection is added as a key on top of the
 * parent's keys.
 */
public class Solaris_VMExtentInDiskSet extends ExtentInDiskGroup {


    public Solaris_VMExtentInDiskSet(Delphi delphi) {
        this("Solaris_VMExtentInDiskSet", delphi);
    }



    public Solaris_VMExtentInDiskSet() {
         this("Solaris_VMExtentInDiskSet", null);
    }



    protected Solaris_VMExtentInDiskSet(String className, Delphi delphi) {
        super(className, delphi);
        // Collection must be in keyNames before keyNamesInitialized is set, so the key list is
        // complete once marked ready.
        keyNames.add("Collection");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * ESM class name
     * @return java.lang.String
     */

    public String getESMClassName(){
        return (String) getProperty("ESMClassName");
    }


    /**
     * ESM class name
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setESMClassName(String newValue) throws DelphiException {
        setProperty("ESMClassName", (Object) newValue);
    }


    /**
     * ESM object path
     * @return java.lang.String
     */

    public String getESMObjectPath(){
        return (String) getProperty("ESMObjectPath");
    }


    /**
     * ESM object path
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setESMObjectPath(String newValue) throws DelphiException {
        setProperty("ESMObjectPath", (Object) newValue);
    }


    /**
     * Update time
     * @return java.util.Date
     */

    public Date getUpdateTime(){
        return (Date) getProperty("UpdateTime");
    }


    /**
     * Update time
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setUpdateTime(Date newValue) throws DelphiException {
        setProperty("UpdateTime", (Object) newValue );
    }


    /**
     * Collection: the disk set of this association
     * @return java.lang.Object
     */

    public Object getCollection(){
        // Declared to return Object, but the cast means a stored value that is not a
        // Solaris_VMDiskSet throws ClassCastException.
        return (Solaris_VMDiskSet) getProperty("Collection");
    }


    /**
     * Collection: the disk set of this association
     * @param newValue the new value
     */

    public void setCollection(Solaris_VMDiskSet newValue)  {
        // Unlike the other setters this declares no DelphiException and takes only a
        // Solaris_VMDiskSet.
        setProperty("Collection", newValue );
    }


}
