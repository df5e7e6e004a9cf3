package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.CollectedMSEs;

import java.util.Date;

/**
 * Association between a host computer system and a disk set; both ends, Collection and Member, are
 * added as keys.
 */
public class Solaris_VMHostInDiskSet extends CollectedMSEs {


    public Solaris_VMHostInDiskSet(Delphi delphi) {
        this("Solaris_VMHostInDiskSet", delphi);
    }



    public Solaris_VMHostInDiskSet() {
         this("Solaris_VMHostInDiskSet", null);
    }



    protected Solaris_VMHostInDiskSet(String className, Delphi delphi) {
        super(className, delphi);
        // Both keys are added before keyNamesInitialized is set, so the key list is complete once
        // marked ready.
        keyNames.add("Collection");
        keyNames.add("Member");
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
     * Owner
     * @return java.lang.Boolean
     */

    public Boolean getOwner(){
        // Owner is a Boolean object, so it may be null when never set, not just true or false.
        return (Boolean) getProperty("Owner");
    }


    /**
     * Owner
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setOwner(Boolean newValue) throws DelphiException {
        setProperty("Owner", (Object) newValue );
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
        return (Solaris_VMDiskSet) getProperty("Collection");
    }


    /**
     * Collection: the disk set of this association
     * @param newValue the new value
     */

    public void setCollection(Solaris_VMDiskSet newValue)  {
        setProperty("Collection", newValue );
    }


    /**
     * Member: the computer system of this association
     * @return java.lang.Object
     */

    public Object getMember(){
        // Declared to return Object, but the cast means a stored value that is not a
        // Solaris_ComputerSystem throws ClassCastException.
        return (Solaris_ComputerSystem) getProperty("Member");
    }


    /**
     * Member: the computer system of this association
     * @param newValue the new value
     */

    public void setMember(Solaris_ComputerSystem newValue)  {
        // Unlike the other setters this declares no DelphiException and takes only a
        // Solaris_ComputerSystem.
        setProperty("Member", newValue );
    }


}
