package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.BasedOn;

import java.util.Date;

/**
 * Association bean linking a soft partition to the component it is built on; it adds no keys
 * beyond BasedOn.
 */
public class Solaris_VMSoftPartComponent extends BasedOn {


    public Solaris_VMSoftPartComponent(Delphi delphi) {
        this("Solaris_VMSoftPartComponent", delphi);
    }



    public Solaris_VMSoftPartComponent() {
         this("Solaris_VMSoftPartComponent", null);
    }



    /**
     * keyNamesInitialized is set with no extra keys, so the parent's key list is used as is.
     */
    protected Solaris_VMSoftPartComponent(String className, Delphi delphi) {
        super(className, delphi);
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
        // No value check is made; null is stored as given.
        setProperty("UpdateTime", (Object) newValue );
    }


}
